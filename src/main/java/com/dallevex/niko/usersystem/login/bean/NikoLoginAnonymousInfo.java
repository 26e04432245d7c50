/*
 * Tracks whether an anonymous login is running and when it last started, and logs each change:
 * setStartAnonymous raises the flag and restamps the time, and setLoginEnd clears the flag.
 */
package com.dallevex.niko.usersystem.login.bean;

import com.duowan.ark.util.KLog;

import org.jetbrains.annotations.NotNull;

/**
 * description: 用于统计 已登录模块的step 状态；
 */
public class NikoLoginAnonymousInfo {

    private static String TAG = "Login_" + NikoLoginAnonymousInfo.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: Error_" + TAG;

    private static String TAG_ERROR_STEP = " 进度值错误 Step  Error_" + TAG;

    private boolean mIsLoginAnonymousIng;
    public long mStartTime = System.currentTimeMillis();

    /**
     * Restamps mStartTime on every call, so it measures from the latest start, not from
     * construction.
     */
    public NikoLoginAnonymousInfo setStartAnonymous() {
        mIsLoginAnonymousIng = true;
        mStartTime = System.currentTimeMillis();
        KLog.info(TAG, "匿名登录状态[1]: " + toString());
        return this;
    }

    /**
     * Leaves mStartTime unchanged; logId only tags the log line.
     */
    public NikoLoginAnonymousInfo setLoginEnd(int logId) {
        mIsLoginAnonymousIng = false;
        KLog.info(TAG, "匿名登录状态[2_" + logId + "]: " + toString());
        return this;
    }

    @NotNull
    @Override
    public String toString() {
        return "NikoLoginAnonymousInfo{" +
                "mIsLoginAnonymousIng=" + mIsLoginAnonymousIng +
                '}';
    }

}
