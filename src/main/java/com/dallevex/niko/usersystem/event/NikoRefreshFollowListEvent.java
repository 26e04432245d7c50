package com.dallevex.niko.usersystem.event;

/**
 * 刷新全部列表
 */

public class NikoRefreshFollowListEvent {
}
