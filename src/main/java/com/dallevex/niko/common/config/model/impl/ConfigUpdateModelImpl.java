/*
 * Builds the Retrofit calls behind IConfigUpdateModel: the ad check sends the request encrypted,
 * and the resource download passes the URL straight through. Calls are returned unexecuted, so the
 * caller chooses when and how to run them.
 */
package com.dallevex.niko.common.config.model.impl;

import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.common.config.model.IConfigUpdateModel;
import com.dallevex.niko.common.config.serviceapi.api.ConfigUpdateService;
import com.dallevex.niko.common.config.serviceapi.request.ConfigUpdateRequest;
import com.dallevex.niko.common.config.serviceapi.response.SplashAdBean;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ConfigUpdateModelImpl implements IConfigUpdateModel {
    @Override
    public Call<SplashAdBean> checkAdUpdate(ConfigUpdateRequest request) {
        // The request's toString is AES-encoded with the key picked by its key type, and that key
        // type also goes out as a form field.
        String body = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        Call<SplashAdBean> call = RetrofitManager.getInstance().get(ConfigUpdateService.class).checkAdUpdate(body, request.getKeyType(), request.getUrl());
        return call;
    }

    @Override
    public Call<ResponseBody> downloadAdResource(String url) {
        return RetrofitManager.getInstance().get(ConfigUpdateService.class).downloadAdResource(url);
    }
}
