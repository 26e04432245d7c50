package com.dallevex.niko.livingroom.event;

// 快捷聊天语按钮点击事件
public class OnHotWordsButtonClickEvent {
}
