/*
 * Keeps the gift-effect files cached on the device in step with a server list of file names and
 * MD5 hashes. init, on a background thread, creates the image and animation folders, unpacks the
 * bundled default animations and loads the last known list, then follows connectivity: losing the
 * network releases the downloader, and regaining it runs checkDownload. checkDownload fetches the
 * server list and either downloads all of it or lets checkUpdate delete stale files and queue
 * missing or changed ones. The fetched list then replaces mLocalResourceMd5List and is written to
 * the database, and tryGetLowQualityDataPath reads that list to pick low-quality files on low-end
 * devices.
 */
package com.dallevex.niko.livingroom.manager.gift;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.livingroom.bean.GiftEffectResourceMd5List;
import com.dallevex.niko.livingroom.manager.gift.download.NikoResourceDownloadManager;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libdatabase.bean.GiftEffectResourceBean;
import huya.com.libdatabase.manager.DataBaseManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class GiftEffectResourceMgr {
    private static final String TAG = GiftEffectResourceMgr.class.getCanonicalName();
    /**
     * volatile so that the unlocked first check in getInstance sees a fully built instance.
     */
    private volatile static GiftEffectResourceMgr mInstance;
    private final LivingRoomModelImpl mLivingRoomModel = new LivingRoomModelImpl();

    /**
     * Last known list, from the database, the legacy JSON file or the latest server response; null
     * when no source yields a list.
     */
    private GiftEffectResourceMd5List mLocalResourceMd5List;

    /**
     * Kept so that a new list request can cancel one still in flight.
     */
    private Disposable mRequestDisposable;

    private GiftEffectResourceMgr() {
    }

    public void init() {
        ThreadUtils.runOnOtherThread(new Runnable() {
            @Override
            public void run() {

                createFolder(Constant.IMAGE_FOLDER_PATH);
                createFolder(Constant.ANIMATION_FOLDER_PATH);
                //copy default animation anim file to sdcard
                GiftResourceUtil.copyDefaultAnimationFile();
                mLocalResourceMd5List = getLocalResourceList();
                // Availability is reduced to a boolean and passed through distinctUntilChanged, so
                // only real transitions reach the handler, which runs on the io scheduler because
                // it does database and download work.
                NetworkManager.getNetworkTypePublishSubject().map(i -> NetworkManager.isNetworkAvailable(CommonApplication.getContext()))
                        .distinctUntilChanged().observeOn(Schedulers.io()).subscribe(isNetworkAvailable -> {
                    LogUtils.i("isNetworkAvailable:" + isNetworkAvailable + " , " + "Thread:" + Thread.currentThread().getName());
                    if (!isNetworkAvailable) {
                        NikoResourceDownloadManager.getInstance().release();
                    } else {
                        NikoResourceDownloadManager.getInstance().init();
                        checkDownload();
                    }
                }, e -> KLog.error(TAG, e));
            }
        });

    }

    private void createFolder(String folderPath) {
        File f = new File(folderPath);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    public void checkDownload() {
        // A running download ends the check early, so a network change during a download does not
        // start a second fetch.
        if (NikoResourceDownloadManager.getInstance().isDownloading()) {
            return;
        }
        // Reloaded from the database, so the comparison uses what was last saved rather than an
        // earlier copy.
        mLocalResourceMd5List = getLocalResourceList();
        if (mLocalResourceMd5List == null) {
            requestLastResource(true);
        } else {
            requestLastResource(false);
        }
    }

    private void requestLastResource(boolean isDirectDownload) {

        // Disposing the previous request means only the latest response updates the stored list.
        if (mRequestDisposable != null && !mRequestDisposable.isDisposed()) {
            mRequestDisposable.dispose();
        }

        mRequestDisposable = mLivingRoomModel.
                getGiftEffectMd5List(new Consumer<GiftEffectResourceMd5List>() {
                    @Override
                    public void accept(GiftEffectResourceMd5List giftEffectResourceMd5List) throws Exception {
                        LogUtils.i("isDirectDownload:" + isDirectDownload);
                        // A missing local list means there is nothing to compare against, so every
                        // server entry is downloaded.
                        if (isDirectDownload) {
                            download(giftEffectResourceMd5List.data);
                        } else {
                            checkUpdate(giftEffectResourceMd5List);
                        }
                        // This has to come after checkUpdate, which reads the old list; assigning
                        // it first would compare the server list with itself and nothing would be
                        // deleted or queued.
                        mLocalResourceMd5List = giftEffectResourceMd5List;
                        // The database write uses insert-or-replace, so rows for dropped entries
                        // are removed separately by checkUpdate.
                        saveLocalJson(giftEffectResourceMd5List);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                });
    }

    private void checkUpdate(GiftEffectResourceMd5List resourceList) {
        List<GiftEffectResourceMd5List.Data> updateList = new ArrayList<>();//下载
        List<GiftEffectResourceMd5List.Data> deleteLocalList = new ArrayList<>();//删除

        // With no local list, both result lists stay empty and nothing is deleted or downloaded.
        if (mLocalResourceMd5List != null && mLocalResourceMd5List.data != null) {
            Iterator<GiftEffectResourceMd5List.Data> it = mLocalResourceMd5List.data.iterator();
            while (it.hasNext()) {
                // Entries the server list no longer contains, as decided by Data equality, leave
                // the local list and lose both their normal and low-quality files, so the map
                // below holds only surviving entries.
                GiftEffectResourceMd5List.Data data = it.next();
                //找出本地需要删除的
                if (!resourceList.data.contains(data)) {
                    deleteLocalList.add(data);
                    it.remove();
                    GiftResourceUtil.deleteResource(data.filename);
                    GiftResourceUtil.deleteResource(data.low_filename);
                }
            }

            // The key is the file this device actually uses. For example, on a low-end device an
            // entry with filename a.svga and low_filename a_low.svga is stored under a_low.svga
            // with low_md5.
            Map<String, String> localDataMap = new HashMap<>(mLocalResourceMd5List.data.size());
            for (GiftEffectResourceMd5List.Data localData : mLocalResourceMd5List.data) {
                if (GiftResourceUtil.isLowLevelDevice() && !TextUtils.isEmpty(localData.low_filename))
                    localDataMap.put(localData.low_filename, localData.low_md5);
                else
                    localDataMap.put(localData.filename, localData.md5);
            }

            // Each server entry picks the same variant as the map. It is skipped only when the
            // file exists on disk and its stored MD5 equals the server's. A missing file is queued
            // even when the hashes match, and an existing file is queued when the server hash has
            // changed.
            for (GiftEffectResourceMd5List.Data data : resourceList.data) {
                String validFilename = data.filename;
                String validMd5 = data.md5;
                if (GiftResourceUtil.isLowLevelDevice() && !TextUtils.isEmpty(data.low_filename)) {
                    validFilename = data.low_filename;
                    validMd5 = data.low_md5;
                }

                String localMd5 = localDataMap.get(validFilename);
                if (GiftResourceUtil.isResourceExist(validFilename)
                        && TextUtils.equals(localMd5, validMd5)) {  //md5 match, no download needed
                    continue;
                }

                // A server list that repeats an entry still queues it once.
                if (!updateList.contains(data)) {
                    updateList.add(data);
                }
            }
        }
        KLog.info("deleteLocalList is " + deleteLocalList.size() + ",updateList is " + updateList.size());
        // Database rows for stale entries are removed before the new downloads start.
        deleteLocalResourceList(deleteLocalList);
        download(updateList);
    }

    /**
     * A null or empty list starts nothing; otherwise the downloader is initialised before execute
     * is called.
     */
    private void download(List<GiftEffectResourceMd5List.Data> data) {
        if (data != null && !data.isEmpty()) {
            NikoResourceDownloadManager.getInstance().init();//初始化
            NikoResourceDownloadManager.getInstance().execute(data, true);//执行下载
        }
    }


    /**
     * Double-checked locking: the lock is only taken while no instance exists yet.
     */
    public static GiftEffectResourceMgr getInstance() {
        if (mInstance == null) {
            synchronized (GiftEffectResourceMgr.class) {
                if (mInstance == null) {
                    mInstance = new GiftEffectResourceMgr();
                }
            }
        }
        return mInstance;
    }

    /**
     * Synchronized on the instance, so database writes, deletes and reads in this class do not
     * interleave. An empty list writes nothing and leaves the existing rows in place.
     */
    private synchronized void saveLocalJson(GiftEffectResourceMd5List resourceList) {
        if (resourceList == null || FP.empty(resourceList.data)) {
            KLog.info("saveLocalJson is empty!");
            return;
        }
        List<GiftEffectResourceBean> list = new ArrayList<>();
        for (GiftEffectResourceMd5List.Data data : resourceList.data) {
            GiftEffectResourceBean bean = new GiftEffectResourceBean();
            bean.md5 = data.md5;
            bean.filename = data.filename;
            bean.lowFileName = data.low_filename;
            bean.lowMd5 = data.low_md5;
            list.add(bean);
        }
        try {
            KLog.info("saveLocalJson size is " + list.size());
            // Database failures are logged and swallowed, so the in-memory list can be ahead of
            // what is stored.
            DataBaseManager.getInstance().getDaoSession().getGiftEffectResourceBeanDao().insertOrReplaceInTx(list);
        } catch (Exception e) {
            KLog.error(e.getMessage());
        }
    }

    /**
     * Builds beans with the same four fields as saveLocalJson and deletes their rows in one
     * transaction; an empty list is a no-op.
     */
    private synchronized void deleteLocalResourceList(List<GiftEffectResourceMd5List.Data> resources) {
        if (FP.empty(resources)) {
            KLog.info("deleteLocalResourceList is empty!");
            return;
        }
        List<GiftEffectResourceBean> list = new ArrayList<>();
        for (GiftEffectResourceMd5List.Data data : resources) {
            GiftEffectResourceBean bean = new GiftEffectResourceBean();
            bean.md5 = data.md5;
            bean.filename = data.filename;
            bean.lowFileName = data.low_filename;
            bean.lowMd5 = data.low_md5;
            list.add(bean);
        }

        try {
            KLog.info("deleteLocalResourceList size is " + list.size());
            DataBaseManager.getInstance().getDaoSession().getGiftEffectResourceBeanDao().deleteInTx(list);
        } catch (Exception e) {
            KLog.error(e.getMessage());
        }
    }

    @Nullable
    public String tryGetLowQualityDataPath(@Nullable String normalDataPath) {
        if (GiftResourceUtil.isLowLevelDevice() && !TextUtils.isEmpty(normalDataPath)) {
            if (mLocalResourceMd5List != null) {
                String validNormalDataPath = normalDataPath.replaceFirst("https?://", "");
                Iterator<GiftEffectResourceMd5List.Data> it = mLocalResourceMd5List.data.iterator();
                while (it.hasNext()) {
                    GiftEffectResourceMd5List.Data data = it.next();
                    // Entries without both a normal and a low-quality name cannot supply a
                    // replacement.
                    if (TextUtils.isEmpty(data.filename) || TextUtils.isEmpty(data.low_filename)) {
                        continue;
                    }

                    String validOrigin = data.filename.replaceFirst("https?://", "");
                    if (!validOrigin.equals(validNormalDataPath)) {
                        continue;
                    }

                    String resPath = data.low_filename;
                    LogUtils.e("TestLowQuality =================warning=================");
                    LogUtils.e("TestLowQuality tryGetLowQualityDataPath!!!");
                    LogUtils.e("TestLowQuality origin path:" + normalDataPath + "\n" +
                            "low quality path:" + resPath);
                    // The stored low_filename is returned as is, scheme included, and the search
                    // stops at the first match.
                    normalDataPath = resPath;
                    break;
                }
            }
        }
        return normalDataPath;
    }

    /**
     * The database comes first. If it yields no rows, the legacy JSON file is parsed and its
     * entries are saved, so later calls read them from the database. The result is null when the
     * database is empty and the file is absent or unreadable.
     */
    private synchronized GiftEffectResourceMd5List getLocalResourceList() {

        GiftEffectResourceMd5List result = new GiftEffectResourceMd5List();
        result.data = new ArrayList<>();

        List<GiftEffectResourceBean> list = null;
        try {
            // On a database error the list stays null, so the code falls through to the JSON file.
            list = DataBaseManager.getInstance().getDaoSession().getGiftEffectResourceBeanDao().loadAll();
            KLog.info("getLocalResourceList size is " + list.size());
        } catch (Exception e) {
            KLog.error(e.getMessage());
        }

        if (list != null && list.size() > 0) { //有数据库获取到数据
            for (GiftEffectResourceBean bean : list) {
                GiftEffectResourceMd5List.Data d = new GiftEffectResourceMd5List.Data();
                d.filename = bean.filename;
                d.md5 = bean.md5;
                d.low_filename = bean.lowFileName;
                d.low_md5 = bean.lowMd5;
                result.data.add(d);
            }
        }

        if (result.data.size() == 0) { //如果数据库获取不到数据,使用老方案获取并保存;
            result = oldGetLocalResourceList();
            if (result != null && result.data != null && result.data.size() > 0) {
                saveLocalJson(result);
            }
        }

        return result;
    }


    /**
     * Parses the file at Constant.RES_LIST_JSON_PATH as UTF-8 JSON. It returns null when the file
     * is absent or anything is thrown, and the streams are closed in every case.
     */
    private GiftEffectResourceMd5List oldGetLocalResourceList() {
        File file = new File(Constant.RES_LIST_JSON_PATH);
        if (file.exists()) {
            Source src = null;
            BufferedSource buffer = null;
            try {
                src = Okio.source(file);
                buffer = Okio.buffer(src);
                GiftEffectResourceMd5List resourceList = GsonUtil.fromJson(buffer.readString(Charset.forName("UTF-8")), GiftEffectResourceMd5List.class);
                return resourceList;
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                FileUtil.closeIO(buffer);
                FileUtil.closeIO(src);
            }
        }
        return null;
    }
}
