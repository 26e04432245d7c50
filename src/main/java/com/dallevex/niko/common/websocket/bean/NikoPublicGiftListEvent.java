/*
 * Snapshot of one gift for the gift list shown in live and voice rooms, filled either field by
 * field or straight from a gift broadcast packet.
 */
package com.dallevex.niko.common.websocket.bean;

import com.duowan.Show.SendItemSubBroadcastPacket;

/**
 * 直播间和语音直播间 乱入播放礼物
 */
public class NikoPublicGiftListEvent {
    //发送者名字
    public String senderName;
    //发送者uid
    public long senderUid;
    //礼物名称
    public String giftName;
    //礼物icon
    public String giftIcon;
    //头像
    public String senderAvatar;
    //数量
    public int count;
    //此礼物连击后所剩余额
    public long goldCoinCount;
    //送完此礼物后的账号总额
    public long goldCoinCountTotal;
    //消息来的事件，本地生成
    public long time;
    //受益主播id,从SendItemSubBroadcastPacket获取
    public long presenterUid;
    //快速连击的总个数
    public int quickComboCount;

    public NikoPublicGiftListEvent() {
    }

    /**
     * Copies sender, count, receiver, both balances and the quick-combo total from the packet,
     * while the icon and name come from the caller instead. The time field is stamped with the
     * local clock at construction, so it marks arrival here rather than the packet's send time. A
     * null packet throws NullPointerException.
     */
    public NikoPublicGiftListEvent(SendItemSubBroadcastPacket sendItemSubBroadcastPacket, String giftIcon, String giftName) {
        senderAvatar = sendItemSubBroadcastPacket.sSendUserHeadIcon;
        senderName = sendItemSubBroadcastPacket.sSenderNick;
        count = sendItemSubBroadcastPacket.iItemCount;
        senderUid = sendItemSubBroadcastPacket.lSenderUid;
        presenterUid = sendItemSubBroadcastPacket.lPresenterUid;
        this.giftIcon = giftIcon;
        this.giftName = giftName;
        goldCoinCount = sendItemSubBroadcastPacket.lRoomShowIncome;
        goldCoinCountTotal = sendItemSubBroadcastPacket.lTotalInCome;
        time = System.currentTimeMillis();
        quickComboCount = sendItemSubBroadcastPacket.iQuickComboCount;
    }
}
