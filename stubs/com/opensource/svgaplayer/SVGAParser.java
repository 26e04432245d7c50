/*
 * Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer), which no registry serves:
 * decodes SVGA files on a background thread and answers on the main thread. Both forms of the file
 * are read: 2.x (a zlib-deflated protobuf MovieEntity, or a zip holding it as movie.binary) and
 * 1.x (a zip holding movie.spec, JSON, and the images as <key>.png). Of each frame it keeps what
 * SVGAImageView draws: each sprite's image, opacity, layout and transform (not vector shapes,
 * clip paths, mattes or audio). Nothing is cached.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.SVGARect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final SVGAParser shared = new SVGAParser();

        private Companion() {
        }

        public SVGAParser shareParser() {
            return shared;
        }
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Decodes the asset {@code name}; fails when init has not been given a Context. */
    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        final Context appContext = context;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (appContext == null) {
                    answer(null, callback);
                    return;
                }
                InputStream in = null;
                try {
                    in = appContext.getAssets().open(name);
                    answer(decode(readAll(in)), callback);
                } catch (IOException | JSONException | RuntimeException e) {
                    answer(null, callback);
                } finally {
                    closeQuietly(in);
                }
            }
        });
    }

    /** Decodes a stream; {@code cacheKey} names it (nothing is cached here). */
    public void decodeFromInputStream(final InputStream inputStream, String cacheKey, final ParseCompletion callback,
                                      final boolean closeInputStream) {
        // cacheKey is ignored, so each call decodes the stream again, unlike SVGAPlayer, which can
        // store the decoded file in its cache under that key.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    answer(decode(readAll(inputStream)), callback);
                } catch (IOException | JSONException | RuntimeException e) {
                    answer(null, callback);
                } finally {
                    if (closeInputStream) {
                        closeQuietly(inputStream);
                    }
                }
            }
        });
    }

    private void answer(final SVGAVideoEntity entity, final ParseCompletion callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }

    static SVGAVideoEntity decode(byte[] data) throws IOException, JSONException {
        boolean zip = data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4;
        if (!zip) {
            return decodeProto(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
        }
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                String name = entry.getName();
                if (!entry.isDirectory() && !name.contains("..")) {
                    entries.put(name.substring(name.lastIndexOf('/') + 1), readAll(in));
                }
            }
        }
        if (entries.containsKey("movie.binary")) {
            return decodeProto(entries.get("movie.binary"));
        }
        byte[] spec = entries.get("movie.spec");
        if (spec == null) {
            throw new IOException("neither movie.binary nor movie.spec in the SVGA file");
        }
        return decodeSpec(new JSONObject(new String(spec, UTF_8)), entries);
    }

    // ---- 2.x: protobuf MovieEntity {1 version, 2 params, 3 images (map), 4 sprites} ----

    private static SVGAVideoEntity decodeProto(byte[] movie) throws IOException {
        float width = 0;
        float height = 0;
        int fps = 20;
        int frames = 0;
        Map<String, Bitmap> images = new HashMap<>();
        List<SVGAVideoEntity.Sprite> sprites = new ArrayList<>();
        ProtoReader reader = new ProtoReader(movie, 0, movie.length);
        while (reader.hasMore()) {
            int tag = reader.readTag();
            switch (tag >>> 3) {
                case 2: { // MovieParams {1 viewBoxWidth, 2 viewBoxHeight, 3 fps, 4 frames}
                    ProtoReader params = reader.readMessage();
                    while (params.hasMore()) {
                        int t = params.readTag();
                        switch (t >>> 3) {
                            case 1: width = params.readFloat(); break;
                            case 2: height = params.readFloat(); break;
                            case 3: fps = (int) params.readVarint(); break;
                            case 4: frames = (int) params.readVarint(); break;
                            default: params.skip(t);
                        }
                    }
                    break;
                }
                case 3: { // map entry {1 key, 2 value (image bytes)}
                    ProtoReader entry = reader.readMessage();
                    String key = null;
                    byte[] value = null;
                    while (entry.hasMore()) {
                        int t = entry.readTag();
                        if (t >>> 3 == 1) {
                            key = new String(entry.readBytes(), UTF_8);
                        } else if (t >>> 3 == 2) {
                            value = entry.readBytes();
                        } else {
                            entry.skip(t);
                        }
                    }
                    putImage(images, key, value);
                    break;
                }
                case 4:
                    sprites.add(readSprite(reader.readMessage()));
                    break;
                default:
                    reader.skip(tag);
            }
        }
        return new SVGAVideoEntity(new SVGARect(width, height), fps, frames, images, sprites);
    }

    /** SpriteEntity {1 imageKey, 2 frames}. */
    private static SVGAVideoEntity.Sprite readSprite(ProtoReader sprite) throws IOException {
        String imageKey = null;
        List<SVGAVideoEntity.Frame> frames = new ArrayList<>();
        while (sprite.hasMore()) {
            int t = sprite.readTag();
            if (t >>> 3 == 1) {
                imageKey = new String(sprite.readBytes(), UTF_8);
            } else if (t >>> 3 == 2) {
                frames.add(readFrame(sprite.readMessage()));
            } else {
                sprite.skip(t);
            }
        }
        return new SVGAVideoEntity.Sprite(imageKey, frames);
    }

    /** FrameEntity {1 alpha, 2 layout {x, y, width, height}, 3 transform {a, b, c, d, tx, ty}}. */
    private static SVGAVideoEntity.Frame readFrame(ProtoReader frame) throws IOException {
        float alpha = 0;
        float[] layout = new float[4];
        float[] transform = {1, 0, 0, 1, 0, 0};
        while (frame.hasMore()) {
            int t = frame.readTag();
            int field = t >>> 3;
            if (field == 1) {
                alpha = frame.readFloat();
            } else if (field == 2 || field == 3) {
                float[] into = field == 2 ? layout : transform;
                if (field == 3) {
                    // fields left out of a transform are 0, as protobuf defaults are
                    java.util.Arrays.fill(into, 0);
                }
                ProtoReader values = frame.readMessage();
                while (values.hasMore()) {
                    int vt = values.readTag();
                    int index = (vt >>> 3) - 1;
                    if ((vt & 7) == 5 && index >= 0 && index < into.length) {
                        into[index] = values.readFloat();
                    } else {
                        values.skip(vt);
                    }
                }
            } else {
                frame.skip(t);
            }
        }
        return frame(alpha, layout, transform);
    }

    // ---- 1.x: movie.spec {movie {viewBox {width, height}, fps, frames}, images {key: file}, sprites} ----

    private static SVGAVideoEntity decodeSpec(JSONObject spec, Map<String, byte[]> files) {
        JSONObject movie = spec.optJSONObject("movie");
        JSONObject viewBox = movie != null ? movie.optJSONObject("viewBox") : null;
        double width = viewBox != null ? viewBox.optDouble("width", 0) : 0;
        double height = viewBox != null ? viewBox.optDouble("height", 0) : 0;
        int fps = movie != null ? movie.optInt("fps", 20) : 20;
        int frameCount = movie != null ? movie.optInt("frames", 0) : 0;

        Map<String, Bitmap> images = new HashMap<>();
        JSONObject imageFiles = spec.optJSONObject("images");
        if (imageFiles != null) {
            for (Iterator<String> keys = imageFiles.keys(); keys.hasNext(); ) {
                String key = keys.next();
                String file = imageFiles.optString(key);
                byte[] bytes = files.get(file + ".png");
                putImage(images, key, bytes != null ? bytes : files.get(file));
            }
        }

        List<SVGAVideoEntity.Sprite> sprites = new ArrayList<>();
        JSONArray spriteArray = spec.optJSONArray("sprites");
        for (int i = 0; spriteArray != null && i < spriteArray.length(); i++) {
            JSONObject sprite = spriteArray.optJSONObject(i);
            if (sprite == null) {
                continue;
            }
            List<SVGAVideoEntity.Frame> frames = new ArrayList<>();
            JSONArray frameArray = sprite.optJSONArray("frames");
            for (int f = 0; frameArray != null && f < frameArray.length(); f++) {
                JSONObject frame = frameArray.optJSONObject(f);
                if (frame == null) {
                    frames.add(frame(0, new float[4], new float[]{1, 0, 0, 1, 0, 0}));
                    continue;
                }
                JSONObject layout = frame.optJSONObject("layout");
                JSONObject transform = frame.optJSONObject("transform");
                frames.add(frame((float) frame.optDouble("alpha", 0),
                        layout == null ? new float[4] : new float[]{
                                (float) layout.optDouble("x", 0), (float) layout.optDouble("y", 0),
                                (float) layout.optDouble("width", 0), (float) layout.optDouble("height", 0)},
                        transform == null ? new float[]{1, 0, 0, 1, 0, 0} : new float[]{
                                (float) transform.optDouble("a", 1), (float) transform.optDouble("b", 0),
                                (float) transform.optDouble("c", 0), (float) transform.optDouble("d", 1),
                                (float) transform.optDouble("tx", 0), (float) transform.optDouble("ty", 0)}));
            }
            sprites.add(new SVGAVideoEntity.Sprite(sprite.optString("imageKey", null), frames));
        }
        return new SVGAVideoEntity(new SVGARect(width, height), fps, frameCount, images, sprites);
    }

    // ---- helpers ----

    private static SVGAVideoEntity.Frame frame(float alpha, float[] layout, float[] t) {
        Matrix matrix = new Matrix();
        // the affine transform (a b c d tx ty) maps (x, y) to (a*x + c*y + tx, b*x + d*y + ty)
        matrix.setValues(new float[]{t[0], t[2], t[4], t[1], t[3], t[5], 0, 0, 1});
        return new SVGAVideoEntity.Frame(alpha,
                new RectF(layout[0], layout[1], layout[0] + layout[2], layout[1] + layout[3]), matrix);
    }

    private static void putImage(Map<String, Bitmap> images, String key, byte[] bytes) {
        if (key == null || bytes == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null) {
            images.put(key, bitmap);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that won't close
            }
        }
    }

    /** Reads protobuf wire format: varints, 32-bit floats and length-delimited fields. */
    private static final class ProtoReader {
        private final byte[] buf;
        private int pos;
        private final int end;

        ProtoReader(byte[] buf, int offset, int length) {
            this.buf = buf;
            this.pos = offset;
            this.end = offset + length;
        }

        boolean hasMore() {
            return pos < end;
        }

        int readTag() throws IOException {
            return (int) readVarint();
        }

        long readVarint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = buf[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IOException("malformed varint");
        }

        float readFloat() throws IOException {
            if (pos + 4 > end) {
                throw new IOException("truncated float");
            }
            int bits = (buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16 | (buf[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(bits);
        }

        ProtoReader readMessage() throws IOException {
            int length = (int) readVarint();
            if (length < 0 || length > end - pos) {
                throw new IOException("truncated message");
            }
            ProtoReader message = new ProtoReader(buf, pos, length);
            pos += length;
            return message;
        }

        byte[] readBytes() throws IOException {
            int length = (int) readVarint();
            if (length < 0 || pos + length > end) {
                throw new IOException("truncated bytes");
            }
            byte[] bytes = java.util.Arrays.copyOfRange(buf, pos, pos + length);
            pos += length;
            return bytes;
        }

        void skip(int tag) throws IOException {
            switch (tag & 7) {
                case 0: readVarint(); break;
                case 1: pos += 8; break;
                case 2: pos += (int) readVarint(); break;
                case 5: pos += 4; break;
                default: throw new IOException("unsupported wire type " + (tag & 7));
            }
        }
    }
}
