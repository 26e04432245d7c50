/*
 * Orders bundle configs by version, newest first, by splitting each dotted version into numeric
 * parts and comparing them from left to right.
 */
package com.dallevex.hybrid.react.pkg;

import com.dallevex.hybrid.react.ReactLog;

import java.util.Comparator;

public class VersionComparator implements Comparator<HYRNAppBundleConfig> {
    private static final String TAG = "VersionComparator";

    @Override
    public int compare(HYRNAppBundleConfig config, HYRNAppBundleConfig other) {
        // The arguments are swapped so that sorting is descending. For "1.2" and "1.10", 10 beats
        // 2, so "1.10" comes first.
        return compare(split(other.version), split(config.version));
    }


    private static long[] split(String version) {
        String[] args = version.split("\\.");
        long[] vals = new long[args.length];

        for (int i = 0; i < args.length; i++) {
            try {
                vals[i] = Long.parseLong(args[i]);
            } catch (Exception e) {
                // A part that is not a number counts as 0, so "1.x" compares equal to "1.0".
                vals[i] = 0;
                ReactLog.error(TAG, "parse version error => %s\n%s", args[i], e);
            }
        }

        return vals;
    }

    /**
     * 比较 版本号大小
     * @param lhs
     * @param rhs
     * @return 0 版本号相等
     *         1 lhs 版本号大于 rhs
     *         -1 lhs 版本号小于 rhs
     */
    private static int compare(long[] lhs, long[] rhs) {
        int s = min(lhs.length, rhs.length);
        for (int i = 0; i < s; i++) {
            if ((lhs[i] - rhs[i]) != 0) {
                long d = lhs[i] - rhs[i];
                return (d == 0) ? 0 : (d > 0 ? 1 : -1);
            }
        }
        // When the common prefix is equal, the longer version wins, so "1.2.0" ranks above "1.2".
        if (lhs.length > s) {
            return 1; // lhs is newer
        } else if (rhs.length > s) {
            return -1; // rhs is newer
        }
        return 0;
    }

    private static int min(int lhs, int rhs) {
        return (lhs - rhs) > 0 ? rhs : lhs;
    }

}
