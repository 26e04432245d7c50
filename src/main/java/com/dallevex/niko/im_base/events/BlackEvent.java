package com.dallevex.niko.im_base.events;

/**
 * 拉黑或取消拉黑某个用户后发出
 */
public class BlackEvent {
    public final long uid;
    public final boolean isBlacked;

    public BlackEvent(long uid, boolean isBlacked) {
        this.uid = uid;
        this.isBlacked = isBlacked;
    }
}
