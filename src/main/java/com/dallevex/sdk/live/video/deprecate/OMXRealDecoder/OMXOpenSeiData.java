/*
 * Pairs one SEI payload with its pts, stream id and user group id; reset sets pts to 0 and both
 * ids to -1.
 */
package com.dallevex.sdk.live.video.deprecate.OMXRealDecoder;

public class OMXOpenSeiData {
    public long mPts;
    public byte[] mSei;
    public long mStreamId;
    public long mUserGroupId;

    public OMXOpenSeiData(byte[] sei, long pts, long streamId, long userGroupId) {
        mPts = pts;
        mSei = sei;

        mStreamId = streamId;
        mUserGroupId = userGroupId;
    }

    public void reset() {
        mPts = 0;
        mSei = null;

        mStreamId = -1;
        mUserGroupId = -1;
    }
}
