package com.dallevex.niko.usersystem.serviceapi.api;

import com.dallevex.niko.usersystem.bean.S3PresignedBean;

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
 * Uploading a picture of the user: a presigned URL is asked for, then the bytes are put there.
 */
public interface PersonalInfoService {

    @FormUrlEncoded
    @POST("https://people.example/oversea/app/api/v1/amazon/gentS3PreSignedUrlForAvatar")
    Observable<S3PresignedBean> getS3PreSignedUrlForAvatar(@Field("body") String body, @Field("keyType") int keyType);

    /**
     * The url is a presigned URL from getS3PreSignedUrlForAvatar; the response tells by its code
     * whether the upload was taken.
     */
    @PUT
    @Headers("Content-Type: application/octet-stream")
    Observable<Response<ResponseBody>> uploadImage(@Url String url, @Body RequestBody body);
}
