/*
 * Public-field holder for one gift shown as a barrage line, with its item, effect, count and
 * sender.
 */
package com.dallevex.niko.common.websocket.bean;

import com.duowan.Show.PropsItem;

public class GiftBarrageEvent {

    //对应礼物的效果
    public int effectType;

    public PropsItem propsItem;

    //数量
    public int count;
    //赠送者名称
    public String senderNickname;
    //赠送者uid
    public long senderUid;
}
