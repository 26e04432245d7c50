/*
 * Works with colors in two forms, packed ARGB ints and #AARRGGBB strings, and builds
 * GradientDrawables from tag color data. calculateColor blends two colors channel by channel by a
 * factor: the int overload formats both ints as strings, blends them through the string overload
 * and parses the result back. getGradientDrawable reads a tag's angle and its first two color
 * entries, turning each #RRGGBB code plus a 0 to 100 alpha percentage into an #AARRGGBB string via
 * getColorString and getAlphaHex. It returns a solid or two-stop linear gradient, or null when no
 * usable color is found.
 */
package com.dallevex.niko.base.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.crash.CrashUtil;

public class ColorUtil {

    private static final String TAG = "ColorUtil";

    /**
     * 取得两个颜色之间的渐变色
     *
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     * @param factor     渐变因子，值在[0, 1]间，小于0，返回startColor；大于1，返回endColor；小于0.5，越接近startColor，大于0.5越接近endColor，等于0.5，取startColor与endColor的中间色
     * @return 渐变得到的颜色
     */
    public static int calculateColor(int startColor, int endColor, float factor) {
        if (factor < 0f) {
            KLog.debug(TAG, "[calculateColor] factor=%f, return startColor", factor);
            return startColor;
        } else if (factor > 1f) {
            KLog.debug(TAG, "[calculateColor] factor=%f, return endColor", factor);
            return endColor;
        }

        // 加上头部，转为16进制颜色字符串
        String strStartColor = String.format("#%08x", startColor);
        // %08x pads to eight hex digits and writes negative ints as their unsigned 32-bit value,
        // so 0xFF000000 becomes #ff000000, the layout the string overload slices.
        String strEndColor = String.format("#%08x", endColor);

        // Starts as the end string so the debug report has a value even if the string overload
        // throws.
        String colorString = strEndColor;
        try {
            // Color.parseColor throws IllegalArgumentException for an unknown color, and a
            // NumberFormatException from the string overload is a subclass of it, so both land in
            // the catch.
            colorString = calculateColor(strStartColor, strEndColor, factor);
            endColor = Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            CrashUtil.crashIfDebug(e,
                    "[calculateColor] startColor=%d, strStartColor=%s, endColor=%d, strEndColor=%s, colorString=%s, factor=%f",
                    startColor, strStartColor, endColor, strEndColor, colorString, factor
            );
        }
        // On success endColor holds the blend; after a failure it is still the unchanged end
        // color.
        return endColor;
    }

    /**
     * 取得两个颜色之间的渐变色
     *
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     * @param factor     渐变因子，值在[0, 1]间，小于0，返回startColor；大于1，返回endColor；小于0.5，越接近startColor，大于0.5越接近endColor，等于0.5，取startColor与endColor的中间色
     * @return 渐变得到的颜色，格式为"#AARRGGBB"
     */
    public static String calculateColor(String startColor, String endColor, float factor) {
        if (factor < 0f) {
            return startColor;
        } else if (factor > 1f) {
            return endColor;
        }

        // Channels are read at fixed offsets, so the input must be #AARRGGBB; a 7-character
        // #RRGGBB makes substring(7) empty, and parseInt then throws NumberFormatException.
        int startA = Integer.parseInt(startColor.substring(1, 3), 16);
        int startR = Integer.parseInt(startColor.substring(3, 5), 16);
        int startG = Integer.parseInt(startColor.substring(5, 7), 16);
        int startB = Integer.parseInt(startColor.substring(7), 16);

        int endA = Integer.parseInt(endColor.substring(1, 3), 16);
        int endR = Integer.parseInt(endColor.substring(3, 5), 16);
        int endG = Integer.parseInt(endColor.substring(5, 7), 16);
        int endB = Integer.parseInt(endColor.substring(7), 16);

        // Linear blend per channel, truncated by the cast: e.g. alpha 0x00 to 0xFF at factor 0.5
        // gives 127.5, stored as 127, written 7f.
        int xA = (int) ((endA - startA) * factor + startA);
        int xR = (int) ((endR - startR) * factor + startR);
        int xG = (int) ((endG - startG) * factor + startG);
        int xB = (int) ((endB - startB) * factor + startB);

        return "#" + getHexString(xA) + getHexString(xR) + getHexString(xG) + getHexString(xB);
    }

    public static String getHexString(int i) {
        String hexStr = Integer.toHexString(i);
        // Pads values 0 to 15 to two digits; blended channels stay within 0 to 255, so every
        // channel string has exactly two.
        if (hexStr.length() == 1) {
            hexStr = "0" + hexStr;
        }

        return hexStr;
    }

    public static int toHexEncoding(int color) {
        int encodeColor;
        try {
            // Round-trips the color through its #AARRGGBB string form and Color.parseColor;
            // returns 0 if parsing throws.
            encodeColor = Color.parseColor(String.format("#%08x", color));
        } catch (Exception e) {
            encodeColor = 0;
        }
        return encodeColor;
    }

    public static GradientDrawable getGradientDrawable(TagColorInfo colorInfo) {
        // Null data, a null list or an empty list is logged and gives null.
        if (colorInfo == null || colorInfo.color == null || colorInfo.color.size() == 0) {
            //非法数据
            LogUtils.e(colorInfo);
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        //方向
        gradientDrawable.setOrientation(getOrientation(colorInfo.deg));
        //渐变形状，线性渐变
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //颜色
        if (colorInfo.color.size() == 1) {
            //纯色
            TagColorInfo.ColorInfo info = colorInfo.color.get(0);
            // A single entry draws a solid color; an invalid code gives null.
            String color = getColorString(info);
            if (TextUtils.isEmpty(color)) {
                LogUtils.e(info);
                return null;
            }
            gradientDrawable.setColor(Color.parseColor(color));
        } else {
            // Only the first two entries are used; if one is invalid the other is drawn solid, and
            // if both are invalid the result is null.
            TagColorInfo.ColorInfo startInfo = colorInfo.color.get(0);
            TagColorInfo.ColorInfo enfInfo = colorInfo.color.get(1);
            String startColor = getColorString(startInfo);
            String endColor = getColorString(enfInfo);

            if (TextUtils.isEmpty(startColor) && TextUtils.isEmpty(endColor)) {
                LogUtils.e(startInfo);
                LogUtils.e(enfInfo);
                return null;
            }

            if (!TextUtils.isEmpty(startColor) && TextUtils.isEmpty(endColor)) {
                gradientDrawable.setColor(Color.parseColor(startColor));
                return gradientDrawable;
            }

            if (!TextUtils.isEmpty(endColor) && TextUtils.isEmpty(startColor)) {
                gradientDrawable.setColor(Color.parseColor(endColor));
                return gradientDrawable;
            }

            // Both colors are valid: a two-stop gradient from the first entry to the second.
            gradientDrawable.setColors(new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        }
        return gradientDrawable;

    }

    /**
     * 按角度（每45°一档）取渐变方向
     */
    private static GradientDrawable.Orientation getOrientation(int degree) {
        // 45 / 2 is integer 22, so each band spans about 22 degrees either side of a multiple of
        // 45; e.g. 0 gives BOTTOM_TOP, 45 BL_TR, 100 LEFT_RIGHT, 200 TOP_BOTTOM and 350
        // BOTTOM_TOP. A negative degree gives a negative remainder and so BOTTOM_TOP.
        int angle = degree % 360;
        if (angle < 45 / 2) {
            return GradientDrawable.Orientation.BOTTOM_TOP;
        }
        if (angle > 45 / 2 && angle < 45 + 45 / 2) {
            return GradientDrawable.Orientation.BL_TR;
        }
        if (angle >= 45 + 45 / 2 && degree < 90 + 45 / 2) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
        if (angle >= 90 + 45 / 2 && angle < 135 + 45 / 2) {
            return GradientDrawable.Orientation.TL_BR;
        }
        if (angle >= 135 + 45 / 2 && degree < 180 + 45 / 2) {
            return GradientDrawable.Orientation.TOP_BOTTOM;
        }
        if (angle >= 180 + 45 / 2 && degree < 225 + 45 / 2) {
            return GradientDrawable.Orientation.TR_BL;
        }
        if (angle >= 225 + 45 / 2 && degree < 270 + 45 / 2) {
            return GradientDrawable.Orientation.RIGHT_LEFT;
        }
        if (angle >= 270 + 45 / 2 && degree < 315 + 45 / 2) {
            return GradientDrawable.Orientation.BR_TL;
        }
        if (angle >= 315 + 45 / 2) {
            return GradientDrawable.Orientation.BOTTOM_TOP;
        }
        return GradientDrawable.Orientation.LEFT_RIGHT;
    }

    private static String getColorString(TagColorInfo.ColorInfo info) {
        if (info == null) {
            return null;
        }
        String code;
        if (TextUtils.isEmpty(info.code)) {
            return null;
        }
        // Only a 7-character code is accepted; its first character is dropped unchecked and
        // replaced by the alpha pair, e.g. #FF0000 with alpha 50 gives #7FFF0000.
        code = info.code;
        //检测
        if (code.length() != 7) {
            return null;
        }
        String alpha = getAlphaHex(info.alpha);
        return "#" + alpha + code.substring(1);
    }

    private static String getAlphaHex(int alpha) {
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 100) {
            alpha = 100;
        }
        // Percentage to 0 to 255 with integer division before Math.round, so 50 gives 12750 / 100
        // = 127 and 100 gives 255.
        alpha = Math.round(alpha * 255 / 100);
        String alphaStr = Integer.toHexString(alpha).toUpperCase();
        // Uppercase and padded to two digits, e.g. 1 percent gives 2, written 02.
        return alphaStr.length() == 1 ? "0" + alphaStr : alphaStr;
    }

}
