/*
 * Carries a follow flag and an anchor id; the one-argument constructor leaves anchorId at its
 * default of 0, so receivers cannot tell that apart from a real id of 0.
 */
package com.dallevex.niko.livingroom.event;

public class LivingFollowStatusEvent {
    public boolean isFollow;
    public long anchorId;

    public LivingFollowStatusEvent(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public LivingFollowStatusEvent(boolean isFollow, long anchorId) {
        this.isFollow = isFollow;
        this.anchorId = anchorId;
    }
}
