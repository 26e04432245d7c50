package com.dallevex.niko.broadcast.bean.request;

import com.dallevex.niko.usersystem.serviceapi.request.BaseAccountRequest;

import java.util.Map;

/**
 * Request body for the anchor's own live room info; the anchor id is the only field it adds.
 */
public class RoomInfoReq extends BaseAccountRequest {

    /**
     * 主播ID
     */
    private long anchorId;

    @Override
    protected void setParams(Map<String, Object> params) {
        params.put("anchorId", anchorId);
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
