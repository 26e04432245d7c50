/*
 * Plain holder for a token, integer stream key, publish URL, room id and channel name; the empty
 * constructor leaves the strings null and the numbers zero.
 */
package com.dallevex.niko.crossroom.bean;

public class NikoChannelInfo {
    public String mToken;
    public int mStreamKey;
    public String mPublishStreamUrl;
    public long mRoomId;
    public String mChannelName;

    public NikoChannelInfo(String token, int streamKey, String publishStreamUrl, long roomId, String channelName){
        this.mToken = token;
        this.mStreamKey = streamKey;
        this.mPublishStreamUrl = publishStreamUrl;
        this.mRoomId = roomId;
        this.mChannelName = channelName;

    }

    public NikoChannelInfo() {
    }
}
