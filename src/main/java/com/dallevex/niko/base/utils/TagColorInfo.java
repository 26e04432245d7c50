package com.dallevex.niko.base.utils;

import java.util.List;

/**
 * A tag's background as sent by the server in JSON: one color, or a gradient of two at an angle.
 */
public class TagColorInfo {

    public int deg;

    public List<ColorInfo> color;

    public static class ColorInfo {
        /** The color as hex digits. */
        public String code;
        /** Opacity, 0 to 100. */
        public int alpha;
    }
}
