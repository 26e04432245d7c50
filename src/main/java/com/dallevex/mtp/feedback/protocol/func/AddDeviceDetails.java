/*
 * Builds a form-encoded POST that sends a feedback id, device id, user id and the device brand and
 * model to the GM server's addDeviceDetails endpoint. Results are not taken from cache and are
 * delivered in the background, and errors are logged after the base handling. Callers subclass it
 * to handle the response, as QueryIsNeedUploadLog does with an inline subclass.
 */
package com.dallevex.mtp.feedback.protocol.func;

import android.os.Build;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.feedback.http.FeedbackJsonFunction;
import com.dallevex.mtp.feedback.protocol.rsp.AddDeviceDetailsRsp;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;

import java.util.HashMap;

public abstract class AddDeviceDetails extends FeedbackJsonFunction<AddDeviceDetailsRsp> {
    private static final String TAG = "AddDeviceDetails";

    public AddDeviceDetails(String fb){
        super(new HashMap<String, String>());
        getParams().put("fbId", fb);
        getParams().put("gid", FeedbackUtils.getDeviceId());
        getParams().put("uid", FeedbackUtils.getUid());
        // The brand and model are joined by one space, so brand "acme" and model "X1" are sent as
        // "acme X1".
        getParams().put("device", Build.BRAND + " " + Build.MODEL);
    }

    @Override
    protected String getFuncPath() {
        return "";
    }

    @Override
    public String getCgi() {
        return null;
    }

    // POST
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    protected String getServerUrl() {
        return FeedbackUtils.getServerGMUrl()+"/addDeviceDetails";
    }
    
    // don't get ResponseFromCache
    @Override
    public String getCacheKey() {
        return null;
    }
    
    @Override
    public void onError(DataException e, boolean fromCache) {
        super.onError(e, fromCache);
        MTPApi.LOGGER.error(TAG, "AddDeviceDetails onFail msg=" + e.toString());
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
    public HttpTransporter initDefaultTransporter() {
        return null;
    }
}
