package com.dallevex.niko.firstpage.event;

/**
 * 如果接口获取到游戏为空则通过Event通知不用显示Game Tab
 */
public class NikoCloseGameTabEvent {
}
