package com.dallevex.niko.usersystem.login.bean;

/**
 * 发送验证码会经历的生命周期
 */
public enum SmsStep {
    SMS_STEP_none,  // 初始状态
    SMS_STEP_Start,//开始
    SMS_STEP_Success,//发送成功
    SMS_STEP_fail,//发送失败
    SMS_STEP_done;//验证成功
}
