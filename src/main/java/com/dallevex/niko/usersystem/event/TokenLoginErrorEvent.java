package com.dallevex.niko.usersystem.event;

/**
 * token(uuid)登录报错推送过来的事件
 */
public class TokenLoginErrorEvent {
}
