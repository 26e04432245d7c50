/*
 * Account request that reserves by an id given at construction.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class ReserveCompetitionRequest extends BaseAccountRequest {

    public long competitionId;

    public ReserveCompetitionRequest(long competitionId) {
        this.competitionId = competitionId;
    }

    @Override
    protected void setParams(Map<String, Object> param) {
        // The id goes out under "scheduleId", not under the field's own name.
        param.put("scheduleId",competitionId);
    }
}
