/*
 * Computes CPU usage percentages for the current process and for the whole system from two
 * successive samples: /proc/<pid>/stat and the first line of /proc/stat. getCpuUsage reads both
 * files, subtracts the previous sample stored in the singleton's fields, and caches the result.
 * The first call, or a call more than 5 seconds after the previous sample, only records a baseline
 * and returns zeros. A call within 900 ms of the last sample returns the cached object unchanged.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.util.Utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/*
Usage:
    CpuUsage u = ProcessManager.instance().getCpuUsage();
 */
public class ProcessManager {
    private static ProcessManager inst = null;

    public static synchronized ProcessManager instance() {
        if (inst == null) {
            inst = new ProcessManager();
        }

        return inst;
    }

    public static class CpuUsage {
        public double current = 0.0;
        public double system = 0.0;
    }

    /**
     * Holds the process's user-mode and kernel-mode times, in clock ticks as read from the proc
     * file.
     */
    private class ProcessStat {
        int utime;
        int stime;
    }

    private class SystemStat {
        int user;        //Normal processes executing in user mode
        int nice;        //Niced processes executing in user mode
        int system;        //Processes executing in kernel mode
        int idle;        //Twiddling thumbs
        int iowait;        //Waiting for I/O to complete
        int irq;        //Servicing interrupts
        int softirq;    //Servicing softirq
        int steal;        //Involuntary wait
        int guest;        //running a normal guest
        int guest_nice;    //running a niced guest

        /**
         * Busy time is everything except idle, so iowait counts as busy here.
         */
        public int usage() {
            return total() - idle;
        }

        public int total() {
            return user + nice + system + idle + iowait + irq + softirq + steal + guest + guest_nice;
        }
    }

    private ProcessManager() {
    }

    ProcessStat lastProcessStat = null;
    SystemStat lastSystemStat = null;
    long lastTimestamp = 0;
    CpuUsage lastCpuUsage = null;

    public CpuUsage getCpuUsage() {
        synchronized (this) {
            long currentTimestamp = System.currentTimeMillis();
            if (currentTimestamp - lastTimestamp < 900 && lastCpuUsage != null) {
                return lastCpuUsage;
            }

            CpuUsage usage = new CpuUsage();
            try {
                ProcessStat p = getProcessStat(myPid());
                SystemStat s = getSystemStat();

                // Example: if the process's utime+stime rose by 30, the system total by 400 and
                // the system's busy time by 100, then current is 100*30/400 = 7.5 and system is
                // 100*100/400 = 25.
                if (lastProcessStat != null && lastSystemStat != null && currentTimestamp - lastTimestamp <= 5000) {
                    int puser = p.utime - lastProcessStat.utime;
                    int pkern = p.stime - lastProcessStat.stime;
                    int stotal = s.total() - lastSystemStat.total();
                    usage.current = 100 * (puser + pkern) / (double) stotal;
                    usage.system = 100 * (s.usage() - lastSystemStat.usage()) / (double) stotal;

                    Utils.dwAssert(usage.current >= 0 && usage.system >= 0);
                }

                // The new sample becomes the baseline even when no figures were computed, so the
                // next call between 900 ms and 5 s later returns real numbers.
                lastProcessStat = p;
                lastSystemStat = s;
                lastCpuUsage = usage;
                lastTimestamp = currentTimestamp;
            } catch (Exception e) {
                Utils.dwAssert(false);
                e.printStackTrace();
            }
            return usage;
        }
    }

    public int myPid() {
        return android.os.Process.myPid();
    }

    ProcessStat getProcessStat(int pid) throws Exception {
        String stat = readFile(String.format("/proc/%d/stat", pid));
        // Indices 13 and 14 hold utime and stime only when the parenthesised command name has no
        // space in it, because the line is split on single spaces.
        String[] vals = stat.split(" ");

        //pid (0) comm(1) state(2) ppid(3) pgrp(4) session(5) tty(6) tpgid(7) flags(8) minflt(9)  cminflt(10) majflt(11) cmajflt(12)
        //utime(13) stime(14)
        ProcessStat ret = new ProcessStat();
        ret.utime = Integer.parseInt(vals[13]);
        ret.stime = Integer.parseInt(vals[14]);
        return ret;
    }

    SystemStat getSystemStat() throws Exception {
        String file = readFile("/proc/stat");
        // Only the aggregate first line is kept. It begins with "cpu" and two spaces, so splitting
        // leaves an empty token at index 1 and the counters start at index 2.
        int pos = file.indexOf('\n');
        file = file.substring(0, pos);

        String[] vals = file.split(" ");

        SystemStat s = new SystemStat();
        s.user = Integer.parseInt(vals[2]);
        s.nice = Integer.parseInt(vals[3]);
        s.system = Integer.parseInt(vals[4]);
        s.idle = Integer.parseInt(vals[5]);
        s.iowait = Integer.parseInt(vals[6]);
        s.irq = Integer.parseInt(vals[7]);
        s.softirq = Integer.parseInt(vals[8]);
        s.steal = Integer.parseInt(vals[9]);
        s.guest = Integer.parseInt(vals[10]);
        s.guest_nice = Integer.parseInt(vals[11]);
        return s;
    }

    /**
     * Returns the file's text with a newline after every line, including the last one.
     */
    String readFile(String path) throws Exception {
        FileInputStream fis = new FileInputStream(path);
        BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }

        reader.close();
        fis.close();
        return sb.toString();
    }
}
