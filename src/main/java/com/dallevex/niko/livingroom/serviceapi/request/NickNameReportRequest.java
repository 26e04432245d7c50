/*
 * Holds the fields of a nickname report, with a setter and a getter for each, and toMap flattens
 * them into a new map whose keys equal the field names. Its fields, defaults and map keys are the
 * same as in BarrageReportRequest, and getKeyType likewise returns 1.
 */
package com.dallevex.niko.livingroom.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class NickNameReportRequest extends BaseRequest {


    /**
     * The only field with a default. The other five are reference types, so each one goes into the
     * map as null until its setter is called.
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

    public String getBusinessCode() {
        return businessCode;
    }

    public String getContent() {
        return content;
    }

    public Long getAbsMessageTime() {
        return absMessageTime;
    }

    public Long getUid() {
        return uid;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getReturnData() {
        return returnData;
    }

    @Override
    public Map<String, Object> toMap() {
        // A new map is built on each call from the current field values, so changing the request
        // afterwards does not affect a map that was already returned.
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
        return 1;
    }
}
