/*
 * Groups the payload classes exchanged about stream lines and bitrates: a MultiLineInfo holds a
 * list of LineStreamInfo entries plus a selected index, each LineStreamInfo holds its own
 * BitrateInfo list, and ReponseMultiLineInfos and UpdateMutilineInfos each wrap one MultiLineInfo.
 * The status holders MutiLineError, SwitchLineStatus and SwitchLineTip pair public int constants
 * with a status field. The outer class has no instance state, only the TYPE_OLD_YY constant.
 */
package com.dallevex.niko.livingroom.event;

import java.util.ArrayList;
import java.util.List;

public class LivingMultiLineEvent {
    public final static String TYPE_OLD_YY = "OLD_YY";

    public static class BitrateInfo {
        public int bitrate;
        public String title;
        public boolean isH265;
        public BitrateInfo(int bitrate,String title,boolean isH265){
            this.bitrate = bitrate;
            this.title = title;
            this.isH265 = isH265;
        }
    }

    public static class MultiLineInfo {
        public List<LineStreamInfo> lineInfos = new ArrayList<>();
        public int selIndex;

        public MultiLineInfo(List<LineStreamInfo> lineInfos, int selIndex) {
            // Copies the caller's entries into this object's own list, so later changes to the
            // passed list do not show here, although the LineStreamInfo objects themselves are
            // shared; a null list throws NullPointerException.
            this.lineInfos.addAll(lineInfos);
            // No range check is made against the size of lineInfos.
            this.selIndex = selIndex;
        }
    }

    public static class ReponseMultiLineInfos {
        public MultiLineInfo multiLineInfo;

        public ReponseMultiLineInfos(MultiLineInfo multiLineInfo) {
            this.multiLineInfo = multiLineInfo;
        }
    }

    public static class LineStreamInfo {
        /**
         * Same string value as the outer TYPE_OLD_YY constant.
         */
        public final static String OLD_YY = "OLD_YY";
        public int lineIndex;
        public String streamName;
        public List<BitrateInfo> bitrates;
        public String cdnType;
        public int selBitrate;
        public long freeFlag;
        public boolean isSupportP2p;

        public LineStreamInfo(int lineIndex, String streamName, String cdnType,
                List<BitrateInfo> bitrateInfo, int selBitrate,long freeFlag,boolean isSupportP2p) {
            this.lineIndex = lineIndex;
            this.streamName = streamName;
            // Builds a fresh list and copies the given bitrates into it, so this object does not
            // share the caller's list; a null bitrateInfo throws NullPointerException at the
            // addAll.
            this.bitrates = new ArrayList<>();
            this.bitrates.addAll(bitrateInfo);
            this.cdnType = cdnType;
            this.selBitrate = selBitrate;
            this.freeFlag = freeFlag;
            this.isSupportP2p = isSupportP2p;
        }
    }

    public static class UpdateMutilineInfos {
        public MultiLineInfo multiLineInfo;

        public UpdateMutilineInfos(MultiLineInfo multiLineInfo) {
            this.multiLineInfo = multiLineInfo;
        }
    }

    public static class MutiLineError {
        /**
         * The -1 default on status below is always replaced, because the only constructor assigns
         * it.
         */
        public static final int NoMutiLine = 0;
        public int status = -1;

        public MutiLineError(int status) {
            this.status = status;
        }
    }

    public static class SwitchLineStatus {
        public static final int Success = 0;
        public static final int FlvHttpDisconnect = 1;
        public static final int FlvHttpNoResource = 2;
        public static final int BitrateNoCHANGED = 3;
        /**
         * Codes 0 to 4 that receivers compare with status; the constructor accepts any int without
         * checking it against them.
         */
        public static final int NOCONNECTED = 4;

        public int status = -1;

        public SwitchLineStatus(int status) {
            this.status = status;
        }
    }

    public static class SwitchLineTip {
        public static final int SwitchToFreeLine = 0;
        public static final int SwitchToOtherLine = 1;
        /**
         * Starts at -1 but is always overwritten by the constructor argument, which may be any
         * int, not only 0 or 1.
         */
        public int status = -1;

        public SwitchLineTip(int status) {
            this.status = status;
        }
    }

    public static class ReponseCdnLineURL {
        /**
         * The null initializer is overwritten by the constructor, so url ends up as whatever the
         * caller passes, null included.
         */
        public String url = null;

        public ReponseCdnLineURL(String url) {
            this.url = url;
        }
    }

    public static class MultLineSwitch {
        /**
         * The true default is always replaced by the constructor argument.
         */
        public boolean isUser = true;

        public MultLineSwitch(boolean isUser) {
            this.isUser = isUser;
        }
    }

    /**
     * Has no fields; only its type carries meaning, as with SwitchToFreeLine below.
     */
    public static class RestartVideo {

    }

    public static class SwitchToFreeLine {
    }
}
