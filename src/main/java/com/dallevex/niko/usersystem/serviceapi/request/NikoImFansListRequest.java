/*
 * A paged request of key type 1. toMap puts four values into a new HashMap on each call: page
 * index, page size, user id and language id.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a page of the user's fans for the IM contacts.
 */
public class NikoImFansListRequest extends BaseRequest {
    public int pageIndex;
    public int pageCount;
    public long userID;
    public String languageId;

    /**
     * pageCount comes before pageIndex here, the reverse of the field order. Swapping the two
     * arguments compiles silently and asks for the wrong page.
     */
    public NikoImFansListRequest(int pageCount, int pageIndex, long userID, String languageId) {
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.userID = userID;
        this.languageId = languageId;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageCount", pageCount);
        params.put("userID", userID);
        // languageId is a String and goes into the map as is; HashMap accepts a null value.
        params.put("languageId", languageId);
        return params;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
