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
        // Only the sub-sid goes into the id, shifted into the high 32 bits, and uid is left out.
        // For example, subSid 5 gives 5 << 32 = 21474836480. Sub-sids at or above 2^32 lose their
        // upper bits.
        mId = mSubSid << 32;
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
     * A new uid leaves the id unchanged, because the id never depends on uid.
     */
    public void resetUid(long uid) {
        this.mUid = uid;
        mId = mSubSid << 32;
    }

    @Override
    public String toString() {
        return String.format("uid:%d,subsid:%d,Id:%d", mUid, mSubSid, mId);
    }

}
