/*
 * Wraps the moment (dynamic post) backend in one shared object that turns plain arguments into
 * request objects and returns RxJava Observables. Each public method builds a fresh request,
 * usually stamps it with a user id from UdbUtil.createRequestUserId(), and hands it to the
 * matching method of the Service proxy. Almost all results pass through
 * RxThreadComposeUtil.applySchedulers() before they reach the caller. Some calls belong to upload
 * flows. getUploadImageUrls asks for image upload targets. getVodSignature and commitUpload
 * bracket a video upload whose session key the caller carries between them.
 */
package com.dallevex.niko.dynamic.api;

import com.duowan.Show.AuditTextReq;
import com.duowan.Show.AuditTextRsp;
import com.duowan.Show.CommitUploadReq;
import com.duowan.Show.CommitUploadRsp;
import com.duowan.Show.CommonReq;
import com.duowan.Show.CosReq;
import com.duowan.Show.CosRsp;
import com.duowan.Show.FollowMomentReq;
import com.duowan.Show.FollowMomentRsp;
import com.duowan.Show.GetMomentAllKeywordReq;
import com.duowan.Show.GetMomentAllKeywordRsp;
import com.duowan.Show.GetMomentByMidReq;
import com.duowan.Show.GetMomentByMidRsp;
import com.duowan.Show.GooglePlaceRsp;
import com.duowan.Show.LocationDetailsReq;
import com.duowan.Show.LocationSearchNearbyReq;
import com.duowan.Show.LocationSearchNearbyRsp;
import com.duowan.Show.MomentContentReq;
import com.duowan.Show.MomentContentRsp;
import com.duowan.Show.PostMomentReq;
import com.duowan.Show.PostMomentRsp;
import com.duowan.Show.RemoveMomentReq;
import com.duowan.Show.RemoveMomentRsp;
import com.duowan.Show.ReportMomentReq;
import com.duowan.Show.ReportMomentRsp;
import com.duowan.Show.ShareMomentReq;
import com.duowan.Show.ShareMomentRsp;
import com.duowan.Show.UserReportReq;
import com.duowan.Show.UserReportRsp;
import com.duowan.Show.VodSignatureRsp;
import com.dallevex.niko.base.utils.Md5Util;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.MediaUtil;
import com.dallevex.niko.dynamic.bean.NikoDynamicInfoBean;
import com.dallevex.niko.livingroom.utils.ThirdShareManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class DynamicApi {

    /**
     * Supplies the factory that Singleton uses to build the single DynamicApi, which is why the
     * constructor can stay private.
     */
    private static Singleton<DynamicApi, Void> singleton = new Singleton<DynamicApi, Void>() {
        @Override
        protected DynamicApi newInstance(Void param) {
            return new DynamicApi();
        }
    };

    /**
     * Set once in the constructor and shared by every request method, so all calls go through the
     * same Service proxy.
     */
    private Service sApiService;

    public static DynamicApi getInstance() {
        return singleton.getInstance(null);
    }

    private DynamicApi() {
        // RetrofitManager hands back the implementation of Service, and every endpoint call below
        // is made on it.
        sApiService = RetrofitManager.getInstance().get(Service.class);
    }

    /**
     * All endpoints post to the same URL and differ only in their annotation values. The UdbParam
     * functionName picks the remote function, and ten of the fifteen also name the "momentui"
     * server. locationDetails and listFollowMomentByPage have no wrapper in this class.
     */
    public interface Service {

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "locationSearchNearby")
        @POST(value = "https://api.service.example")
        Observable<LocationSearchNearbyRsp> locationSearchNearby(@Body LocationSearchNearbyReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "locationDetails")
        @POST(value = "https://api.service.example")
        Observable<GooglePlaceRsp> locationDetails(@Body LocationDetailsReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getMomentAllKeyword", serverName = "momentui")
        @POST(value = "https://api.service.example")
        Observable<GetMomentAllKeywordRsp> getMomentAllKeyword(@Body GetMomentAllKeywordReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "postMoment", serverName = "momentui")
        @POST(value = "https://api.service.example")
        Observable<PostMomentRsp> postMoment(@Body PostMomentReq request);

        /**
         * Exposed as uploadImage, but the remote function is cosGeneratePresignedUrl, so the reply
         * describes upload targets for the keys sent and does not carry image bytes.
         */
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "cosGeneratePresignedUrl")
        @POST(value = "https://api.service.example")
        Observable<CosRsp> uploadImage(@Body CosReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "listFollowMomentByPage", serverName = "momentui")
        @POST(value = "https://api.service.example")
        Observable<FollowMomentRsp> listFollowMomentByPage(@Body FollowMomentReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getMomentContent", serverName = "momentui")
        @POST(value = "https://api.service.example")
        Observable<MomentContentRsp> getMomentContent(@Body MomentContentReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getMomentByMid", serverName = "momentui")
        @POST(value = "https://api.service.example")
        Observable<GetMomentByMidRsp> getMomentByMid(@Body GetMomentByMidReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getVodSignature")
        @POST(value = "https://api.service.example")
        Observable<VodSignatureRsp> getVodSignature(@Body CommonReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "commitUpload")
        @POST(value = "https://api.service.example")
        Observable<CommitUploadRsp> commitUpload(@Body CommitUploadReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "removeMoment", serverName = "momentui")
        @POST(value = "https://api.service.example")
        Observable<RemoveMomentRsp> removeMoment(@Body RemoveMomentReq request);

        @Deprecated
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "reportMoment", serverName = "momentui")
        @POST(value = "https://api.service.example")
        Observable<ReportMomentRsp> reportMoment(@Body ReportMomentReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "auditText", serverName = "momentui")
        @POST(value = "https://api.service.example")
        Observable<AuditTextRsp> auditText(@Body AuditTextReq request);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "shareMoment", serverName = "momentui")
        @POST(value = "https://api.service.example")
        Observable<ShareMomentRsp> shareMoment(@Body ShareMomentReq request);

        /**
         * The Java method name dynamicReport differs from the remote function name userReport.
         */
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "userReport",serverName = "momentui")
        @POST(value = "https://api.service.example")
        Observable<UserReportRsp> dynamicReport(@Body UserReportReq request);
    }

    /**
     * 地图检索
     */
    public Observable<LocationSearchNearbyRsp> locationSearchNearby(int iLx, int iLy, String keyWord) {
        LocationSearchNearbyReq request = new LocationSearchNearbyReq();
        request.setILx(iLx);
        request.setILy(iLy);
        request.setSKeyWord(keyWord);
        // Language comes from LanguageUtil here, while getMomentAllKeyword takes its language and
        // country from UserRegionLanguageMgr.
        request.setSLang(LanguageUtil.getAppLanguageId());
        request.setUser(UdbUtil.createRequestUserId());
        // Coordinates and keyword are sent unchanged, with no range or empty checks, so validation
        // is left to the server.
        return sApiService.locationSearchNearby(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 获取所有话题关键词
     */
    public Observable<GetMomentAllKeywordRsp> getMomentAllKeyword(int iPageNum) {
        GetMomentAllKeywordReq request = new GetMomentAllKeywordReq();
        // The request fields are assigned directly rather than through setters, unlike most other
        // requests in this class.
        request.tId = UdbUtil.createRequestUserId();
        request.iPageNum = iPageNum;
        request.sCountry = UserRegionLanguageMgr.getRegionCode();
        request.sLang = UserRegionLanguageMgr.getAppSettingLanguageLCID();
        return sApiService.getMomentAllKeyword(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 发布动态
     */
    public Observable<PostMomentRsp> postMoment(NikoDynamicInfoBean dynamicInfoBean) {
        PostMomentReq request = new PostMomentReq();
        request.setTId(UdbUtil.createRequestUserId());
        // The bean's userId is sent as the room id field.
        request.setLRoomId(dynamicInfoBean.userId);
        request.setSTitle(dynamicInfoBean.title);
        request.setSContent(dynamicInfoBean.content);
        request.setIType(dynamicInfoBean.type);
        request.setTVideo(dynamicInfoBean.videoInfo);
        request.setVImageUrl(dynamicInfoBean.imageInfos);
        request.setVTags(dynamicInfoBean.tags);
        request.setVKeyWords(dynamicInfoBean.topics);
        request.setTPosition(dynamicInfoBean.location);
        // The boolean is sent as an int flag, 1 when isSyncPhoto is true and 0 otherwise.
        request.setISyncImage(dynamicInfoBean.isSyncPhoto ? 1 : 0);
        return sApiService.postMoment(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 获取上传图片的服务器地址
     */
    public Observable<CosRsp> getUploadImageUrls(List<MediaUtil.MediaInfo> imagePaths) {
        CosReq request = new CosReq();
        request.setTId(UdbUtil.createRequestUserId());
        // Sized to the input list, so a null list fails here before any request is built, and an
        // empty list sends an empty key list.
        ArrayList<String> imageUrls = new ArrayList<>(imagePaths.size());
        // One UUID is drawn per call and shared by the whole batch, so images in the same request
        // share a prefix but differ between requests.
        String suffix = "/yome/dynamic/images/" + UUID.randomUUID();
        for (MediaUtil.MediaInfo mediaInfo : imagePaths) {
            // Each key is the shared prefix, then the MD5 of the local path appended with no
            // separator, then ".jpg". For example, paths p1 and p2 give
            // ".../images/<uuid><md5(p1)>.jpg" and ".../images/<uuid><md5(p2)>.jpg". Two entries
            // with the same path produce identical keys.
            imageUrls.add(suffix + Md5Util.MD5(mediaInfo.mediaPath) + ".jpg");
        }

        request.setVKeyList(imageUrls);
        return sApiService.uploadImage(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 动态详情页的动态内容更新接口
     */
    public Observable<MomentContentRsp> getMomentContent(long mId) {
        MomentContentReq request = new MomentContentReq();
        request.setTId(UdbUtil.createRequestUserId());
        // Same request shape as getMomentByMid (user id plus moment id); only the remote function
        // differs.
        request.setLMomId(mId);
        return sApiService.getMomentContent(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 获取动态详情
     */
    public Observable<GetMomentByMidRsp> getMomentByMid(long mId) {
        GetMomentByMidReq request = new GetMomentByMidReq();
        request.setTId(UdbUtil.createRequestUserId());
        request.setLMomId(mId);
        return sApiService.getMomentByMid(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 获取视频上传签名，sScene 未使用
     */
    public Observable<VodSignatureRsp> getVodSignature(String sScene) {
        CommonReq request = new CommonReq();
        // The request carries only the user id.
        request.setTId(UdbUtil.createRequestUserId());
        return sApiService.getVodSignature(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 上传完毕后调用接口
     */
    public Observable<CommitUploadRsp> commitUpload(String sSessionKey) {
        CommitUploadReq request = new CommitUploadReq();
        // Unlike the other requests, no user id is set here; only the session key from the
        // finished upload is sent.
        request.sSessionKey = sSessionKey;
        return sApiService.commitUpload(request)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 删除动态
     */
    public Observable<RemoveMomentRsp> removeMoment(long momId) {
        RemoveMomentReq req = new RemoveMomentReq();
        req.setTId(UdbUtil.createRequestUserId());
        req.setLMomId(momId);
        return sApiService.removeMoment(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 举报
     */
    @Deprecated
    public Observable<ReportMomentRsp> reportMoment(long momId) {
        ReportMomentReq req = new ReportMomentReq();
        req.setTId(UdbUtil.createRequestUserId());
        req.setLMomId(momId);

        // Kept alongside dynamicReport, which takes a caller-built UserReportReq instead of a
        // moment id.
        return sApiService.reportMoment(req).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 审核文本
     */
    public Observable<AuditTextRsp> auditText(String sText) {
        AuditTextReq req = new AuditTextReq();
        req.setTId(UdbUtil.createRequestUserId());
        req.sText = sText;

        return sApiService.auditText(req).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 上报分享
     */
    public Observable<ShareMomentRsp> shareMoment(long momId, String platform) {
        ShareMomentReq req = new ShareMomentReq();
        req.setTId(UdbUtil.createRequestUserId());
        req.setLMomId(momId);
        // The platform string is turned into the numeric share type the server expects; see
        // getShareType.
        req.setIType(getShareType(platform));

        return sApiService.shareMoment(req).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The caller must fill the whole request, including any user id. The Observable is returned as
     * the service gives it, without the applySchedulers step the other methods add.
     */
    public Observable<UserReportRsp> dynamicReport(UserReportReq req) {
        return sApiService.dynamicReport(req);
    }

    /**
     * Matches the platform string against the name() of ThirdShareManager.Platfrom constants, in
     * order, and the first match wins. For example, "YOMEIM" yields 7 and an unlisted name yields
     * 6.
     */
    private int getShareType(String platform) {
        // The receiver is the argument, so a null platform throws NullPointerException instead of
        // falling through to the default.
        if (platform.equals(ThirdShareManager.Platfrom.FACEBOOK.name())) {
            return 0;
        } else if (platform.equals(ThirdShareManager.Platfrom.INSTAGRAM.name())) {
            return 1;
        } else if (platform.equals(ThirdShareManager.Platfrom.WHATAPP.name())) {
            return 2;
        } else if (platform.equals(ThirdShareManager.Platfrom.TWITTER.name())) {
            return 3;
        } else if (platform.equals(ThirdShareManager.Platfrom.MESSAGE.name())) {
            return 4;
        } else if (platform.equals(ThirdShareManager.Platfrom.LINE.name())) {
            return 5;
        } else if (platform.equals(ThirdShareManager.Platfrom.LINE.name())) {
            return 5;
        } else if (platform.equals(ThirdShareManager.Platfrom.YOMEIM.name())) {
            return 7;
        } else {
            // Any name not matched above, including a case variant such as "line", falls through
            // to 6.
            return 6;
        }
    }
}
