package com.dallevex.niko.usersystem.login.bean;

/**
 * description: 登录入口；
 */
public @interface NikoLoginChannel {

}
