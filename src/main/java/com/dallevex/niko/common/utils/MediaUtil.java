/*
 * Builds a MediaInfo for a local file. getMediaInfo guesses the type from the file name, reads
 * video facts through readVideo with MediaMetadataRetriever, and reads picture facts by decoding
 * only the bounds. parseInt turns metadata text into numbers. The list form runs the single-file
 * form for each path on the io scheduler, without covers.
 */
package com.dallevex.niko.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.BitmapUtil;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.Md5Util;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the size, rotation and length of local pictures and videos.
 */
public class MediaUtil {

    private static final String TAG = "MediaUtil";

    /**
     * A picture or video on the device. duration is in seconds (0 for pictures); videoCoverPath
     * is the first frame saved as a picture, when asked for.
     */
    public static class MediaInfo {
        public String mediaPath;
        public int width;
        public int height;
        public int rotation;
        public long duration;
        public String videoCoverPath;
    }

    /**
     * Reads the file's facts; for a video the first frame is saved as its cover when createCover
     * is set.
     */
    public static MediaInfo getMediaInfo(String path, boolean createCover) {
        MediaInfo info = new MediaInfo();
        info.mediaPath = path;
        // An empty path or a missing file gives an info holding only the path, with every number 0
        // and no cover.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return info;
        }
        // The type comes from the name's extension alone; an unknown extension gives null and so
        // falls to the picture branch.
        String mime = URLConnection.guessContentTypeFromName(path);
        if (mime != null && mime.startsWith("video")) {
            readVideo(info, createCover);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            info.width = options.outWidth;
            info.height = options.outHeight;
            info.rotation = BitmapUtil.getOrientation(path);
        }
        return info;
    }

    private static void readVideo(MediaInfo info, boolean createCover) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(info.mediaPath);
            info.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Metadata duration is in milliseconds, and integer division drops the remainder: 2500
            // becomes 2, and a clip under a second becomes 0.
            info.duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            if (createCover) {
                Bitmap frame = retriever.getFrameAtTime(0);
                if (frame != null) {
                    // The cover name comes from the MD5 of the media path, so reading the same
                    // video again writes over the same cover file in the cache directory.
                    String coverPath = new File(FileUtil.getCacheDir(), Md5Util.MD5(info.mediaPath) + "_cover.jpg").getAbsolutePath();
                    if (BitmapUtil.saveBitmap(coverPath, frame, false)) {
                        info.videoCoverPath = coverPath;
                    }
                    // The frame is recycled whether or not saving worked; videoCoverPath stays
                    // null when saving fails.
                    frame.recycle();
                }
            }
        } catch (Exception e) {
            // Fields read before a failure keep their values, and the rest stay 0.
            KLog.error(TAG, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
                // nothing more to free
            }
        }
    }

    /**
     * Null, empty or non-numeric text gives 0; surrounding spaces are trimmed, so " 1080 " gives
     * 1080.
     */
    private static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Reads each file's facts off the main thread, in order. */
    public static Observable<List<MediaInfo>> getMediaInfo(final List<String> paths) {
        return Observable.fromCallable(new Callable<List<MediaInfo>>() {
            @Override
            public List<MediaInfo> call() {
                // A null list gives an empty list; otherwise there is one entry per path,
                // duplicates included, in the list's order.
                List<MediaInfo> infos = new ArrayList<>();
                if (paths != null) {
                    for (String path : paths) {
                        infos.add(getMediaInfo(path, false));
                    }
                }
                return infos;
            }
        }).subscribeOn(Schedulers.io());
    }
}
