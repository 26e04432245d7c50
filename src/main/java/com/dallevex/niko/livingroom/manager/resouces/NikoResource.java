/*
 * Keeps a local folder of downloadable resources in step with a server-side list of file names and
 * MD5 values, and serves the stored files as animation paths or bitmaps. checkResource runs on an
 * IO thread: it creates the folders, asks the subclass for the saved local list and the server
 * list, deletes local files the server no longer lists, and hands each missing or changed entry to
 * the manager's downloader after removing its old copy. Subclasses supply both lists and may hook
 * onFolderReady. Archive names (.zip or .rar) are treated as extracted folders named like the
 * archive without its extension.
 */
package com.dallevex.niko.livingroom.manager.resouces;

import android.graphics.Bitmap;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.common.utils.NinePatchUtils;
import com.dallevex.niko.livingroom.bean.GiftAnimationEffectPath;
import com.dallevex.niko.livingroom.bean.GiftEffectResourceMd5List;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.utils.RxJava2DebugUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract class NikoResource {
    /**
     * Decoded bitmaps keyed by resource name. Soft references let the runtime reclaim them under
     * memory pressure, after which getResourceBitmap decodes the file again.
     */
    private Map<String, SoftReference<Bitmap>> mResourceBitmapMap = new HashMap<>();

    /**
     * All three come from the constructor argument, and checkResource creates imageFolder and
     * animFolder before any list is loaded.
     */
    String resourcePath, imageFolder, animFolder;

    public NikoResource(String asPath) {
        resourcePath = asPath;
        imageFolder = resourcePath + File.separator + "images";
        animFolder = resourcePath + File.separator + "animations";
    }

    protected void checkResource() {
        // The whole sync runs on Schedulers.io because both list calls and the downloads may
        // block. The subscriber ignores items, so only failures are observed, and any exception
        // ends the stream, skipping the remaining downloads.
        Observable.just(resourcePath)
                .map(s -> {
                    ensureFolder(imageFolder, animFolder);
                    // Java evaluates arguments left to right, so the local list is read before
                    // requestResourceList runs. A null result becomes an empty list, so
                    // fromIterable emits nothing.
                    return ensureNonull(
                            checkResources(loadLocalResourceList(), requestResourceList())
                    );
                })
                .flatMap(data -> Observable.fromIterable(data))
                .map(data -> download(data))
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {

                }, e -> {
                    if (RxJava2DebugUtil.isEnabled()) {
                        KLog.error("NikoResource", RxJava2Debug.getEnhancedStackTrace(e));
                    } else {
                        KLog.error("NikoResource", e);
                    }
                });
    }

    abstract GiftEffectResourceMd5List loadLocalResourceList();

    abstract GiftEffectResourceMd5List requestResourceList();

    private void ensureFolder(String... asFolders) {
        for (String lsF : asFolders) {
            File lFolder = new File(lsF);
            if (!lFolder.exists()) {
                lFolder.mkdirs();
            }
        }

        // Runs on the IO thread after the folders exist, so subclasses can populate them before
        // the lists are compared.
        onFolderReady();
    }

    protected void onFolderReady(){}

    /**
     * 生成非空列表
     */
    private <T> List<T> ensureNonull(List<T> atArray) {
        return atArray == null ? new ArrayList<>() : atArray;
    }

    /**
     * 校验资源： 本地资源是否存在服务器资源列表里面（文件名是否存在，md5是否存在），如果md5不一样，去远程服务器进行个下载， 返回需要更新的列表
     */
    private List<GiftEffectResourceMd5List.Data> checkResources(GiftEffectResourceMd5List local, GiftEffectResourceMd5List server) {
        // Stays null when neither list has data, and checkResource turns that into an empty list.
        List<GiftEffectResourceMd5List.Data> lNeedUpdate = null;

        // With no usable local list, every server entry is downloaded.
        if (local == null || local.data == null) {
            lNeedUpdate = server == null ? null : server.data;
        } else {
            /**
             * 本地有，但是服务器已经取消或修改的,删除
             */
            for (Iterator<GiftEffectResourceMd5List.Data> literator = local.data.iterator(); literator.hasNext(); ) {
                GiftEffectResourceMd5List.Data next = literator.next();

                // Matching relies on Data.equals. When there is no server list, every local entry
                // is removed from local.data and its file deleted.
                if (server == null || server.data == null || !server.data.contains(next)) {
                    literator.remove();
                    deleteResource(next.filename);
                }
            }

            /**
             * 服务器有，但是本地没资源或不相同， 需要更新
             */
            if (server != null && server.data != null) {
                for (Iterator<GiftEffectResourceMd5List.Data> literator = server.data.iterator(); literator.hasNext(); ) {
                    GiftEffectResourceMd5List.Data next = literator.next();

                    // An entry is skipped only when it is known locally, its file or extracted
                    // folder is present, and both MD5 values match. Removing it changes
                    // server.data, which then becomes the result.
                    if (local.data.contains(next) && resourceExists(next.filename) && next.md5.equals(local.data.get(local.data.indexOf(next)).md5)) {
                        literator.remove();
                    }
                }

                lNeedUpdate = server.data;
            }
        }

        if (lNeedUpdate != null) {
            // Drops duplicate entries by Data.equals and hashCode. The resulting order follows the
            // HashSet, not the server list.
            Set<GiftEffectResourceMd5List.Data> lSet = new HashSet<>();

            for (GiftEffectResourceMd5List.Data lData : lNeedUpdate) {
                lSet.add(lData);
            }

            lNeedUpdate = new ArrayList<>(lSet);
        }

        return lNeedUpdate;
    }

    public GiftAnimationEffectPath getGiftAnimationEffectPath(String resourceName) {
        if (!resourceExists(resourceName))
            return null;

        GiftAnimationEffectPath result = new GiftAnimationEffectPath();
        String resourcePath = getResourcePath(resourceName);
        // Strips the extension: for a path /x/foo.zip, the result is /x/foo/images and
        // /x/foo/data.json inside the extracted folder.
        String lsFolder = resourcePath.substring(0, resourcePath.lastIndexOf("."));
        result.imagesFolder = lsFolder + File.separator + "images";
        result.json = lsFolder + File.separator + "data.json";
        return result;
    }

    public Bitmap getResourceBitmap(String resourceName) {
        String resourcePath = getResourcePath(resourceName);
        Bitmap lBitmap = null;
        // A cached entry whose referent was cleared yields null and falls through to decoding.
        if (mResourceBitmapMap.containsKey(resourceName)) {
            SoftReference<Bitmap> bitmapReference = mResourceBitmapMap.get(resourceName);
            lBitmap = bitmapReference == null ? null : bitmapReference.get();
        }
        if (lBitmap == null && !CommonUtil.isEmpty(resourcePath) && new File(resourcePath).exists()) {
            try {
                // Decoding failures are printed and leave the result null, so callers get null for
                // unreadable files.
                lBitmap = NinePatchUtils.decodeFromFile(resourcePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (lBitmap != null) {
            // Stored again even after a cache hit, replacing the reference with a fresh one to the
            // same bitmap.
            mResourceBitmapMap.put(resourceName, new SoftReference<>(lBitmap));
        }
        return lBitmap;
    }

    public static boolean isZip(String asFileName) {
        // Names ending in .rar take the same folder-based path as .zip names in resourceExists and
        // deleteResource.
        return asFileName.endsWith(".zip") || asFileName.endsWith(".rar");
    }
    /**
     * 获取文件路径名
     * @param resourceName
     * @return
     */
    protected String getResourcePath(String resourceName) {
        return GiftResourceUtil.getResourcePath(resourceName);
    }

    /**
     * 获取本地资源文件是否存在
     *
     * @param resourceName
     * @return
     */
    protected boolean resourceExists(String resourceName) {
        String lsPath = getResourcePath(resourceName);
        // For archives the extracted folder must exist, not the archive itself: /x/foo.zip counts
        // as present when /x/foo exists.
        return isZip(resourceName) ? FileUtil.isDirExists(lsPath.substring(0, lsPath.lastIndexOf("."))) : FileUtil.isFileExists(lsPath);
    }

    /**
     * 删除资源
     */
    private void deleteResource(String resourceName) {
        String lsPath = getResourcePath(resourceName);
        if (isZip(resourceName)) {
            // For archive names this removes the extracted folder.
            FileUtil.delFolder(lsPath.substring(0, lsPath.lastIndexOf(".")));
        } else {
            FileUtil.deleteFile(lsPath);
        }
    }

    /**
     * 下载动画
     */
    private GiftEffectResourceMd5List.Data download(GiftEffectResourceMd5List.Data data) {
        // The old copy is deleted first so a changed resource does not sit beside stale files. The
        // transfer itself is handed to the manager's shared NikoDownloader.
        deleteResource(data.filename);
        NikoResourceManager.getInstance().download(data, getResourcePath(data.filename));
        return data;
    }
}
