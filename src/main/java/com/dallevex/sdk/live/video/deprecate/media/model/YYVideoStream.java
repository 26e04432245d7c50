/*
 * Stream descriptor built from YCMessage.VideoStreamInfo. It copies the group id, stream id and
 * sid, derives the uid, and reads optional metadata from which only the auto-subscribe flag is
 * kept. getId combines the sub-sid and uid into one long, and the static helpers take the high 32
 * bits of packed ids.
 */
package com.dallevex.sdk.live.video.deprecate.media.model;

import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;

public class YYVideoStream extends VideoStream {
	private static final String TAG = "YYVideoStream";
    public long mUserGroupId = 0;
    public long mStreamId = 0;

    public long mUid = 0;
    public long mSubSid = 0;

    public boolean mAutoSubsribe = false;
	public YYVideoStream(YCMessage.VideoStreamInfo videoInfo,boolean isHuyaLine) {
		mUserGroupId = videoInfo.userGroupId;
		mStreamId = videoInfo.streamId;
		mIsHuyaline = isHuyaLine;
		// On the Huya line the uid is publishId. Otherwise it is the high 32 bits of the stream
		// id, so streamId 0x0000000500000009 gives uid 5.
		mUid = mIsHuyaline?videoInfo.publishId:streamId2Uid(mStreamId);
		mSubSid = videoInfo.sid;
		YCLog.info(TAG,"subSid from VideoStreamInfo:"+mSubSid);

        if (videoInfo.metaDatas != null) {
            // Any exception while reading these values is swallowed. Values after the failing read
            // are then skipped, and mAutoSubsribe stays false.
            try {
                // resolution packs the width in the high 16 bits and the height in the low 16 bits
                int height = videoInfo.metaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION);
                // Example: a resolution of 0x050002D0 gives height 0x2D0 = 720 here and width
                // 0x500 = 1280 below.
                height &= 0xFFFF;
                int width = videoInfo.metaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION);
                width = (width >> 16) & 0xFFFF;

                int rate = videoInfo.metaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_BIT_RATE);	
                int fps = videoInfo.metaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_FRAME_RATE);
                int encodeType = videoInfo.metaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_ENCODE_TYPE);

                int autoSubsribe = videoInfo.metaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_AUTO_SUBSCRIBE);
                int clientType = videoInfo.metaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_CLIENNT_TYPE);
                int streamFlag = videoInfo.metaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_STREAM_FLAG);

                // Only the value 1 counts as subscribed; any other value leaves the flag false.
                mAutoSubsribe = autoSubsribe == 1;

                YCLog.info("[KWMediaModule]VideoMsg", "w-h:%d-%d,bit:%d,fps:%d,encodeType %d", width, height, rate, fps
                ,encodeType);
            } catch (Exception e) {
            }
		}
	}

    /**
     * mUid is ORed in unmasked, so it must fit in 32 bits to keep the two halves apart. For
     * example, sid 2 and uid 7 give 0x0000000200000007.
     */
    public long getId() {
    	// The sub-sid goes in the high 32 bits and the uid in the low bits.
    	return  (mSubSid << 32) | mUid;
    }
    
    public long getUid(){
    	return mUid;
    }
    
    public long getSubId(){
    	return mSubSid;
    }
	
	public long getStreamId() {
		return mStreamId;
	}

    /**
     * The result depends only on userGroupId. It keeps the group id's high 32 bits and zeroes the
     * low half, so 0x0000000A00000003 gives 0x0000000A00000000.
     */
    public static long realStreamId(long userGroupId, long streamId) {
        return userGroupId2SubSid(userGroupId)<<32;
    }

	/**
	 * The unsigned shift keeps the result non-negative even when the top bit of streamId is set.
	 */
	public static long streamId2Uid(long streamId) {
		return streamId>>> 32;
	}
	
	public static long userGroupId2SubSid(long userGroupId) {
        return userGroupId >>> 32;
    }
    
    @Override
    public String toString() {
    	return String.format("userGroupId:%d,streamId:%d,subsid:%d,uid:%d,Id:%d", mUserGroupId , mStreamId,mSubSid, mUid, getId());
    }

    public boolean hadSubsribe(){
        return mAutoSubsribe;
    }

	/**
	 * Assigned in the constructor before it is read. It only selects how mUid is derived.
	 */
	private boolean mIsHuyaline = false;
}
