/*
 * Keeps one process-wide caching proxy server, built lazily from the application context on its
 * first request. It can also delete the "video-cache" folder under the app's external cache
 * directory, or under the internal one when no external directory is available.
 */
package com.dallevex.niko.videolist.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

/**
 * The one caching proxy that the video screens play through.
 */
public class ProxyVideoCacheManager {

    private static final String CACHE_DIR = "video-cache";

    private static HttpProxyCacheServer sProxy;

    /**
     * Synchronized so that two first calls at once still build only one server; the application
     * context keeps the static field from holding an Activity.
     */
    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sProxy == null) {
            sProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sProxy;
    }

    /**
     * Deletes the cached videos.
     */
    public static void clearAllCache(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        deleteFiles(new File(base, CACHE_DIR));
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * directory that still has entries; a null or missing path counts as success.
     */
    private static boolean deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        return file.delete();
    }
}
