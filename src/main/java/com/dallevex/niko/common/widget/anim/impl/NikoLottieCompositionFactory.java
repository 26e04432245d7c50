/*
 * Builds a Lottie composition from a zip archive, read either from a file path or from app assets.
 * The archive is streamed once: each .json entry is parsed as the composition, and each .png or
 * .webp entry is decoded into a bitmap keyed by its bare file name. The bitmaps are then attached
 * to the composition's image assets, with replacements supplied by asset id taking precedence. The
 * result fails if any image asset is still left without a bitmap.
 */
package com.dallevex.niko.common.widget.anim.impl;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.parser.LottieCompositionMoshiParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.base.utils.BitmapUtil;

import huya.com.libcommon.CommonApplication;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okio.Okio;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.utils.IOUtils;

final class NikoLottieCompositionFactory {

    private NikoLottieCompositionFactory() {
    }

    /**
     * Any parse exception is logged and yields null, so the caller's null check is the only
     * failure signal.
     */
    @SuppressLint("RestrictedApi")
    @Nullable
    private static LottieComposition fromJson(@NonNull InputStream inputStream) {
        LottieComposition composition = null;
        try {
            // The stream is not closed here, because the zip stream must stay open to advance to
            // later entries.
            composition = LottieCompositionMoshiParser.parse(JsonReader.of(Okio.buffer(Okio.source(inputStream))));
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return composition;
    }

    @SuppressLint("RestrictedApi")
    public static LottieTask<LottieComposition> fromZip(final String filePath, final boolean isAssets, final Map<String, Bitmap> updateBitmapMap) {
        // The work runs inside a LottieTask, which delivers the result to the listeners added on
        // the returned task.
        return new LottieTask<>(() -> fromZipSync(filePath, isAssets, updateBitmapMap));
    }

    @WorkerThread
    private static LottieResult<LottieComposition> fromZipSync(String filePaht, boolean isAssets, final Map<String, Bitmap> updateBitmapMap) {
        LogUtils.i("isAssets:" + isAssets + " zipfile:" + filePaht);
        // Keyed by file name without directories, so two entries with the same name in different
        // folders leave only the later bitmap.
        Map<String, Bitmap> imageMap = new HashMap<>();
        ZipArchiveInputStream zipInputStream = null;
        LottieComposition composition = null;
        try {
            if (isAssets) {
                AssetManager asset = CommonApplication.getContext().getAssets();
                zipInputStream = new ZipArchiveInputStream(asset.open(filePaht));
            } else {
                zipInputStream = new ZipArchiveInputStream(new BufferedInputStream(new FileInputStream(filePaht)));
            }
            ZipArchiveEntry entry;
            // Reads from zipInputStream return only the current entry's bytes until the next
            // getNextZipEntry call.
            while ((entry = zipInputStream.getNextZipEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                String file = entry.getName();
                // Entries under the "__MACOSX" metadata folder are skipped, so their copies of
                // images and JSON are never read.
                if (file.startsWith("__MACOSX")) {
                    continue;
                }
                int index = entry.getName().lastIndexOf("/");
                // Only the last path segment is kept: "gift/images/img_0.png" gives "img_0.png".
                String fileName = index != -1 ? file.substring(index + 1) : file;
                LogUtils.i("filePath:%s\nfileName:%s", file, fileName);
                if (fileName.endsWith(".json")) {
                    // Each JSON entry overwrites composition, so with several JSON files the last
                    // one wins, even when it fails to parse and returns null.
                    composition = fromJson(zipInputStream);
                } else if (fileName.endsWith(".png") || fileName.endsWith(".webp")) {
                    Bitmap bitmap = BitmapFactory.decodeStream(zipInputStream);
                    imageMap.put(fileName, bitmap);
                }
            }
        } catch (IOException e) {
            // An I/O error aborts with a failed result; the finally block closes the stream on
            // every path.
            return new LottieResult<>(e);
        } finally {
            IOUtils.closeQuietly(zipInputStream);
        }

        if (composition == null) {
            return new LottieResult<>(new IllegalArgumentException("Unable to parse composition"));
        }

        for (Map.Entry<String, Bitmap> e : imageMap.entrySet()) {
            LottieImageAsset lottieImage = findImageAssetForFileName(composition, e.getKey());
            if (lottieImage != null) {
                Bitmap bitmap = null;
                // A replacement stored under the asset's id overrides the zip image. If that
                // replacement is null, the asset stays without a bitmap and the final check fails.
                if (updateBitmapMap != null && updateBitmapMap.containsKey(lottieImage.getId())) {
                    bitmap = updateBitmapMap.get(lottieImage.getId());
                } else {
                    bitmap = e.getValue();
                }

                if (bitmap != null) {
                    LogUtils.i("id:%s, fileName:%s", lottieImage.getId(), lottieImage.getFileName());
                    // Bitmaps are resized to the width and height the composition declares for the
                    // asset.
                    lottieImage.setBitmap(BitmapUtil.resizeBitmapIfNeeded(bitmap, lottieImage.getWidth(), lottieImage.getHeight()));
                }
            }
        }

        // Replacements for assets whose image file is not in the zip
        if (updateBitmapMap != null) {
            // This covers assets whose file was missing from the zip or skipped above; bitmaps
            // already set are not replaced.
            for (LottieImageAsset lottieImage : composition.getImages().values()) {
                Bitmap bitmap = updateBitmapMap.get(lottieImage.getId());
                if (lottieImage.getBitmap() == null && bitmap != null) {
                    LogUtils.i("id:%s, fileName:%s", lottieImage.getId(), lottieImage.getFileName());
                    lottieImage.setBitmap(BitmapUtil.resizeBitmapIfNeeded(bitmap, lottieImage.getWidth(), lottieImage.getHeight()));
                }
            }
        }

        // Every image asset of the composition must have a bitmap by now
        for (Map.Entry<String, LottieImageAsset> entry : composition.getImages().entrySet()) {
            if (entry.getValue().getBitmap() == null) {
                // A single asset without a bitmap fails the whole task, naming that asset's file.
                return new LottieResult<>(new IllegalStateException("There is no image for " + entry.getValue().getFileName()));
            }
        }

        return new LottieResult<>(composition);
    }

    /**
     * Linear scan for an exact file name match; with no match it returns null, and the zip image
     * is left unused.
     */
    private static LottieImageAsset findImageAssetForFileName(LottieComposition composition, String fileName) {
        for (LottieImageAsset asset : composition.getImages().values()) {
            if (asset.getFileName().equals(fileName)) {
                return asset;
            }
        }
        return null;
    }
}
