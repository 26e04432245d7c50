/*
 * Describes one gift effect for the room display, with sender, gift, count, balance and combo
 * fields all public. A private SparseArray maps a combo count to its lucky-gift payback and luck
 * value. That map is created on the first setLuckGift call and read back with
 * getLuckGiftByComboCount. The copy constructor assigns each field by reference, so a copy shares
 * the privilege list and the combo map with its source.
 */
package com.dallevex.niko.common.websocket.bean;

import android.util.SparseArray;

import com.duowan.Show.UserActivityPrivilege;
import com.dallevex.niko.livingroom.widget.normal_gift.LuckGiftBean;

import java.util.List;

public class NikoPublicGiftEffectEvent {
    //头像
    public String senderAvatar;
    //发送者名字
    public String senderName;
    //全服特权
    public List<UserActivityPrivilege> senderPrivilege;
    //礼物名称
    public String giftName;
    //礼物icon
    public String giftIcon;
    //礼物cost
    public float giftCost;
    //数量
    public int count;
    //此礼物连击后所剩余额
    public long goldCoinCount;
    //送完此礼物后的账号总额
    public long goldCoinCountTotal;
    //发送者uid
    public long senderUid;
    //消息来的事件，本地生成
    public long time;
    //连击类型 ComboCount
    public int comboCount;
    //礼物类型 giftTypeId
    public int giftTypeId;
    //消息发送时间 sendTimestamp
    public long sendTimestamp;
    //好运礼物回馈，连击类型有效
    public long luckPayBack;
    //好运礼物幸运值，连接类型有效
    public int luckMP;
    //跨房间链接
    public String sMultiRoomUrl;
    //是否是全屏快速连击
    public boolean isQuickCombo;
    //房间id
    public long roomId;
    //连击标识
    public long iComboGroup;

    public int preComboCount;//有两条消息连续从10变成11，需要在前面加个1

    /**
     * Null until setLuckGift runs; both readers check for null, so a fresh event reports no
     * entries instead of throwing.
     */
    private SparseArray<LuckGiftBean> mLuckGiftArray;
    //受赠者id
    public long presentUid;

    //受赠者名字
    public String presentName;

    public NikoPublicGiftEffectEvent() {
    }

    /**
     * Field-by-field copy. Reference fields point to the same objects, so if the source already
     * had a combo map, setLuckGift or clearLuckGiftMap on the copy also changes the source's map.
     * If the source's map was still null, each object later creates its own. Passing null throws
     * NullPointerException.
     */
    public NikoPublicGiftEffectEvent(NikoPublicGiftEffectEvent nikoPublicGiftEffectEvent) {
        senderAvatar = nikoPublicGiftEffectEvent.senderAvatar;
        senderName = nikoPublicGiftEffectEvent.senderName;
        senderPrivilege = nikoPublicGiftEffectEvent.senderPrivilege;
        giftName = nikoPublicGiftEffectEvent.giftName;
        giftIcon = nikoPublicGiftEffectEvent.giftIcon;
        sMultiRoomUrl = nikoPublicGiftEffectEvent.sMultiRoomUrl;
        giftCost = nikoPublicGiftEffectEvent.giftCost;
        count = nikoPublicGiftEffectEvent.count;
        goldCoinCount = nikoPublicGiftEffectEvent.goldCoinCount;
        goldCoinCountTotal = nikoPublicGiftEffectEvent.goldCoinCountTotal;
        senderUid = nikoPublicGiftEffectEvent.senderUid;
        time = nikoPublicGiftEffectEvent.time;
        comboCount = nikoPublicGiftEffectEvent.comboCount;
        giftTypeId = nikoPublicGiftEffectEvent.giftTypeId;
        sendTimestamp = nikoPublicGiftEffectEvent.sendTimestamp;
        luckPayBack = nikoPublicGiftEffectEvent.luckPayBack;
        luckMP = nikoPublicGiftEffectEvent.luckMP;
        isQuickCombo = nikoPublicGiftEffectEvent.isQuickCombo;
        roomId = nikoPublicGiftEffectEvent.roomId;
        iComboGroup = nikoPublicGiftEffectEvent.iComboGroup;
        preComboCount = nikoPublicGiftEffectEvent.preComboCount;
        presentUid = nikoPublicGiftEffectEvent.presentUid;
        presentName = nikoPublicGiftEffectEvent.presentName;
        mLuckGiftArray = nikoPublicGiftEffectEvent.mLuckGiftArray;
    }

    /**
     * Stores one bean per combo count, and a second call with the same count replaces the earlier
     * entry. For example, setLuckGift(5, 200, 3) followed by setLuckGift(5, 300, 4) leaves only
     * 300 and 4 under key 5.
     */
    public void setLuckGift(int comboCount, long luckPayback, int luckMP) {
        if (mLuckGiftArray == null)
            mLuckGiftArray = new SparseArray<>();
        mLuckGiftArray.put(comboCount, new LuckGiftBean(luckPayback, luckMP));

    }

    /**
     * Returns null both when the map was never created and when the count has no entry, so callers
     * cannot tell these two cases apart.
     */
    public LuckGiftBean getLuckGiftByComboCount(int comboCount) {
        if (mLuckGiftArray != null)
            return mLuckGiftArray.get(comboCount);
        return null;
    }

    /**
     * Empties the map but keeps the object, so it stays shared with any copies; if the map is
     * null, it does nothing and creates nothing.
     */
    public void clearLuckGiftMap() {
        if (mLuckGiftArray != null)
            mLuckGiftArray.clear();
    }

    @Override
    public String toString() {
        return "NikoPublicGiftEffectEvent{" +
                ", senderAvatar='" + senderAvatar + '\'' +
                ", senderName='" + senderName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftCost='" + giftCost + '\'' +
                ", count=" + count +
                ", goldCoinCount=" + goldCoinCount +
                ", goldCoinCountTotal=" + goldCoinCountTotal +
                ", senderUid=" + senderUid +
                ", time=" + time +
                ", comboCount=" + comboCount +
                ", giftTypeId=" + giftTypeId +
                ", sendTimestamp=" + sendTimestamp +
                ", luckPayBack=" + luckPayBack +
                ", luckMP=" + luckMP +
                ", sMultiRoomUrl=" + sMultiRoomUrl +
                ", isQuickCombo=" + isQuickCombo +
                ", roomId=" + roomId +
                ", iComboGroup=" + iComboGroup +
                ", mLuckGiftArray=" + mLuckGiftArray +
                '}';
    }
}
