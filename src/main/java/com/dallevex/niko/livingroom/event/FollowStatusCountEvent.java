/*
 * Pairs a follow flag with a fan count; the constructor takes the count first and the flag second.
 */
package com.dallevex.niko.livingroom.event;

public class FollowStatusCountEvent {
    public boolean isFollow;
    public int fansCount;
    public FollowStatusCountEvent(int fansCount, boolean isFollow) {
        this.fansCount = fansCount;
        this.isFollow = isFollow;
    }
}
