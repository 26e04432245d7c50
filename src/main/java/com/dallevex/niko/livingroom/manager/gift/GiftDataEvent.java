/*
 * Plain data event for one gift action: an event code from the constants, where -1 means no combo
 * event, the gift item, fast-gift and full-screen flags, combo and send counts, and a room id.
 * Fields are public and set after construction, and toString leaves out roomId and isFullScrGift.
 */
package com.dallevex.niko.livingroom.manager.gift;

import com.duowan.Show.PropsItem;

public class GiftDataEvent {
    public static final int EVENT_COMBO_NONE = -1;

    public static final int EVENT_COMBO_COUNT_DWON_FINISH = 1;
    public static final int EVENT_FAST_COMBO = 2;

    public boolean isFullScrGift = false;
    public int event;
    public PropsItem mPropsItem;
    public boolean isFastGift;
    public int comboCount;
    public int count;
    public long roomId;

    public GiftDataEvent(int event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return "GiftDataEvent{" +
                "event=" + event +
                ", mPropsItem=" + mPropsItem +
                ", isFastGift=" + isFastGift +
                ", comboCount=" + comboCount +
                ", count=" + count +
                '}';
    }
}
