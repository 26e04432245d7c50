/*
 * Implements the Huawei update client as a no-op service: each call only logs a warning. The one
 * exception is the update check, which also reports a store error of -1 through the callback, so a
 * caller waiting on that callback still gets an answer.
 */
package com.dallevex.yome.huawei_update_nop;

import android.app.Activity;
import android.content.Context;

import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.util.KLog;
import com.dallevex.yome.huawei_update_middle.HuaweiAppUpgradeInfo;
import com.dallevex.yome.huawei_update_middle.HuaweiCheckUpdateCallBack;
import com.dallevex.yome.huawei_update_middle.IHuaweiAppUpdateClient;

public class NOPHuaweiAppUpdateClient extends AbsXService implements IHuaweiAppUpdateClient {
    @Override
    public void init(Activity context) {
        KLog.warn("NOP HuaweiAppUpdateClient , ignore init() call");
    }

    @Override
    public void checkAppUpdate(Context context, HuaweiCheckUpdateCallBack checkUpdateCallBack) {
        KLog.warn("NOP HuaweiAppUpdateClient , ignore checkAppUpdate() call");
        // A null callback is allowed; the check then only logs.
        if (checkUpdateCallBack != null) {
            checkUpdateCallBack.onUpdateStoreError(-1);
        }
    }

    @Override
    public void showUpdateDialog(Context context, HuaweiAppUpgradeInfo appUpgradeInfo, boolean isRetry) {
        KLog.warn("NOP HuaweiAppUpdateClient , ignore showUpdateDialog() call");
    }

    @Override
    public void releaseCallBack() {
        KLog.warn("NOP HuaweiAppUpdateClient , ignore releaseCallBack() call");
    }
}
