package com.dallevex.sdk.live.video.deprecate.api;

/**
 * 视频源,和房间(sid,subSid,上麦uid)相关
 * 用于显示等使用
 */
public class VideoUri extends VideoSource {

    private static String TAG = MediaConstant.TAG.Render;

    protected long mId = 0;

    protected long mSid = 0;

    protected long mSubSid = 0;

    protected long mUid = 0;

    public VideoUri(long uid, long sid, long subSid) {
        this.mUid = uid;
        this.mSid = sid;
        this.mSubSid = subSid;
        // The sub-sid goes into the high 32 bits of the id and the uid into the low bits, as the
        // stream's id (YYVideoStream.getId) is made.
        mId = (mSubSid << 32) | mUid;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public long getSid() {
        return mSid;
    }

    @Override
    public long getSubId() {
        return mSubSid;
    }

    @Override
    public long getUid() {
        return mUid;
    }

    /**
     * A new uid gives a new id, as the id holds the uid.
     */
    public void resetUid(long uid) {
        this.mUid = uid;
        mId = (mSubSid << 32) | mUid;
    }

    @Override
    public String toString() {
        return String.format("uid:%d,subsid:%d,Id:%d", mUid, mSubSid, mId);
    }

}
