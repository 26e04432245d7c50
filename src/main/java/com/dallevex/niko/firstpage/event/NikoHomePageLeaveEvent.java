package com.dallevex.niko.firstpage.event;

/**
 * 首页离开的Event 通知
 */
public class NikoHomePageLeaveEvent {
}
