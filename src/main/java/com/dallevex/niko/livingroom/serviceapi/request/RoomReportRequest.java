/*
 * Collects a room report through setters: submitter, reported user, category, room sid and ssid,
 * anchor UDB id, screenshot URL and live type. toMap adds two values of its own: a report time
 * computed at call time and a fixed deviceType.
 */
package com.dallevex.niko.livingroom.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class RoomReportRequest extends BaseRequest {

    private long submitUid;//long 举报者的uid
    private long reportedUid;//long 被举报者的uid
    private int reportedType;//Int 举报分类
    /**
     * Declared together; both default to 0, and each has its own setter.
     */
    private long sid, ssid;//long 房间的sid、ssid
    private long sUdbId;//long主播的UDB ID
    private String reportedCaptureUrl;//举报截图
    private int liveType;//直播类型

    public void setReportedUid(long reportedUid) {
        this.reportedUid = reportedUid;
    }

    public void setSubmitUid(long submitUid) {
        this.submitUid = submitUid;
    }

    public void setReportedType(int reportedType) {
        this.reportedType = reportedType;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    /**
     * This is the only getter in the class.
     */
    public long getsUdbId() {
        return sUdbId;
    }

    public void setsUdbId(long sUdbId) {
        this.sUdbId = sUdbId;
    }

    public void setReportedCaptureUrl(String reportedCaptureUrl) {
        this.reportedCaptureUrl = reportedCaptureUrl;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    @Override
    public Map<String, Object> toMap() {
        // Every field except reportedCaptureUrl is primitive, so unset numbers are sent as 0 and
        // only the URL can be null.
        Map<String, Object> map = new HashMap<>();
        map.put("reportedUid", reportedUid);
        map.put("submitUid", submitUid);
        map.put("reportedType", reportedType);
        map.put("sUdbId", sUdbId);
        map.put("sid", sid);
        map.put("ssid", ssid);
        map.put("reportedCaptureUrl", reportedCaptureUrl);
        // Taken when toMap runs, not when the report was filled. Integer division truncates the
        // milliseconds, so 1700000000999 ms becomes 1700000000 s.
        map.put("reportTime", System.currentTimeMillis() / 1000L);//Long 秒级时间戳
        // Fixed at 3 for every report; no setter changes it.
        map.put("deviceType", 3);
        map.put("liveType", liveType);

        return map;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
