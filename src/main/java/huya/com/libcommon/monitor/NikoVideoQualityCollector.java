/*
 * Collects the startup stages of a live room through setters and sends them with each report to
 * the monitor SDK under the "video" namespace. reportStartPullStream sends the first two stages.
 * reportFirstFrameRender sends all four, plus the room's line, stream mode and live type.
 * reportFps stands alone and carries only the common dimensions. Stored values stay between
 * reports, so set them before the report that reads them and call reset when the room is left, or
 * the next room reports stale values; unset stages go out as 0 and the line as -1.
 */
package huya.com.libcommon.monitor;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;

import java.util.ArrayList;

/**
 * Reports how fast a live room's video starts: the pull of the stream and the first rendered
 * frame, with the stages measured on the way (kept here until the room is left), and the
 * broadcaster's frame rate.
 */
public class NikoVideoQualityCollector {

    private static final String NAMESPACE = "video";
    private static final String METRIC_START_PULL_STREAM = "start_pull_stream";
    private static final String METRIC_PULL_STREAM_TIME = "pull_stream_time";
    private static final String METRIC_FIRST_FRAME_RENDER = "first_frame_render";
    private static final String METRIC_ANCHOR_FPS = "anchor_fps";

    private long mCreateActivityTime;
    private long mPullStreamUseTime;
    private long mStartPullStreamTime;
    private long mDecodeAndRenderTime;
    /**
     * Stays -1 until a line is set; reset restores the same value, so a room where no line was
     * played reports -1.
     */
    private int mLineId = -1;
    private int mHasStream;
    private int mLiveType;

    /** Milliseconds from the tap to the room's screen being created. */
    public void setCreateActivityTime(long time) {
        mCreateActivityTime = time;
    }

    /** Milliseconds the stream address took to fetch. */
    public void setPullStreamUseTime(long time) {
        mPullStreamUseTime = time;
    }

    /** Milliseconds from entering the room to starting the pull. */
    public void setStartPullStreamTime(long time) {
        mStartPullStreamTime = time;
    }

    /** Milliseconds from the first video data to the first frame on screen. */
    public void setDecodeAndRenderTime(long time) {
        mDecodeAndRenderTime = time;
    }

    /** The CDN line played, -1 for none. */
    public void setLineId(int lineId) {
        mLineId = lineId;
    }

    /** 1 when played by stream key, 0 when by URL. */
    public void setHasStream(int hasStream) {
        mHasStream = hasStream;
    }

    public void setLiveType(int liveType) {
        mLiveType = liveType;
    }

    /** Forgets the stages of the room left. */
    public void reset() {
        mCreateActivityTime = 0;
        mPullStreamUseTime = 0;
        mStartPullStreamTime = 0;
        mDecodeAndRenderTime = 0;
        mLineId = -1;
        mHasStream = 0;
        mLiveType = 0;
    }

    public void reportStartPullStream(long elapse, long anchorUid, long viewerUid, String cdnCode, String deviceId,
                                      String country, boolean playVideoOnly) {
        // The anchor, viewer, CDN, device and country are added beside the common dimensions, and
        // the video-only flag is sent as "1" or "0".
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        dimensions.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_UID, String.valueOf(anchorUid)));
        dimensions.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_VIEWER_UID, String.valueOf(viewerUid)));
        dimensions.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_CDN_FLAG, cdnCode));
        dimensions.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_DEVICE_ID, deviceId));
        dimensions.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_COUNTRY_FLG, country));
        dimensions.add(new Dimension("video_only", playVideoOnly ? "1" : "0"));
        ArrayList<Field> fields = new ArrayList<>();
        // elapse is the caller's own measure of this event; the two durations are the ones stored
        // by setCreateActivityTime and setPullStreamUseTime, e.g. 0 for either if it was not set
        // since the last reset.
        fields.add(new Field(MonitorUtil.EVENT_ELAPSE, elapse));
        fields.add(new Field(MonitorUtil.EVENT_PARAM_DURATION_1, mCreateActivityTime));
        fields.add(new Field(MonitorUtil.EVENT_PARAM_DURATION_2, mPullStreamUseTime));
        report(METRIC_START_PULL_STREAM, dimensions, fields);
    }

    public void reportPullStreamUseTime(long elapse, long roomId) {
        // Only the room and playback details set this metric apart; its single field is the elapse
        // passed in.
        ArrayList<Dimension> dimensions = roomDimensions(roomId);
        ArrayList<Field> fields = new ArrayList<>();
        fields.add(new Field(MonitorUtil.EVENT_ELAPSE, elapse));
        report(METRIC_PULL_STREAM_TIME, dimensions, fields);
    }

    public void reportFirstFrameRender(long elapse, long roomId) {
        ArrayList<Dimension> dimensions = roomDimensions(roomId);
        ArrayList<Field> fields = new ArrayList<>();
        fields.add(new Field(MonitorUtil.EVENT_ELAPSE, elapse));
        // Durations 1 to 4 follow the stages in order: screen created, address fetched, pull
        // started, first frame decoded and rendered.
        fields.add(new Field(MonitorUtil.EVENT_PARAM_DURATION_1, mCreateActivityTime));
        fields.add(new Field(MonitorUtil.EVENT_PARAM_DURATION_2, mPullStreamUseTime));
        fields.add(new Field(MonitorUtil.EVENT_PARAM_DURATION_3, mStartPullStreamTime));
        fields.add(new Field(MonitorUtil.EVENT_PARAM_DURATION_4, mDecodeAndRenderTime));
        report(METRIC_FIRST_FRAME_RENDER, dimensions, fields);
    }

    /** The broadcaster's frames per second. */
    public void reportFps(int fps) {
        ArrayList<Field> fields = new ArrayList<>();
        fields.add(new Field("fps", fps));
        // No room dimensions are added here, so fps reports cannot be told apart by room or line.
        report(METRIC_ANCHOR_FPS, MonitorUtil.getCommonDimension(), fields);
    }

    private ArrayList<Dimension> roomDimensions(long roomId) {
        ArrayList<Dimension> dimensions = MonitorUtil.getCommonDimension();
        dimensions.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_ROOM_ID, String.valueOf(roomId)));
        // Numbers are sent as strings, e.g. lineId 3 as "3" and no line as "-1".
        dimensions.add(new Dimension("line_id", String.valueOf(mLineId)));
        dimensions.add(new Dimension(MonitorUtil.EVENT_PARAM_KEY_HAS_STREAM, String.valueOf(mHasStream)));
        dimensions.add(new Dimension("live_type", String.valueOf(mLiveType)));
        return dimensions;
    }

    private void report(String metricName, ArrayList<Dimension> dimensions, ArrayList<Field> fields) {
        MetricDetail metricDetail = MonitorSDK.createMetricDetail(NAMESPACE, metricName);
        metricDetail.setVDimension(dimensions);
        // vFiled is the SDK's own name for the metric's value list.
        metricDetail.vFiled = fields;
        // Each report builds a new MetricDetail and hands it straight to the SDK; nothing is
        // batched here.
        MonitorSDK.request(metricDetail);
    }
}
