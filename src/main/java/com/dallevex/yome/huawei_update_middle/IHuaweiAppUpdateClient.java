/*
 * Declares the Huawei app-update contract: setup with an Activity, an update check that reports
 * through a callback, an upgrade dialog, and callback release.
 */
package com.dallevex.yome.huawei_update_middle;

import android.app.Activity;
import android.content.Context;

/**
 * 华为更新接口
 */
public interface IHuaweiAppUpdateClient {

    void init(Activity context);
    void checkAppUpdate(Context context, HuaweiCheckUpdateCallBack checkUpdateCallBack);
    void showUpdateDialog(Context context,HuaweiAppUpgradeInfo appUpgradeInfo, boolean isRetry);
    void releaseCallBack();
}
