/*
 * Pairs one render agent with one video stream and links the agent to its decoder only when both
 * are present. linkVideoStream and linkRenderAgent install a new side, first unlinking the old
 * pair when the stream id or agent differs, then call the private link; the unlink methods undo
 * the pair and clear that side. The connected flag is separate from linking and is pushed to the
 * agent's decoder as its used state. The channel also keeps a VideoUri whose uid may still be 0,
 * and forwards video state and the unused notice to its listeners.
 */
package com.dallevex.sdk.live.video.deprecate.media.proxy;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.api.MediaState;
import com.dallevex.sdk.live.video.deprecate.api.VideoUri;
import com.dallevex.sdk.live.video.deprecate.media.model.VideoStream;

/**
 * 渲染管理，关联一个RenderAgent和一个VideoStream
 * 两者都存在时才去连接Decoder
 */
public class RenderChannel {
    private static String TAG = "[KWMediaModule]Render";

    private boolean mConnected = false;//是否处于连接状态，同时决定Decoder是否被使用

    protected RenderAgent mRenderAgent; //渲染代理
    public VideoStream mVideoStream; //视频流
    protected VideoUri mVideoUri; //保存渲染的VideoUri
    private IRenderChannelListener mListener; //渲染监听

    /**
     * 视频流渲染管理连接
     */
    public boolean isLinked() {
        if (mRenderAgent != null) {
            return mRenderAgent.isLinked();
        }
        return false;
    }

    /**
     * The decoder is updated only if an agent is present now; the flag is always stored, and a
     * later linkRenderAgent does not reapply it.
     */
    public void setConnected(boolean isConnected) {
        YCLog.info(TAG, "setConnected " + isConnected);
        if (mRenderAgent != null) {
            mRenderAgent.setDecoderUsed(isConnected);
        }
        mConnected = isConnected;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void setVideoUri(VideoUri videoUri) {
        mVideoUri = videoUri;
    }

    /**
     * @return 没有VideoUri时返回0
     */
    public long getIdByVideoUri() {
        if (mVideoUri == null) {
            return 0;
        }
        return mVideoUri.getId();
    }

    /**
     * Does nothing without a URI; otherwise writes the given uid into it, after which the pool
     * rekeys this channel.
     */
    public void validedUri(long newUid) {
        if (mVideoUri != null)
            mVideoUri.resetUid(newUid);
    }

    public boolean hasSameSubidInStream(long subid) {
        if (mVideoStream == null) {
            return false;
        }
        return subid == mVideoStream.getSubId();
    }

    /**
     * Matches only a URI whose uid is still 0, the case the pool treats as a URI waiting for a
     * stream; any nonzero uid returns false before the subids are compared.
     */
    public boolean hasSameSubidInInvalidUri(long subid) {
        if (mVideoUri == null || mVideoUri.getUid() != 0) {
            return false;
        }
        YCLog.info(TAG, "stream subid = %d, uri suid = %d", subid, mVideoUri.getSubId());
        return subid == mVideoUri.getSubId();
    }

    //取流的Uid，没有流时返回0
    public long getUidFromStream() {
        if (mVideoStream == null) {
            return 0;
        }
        return mVideoStream.getUid();
    }

    //取流的StreamId，没有流时返回0
    public long getStreamIdFromStream() {
        if (mVideoStream == null) {
            return 0;
        }
        return mVideoStream.getStreamId();
    }

    public interface IRenderChannelListener {
        /**
         * 视频渲染的状态回调
         *
         * @param videoState
         */
        void onVideoStateChange(MediaState.VideoState videoState);
    }

    public void setRenderChannelListener(IRenderChannelListener renderChannelListener) {
        mListener = renderChannelListener;
    }

    /**
     * renderChannel不再被使用的回调
     */
    public interface IRenderChannelUnusedListener {
        void onRenderChannelUnused();
    }

    private IRenderChannelUnusedListener mUnusedListener;

    public void setRenderChannelUnusedListener(IRenderChannelUnusedListener unusedListener) {
        mUnusedListener = unusedListener;
    }

    /**
     * Called by the pool right after it drops this channel from its map.
     */
    public void setRenderChannelUnused() {
        if (mUnusedListener != null) {
            mUnusedListener.onRenderChannelUnused();
        }
    }

    /**
     * 切流处理，RenderChannel关联Stream，包括连接Stream处理
     * 1.关联VideoStream
     * 2.连接VideoStream
     */
    public synchronized void linkVideoStream(VideoStream newStream) {
        YCLog.info(TAG, "linkVideoStream:" + newStream + " this:" + this);

        //如果原来的流不同，先解绑
        if (mVideoStream != null && mVideoStream.getId() != newStream.getId()) {
            // Unlink runs while the old stream is still set, because unlink needs both sides; a
            // stream with the same id is not unlinked and is simply replaced.
            unlinkVideoStream();
        }

        // Link is attempted even when the id is unchanged, so passing the same stream twice asks
        // the agent to link twice.
        mVideoStream = newStream;
        link();
    }

    /**
     * 断开Stream连接，渲染连接 需要打印日志，方便问题排查
     */
    public synchronized void unlinkVideoStream() {
        YCLog.info(TAG, "unlinkVideoStream");
        if (mVideoStream != null) {
            unlink();
            mVideoStream = null;
        }
    }

    public RenderAgent getRenderAgent() {
        return mRenderAgent;
    }

    /**
     * 连接渲染，渲染对象为空时忽略
     */
    public synchronized void linkRenderAgent(RenderAgent newRenderAgent) {
        YCLog.info(TAG, "linkRenderAgent:" + newRenderAgent + " this:" + this);
        // An agent without a render target is ignored and any current agent stays linked.
        if (newRenderAgent == null || newRenderAgent.getRender() == null) {
            return;
        }

        //如果已连接其他渲染，先断开
        if (mRenderAgent != null && mRenderAgent != newRenderAgent) {
            unlinkRenderAgent();
        }

        mRenderAgent = newRenderAgent;
        // link does nothing until a stream is also present, so agent and stream may arrive in
        // either order.
        link();
    }

    /**
     * 断开渲染和Stream的连接
     */
    public synchronized void unlinkRenderAgent() {
        YCLog.info(TAG, "unlinkRenderAgent");
        if (mRenderAgent != null) {
            // Unlink runs before the field is cleared because it reaches the decoder through the
            // agent.
            unlink();
            mRenderAgent = null;
        }
    }

    private void link() {
        YCLog.info(TAG, "link renderAgent is " + mRenderAgent + ",videoStream is " + mVideoStream);
        // Example: agent set and stream null gives no call; once linkVideoStream supplies the
        // stream, the same check passes and the agent links.
        if (mRenderAgent != null && mVideoStream != null) {
            mRenderAgent.link(mVideoStream);
        }
    }

    private void unlink() {
        YCLog.info(TAG, "unlink renderAgent is " + mRenderAgent + ",videoStream is " + mVideoStream);
        if (mRenderAgent != null && mVideoStream != null) {
            mRenderAgent.unlink(mVideoStream);
        }
    }

    /**
     * 视频渲染状态的回调
     */
    public void setVideoState(MediaState.VideoState videoState) {
        // Without a listener the state is dropped, not kept for a later listener.
        if (mListener != null) {
            mListener.onVideoStateChange(videoState);
        }
    }

    public VideoStream getVideoStream() {
        return mVideoStream;
    }
}
