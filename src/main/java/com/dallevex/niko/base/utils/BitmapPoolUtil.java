/*
 * Keeps bitmaps for reuse in three separate pools picked by index through getPool, each a map from
 * key to a soft reference so the garbage collector may clear entries under memory pressure.
 * Callers either look a bitmap up by key, which leaves it pooled, or take any bitmap of an exact
 * width and height, which removes it from the pool. enqueueBitmap keeps an existing live entry
 * unless the new bitmap is taller, while enqueueForceUpdateBitmap always replaces it. Lookups,
 * removals and inserts lock the pool instance.
 */
package com.dallevex.niko.base.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 复用缓存池
 */
public class BitmapPoolUtil {

    /**
     * Index of the first of the three pools in sPool, the one marked as default.
     */
    public static final int DEFAULT_POOL = 0;
    private static BitmapPoolUtil[] sPool = new BitmapPoolUtil[]{
            //默认
            new BitmapPoolUtil(),
            new BitmapPoolUtil(),
            new BitmapPoolUtil()
    };

    /**
     * Per-pool map; an entry whose bitmap was cleared stays until a size lookup, clearResource,
     * removeBitmap or an overwrite drops it.
     */
    private Map<String, SoftReference<Bitmap>> mPool = new HashMap<>();

    public synchronized Bitmap getBitmap(int w, int h) {
        SoftReference<Bitmap> bitmapReference;
        Bitmap bitmap;
        Iterator<SoftReference<Bitmap>> iterator = mPool.values().iterator();
        // Scans in HashMap order, so with several bitmaps of the same size, which one is returned
        // is unspecified; cleared references met along the way are pruned.
        while (iterator.hasNext()) {
            bitmapReference = iterator.next();
            //已经被回收了
            if (bitmapReference.get() == null) {
                iterator.remove();
                continue;
            }
            bitmap = bitmapReference.get();
            if (bitmap.getWidth() == w && bitmap.getHeight() == h) {
                // Removing the match keeps the same bitmap from being handed to a second caller.
                iterator.remove();
                return bitmap;
            }
        }
        return null;
    }

    public synchronized Bitmap getBitmap(String key, int w, int h) {
        SoftReference<Bitmap> bitmapReference = mPool.get(key);
        Bitmap bitmap = null;
        if (bitmapReference != null) {
            bitmap = bitmapReference.get();
        }
        // Unlike the size-only lookup, this leaves the bitmap in the pool and rejects recycled
        // ones.
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() == w && bitmap.getHeight() == h) {
            return bitmap;
        }
        return null;
    }

    public synchronized Bitmap getBitmap(String key) {
        // Finds the entry by key equality, then returns its bitmap only if it is still referenced
        // and not recycled.
        for (Map.Entry<String, SoftReference<Bitmap>> entry : mPool.entrySet()) {
            String k = entry.getKey();
            if (k.equals(key)) {
                Bitmap v = mPool.get(k).get();
                if (v != null && !v.isRecycled()) {
                    return v;
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public void removeBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (this) {
            mPool.remove(key);
        }
    }

    public void enqueueBitmap(String key, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Bitmap oldBitmap = null;
        SoftReference<Bitmap> bitmapReference = null;
        synchronized (this) {
            for (int i = mPool.size() - 1; i >= 0; i--) {
                bitmapReference = mPool.get(i);
                if (bitmapReference == null || bitmapReference.get() != null) {
                    continue;
                }
                mPool.remove(i);
            }
            bitmapReference = mPool.get(key);
            if (bitmapReference != null) {
                oldBitmap = bitmapReference.get();
            }
            // An existing live bitmap is replaced only by a taller one; e.g. an old one 100 px
            // tall is kept when an 80 px one arrives and replaced by a 120 px one. A missing or
            // cleared entry is always replaced.
            if (oldBitmap != null) {
                //only replace large than old icon
                if (bitmap.getHeight() > oldBitmap.getHeight()) {
                    mPool.put(key, new SoftReference<>(bitmap));
                }
            } else {
                mPool.put(key, new SoftReference<>(bitmap));
            }
        }

    }

    /**
     * 直接更新策略
     */
    public void enqueueForceUpdateBitmap(String key, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        synchronized (this) {
            SoftReference<Bitmap> bitmapReference = null;
            for (int i = mPool.size() - 1; i >= 0; i--) {
                bitmapReference = mPool.get(i);
                if (bitmapReference == null || bitmapReference.get() != null) {
                    continue;
                }
                mPool.remove(i);
            }
            // Replaces any entry under key, regardless of size.
            mPool.put(key, new SoftReference<>(bitmap));
        }
    }

    /**
     * type must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static BitmapPoolUtil getPool(int type) {
        return sPool[type];
    }

    public void clearResource() {
        Bitmap bitmap;
        SoftReference<Bitmap> bitmapReference;
        Iterator<SoftReference<Bitmap>> iterator = mPool.values().iterator();
        while (iterator.hasNext()) {
            bitmapReference = iterator.next();
            //已经被回收了
            if (bitmapReference.get() == null) {
                iterator.remove();
                continue;
            }
            bitmap = bitmapReference.get();
            if (bitmap != null) {
                // Recycled bitmaps keep their map entries; the keyed lookups then return null for
                // them because they check isRecycled.
                bitmap.recycle();
            }
        }
    }
}
