/*
 * Defines a singleton client for two user-tag remote calls: fetching the tag list for a type and
 * saving the chosen tag ids. Each public method fills a request object with the current user id
 * and the caller's type. It sends the request through a Retrofit service proxy and returns an
 * Observable that already has RxThreadComposeUtil's schedulers applied. Callers only subscribe;
 * nothing is cached between calls.
 */
package com.dallevex.niko.usersystem.activity.label;

import com.duowan.Show.TagListReq;
import com.duowan.Show.TagListRsp;
import com.duowan.Show.TagSaveReq;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class UserLabelApi {
    /**
     * Lazily builds the single instance through Singleton; the Void parameter is unused, so
     * getInstance passes null.
     */
    private static Singleton<UserLabelApi, Void> singleton = new Singleton<UserLabelApi, Void>() {
        @Override
        protected UserLabelApi newInstance(Void param) {
            return new UserLabelApi();
        }
    };

    public static UserLabelApi getInstance() {
        return singleton.getInstance(null);
    }

    private UserLabelApi() {
    }


    /**
     * Retrofit interface. Both calls post to the same endpoint and differ by the functionName in
     * UdbParam and by their request and response types.
     */
    public interface Service {
        @UdbParam(functionName = "queryTagList")
        @ModuleParam(moduleName = "NIMO_TAF")
        @POST("https://wup.example")
        Observable<TagListRsp> queryTagList(@Body TagListReq req);

        @UdbParam(functionName = "saveTag")
        @ModuleParam(moduleName = "NIMO_TAF")
        @POST("https://wup.example")
        Observable<TafNoReturnRsp> saveTag(@Body TagSaveReq request);
    }

    /**
     * Created once, when the singleton is constructed, from RetrofitManager's factory, and shared
     * by both methods.
     */
    private Service sApiService = RetrofitManager.getInstance().get(Service.class);


    public Observable<TagListRsp> queryTagList(int type) {
        TagListReq req = new TagListReq();
        req.tId = UdbUtil.createRequestUserId();
        // The app language id is a String and is parsed here; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException before any request is sent.
        req.setILcid(Integer.parseInt(UserRegionLanguageMgr.getAppLanguageId()));
        req.iType = type;
        // Nothing is sent until the returned Observable is subscribed.
        return sApiService.queryTagList(req).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * @param vTagIdList  标签 id 列表
     */
    public Observable<TafNoReturnRsp> saveTag(int type, ArrayList<Long> vTagIdList) {
        // Unlike queryTagList, no language id is set on this request; the list is passed by
        // reference, not copied.
        TagSaveReq req = new TagSaveReq();
        req.tId = UdbUtil.createRequestUserId();
        req.vTagIdList = vTagIdList;
        req.iType = type;
        return sApiService.saveTag(req).compose(RxThreadComposeUtil.applySchedulers());
    }
}
