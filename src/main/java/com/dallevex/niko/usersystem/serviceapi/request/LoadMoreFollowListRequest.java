/*
 * Account request whose only parameter is the ids string, which setParams copies unchanged into
 * the map under "ids". It keeps the inherited key type.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class LoadMoreFollowListRequest extends BaseAccountRequest {
    private String ids;

    @Override
    protected void setParams(Map<String, Object> param) {
        param.put("ids",ids);
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
