/*
 * Plays animated WebP images from assets or downloaded files in an ImageView, behind the IAnimView
 * interface. play either resumes a paused drawable or opens a fresh stream. A fresh stream is
 * decoded into a FrameSequence and shown through a FrameSequenceDrawable, whose frame bitmaps come
 * from Glide's bitmap pool. A source not yet on disk is handled by registering a
 * TimeoutDownloadCompleteListener; it calls play again once the download completes, or falls back
 * on timeout or failure. The isPause flag and mDrawable together decide whether play resumes or
 * restarts, and cancel and release destroy the drawable.
 */
package com.dallevex.niko.common.widget.anim.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.common.widget.anim.IAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;
import com.dallevex.niko.common.widget.anim.TimeoutDownloadCompleteListener;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NikoWebPAnimView extends AppCompatImageView implements IAnimView {

    private final static String TAG = "NikoWebPAnimView";

    /**
     * Current animation drawable, null when nothing is decoded; clearDrawable destroys and nulls
     * it before each new decode.
     */
    private FrameSequenceDrawable mDrawable;

	private float mAlpha;

    /**
     * Created once per view and shared by every drawable it decodes, so frame bitmaps are recycled
     * through Glide's pool.
     */
    private BitmapPoolProvider mBitmapPoolProvider;

    /**
     * Read only when a drawable is built, so changing it affects the next decode, not the one
     * already playing.
     */
    private boolean isLoop;

    private boolean isAssets;

    private String mFilePath;

    /**
     * True only after pause stopped an existing drawable, in which case play resumes that drawable
     * instead of reopening the source. Setting a new path, cancel and release all reset it.
     */
    private boolean isPause;

    private NikoAnimViewListener mListener;

    private TimeoutDownloadCompleteListener mTimeoutDownloadCompleteListener;

    private boolean isSetTimeout;

    private long mTimeout;

    /**
     * Turns the drawable's finished event into onAnimEnd; this one instance is attached to every
     * drawable built.
     */
    private final FrameSequenceDrawable.OnFinishedListener mOnFinishedListener = new FrameSequenceDrawable.OnFinishedListener() {
        @Override
        public void onFinished(FrameSequenceDrawable drawable) {
            KLog.info(TAG, "onFinished");
            if(mListener != null) {
                mListener.onAnimEnd();
            }
        }
    };

    public NikoWebPAnimView(Context context) {
        this(context, null);
    }

    public NikoWebPAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoWebPAnimView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        mBitmapPoolProvider = new BitmapPoolProvider(context);
    }

    @Override
    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    @Override
    public void setFilePath(String filePath) {
        if(mTimeoutDownloadCompleteListener != null){
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        isAssets = false;
        isPause = false;
        mFilePath = filePath;
    }

    @Override
    public void setAssetsPath(String filePath) {
        if(mTimeoutDownloadCompleteListener != null){
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        isAssets = true;
        isPause = false;
        mFilePath = filePath;
    }

    @Override
    public void play() {
        // Any earlier download wait is released first, so only the latest play can be called back.
        if(mTimeoutDownloadCompleteListener != null){
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        InputStream is = null; // 如果失败is就为null
        // Resuming relies on pause setting isPause only when mDrawable was non-null, so the
        // drawable exists here.
        if(isPause) {
            isPause = false;
            mDrawable.start();
        } else {
            // Destroys the previous drawable before decoding, so each fresh play starts from the
            // first frame.
            clearDrawable();
            if(isAssets) {
                try {
                    is = getContext().getAssets().open(mFilePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    KLog.error(TAG, e);
                    KLog.error(TAG, "open " + mFilePath + " error!");
                }
            } else {
                // Unlike the SVGA view, every non-asset path goes through getResourcePath, whether
                // it is local or remote.
                String filePath = GiftResourceUtil.getResourcePath(mFilePath);
                KLog.info(TAG, "FilePath:" + filePath);
                File file = new File(filePath);
                if(!file.exists()) {
                    KLog.info(TAG, mFilePath + " isn't exist! start download!");
                    // Built with the original mFilePath and the current timeout settings. play
                    // returns right after registering, and onComplete re-enters play to open the
                    // file once it is present.
                    mTimeoutDownloadCompleteListener = new TimeoutDownloadCompleteListener(mFilePath, isSetTimeout, mTimeout) {
                        @Override
                        public void onTimeout() {
                            // Fallback order: a NikoAnimView parent shows its default image
                            // animation; otherwise the listener gets onAnimEnd, so the caller is
                            // not left waiting.
                            final ViewParent vp = NikoWebPAnimView.this.getParent();
                            if (vp instanceof NikoAnimView) {
                                ((NikoAnimView) vp).playDefaultImageAnim();
                            } else if (mListener != null) {
                                mListener.onAnimEnd();
                            }
                        }

                        @Override
                        public void onComplete() {
                            KLog.info(TAG, "download complete!");
                            NikoWebPAnimView.this.play();
                        }

                        @Override
                        public void onFail() {
                            KLog.error(TAG, "download fail!");
                            final ViewParent vp = NikoWebPAnimView.this.getParent();
                            if (vp instanceof NikoAnimView) {
                                ((NikoAnimView) vp).playDefaultImageAnim();
                            } else if (mListener != null) {
                                mListener.onAnimEnd();
                            }
                        }
                    };
                    mTimeoutDownloadCompleteListener.addListener();
                    return;
                } else {
                    try {
                        is = new FileInputStream(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        KLog.error(TAG, e);
                        KLog.error(TAG, "open " + mFilePath + " error!");
                    }
                }
            }

            // When the stream could not be opened, the view stays empty and no listener event is
            // sent.
            if(is == null) {
                // 跳过
                KLog.info("InputStream is null , ignore play");
            } else {
                initDrawable(is);
            }
        }
    }

    @Override
    public void setListener(NikoAnimViewListener listener) {
        this.mListener = listener;
    }

    @Override
    public void pause() {
        // Pausing also abandons a pending download, so a later play starts that download over
        // rather than resuming it.
        if(mTimeoutDownloadCompleteListener != null){
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        if(mDrawable != null) {
            isPause = true;
            mDrawable.stop();
        } else {
            // With nothing decoded there is nothing to resume, so the next play does a full load.
            isPause = false;
        }
    }

    @Override
    public void cancel() {
        if(mTimeoutDownloadCompleteListener != null){
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        isPause = false;

		// The cancel event is sent only when a drawable existed, and it is sent before that
		// drawable is destroyed.
		if (mDrawable != null && mListener != null) {
			mListener.onAnimCancel();
		}
        clearDrawable();
    }

    @Override
    public void release() {
        if(mTimeoutDownloadCompleteListener != null){
            mTimeoutDownloadCompleteListener.release();
            mTimeoutDownloadCompleteListener = null;
        }
        // Unlike cancel, release sends no event and keeps the listener.
        isPause = false;
        clearDrawable();
    }

    @Override
    public boolean isRunning() {
        return mDrawable != null && mDrawable.isRunning();
    }

    @Override
    public void setUpdateBitmap(String imageKey, Bitmap bitmap) {
        KLog.warn(TAG, "WebP does not support update bitmap!!");
    }

    @Override
    public void setProgress(float progress) {
        KLog.warn(TAG, "WebP does not support setProgress!!");
    }

    @Override
    public void setDownloadTimeout(boolean isSetTimeout, long timeout) {
        this.isSetTimeout = isSetTimeout;
        this.mTimeout = timeout;
    }

    /**
     * Destroying the drawable lets it free its frame resources, and clearing the image drawable
     * detaches it from the view.
     */
    private void clearDrawable() {
        if(mDrawable != null) {
            mDrawable.destroy();
            mDrawable = null;
        }
        setImageDrawable(null);
    }

    private void initDrawable(InputStream is) {
        // Null means the data could not be decoded; the error is logged, and no drawable is built
        // and no start event is sent.
        final FrameSequence frameSequence = FrameSequence.decodeStream(is);
        if(frameSequence == null) {
            KLog.error(TAG, "decode " + mFilePath + " error!");
            return;
        }

        KLog.info(TAG, mFilePath
                + "\nmsg:" + "\n" + "defaultLoopCount:" + frameSequence.getDefaultLoopCount()
                + "\n" + "frameCount:" + frameSequence.getFrameCount()
                + "\n" + "width:" + frameSequence.getWidth()
                + "\n" + "height:" + frameSequence.getHeight()
                + "\n" + "isOpaque:" + frameSequence.isOpaque());

        // A single-frame file is still shown; the warning only logs it.
        if(frameSequence.getFrameCount() == 1) {
            KLog.warn(TAG, "Warning! This is static webp!");
        }

        mDrawable = new FrameSequenceDrawable(frameSequence, mBitmapPoolProvider);
        mDrawable.setOnFinishedListener(mOnFinishedListener);

        // 2: 无限循环, 1: 播放一次
        if(isLoop) {
            mDrawable.setLoopBehavior(2);
        } else {
            mDrawable.setLoopBehavior(1);
        }
        setImageDrawable(mDrawable);

		// Start is reported as soon as the drawable is set, not on its first rendered frame.
		if(mListener != null){
			mListener.OnAnimStart();
		}
    }

    // 请注意此类初始化时 context 最好用应用的非 Activity Context 防止泄漏
    private static class BitmapPoolProvider implements FrameSequenceDrawable.BitmapProvider {

        public Context mContext;

        public BitmapPoolProvider(Context context) {
            this.mContext = context;
        }

        /**
         * Asks Glide's pool for an ARGB_8888 bitmap of exactly the requested size, and allocates a
         * new one only when the pool returns null.
         */
        @Override
        public Bitmap acquireBitmap(int minWidth, int minHeight) {
            KLog.info(TAG, "acquireBitmap (" + minWidth + "," + minHeight + ")");
            Bitmap bitmap = Glide.get(mContext).getBitmapPool().get(minWidth, minHeight, Bitmap.Config.ARGB_8888);
            if(bitmap == null) {
                KLog.info(TAG, "BitmapPool get bitmap is null!");
                bitmap = Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888);
            }
            return bitmap;
        }

        /**
         * Hands the bitmap back to Glide's pool so a later acquireBitmap can reuse it.
         */
        @Override
        public void releaseBitmap(Bitmap bitmap) {
            KLog.info(TAG, "releaseBitmap (" + bitmap.getWidth() + "," + bitmap.getHeight() + ")");
            Glide.get(mContext).getBitmapPool().put(bitmap);
        }
    }
}
