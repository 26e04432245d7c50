/*
 * Adds a competition id and a page size to the common account parameters.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

/**
 * <p>
 * 获取这次competition的所有success信息
 */
public class CompetitionRefreshRequest extends BaseAccountRequest {
    public long competitionId;
    public int pageSize;

    public CompetitionRefreshRequest(long competitionId, int pageSize) {
        this.competitionId = competitionId;
        this.pageSize = pageSize;
    }

    @Override
    protected void setParams(Map<String, Object> params) {
        // The id is sent under the key scheduleId, not competitionId, so the field name and the
        // server name differ.
        params.put("scheduleId", competitionId);
        params.put("pageSize", pageSize);
    }
}
