package com.dallevex.niko.usersystem.event;

/**
 * 刷新关注列表
 */

public class RefreshFollowListEvent {
}
