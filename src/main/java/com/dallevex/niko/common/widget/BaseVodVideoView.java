/*
 * Base for video views whose subclasses do the actual playback and report progress through the
 * protected notify methods. Each notify method posts a message to a handler on the main looper,
 * which then calls the registered listener, so callbacks land on the UI thread whatever thread
 * reported them. The listener may be null and is checked when each message is delivered. release
 * runs the subclass cleanup and then drops the listener, so messages still queued after that are
 * discarded. The retry count and aspect ratio are stored here for subclasses to read.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BaseVodVideoView extends FrameLayout {

    private static final String TAG = "NikoTextureVideoView";

    /**
     * Message codes read by mHandler; only MSG_BUFFERING carries data, the progress value in arg1.
     */
    public static final int MSG_BUFFERING = 0;
    public static final int MSG_COMPLETE = 1;
    public static final int MSG_PLAYING = 2;
    public static final int MSG_ERROR = 3;

    /**
     * Starts at 0; setErrorRetryCount keeps it non-negative, and subclasses read it.
     */
    protected int mErrorRetryCount = 0;
    /**
     * Starts at 0; setAspectRadio accepts only values of 0 or more.
     */
    protected float mAspectRadio = 0;
    private OnVideoViewListener mOnVideoViewListener;
    /**
     * Bound to the main looper, so listener calls always run on the UI thread. Each case reads the
     * listener at delivery time, so a release between posting and delivery turns the message into
     * a no-op.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_BUFFERING:
                    if (mOnVideoViewListener != null) {
                        mOnVideoViewListener.onBuffering(msg.arg1);
                    }
                    break;
                case MSG_PLAYING:
                    if (mOnVideoViewListener != null) {
                        mOnVideoViewListener.onFirstFrameRender();
                    }
                    break;
                case MSG_COMPLETE:
                    if (mOnVideoViewListener != null) {
                        mOnVideoViewListener.onPlayComplete();
                    }
                    break;
                case MSG_ERROR:
                    if (mOnVideoViewListener != null) {
                        mOnVideoViewListener.onError();
                    }
                    break;
            }
        }
    };

    public BaseVodVideoView(Context context) {
        this(context, null);
    }

    public BaseVodVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVodVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 收到视频首帧回调
     */
    protected void notifyFirstFrameRender() {
        mHandler.sendEmptyMessage(MSG_PLAYING);
    }

    /**
     * 收到播放结束回调
     */
    protected void notifyComplete() {
        mHandler.sendEmptyMessage(MSG_COMPLETE);
    }

    /**
     * 设置出现错误重试次数
     *
     * @param count 错误重试次数
     */
    public void setErrorRetryCount(int count) {
        // A negative count is ignored and the previous value stays, for example
        // setErrorRetryCount(-1) after setErrorRetryCount(3) leaves 3.
        if (count >= 0) {
            mErrorRetryCount = count;
        }
    }

    /**
     * 设置开始加载比例
     *
     * @param loadProgress 加载进度
     */
    protected void notifyBuffering(int loadProgress) {
        // Message.obtain takes a message from the shared pool, and the progress travels in arg1 to
        // onBuffering.
        Message msg = Message.obtain();
        msg.what = MSG_BUFFERING;
        msg.arg1 = loadProgress;
        mHandler.sendMessage(msg);
    }

    /**
     * 收到出现错误回调
     */
    protected void notifyError() {
        mHandler.sendEmptyMessage(MSG_ERROR);
    }

    /**
     * 初始化数据源
     *
     * @param dataSource 数据源
     */
    public abstract void setDataSource(String dataSource);

    /**
     * 恢复播放
     */
    public abstract void resume();

    /**
     * 是否在播放
     *
     * @return 是否在播放
     */
    public abstract boolean isPlaying();

    /**
     * 暂停播放
     */
    public abstract void pause();

    /**
     * 停止播放
     */
    public abstract void stop();

    /**
     * 释放资源
     */
    public final void release() {
        // Subclass cleanup runs first; clearing the listener afterwards also makes any message
        // still queued in mHandler reach no one.
        doRelease();

        //解除Listener持有外部对象引用
        mOnVideoViewListener = null;
    }

    protected abstract void doRelease();

    /**
     * 设置是否循环播放
     *
     * @param looping 是否循环播放
     */
    public abstract void setLooping(boolean looping);

    /**
     * 设置音量
     *
     * @param volume 音量
     */
    public abstract void setVolume(int volume);

    public void setOnVideoViewListener(OnVideoViewListener listener) {
        mOnVideoViewListener = listener;
    }

    public void setAspectRadio(float aspectRadio) {
        // Negative ratios are ignored; requestLayout makes the new ratio take effect at the next
        // measure.
        if (aspectRadio >= 0) {
            mAspectRadio = aspectRadio;
            requestLayout();
        }
    }

    public interface OnVideoViewListener {

        void onBuffering(int percent);

        void onPlayComplete();

        void onFirstFrameRender();

        void onError();
    }

    /**
     * No-op implementation of every callback, so callers override only the events they need.
     */
    public static abstract class AbsVideoViewListener implements OnVideoViewListener {

        @Override
        public void onBuffering(int percent) {

        }

        @Override
        public void onPlayComplete() {

        }

        @Override
        public void onFirstFrameRender() {

        }

        @Override
        public void onError() {

        }

    }
}
