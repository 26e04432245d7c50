package com.dallevex.sdk.live.video.deprecate;

/**
 * How a video is sized into the box it is shown in.
 */
public class Image {

    public enum ScaleType {
        /* the whole video inside the box, keeping its aspect */
        Fit,
        /* stretched to the box */
        Overspread,
        /* the video's own size */
        Original,
        /* filling the box, keeping its aspect; what overflows is clipped */
        ClipOverspread,
        /* cut to 4:3, then fitted */
        Clip4X3,
        /* cut to 16:9, then fitted */
        Clip16X9
    }

    /**
     * Writes into out the size the video gets in a boxWidth x boxHeight box. out is left as it
     * is when the video size is not known yet.
     */
    public static void scaleToW2H2(ScaleType type, int videoWidth, int videoHeight, int boxWidth, int boxHeight, float[] out) {
        if (videoWidth <= 0 || videoHeight <= 0 || boxWidth <= 0 || boxHeight <= 0) {
            return;
        }
        float scaleW = (float) boxWidth / videoWidth;
        float scaleH = (float) boxHeight / videoHeight;
        switch (type) {
            case Overspread:
                out[0] = boxWidth;
                out[1] = boxHeight;
                break;
            case Original:
                out[0] = videoWidth;
                out[1] = videoHeight;
                break;
            case ClipOverspread: {
                float scale = Math.max(scaleW, scaleH);
                out[0] = videoWidth * scale;
                out[1] = videoHeight * scale;
                break;
            }
            case Clip4X3:
                fitAspect(4f / 3f, boxWidth, boxHeight, out);
                break;
            case Clip16X9:
                fitAspect(16f / 9f, boxWidth, boxHeight, out);
                break;
            case Fit:
            default: {
                float scale = Math.min(scaleW, scaleH);
                out[0] = videoWidth * scale;
                out[1] = videoHeight * scale;
                break;
            }
        }
    }

    private static void fitAspect(float aspect, int boxWidth, int boxHeight, float[] out) {
        if ((float) boxWidth / boxHeight > aspect) {
            out[0] = boxHeight * aspect;
            out[1] = boxHeight;
        } else {
            out[0] = boxWidth;
            out[1] = boxWidth / aspect;
        }
    }
}
