package com.dallevex.sdk.live.streamManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The results that stream management hands to its callbacks and message handlers, as decoded by
 * StreamManagementEvent.
 */
public class SMObject {

    public static class PlayBackInfo {
        public String streamName;
        public int lineId;
        public String url;
        public List<String> ipList = new ArrayList<String>();

        @Override
        public String toString() {
            return String.valueOf(ipList);
        }
    }

    public static class BitRateInfo {
        public int H264BitRate;
        public int H265BitRate;
    }

    public static class LineInfo {
        public List<BitRateInfo> bitRateInfoList = new ArrayList<BitRateInfo>();

        public List<BitRateInfo> getBitRateList() {
            return bitRateInfoList;
        }
    }

    public static class SingleStreamInfo {
        public long uid;
        public int uProperty;
        long streamId;
        /**
         * Lines of this stream keyed by line id; empty when the stream has gone.
         */
        public Map<Integer, LineInfo> singleInfo = new HashMap<Integer, LineInfo>();

        public long getStreamID() {
            return streamId;
        }
    }

    public static class StreamInfoList {
        public String roomID = "";
        public String roomGroupID = "";
        /**
         * Streams of the room keyed by stream name.
         */
        public Map<String, SingleStreamInfo> streamInfoList = new HashMap<String, SingleStreamInfo>();

        public String display() {
            StringBuilder sb = new StringBuilder();
            sb.append("roomID:").append(roomID).append(" groupID:").append(roomGroupID);
            for (Map.Entry<String, SingleStreamInfo> entry : streamInfoList.entrySet()) {
                SingleStreamInfo info = entry.getValue();
                sb.append(" [").append(entry.getKey()).append(" uid:").append(info.uid)
                        .append(" property:").append(info.uProperty).append(" lines:").append(info.singleInfo.keySet()).append(']');
            }
            return sb.toString();
        }
    }

    public static class MediaGroupChangeStatus {
        public int action;
        public int resCode;
        public String msg;
    }

    public static class PushConfInfoRsp {
        public String streamName;
        public long sequence;
        public int streamType;
        public String upUrl;
        public String additionalParam;
    }

    public static class MediaReqException {
        public int errorType;
        public String errMsg;
    }

    public static class AntiCodeInfo {
        public String streamName;
        public String antiCode;
    }

    public static class UpConfirmInfo {
        public int resCode;
        public int pushMethod;
    }

    public static class MediaStopStream {
        public String sStreamName;
        public int iFlag;
    }

    public static class MediaUpStreamType {
        public int iStreamtype;
        public String sUpUrl;
        public List<String> vIps = new ArrayList<String>();
    }

    public static class RoomStreamInfo {
        public String sRoomId;
        public String sSeq;
        public int iDelay;
    }
}
