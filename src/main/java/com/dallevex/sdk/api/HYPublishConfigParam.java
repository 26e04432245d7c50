package com.dallevex.sdk.api;

/**
 * Publish params for setting
 */
public class HYPublishConfigParam {

    /**
     * Codec type, like hevc or h264
     */
    public int codecType;

    /**
     * Stream name
     */
    public String streamName;

    /**
     * Extra param string
     */
    public String param;

    /**
     * Live compatible flag
     */
    public long liveCompatibleFlag;

    /**
     * The room id
     */
    public String roomID;

    /**
     * Video target bitrate
     */
    public int bitRate;

    /**
     * Video target width
     */
    public int width;

    /**
     * Video target height
     */
    public int height;

    /**
     * Client type
     */
    public int clientType;

    /**
     * The group id
     */
    public String groupID;


    /**
     * Stores every argument as given, with no null or range checks, so for example a null roomID
     * or a zero width is kept unchanged in the public fields.
     */
    public HYPublishConfigParam(int codecType, String streamName, String param, long liveCompatibleFlag, String roomID, int bitRate,
                                int width, int height, int clientType, String groupID) {
        this.codecType = codecType;
        this.streamName = streamName;
        this.param = param;
        this.liveCompatibleFlag = liveCompatibleFlag;
        this.roomID = roomID;
        this.bitRate = bitRate;
        this.width = width;
        this.height = height;
        this.clientType = clientType;
        this.groupID = groupID;
    }
}
