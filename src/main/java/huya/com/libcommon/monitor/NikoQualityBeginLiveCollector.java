/*
 * Collects the result of each step of starting a live broadcast and sends them as one
 * "anchor.beginlive" metric in the "quality" namespace. Callers record each step's elapsed time
 * and error code through the setters, then call report, which sends a single metric whose value is
 * the sum of the non-negative step times and whose "success" is the first failing step's code.
 * report works once per session: later calls return until reset clears every field and re-arms it.
 * Call reset before reusing an instance for a new session.
 */
package huya.com.libcommon.monitor;

import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;

import java.util.ArrayList;

/**
 * @srcPath quality/anchor.beginlive
 */
public class NikoQualityBeginLiveCollector {

    private static final String TAG = "NikoQualityBeginLiveCollector";

    private static final String NAMESPACE = "quality";
    private static final String METRIC_NAME = "anchor.beginlive";

    private static final String KEY_ROOM_TYPE = "room_type";
    private static final String KEY_STARTLIVE_CODE = "startlive_code";
    private static final String KEY_STARTLIVE_TIME = "startlive_time";
    private static final String KEY_REFRESH_LIVEROOMINFO_CODE = "refresh_liveroominfo_code";
    private static final String KEY_REFRESH_LIVEROOMINFO_TIME = "refresh_liveroominfo_time";
    private static final String KEY_GETPUSHURL_CODE = "getpushurl_code";
    private static final String KEY_GETPUSHURL_TIME = "getpushurl_time";
    private static final String KEY_SDK_TYPE = "sdk_type";
    private static final String KEY_JOIN_TIME = "join_time";
    private static final String KEY_JOIN_CODE = "join_code";
    private static final String KEY_PUSH_TIME = "push_time";
    private static final String KEY_PUSH_CODE = "push_code";

    /**
     * Until reset runs, times and room id are 0 and the code strings are null; reset sets the
     * codes to "".
     */
    private long mRoomId;
    /**
     * -1 marks a room type that was never set; reset restores it.
     */
    private int mRoomType = -1;
    private long startlive_time;
    private String startlive_code;
    private long refresh_liveroominfo_time;
    private String refresh_liveroominfo_code;
    private long getpushurl_time;
    private String getpushurl_code;
    private int mSdkType = -1;
    private long join_time;
    private String join_code;
    private long push_time;
    private String push_code;
    /**
     * Set by the first report and cleared only by reset, so one session yields at most one metric.
     */
    private boolean mIsReported;

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    public void setRoomType(int roomType) {
        mRoomType = roomType;
    }

    /**
     * Each step setter stores a time and a code together; calling one again overwrites that step's
     * earlier values.
     */
    public void setStartLive(long time, String errorCode) {
        startlive_time = time;
        startlive_code = errorCode;
    }

    public void setRefreshLiveRoomInfo(long time, String errorCode) {
        refresh_liveroominfo_time = time;
        refresh_liveroominfo_code = errorCode;
    }

    public void setGetPushUrl(long time, String errorCode) {
        getpushurl_time = time;
        getpushurl_code = errorCode;
    }

    /**
     * Stored as 1 for true and 0 for false, leaving -1 when never called.
     */
    public void setSdkType(boolean useHuya) {
        mSdkType = useHuya ? 1 : 0;
    }

    public void setJoinInfo(long time, String errorCode) {
        join_time = time;
        join_code = errorCode;
    }

    public void setPushInfo(long time, String errorCode) {
        push_time = time;
        push_code = errorCode;
    }

    /**
     * Returns every field to its unset value and clears the reported flag so the next report sends
     * again.
     */
    public void reset() {
        mRoomId = 0;
        mRoomType = -1;
        startlive_time = 0;
        startlive_code = "";
        refresh_liveroominfo_time = 0;
        refresh_liveroominfo_code = "";
        getpushurl_time = 0;
        getpushurl_code = "";
        mSdkType = -1;
        join_time = 0;
        join_code = "";
        push_time = 0;
        push_code = "";
        mIsReported = false;
    }

    /**
     * Checks the steps in start-live order and returns the first code that is neither empty nor
     * "0". Example: start "0", refresh "", push URL "502", join "7" gives "502". All empty or "0"
     * gives "0".
     */
    private String getSuccess() {
        if (!TextUtils.isEmpty(startlive_code) && !"0".equals(startlive_code)) {
            return startlive_code;
        }
        if (!TextUtils.isEmpty(refresh_liveroominfo_code) && !"0".equals(refresh_liveroominfo_code)) {
            return refresh_liveroominfo_code;
        }
        if (!TextUtils.isEmpty(getpushurl_code) && !"0".equals(getpushurl_code)) {
            return getpushurl_code;
        }
        if (!TextUtils.isEmpty(join_code) && !"0".equals(join_code)) {
            return join_code;
        }
        if (!TextUtils.isEmpty(push_code) && !"0".equals(push_code)) {
            return push_code;
        }
        return "0";
    }

    /**
     * Adds only step times that are zero or more, so a negative time drops out of the sum.
     * Example: 120, -1, 300, 0, 80 gives 500.
     */
    private long getTime() {
        long time = 0L;
        if (startlive_time >= 0L) {
            time += startlive_time;
        }
        if (refresh_liveroominfo_time >= 0L) {
            time += refresh_liveroominfo_time;
        }
        if (getpushurl_time >= 0L) {
            time += getpushurl_time;
        }
        if (join_time >= 0L) {
            time += join_time;
        }
        if (push_time >= 0L) {
            time += push_time;
        }
        return time;
    }

    public void report() {
        // A repeat call after a report and before reset sends nothing.
        if (mIsReported) {
            return;
        }
        mIsReported = true;

        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        // 公共字段
        dimensions.add(new Dimension("platform", "adr"));
        // 业务字段
        String success = getSuccess();
        // The combined outcome, so a single failing step marks the whole start as failed.
        dimensions.add(new Dimension("success", success));
        dimensions.add(new Dimension("room_id", String.valueOf(mRoomId)));
        dimensions.add(new Dimension(KEY_ROOM_TYPE, String.valueOf(mRoomType)));
        // Each step's own time and code are also sent, so the total can be split by step.
        dimensions.add(new Dimension(KEY_STARTLIVE_TIME, String.valueOf(startlive_time)));
        dimensions.add(new Dimension(KEY_STARTLIVE_CODE, startlive_code));
        dimensions.add(new Dimension(KEY_REFRESH_LIVEROOMINFO_TIME, String.valueOf(refresh_liveroominfo_time)));
        dimensions.add(new Dimension(KEY_REFRESH_LIVEROOMINFO_CODE, refresh_liveroominfo_code));
        dimensions.add(new Dimension(KEY_GETPUSHURL_TIME, String.valueOf(getpushurl_time)));
        dimensions.add(new Dimension(KEY_GETPUSHURL_CODE, getpushurl_code));
        dimensions.add(new Dimension(KEY_SDK_TYPE, String.valueOf(mSdkType)));
        dimensions.add(new Dimension(KEY_JOIN_TIME, String.valueOf(join_time)));
        dimensions.add(new Dimension(KEY_JOIN_CODE, join_code));
        dimensions.add(new Dimension(KEY_PUSH_TIME, String.valueOf(push_time)));
        dimensions.add(new Dimension(KEY_PUSH_CODE, push_code));

        long time = getTime();
        KLog.debug(TAG, "report success:" + success + ", mRoomId:" + mRoomId + ", mRoomType:" + mRoomType + ", startlive_time:" + startlive_time + ", startlive_code:" + startlive_code + ", refresh_liveroominfo_time:" + refresh_liveroominfo_time + ", refresh_liveroominfo_code:" + refresh_liveroominfo_code + ", getpushurl_time:" + getpushurl_time + ", getpushurl_code:" + getpushurl_code + ", sdk_type:" + mSdkType + ", join_time:" + join_time + ", join_code:" + join_code + ", push_time:" + push_time + ", push_code:" + push_code + ", time:" + time);
        // The metric value is the summed step time from getTime, in milliseconds.
        Metric metric = MonitorSDK.createMetric(NAMESPACE, METRIC_NAME, time, EUnit.EUnit_Milliseconds);
        metric.setVDimension(dimensions);
        MonitorSDK.request(metric);
    }
}
