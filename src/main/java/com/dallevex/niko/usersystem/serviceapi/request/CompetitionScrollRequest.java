/*
 * Like CompetitionRefreshRequest, adds a competition id and a page size, plus an upOrDown int
 * chosen by the caller.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

/**
 * <p>
 * 获取这次competition前几名的信息
 */
public class CompetitionScrollRequest extends BaseAccountRequest {
    public long competitionId;
    public int upOrDown;
    public int pageSize;

    /**
     * The parameter order is id, direction, size, although the fields are assigned in a different
     * order.
     */
    public CompetitionScrollRequest(long competitionId, int upOrDown, int pageSize) {
        this.upOrDown = upOrDown;
        this.competitionId = competitionId;
        this.pageSize = pageSize;
    }

    @Override
    protected void setParams(Map<String, Object> params) {
        params.put("upOrDown", upOrDown);
        // The id is sent under the key scheduleId.
        params.put("scheduleId", competitionId);
        params.put("pageSize", pageSize);
    }
}
