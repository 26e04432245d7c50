package com.dallevex.niko.usersystem.event;

/**
 * 刷新关注数
 */

public class RefreshFollowCountEvent {
}
