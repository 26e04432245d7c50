/*
 * Builds request objects for three kinds of video-moment list queries and sends each through a
 * proxy of the private API interface obtained from RetrofitManager. Each static method fills one
 * request, calls the matching interface method and returns the Observable without subscribing or
 * choosing threads. Callers must subscribe and set schedulers themselves.
 */
package com.dallevex.niko.videolist.api;

import com.duowan.Show.VideoMomentDDLListReq;
import com.duowan.Show.VideoMomentFixedEntryListReq;
import com.duowan.Show.VideoMomentListRsp;
import com.duowan.Show.VideoMomentPersonalListReq;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class VideoListApi {
    /**
     * 查询moment的列表;DDL流
     */
    public static Observable<VideoMomentListRsp> getDDLMomentList(long videoTagId,long lMomId, int iNum) {
        VideoMomentDDLListReq videoMomentDDLListReq = new VideoMomentDDLListReq();
        videoMomentDDLListReq.videoTagId = videoTagId;
        videoMomentDDLListReq.lMomId = lMomId;
        videoMomentDDLListReq.iNum = iNum;
        // The proxy is requested from RetrofitManager on every call, and nothing is cached in this
        // class.
        return RetrofitManager.getInstance().get(API.class).getDDLMomentList(videoMomentDDLListReq);
    }

    /**
     * 个人视频流列表
     */
    public static Observable<VideoMomentListRsp> getPersonalMomentList(long lUdbId,long lMomId, boolean isRoute) {
        VideoMomentPersonalListReq videoMomentPersonalListReq = new VideoMomentPersonalListReq();
        videoMomentPersonalListReq.lUdbId = lUdbId;
        videoMomentPersonalListReq.lMomId = lMomId;
        // For example, isRoute true sends lRoute 0 and isRoute false sends 1.
        videoMomentPersonalListReq.lRoute = isRoute?0:1;//这里取反
        return RetrofitManager.getInstance().get(API.class).getPersonalMomentList(videoMomentPersonalListReq);
    }


    /**
     * Unlike the DDL query, this request carries only the tag and moment id, with no count field
     * set.
     */
    public static Observable<VideoMomentListRsp> getFixedEntryMomentList(long videoTagId, long lMomId) {
        VideoMomentFixedEntryListReq req = new VideoMomentFixedEntryListReq();
        req.videoTagId = videoTagId;
        req.lMomId = lMomId;

        return RetrofitManager.getInstance().get(API.class).getFixedEntryMomentList(req);
    }





    /**
     * All three methods post their request body to the same endpoint under the same module name
     * and differ only in the UdbParam functionName. That name matches the Java method name in each
     * case, so keep the two in step when adding a call.
     */
    private interface API {
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getDDLMomentList")
        @POST("https://wup.master.live")
        Observable<VideoMomentListRsp> getDDLMomentList(@Body VideoMomentDDLListReq videoMomentDDLListReq);


        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getPersonalMomentList")
        @POST("https://wup.master.live")
        Observable<VideoMomentListRsp> getPersonalMomentList(@Body VideoMomentPersonalListReq videoMomentPersonalListReq);



        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getFixedEntryMomentList")
        @POST("https://wup.master.live")
        Observable<VideoMomentListRsp> getFixedEntryMomentList(@Body VideoMomentFixedEntryListReq videoMomentFixedEntryListReq);


    }
}
