/*
 * Gets a Retrofit service for watch history once, at class load; its interface declares no calls.
 */
package com.dallevex.niko.homepage.data.api;

import huya.com.libcommon.http.manager.RetrofitManager;

public class WatchHistoryApi {


    private static WatchHistoryApiService sApiService = RetrofitManager.getInstance().get(WatchHistoryApiService.class);

    interface WatchHistoryApiService {

    }


}
