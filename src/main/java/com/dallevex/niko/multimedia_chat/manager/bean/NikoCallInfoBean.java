/*
 * Holds one call's channel, credentials, type and both users; the invitee manager fills it in two
 * steps, at invitation and at the result.
 */
package com.dallevex.niko.multimedia_chat.manager.bean;

import com.duowan.Show.PvpUser;

import java.io.Serializable;

/**
 * 一次通话的频道与双方
 */
public class NikoCallInfoBean implements Serializable {
    public long channelId;
    public String channelName;
    public String token;
    public int streamKey;
    /** 1：音频，2：视频 */
    public int pvpType;
    public PvpUser inviter;
    public PvpUser invitee;
}
