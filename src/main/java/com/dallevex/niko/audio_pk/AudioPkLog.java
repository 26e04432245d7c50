/*
 * Writes messages through KLog with an "AudioPK -> " prefix, only while the static printLog flag
 * is true.
 */
package com.dallevex.niko.audio_pk;

import com.duowan.ark.util.KLog;

public class AudioPkLog {
    private static boolean printLog = true;

    public static void info(String msg) {
        if (printLog) {
            KLog.info("AudioPK -> " + msg);
        }
    }

    public static void error(String msg) {
        if (printLog) {
            KLog.error("AudioPK -> " + msg);
        }
    }
}
