package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * View callbacks for cache size, cache clearing, and the push switch.
 */
public interface ISettingView extends IBaseActivityView {
    /**
     * 获取缓存大小成功
     *
     * @param cacheSize 大小
     */
    void onGetCacheSizeSuccess(String cacheSize);

    /**
     * 获取缓存大小失败
     */
    void onGetCacheSizeFail();

    /**
     * 清除缓存成功
     */
    void onClearCacheSuccess();

    /**
     * 清除缓存失败
     */
    void onClearCacheFail();


    /**
     * 获取推送开关状态成功
     * @param isOpen true 打开， false 关闭
     */
    void obtainPushSwitchStatusSuccess(boolean isOpen);
    /**
     * Failed to get the push switch status; resCode is the error code.
     */
    void obtainPushSwitchStatusFail(int resCode);

}
