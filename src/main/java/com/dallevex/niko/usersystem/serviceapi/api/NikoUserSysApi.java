/*
 * A Retrofit interface whose five calls all post to one endpoint under one ModuleParam module and
 * each return an RxJava Observable of UserSysDataRsp. The caller subscribes to run a call and gets
 * the user's data back. One call logs in or registers; the other four each change a single profile
 * field: avatar URL, nickname, sex or birthday.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.Show.UserSysAvatarUrlReq;
import com.duowan.Show.UserSysBirthdayReq;
import com.duowan.Show.UserSysDataReq;
import com.duowan.Show.UserSysDataRsp;
import com.duowan.Show.UserSysNickNameReq;
import com.duowan.Show.UserSysSexReq;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user system: logging in to the app's server and changing the profile; each call answers
 * with the user's data.
 */
public interface NikoUserSysApi {

    /**
     * All five methods share the same URL and module name and differ only in the UdbParam function
     * name and the request type. A new call keeps that pair and sets its own function name and
     * body.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "registerOrLogin")
    @POST("https://wup.service.example")
    Observable<UserSysDataRsp> registerOrLogin(@Body UserSysDataReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "updateFaceUrl")
    @POST("https://wup.service.example")
    Observable<UserSysDataRsp> updateFaceUrl(@Body UserSysAvatarUrlReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "updateNickName")
    @POST("https://wup.service.example")
    Observable<UserSysDataRsp> updateNickName(@Body UserSysNickNameReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "updateSex")
    @POST("https://wup.service.example")
    Observable<UserSysDataRsp> updateSex(@Body UserSysSexReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "updateBirthday")
    @POST("https://wup.service.example")
    Observable<UserSysDataRsp> updateBirthday(@Body UserSysBirthdayReq req);
}
