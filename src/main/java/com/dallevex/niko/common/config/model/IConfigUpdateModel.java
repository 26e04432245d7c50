/*
 * Declares the two network calls that splash ad syncing needs: checking the ad list and fetching
 * one ad resource by URL.
 */
package com.dallevex.niko.common.config.model;

import com.dallevex.niko.common.config.serviceapi.request.ConfigUpdateRequest;
import com.dallevex.niko.common.config.serviceapi.response.SplashAdBean;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IConfigUpdateModel {
    Call<SplashAdBean> checkAdUpdate(ConfigUpdateRequest request);
    Call<ResponseBody> downloadAdResource(String url);
}
