/*
 * Static info, debug, warn and error methods that forward to KLog only when ENABLE is set. ENABLE
 * is a constant true, so every call is forwarded.
 */
package com.dallevex.niko.livingroom.activity.fragment.rank;

import com.duowan.ark.util.KLog;

public class L {

    private final static boolean ENABLE = true;


    public static void  i(String msg) {
        if (ENABLE) {
            KLog.info(msg);
        }
    }

    public static void  d(String msg) {
        if (ENABLE) {
            KLog.debug(msg);
        }
    }

    public static void  w(String msg) {
        if (ENABLE) {
            KLog.warn(msg);
        }
    }

    public static void  e(String msg) {
        if (ENABLE) {
            KLog.error(msg);
        }
    }

}
