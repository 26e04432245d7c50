/*
 * Account request for one team's detail that puts language and teamId into the parameter map and
 * uses key type 1.
 */
package com.dallevex.niko.homepage.data.request;

import com.dallevex.niko.usersystem.serviceapi.request.BaseAccountRequest;

import java.util.Map;

public class StarWallDetailRequest extends BaseAccountRequest {
    private String language;
    private long teamId;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    @Override
    protected void setParams(Map<String, Object> params) {
        params.put("language", language);
        // A teamId that was never set is sent as 0, and an unset language is put into the map as
        // null.
        params.put("teamId", teamId);
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
