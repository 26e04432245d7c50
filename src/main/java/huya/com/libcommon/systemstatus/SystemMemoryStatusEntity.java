/*
 * Collects /proc/meminfo figures for a fixed set of field names. Callers feed it one line at a
 * time through parserValue and read numbers back with get. The map starts empty and is filled only
 * by parsing, so reading before any line is parsed yields zeros.
 */
package huya.com.libcommon.systemstatus;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class SystemMemoryStatusEntity {

    /**
     * Each constant's mName is the exact key text that appears before the colon in a meminfo line.
     */
    public enum Item {
        //所有可用RAM大小。（即物理内存减去一些预留位和内核的二进制代码大小）
        MemTotal("MemTotal", "所有可用RAM大小。（即物理内存减去一些预留位和内核的二进制代码大小）"),
        //LowFree与HighFree的总和，被系统留着未使用的内存
        MemFree("MemFree", "LowFree与HighFree的总和，被系统留着未使用的内存"),
        //用来给文件做缓冲大小
        Buffers("Buffers", "用来给文件做缓冲大小"),
        //被高速缓冲存储器（cache memory）用的内存的大小（等于diskcache minus SwapCache）
        Cached("Cached", "被高速缓冲存储器（cache memory）用的内存的大小（等于diskcache minus SwapCache）"),
        //被高速缓冲存储器（cache memory）用的交换空间的大小。已经被交换出来的内存，仍然被存放在swapfile中，用来在需要的时候很快的被替换而不需要再次打开I/O端口
        SwapCached("SwapCached", "被高速缓冲存储器（cache memory）用的交换空间的大小。已经被交换出来的内存，仍然被存放在swapfile中，用来在需要的时候很快的被替换而不需要再次打开I/O端口"),
        //在活跃使用中的缓冲或高速缓冲存储器页面文件的大小，除非非常必要，否则不会被移作他用
        Active("Active", "在活跃使用中的缓冲或高速缓冲存储器页面文件的大小，除非非常必要，否则不会被移作他用"),
        //在不经常使用中的缓冲或高速缓冲存储器页面文件的大小，可能被用于其他途径
        Inactive("Inactive", "在不经常使用中的缓冲或高速缓冲存储器页面文件的大小，可能被用于其他途径"),
        //交换空间的总大小
        SwapTotal("SwapTotal", "交换空间的总大小"),
        //未被使用交换空间的大小
        SwapFree("SwapFree", "未被使用交换空间的大小"),
        //需要被写回到硬盘的内存大小
        Dirty("Dirty", "等待被写回到磁盘的内存大小"),
        //正在被写回到硬盘的内存大小
        Writeback("Writeback", "正在被写回到磁盘的内存大小"),
        //没有映射页的内存大小
        AnonPages("AnonPages", "未映射页的内存大小"),
        //设备和文件等映射的大小
        Mapped("Mapped", "设备和文件等映射的大小"),
        //内核数据结构缓存的大小，可以减少申请和释放内存带来的消耗
        Slab("Slab", "内核数据结构缓存的大小，可以减少申请和释放内存带来的消耗"),
        //可收回Slab的大小
        SReclaimable("SReclaimable", "可收回Slab的大小"),
        //不可收回Slab的大小（SUnreclaim+SReclaimable＝Slab）
        SUnreclaim("SUnreclaim", "不可收回Slab的大小（SUnreclaim+SReclaimable＝Slab）"),
        //管理内存分页页面的索引表的大小
        PageTables("PageTables", "管理内存分页页面的索引表的大小"),
        //不稳定页表的大小
        NFS_Unstable("NFS_Unstable", "不稳定页表的大小");

        private String mName;
        private String mDesc;

        private Item(String name, String desc) {
            mName = name;
            mDesc = desc;
        }
    }

    /**
     * Holds the last parsed number for each item. A repeated key overwrites the earlier value, and
     * items never seen are absent rather than stored as zero.
     */
    private final Map<Item, Long> mValueMap = new HashMap<>();

    /**
     * A null or empty line, or one whose key is not an Item name, leaves the map unchanged.
     * Otherwise the first matching item wins and the loop stops.
     */
    public void parserValue(String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        for (Item item : Item.values()) {
            // match the exact key so that e.g. "SwapCached" is not taken for "Cached"
            if (line.startsWith(item.mName + ":")) {
                // Keeps only digits, dots and commas, so "MemTotal:   3882376 kB" becomes
                // "3882376" and the unit text is dropped. If what remains is empty or holds a dot
                // or comma, Long.parseLong throws NumberFormatException to the caller.
                String pureNum = line.replaceAll("[^0-9.,]+", "");
                mValueMap.put(item, Long.parseLong(pureNum));
                break;
            }
        }
    }

    /**
     * Returns 0 for an item that was never parsed, so a missing field looks the same as a real
     * zero.
     */
    public long get(Item item) {
        if (mValueMap.containsKey(item)) {
            return mValueMap.get(item);
        }
        return 0;
    }

    @Override
    public String toString() {
        return "SystemMemoryStatusEntity{" +
                "mValueMap=" + mValueMap +
                '}';
    }
}
