package com.duowan.biz.api;

import androidx.annotation.NonNull;

/**
 * LiveLaunch的对外接口
 */
public interface ILiveLaunchModule {

    /**
     * 通知发送LiveLaunch
     */
    void sendDoLaunch();

    /**
     * 获取用户ip
     * @return 用户ip
     */
    @NonNull
    String getClientIp();
}
