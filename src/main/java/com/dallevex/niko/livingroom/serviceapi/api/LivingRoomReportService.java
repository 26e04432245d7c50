/*
 * Declares the Retrofit endpoints for reporting from the live room. They cover fetching report
 * reasons, reporting a room, chat text, a name or an image, fetching an upload address, and
 * uploading raw image bytes. Each method returns an RxJava Observable that performs the request
 * when subscribed. Two endpoints carry an extra module name through the project's annotation,
 * while the others carry only their fixed address.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.dallevex.niko.livingroom.serviceapi.response.ReasonResponse;
import com.dallevex.niko.livingroom.serviceapi.response.ReportResponse;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;

import huya.com.libcommon.http.base.annotation.ModuleParam;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Every endpoint except uploadImage is form-url-encoded and passes a keyType integer. Four of them
 * send their JSON string in a field named body, while the name and image reports use their own
 * field names and add further fields alongside it.
 */
public interface LivingRoomReportService {

    //直播间举报reason
    @FormUrlEncoded
    @POST("https://api.backend.example/oversea/nimo/api/v1/broadcastRoomReport/getBroadcastRoomReportReason")
    Observable<ReasonResponse> getReportReason(@Field("body")String bodyJson,
                                               @Field("keyType")int keyType);

    //文字举报
    @FormUrlEncoded
    @ModuleParam(moduleName = "NIKO_REPORT")
    @POST("https://audit.backend.example/oversea/nimo/api/v1/textReport/textReport")
    Observable<ReportResponse> reportNikoName(@Field("textReportModel")String bodyJson,
                                              @Field("keyType")int keyType,
                                              @Field("businessCode")String businessCode,
                                              @Field("content")String content,
                                              @Field("absMessageTime")long absMessageTime,
                                              @Field("uid")long uid,
                                              @Field("uniqueId")String uniqueId,
                                              @Field("returnData")String returnData);

    //直播间举报
    @FormUrlEncoded
    @POST("https://api.backend.example/oversea/nimo/api/v1/broadcastRoomReport/broadcastRoomReport")
    Observable<ReportResponse> reportLivingRoom(@Field("body")String bodyJson,
                                                @Field("keyType")int keyType);

    //聊天文字举报
    @FormUrlEncoded
    @POST("https://api.backend.example/oversea/nimo/api/v1/textReport/roomChatReport")
    Observable<ReportResponse> reportBarrage(@Field("body")String bodyJson,
                                             @Field("keyType")int keyType
    );

    //图片举报
    @FormUrlEncoded
    @ModuleParam(moduleName = "NIKO_REPORT")
    @POST("https://audit.backend.example/oversea/nimo/api/v1/mmsReport/mmsReport")
    Observable<ReportResponse> reportImage(@Field("mmsReportRequest")String bodyJson,
                                           @Field("keyType")int keyType,
                                           @Field("serial")String businessCode,
                                           @Field("uid")long uid,
                                           @Field("reportTime")String reportTime,
                                           @Field("attcType")String attcType,
                                           @Field("attcUrl")String attcUrl,
                                           @Field("isReport")int isExtend
    );

    //获取S3上传地址
    @FormUrlEncoded
    @POST("https://user.backend.example/oversea/nimo/api/v1/amazon/gentS3PreSignedUrlForReport")
    Observable<S3PresignedBean> getS3PreSignedUrlForReport(@Field("body")String body,
                                                           @Field("keyType")int keyType);

    @PUT()
    @Headers("Content-Type: application/octet-stream")
    Observable<ResponseBody> uploadImage(@Url String path,
                                         @Body RequestBody requestBody);
}
