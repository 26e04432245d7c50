/*
 * Carries one gift send's data to the positioned gift animation view, which reads it only through
 * the getters. The two static build overloads copy the fields from either websocket bean. The
 * NikoPublicGiftEffectEvent overload keeps the source's combo group. The PublicGiftEffectEvent
 * overload sets the combo group to -1, which the view's same-gift check treats as having no group,
 * so such events never merge into a running combo.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;

/**
 * 位置礼物事件
 */

public class NikoPositionGiftAnimationEvent {

    private long senderUid;

    private long presentUid;

    private int  comboCount;

    private long sendTimestamp;

    private int count;

    private String giftIcon;

    /**
     * Starts as an empty string rather than null; both build overloads overwrite it with whatever
     * the source holds.
     */
    private String sMultiRoomUrl = "";

    private int giftTypeId;

    /**
     * Combo group id, where -1 means no group; the view treats two events as one combo only when
     * both ids differ from -1 and are equal.
     */
    private long iComboGroup;

    /**
     * Unit cost; the view multiplies it by count and truncates to int to pick how long the
     * finished animation stays on screen, e.g. 2.5 × 3 gives 7.
     */
    private float giftCost;

    public long getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public long getSendTimestamp() {
        return sendTimestamp;
    }

    public void setSendTimestamp(long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getGiftTypeId() {
        return giftTypeId;
    }

    public void setGiftTypeId(int giftTypeId) {
        this.giftTypeId = giftTypeId;
    }

    public String getsMultiRoomUrl() {
        return sMultiRoomUrl;
    }

    public void setsMultiRoomUrl(String sMultiRoomUrl) {
        this.sMultiRoomUrl = sMultiRoomUrl;
    }

    public long getPresentUid() {
        return presentUid;
    }

    public void setPresentUid(long presentUid) {
        this.presentUid = presentUid;
    }

    public float getGiftCost() {
        return giftCost;
    }

    /**
     * Unlike the other setters, this one returns the event itself so calls can be chained.
     */
    public NikoPositionGiftAnimationEvent setGiftCost(float giftCost) {
        this.giftCost = giftCost;
        return this;
    }

    /**
     * Copies every field, the combo group included, so events from this source can extend a
     * running combo.
     */
    public static NikoPositionGiftAnimationEvent build(NikoPublicGiftEffectEvent publicGiftEffect){
        NikoPositionGiftAnimationEvent event = new NikoPositionGiftAnimationEvent();
        event.senderUid = publicGiftEffect.senderUid;
        event.comboCount = publicGiftEffect.comboCount;
        event.sendTimestamp = publicGiftEffect.sendTimestamp;
        event.count = publicGiftEffect.count;
        event.giftIcon = publicGiftEffect.giftIcon;
        event.giftTypeId = publicGiftEffect.giftTypeId;
        event.sMultiRoomUrl = publicGiftEffect.sMultiRoomUrl;
        event.presentUid = publicGiftEffect.presentUid;
        event.iComboGroup = publicGiftEffect.iComboGroup;
        event.giftCost = publicGiftEffect.giftCost;
        return event;
    }

    /**
     * The combo group is forced to -1, so isSameGift is false for any pair involving this event
     * and each one restarts the full enter animation.
     */
    public static NikoPositionGiftAnimationEvent build(PublicGiftEffectEvent publicGiftEffect){
        NikoPositionGiftAnimationEvent event = new NikoPositionGiftAnimationEvent();
        event.senderUid = publicGiftEffect.senderUid;
        event.comboCount = publicGiftEffect.comboCount;
        event.sendTimestamp = publicGiftEffect.sendTimestamp;
        event.count = publicGiftEffect.count;
        event.giftIcon = publicGiftEffect.giftIcon;
        event.giftTypeId = publicGiftEffect.giftTypeId;
        event.sMultiRoomUrl = publicGiftEffect.sMultiRoomUrl;
        event.presentUid = publicGiftEffect.presentUid;
        event.giftCost = publicGiftEffect.giftCost;
        event.iComboGroup = -1;
        return event;
    }

    public long getiComboGroup() {
        return iComboGroup;
    }

    public void setiComboGroup(long iComboGroup) {
        this.iComboGroup = iComboGroup;
    }

    @Override
    public String toString() {
        // The string omits iComboGroup and giftCost, though the view logs this text on every start
        // call.
        return "NikoPositionGiftAnimationEvent{" +
                ", senderUid='" + senderUid + '\'' +
                ", presentUid='" + presentUid + '\'' +
                ", comboCount=" + comboCount +
                ", sendTimestamp=" + sendTimestamp +
                ", count=" + count +
                ", giftIcon='" + giftIcon + '\'' +
                ", sMultiRoomUrl='" + sMultiRoomUrl + '\'' +
                ", giftTypeId=" + giftTypeId +
                '}';
    }
}
