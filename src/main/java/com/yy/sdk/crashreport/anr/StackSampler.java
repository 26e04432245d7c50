/*
 * Captures the watched thread's stack on each sample as "at frame" lines and stores it, keyed by
 * capture time, in a static map capped at 200 entries, removing the oldest when full. Readers pick
 * the entries whose time lies strictly between start and end, either raw or wrapped in a
 * traces-style header. With the 2000 ms default interval the map holds about 400 s of history, so
 * a 10 s window yields about five entries.
 */
package com.yy.sdk.crashreport.anr;

import com.yy.sdk.crashreport.ReportUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

class StackSampler extends AbstractSampler {

    public static final String SEPARATOR = "\n";
    /**
     * Used only while holding sStackMap's lock.
     */
    public static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("MM-dd HH:mm:ss.SSS",
        Locale.US);

    private static final int DEFAULT_MAX_ENTRY_COUNT = 200;
    private int mMaxEntryCount = DEFAULT_MAX_ENTRY_COUNT;
    /**
     * Insertion-ordered, so the first key is always the oldest sample; shared by all instances.
     */
    private static final LinkedHashMap<Long, String> sStackMap = new LinkedHashMap<>(
        DEFAULT_MAX_ENTRY_COUNT);

    private StringBuilder stringSampleBuilder = new StringBuilder();

    private Thread mCurrentThread;

    StackSampler(Thread thread, long sampleInterval) {
        super(sampleInterval);
        mCurrentThread = thread;
    }

    public ArrayList<String> getThreadStackEntries(long start, long end) {
        ArrayList<String> result = new ArrayList<>();
        StringBuilder entry = new StringBuilder();
        synchronized (sStackMap) {
            for (Long key : sStackMap.keySet()) {
                // Both bounds are exclusive.
                if (start < key && key < end) {
                    // The builder is reused for each entry, and result receives a new String every
                    // time.
                    entry.delete(0, entry.length());
                    int pid = android.os.Process.myPid();
                    entry.append("----- pid " + pid + " " + TIME_FORMATTER.format(key));
                    entry.append(SEPARATOR);
                    entry.append("Cmd line:" + "" + ReportUtils.getPackageName());
                    entry.append(SEPARATOR);
                    // The tid line is fixed at 1, and sysTid reuses the pid.
                    entry.append(" tid=1 ");
                    entry.append(SEPARATOR);
                    entry.append(" sysTid=" + pid + " ");
                    entry.append(SEPARATOR);
                    entry.append(sStackMap.get(key));
                    entry.append(SEPARATOR);
                    entry.append("----- end " + pid);
                    entry.append(SEPARATOR);

                    result.add(entry.toString());
                }
            }
        }
        return result;
    }

    public ArrayList<String> getOriStackEntries(long start, long end) {
        ArrayList<String> result = new ArrayList<>();
        synchronized (sStackMap) {
            for (Long key : sStackMap.keySet()) {
                if (start < key && key < end) {
                    result.add(sStackMap.get(key));
                }
            }
        }
        return result;
    }

    @Override
    protected void doSample() {
        StringBuilder sb = stringSampleBuilder;
        // Reused across samples; doSample runs only on the sampler's loop thread.
        sb.delete(0, sb.length());
        for (StackTraceElement stackTraceElement : mCurrentThread.getStackTrace()) {
            sb.append("at ").append(stackTraceElement.toString()).append("\n");
        }

        synchronized (sStackMap) {
            // At the cap, the head key is removed before the new sample goes in, so the size stays
            // at 200.
            if (sStackMap.size() == mMaxEntryCount && mMaxEntryCount > 0) {
                sStackMap.remove(sStackMap.keySet().iterator().next());
            }
            sStackMap.put(System.currentTimeMillis(), sb.toString());
        }
    }
}
