/*
 * Public-field holder for a gift banner, with the gift item, effect type and count plus the room,
 * anchor and sender involved; it has no behavior.
 */
package com.dallevex.niko.common.websocket.bean;

import com.duowan.Show.PropsItem;

public class GiftBannerEvent {

    //对应礼物的效果
    public int effectType;

    public PropsItem propsItem;

    //数量
    public int count;

    public long roomId;

    public long anchorId;
    //主播名称
    public String anchorName;
    //赠送者名称
    public String senderName;
    //赠送者uid
    public long senderUid;
    //礼物运营自定义资源
    public String animationResource;
}
