/*
 * Fans-list page request built directly on BaseRequest: toMap builds a HashMap of userID,
 * pageCount and pageIndex on each call, and getKeyType returns 1.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class NikoFansListRequest extends BaseRequest {
    public long userID;
    public int pageCount;
    public int pageIndex;
    public long refreshTime;

    public NikoFansListRequest() {
    }

    public NikoFansListRequest(long userID, int pageCount, int pageIndex, long refreshTime) {
        this.userID = userID;
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;
        this.refreshTime = refreshTime;
    }


    @Override
    public Map<String, Object> toMap() {
        // Each call makes a new map, so a caller may change the result without touching this
        // request's fields.
        Map<String, Object> maps = new HashMap<>();
        maps.put("userID", userID);
        maps.put("pageCount", pageCount);
        maps.put("pageIndex", pageIndex);
        return maps;
    }


    @Override
    public int getKeyType() {
        return 1;
    }

}
