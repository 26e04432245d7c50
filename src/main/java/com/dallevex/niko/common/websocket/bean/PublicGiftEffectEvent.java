/*
 * Describes one public gift effect: the gift item with its name, icon, type and cost, plus the
 * effect-info list, sender, receiver, combo state, lucky-gift payback and whether it plays full
 * screen. Fields are public and unchecked. The copy constructor lets a caller duplicate an event
 * before changing some fields. Being Serializable, it can go through Java serialization as long as
 * the types of its referenced fields allow it.
 */
package com.dallevex.niko.common.websocket.bean;

import com.duowan.Show.GiftEffectInfo;
import com.duowan.Show.PropsItem;
import com.duowan.Show.UserActivityPrivilege;

import java.io.Serializable;
import java.util.List;

public class PublicGiftEffectEvent implements Serializable {
    public PropsItem propsItem;

    //礼物名称
    public String giftName;
    //礼物icon
    public String giftIcon;
    //礼物type
    public int giftTypeId;
    //礼物cost
    public float giftCost;

    public List<GiftEffectInfo> giftEffectInfoList;

    //发送者名字
    public String senderName;

    //全服特权
    public List<UserActivityPrivilege> senderPrivilege;

    //数量
    public int count;
    //发送者uid
    public long senderUid;

    public int comboCount;//当前连击数

    //头像
    public String senderAvatar;

    public long sendTimestamp;

    //跨房间链接
    public String sMultiRoomUrl;

    //受赠者id
    public long presentUid;

    //受赠者名字
    public String presentName;

    //好运礼物回馈，连击类型有效
    public long luckPayBack;
    //好运礼物幸运值，连接类型有效
    public int luckMP;

    public boolean isFullScreen;//是不是全屏播放

    public PublicGiftEffectEvent() {

    }

    /**
     * Copies every field by assignment, so propsItem, giftEffectInfoList and senderPrivilege are
     * the same objects as in the source. Reassigning a field on the copy leaves the source alone,
     * but editing a shared list or item changes both. A null argument throws NullPointerException.
     */
    public PublicGiftEffectEvent(PublicGiftEffectEvent effectEvent) {
        propsItem = effectEvent.propsItem;
        giftName = effectEvent.giftName;
        giftEffectInfoList = effectEvent.giftEffectInfoList;
        senderName = effectEvent.senderName;
        senderPrivilege = effectEvent.senderPrivilege;
        count = effectEvent.count;
        senderUid = effectEvent.senderUid;
        comboCount = effectEvent.comboCount;
        senderAvatar = effectEvent.senderAvatar;
        sendTimestamp = effectEvent.sendTimestamp;
        sMultiRoomUrl = effectEvent.sMultiRoomUrl;
        presentUid = effectEvent.presentUid;
        presentName = effectEvent.presentName;
        luckPayBack = effectEvent.luckPayBack;
        luckMP = effectEvent.luckMP;
        giftTypeId = effectEvent.giftTypeId;
        giftIcon = effectEvent.giftIcon;
        giftCost = effectEvent.giftCost;
        isFullScreen = effectEvent.isFullScreen;
    }


    /**
     * Lists every field, using each referenced object's own toString, for logging.
     */
    @Override
    public String toString() {
        return "PublicGiftEffectEvent{" +
                "propsItem=" + propsItem +
                ", giftName='" + giftName + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftTypeId=" + giftTypeId +
                ", giftCost=" + giftCost +
                ", giftEffectInfoList=" + giftEffectInfoList +
                ", senderName='" + senderName + '\'' +
                ", senderPrivilege=" + senderPrivilege +
                ", count=" + count +
                ", senderUid=" + senderUid +
                ", comboCount=" + comboCount +
                ", senderAvatar='" + senderAvatar + '\'' +
                ", sendTimestamp=" + sendTimestamp +
                ", sMultiRoomUrl='" + sMultiRoomUrl + '\'' +
                ", presentUid=" + presentUid +
                ", presentName='" + presentName + '\'' +
                ", luckPayBack=" + luckPayBack +
                ", luckMP=" + luckMP +
                ", isFullScreen=" + isFullScreen +
                '}';
    }
}
