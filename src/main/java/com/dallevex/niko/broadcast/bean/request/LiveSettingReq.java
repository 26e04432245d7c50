/*
 * Carries the settings for a live room as public fields and, in its setParams override, copies
 * each one into the request parameter map under a key spelled exactly like the field. Callers fill
 * the fields and then hand the request to the base account request machinery, which decides when
 * setParams runs.
 */
package com.dallevex.niko.broadcast.bean.request;

import com.dallevex.niko.usersystem.serviceapi.request.BaseAccountRequest;

import java.util.Map;

public class LiveSettingReq extends BaseAccountRequest {
    /**
     * 用户的所在国家
     */
    public String gpsCountryCode;

    @Override
    protected void setParams(Map<String, Object> params) {
        // Primitive fields are boxed into the map, so unset numbers go in as 0; roomSort starts at
        // 0 and url at an empty string, but the other String fields go in as null unless assigned.
        params.put("gpsCountryCode", gpsCountryCode);
        params.put("roomTheme", roomTheme);
        params.put("roomType", roomType);
        params.put("roomSort", roomSort);
        params.put("anchorId", anchorId);
        params.put("anchorName", anchorName);
        params.put("roomId", roomId);
        params.put("anchorAnnouncement", anchorAnnouncement);
        params.put("lcid", lcid);
        params.put("lx", lx);
        params.put("ly", ly);
        params.put("url", url);
        params.put("countryCode", countryCode);
        params.put("tagId",tagId);

    }

    @Override
    public int getKeyType() {
        return 1;
    }

    /**
     * 房间主题
     */
    public String roomTheme;

    /**
     * 房间类型
     */
    public long roomType;

    /**
     * 房间排序， 默认为0
     */
    public Integer roomSort = 0;

    /**
     * 主播ID
     */
    public long anchorId;

    /**
     * 主播昵称
     */
    public String anchorName;

    /**
     * 房间号
     */
    public long roomId;

    /**
     * 主播公告
     */
    public String anchorAnnouncement;

    /**
     * 语言编号
     */
    public long lcid;

    /**
     * 位置x，坐标
     */
    public int lx;
    /**
     * 位置y
     */
    public int ly;

    /**
     * 封面URL，空就传“”
     */
    public String url = "";

    /**
     * 国家码
     */
    public String countryCode;

    /**
     * 标签ID
     */
    public int tagId;
}
