/*
 * Fetches the live room bonus animation list from the server and makes sure each animation is on
 * disk, downloading and unpacking it when missing. The instance holds one single-thread executor
 * on which every download pipeline is subscribed, and an animation folder under the app files
 * directory that the constructor creates. Each request goes through buildDownloadDisposable: check
 * url and md5, reuse an existing file or folder or else download through ConfigUpdateService, then
 * map to the images folder and data.json paths that reach the caller's onNext on the main thread.
 * Files are named by the animation's md5, so equal md5 values share one path.
 */
package com.dallevex.niko.livingroom.manager.resouces;

import android.text.TextUtils;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomBonusCartoon;
import com.duowan.Show.QueryLiveRoomBonusCartoonReq;
import com.duowan.Show.QueryLiveRoomBonusCartoonRsp;
import com.duowan.ark.util.IOUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.common.config.serviceapi.api.ConfigUpdateService;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.livingroom.bean.GiftAnimationEffectPath;
import com.dallevex.niko.livingroom.serviceapi.api.NikoLivingRoomBurstService;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class NikoLivingRoomBurstResourceManager {
    private static final String TAG = "NikoLivingRoomBurstResourceManager";
    /**
     * One worker thread: buildDownloadDisposable subscribes every pipeline on it, so their
     * existence checks run one after another.
     */
    private static final int MAX_THREAD_COUNT = 1;
    private static Singleton<NikoLivingRoomBurstResourceManager, Void> sResourceManager = new Singleton<NikoLivingRoomBurstResourceManager, Void>() {
        @Override
        protected NikoLivingRoomBurstResourceManager newInstance(Void param) {
            return new NikoLivingRoomBurstResourceManager();
        }
    };
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(MAX_THREAD_COUNT);
    /**
     * Archive animations are saved and unpacked here; svga, webp and mp4 files go to
     * Constant.ANIMATION_FOLDER_PATH instead (see getResourcePath).
     */
    private static final String PATH_ANIMATION = NiMoApplication.getContext().getFilesDir().getAbsolutePath()
            + File.separator + "activity" + File.separator + "animation";

    private ConfigUpdateService mConfigUpdateService;

    /**
     * Creates the animation folder up front so it exists before any download is written under it.
     */
    private NikoLivingRoomBurstResourceManager() {
        ensureFolder(PATH_ANIMATION);
    }

    /**
     * Asks the server for the room's bonus animations and preloads each one. Request building, the
     * network call and the result handler all run on the io scheduler. The list is used only when
     * iStatus is 1 and it is non-empty. Each entry loads with no time limit, and its result or
     * error is only logged.
     */
    public void queryLiveRoomBonusCartoon() {
        // Starts from a placeholder item so the request is built inside the chain, on the
        // subscribing io thread.
        Observable.just("")
                .map(new Function<String, QueryLiveRoomBonusCartoonReq>() {
                    @Override
                    public QueryLiveRoomBonusCartoonReq apply(String s) throws Exception {
                        QueryLiveRoomBonusCartoonReq request = new QueryLiveRoomBonusCartoonReq();
                        request.tId = UdbUtil.createRequestUserId();
                        return request;
                    }
                })
                .flatMap(new Function<QueryLiveRoomBonusCartoonReq, ObservableSource<QueryLiveRoomBonusCartoonRsp>>() {
                    @Override
                    public ObservableSource<QueryLiveRoomBonusCartoonRsp> apply(QueryLiveRoomBonusCartoonReq queryLiveRoomBonusCartoonReq) throws Exception {
                        return RetrofitManager.getInstance().get(NikoLivingRoomBurstService.class)
                                .queryLiveRoomBonusCartoon(queryLiveRoomBonusCartoonReq);
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<QueryLiveRoomBonusCartoonRsp>() {
                    @Override
                    public void accept(QueryLiveRoomBonusCartoonRsp queryLiveRoomBonusCartoonRsp) throws Exception {
                        if (queryLiveRoomBonusCartoonRsp.iStatus == 1 && queryLiveRoomBonusCartoonRsp.vLiveRoomBonusCartoonList != null && queryLiveRoomBonusCartoonRsp.vLiveRoomBonusCartoonList.size() > 0) {
                            for (LiveRoomBonusCartoon liveRoomBonusCartoon : queryLiveRoomBonusCartoonRsp.vLiveRoomBonusCartoonList) {
                                KLog.info("md5 is " + liveRoomBonusCartoon.sCartoonUrlMd5 + ",url is " + liveRoomBonusCartoon.sCartoonUrl);
                                // Each call starts its own pipeline, subscribed on the single
                                // worker thread.
                                loadLottieAnimationResource(liveRoomBonusCartoon, 0,
                                        giftAnimationEffectPath -> KLog.info("query burst LiveRoomBonusCartoon giftAnimationEffectPath json is " + giftAnimationEffectPath),
                                        e -> KLog.error(e.getMessage()));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                });
    }

    /**
     * Returns the instance supplied by sResourceManager, whose newInstance builds it with the
     * private constructor.
     */
    public static NikoLivingRoomBurstResourceManager getInstance() {
        return sResourceManager.getInstance();
    }

    /**
     * 装载lottie动画资源
     *
     * @param liveRoomBonusCartoon    礼物动画配置
     * @param timeLimited        超时时间 (单位:分钟) 0 :不限
     * @param onNext             下载成功回调
     * @param onError            下载失败回调
     */
    public Disposable loadLottieAnimationResource(LiveRoomBonusCartoon liveRoomBonusCartoon, int timeLimited, Consumer<GiftAnimationEffectPath> onNext, Consumer<Throwable> onError) {
        // Disposing the returned Disposable stops the pipeline, and its callbacks are then no
        // longer delivered.
        return buildDownloadDisposable(liveRoomBonusCartoon, timeLimited, onNext, onError);
    }

    /**
     * 判断动画资源文件是否存在
     */
    private boolean isResourceExist(LiveRoomBonusCartoon liveRoomBonusCartoon) {
        String resourcePath = getResourcePath(liveRoomBonusCartoon);
        // For archives, existence means the unpacked folder (the path without its extension) is
        // present, since the archive is deleted after unzipping; other kinds need the file itself.
        if (isZipFile(liveRoomBonusCartoon.sCartoonUrl)) {
            String saveDir = resourcePath.substring(0, resourcePath.lastIndexOf("."));
            return FileUtil.isDirExists(saveDir);
        } else
            return FileUtil.isFileExists(resourcePath);
    }


    /**
     * 获取礼物动画配置文件路径。
     * @return 礼物动画配置文件路径。
     */
    private GiftAnimationEffectPath getGiftAnimationEffectPath(LiveRoomBonusCartoon liveRoomBonusCartoon) {
        // Paths are derived, not checked: "<PATH_ANIMATION>/abc.zip" gives the folder
        // "<PATH_ANIMATION>/abc", hence "<PATH_ANIMATION>/abc/images" and
        // "<PATH_ANIMATION>/abc/data.json". The cut is at the last dot of the whole path.
        GiftAnimationEffectPath giftAnimationEffectPath = new GiftAnimationEffectPath();
        String resourcePath = getResourcePath(liveRoomBonusCartoon);

        String giftAnimationEffectFolderPath = resourcePath.substring(0, resourcePath.lastIndexOf("."));
        // 礼物动画图片放在数据文件夹同级中
        String imagesFolderPath = giftAnimationEffectFolderPath + File.separator + "images";
        giftAnimationEffectPath.imagesFolder = imagesFolderPath;
        String jsonPath = giftAnimationEffectFolderPath + File.separator + "data.json";
        giftAnimationEffectPath.json = jsonPath;
        return giftAnimationEffectPath;
    }

    private void ensureFolder(String animationPath) {
        File file = new File(animationPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Picks the location by URL suffix and names the file after the md5: with md5 "abc", a ".svga"
     * URL becomes "<ANIMATION_FOLDER_PATH>/abc.svga" and a ".zip" URL becomes
     * "<PATH_ANIMATION>/abc.zip". Any other suffix gets no extension under PATH_ANIMATION. The
     * suffix checks are case-sensitive.
     */
    private String getResourcePath(LiveRoomBonusCartoon liveRoomBonusCartoon) {
        if (liveRoomBonusCartoon.sCartoonUrl.endsWith(".zip")) {
            return PATH_ANIMATION + File.separator + liveRoomBonusCartoon.sCartoonUrlMd5 + ".zip";
        } else if (liveRoomBonusCartoon.sCartoonUrl.endsWith(".svga")) {
            return Constant.ANIMATION_FOLDER_PATH + File.separator + liveRoomBonusCartoon.sCartoonUrlMd5 + ".svga";
        } else if (liveRoomBonusCartoon.sCartoonUrl.endsWith(".webp")) {
            return Constant.ANIMATION_FOLDER_PATH + File.separator + liveRoomBonusCartoon.sCartoonUrlMd5 + ".webp";
        } else if (liveRoomBonusCartoon.sCartoonUrl.endsWith(".mp4")) {
            return Constant.ANIMATION_FOLDER_PATH + File.separator + liveRoomBonusCartoon.sCartoonUrlMd5 + ".mp4";
        } else {
            return PATH_ANIMATION + File.separator + liveRoomBonusCartoon.sCartoonUrlMd5;
        }
    }

    /**
     * 删除文件
     *
     * @param liveRoomBonusCartoon 资源文件
     */
    private void deleteResource(LiveRoomBonusCartoon liveRoomBonusCartoon) {
        // Clears an earlier copy before a fresh download. For archives the unpacked folder is
        // removed; otherwise both a file and a folder at the path are deleted, whichever one
        // exists.
        String resourcePath = getResourcePath(liveRoomBonusCartoon);

        if (isZipFile(liveRoomBonusCartoon.sCartoonUrl)) {
            // zip 文件，删除压缩文件夹
            String saveDir = resourcePath.substring(0, resourcePath.lastIndexOf("."));
            FileUtil.delFolder(saveDir);
        } else {
            FileUtil.deleteFile(resourcePath);
            FileUtil.delFolder(resourcePath);
        }
    }

    /**
     * Treats URLs ending in .zip or .rar as archives that unpack into a folder; the check is
     * case-sensitive.
     */
    private static boolean isZipFile(String url) {
        return url.endsWith(".zip") || url.endsWith(".rar");
    }

    private Disposable buildDownloadDisposable(LiveRoomBonusCartoon liveRoomBonusCartoon, int timeLimited, Consumer<GiftAnimationEffectPath> onNext, Consumer<Throwable> onError) {
        // The service is created on first use and reused by later downloads.
        if (mConfigUpdateService == null)
            mConfigUpdateService = RetrofitManager.getInstance().get(ConfigUpdateService.class);
        return Observable.just(liveRoomBonusCartoon)
                .flatMap(new Function<LiveRoomBonusCartoon, ObservableSource<LiveRoomBonusCartoon>>() {
                    @Override
                    public ObservableSource<LiveRoomBonusCartoon> apply(LiveRoomBonusCartoon bonusCartoon) throws Exception {
                        // An empty url or md5 stops the chain; RxJava turns the null returned from
                        // this function into a NullPointerException sent to onError.
                        if (TextUtils.isEmpty(bonusCartoon.sCartoonUrl)) {
                            KLog.error("url is null");
                            return null;
                        }
                        if (TextUtils.isEmpty(bonusCartoon.sCartoonUrlMd5)) {
                            KLog.error("md5 is null");
                            return null;
                        }

                        // Already on disk: skip the network and go straight to building the paths.
                        if (isResourceExist(bonusCartoon)) {
                            KLog.info(bonusCartoon.sCartoonUrl + " is exist");
                            return Observable.just(bonusCartoon);
                        }

                        return buildDownloadObservable(bonusCartoon, timeLimited);
                    }
                })
                .flatMap(new Function<LiveRoomBonusCartoon, ObservableSource<GiftAnimationEffectPath>>() {
                    @Override
                    public ObservableSource<GiftAnimationEffectPath> apply(LiveRoomBonusCartoon bonusCartoon) throws Exception {
                        // Reached for both cached and freshly downloaded items; returns paths
                        // only, whatever the file type.
                        return Observable.just(getGiftAnimationEffectPath(bonusCartoon));
                    }
                })
                .subscribeOn(Schedulers.from(mThreadPool))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * Downloads one animation and stores it. The zip function runs once the body arrives and
     * returns the cartoon on success, or null on any failure, which RxJava reports downstream as a
     * NullPointerException. A timeLimited above 0 adds a timeout in minutes on the io scheduler: 2
     * fails with a TimeoutException if no body arrives within two minutes, while 0 or less waits
     * without limit.
     */
    private Observable<LiveRoomBonusCartoon> buildDownloadObservable(LiveRoomBonusCartoon liveRoomBonusCartoon, int timeLimited) {
        Observable<ResponseBody> download = mConfigUpdateService.download(liveRoomBonusCartoon.sCartoonUrl);
        return Observable.zip(timeLimited > 0 ? download.timeout(timeLimited, TimeUnit.MINUTES, Schedulers.io()) : download, Observable.just(liveRoomBonusCartoon), (body, dc) -> {
            KLog.info(dc.sCartoonUrl + " start download");
            InputStream stream = null;
            String url = dc.sCartoonUrl;
            String savePath = null;

            // Checked again though the caller already checked; a null here also ends in onError.
            if (TextUtils.isEmpty(url)) {
                KLog.error("url is null");
                return null;
            }

            try {
                stream = body.byteStream();
                KLog.info(String.format("%s , size:%s", url, String.valueOf(body.contentLength())));

                savePath = getResourcePath(dc);
                // Removes any stale file or unpacked folder at the target before writing.
                deleteResource(dc);

                // A false result counts as a failed write, and the finally block then deletes
                // whatever reached savePath.
                boolean isSuccess = FileUtil.writeFileSdcard(stream, savePath);

                if (!isSuccess) {
                    KLog.error("write file Failed! savePath=" + savePath);
                    return null;
                }

                KLog.info(dc.sCartoonUrl + " end download");


                // Archives are unzipped next to savePath and the archive is then deleted; the
                // unpacked folder is what isResourceExist looks for.
                if (isZipFile(dc.sCartoonUrl)) {
                    // The Pair holds the success flag and, as logged below, the unzip location.
                    Pair<Boolean, String> pair = FileUtil.unZipFile2(savePath);
                    boolean isUnZipSuccess = pair.first;
                    if (!isUnZipSuccess) {
                        KLog.error("unzip file failed! savePath=" + savePath);
                        return null;
                    }
                    LogUtils.i("url=%s \npath=%s \nzipPath=%s \ndownload success!", url, savePath, pair.second);

                    FileUtil.deleteFile(savePath);
                } else {
                    LogUtils.i("url=%s \npath=%s \ndownload success!", url, savePath);
                    // Clearing savePath keeps the finally block from deleting the downloaded file;
                    // for archives it stays set, so the archive is removed even when unzipping
                    // fails.
                    savePath = null;
                }

            } catch (Exception e) {
                // Any exception, e.g. while reading the body, fails this item, and finally removes
                // the partial file.
                e.printStackTrace();
                KLog.error(TAG, e);
                KLog.warn(TAG, "%s , download Failed!", url);
                return null;
            } finally {
                // Runs on every exit once the try is entered: it closes the stream and, unless
                // savePath was cleared above, deletes the file at savePath.
                IOUtils.close(stream);
                if (!TextUtils.isEmpty(savePath)) {
                    FileUtil.deleteFile(savePath);
                }
            }

            return dc;
        });

    }

}
