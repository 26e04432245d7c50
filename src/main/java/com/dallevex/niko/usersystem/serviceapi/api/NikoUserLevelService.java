/*
 * Two RPC calls for user levels: fetching level info for a user and adding experience earned by
 * watching. Each posts its request object to the shared RPC address.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.Show.UserCommonRsp;
import com.duowan.Show.UserExperienceReq;
import com.duowan.Show.UserInfoReq;
import com.duowan.Show.UserLevelDataRsp;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NikoUserLevelService {

    /**
     * get the level
     */
    @ModuleParam(moduleName  = "NIMO_TAF")
    @UdbParam(functionName = "getUserLevelInfo")
    @POST("https://rpc.streamhub.example")
    Observable<UserLevelDataRsp> getUserLevelInfo(@Body UserInfoReq req);

    /**
     * Returns the generic UserCommonRsp rather than a level-specific type.
     */
    @ModuleParam(moduleName  = "NIMO_TAF")
    @UdbParam(functionName = "addUserExpByWatch")
    @POST("https://rpc.streamhub.example")
    Observable<UserCommonRsp> addUserExpByWatch(@Body UserExperienceReq req);
}
