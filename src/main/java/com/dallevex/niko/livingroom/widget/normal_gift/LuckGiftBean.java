/*
 * Carries two public fields, a long and an int, set together in its constructor.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

public class LuckGiftBean {

    public long luckPayBack;
    public int luckMP;

    public LuckGiftBean(long luckPayBack, int luckMP) {
        this.luckPayBack = luckPayBack;
        this.luckMP = luckMP;
    }
}
