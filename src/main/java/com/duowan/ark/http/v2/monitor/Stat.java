/*
 * Records a wall-clock time in milliseconds for each numbered step of a request and gives each
 * step a name for reports. The TreeMap keeps entries ordered by step number, and recording a step
 * again overwrites its earlier time.
 */
package com.duowan.ark.http.v2.monitor;

import java.util.Map;
import java.util.TreeMap;

/**
 * When each step of a request happened. Steps: 100 start, 101 sent, 102 received, 103 handed
 * to the dispatcher, 104 decoding, 112 delivered.
 */
public class Stat {

    private final Map<Integer, Long> mStatMap = new TreeMap<>();

    public synchronized void updateState(int step) {
        mStatMap.put(step, System.currentTimeMillis());
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<Integer, Long> getStatMap() {
        return mStatMap;
    }

    public String getStatKey(int step) {
        switch (step) {
            case 100:
                return "start";
            case 101:
                return "send";
            case 102:
                return "receive";
            case 103:
                return "dispatch";
            case 104:
                return "decode";
            case 112:
                return "end";
            default:
                // A step without a name is labelled from its number, for example "step105".
                return "step" + step;
        }
    }
}
