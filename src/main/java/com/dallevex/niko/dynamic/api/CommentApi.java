/*
 * Wraps the comment calls sent to the momentui server: posting, removing and reporting a comment,
 * reading one comment's content, and fetching comment lists and reply lists. Each request method
 * builds a request object from its arguments plus a request user id from
 * UdbUtil.createRequestUserId. It sends that object through the Service proxy and returns the
 * Observable after composing RxThreadComposeUtil.applySchedulers. The single CommentApi comes from
 * a Singleton helper and obtains that proxy from RetrofitManager once, in its constructor.
 */
package com.dallevex.niko.dynamic.api;

import com.duowan.Show.AuditCommentReq;
import com.duowan.Show.AuditCommentRsp;
import com.duowan.Show.CommentContentReq;
import com.duowan.Show.CommentContentRsp;
import com.duowan.Show.CommentListReq;
import com.duowan.Show.CommentListRsp;
import com.duowan.Show.FavorCommentReq;
import com.duowan.Show.FavorCommentRsp;
import com.duowan.Show.MomPosition;
import com.duowan.Show.PostCommentReq;
import com.duowan.Show.PostCommentRsp;
import com.duowan.Show.RemoveCommentReq;
import com.duowan.Show.RemoveCommentRsp;
import com.duowan.Show.ReplyListReq;
import com.duowan.Show.ReplyListRsp;
import com.duowan.Show.ReportCommentReq;
import com.duowan.Show.ReportCommentRsp;
import com.dallevex.niko.base.utils.Singleton;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CommentApi {
    /**
     * The Void type argument means construction takes no input, which is why getInstance passes
     * null; newInstance supplies the object the helper hands out.
     */
    private static Singleton<CommentApi, Void> singleton = new Singleton<CommentApi, Void>() {
        @Override
        protected CommentApi newInstance(Void aVoid) {
            return new CommentApi();
        }
    };

    /**
     * Returns the instance held by the Singleton helper; callers share it and its Service proxy.
     */
    public static CommentApi getInstance() {
        return singleton.getInstance(null);
    }

    /**
     * Built once in the private constructor and shared by every request method.
     */
    private Service sApiService;

    /**
     * Private, so instances come only through getInstance.
     */
    private CommentApi() {
        // get(Service.class) yields an implementation of the annotated interface below, so the
        // request methods call it like a plain object.
        sApiService = RetrofitManager.getInstance().get(Service.class);
    }

    /**
     * Each argument is copied into the PostCommentReq field of the same name with no validation.
     */
    public Observable<PostCommentRsp> postComment(long lParentId,
                                                  long lMomId,
                                                  String sContent,
                                                  long lReplyToUid,
                                                  long lReplyToComId,
                                                  MomPosition tPosition) {
        PostCommentReq postCommentReq = new PostCommentReq();
        // The user id is created per call, so each request reflects what UdbUtil reports at call
        // time rather than when the instance was built.
        postCommentReq.setTId(UdbUtil.createRequestUserId());
        postCommentReq.setLParentId(lParentId);
        postCommentReq.setLMomId(lMomId);
        postCommentReq.setSContent(sContent);
        postCommentReq.setLReplyToUid(lReplyToUid);
        postCommentReq.setLReplyToComId(lReplyToComId);
        postCommentReq.setTPosition(tPosition);
        // Composing here gives every caller the same scheduler setup without repeating it at each
        // subscription site.
        return sApiService.postComment(postCommentReq).compose(RxThreadComposeUtil.applySchedulers());

    }

    /**
     * Unlike reportComment, removal also sends lParentId alongside the moment and comment ids.
     */
    public Observable<RemoveCommentRsp> removeComment(long lParentId,
                                                      long lMomId,
                                                      long lComId) {
        RemoveCommentReq removeCommentReq = new RemoveCommentReq();
        removeCommentReq.setTId(UdbUtil.createRequestUserId());
        removeCommentReq.setLParentId(lParentId);
        removeCommentReq.setLMomId(lMomId);
        removeCommentReq.setLComId(lComId);
        return sApiService.removeComment(removeCommentReq).compose(RxThreadComposeUtil.applySchedulers());

    }

    /**
     * Sends only the moment and comment ids, with no parent id.
     */
    public Observable<ReportCommentRsp> reportComment(long lMomId,
                                                      long lComId) {
        ReportCommentReq reportCommentReq = new ReportCommentReq();
        reportCommentReq.setTId(UdbUtil.createRequestUserId());
        reportCommentReq.setLMomId(lMomId);
        reportCommentReq.setLComId(lComId);
        return sApiService.reportComment(reportCommentReq).compose(RxThreadComposeUtil.applySchedulers());

    }

    /**
     * Takes lComId before lMomId, the reverse of reportComment and getReplyList; all are longs, so
     * swapped arguments still compile.
     */
    public Observable<CommentContentRsp> getCommentContent(long lComId,
                                                           long lMomId) {
        CommentContentReq commentContentReq = new CommentContentReq();
        commentContentReq.setTId(UdbUtil.createRequestUserId());
        commentContentReq.setLComId(lComId);
        commentContentReq.setLMomId(lMomId);
        return sApiService.getCommentContent(commentContentReq).compose(RxThreadComposeUtil.applySchedulers());

    }

    /**
     * Same shape as getReplyList except that it sends lParentId where getReplyList sends lComId;
     * lLastComId is forwarded unchanged.
     */
    public Observable<CommentListRsp> getCommentList(long lParentId,
                                                        long lMomId,
                                                        long lLastComId) {
        CommentListReq commentListReq = new CommentListReq();
        commentListReq.setTId(UdbUtil.createRequestUserId());
        commentListReq.setLParentId(lParentId);
        commentListReq.setLMomId(lMomId);
        commentListReq.setLLastComId(lLastComId);
        return sApiService.getCommentList(commentListReq).compose(RxThreadComposeUtil.applySchedulers());

    }

    /**
     * Identifies the parent comment by lComId together with lMomId; lLastComId is forwarded
     * unchanged.
     */
    public Observable<ReplyListRsp> getReplyList(long lMomId,
                                                    long lComId,
                                                    long lLastComId) {
        ReplyListReq replyListReq = new ReplyListReq();
        replyListReq.setTId(UdbUtil.createRequestUserId());
        replyListReq.setLMomId(lMomId);
        replyListReq.setLComId(lComId);
        replyListReq.setLLastComId(lLastComId);
        return sApiService.getReplyList(replyListReq).compose(RxThreadComposeUtil.applySchedulers());

    }


    /**
     * Every entry POSTs its request object as the body, tagged with module NIMO_TAF, server
     * momentui and a UdbParam functionName equal to the Java method name.
     */
    public interface Service {

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "postComment", serverName = "momentui")
        @POST("https://api.service.example")
        Observable<PostCommentRsp> postComment(@Body PostCommentReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "removeComment", serverName = "momentui")
        @POST("https://api.service.example")
        Observable<RemoveCommentRsp> removeComment(@Body RemoveCommentReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "reportComment", serverName = "momentui")
        @POST("https://api.service.example")
        Observable<ReportCommentRsp> reportComment(@Body ReportCommentReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getCommentContent", serverName = "momentui")
        @POST("https://api.service.example")
        Observable<CommentContentRsp> getCommentContent(@Body CommentContentReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getCommentList", serverName = "momentui")
        @POST("https://api.service.example")
        Observable<CommentListRsp> getCommentList(@Body CommentListReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getReplyList", serverName = "momentui")
        @POST("https://api.service.example")
        Observable<ReplyListRsp> getReplyList(@Body ReplyListReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "auditComment", serverName = "momentui")
        @POST("https://api.service.example")
        Observable<AuditCommentRsp> auditComment(@Body AuditCommentReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "favorComment", serverName = "momentui")
        @POST("https://api.service.example")
        Observable<FavorCommentRsp> favorComment(@Body FavorCommentReq req);

    }
}
