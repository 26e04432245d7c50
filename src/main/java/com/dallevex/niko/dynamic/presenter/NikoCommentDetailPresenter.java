/*
 * Runs a comment detail screen. It builds a list of DataWrapper rows: the comment first, then two
 * fixed rows, then reply rows. It keeps that list in step as replies load, are posted or are
 * removed. initDefaultData shows the given comment with a trailing loading row and then calls
 * getReplyList, which drops that row and hands over the replies. getCommentContent instead fetches
 * the comment with its replies and replaces the whole list. setAdapter must be called before a
 * reply result or a posted reply arrives, because updateReply, removeDataByIndex and
 * removeLoadingData edit the adapter's list directly. newCommentIndex, isEmpty and mLastComId are
 * shared by all of these paths.
 */
package com.dallevex.niko.dynamic.presenter;

import android.widget.Toast;

import com.duowan.Show.CommentContentRsp;
import com.duowan.Show.CommentInfo;
import com.duowan.Show.CommentReply;
import com.duowan.Show.MomPosition;
import com.duowan.Show.MomUserInfo;
import com.duowan.Show.ReportCommentId;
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
import com.dallevex.niko.dynamic.adapter.NikoCommentDetailRVAdapter;
import com.dallevex.niko.dynamic.api.CommentApi;
import com.dallevex.niko.dynamic.api.DynamicApi;
import com.dallevex.niko.dynamic.view.ICommentDetailView;
import com.dallevex.niko.videolist.util.VideoListReportUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NikoCommentDetailPresenter extends AbsBasePresenter<ICommentDetailView> {

    private static final String TAG = "CommentDetailPresenter";
    /**
     * True while the row at newCommentIndex is the placeholder with code 536870913 rather than a
     * reply. updateReply then replaces that row instead of inserting in front of it.
     */
    private volatile boolean isEmpty = false;
    /**
     * Index of the first reply slot. It is 3 after buildData or a successful getCommentContent,
     * since three rows always precede it, and posted replies are inserted here.
     */
    private int newCommentIndex;
    private NikoCommentDetailRVAdapter mAdapter;
    /**
     * Stays -1 until getCommentContent finds replies or postReply succeeds. getReplyList adds the
     * empty placeholder on an empty or failed result only while it is still -1.
     */
    private long mLastComId = -1;
    /**
     * Kept by reference so removeLoadingData can remove this exact row object. It is nulled after
     * removal and on detach, so removal happens at most once.
     */
    private DataWrapper mLoadingData;

    public NikoCommentDetailPresenter() {
        // Event bus registration starts here and is undone only in detachView.
        EventBusManager.register(this);
    }

    /**
     * Without network, only the error view is shown and no request is sent. Otherwise the list is
     * replaced at once from the passed comment, so the header shows before any reply arrives.
     */
    public void initDefaultData(CommentInfo commentInfo) {
        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return;
        }
        getView().refreshData(buildData(commentInfo));
        getReplyList(commentInfo.lMomId, commentInfo.lComId);
    }

    /**
     * 获取评论的详情
     *
     * @param lMomId 动态id
     * @param lComId 评论id
     */
    public void getCommentContent(final long lMomId, final long lComId) {
        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return;
        }
        addDisposable(CommentApi.getInstance().getCommentContent(lMomId, lComId).subscribe(
                new Consumer<CommentContentRsp>() {
                    @Override
                    public void accept(CommentContentRsp rsp) {
                        // iRet 2 shows the deleted-comment text; any other non-zero value shows
                        // the not-exist text.
                        if (rsp.iRet != 0) {
                            String strErrorShow;
                            if (rsp.iRet == 2) {
                                strErrorShow = ResourceUtils.getString(R.string.niko_comment_deleted);
                            } else {
                                strErrorShow = ResourceUtils.getString(R.string.niko_comment_not_exist);
                            }
                            getView().showNoData(strErrorShow);
                            return;
                        }
                        if (rsp.tComment == null) {
                            getView().showNoData(ResourceUtils.getString(R.string.niko_comment_not_exist));
                            return;
                        }
                        List<DataWrapper> data = new ArrayList<>();
                        // Row order matters: the comment, then the two fixed rows, so
                        // newCommentIndex becomes 3 just below.
                        data.add(new DataWrapper(536870911, rsp.tComment));
                        data.add(new DataWrapper(2147483645, null));
                        data.add(new DataWrapper(536870914, null));

                        //缓存新评论初始位置
                        newCommentIndex = data.size();

                        // A null or empty reply list yields a single placeholder at index 3 with
                        // isEmpty true. Otherwise each reply becomes a row and mLastComId ends at
                        // the last one, e.g. replies 11, 12, 13 leave 13.
                        if (rsp.tComment.vCommentReply == null || rsp.tComment.vCommentReply.size() < 1) {
                            data.add(new DataWrapper(536870913, null));
                            isEmpty = true;
                        } else {
                            for (CommentReply commentReply : rsp.tComment.vCommentReply) {
                                data.add(new DataWrapper(536870912, commentReply));
                                mLastComId = commentReply.lComId;
                            }
                            isEmpty = false;
                        }
                        // refreshData replaces the whole list, whereas getReplyList uses
                        // loadMoreData.
                        getView().refreshData(data);
                    }
                }, e -> {
                    // A TafException goes to the no-data view and any other error to the error
                    // view, both with empty text.
                    if (e instanceof TafException) {
                        //业务错误
                        getView().showNoData("");
                    } else {
                        getView().showError("");
                    }
                    KLog.error("An exception occurs when call getCommentContent\n" + e.getMessage());
                }
        ));
    }

    /**
     * 发表评论或回复评论
     *
     * @param lMomId         动态id
     * @param lParentId      动态的评论id或回复id
     * @param sContent       文字内容
     * @param lReplyToUid    被回复的id，用以显示“回复：***”
     * @param lReplyToComId  被回复的评论id
     * @param sReplyToNickName 被回复人的昵称
     * @param position       位置
     */
    public void postReply(final long lMomId, final long lParentId, final String sContent, long lReplyToUid, long lReplyToComId, String sReplyToNickName, MomPosition position) {
        // No network check is made here. A failure shows a toast and posts event 100008 with no
        // payload.
        addDisposable(CommentApi.getInstance().postComment(lMomId, lParentId, sContent, lReplyToUid, lReplyToComId, position).subscribe(rsp -> {
            // Only iRet 1 is handled as a failed text audit; any other value takes the success
            // path and reads rsp.tComment.
            if (rsp.iRet == 1) {

                /*
                 *评论评论没审核过
                 */
                getView().onAuditTextFailed(true);
            } else {
                ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_send_success), Toast.LENGTH_SHORT);

                // Once this is set, a later empty or failed getReplyList no longer adds the
                // placeholder row.
                mLastComId = rsp.tComment.lComId;

                // The ids, time and position come from the server's comment and the text from
                // sContent. The reply-to fields are filled from the arguments because
                // buildCommentReply does not set them.
                CommentReply commentReply = buildCommentReply(rsp.tComment, sContent);
                commentReply.lReplyToUid = lReplyToUid;
                commentReply.lReplyToComId = lReplyToComId;
                commentReply.sReplyToNickName = sReplyToNickName;

                // The new reply is broadcast as event 100006 before the local list is changed.
                EventBusManager.post(new EventCenter<CommentReply>(100006, commentReply));
                updateReply(commentReply);
            }
        }, e -> {
            ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.post_dynamic_text_failed), Toast.LENGTH_SHORT);
            KLog.error(e.getMessage());
            EventBusManager.post(new EventCenter(100008, null));
        }));
    }

    /**
     * 举报评论或回复
     *
     * @param lMomId      动态Id
     * @param lComId      评论id或回复id
     * @param lUploaderUid 该评论者的id
     */
    public void reportComment(long lMomId, long lComId, long lUploaderUid) {
        // Unlike the other checks in this class, a missing network only shows a short toast and
        // sends nothing.
        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.network_error);
            return;
        }
        // The reporter id comes from UdbUtil, report type is 2 and reason 0, and the comment is
        // named by its moment id and comment id pair.
        UserReportReq req = new UserReportReq();
        req.setTReporter(UdbUtil.createRequestUserId());
        req.setLUploaderUid(lUploaderUid);
        req.setIReportType(2);
        req.setTReportCommentId(new ReportCommentId(lMomId, lComId));
        req.setIReportReason(0);

        addDisposable(DynamicApi.getInstance().dynamicReport(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(userReportRsp -> {
                    KLog.info(TAG, "reportDynamicComment:" + userReportRsp.iCode);
                    // Code 0 is success, and codes 2 and 4 each have their own toast. Every other
                    // code and any thrown error report the same fail string.
                    switch (userReportRsp.iCode) {
                        case 0:
                            ToastUtil.showShort(R.string.living_report_success);
                            reportDynamicDetailReportClick("success");
                            break;

                        case 4:
                            ToastUtil.showShort(R.string.data_return_wrong);
                            reportDynamicDetailReportClick("fail【未知错误】");
                            break;

                        case 2:
                            ToastUtil.showShort(R.string.niko_comment_not_exist);
                            reportDynamicDetailReportClick("fail【未知错误】");
                            break;

                        default:
                            ToastUtil.showShort(R.string.unknown_error_tips_text);
                            reportDynamicDetailReportClick("fail【未知错误】");
                            break;
                    }
                }, e -> {
                    KLog.error(TAG, e);
                    ToastUtil.showShort(R.string.unknown_error_tips_text);
                    reportDynamicDetailReportClick("fail【未知错误】");
                }));
    }


    /**
     * The key "comment" and page "comment_detail" are fixed; only the result string varies between
     * calls.
     */
    private void reportDynamicDetailReportClick(String result) {
        String reportKey = "comment";
        VideoListReportUtil.reportDynamicDetailReportClick(reportKey, result, "comment_detail");
    };

    /**
     * 获取回复列表
     *
     * @param lMomId       动态id
     * @param lCommentId   评论id
     */
    public void getReplyList(final long lMomId, final long lCommentId) {
        // Passes -1 as the third argument and makes a single request; there is no further paging
        // here.
        addDisposable(CommentApi.getInstance().getReplyList(lMomId, lCommentId, -1).subscribe(rsp -> {
            List<DataWrapper> data = new ArrayList<>();
            // The loading row is removed first on both success and error, so the spinner goes away
            // even when no rows follow.
            removeLoadingData();
            if (rsp.vReplys == null || rsp.vReplys.size() < 1) {
                // When a reply id has already been recorded, an empty result appends nothing.
                if (mLastComId == -1) {
                    //没有回复,展示无回复
                    isEmpty = true;
                    data.add(new DataWrapper(536870913, null));
                }
            } else {
                isEmpty = false;
                for (CommentReply reply : rsp.vReplys) {
                    data.add(new DataWrapper(536870912, reply));
                }
            }
            getView().loadMoreData(data);
        }, e -> {
            removeLoadingData();
            List<DataWrapper> data = new ArrayList<>();
            // On error, the placeholder is shown only when no reply id is known; otherwise the
            // view gets no call at all.
            if (mLastComId == -1) {
                isEmpty = true;
                data.add(new DataWrapper(536870913, null));
                getView().loadMoreData(data);
            }
            KLog.error(e.getMessage());
        }));
    }

    /**
     * 更新回复列表
     *
     * @param commentReply 新评论内容
     */
    private void updateReply(CommentReply commentReply) {
        // A posted reply always goes to newCommentIndex, so the newest appears right under the
        // fixed rows. E.g. [c, x, y, placeholder] becomes [c, x, y, new], and [c, x, y, r1, r2]
        // becomes [c, x, y, new, r1, r2].
        if (isEmpty) {
            mAdapter.getDataList().remove(newCommentIndex);
            mAdapter.getDataList().add(newCommentIndex, new DataWrapper(536870912, commentReply));
            isEmpty = false;
        } else {
            mAdapter.getDataList().add(newCommentIndex, new DataWrapper(536870912, commentReply));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据索引删除一个评论（或回复项）
     *
     * @param index 索引
     */
    public void removeDataByIndex(int index) {
        // index is a position in the adapter list. After removal, a list no longer than
        // newCommentIndex has no reply rows, so the placeholder is appended. E.g. size 4 with one
        // reply: removing index 3 leaves size 3, 3 <= 3, and the placeholder is added.
        if (mAdapter.getDataList() == null) {
            return;
        }
        mAdapter.getDataList().remove(index);
        if (mAdapter.getDataList().size() <= newCommentIndex) {
            mAdapter.getDataList().add(new DataWrapper(536870913, null));
            isEmpty = true;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 构造初始化数据
     */
    private List<DataWrapper> buildData(CommentInfo commentInfo) {
        // Same three leading rows as getCommentContent, plus the loading row at index 3, which
        // getReplyList removes later.
        List<DataWrapper> data = new ArrayList<>();
        data.add(new DataWrapper(536870911, commentInfo));
        data.add(new DataWrapper(2147483645, null));
        data.add(new DataWrapper(536870914, null));
        //缓存新评论数据项初始索引
        newCommentIndex = data.size();
        //加载更多
        mLoadingData = new DataWrapper(536870915, null);
        data.add(mLoadingData);
        return data;
    }

    public void setAdapter(NikoCommentDetailRVAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBusManager.unregister(this);
        mLoadingData = null;
    }

    /**
     * User fields come from the logged-in user in UserMgr. Sex and age are set only when the
     * detail subject already holds a value; otherwise they keep MomUserInfo's defaults.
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
            // 性别保密时用 99 表示
            commentReply.userInfo.iSex = userDataRsp.iSexSecrecy == 1 ? 99 : userDataRsp.iSex;
            commentReply.userInfo.iAge = userDataRsp.iAge;
        }
        return commentReply;
    }

    /**
     * 去除加载更多项
     */
    private void removeLoadingData() {
        // Does nothing when the row is already gone or the adapter has no list. It notifies the
        // adapter only when a removal actually happened.
        if (mLoadingData != null && mAdapter.getDataList() != null) {
            if (mAdapter.getDataList().contains(mLoadingData)) {
                mAdapter.getDataList().remove(mLoadingData);
                mLoadingData = null;
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
