/*
 * Single endpoint that fetches the language setting list as a ResourceLanguageBean, posting the
 * usual body and keyType form fields.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.dallevex.niko.usersystem.bean.ResourceLanguageBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LanguageService {

    /**
     * Takes only the two form fields, with no path values.
     */
    @FormUrlEncoded
    @POST("https://gateway.streamhub.example/oversea/nimo/api/v1/config/languageSetting")
    Observable<ResourceLanguageBean> getResourceLanguageList(@Field("body") String body,
                                                   @Field("keyType") int keyType);
}
