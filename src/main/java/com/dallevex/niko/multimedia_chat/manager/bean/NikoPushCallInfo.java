/*
 * Serializable details of a call opened from a push: the caller, the channel, video or not.
 */
package com.dallevex.niko.multimedia_chat.manager.bean;

import com.duowan.Show.PvpUser;

import java.io.Serializable;

/**
 * 从推送打开的来电：主叫、频道，是否视频
 */
public class NikoPushCallInfo implements Serializable {
    public PvpUser inviter;
    public long channelId;
    public boolean isVideoChat;
}
