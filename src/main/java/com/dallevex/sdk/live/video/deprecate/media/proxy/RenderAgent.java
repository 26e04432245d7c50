/*
 * Base for render agents: holds a render target of type T, a Decoder and two callbacks, and joins
 * them. link and unlink set the linked flag and hand this agent and the stream to the decoder,
 * while subclasses supply linkToStream and unlinkToStream for their own target type.
 * onRenderDestroy notifies the lifecycle callback, drops the target and marks the decoder unused;
 * release runs that and then detaches the decoder callback and the decoder.
 */
package com.dallevex.sdk.live.video.deprecate.media.proxy;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.media.decoder.Decoder;
import com.dallevex.sdk.live.video.deprecate.media.model.VideoStream;
import com.dallevex.sdk.live.video.deprecate.media.model.YYVideoStream;

/**
 * 渲染代理基类
 * 持有渲染对象和Decoder，负责把渲染与Decoder、视频流连接起来，不同的子类对应不同的渲染目标
 */
public abstract class RenderAgent<T> {
    protected static final String TAG = "[KWMediaModule]Render";

    private T mRender;
    private Decoder mDecoder;
    private LifeCycleCallback mLifeCycleCallback;
    private boolean mIsLinked = false;
    /**
     * Last non-null callback handed to the decoder, kept so a null argument or release can remove
     * it again.
     */
    private Decoder.DecoderCallback mDecoderCallback;

    public T getRender() {
        return mRender;
    }

    public void setRender(T mRender) {
        this.mRender = mRender;
    }

    public Decoder getDecoder() {
        return mDecoder;
    }

    public void setDecoder(Decoder mDecoder) {
        this.mDecoder = mDecoder;
    }

    public void setDecoderUsed(boolean used) {
        if (mDecoder != null) {
            mDecoder.setUsed(used);
        }
    }

    public boolean isLinked() {
        return mIsLinked;
    }

    /**
     * 连接Decoder
     *
     * @param stream
     */
    public void link(VideoStream stream) {
        // The flag is set before the decoder check, so it reads true even when no decoder is
        // attached.
        mIsLinked = true;
        if (null != mDecoder) {
            mDecoder.link(this, stream);
        }
    }

    /**
     * 解除与Decoder的连接
     *
     * @param stream
     */
    public void unlink(VideoStream stream) {
        mIsLinked = false;
        if (null != mDecoder) {
            mDecoder.unlink(this, stream);
        }
    }

    /**
     * 设置Decode监听
     *
     * @param decoderCallback
     */
    public void setDecoderCallback(Decoder.DecoderCallback decoderCallback) {
        // With no decoder the call is ignored and nothing is stored, so the decoder must be set
        // first; a null argument removes the stored callback from the decoder.
        if (mDecoder != null) {
            if (decoderCallback == null) {
                mDecoder.removeDecoderCallback(mDecoderCallback);
            } else {
                mDecoderCallback = decoderCallback;
                mDecoder.addDecoderCallback(decoderCallback);
            }
        }
    }

    /**
     * 设置生命周期回调
     *
     * @param callback
     */
    public void setLifeCycleCallback(LifeCycleCallback callback) {
        mLifeCycleCallback = callback;
    }

    /**
     * 创建
     */
    public void onRenderCreated() {
        if (null != mLifeCycleCallback) {
            mLifeCycleCallback.onRenderCreated(this);
        }
    }

    /**
     * 渲染销毁
     */
    public void onRenderDestroy() {
        // Returns early once the target is gone, so a second destroy, or release after destroy,
        // only logs an error and skips the callback and the decoder update.
        if (mRender == null) {
            YCLog.error(TAG, "mRender == null");
            return;
        }
        if (null != mLifeCycleCallback) {
            mLifeCycleCallback.onRenderDestroy();
        }
        mRender = null;
        //标记Decoder不再被使用
        if (mDecoder != null) {
            mDecoder.setUsed(false);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        YCLog.info(TAG, "release");
        // Destroy runs first, while the lifecycle callback and decoder are still attached, so both
        // are told before they are cleared.
        onRenderDestroy();
        setLifeCycleCallback(null);
        if (mDecoder != null) {
            mDecoder.removeDecoderCallback(mDecoderCallback);
            mDecoderCallback = null;
            mDecoder = null;
        }
    }

    /**
     * 连接流
     *
     * @param videoStream
     */
    public abstract void linkToStream(VideoStream videoStream);

    /**
     * 断开连接
     *
     * @param videoStream
     */
    public abstract void unlinkToStream(VideoStream videoStream);

    /**
     * Unchecked cast used by subclasses; any VideoStream other than a YYVideoStream throws
     * ClassCastException.
     */
    protected YYVideoStream getVideoStream(VideoStream videoStream) {
        return (YYVideoStream) videoStream;
    }

    public interface LifeCycleCallback {
        void onRenderCreated(RenderAgent renderAgent);

        void onRenderDestroy();
    }
}
