/*
 * Repackages the base commission parameters as HTTP headers for H5 pages. The whole parameter map
 * is JSON-encoded into a single auth header, alongside fixed app-source and version headers.
 */
package com.dallevex.niko.payment.commission.data.request;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dallevex.niko.base.utils.GsonUtil;

import huya.com.libcommon.http.udb.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class CommissionH5Request extends NikoCommissionRequest {

    private static final String NIKO_AUTH = "X-Niko-Auth";
    private static final String NIKO_APP = "X-Niko-App";
    private static final String NIKO_VERSION = "X-Niko-Version";
    private static final String NIKO_APP_SOURCE = "ANDROID_NIKOTV";

    public CommissionH5Request(@NonNull UserInfoBean userInfoBean) {
        super(userInfoBean);
    }

    @Override
    public Map<String, String> toMap() {
        Gson gson = GsonUtil.getInstance();

        Map<String, String> headMap = new HashMap<>();
        // super.toMap() supplies uid, bizToken, appId, version, lang, nickName and devicesId. Gson
        // turns that map into one JSON object string, for example {"uid":"42",...}, which becomes
        // the header value.
        headMap.put(NIKO_AUTH, gson.toJson(super.toMap()));
        headMap.put(NIKO_APP, NIKO_APP_SOURCE);
        headMap.put(NIKO_VERSION, "1");
        return headMap;
    }
}
