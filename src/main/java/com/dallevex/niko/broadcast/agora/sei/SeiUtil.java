/*
 * Decodes a binary SEI block into typed text records and hands each record to a JSON parser chosen
 * by its type. parseSei splits the bytes into records. parseDatas turns one record into a
 * (liveType, volumes) pair through AgoraSei or HuyaSei. createSeiJson builds the one-field JSON
 * that those parsers read.
 */
package com.dallevex.niko.broadcast.agora.sei;

import android.util.Pair;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeiUtil {
    public static final int SEI_TYPE_AGORA = 100;
    public static final int SEI_TYPE_HUYA = 101;

    public static final String PARAM_LIVE_TYPE = "livetype";
    public static final String PARAM_DURATION = "durtime";

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveType {
    }

    public static final int LIVE_TYPE_UNKNOW = -1;
    public static final int LIVE_TYPE_VIDEO = 0;
    public static final int LIVE_TYPE_SINGLE_AUDIO = 1;
    public static final int LIVE_TYPE_PLAYBACK = 2;
    public static final int LIVE_TYPE_MUILTY_AUIDO = 3;
    //1v1 语音房
    public static final int LIVE_TYPE_1V1_AUDIO_ROOM = 4;
    public static final int LIVE_TYPE_NEW_PLAYBACK = 5;

    /**
     * For liveType 3 this returns {"liveType":"3"}, writing the number as a quoted string.
     */
    public static String createSeiJson(int liveType) {
        return String.format("{\"liveType\":\"%s\"}", liveType);
    }

    /**
     * Inside SeiUtil this nested class shadows the package-level SeiBean; content holds one
     * record's decoded text.
     */
    public static class SeiBean {
        public int type;
        public String content;
    }

    /**
     * Layout is a 4-byte count, then per record a 4-byte type, a 4-byte length and that many
     * content bytes. A count below 1 or a null dt gives null; after an exception or
     * OutOfMemoryError the records already added are still returned.
     */
    public static List<SeiBean> parseSei(byte[] dt) {
        List<SeiBean> seiList = null;
        try {
            // parse data count
            int seiCount =  CommonUtil.bytesToInt(Arrays.copyOfRange(dt, 0, 4), 0);
            if (seiCount < 1) {
                return null;
            }
            seiList = new ArrayList<>();
            // parse sei data
            int i = 4;
            int copyCount = 0;
            // The top of each pass moves i past the previous record's content (copyCount is 0 on
            // the first). Example: type at 4, length at 8, content at 12; with length 5 the next
            // record starts at 17.
            while(seiCount-- > 0) {
                i += copyCount;

                SeiBean bean = new SeiBean();

                // parse data type
                int type = CommonUtil.bytesToInt(Arrays.copyOfRange(dt, i, i+4), 0);
                i += 4;
                bean.type = type;

                // parse data length
                int length = CommonUtil.bytesToInt(Arrays.copyOfRange(dt, i, i+4), 0);
                i += 4;
                copyCount = length;

                // parse data content
                byte[] target = Arrays.copyOfRange(dt, i, i+length);

                String content = new String(target);


                bean.content = content;

                seiList.add(bean);
            }

        } catch (Exception dwCtrlEvent) {
            KLog.error("SeiUtil", "onSeiDataAndType exception:" + dwCtrlEvent.getMessage());
        } catch (OutOfMemoryError outOfMemoryError) {
            KLog.error("SeiUtil", "onSeiDataAndType outOfMemoryError:" + outOfMemoryError.getMessage());
        }
        return seiList;
    }

    /**
     * Returns null for types other than 100 and 101, for a null seiBean, and when the chosen
     * parser throws or yields null.
     */
    public static Pair<Integer, HYInteractiveLiveProxy.AudioVolumeInfo[]> parseDatas(SeiBean seiBean) {
        Pair<Integer, HYInteractiveLiveProxy.AudioVolumeInfo[]> result = null;
        try {
            if (seiBean.type == SEI_TYPE_AGORA) {
                result = AgoraSei.createAgoraSei(seiBean.content);
            } else if (seiBean.type== SEI_TYPE_HUYA) {
                result = HuyaSei.createHuyaSei(seiBean.content);
            }
        } catch (Exception e) {
            KLog.error("AudioRoomMgr : ", "parseDatas error:" + e.getMessage());
        }
        return result;
    }
}
