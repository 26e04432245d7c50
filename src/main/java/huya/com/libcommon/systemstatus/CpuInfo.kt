package huya.com.libcommon.systemstatus

/**
 * FileName: huya.com.libcommon.systemstatus.CpuInfo
 * Description: 　cpu信息
 */
data class CpuInfo(
    val cores :ArrayList<Core> = ArrayList(),
    var hardware :String? = null,
    var topology :String = ""
)
