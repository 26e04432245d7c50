/*
 * Report of recommendation strategies and data, sent with key type 1. Each field becomes one entry
 * in the map that toMap builds.
 */
package com.dallevex.niko.homepage.data.request;

import com.dallevex.niko.base.utils.CommonUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class ScoreMappingUpRequest extends BaseRequest {
    /**
     * Set once, at construction, to the device's Android id, a hyphen and the current time in
     * milliseconds: id "abc" at 1000 gives "abc-1000". The application context must already be
     * available at that point.
     */
    private String reqSerialNum = CommonUtil.getAndroidId(CommonApplication.getContext()) + "-" + System.currentTimeMillis();
    private String reqInterface = "android";
    private String unLabelId = CommonUtil.getAndroidId(CommonApplication.getContext());
    private String strategies;
    private String reportData;

    /**
     * Field initializers run before this body, so the id and serial fields are already set when
     * strategies and reportData are stored.
     */
    public ScoreMappingUpRequest(String strategies, String reportData) {
        this.strategies = strategies;
        this.reportData = reportData;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("reqSerialNum", reqSerialNum);
        params.put("reqInterface", reqInterface);
        params.put("unLabelId", unLabelId);
        params.put("strategies", strategies);
        params.put("reportData", reportData);
        return params;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
