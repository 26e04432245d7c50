/*
 * Plays a Lottie animation from a zip archive, an unpacked folder, an assets entry or a custom
 * JSON and image pair. play() resets its listeners and then picks a branch from mFilePath,
 * isAssets and mCustomPath. A zip that is missing on disk, with no unpacked folder next to it,
 * starts a download watcher whose completion calls play() again. A zip that exists is parsed on a
 * worker by NikoLottieCompositionFactory. Replacement bitmaps in mUpdateBitmapMap are shared by
 * the folder image delegate and the zip factory, so they must be stored before play().
 */
package com.dallevex.niko.common.widget.anim.impl;

import android.animation.Animator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.utils.IOUtils;
import com.dallevex.niko.base.utils.BitmapUtil;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.anim.IAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;
import com.dallevex.niko.common.widget.anim.NikoLottieCustonPath;
import com.dallevex.niko.common.widget.anim.TimeoutDownloadCompleteListener;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;

import huya.com.libcommon.widget.SimpleAnimatorListener;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class NikoLottieAnimView extends NiMoAnimationView implements IAnimView {
    private final String TAG = "NikoLottieAnimView";
    private NikoAnimViewListener mListener;
    private String mFilePath;//这里的filepath需要支持三种类型 文件夹，assets，以及压缩包三种类型
    private boolean isAssets;//这里需要留意下这里如果是存放在assets文件夹中
    /**
     * Pending download watcher, non-null only while a missing zip is awaited; every source setter,
     * pause, cancel and release release it, so a stale download can't restart play() on a new
     * source.
     */
    private TimeoutDownloadCompleteListener mTimeoutDownloadCompleteListener;
    /**
     * Copied into each new download watcher when it is created in play(), so setDownloadTimeout
     * only affects downloads started afterwards.
     */
    private boolean isSetTimeout;
    private long mTimeout;

    @Override
    public void setLoop(boolean looped) {
        // Zero repeats means a single pass; INFINITE repeats until cancelled.
        setRepeatCount(looped ? LottieDrawable.INFINITE : 0);
    }


    /**
     * Keyed by Lottie image asset id; cleared only by release(), so replacements survive across
     * plays and source changes.
     */
    private final Map<String, Bitmap> mUpdateBitmapMap = new HashMap<>();

    private NikoLottieCustonPath mCustomPath;

    public NikoLottieAnimView(Context context) {
        this(context, null);
    }

    public NikoLottieAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLottieAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setFilePath(String filePath) {
        LogUtils.i(filePath);
        isAssets = false;
        if (mTimeoutDownloadCompleteListener != null) {
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        // Clearing mCustomPath makes play() use this path rather than a previously set custom
        // pair.
        mFilePath = filePath;
        mCustomPath = null;
    }


    @Override
    public void setAssetsPath(String filePath) {
        LogUtils.i(filePath);
        if (mTimeoutDownloadCompleteListener != null) {
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        mFilePath = filePath;
        mCustomPath = null;
        isAssets = true;
    }

    public void setCustomPath(NikoLottieCustonPath path) {
        LogUtils.i(path);
        if (mTimeoutDownloadCompleteListener != null) {
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        // mFilePath is nulled so play() takes its empty-path branch and loads this pair.
        mCustomPath = path;
        mFilePath = null;
        isAssets = false;
    }

    @Override
    public void play() {
        LogUtils.i("play");
        if (isAnimating()) {
            cancelAnimation();
        }

        String filePath = mFilePath;
        //1.listener
        removeAllAnimatorListeners();
        addAnimatorListener(mAnimatorListener);
        //2.failure listener
        setFailureListener(mFailureListener);
        // Null or empty path: only the custom JSON and image pair can be played; with neither set,
        // play() just logs.
        if (TextUtils.isEmpty(filePath)) {
            if (mCustomPath != null) {
                setAnimFromJsonAndImage(mCustomPath.getJsonPath(), mCustomPath.getImageDirPath(), mCustomPath.isAssets());
                playAnimation();
            } else {
                KLog.error(TAG, "custom path is null!");
            }
            return;
        }
        //3.data
        if (GiftResourceUtil.isZipFile(filePath)) {//压缩包
            // A remote URL is mapped to its local resource path through GiftResourceUtil before
            // any existence check.
            if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
                filePath = GiftResourceUtil.getResourcePath(filePath);
            }
            // When the zip file is absent, the folder it unpacks to is tried: "/x/gift.zip" gives
            // "/x/gift". Assets zips skip this check and go straight to the factory.
            if (!isAssets && !FileUtil.isFileExists(filePath)) {
                String folderPath = filePath.substring(0, filePath.lastIndexOf("."));
                if (!FileUtil.isDirExists(folderPath)) { //压缩包不存在，需要重新下载
                    KLog.error(mFilePath + " is not exist，start download!");
                    if (mTimeoutDownloadCompleteListener != null) {
                        mTimeoutDownloadCompleteListener.release();
                    }
                    // The watcher is keyed by mFilePath, the path as set (possibly a URL), not by
                    // the local path derived above.
                    mTimeoutDownloadCompleteListener = new TimeoutDownloadCompleteListener(mFilePath, isSetTimeout, mTimeout) {
                        @Override
                        public void onTimeout() {
                            // On timeout a parent NikoAnimView shows its default image; otherwise
                            // the listener sees a plain end.
                            KLog.error(TAG, mFilePath + "TimeoutDownloadCompleteListener onTimeout");
                            ViewParent p = getParent();
                            if (p instanceof NikoAnimView) {
                                ((NikoAnimView) p).playDefaultImageAnim();
                            } else if (mListener != null) {
                                mListener.onAnimEnd();
                            }
                        }

                        @Override
                        public void onComplete() {
                            KLog.error(TAG, mFilePath + "TimeoutDownloadCompleteListener onComplete");
                            // Re-enters play(), which now finds the downloaded zip or its unpacked
                            // folder.
                            play();
                        }

                        @Override
                        public void onFail() {
                            KLog.error(TAG, "download fail!");
                            ViewParent p = getParent();
                            if (p instanceof NikoAnimView) {
                                ((NikoAnimView) p).playDefaultImageAnim();
                            } else if (mListener != null) {
                                mListener.onAnimEnd();
                            }
                        }
                    };
                    mTimeoutDownloadCompleteListener.addListener();
                    return;
                }
                // The zip is gone but its unpacked folder exists, so the folder is loaded
                // directly.
                setAnimFromFolder(folderPath, false);
                playAnimation();
            } else {


                // Parsing runs off the calling thread; only a successful composition is handled
                // here, with replacements from mUpdateBitmapMap already applied by the factory.
                NikoLottieCompositionFactory.fromZip(filePath, isAssets, mUpdateBitmapMap).addListener(composition -> {
                    if (composition != null) {
                        // Another animation may have started while the zip was parsed, so it is
                        // cancelled before the composition is swapped.
                        if (isAnimating()) {
                            cancelAnimation();
                        }

                        setComposition(composition);
                        playAnimation();
                    }
                });

            }
        } else if (isAssets) {
            // A trailing slash is dropped so "anim/" joins to "anim/data.json" rather than
            // "anim//data.json".
            if (filePath.endsWith("/")) {
                filePath = filePath.substring(0, filePath.length() - 1);
            }
            if (filePath.endsWith(".json")) {
                setAnimation(filePath);
            } else {//文件夹的话。。。
                setAnimFromFolder(filePath, true);
            }
            playAnimation();
        } else {
            // A local non-zip path must be a directory in the data.json plus images layout; single
            // local files are not loaded.
            if (FileUtil.isDirExists(filePath)) {
                if (filePath.endsWith("/")) {
                    filePath = filePath.substring(0, filePath.length() - 1);
                }
                setAnimFromFolder(filePath, false);
                playAnimation();
            } else {
                KLog.error("Unsupported Non-zip type! filepath:" + filePath);
            }
        }
    }

    /**
     * Expects data.json and an images subfolder: "/x/gift" gives "/x/gift/data.json" and
     * "/x/gift/images".
     */
    private void setAnimFromFolder(String filePath, boolean isAssets) {
        String imageDirPath = filePath + "/" + "images";
        filePath += "/" + "data.json";
        setAnimFromJsonAndImage(filePath, imageDirPath, isAssets);
    }

    private void setAnimFromJsonAndImage(String jsonPath, String imageDirPath, boolean isAssets) {
        if (isAssets) {
            setAnimation(jsonPath);
        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(jsonPath);
                // Lottie parses the JSON from this file stream; the images are supplied through
                // the delegate installed below.
                setAnimation(fis, null);
            } catch (Exception e) {
                IOUtils.closeSilent(fis);
                KLog.error(TAG, e);
            }
        }


        // For each image asset, resolves a bitmap in this order: a replacement stored under its
        // id, a bitmap already on the asset, then a decode of imageDirPath plus the asset file
        // name from assets or disk. Decoded and replacement bitmaps are resized to the asset's
        // declared size.
        setImageAssetDelegate(imageAsset -> {

            String id = imageAsset.getId();
            String fileName = imageAsset.getFileName();
            Bitmap bitmap = null;
            try {
                if (mUpdateBitmapMap.containsKey(id) && (bitmap = mUpdateBitmapMap.get(id)) != null) {
                    return BitmapUtil.resizeBitmapIfNeeded(bitmap, imageAsset.getWidth(), imageAsset.getHeight());
                }
                if (imageAsset.getBitmap() != null) {
                    return imageAsset.getBitmap();
                }
                if (isAssets) {
                    AssetManager assets = getContext().getAssets();
                    bitmap = BitmapFactory.decodeStream(assets.open(imageDirPath + "/" + fileName));
                    return BitmapUtil.resizeBitmapIfNeeded(bitmap, imageAsset.getWidth(), imageAsset.getHeight());
                } else {
                    bitmap = BitmapFactory.decodeFile(imageDirPath + "/" + fileName);
                    return BitmapUtil.resizeBitmapIfNeeded(bitmap, imageAsset.getWidth(), imageAsset.getHeight());
                }
            } catch (Exception | OutOfMemoryError e) {
                KLog.error(TAG, e);
            }
            return bitmap;
        });
    }

    @Override
    public void setListener(NikoAnimViewListener listener) {
        this.mListener = listener;
    }


    @Override
    public void pause() {
        // Dropping the watcher stops a finished download from calling play() while paused.
        if (mTimeoutDownloadCompleteListener != null) {
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        pauseAnimation();
    }

    @Override
    public void cancel() {
        if (mTimeoutDownloadCompleteListener != null) {
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        // Listeners are removed before cancelling, so the mAnimatorListener path doesn't also
        // fire; onAnimCancel is sent once, and only if a run was in progress.
        removeAllAnimatorListeners();
        if (isAnimating()) {
            cancelAnimation();
            if (mListener != null) {
                mListener.onAnimCancel();
            }
        }
    }

    @Override
    public void release() {
        if (mTimeoutDownloadCompleteListener != null) {
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        removeAllAnimatorListeners();
        if (isAnimating()) {
            cancelAnimation();
            if (mListener != null) {
                mListener.onAnimCancel();
            }
        }
        // After release the view needs setListener and any setUpdateBitmap calls again before
        // reuse.
        mListener = null;
        mUpdateBitmapMap.clear();
    }

    @Override
    public boolean isRunning() {
        return isAnimating();
    }

    /**
     * 需要在play前进行适配
     *
     * @param id
     * @param bitmap
     */
    @Override
    public void setUpdateBitmap(String id, Bitmap bitmap) {
        // The id is matched against LottieImageAsset.getId() both in the folder delegate and in
        // the zip factory.
        mUpdateBitmapMap.put(id, bitmap);
    }


    /**
     * Reports failures of loads made through this view's own setAnimation calls as onAnimError.
     */
    private final LottieListener<Throwable> mFailureListener = throwable -> {
        KLog.error(TAG, "onFailure", throwable);
        if (mListener != null) {
            mListener.onAnimError();
        }
    };


    @Override
    public void setDownloadTimeout(boolean isSetTimeout, long timeout) {
        this.isSetTimeout = isSetTimeout;
        this.mTimeout = timeout;
    }

    /**
     * Forwards Animator callbacks from the current Lottie run to mListener, null-checking it each
     * time because release() may clear it.
     */
    private final Animator.AnimatorListener mAnimatorListener = new SimpleAnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            LogUtils.i("onAnimationStart");
            if (mListener != null) {
                mListener.OnAnimStart();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            LogUtils.i("onAnimationEnd");
            if (mListener != null) {
                mListener.onAnimEnd();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            LogUtils.i("onAnimationCancel");
            // Cancel is forwarded only while isAnimating() still reports true at callback time.
            if (mListener != null && isAnimating()) {
                mListener.onAnimCancel();
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            LogUtils.i("onAnimationRepeat");
            if (mListener != null) {
                mListener.onAnimRepeat();
            }
        }
    };
}
