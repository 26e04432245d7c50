/*
 * Lazily created singleton that owns the single StackSampler watching the main thread. start takes
 * effect only on its first call, so sample intervals passed later are ignored.
 */
package com.yy.sdk.crashreport.anr;

import android.os.Looper;

import java.util.ArrayList;

@Deprecated
public class CatonChecker {

    public static final String TAG = "CatonChecker";
    static CatonChecker s_INS;
    private boolean mMonitorStarted = false;

    private static final long BlockThreshold = 5000;
    final static public int DEFAULT_SAMPLE_INTERVAL = 2000; // 2s

    StackSampler stackSampler;

    public interface ANRListener {
        void onAppAnr(String reason);
    }

    CatonChecker() {
    }

    public synchronized static CatonChecker getIns() {
        if (s_INS == null) {
            s_INS = new CatonChecker();
        }
        return s_INS;
    }

    public synchronized void start(long sampleInterval) {
        if (mMonitorStarted) {
            return;
        }
        mMonitorStarted = true;
        stackSampler = new StackSampler(
            Looper.getMainLooper().getThread(), sampleInterval);
        stackSampler.start();
    }

    /**
     * start must have run first; otherwise stackSampler is null and this throws.
     */
    public ArrayList<String> getThreadStackEntries(long start, long end) {
        return stackSampler.getThreadStackEntries(start, end);

    }

    public ArrayList<String> getOriStackEntries(long start, long end) {
        return stackSampler.getOriStackEntries(start, end);
    }


    /**
     * Delay before the first sample, 5000 ms.
     */
    long getSampleDelay() {
        return BlockThreshold;
    }
}
