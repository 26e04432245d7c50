package huya.com.libcommon.opengl.util;

/**
 * Where a picture is drawn inside a view of another shape.
 */
public class OpenglScaleUtil {

    public enum ScaleMode {
        /** The picture covers the whole view, keeping its shape; what sticks out is cut off. */
        ClipBounds
    }

    /** A rectangle in view pixels; x and y may be negative when the picture sticks out. */
    public static class Size {
        public int x;
        public int y;
        public int width;
        public int height;

        public Size(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /** The rectangle the picture, srcWidth by srcHeight, fills in a view dstWidth by dstHeight. */
    public static Size calcFitSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode mode) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new Size(0, 0, dstWidth, dstHeight);
        }
        float scale = Math.max(dstWidth / (float) srcWidth, dstHeight / (float) srcHeight);
        int width = Math.round(srcWidth * scale);
        int height = Math.round(srcHeight * scale);
        return new Size((dstWidth - width) / 2, (dstHeight - height) / 2, width, height);
    }
}
