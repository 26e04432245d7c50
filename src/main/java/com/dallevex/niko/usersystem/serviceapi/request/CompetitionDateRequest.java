/*
 * Sends a time and a page size set at construction on top of the common account parameters; both
 * fields are public and can still be changed before toMap runs.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

/**
 * <p>
 * 查询日期AND地区下的所有competition
 */
public class CompetitionDateRequest extends BaseAccountRequest {
    public long currentTime;
    public int pageSize;

    public CompetitionDateRequest(long currentTime, int pageSize) {
        this.currentTime = currentTime;
        this.pageSize = pageSize;
    }

    @Override
    protected void setParams(Map<String, Object> params) {
        params.put("currentTime", currentTime);
        params.put("pageSize", pageSize);
    }
}
