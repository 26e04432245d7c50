/*
 * Helpers for color ints: reading the alpha fraction and parsing hex color strings.
 */
package com.dallevex.hybrid.react.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * React颜色解析工具类
 *
 */
public final class ReactColorHelper {

   public static float alpha(int color) {
        // The unsigned shift keeps the top byte positive: 0x80FF0000 gives 128 / 255 ≈ 0.502.
        return ((color) >>> 24) / 255.0F;
    }



    /**
     * 解析RN颜色字符串：#RRGGBB直接解析，#RRGGBBAA转为#AARRGGBB后解析，其他格式返回0
     *
     * @param rnColor
     * @return
     */
    public static int parseColor(String rnColor) {
        if (TextUtils.isEmpty(rnColor)) {
            return 0;
        }
        if (rnColor.charAt(0) == '#') {
            try {
                if (rnColor.length() == 7) {
                    return Color.parseColor(rnColor);
                } else if (rnColor.length() == 9) {
                    // Moves the trailing alpha byte to the front: #FF000080 becomes #80FF0000,
                    // half-transparent red.
                    return Color.parseColor("#" + rnColor.substring(7) + rnColor.substring(1, 7));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any other length, a missing '#' or an invalid hex digit ends here with 0, fully
        // transparent.
        return 0;
    }

    public static int safelyParseColor(String colorString, int defaultColor) {
        try {
            // Unlike parseColor, this accepts anything Color.parseColor accepts, including
            // #AARRGGBB order, and falls back to defaultColor on any exception.
            return Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }



}
