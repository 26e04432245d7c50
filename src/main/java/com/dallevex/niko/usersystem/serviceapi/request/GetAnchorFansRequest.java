/*
 * Adds a user id and paging values to the common account parameters; pageIndex and pageCount are
 * not checked, so zero or negative values are sent as they are.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class GetAnchorFansRequest extends BaseAccountRequest {

    public long userID;
    public int pageIndex;
    public int pageCount;

    @Override
    protected void setParams(Map<String, Object> params) {
        params.put("userID", userID);
        params.put("pageIndex", pageIndex);
        params.put("pageCount", pageCount);
    }

}
