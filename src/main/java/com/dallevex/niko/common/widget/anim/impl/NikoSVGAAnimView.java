/*
 * Plays SVGA animations from an asset folder, a local file or a remote address, in a view the SVGA
 * player library supplies, behind the shared IAnimView interface. Callers set a source with
 * setFilePath or setAssetsPath, then call play. play decodes the source through the shared
 * SVGAParser, and once parsing completes it sizes the view and starts from the first frame. When a
 * remote source has no local copy yet, play registers a TimeoutDownloadCompleteListener; that
 * listener calls play again on completion, or falls back on timeout or failure. Player callbacks
 * become NikoAnimViewListener events, and images collected by setUpdateBitmap are applied to each
 * animation started.
 */
package com.dallevex.niko.common.widget.anim.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.common.widget.anim.IAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;
import com.dallevex.niko.common.widget.anim.TimeoutDownloadCompleteListener;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;

import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.compress.utils.IOUtils;
import org.jetbrains.annotations.NotNull;

public class NikoSVGAAnimView extends SVGAImageView implements IAnimView {

    private final String TAG = "NikoSVGAAnimView";

    /**
     * True when mFilePath names an asset folder, and false for a file path or remote address; each
     * setter overwrites both fields together.
     */
    private boolean isAssets;

    private String mFilePath;

    /**
     * Receives start, end and repeat events; release clears it, after which player callbacks
     * report nothing.
     */
    private NikoAnimViewListener mListener;

    /**
     * Pending download watcher for a source not yet on disk; it is non-null only between play
     * starting a download and that watcher being released.
     */
    private TimeoutDownloadCompleteListener mTimeoutDownloadCompleteListener;

    /**
     * Download timeout settings, stored by setDownloadTimeout and read only when play creates a
     * new download watcher, so a change does not affect a download already waiting.
     */
    private boolean isSetTimeout;

    private long mTimeout;

    /**
     * Images that replace the animation's own, by key, in each animation played here.
     */
    private final SVGADynamicEntity mDynamicEntity = new SVGADynamicEntity();

    public NikoSVGAAnimView(Context context) {
        this(context, null);
    }

    public NikoSVGAAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoSVGAAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Bridges player callbacks to the listener; each callback checks mListener because release
        // can clear it while the player still holds this callback.
        setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {
                // Start is reported when the player steps to frame index 0.
                if(mListener != null && i == 0) {
                    LogUtils.i("onAnimationStart ");
                    mListener.OnAnimStart();
                }
            }

            @Override
            public void onFinished() {
                LogUtils.i("onAnimationEnd");
                if(mListener != null) {
                    mListener.onAnimEnd();
                }
            }

            @Override
            public void onRepeat() {
                if(mListener != null){
                    mListener.onAnimRepeat();
                }
            }

            @Override
            public void onPause() {

            }

        });
        // Leaves the freshly built view idle until play supplies an animation.
        stopAnimation();
    }

    @Override
    public void setLoop(boolean loop) {
        // In the SVGA player a loop count of 0 repeats endlessly and 1 plays once.
        setLoops(loop ? 0 : 1);
    }

    @Override
    public void setFilePath(String filePath) {
        LogUtils.i(filePath);
        isAssets = false;
        this.mFilePath = filePath;
        // Releasing and dropping the old watcher before the path changes means this view no longer
        // holds callbacks tied to the previous source.
        if(mTimeoutDownloadCompleteListener != null){
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
    }

    @Override
    public void setAssetsPath(String filePath) {
        LogUtils.i(filePath);
        this.mFilePath = filePath;
        isAssets = true;
        if(mTimeoutDownloadCompleteListener != null){
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
    }

    @Override
    public void play() {
        // A hidden view ignores play entirely; nothing is queued, so the caller must call play
        // again once the view is visible.
        if(getVisibility() != View.VISIBLE) {
            return;
        }
        LogUtils.i("play");
        // Stops the current animation so the new decode replaces it instead of overlapping.
        if(isRunning()) {
            stopAnimation();
        }

        String localPath = mFilePath;

        if(isAssets) {
            // 去掉末尾的 '/'
            if(localPath.endsWith("/")) {
                localPath = localPath.substring(0, localPath.length() - 1);
            }
            setAnimFromFolder(localPath, true);
        } else {
            // Remote addresses are mapped to the local path where their downloaded copy is checked
            // for; plain local paths are used as given.
            if(localPath.startsWith("http://") || localPath.startsWith("https://")) {
                localPath = GiftResourceUtil.getResourcePath(localPath);
            }

            if(FileUtil.isFileExists(localPath)) {
                // 避免地址后面有 '/'
                if(localPath.endsWith("/")) {
                    localPath = localPath.substring(0, localPath.length() - 1);
                }
                setAnimFromFolder(localPath, false);
            } else {
                if (mTimeoutDownloadCompleteListener != null) {
                    mTimeoutDownloadCompleteListener.release();
                }
                // Built with the original mFilePath, not the mapped local path, and with the
                // timeout settings current at this call.
                mTimeoutDownloadCompleteListener = new TimeoutDownloadCompleteListener(mFilePath, isSetTimeout, mTimeout) {
                    @Override
                    public void onTimeout() {
                        final ViewParent vp = NikoSVGAAnimView.this.getParent();
                        // Fallback order: a NikoAnimView parent shows its default image animation;
                        // otherwise the listener is told the animation ended, so the caller is not
                        // left waiting.
                        if (vp instanceof NikoAnimView) {
                            ((NikoAnimView) vp).playDefaultImageAnim();
                        } else if (mListener != null) {
                            mListener.onAnimEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        KLog.info(TAG, "download complete!");
                        // Re-enters play, which now finds the downloaded file and decodes it.
                        NikoSVGAAnimView.this.play();
                    }

                    @Override
                    public void onFail() {
                        KLog.error(TAG, "download fail!");
                        final ViewParent vp = NikoSVGAAnimView.this.getParent();
                        if (vp instanceof NikoAnimView) {
                            ((NikoAnimView) vp).playDefaultImageAnim();
                        } else if (mListener != null) {
                            mListener.onAnimEnd();
                        }
                    }
                };
                // Registration starts the wait; until then none of the callbacks above can fire.
                mTimeoutDownloadCompleteListener.addListener();
            }
        }
    }

    @Override
    public void setListener(NikoAnimViewListener listener) {
        mListener = listener;
    }

    @Override
    public void pause() {
        this.pauseAnimation();
    }

    @Override
    public void cancel() {
        if(mTimeoutDownloadCompleteListener != null){
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        this.stopAnimation();
    }

    @Override
    public void release() {
        if(mTimeoutDownloadCompleteListener != null){
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        this.stopAnimation();
        mListener = null;
    }

    @Override
    public boolean isRunning() {
        return this.isAnimating();
    }

    @Override
    public void setUpdateBitmap(String imageKey, Bitmap bitmap) {
        mDynamicEntity.setDynamicImage(bitmap, imageKey);
    }

    @Override
    public void setProgress(float progress) {
        this.stepToPercentage(progress, true);
    }

    /**
     * Asset paths go to the assets decoder, and anything else is opened as a file stream; a
     * failure to open is logged only, and no listener event follows.
     */
    private void setAnimFromFolder(final String path, boolean isAssets) {
        if(isAssets) {
            setAnimFromFromAssets(path);
        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(path);
                setAnimFromInputStream(fis, path);
            } catch (Exception e) {
                IOUtils.closeQuietly(fis);
                KLog.error(TAG, e);
            }
        }
    }

    private void setAnimFromInputStream(InputStream stream, final String path) {
        // Decoding is asynchronous, and startAnim runs only in onComplete; on error nothing is
        // played and the listener is not notified.
        SVGAParser.Companion.shareParser().decodeFromInputStream(stream, path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                startAnim(svgaVideoEntity);
            }

            @Override
            public void onError() {
                KLog.error(TAG, "SVGA is error");
            }
        }, true);
    }

    private void setAnimFromFromAssets(String path) {
        SVGAParser.Companion.shareParser().decodeFromAssets(path, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                startAnim(svgaVideoEntity);
            }

            @Override
            public void onError() {
                KLog.error(TAG, "SVGA is error");
            }
        });
    }

    /**
     * Fills in whichever view dimension is 0 from the animation's aspect ratio before playback.
     * Example: width 300, height 0 and video 750×1334 give height ceil(1334 × 300 / 750) =
     * ceil(533.6) = 534. When both are 0, the view takes the video's own size, rounded up.
     */
    private void startAnim(final SVGAVideoEntity svgaVideoEntity) {

        final ViewGroup.LayoutParams params = getLayoutParams();

        if(getWidth() > 0) {
            if(getHeight() == 0) {
                final SVGARect videoSize = svgaVideoEntity.getVideoSize();
                params.height = (int)Math.ceil(videoSize.getHeight() * getWidth() / videoSize.getWidth());
                setLayoutParams(params);
            }
        } else if(getHeight() > 0) {
            if(getWidth() == 0) {
                final SVGARect videoSize = svgaVideoEntity.getVideoSize();
                params.width = (int)Math.ceil(videoSize.getWidth() * getHeight() / videoSize.getHeight());
                setLayoutParams(params);
            }
        } else {
            if(getWidth() == 0 && getHeight() == 0) {
                final SVGARect videoSize = svgaVideoEntity.getVideoSize();
                params.width = (int)Math.ceil(videoSize.getWidth());
                params.height = (int)Math.ceil(videoSize.getHeight());
                setLayoutParams(params);
            }
        }

        // The dynamic entity carries the images set through setUpdateBitmap, so those replacements
        // apply to this animation.
        setVideoItem(svgaVideoEntity, mDynamicEntity);
        // Jumps to the first frame and starts playing.
        stepToFrame(0, true);
    }

    /**
     * Any requested alpha is ignored; the view is always drawn fully opaque.
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(1f);
    }

    @Override
    public void setDownloadTimeout(boolean isSetTimeout, long timeout) {
        this.isSetTimeout = isSetTimeout;
        this.mTimeout = timeout;
    }
}
