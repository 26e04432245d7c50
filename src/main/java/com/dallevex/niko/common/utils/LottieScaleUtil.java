package com.dallevex.niko.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Lottie sizes its layers by the system display density; this scales that density for a load
 * and puts it back afterwards.
 */
public class LottieScaleUtil {

    private static float sOriginDensity = -1f;

    /** Multiplies the density Lottie reads by the scale, until {@link #resetLottieScale()}. */
    public static synchronized void setLottieScale(float scale) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        if (sOriginDensity < 0) {
            sOriginDensity = dm.density;
        }
        dm.density = sOriginDensity * scale;
    }

    public static synchronized void resetLottieScale() {
        if (sOriginDensity >= 0) {
            Resources.getSystem().getDisplayMetrics().density = sOriginDensity;
            sOriginDensity = -1f;
        }
    }
}
