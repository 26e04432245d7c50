/*
 * Receives the outcomes of a Huawei update check: upgrade info, a possibly null market install
 * intent, or the response code of a failed store or other update path.
 */
package com.dallevex.yome.huawei_update_middle

import android.content.Intent

interface HuaweiCheckUpdateCallBack {
    /**
     * 版本更新中间件，在这里下载apk
     */
    fun onUpdateInfo( info:HuaweiAppUpgradeInfo)
    /**
     * 应用商店安装出错时调用
     */
    fun onMarketInstallInfo( intent:Intent?)
    /**
     * 应用市场响应失败
     */
    fun onMarketStoreError( responseCode:Int)

    /**
     * 其他更新都会走这里
     */
    fun onUpdateStoreError( responseCode:Int)
}
