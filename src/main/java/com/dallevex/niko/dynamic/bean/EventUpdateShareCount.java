/*
 * Holds a moment id together with its updated share count as two public long fields set once by
 * the constructor.
 */
package com.dallevex.niko.dynamic.bean;

public class EventUpdateShareCount {

    public long momId;
    public long shareCount;

    public EventUpdateShareCount(long momId, long shareCount){
        this.momId = momId;
        this.shareCount = shareCount;
    }
}
