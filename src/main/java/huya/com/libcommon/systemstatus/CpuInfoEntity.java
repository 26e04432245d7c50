/*
 * Plain holder for a CPU's hardware name, ABI type and core count, filled in by the CPU info query
 * in SystemStatusHelper and printed by toString.
 */
package huya.com.libcommon.systemstatus;

public class CpuInfoEntity {
    public String cpuName;// CPU名字
    public String cpuType;// CPU类型
    public int coreCount;// CPU核数

    @Override
    public String toString() {
        return "CpuInfoEntity{" +
                "cpuName='" + cpuName + '\'' +
                ", cpuType='" + cpuType + '\'' +
                ", coreCount=" + coreCount +
                '}';
    }
}
