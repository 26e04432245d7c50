/*
 * Adds an anchor id and a date string to the common account parameters; the date is sent exactly
 * as set, with no parsing or format check, and as null if it was never set.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class LiveRecordDetailRequest extends BaseAccountRequest{
    private long anchorId;
    private String date;

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    protected void setParams(Map<String, Object> params) {
        params.put("anchorId",anchorId);
        params.put("date",date);
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
