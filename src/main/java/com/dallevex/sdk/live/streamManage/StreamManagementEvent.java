/*
 * Turns each stream management payload into an SMObject value. Every nested decoder first lets
 * MediaBaseEvent.unmarshall take the header, then pops its fields in a fixed order straight into
 * the public object it holds. The pop order is the wire layout, so adding, removing or reordering
 * a pop misreads every later field. String lists share popStringList, which reads from the same
 * cursor as the decoder that calls it.
 */
package com.dallevex.sdk.live.streamManage;

import com.dallevex.sdk.live.MediaBaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoders for the stream management answers and notices. Each payload starts with its event
 * type (read by MediaBaseEvent) and carries one SMObject.
 */
public class StreamManagementEvent {

    /**
     * Reads an int count, then that many strings from evt's current position, keeping their order.
     * A count of zero or less gives an empty list. The event is passed in so each nested decoder
     * can hand over this and keep one cursor.
     */
    static List<String> popStringList(MediaBaseEvent evt) {
        int count = evt.popInt();
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            list.add(evt.popString16());
        }
        return list;
    }

    public static class SMETPlaybackInfo extends MediaBaseEvent {
        public SMObject.PlayBackInfo info = new SMObject.PlayBackInfo();

        @Override
        public void unmarshall(byte[] data) {
            // The base call must run before any pop, so that the pops start at the body rather
            // than at the header.
            super.unmarshall(data);
            info.streamName = popString16();
            info.lineId = popInt();
            info.url = popString16();
            // The IP list comes last and is read as a count followed by that many strings.
            info.ipList = popStringList(this);
        }
    }

    /**
     * Room, group, then a count of streams; each stream is its name, uid, property, stream id and
     * a count of lines; each line is its id and a count of (H.264, H.265) bit rates.
     */
    public static class SMETStreamInfoList extends MediaBaseEvent {
        public SMObject.StreamInfoList InfoList = new SMObject.StreamInfoList();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            InfoList.roomID = popString16();
            InfoList.roomGroupID = popString16();
            int streamCount = popInt();
            for (int i = 0; i < streamCount; i++) {
                // The name serves only as the key of streamInfoList below; it is not stored on the
                // stream object.
                String streamName = popString16();
                SMObject.SingleStreamInfo stream = new SMObject.SingleStreamInfo();
                stream.uid = popInt64();
                stream.uProperty = popInt();
                // uid and streamId use popInt64 and uProperty uses popInt; each pop has to match
                // the field's width or the line count after it is misread.
                stream.streamId = popInt64();
                int lineCount = popInt();
                // Example: lineCount 2, with rate counts 1 then 3, reads id, count, 2 ints, then
                // id, count, 6 ints, because each rate is exactly two ints (H.264, then H.265).
                for (int j = 0; j < lineCount; j++) {
                    int lineId = popInt();
                    SMObject.LineInfo line = new SMObject.LineInfo();
                    int rateCount = popInt();
                    for (int k = 0; k < rateCount; k++) {
                        SMObject.BitRateInfo rate = new SMObject.BitRateInfo();
                        rate.H264BitRate = popInt();
                        rate.H265BitRate = popInt();
                        line.bitRateInfoList.add(rate);
                    }
                    // The line is stored under its id; the LineInfo itself holds only the rates.
                    stream.singleInfo.put(lineId, line);
                }
                InfoList.streamInfoList.put(streamName, stream);
            }
        }
    }

    public static class SMETMediaGroupChangeStatus extends MediaBaseEvent {
        public SMObject.MediaGroupChangeStatus status = new SMObject.MediaGroupChangeStatus();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // The order is action, result code, then message text.
            status.action = popInt();
            status.resCode = popInt();
            status.msg = popString16();
        }
    }

    public static class SMETMediaPushConf extends MediaBaseEvent {
        public SMObject.PushConfInfoRsp confInfo = new SMObject.PushConfInfoRsp();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            confInfo.streamName = popString16();
            // sequence is popped with popInt64 while streamType uses popInt; getting a width wrong
            // shifts upUrl and additionalParam.
            confInfo.sequence = popInt64();
            confInfo.streamType = popInt();
            confInfo.upUrl = popString16();
            confInfo.additionalParam = popString16();
        }
    }

    public static class SMETMediaReqException extends MediaBaseEvent {
        public SMObject.MediaReqException errInfo = new SMObject.MediaReqException();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            errInfo.errorType = popInt();
            errInfo.errMsg = popString16();
        }
    }

    public static class SMETGetAntiCodeRsp extends MediaBaseEvent {
        public SMObject.AntiCodeInfo antiCode = new SMObject.AntiCodeInfo();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            antiCode.streamName = popString16();
            antiCode.antiCode = popString16();
        }
    }

    public static class SMETGetUpConfirmRsp extends MediaBaseEvent {
        public SMObject.UpConfirmInfo upConfirm = new SMObject.UpConfirmInfo();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            upConfirm.resCode = popInt();
            upConfirm.pushMethod = popInt();
        }
    }

    public static class SMETGetLocalInfoRsp extends MediaBaseEvent {
        /**
         * Stays null until unmarshall runs, unlike the other decoders' fields, which start as
         * empty objects.
         */
        public String localInfo;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            localInfo = popString16();
        }
    }

    public static class SMETMediaStopStreamNotify extends MediaBaseEvent {
        public SMObject.MediaStopStream stopInfo = new SMObject.MediaStopStream();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            stopInfo.sStreamName = popString16();
            stopInfo.iFlag = popInt();
        }
    }

    public static class SMETMediaChangeUpStreamNotic extends MediaBaseEvent {
        public SMObject.MediaUpStreamType streamTypeInfo = new SMObject.MediaUpStreamType();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamTypeInfo.iStreamtype = popInt();
            streamTypeInfo.sUpUrl = popString16();
            // Like the playback info, the IP list is a trailing count plus strings read by
            // popStringList.
            streamTypeInfo.vIps = popStringList(this);
        }
    }

    public static class SMETRoomStreamChangeNotify extends MediaBaseEvent {
        public SMObject.RoomStreamInfo roomStreamInfo = new SMObject.RoomStreamInfo();

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            roomStreamInfo.sRoomId = popString16();
            // Here the sequence is read as a string, unlike the int64 sequence in the push config.
            roomStreamInfo.sSeq = popString16();
            roomStreamInfo.iDelay = popInt();
        }
    }
}
