/*
 * Holds a mutable width and height pair, with no checks on the values.
 */
package com.dallevex.sdk.live.utils;

public class VideoSizeUtils {
    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
