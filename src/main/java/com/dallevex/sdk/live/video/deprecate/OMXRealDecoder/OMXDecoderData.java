package com.dallevex.sdk.live.video.deprecate.OMXRealDecoder;

/**
 * One slot of the decode queue: an encoded frame with its timing and codec. A dirty slot holds
 * no frame and can be filled; a slot being decoded is left alone when frames are dropped.
 */
public class OMXDecoderData {
    public byte[] mDataToDecode = null;
    public int mLen = 0;
    public long mPts = 0;
    public int mFrameType = 0;
    public int mCodec = 0;
    public long mUserGroupId = 0;
    public long mStreamId = 0;
    public boolean mDirty = true;
    private boolean mDecoding = false;

    /**
     * Copies len bytes of the frame in, reusing the slot's buffer when it is large enough.
     */
    public void fillData(byte[] data, int len, long pts, int frameType, int codec, long userGroupId, long streamId) {
        if (mDataToDecode == null || mDataToDecode.length != len) {
            mDataToDecode = new byte[len];
        }
        System.arraycopy(data, 0, mDataToDecode, 0, len);
        mLen = len;
        mPts = pts;
        mFrameType = frameType;
        mCodec = codec;
        mUserGroupId = userGroupId;
        mStreamId = streamId;
        mDirty = false;
        mDecoding = false;
    }

    public void reset() {
        mDataToDecode = null;
        mLen = 0;
        mPts = 0;
        mFrameType = 0;
        mCodec = 0;
        mUserGroupId = 0;
        mStreamId = 0;
        mDirty = true;
        mDecoding = false;
    }

    public boolean isDecoding() {
        return mDecoding;
    }

    public void setDecoding(boolean decoding) {
        mDecoding = decoding;
    }
}
