/*
 * Parses a JSON array string into a list of PrivilegeResBean with Gson. It returns null for null
 * or empty input, and also on any parse error, after logging the exception and the raw input.
 */
package com.dallevex.niko.utils;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.base.utils.GsonUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;

import java.util.ArrayList;
import java.util.List;

public class UserActivityPrivilegeUtil {
    public static List<PrivilegeResBean> getPrivilegeResList(String json){
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            // The anonymous TypeToken subclass keeps the generic ArrayList<PrivilegeResBean> type
            // at runtime, so Gson builds beans instead of maps.
            return GsonUtil.fromJson(json, new TypeToken<ArrayList<PrivilegeResBean>>() {}.getType());
        } catch (Exception fromJsonException) {
            LogUtils.e(fromJsonException);
            LogUtils.e("url:" + json);
            return null;
        }
    }
}
