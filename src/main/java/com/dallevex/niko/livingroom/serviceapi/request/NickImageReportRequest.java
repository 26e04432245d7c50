/*
 * Holds the fields of an image-nickname report through getters and setters, and toMap copies all
 * six into a new map keyed by field name. uid and isReport are primitives, so they go out as 0
 * when unset, while the string fields go out as null.
 */
package com.dallevex.niko.livingroom.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 图片昵称举报
 */
public class NickImageReportRequest extends BaseRequest {

    private String serial;//媒资ID
    private long uid;
    /**
     * Kept as preformatted text. Callers either set the string directly or pass epoch milliseconds
     * to the long overload, which formats it.
     */
    private String reportTime;//字符串类型 上报时间
    private String attcType;//附件类型
    private String attcUrl;//举报url
    /**
     * Primitive int, so an unset value is sent as 0, not null.
     */
    private int isReport;//工单创建情况



    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }
    /**
     * Formats epoch milliseconds with the default time zone and Locale.US, so the digits stay
     * ASCII whatever the device locale; for example, 0L in a UTC zone gives "1970-01-01 00:00:00
     * 000". A new SimpleDateFormat is created on each call because that class is not thread-safe.
     */
    public void setReportTime(long time) {
        setReportTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.US)
                .format(time));
    }

    public String getAttcType() {
        return attcType;
    }

    public void setAttcType(String attcType) {
        this.attcType = attcType;
    }

    public String getAttcUrl() {
        return attcUrl;
    }

    public void setAttcUrl(String attcUrl) {
        this.attcUrl = attcUrl;
    }

    public int getIsReport() {
        return isReport;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    @Override
    public Map<String, Object> toMap() {
        // uid and isReport are autoboxed to Long and Integer as they are put into the map.
        Map<String, Object> map = new HashMap<>();
        map.put("serial", serial);
        map.put("uid", uid);
        map.put("reportTime", reportTime);
        map.put("attcType", attcType);
        map.put("attcUrl", attcUrl);
        map.put("isReport", isReport);

        return map;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
