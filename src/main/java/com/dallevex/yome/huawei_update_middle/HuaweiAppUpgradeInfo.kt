/*
 * Holds the result of a Huawei update check. The constructor takes status, errorCode and errorMsg,
 * and the many mutable underscore-suffixed fields carry the upgrade details that are set
 * afterwards. Only the three constructor values take part in the data class's equals, hashCode and
 * copy, so two objects with different upgrade details can still compare equal.
 */
package com.dallevex.yome.huawei_update_middle

data class HuaweiAppUpgradeInfo(val status: Int, val errorCode:Int, val errorMsg:String?) {
    /**
     * APP_MUST_UPDATE and HUAWEI_OFFICIAL_APP share the value 1, and NOT_AUTOUPDATE and
     * UPGRADE_SAME_SIGNATURE share 0, so a bare number alone cannot show which flag is meant.
     */
    companion object {
        //app必须升级标志
        const val APP_MUST_UPDATE  = 1
        //保持app不升级
        const val NOT_AUTOUPDATE = 0
        //app升级相同签名标志
        const val UPGRADE_SAME_SIGNATURE = 0
        //华为官方app标志
        const val HUAWEI_OFFICIAL_APP = 1
    }

    //是否强制升级
    var isCompulsoryUpdate_ = 0
    var state_ = 2
    //发布日期
    var releaseDate_: String? = null
    var detailId_: String? = null
    //开发商Id,保留字段
    var devType_ = 0
    var maple_ = 0
    //新版本描述
    var newFeatures_: String? = null
    var icon_: String? = null
    var id_: String? = null
    var name_: String? = null
    //是否自动升级
    var isAutoUpdate_ = 0
    //版本大小
    var size_ = 0
    //包名
    var package_: String? = null
    //是否与旧版本使用相同签名
    var sameS_ = 0
    var oldVersionCode_ = 0
    //旧版本名称
    var oldVersionName_: String? = null
    //版本名称
    var version_: String? = null
    var downurl_: String? = null
    //版本code
    var versionCode_ = 0
    var releaseDateDesc_: String? = null
    var hash_: String? = null
    var sha256_: String? = null
    var diffSize_ = 0
    var diffHash_: String? = null
    var oldHashCode: String? = null
    var fullDownUrl_: String? = null
    // 不推荐原因
    var notRcmReason_: String? = null
    var originalData:Any? = null
}
