/*
 * Public holder for a master gift effect, with the effect info, the gift item, its count and the
 * sender.
 */
package com.dallevex.niko.common.websocket.bean;

import com.duowan.Show.GiftEffectInfo;
import com.duowan.Show.PropsItem;

public class MasterGiftEffectEvent {

    public GiftEffectInfo giftEffectInfo;

    public PropsItem propsItem;

    //数量
    public int count;
    //赠送者名称
    public String senderName;
    //赠送者uid
    public long senderUid;
}
