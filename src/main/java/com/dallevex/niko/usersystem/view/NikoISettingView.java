/*
 * Callbacks a settings screen gets with the results of reading the push switch, measuring the
 * cache size and clearing the cache.
 */
package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseActivityView;

public interface NikoISettingView extends IBaseActivityView {
    void obtainPushSwitchStatusSuccess(boolean isOpen);

    void obtainPushSwitchStatusFail(int code);

    void onGetCacheSizeSuccess(String formatSize);

    void onGetCacheSizeFail();

    void onClearCacheSuccess();

    void onClearCacheFail();

}
