/*
 * Holds the fields of a barrage report, filled through setters, and flattens them in toMap into a
 * string-keyed map whose keys equal the field names. Every field is a reference type, so any field
 * left unset is placed in the map as null.
 */
package com.dallevex.niko.livingroom.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class BarrageReportRequest extends BaseRequest {

    /**
     * The only field with a default; it is sent as "01" unless setBusinessCode replaces it.
     */
    private String businessCode = "01";//String 业务编码
    private String content;//String 举报文本信息
    private Long absMessageTime;//Long 消息时间戳
    private Long uid;//Long 用户ID（被举报的）
    private String uniqueId;//String 场景唯一ID
    private String returnData;//String 透传参数

    public void setReturnData(String returnData) {
        this.returnData = returnData;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAbsMessageTime(Long absMessageTime) {
        this.absMessageTime = absMessageTime;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }


    @Override
    public Map<String, Object> toMap() {
        // A new map is built on each call, so it reflects the setters called so far, and later
        // setter calls do not change a map already returned.
        Map<String, Object> map = new HashMap<>();
        map.put("businessCode", businessCode);
        map.put("content", content);
        map.put("absMessageTime", absMessageTime);
        map.put("uid", uid);
        map.put("uniqueId", uniqueId);
        map.put("returnData", returnData);

        return map;
    }

    @Override
    public int getKeyType() {
        // Returns 1 for every instance; no field affects it.
        return 1;
    }
}
