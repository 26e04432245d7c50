/*
 * Exposes system status queries as cold RxJava Observables, each of which redoes its work on every
 * subscription and emits at most one value. Memory comes either from ActivityManager or from
 * parsing /proc/meminfo lines into a SystemMemoryStatusEntity. CPU details combine Build fields
 * with a count of cpuN entries under /sys/devices/system/cpu, and CPU usage compares two readings
 * of /proc/stat. Every query except the ActivityManager one subscribes on the io scheduler, so
 * file reads happen off the subscriber's thread.
 */
package huya.com.libcommon.systemstatus;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import huya.com.libcommon.CommonApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * system status helper
 */
public final class SystemStatusHelper {
    private static final String MEMORY_PATH = "/proc/meminfo";
    private static final String CPU_PATH = "/proc/stat";

    /**
     * 获取当前系统内存状态
     *
     * @return Observable<ActivityManager.MemoryInfo>
     */
    public static Observable<ActivityManager.MemoryInfo> getCurrentMemoryInfo() {
        // No subscribeOn is applied here, so the query runs on whichever thread subscribes unless
        // the caller adds a scheduler.
        return Observable.create(new ObservableOnSubscribe<ActivityManager.MemoryInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ActivityManager.MemoryInfo> e) throws Exception {
                ActivityManager am = (ActivityManager) CommonApplication.getContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                e.onNext(mi);
                e.onComplete();
            }
        });
    }

    /**
     * 获取当前系统内存状态
     *
     * @return Observable<SystemMemoryStatusEntity>
     */
    public static Observable<SystemMemoryStatusEntity> getCurrentMemoryStatus() {
        return Observable.create(new ObservableOnSubscribe<SystemMemoryStatusEntity>() {
            @Override
            public void subscribe(ObservableEmitter<SystemMemoryStatusEntity> e) throws Exception {
                // A fresh entity is created for each subscription, so one subscriber never sees
                // values parsed for another.
                SystemMemoryStatusEntity entity = new SystemMemoryStatusEntity();
                FileReader fr = null;
                BufferedReader br = null;
                try {
                    fr = new FileReader(MEMORY_PATH); // 读取系统内存状态
                    br = new BufferedReader(fr);
                    String line;
                    while ((line = br.readLine()) != null) {
                        entity.parserValue(line);
                    }
                    // The entity is emitted only after the whole file has been read, and it holds
                    // every recognised key from the file.
                    e.onNext(entity);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // The finally block still calls onComplete after this; the emitter ignores it
                    // because onError has already ended the stream.
                    e.onError(e1);
                } finally {
                    if (fr != null) {
                        try {
                            fr.close();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    if (br != null) {
                        try {
                            br.close();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * 获取当前CPU信息
     *
     * @return Observable<CpuInfoEntity>
     */
    public static Observable<CpuInfoEntity> getCpuInfo() {
        return Observable.create(new ObservableOnSubscribe<CpuInfoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<CpuInfoEntity> emitter) throws Exception {
                CpuInfoEntity entity = new CpuInfoEntity();
                // Accepts "cpu" followed only by digits. For example, cpu0 and cpu7 pass but
                // cpufreq and cpuidle fail, and a bare "cpu" also passes because the digit loop
                // never runs.
                FileFilter cpuFileFilter = new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        String strFile = file.getName();
                        if (strFile.startsWith("cpu")) {
                            for (int i = 3; i < strFile.length(); i++) {
                                if (strFile.charAt(i) < '0' || strFile.charAt(i) > '9') {
                                    return false;
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                };
                entity.cpuName = Build.HARDWARE;
                entity.cpuType = Build.CPU_ABI;
                // With entries cpu0 to cpu7, this gives 8. If listFiles returns null, the
                // resulting exception thrown from subscribe reaches the subscriber through
                // onError.
                entity.coreCount = new File("/sys/devices/system/cpu/").listFiles(cpuFileFilter).length;
                emitter.onNext(entity);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取当前CPU使用率
     *
     * @return double
     */
    public static Observable<Double> getCpuUsage() {
        return Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(ObservableEmitter<Double> emitter) throws Exception {
                FileReader fr;
                // Index 0 holds the sums from the first reading of /proc/stat and index 1 those
                // from the second.
                final long cpu[] = new long[2];
                final long idle[] = new long[2];
                // The leading space means the digits inside names like "cpu0" are not matched,
                // only the tick counts that follow them.
                final Pattern p = Pattern.compile(" [0-9]+");
                int loop = 0;
                BufferedReader br = null;
                int has_read = 0;
                try {
                    while (loop < 2) {
                        cpu[loop] = 0;
                        idle[loop] = 0;
                        int idle_index = 0;
                        fr = new FileReader(CPU_PATH);
                        br = new BufferedReader(fr, 8192);
                        String load;
                        // On the second pass, reading stops once as many cpu lines have been
                        // summed as on the first pass, so both totals cover the same number of
                        // lines.
                        while ((load = br.readLine()) != null && (loop == 0 || idle_index < has_read)) {
                            // Both the aggregate "cpu" line and each per-core line match, and all
                            // of their ticks are added together.
                            if (load.toLowerCase().startsWith("cpu")) {
                                idle_index++;
                                final Matcher m = p.matcher(load);
                                int index = 0;
                                while (m.find()) {
                                    try {
                                        final long temp = Long.parseLong(m.group(0).trim());
                                        cpu[loop] += temp;
                                        // The fourth number on a cpu line is the idle tick count.
                                        if (index == 3) {
                                            idle[loop] += temp;// add the cpu idle time
                                        }
                                        index++;
                                    } catch (NumberFormatException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                            if (loop == 0) {
                                try {
                                    // This sleep runs after every line of the first pass, not just
                                    // cpu lines. The gap between the two readings therefore grows
                                    // with file length: 12 lines give about 600 ms.
                                    Thread.sleep(50);// tune this value in case of unworkable
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Updated on each line, so after the first pass it equals the
                                // number of cpu lines read.
                                has_read = idle_index;
                            }
                        }
                        loop++;
                        // Each pass closes its own reader; the finally block closes the last one
                        // again, which has no further effect.
                        if (br != null) {
                            try {
                                br.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here skips the usage calculation, so no value follows the error.
                    emitter.onError(e);
                    return;
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The value -1 is emitted when either total is zero or no ticks passed between the
                // readings, which also avoids dividing by zero.
                double mUsage = -1.0d;
                if (cpu[0] > 0 && cpu[1] > 0 && cpu[0] != cpu[1]) {
                    // Busy ticks gained divided by total ticks gained, giving a fraction rather
                    // than a percent. For example, cpu 1000→1100 and idle 800→860 give busy
                    // 200→240, so the result is 40 / 100 = 0.4.
                    mUsage = 1.0 * ((cpu[1] - idle[1]) - (cpu[0] - idle[0])) / (cpu[1] - cpu[0]);
                }
                emitter.onNext(mUsage);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
