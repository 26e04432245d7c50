package com.dallevex.sdk.live.video.harddecode;

/**
 * The encoded video of one stream, handed to a hard-decode player by the media engine between
 * start and stop. The engine (native) is a device here; this class keeps the stream's identity
 * and the listener the frames go to.
 */
public class HYMDataSource {

    public interface DataSourceListener {
        void onVideoConfig(int streamType, byte[] config, int width, int height);

        void onVideoFrame(long pts, long dts, byte[] data, long groupId, int flvTime, int flags, int reserved, byte[] sei);

        void onVideoStreamEnd();

        void onSetRenderMinPts(long renderMinPts);

        void onVideoFlush();
    }

    private final long mStreamId;
    private long mGroupId = 0;
    private DataSourceListener mListener;
    private boolean mStarted = false;

    public HYMDataSource() {
        this(0);
    }

    public HYMDataSource(long streamId) {
        mStreamId = streamId;
    }

    public long getStreamId() {
        return mStreamId;
    }

    public synchronized long getGroupId() {
        return mGroupId;
    }

    public synchronized void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public synchronized void setListener(DataSourceListener listener) {
        mListener = listener;
    }

    public synchronized void start() {
        mStarted = true;
    }

    public synchronized void stop() {
        mStarted = false;
    }
}
