/*
 * Declares Retrofit calls, each returning an RxJava Observable. Five of them post a request object
 * to one RPC endpoint and are told apart only by the remote function name in @UdbParam, while two
 * use plain HTTP. commitSign and updateSign share a request type, and so do the two status
 * queries, so the function name alone decides which remote operation runs.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.Show.AnchorSignStatus;
import com.duowan.Show.CommitSignReq;
import com.duowan.Show.CommonReq;
import com.duowan.Show.ElectronicSignReq;
import com.duowan.Show.SignVerifyResult;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * 主播签约
 */

public interface SignContractService {

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "querySignVerifyStatus")
    @POST("https://rpc.example")
    Observable<SignVerifyResult> querySignVerifyStatus(@Body CommonReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "commitSign")
    @POST("https://rpc.example")
    Observable<TafNoReturnRsp> commitSign(@Body CommitSignReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "updateSign")
    @POST("https://rpc.example")
    Observable<TafNoReturnRsp> updateSign(@Body CommitSignReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "querySignPermission")
    @POST("https://rpc.example")
    Observable<AnchorSignStatus> querySignPermission(@Body CommonReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "electronicSign")
    @POST("https://rpc.example")
    Observable<TafNoReturnRsp> electronicSign(@Body ElectronicSignReq req);

    /**
     * Sends a form-encoded body with two fields, the string under the name body and keyType as an
     * integer, and parses the reply into S3PresignedBean.
     */
    @FormUrlEncoded
    @POST("https://people.example/oversea/app/api/v1/amazon/gentS3PreSignedUrlForAvatar")
    Observable<S3PresignedBean> getS3PreSignedUrl(@Field("body") String body, @Field("keyType") int keyType);

    @Headers({"Content-Type:application/octet-stream"})
    @PUT
    Observable<Response<ResponseBody>> uploadImage(@Url String url, @Body RequestBody requestBody);
}
