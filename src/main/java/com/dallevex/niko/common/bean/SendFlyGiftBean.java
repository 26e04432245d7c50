/*
 * Pairs the sender's SenderInfo with the Drawable shown for a flying gift; the no-arg constructor
 * leaves both null.
 */
package com.dallevex.niko.common.bean;

import android.graphics.drawable.Drawable;

import com.duowan.Show.SenderInfo;

public class SendFlyGiftBean {
    public SenderInfo senderInfo;
    public Drawable flyGiftDrawable;

    public SendFlyGiftBean() {}

    public SendFlyGiftBean(SenderInfo senderInfo, Drawable flyGiftDrawable) {
        this.senderInfo = senderInfo;
        this.flyGiftDrawable = flyGiftDrawable;
    }
}
