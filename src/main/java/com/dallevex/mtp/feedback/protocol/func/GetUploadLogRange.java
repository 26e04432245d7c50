/*
 * Builds a form-encoded POST that sends a feedback id to the analyze server's getRemoteFileRange
 * endpoint, with no caching and background delivery. Callers subclass it to handle the
 * LogUploadRangeRsp.
 */
package com.dallevex.mtp.feedback.protocol.func;

import com.dallevex.mtp.feedback.http.FeedbackJsonFunction;
import com.dallevex.mtp.feedback.protocol.rsp.LogUploadRangeRsp;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;

import java.util.HashMap;

public abstract class GetUploadLogRange extends FeedbackJsonFunction<LogUploadRangeRsp> {
    private static final String TAG = "GetUploadLogRange";

    public GetUploadLogRange(String fbId){
        super(new HashMap<String, String>());
        getParams().put("fbId", fbId);
    }

    @Override
    protected String getFuncPath() {
        return "";
    }

    // POST
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    protected String getServerUrl() {
        return FeedbackUtils.getServerAnalyzeUrl()+"/getRemoteFileRange";
    }

    @Override
    public String toString() {
        // Every instance gives "class " plus the fully qualified class name, whatever the request
        // holds.
        return GetUploadLogRange.class.toString();
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded;";
    }

    @Override
    public boolean shouldDeliverInBackground() {
        return true;
    }
    
    @Override
    public String getCacheKey() {
        return null;
    }
}
