/*
 * Stand-in for rastermill's FrameSequence (android.support.rastermill), which no registry serves
 * (its decoder is native): the frames of an animated image. Animated WebP is read from its RIFF
 * container (canvas size, loop count, and each ANMF frame's place, duration, blending and
 * disposal), each frame being decoded by BitmapFactory on its own; anything else BitmapFactory
 * reads (a still WebP, PNG, JPEG, the first frame of a GIF) is a sequence of one frame.
 */
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FrameSequence {

    /** Frames shorter than this (ms) are shown this long, as browsers do. */
    private static final int MIN_FRAME_DURATION = 20;
    private static final int SHORT_FRAME_DURATION = 100;

    static final class Frame {
        final int x;
        final int y;
        final int width;
        final int height;
        final int duration;
        final boolean blend;
        final boolean dispose;
        /** The frame's own chunks (ALPH, VP8, VP8L) in the file; length -1 for the whole file. */
        final int offset;
        final int length;

        Frame(int x, int y, int width, int height, int duration, boolean blend, boolean dispose, int offset, int length) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.duration = duration < MIN_FRAME_DURATION ? SHORT_FRAME_DURATION : duration;
            this.blend = blend;
            this.dispose = dispose;
            this.offset = offset;
            this.length = length;
        }
    }

    private final byte[] data;
    private final int width;
    private final int height;
    private final int defaultLoopCount;
    private final boolean opaque;
    private final List<Frame> frames;

    private FrameSequence(byte[] data, int width, int height, int defaultLoopCount, boolean opaque, List<Frame> frames) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.defaultLoopCount = defaultLoopCount;
        this.opaque = opaque;
        this.frames = frames;
    }

    /** @return the sequence, or null when the stream holds no image that can be read */
    public static FrameSequence decodeStream(InputStream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream must not be null");
        }
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            return null;
        }
        FrameSequence animated = parseAnimatedWebP(data);
        if (animated != null) {
            return animated;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        List<Frame> single = new ArrayList<>();
        single.add(new Frame(0, 0, options.outWidth, options.outHeight, 0, false, false, 0, -1));
        return new FrameSequence(data, options.outWidth, options.outHeight, 0, false, single);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /** How many times the animation asks to be played; 0 for without end. */
    public int getDefaultLoopCount() {
        return defaultLoopCount;
    }

    Frame getFrame(int index) {
        return frames.get(index);
    }

    /** Frame {@code index} on its own (its width and height), or null if it can't be decoded. */
    Bitmap decodeFrame(int index) {
        Frame frame = frames.get(index);
        if (frame.length < 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        // a frame's chunks become a WebP file of their own; alpha (ALPH) needs a VP8X header
        boolean hasAlpha = false;
        for (int pos = frame.offset; pos + 8 <= frame.offset + frame.length; ) {
            int size = le32(data, pos + 4);
            if (size < 0) {
                break;
            }
            hasAlpha |= isFourCC(data, pos, "ALPH");
            pos += 8 + even(size);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (hasAlpha) {
            body.write('V');
            body.write('P');
            body.write('8');
            body.write('X');
            writeLe(body, 10, 4);
            writeLe(body, 0x10, 4);
            writeLe(body, frame.width - 1, 3);
            writeLe(body, frame.height - 1, 3);
        }
        body.write(data, frame.offset, frame.length);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write('R');
        file.write('I');
        file.write('F');
        file.write('F');
        writeLe(file, 4 + body.size(), 4);
        file.write('W');
        file.write('E');
        file.write('B');
        file.write('P');
        byte[] bytes = body.toByteArray();
        file.write(bytes, 0, bytes.length);
        byte[] webp = file.toByteArray();
        return BitmapFactory.decodeByteArray(webp, 0, webp.length);
    }

    /** Null unless the data is an animated WebP with at least one frame. */
    private static FrameSequence parseAnimatedWebP(byte[] d) {
        if (d.length < 12 || !isFourCC(d, 0, "RIFF") || !isFourCC(d, 8, "WEBP")) {
            return null;
        }
        int end = (int) Math.min(d.length, 8L + (le32(d, 4) & 0xffffffffL));
        int canvasWidth = 0;
        int canvasHeight = 0;
        int loops = 0;
        boolean alpha = false;
        boolean animated = false;
        List<Frame> frames = new ArrayList<>();
        for (int pos = 12; pos + 8 <= end; ) {
            int size = le32(d, pos + 4);
            int payload = pos + 8;
            if (size < 0 || payload + size > end) {
                break;
            }
            if (isFourCC(d, pos, "VP8X") && size >= 10) {
                alpha = (d[payload] & 0x10) != 0;
                animated = (d[payload] & 0x02) != 0;
                canvasWidth = le24(d, payload + 4) + 1;
                canvasHeight = le24(d, payload + 7) + 1;
            } else if (isFourCC(d, pos, "ANIM") && size >= 6) {
                loops = (d[payload + 4] & 0xff) | (d[payload + 5] & 0xff) << 8;
            } else if (isFourCC(d, pos, "ANMF") && size >= 16) {
                int flags = d[payload + 15];
                frames.add(new Frame(le24(d, payload) * 2, le24(d, payload + 3) * 2,
                        le24(d, payload + 6) + 1, le24(d, payload + 9) + 1, le24(d, payload + 12),
                        (flags & 0x02) == 0, (flags & 0x01) != 0, payload + 16, size - 16));
            }
            pos = payload + even(size);
        }
        if (!animated || frames.isEmpty() || canvasWidth <= 0 || canvasHeight <= 0) {
            return null;
        }
        return new FrameSequence(d, canvasWidth, canvasHeight, loops, !alpha, frames);
    }

    private static boolean isFourCC(byte[] d, int pos, String fourCC) {
        if (pos + 4 > d.length) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            if (d[pos + i] != fourCC.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static int even(int size) {
        return size + (size & 1);
    }

    private static int le24(byte[] d, int pos) {
        return (d[pos] & 0xff) | (d[pos + 1] & 0xff) << 8 | (d[pos + 2] & 0xff) << 16;
    }

    private static int le32(byte[] d, int pos) {
        return le24(d, pos) | (d[pos + 3] & 0xff) << 24;
    }

    private static void writeLe(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >>> (8 * i)) & 0xff);
        }
    }
}
