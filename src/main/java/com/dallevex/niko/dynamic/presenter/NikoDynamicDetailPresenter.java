/*
 * Drives a moment detail screen: it fetches one moment, lays it out with its comments in the
 * adapter's list, pages in more comments, and applies the results of posting, deleting, reporting,
 * liking, following and sharing. Both builders put the moment item and a spacer first, so comments
 * begin at newCommentIndex; below them sit comment items, one empty-list placeholder or one
 * loading placeholder. isEmpty, newCommentIndex and mLastComId are shared by the methods that edit
 * that list and must stay in step with it. setAdapter has to run before any list edit, and the
 * instance listens on EventBus from construction until detachView.
 */
package com.dallevex.niko.dynamic.presenter;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CommentInfo;
import com.duowan.Show.CommentListRsp;
import com.duowan.Show.CommentReply;
import com.duowan.Show.FavorMomentReq;
import com.duowan.Show.GetMomentByMidRsp;
import com.duowan.Show.MomPosition;
import com.duowan.Show.MomUserInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.PostCommentRsp;
import com.duowan.Show.RemoveCommentRsp;
import com.duowan.Show.RemoveMomentRsp;
import com.duowan.Show.ReportCommentId;
import com.duowan.Show.ReportCommentRsp;
import com.duowan.Show.ReportMomentId;
import com.duowan.Show.ReportMomentRsp;
import com.duowan.Show.ShareMomentRsp;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.UserReportReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.IDynamicApi;
import com.dallevex.niko.dynamic.adapter.NikoDynamicDetailRVAdapter;
import com.dallevex.niko.dynamic.api.CommentApi;
import com.dallevex.niko.dynamic.api.DynamicApi;
import com.dallevex.niko.dynamic.bean.EventUpdateShareCount;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.dynamic.view.IDynamicDetailView;
import com.dallevex.niko.livingroom.bean.ReportReasonBean;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.model.ILivingRoomReportModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomReportModelImpl;
import com.dallevex.niko.livingroom.serviceapi.request.ReportReasonRequest;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;
import com.dallevex.niko.videolist.util.VideoListReportUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoDynamicDetailPresenter extends AbsBasePresenter<IDynamicDetailView> {

    private static final String TAG = "DynamicDetailPresenter";
    /**
     * True while the comment section holds the empty placeholder instead of comments;
     * updateComment reads it to choose between replacing that placeholder and inserting, and the
     * view gets it through refreshCommentStatus.
     */
    private volatile boolean isEmpty = false;
    private NikoDynamicDetailRVAdapter mAdapter;
    /**
     * Position of the first comment slot, set to 2 by buildData and getMomentByMid (moment item at
     * 0, spacer at 1); new comments are inserted here so they appear first, and removeDataByIndex
     * treats a list no longer than this as having no comments.
     */
    private int newCommentIndex;
    /**
     * Moment currently shown; its comment count is adjusted locally after posting or deleting, and
     * detachView clears it, which is why those updates check for null.
     */
    private MomentInfoMore mMomentInfoMore;
    /**
     * Created on first use by queryReportItems and reused after that.
     */
    private ILivingRoomReportModel mLivingRoomReportModel;

    /**
     * Paired with the unregister in detachView; until then onEventMainThread receives EventCenter
     * posts, including the ones this presenter posts itself.
     */
    public NikoDynamicDetailPresenter() {
        EventBusManager.register(this);
    }

    /**
     * Shows a moment already in hand without refetching it: a null moment gives the no-data state
     * and no network gives the net-error state, and neither touches the list. Otherwise the list
     * is replaced by the moment, spacer and loading placeholder, and the first comment page is
     * requested; its callback removes the loading placeholder. mLastComId is not reset here, so
     * paging continues from whatever cursor is held, which is -1 on a fresh presenter.
     */
    public void initDefaultData(MomentInfoMore momentInfoMore) {
        if (momentInfoMore == null) {
            getView().showNoData("");
            return;
        }
        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return;
        }
        mMomentInfoMore = momentInfoMore;
        // buildData also sets newCommentIndex and mLoadingData, which the getCommentList callbacks
        // depend on.
        getView().refreshData(buildData(mMomentInfoMore));
        getCommentList(mMomentInfoMore.momentInfo.lMomId, mMomentInfoMore.momentInfo.lMomId);
    }

    /**
     * Fetches the moment by id and builds the whole list from the response, including the comments
     * it carries, so no loading placeholder is used on this path.
     */
    public void getMomentByMid(final long lMomId) {
        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return;
        }
        // Resets the paging cursor so the next getCommentList continues from this response's
        // comments rather than from an earlier moment.
        mLastComId = -1;
        addDisposable(DynamicApi.getInstance().getMomentByMid(lMomId)
                .subscribe(new Consumer<GetMomentByMidRsp>() {
                    @Override
                    public void accept(GetMomentByMidRsp getMomentByMidRsp) {
                        // Any nonzero iRet ends in the no-data state; 2 selects the deleted text,
                        // every other value the not-exist text.
                        if (getMomentByMidRsp.iRet != 0) {
                            String emptyDesc = ResourceUtils.getString(R.string.niko_dynamic_not_exist);
                            if (getMomentByMidRsp.iRet == 2) {
                                emptyDesc = ResourceUtils.getString(R.string.niko_dynamic_deleted);
                            }
                            getView().showNoData(emptyDesc);
                            return;
                        }
                        if (getMomentByMidRsp.tMoment == null) {
                            getView().showNoData(ResourceUtils.getString(R.string.niko_dynamic_not_exist));
                            return;
                        }
                        mMomentInfoMore = getMomentByMidRsp.tMoment;
                        getView().refreshMomentInfoMore(mMomentInfoMore);
                        List<DataWrapper> list = new ArrayList<>();
                        DataWrapper dataWrapper = new DataWrapper(536870911, getMomentByMidRsp.tMoment);
                        list.add(dataWrapper);
                        DataWrapper SpaceWrapper = new DataWrapper(2147483645, null);
                        list.add(SpaceWrapper);
                        // Equals 2 here, the slot after moment and spacer; updateComment and
                        // removeDataByIndex rely on it.
                        newCommentIndex = list.size();
                        if (getMomentByMidRsp.tMoment.momentInfo.vComment != null && getMomentByMidRsp.tMoment.momentInfo.vComment.size() >= 1) {
                            isEmpty = false;
                            for (CommentInfo info : getMomentByMidRsp.tMoment.momentInfo.vComment) {
                                list.add(new DataWrapper(536870912, info));
                                // After the loop the cursor holds the id of the last comment in
                                // response order, which getCommentList sends to fetch the
                                // following page.
                                mLastComId = info.lComId;
                            }
                        } else {
                            isEmpty = true;
                            list.add(new DataWrapper(536870913, null));
                        }
                        getView().refreshData(list);
                        getView().refreshCommentStatus(isEmpty);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // TafException failures show the no-data state, any other throwable the
                        // generic error state.
                        if (throwable instanceof TafException) {
                            getView().showNoData("");
                        } else {
                            getView().showError("");
                        }
                        KLog.error("An exception occurs when call getMomentByMid\n" + throwable.getMessage());
                    }
                }));
    }


    /**
     * Posts a reply to an existing comment: commentInfo supplies the comment and moment ids, and
     * parent id and room id go out as 0. On success the returned comment becomes a CommentReply
     * carrying the typed text, and updateReply attaches it under its parent.
     */
    public void postComment(final CommentInfo commentInfo, final String text, MomPosition tPosition) {
        addDisposable(CommentApi.getInstance().postComment(commentInfo.lComId, commentInfo.lMomId, text, 0, 0, tPosition).subscribe(new Consumer<PostCommentRsp>() {
            @Override
            public void accept(PostCommentRsp postCommentRsp) {
                // Only iRet 1 is handled as a failed text audit; every other value takes the
                // success path below.
                if (postCommentRsp.iRet == 1) {
                    getView().onAuditTextFailed(true);
                    return;
                }
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_send_success), 0);
                if (mMomentInfoMore != null) {
                    // Keeps the cached count in step with the server without refetching the
                    // moment.
                    mMomentInfoMore.momentInfo.iCommentCount++;
                }
                EventBusManager.post(new EventCenter<>(100005, null));
                // The reply takes its ids and time from the server's comment, but its content is
                // the locally typed text.
                updateReply(buildCommentReply(postCommentRsp.tComment, text));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.post_dynamic_text_failed), 0);
                KLog.error("An exception occurs when call postComment\n" + throwable.getMessage());
                EventBusManager.post(new EventCenter<>(100007, null));
            }
        }));
    }

    /**
     * Posts a comment with caller-supplied ids; buildCommentInfo stamps the response comment with
     * the current user's profile, and updateComment inserts it at the head of the comment section.
     */
    public void postComment(final long lComId, final long lMomId, final String sContent, final long lParentId, final long lRoomId, final MomPosition tPosition) {
        addDisposable(CommentApi.getInstance().postComment(lComId, lMomId, sContent, lParentId, lRoomId, tPosition).subscribe(new Consumer<PostCommentRsp>() {
            @Override
            public void accept(PostCommentRsp postCommentRsp) {
                if (postCommentRsp.iRet == 1) {
                    getView().onAuditTextFailed(true);
                    return;
                }
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_send_success), 0);
                if (mMomentInfoMore != null) {
                    mMomentInfoMore.momentInfo.iCommentCount++;
                }
                EventBusManager.post(new EventCenter<>(100005, null));
                updateComment(buildCommentInfo(postCommentRsp.tComment));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.post_dynamic_text_failed), 0);
                KLog.error("An exception occurs when call postComment\n" + throwable.getMessage());
                EventBusManager.post(new EventCenter<>(100007, null));
            }
        }));
    }

    /**
     * Deletes a comment and, on success, removes the row at index directly. The 100003 event
     * posted here carries no data, so this presenter's own onEventMainThread skips it and the row
     * is not removed twice.
     */
    public void removeComment(final long lMomId, final long lUid, final CommentInfo commentInfo, final int index) {
        addDisposable(CommentApi.getInstance().removeComment(lMomId, lUid, commentInfo.lComId).subscribe(new Consumer<RemoveCommentRsp>() {
            @Override
            public void accept(RemoveCommentRsp removeCommentRsp) {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_delete_success), 0);
                if (mMomentInfoMore != null && mMomentInfoMore.momentInfo.iCommentCount > 0) {
                    // Takes the comment and all its replies off the count, e.g. a count of 10 and
                    // a comment with 3 replies leaves 10 - 3 - 1 = 6.
                    mMomentInfoMore.momentInfo.iCommentCount = mMomentInfoMore.momentInfo.iCommentCount - commentInfo.iReplyCount - 1;
                }
                EventBusManager.post(new EventCenter<>(100003, null));
                removeDataByIndex(index);
                reportDynamicDetaiDeleteClick("comment","success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_delete_failed), 0);
                KLog.error("An exception occurs when call removeComment\n" + throwable.getMessage());
                reportDynamicDetaiDeleteClick("comment","fail【未知错误】");
            }
        }));
    }
    /**
     * Sends the delete-click analytics event for the comment section; its two arguments pass
     * through in the same order.
     */
    private void reportDynamicDetaiDeleteClick(String momentType,String resaultMsg){
        VideoListReportUtil.reportDynamicDetaiDeleteClick(momentType,resaultMsg,"dynamic_comment");

    }

    /**
     * 如果想使用举报功能，使用reportDynamicComment
     */
    @Deprecated
    public void reportComment(final long lMomId, final long lComId) {
        // Reports by ids alone with no reason; success and failure each toast and send the
        // report-click analytics event with type comment.
        addDisposable(CommentApi.getInstance().reportComment(lMomId, lComId).subscribe(new Consumer<ReportCommentRsp>() {
            @Override
            public void accept(ReportCommentRsp reportCommentRsp) {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.living_report_success), 0);
                reportDynamicDetailReportClick("success","comment");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.report_failed_toast_text), 0);
                KLog.error("An exception occurs when call reportComment\n" + throwable.getMessage());
                reportDynamicDetailReportClick("fail【未知错误】","comment");

            }
        }));
    }

    /**
     * Parameters arrive as result then type and are swapped into VideoListReportUtil's
     * type-then-result order, so callers here pass the result first.
     */
    private void reportDynamicDetailReportClick(String resaultMsg,String momentType){
        VideoListReportUtil.reportDynamicDetailReportClick(momentType,resaultMsg,"dynamic_comment");

    }


    /**
     * Deletes the whole moment; the list is left untouched, and the 100004 event carries the
     * moment id for other listeners.
     */
    public void removeMoment(final long lMomId) {
        addDisposable(DynamicApi.getInstance().removeMoment(lMomId).subscribe(new Consumer<RemoveMomentRsp>() {
            @Override
            public void accept(RemoveMomentRsp removeCommentRsp) {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_delete_success), 0);
                EventBusManager.post(new EventCenter(100004, lMomId));
                reportDynamicDetaiDeleteClick("dynamic","success");

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_delete_failed), 0);
                KLog.error("An exception occurs when call removeMoment\n" + throwable.getMessage());
                reportDynamicDetaiDeleteClick("dynamic","fail【未知错误】");
            }
        }));
    }

    /**
     * 如果想使用举报功能，使用reportDynamic
     */
    @Deprecated
    public void reportMoment(final long lMomId) {
        // Reports by moment id alone with no reason; each outcome toasts and sends the
        // report-click analytics event with type dynamic.
        addDisposable(DynamicApi.getInstance().reportMoment(lMomId).subscribe(new Consumer<ReportMomentRsp>() {
            @Override
            public void accept(ReportMomentRsp reportMomentRsp) {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.living_report_success), 0);
                reportDynamicDetailReportClick("success","dynamic");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.report_failed_toast_text), 0);
                KLog.error("An exception occurs when call reportMoment\n" + throwable.getMessage());
                reportDynamicDetailReportClick("fail【未知错误】","dynamic");

            }
        }));
    }

    /**
     * Loads report reasons in the app language and hands them to the view. An empty list, a
     * missing data or reason field, or a thrown error each end in a network-error toast and no
     * view call.
     */
    public void queryReportItems() {
        if (mLivingRoomReportModel == null) {
            mLivingRoomReportModel = new LivingRoomReportModelImpl();
        }

        ReportReasonRequest request = new ReportReasonRequest();
        request.setLang(UserRegionLanguageMgr.getAppLanguageId());
        addDisposable(mLivingRoomReportModel.queryReportReason(request).subscribe(
                queryReportReasonResponse -> {
                    if (queryReportReasonResponse.getData() != null
                            && queryReportReasonResponse.getData().getReportReason() != null) {
                        if (queryReportReasonResponse.getData().getReportReason().size() == 0) {
                            KLog.error(TAG, "data size is 0;   code:" + queryReportReasonResponse.getCode());
                            ToastUtil.showLong(ResourceUtils.getString(R.string.network_error));
                        } else {
                            KLog.info(TAG, queryReportReasonResponse.toString());
                            // Appends a fixed other-reason entry to the server's list in place, so
                            // the view receives it after the server's reasons.
                            queryReportReasonResponse.getData().getReportReason().add(new ReportReasonBean(-900006, ResourceUtils.getString(R.string.report_reason_other)));
                            getView().showDynamicReport(queryReportReasonResponse.getData().getReportReason());
                        }
                    } else {
                        KLog.error(TAG, queryReportReasonResponse.getMessage() + queryReportReasonResponse.getCode());
                        ToastUtil.showLong(ResourceUtils.getString(R.string.network_error));
                    }
                }, throwable -> {
                    KLog.error(TAG, throwable);
                    ToastUtil.showLong(ResourceUtils.getString(R.string.network_error));
                }
        ));
    }


    /**
     * Sends a moment report built from the caller's reason and detail; with no network it only
     * toasts. Response iCode 0 is success, 1 shows the moment-missing text, 4 the bad-data text,
     * and any other code or a thrown error the unknown-error text; each outcome also sends the
     * report-click analytics event.
     */
    public void reportDynamic(long momentId, long uploaderUid, int iReportReason, String sReportDetail) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.network_error);
            return;
        }
        UserReportReq userReportReq = new UserReportReq();
        userReportReq.tReporter = UdbUtil.createRequestUserId();
        userReportReq.lUploaderUid = uploaderUid;
        // report type 1: moment
        userReportReq.iReportType = 1;
        userReportReq.tReportMomentId = new ReportMomentId(momentId);

        userReportReq.iReportReason = iReportReason;
        userReportReq.sReportDetail = sReportDetail;
        addDisposable(DynamicApi.getInstance().dynamicReport(userReportReq).compose(RxThreadComposeUtil.applySchedulers()).subscribe(
                response -> {
                    KLog.info(TAG, "reportDynamic:" + response.iCode);
                    switch (response.iCode) {
                        case 0:
                            ToastUtil.showShort(R.string.living_report_success);
                            reportDynamicDetailReportClick("success","dynamic");
                            break;
                        case 1:
                            ToastUtil.showShort(R.string.niko_dynamic_not_exist);
                            reportDynamicDetailReportClick("fail【未知错误】","dynamic");
                            break;
                        case 4:
                            ToastUtil.showShort(R.string.data_return_wrong);
                            reportDynamicDetailReportClick("fail【未知错误】","dynamic");
                            break;
                        default:
                            ToastUtil.showShort(R.string.unknown_error_tips_text);
                            reportDynamicDetailReportClick("fail【未知错误】","dynamic");
                            break;
                    }
                }, throwable -> {
                    KLog.error(TAG, throwable);
                    ToastUtil.showShort(R.string.unknown_error_tips_text);
                    reportDynamicDetailReportClick("fail【未知错误】","dynamic");
                }
        ));

    }

    /**
     * Reports a comment with reason 0 and no detail text. Codes map as in reportDynamic except
     * that 2, not 1, shows the comment-missing text, so 1 falls to the unknown-error branch here.
     */
    public void reportDynamicComment(long uploaderUid, long momId, long comId) {
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.network_error);
            return;
        }
        UserReportReq userReportReq = new UserReportReq();
        userReportReq.tReporter = UdbUtil.createRequestUserId();
        userReportReq.lUploaderUid = uploaderUid;
        // report type 2: comment
        userReportReq.iReportType = 2;
        userReportReq.tReportCommentId = new ReportCommentId(momId, comId);
        userReportReq.iReportReason = 0;

        addDisposable(DynamicApi.getInstance().dynamicReport(userReportReq).compose(RxThreadComposeUtil.applySchedulers()).subscribe(
                response -> {
                    KLog.info(TAG, "reportDynamicComment:" + response.iCode);
                    switch (response.iCode) {
                        case 0:
                            ToastUtil.showShort(R.string.living_report_success);
                            reportDynamicDetailReportClick("success","comment");
                            break;
                        case 2:
                            ToastUtil.showShort(R.string.niko_comment_not_exist);
                            reportDynamicDetailReportClick("fail【未知错误】","comment");
                            break;
                        case 4:
                            ToastUtil.showShort(R.string.data_return_wrong);
                            reportDynamicDetailReportClick("fail【未知错误】","comment");
                            break;
                        default:
                            ToastUtil.showShort(R.string.unknown_error_tips_text);
                            reportDynamicDetailReportClick("fail【未知错误】","comment");
                            break;
                    }
                }, throwable -> {
                    KLog.error(TAG, throwable);
                    ToastUtil.showShort(R.string.unknown_error_tips_text);
                    reportDynamicDetailReportClick("fail【未知错误】","comment");
                }
        ));
    }

    /**
     * Paging cursor for comments: -1 before any comment has been loaded, otherwise the id of the
     * last comment received, sent with each getCommentList request.
     */
    private long mLastComId = -1;

    /**
     * Requests the comment page after mLastComId and appends it through loadMoreData. On a first
     * page (cursor -1) an empty result or an error shows the empty placeholder through
     * showCommentEmptyData instead; on later pages both still call loadMoreData, with an empty
     * list.
     */
    public void getCommentList(final long lMomId, final long lUid) {
        addDisposable(CommentApi.getInstance().getCommentList(lMomId, lUid, mLastComId).subscribe(new Consumer<CommentListRsp>() {
            @Override
            public void accept(CommentListRsp commentListRsp) {
                List<DataWrapper> list = new ArrayList<>();
                // Runs before the result is handled so the loading placeholder from buildData is
                // gone before comments arrive; once it has been removed, later calls do nothing.
                removeLoadingData();
                if (commentListRsp.vComment != null && commentListRsp.vComment.size() >= 1) {
                    isEmpty = false;
                    for (CommentInfo info : commentListRsp.vComment) {
                        list.add(new DataWrapper(536870912, info));
                        mLastComId = info.lComId;
                    }
                    getView().loadMoreData(list);
                } else {
                    if (mLastComId == -1) {
                        isEmpty = true;
                        list.add(new DataWrapper(536870913, null));
                        getView().showCommentEmptyData(list);
                    } else {
                        getView().loadMoreData(list);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                removeLoadingData();
                List<DataWrapper> list = new ArrayList<>();
                if (mLastComId == -1) {
                    isEmpty = true;
                    list.add(new DataWrapper(536870913, null));
                    getView().showCommentEmptyData(list);
                } else {
                    getView().loadMoreData(list);
                }
                KLog.error("An exception occurs when call getCommentList\n" + throwable.getMessage());
            }
        }));
    }

    /**
     * Follows the user unionUID as the logged-in user. A status of 200 counts as success; any
     * other status or an error shows a failure toast. Each outcome posts a follow event with
     * isFollow true and the result.
     */
    public void follow(long unionUID) {
        long uid = UserMgr.getInstance().getUserUdbId();
        addDisposable(FollowMgr.followAnchor(unionUID, uid)
                .subscribe(followAnchorRsp -> {
                    KLog.info(followAnchorRsp.toString());
                    if (followAnchorRsp.iStatus == 200) {
                        postFollowEvent(true, true, unionUID);
                    } else {
                        ToastUtil.showShort(R.string.follow_failed);
                        postFollowEvent(true, false, unionUID);
                    }
                }, e -> {
                    KLog.error(e.getMessage());
                    ToastUtil.showShort(R.string.follow_failed);
                    postFollowEvent(true, false, unionUID);
                }));
    }

    /**
     * Toggles the like on a moment: iOpt 0 sends 1, any other value sends 0. Only on iRet 0 are
     * the new state and the server's count written back into the passed object and the change
     * pushed through NikoDynamicHelper's update subject with type PRAISE. Failures are only
     * logged, leaving iOpt unchanged.
     */
    public void praise(MomentInfoMore momentInfoMore) {
        int newOpt;
        if (momentInfoMore.momentInfo.iOpt == 0) {
            newOpt = 1;
        } else {
            newOpt = 0;
        }
        addDisposable(RetrofitManager.getInstance().get(IDynamicApi.class).sendPraiseMoment(new FavorMomentReq(UdbUtil.createRequestUserId(), momentInfoMore.momentInfo.lMomId, newOpt, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorMomentRsp -> {
                    if (favorMomentRsp.iRet == 0) {
                        momentInfoMore.momentInfo.iOpt = newOpt;
                        momentInfoMore.momentInfo.iFavorCount = favorMomentRsp.iCount;
                        NikoDynamicHelper.DynamicItemUpdateModel mode = new NikoDynamicHelper.DynamicItemUpdateModel();
                        mode.momentInfoMore = momentInfoMore;
                        mode.udateType = NikoDynamicHelper.UpdateType.PRAISE;
                        NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject().onNext(mode);
                    }
                }, e -> KLog.error(e.getMessage())));
    }

    /**
     * Wraps the follow outcome in a NikoLivingRoomFollowEvent on EventBus.
     */
    private void postFollowEvent(boolean isFollow, boolean isSuccess, long lUid) {
        NikoLivingRoomFollowEvent mNikoLivingRoomFollowEvent = new NikoLivingRoomFollowEvent();
        mNikoLivingRoomFollowEvent.isFollow = isFollow;
        mNikoLivingRoomFollowEvent.anchorId = lUid;
        mNikoLivingRoomFollowEvent.isSuccess = isSuccess;
        EventBusManager.post(mNikoLivingRoomFollowEvent);
    }

    /**
     * Delivered on the main thread. Code 100001 inserts the attached CommentInfo as a new comment;
     * code 100003 with an Integer removes that list index. A 100003 without data, as removeComment
     * posts, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == 100001) {
                updateComment((CommentInfo) eventCenter.getData());
            } else if (eventCenter.getEventCode() == 100003 && eventCenter.getData() != null) {
                removeDataByIndex((Integer) eventCenter.getData());
            }
        }
    }

    /**
     * Scans the list for the first comment whose lComId equals the reply's lParentId, appends the
     * reply to it and bumps its reply count, then redraws that row only. If no comment matches,
     * nothing changes.
     */
    private void updateReply(CommentReply commentReply) {
        List<DataWrapper> dataList = mAdapter.getDataList();
        for (int index = 0; index < dataList.size(); index++) {
            if (dataList.get(index).data instanceof CommentInfo && ((CommentInfo) dataList.get(index).data).lComId == commentReply.lParentId) {
                ((CommentInfo) dataList.get(index).data).vCommentReply.add(commentReply);
                ((CommentInfo) dataList.get(index).data).iReplyCount++;
                mAdapter.notifyItemChanged(index);
                break;
            }
        }
    }

    /**
     * Inserts a comment at newCommentIndex so the newest appears first. When the section held the
     * empty placeholder, that placeholder is replaced instead and the cursor is set to this
     * comment, so later paging starts after it; otherwise the cursor is left as it was.
     */
    private void updateComment(CommentInfo commentInfo) {
        if (isEmpty) {
            mAdapter.getDataList().remove(newCommentIndex);
            mAdapter.getDataList().add(newCommentIndex, new DataWrapper(536870912, commentInfo));
            mLastComId = commentInfo.lComId;
            isEmpty = false;
        } else {
            mAdapter.getDataList().add(newCommentIndex, new DataWrapper(536870912, commentInfo));
        }
        // The whole list is redrawn because rows shift after an insert.
        getView().refreshCommentStatus(isEmpty);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the row at index and, if only the moment and spacer remain, appends the empty
     * placeholder and marks the section empty. Example: [moment, spacer, comment] minus index 2
     * leaves size 2, which is not above newCommentIndex 2, so the placeholder is added.
     */
    public void removeDataByIndex(int index) {
        if (mAdapter.getDataList() != null) {
            mAdapter.getDataList().remove(index);
            if (mAdapter.getDataList().size() <= newCommentIndex) {
                mAdapter.getDataList().add(new DataWrapper(536870913, null));
                isEmpty = true;
            }
            getView().refreshCommentStatus(isEmpty);
            mAdapter.notifyDataSetChanged();
        }
    }


    // Item types: 536870911 moment detail, 2147483645 spacer, 536870912 comment,
    // 536870913 empty comment list, 536870915 loading.
    private List<DataWrapper> buildData(MomentInfoMore momentInfoMore) {
        List<DataWrapper> list = new ArrayList<>();
        DataWrapper dataWrapper = new DataWrapper(536870911, momentInfoMore);
        list.add(dataWrapper);
        DataWrapper SpaceWrapper = new DataWrapper(2147483645, null);
        list.add(SpaceWrapper);
        newCommentIndex = list.size();
        mLoadingData = new DataWrapper(536870915, null);
        list.add(mLoadingData);
        return list;
    }

    private DataWrapper mLoadingData;

    /**
     * Undoes the constructor's EventBus registration and drops the moment and placeholder
     * references; mAdapter is kept.
     */
    @Override
    public void detachView() {
        super.detachView();
        EventBusManager.unregister(this);
        mMomentInfoMore = null;
        mLoadingData = null;
    }

    /**
     * Must be called before any path that edits the list, since updateReply, updateComment,
     * removeDataByIndex and removeLoadingData dereference mAdapter without a null check.
     */
    public void setAdapter(NikoDynamicDetailRVAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * Fills the server-returned comment's author with the current user's id, avatar and nickname
     * in place and returns the same object, so its userInfo must be non-null. Sex and age come
     * from the cached user details only when present; a secrecy flag of 1 stores 99 instead of the
     * real sex.
     */
    public CommentInfo buildCommentInfo(CommentInfo commentInfo) {
        commentInfo.userInfo.lUserId = UserMgr.getInstance().getUserInfo().udbUserId;
        commentInfo.userInfo.sAvatarUrl = UserMgr.getInstance().getUserInfo().avatarUrl;
        commentInfo.userInfo.sNickName = UserMgr.getInstance().getUserInfo().nickName;
        UserDataRsp userDataRsp = UserMgr.getInstance().getUserInfoDetailsSubject().getValue();
        if (userDataRsp != null) {
            commentInfo.userInfo.iSex = ((userDataRsp.iSexSecrecy == 1) ? 99 : userDataRsp.iSex);
            commentInfo.userInfo.iAge = userDataRsp.iAge;
        }
        return commentInfo;
    }

    /**
     * Builds a new CommentReply from the server comment's ids, time and position plus the given
     * text, with a fresh author record filled from the current user the same way as
     * buildCommentInfo.
     */
    public CommentReply buildCommentReply(CommentInfo commentInfo, String sContent) {
        CommentReply commentReply = new CommentReply();
        commentReply.lComId = commentInfo.lComId;
        commentReply.lParentId = commentInfo.lParentId;
        commentReply.lMomId = commentInfo.lMomId;
        commentReply.lRoomId = commentInfo.lRoomId;
        commentReply.lUid = commentInfo.lUid;
        commentReply.sContent = sContent;
        commentReply.iCTime = commentInfo.iCTime;
        commentReply.tPosition = commentInfo.tPosition;
        commentReply.userInfo = new MomUserInfo();
        commentReply.userInfo.lUserId = UserMgr.getInstance().getUserInfo().udbUserId;
        commentReply.userInfo.sAvatarUrl = UserMgr.getInstance().getUserInfo().avatarUrl;
        commentReply.userInfo.sNickName = UserMgr.getInstance().getUserInfo().nickName;
        UserDataRsp userDataRsp = UserMgr.getInstance().getUserInfoDetailsSubject().getValue();
        if (userDataRsp != null) {
            commentReply.userInfo.iSex = (userDataRsp.iSexSecrecy == 1) ? 99 : userDataRsp.iSex;
            commentReply.userInfo.iAge = userDataRsp.iAge;
        }
        return commentReply;
    }

    /**
     * Removes the loading placeholder and clears the reference, so later calls do nothing; if the
     * placeholder is no longer in the list, the reference is kept.
     */
    private void removeLoadingData() {
        if (mLoadingData != null && mAdapter.getDataList() != null && mAdapter.getDataList().contains(mLoadingData)) {
            mAdapter.getDataList().remove(mLoadingData);
            mLoadingData = null;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only for a logged-in user: fetches their homepage data and saves it in UserMgr;
     * buildCommentInfo and buildCommentReply read sex and age from UserMgr's details subject.
     * Errors are logged only.
     */
    public void updateUserInfoDetails() {
        if (!UserMgr.getInstance().isLogged()) {
            return;
        }
        addDisposable(NikoUserHomepageApi.getInstance().personHomePage(UserMgr.getInstance().getUserUdbId())
                .subscribe(new Consumer<UserDataRsp>() {
                    @Override
                    public void accept(UserDataRsp userDataRsp) throws Exception {
                        UserMgr.getInstance().saveUserInfoDetails(userDataRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                }));
    }

    /**
     * Records a share; on iRet 0 an EventUpdateShareCount with the server's moment id and count
     * goes out on EventBus, while other results and errors are only logged.
     */
    public void shareMoment(final long lMomId, String rsByPl) {
        addDisposable(DynamicApi.getInstance().shareMoment(lMomId, rsByPl)
                .subscribe(new Consumer<ShareMomentRsp>() {
                    @Override
                    public void accept(ShareMomentRsp shareMomentRsp) throws Exception {
                        LogUtils.i(shareMomentRsp);
                        if (shareMomentRsp.iRet == 0) {
                            EventBusManager.post(new EventUpdateShareCount(shareMomentRsp.lMomId, shareMomentRsp.iCount));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                }));
    }
}
