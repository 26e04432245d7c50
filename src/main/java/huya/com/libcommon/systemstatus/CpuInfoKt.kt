/*
 * Reads /proc/cpuinfo, adding a Core for each processor line and taking the Hardware value, then
 * writes one "id frequency packageId" line per core into topology. Per-core values come from sysfs
 * through readOneLine. Errors are printed, and whatever was gathered before them is returned.
 */
@file:JvmName("CpuInfoKt")

package huya.com.libcommon.systemstatus

import com.dallevex.mtp.utils.IOUtils
import java.io.BufferedReader
import java.io.FileReader

/**
 * FileName: huya.com.libcommon.systemstatus.CpuInfoKt
 * Description: 获取CPU详细信息
 */
fun readCpuInfo(): CpuInfo{
    var cpuInfo = CpuInfo()

    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(FileReader("/proc/cpuinfo"))
        reader.forEachLine {
            if (it.startsWith("processor")){
                // The index is the list size before adding, so the first processor line reads
                // cpu0; unreadable or non-numeric files give 0.
                var freq = readOneLine("/sys/devices/system/cpu/cpu${cpuInfo.cores.size}/cpufreq/cpuinfo_max_freq")?.toIntOrNull()?:0
                var packageId = readOneLine("/sys/devices/system/cpu/cpu${cpuInfo.cores.size}/topology/physical_package_id")?.toIntOrNull()?:0

                cpuInfo.cores.add(Core(cpuInfo.cores.size , freq ,packageId))
            } else if (it.startsWith("Hardware")){
                // Keeps the text after the first colon, leading space included.
                cpuInfo.hardware = it.split(":")[1]
            }
        }
        cpuInfo.cores.forEach {cpu ->
            cpuInfo.topology += "${cpu.id} ${cpu.frequency} ${cpu.packageId}\n"
        }
    }catch (e: Exception){
        e.printStackTrace()
    }finally {
        IOUtils.closeSilent(reader)
    }

    return cpuInfo
}

/**
 * Returns the file's first line, or null on error or empty file.
 */
private fun readOneLine(path:String): String?{
    var line: String? = null
    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(FileReader(path))
        line = reader.readLine()
    }catch (e: Exception){
        e.printStackTrace()
    }finally {
        IOUtils.closeSilent(reader)
    }

    return line
}
