/*
 * Wraps the Retrofit endpoints the IM contacts screens use, behind a single lazily created
 * instance. The follow and fan list calls build a request for the current user and app language,
 * encode it with HttpCommon, and send the keyType alongside so the server can decode it. The chat
 * image flow first fetches an S3 presigned URL, with the request AES-encoded under the key chosen
 * by keyType. uploadImageMsg then sends the file to that URL and returns the URL with its query
 * removed, plus the image's width and height. Both fragment-bound calls end when the fragment
 * reaches DESTROY.
 */
package com.dallevex.niko.im.api;

import android.util.Pair;

import com.duowan.Show.UserInfoReq;
import com.duowan.Show.UserSysDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.serviceapi.api.PersonalInfoService;
import com.dallevex.niko.usersystem.serviceapi.request.NikoImFansListRequest;
import com.dallevex.niko.usersystem.serviceapi.request.NikoImFollowListRequest;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;
import com.dallevex.niko.usersystem.serviceapi.response.NikoImFansListResponse;
import com.dallevex.niko.usersystem.serviceapi.response.NikoImFollowListResponse;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.HttpResultFunc;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class NikoImContactsApi {
    /**
     * Created on the first getInstance call; the Void argument is always null.
     */
    private static Singleton<NikoImContactsApi, Void> singleton = new Singleton<NikoImContactsApi, Void>() {
        @Override
        protected NikoImContactsApi newInstance(Void aVoid) {
            return new NikoImContactsApi();
        }
    };

    /**
     * Retrofit proxy fetched from RetrofitManager when the instance is built and reused for every
     * call below.
     */
    private Service sApiService = RetrofitManager.getInstance().get(Service.class);

    private NikoImContactsApi() {

    }

    public static NikoImContactsApi getInstance() {
        return singleton.getInstance(null);
    }

    /**
     * The current user's udb id and app language go into the encoded body, while keyType and
     * language are also sent as plain form fields.
     */
    public Observable<NikoImFollowListResponse> getFollowList(int pageNum, int pageSize) {
        NikoImFollowListRequest request = new NikoImFollowListRequest(pageNum, pageSize, UserMgr.getInstance().getUserUdbId(), UserRegionLanguageMgr.getAppLanguageId());
        return sApiService.getFollowList(HttpCommon.encodeRequest(request),request.getKeyType(),UserRegionLanguageMgr.getAppLanguageId());
    }

    /**
     * Built the same way as getFollowList, but it posts to the fan list endpoint.
     */
    public Observable<NikoImFansListResponse> getFansList(int pageNum, int pageSize) {
        NikoImFansListRequest request = new NikoImFansListRequest(pageNum, pageSize, UserMgr.getInstance().getUserUdbId(), UserRegionLanguageMgr.getAppLanguageId());
        return sApiService.getFansList(HttpCommon.encodeRequest(request),request.getKeyType(),UserRegionLanguageMgr.getAppLanguageId());
    }

    public Observable<UserSysDataRsp> getUserInfoFromUserSys(long lUdbUserId) {
        UserInfoReq req = new UserInfoReq();
        req.setLUdbUserId(lUdbUserId);
        // Each call gets a request user id from UdbUtil.createRequestUserId before it is posted.
        req.setTId(UdbUtil.createRequestUserId());
        return sApiService.getUserInfoFromUserSys(req);
    }

    public Observable<S3PresignedBean> getS3PreSignedChatUrl(RxFragmentLifeManager manager,S3PreSignedRequest request) {
        // The server needs the same keyType to choose the key that decodes this AES-encoded text
        // of request.toString().
        String encodeParam = AESUtil.encode(HttpCommon.getKey(request.getKeyType()),request.toString());
        // HttpResultFunc unwraps the result first; the stream is bound to the fragment's DESTROY
        // event, and schedulers are applied last.
        return sApiService.getS3PreSignedChatImageUrl(encodeParam,request.getKeyType())
                .map(new HttpResultFunc<S3PresignedBean>())
                .compose(manager.bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 上传图片，返回去掉查询参数并附带图片宽高的地址
     * @param manager
     * @return
     */
    public Observable<String> uploadImageMsg(RxFragmentLifeManager manager, String url, final String filePath) {

        // The file at filePath is sent as the raw request body.
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type:application/octet-stream"), new File(filePath));
        return RetrofitManager.getInstance().get(PersonalInfoService.class)
                .uploadImage(url, body)
                .compose(manager.bindUntilEvent(FragmentEvent.DESTROY))
                .map(new HttpResultFunc<>())
                .map(new Function<Response<ResponseBody>, String>() {
                    @Override
                    public String apply(@NonNull Response<ResponseBody> responseBodyResponse) throws Exception {
                        // Only HTTP 200 counts as success; any other code fails the stream with
                        // ServerException(100).
                        if(responseBodyResponse != null && responseBodyResponse.code() == 200) {
                            int idx = url.indexOf('?');
                            String dest = "";
                            if (idx > 0) {
                                dest = url.substring(0, idx);
                            }
                                Pair<Integer, Integer> pair = ImageUtil.decodeBitmapBounds(filePath);
                            if (pair != null) {
                                KLog.debug("uploadImageMsg splice width and height");
                                dest = dest + "?width=" + pair.first + "&height=" + pair.second;
                            }
                            return dest;
                        } else {
                            throw new ServerException(100);
                        }
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Retrofit endpoint definitions. The list and presign calls are form-encoded with "body" and
     * "keyType" fields, and the list calls add "languageId".
     */
    public interface Service {
        /**
         * Unlike the others, this call posts the UserInfoReq object as the request body rather
         * than as form fields.
         */
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getUserInfoFromUserSys")
        @POST("https://wup.service.example")
        Observable<UserSysDataRsp> getUserInfoFromUserSys(@Body UserInfoReq body);

        @FormUrlEncoded
        @POST("https://follow.service.example/oversea/nimo/api/v4/follow/fan/pmFollowList")
        Observable<NikoImFollowListResponse> getFollowList(@Field("body") String body,@Field("keyType") int keyType, @Field("languageId")String languageId);

        @FormUrlEncoded
        @POST("https://follow.service.example/oversea/nimo/api/v4/follow/anchor/pmFanList")
        Observable<NikoImFansListResponse> getFansList(@Field("body") String body,@Field("keyType") int keyType,@Field("languageId")String languageId);

        @FormUrlEncoded
        @POST("https://user.service.example/oversea/nimo/api/v1/amazon/gentS3PreSignedUrlForChat")
        Observable<S3PresignedBean> getS3PreSignedChatImageUrl(@Field("body") String body, @Field("keyType") int keyType);
    }
}
