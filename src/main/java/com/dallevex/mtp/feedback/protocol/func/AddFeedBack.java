/*
 * Builds a form-encoded POST to the GM server's addFeedBack endpoint carrying user, device and app
 * details. It also carries either a fault description, type and attachment, or only fields
 * supplied by the caller. Results are not taken from cache and are delivered in the background,
 * and callers subclass it to handle the AddFeedBackRsp.
 */
package com.dallevex.mtp.feedback.protocol.func;

import android.os.Build;

import com.dallevex.mtp.feedback.http.FeedbackJsonFunction;
import com.dallevex.mtp.feedback.protocol.rsp.AddFeedBackRsp;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AddFeedBack extends FeedbackJsonFunction<AddFeedBackRsp> {
    private static final String TAG = "AddFeedBack";

    public AddFeedBack(String faultDescription, String faultType, String attachment, Map<String, String> extraMap) {
        // A null map is replaced by an empty one. The fixed keys are put afterwards, so they win
        // over any same-named keys in extraMap.
        super(extraMap == null ? new HashMap<String, String>(1) : extraMap);
        // The attachment argument is sent under the key fileType, not under a key of its own.
        getParams().put("fbType", faultType);
        getParams().put("fileType", attachment);
        getParams().put("fbDetails", faultDescription);

        getParams().put("uid", FeedbackUtils.getUid());
        getParams().put("gid", FeedbackUtils.getDeviceId());
        getParams().put("device", Build.BRAND + " " + Build.MODEL);
        getParams().put("deviceType", FeedbackUtils.getDeviceType());
        getParams().put("appId", FeedbackUtils.getAppId());
        getParams().put("appVersion", FeedbackUtils.getVersionName());
        getParams().put("appVersionCode", FeedbackUtils.getVersionCode());
    }

    /**
     * Sends the extra fields plus user, device and app details, and sets no fault fields itself.
     */
    public AddFeedBack(Map<String, String> extraMap) {
        super(extraMap == null ? new HashMap<String, String>(1) : extraMap);
        getParams().put("uid", FeedbackUtils.getUid());
        getParams().put("gid", FeedbackUtils.getDeviceId());
        getParams().put("device", Build.BRAND + " " + Build.MODEL);
        getParams().put("deviceType", FeedbackUtils.getDeviceType());
        getParams().put("appId", FeedbackUtils.getAppId());
        getParams().put("appVersion", FeedbackUtils.getVersionName());
        getParams().put("appVersionCode", FeedbackUtils.getVersionCode());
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
        return FeedbackUtils.getServerGMUrl()+"/addFeedBack";
    }
    
    // don't get ResponseFromCache
    @Override
    public String getCacheKey() {
        return null;
    }
    
    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded;";
    }

    @Override
    public boolean shouldDeliverInBackground() {
        return true;
    }
}
