/*
 * Drives the comment list under a video moment. It loads the moment and pages of comments through
 * the moment and comment APIs, turns them into DataWrapper rows and hands them to the
 * IDynamicDetailView. Later edits (new comments, replies, deletions) are made directly in the data
 * list of the adapter given to setAdapter. Paging state lives in mLastComId, the insertion point
 * for new comments in newCommentIndex, and whether only the no-comment row is shown in isEmpty;
 * the request callbacks read and update all three. The presenter registers on the event bus in its
 * constructor, unregisters in detachView and reacts to codes 100001 and indexed 100003; follow,
 * praise, share, report and moment removal leave the adapter list alone and instead show toasts,
 * post events or log.
 */
package com.dallevex.niko.videolist.comment.presenter;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CommentInfo;
import com.duowan.Show.CommentReply;
import com.duowan.Show.FavorMomentReq;
import com.duowan.Show.FavorMomentRsp;
import com.duowan.Show.MomPosition;
import com.duowan.Show.MomUserInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.ShareMomentRsp;
import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.IDynamicApi;
import com.dallevex.niko.dynamic.api.CommentApi;
import com.dallevex.niko.dynamic.api.DynamicApi;
import com.dallevex.niko.dynamic.bean.EventUpdateShareCount;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.dynamic.view.IDynamicDetailView;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;
import com.dallevex.niko.videolist.comment.adapter.VideoListCommentAdapter;
import com.dallevex.niko.videolist.util.VideoListReportUtil;

import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListCommentPresenter extends AbsBasePresenter<IDynamicDetailView> {

    private static final String TAG = "DynamicDetailPresenter";

    /**
     * Moment currently shown. It is set by initDefaultData or getMomentByMid and cleared in
     * detachView, and its iCommentCount is adjusted in place after posting or removing comments.
     */
    private MomentInfoMore mMomentInfoMore;
    private VideoListCommentAdapter mAdapter;
    /**
     * True while the comment section holds only the null-data row of type 536870913 instead of
     * comments. When it is set, updateComment replaces that row rather than inserting beside it,
     * and refreshCommentStatus receives this flag.
     */
    private volatile boolean isEmpty = false;
    /**
     * Paging cursor: the lComId of the last comment received, sent to getCommentList so the next
     * page follows it. -1 means nothing has loaded yet, which decides whether an empty reply shows
     * the empty row or just ends paging.
     */
    private long mLastComId = -1;
    /**
     * Adapter position where comment rows begin and where new top-level comments are inserted. It
     * is 1 after buildData (below the cover row) and 0 after getMomentByMid (no cover row).
     */
    private int newCommentIndex;
    /**
     * Loading row added by buildData; removeLoadingData takes it out once and nulls this field.
     */
    private DataWrapper mLoadingData;


    public VideoListCommentPresenter() {
        // Paired with the unregister in detachView; until then onEventMainThread receives bus
        // events.
        EventBusManager.register(this);
    }

    /**
     * Shows the cover and a loading row at once, then requests the first comment page. A null
     * moment shows the no-data view and a missing network shows the error view; both return
     * without setting mMomentInfoMore.
     */
    public void initDefaultData(MomentInfoMore momentInfo) {
        // 先进行判空，不为空在判断有没有网络
        if (momentInfo == null) {
            getView().showNoData("");
            return;
        }
        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return;
        }
        mMomentInfoMore = momentInfo;
        //优先加载数据，不等待接口返回
        getView().refreshData(buildData(mMomentInfoMore));
        // The moment id is passed as both arguments. mLastComId still holds its initial -1 on a
        // fresh presenter, so the reply is handled as the first page.
        getCommentList(mMomentInfoMore.momentInfo.lMomId, mMomentInfoMore.momentInfo.lMomId);
    }

    public void getMomentByMid(long mid) {
        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return;
        }
        // Reset the cursor so this load counts as the first page; it is re-seeded from the
        // comments embedded in the moment.
        mLastComId = -1;
        addDisposable(DynamicApi.getInstance().getMomentByMid(mid)
                .subscribe(getMomentByMidRsp -> {
                    // iRet 0 with a moment builds the comment rows from the moment's own vComment
                    // and passes them to refreshData; iRet 0 without a moment is shown as not
                    // existing.
                    if (getMomentByMidRsp.iRet == 0) {
                        if (getMomentByMidRsp.tMoment == null) {
                            getView().showNoData(ResourceUtils.getString(R.string.niko_dynamic_not_exist));
                            return;
                        }
                        mMomentInfoMore = getMomentByMidRsp.tMoment;
                        getView().refreshMomentInfoMore(mMomentInfoMore);
                        List<DataWrapper> list = new ArrayList<>();
                        // The list is still empty here, so comments start at position 0 and
                        // newCommentIndex becomes 0; this path adds no cover row.
                        newCommentIndex = list.size();
                        if (getMomentByMidRsp.tMoment.momentInfo.vComment == null || getMomentByMidRsp.tMoment.momentInfo.vComment.size() < 1) {
                            isEmpty = true;
                            list.add(new DataWrapper(536870913, null));
                        } else {
                            isEmpty = false;
                            Iterator<CommentInfo> iterator = getMomentByMidRsp.tMoment.momentInfo.vComment.iterator();
                            while (iterator.hasNext()) {
                                CommentInfo next = iterator.next();
                                list.add(new DataWrapper(536870912, next));
                                // After the loop the cursor is the id of the last embedded
                                // comment, so a later getCommentList continues after it.
                                mLastComId = next.lComId;
                            }
                        }
                        getView().refreshData(list);
                        getView().refreshCommentStatus(isEmpty);
                    } else if (getMomentByMidRsp.iRet == 2) {//动态已经删除
                        getView().showNoData(ResourceUtils.getString(R.string.niko_dynamic_deleted));
                    } else {//动态不存在
                        getView().showNoData(ResourceUtils.getString(R.string.niko_dynamic_not_exist));
                    }
                }, throwable -> {
                    // Either way the view gets an empty message; the error is logged afterwards.
                    if (throwable instanceof TafException) {//网络异常，接口异常请求
                        getView().showNoData("");
                    } else {
                        getView().showError("");
                    }
                    KLog.error("An exception occurs when call getMomentByMid\n" + throwable.getMessage());
                }));
    }

    /**
     * Replies to an existing comment: followCommentInfo supplies the parent comment id and moment
     * id, with uid and room fixed at 0. iRet 1 goes to onAuditTextFailed and nothing is added. On
     * success the reply is attached to its parent row through updateReply, and a parent not in the
     * list leaves the list unchanged.
     */
    public void postComment(CommentInfo followCommentInfo, String content, MomPosition position) {
        addDisposable(CommentApi.getInstance().postComment(followCommentInfo.lComId, followCommentInfo.lMomId, content, 0, 0, position)
                .subscribe(postCommentRsp -> {
                    if (postCommentRsp.iRet == 1) {//审核评论不通过
                        getView().onAuditTextFailed(true);
                    } else {//评论成功
                        ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_send_success), 0);
                        if (mMomentInfoMore != null) {//更新动态评论数量
                            ++mMomentInfoMore.momentInfo.iCommentCount;
                        }
                        // Event codes are posted without data: 100005 on success here and 100007
                        // in the error path.
                        EventBusManager.post(new EventCenter<>(100005, null));
                        // Ids and time come from the comment the server returned, while the text
                        // is the locally typed content.
                        updateReply(buildCommentReply(postCommentRsp.tComment, content));
                    }
                }, throwable -> {
                    ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.post_dynamic_text_failed), 0);
                    KLog.error("An exception occurs when call postComment\n" + throwable.getMessage());
                    EventBusManager.post(new EventCenter<>(100007, null));
                }));
    }

    /**
     * @param lCommentId 二级评论id
     * @param lMomId     动态id
     * @param sContent   评论内容
     * @param lUid       被回复者id
     * @param lRoomId    直播间房间号
     * @param momPosition 位置信息
     */
    public void postComment(long lCommentId, long lMomId, String sContent, long lUid, long lRoomId, MomPosition momPosition) {
        // Same flow as the reply overload. The returned comment is filled with the current user's
        // profile by buildCommentInfo and inserted as a top-level row at newCommentIndex by
        // updateComment.
        addDisposable(CommentApi.getInstance().postComment(lCommentId, lMomId, sContent, lUid, lRoomId, momPosition)
                .subscribe(postCommentRsp -> {
                    if (postCommentRsp.iRet == 1) {//审核评论不通过
                        getView().onAuditTextFailed(true);
                    } else {//评论成功
                        ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_send_success), 0);
                        if (mMomentInfoMore != null) {//更新动态评论数量
                            ++mMomentInfoMore.momentInfo.iCommentCount;
                        }
                        EventBusManager.post(new EventCenter<>(100005, null));
                        updateComment(buildCommentInfo(postCommentRsp.tComment));
                    }
                }, throwable -> {
                    ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.post_dynamic_text_failed), 0);
                    KLog.error("An exception occurs when call postComment\n" + throwable.getMessage());
                    EventBusManager.post(new EventCenter<>(100007, null));
                }));
    }

    /**
     * 删除评论
     *
     * @param lMomId      动态id
     * @param lCurrUserId 当前登陆用户id
     * @param commentInfo 评论
     * @param index       评论在列表中的下标
     */
    public void removeComment(long lMomId, long lCurrUserId, CommentInfo commentInfo, int index) {
        // On success the moment's count drops by the comment plus its replies: a count of 10 and a
        // comment with 3 replies leaves 6. The guard only checks that the count is positive before
        // subtracting. The row at index is then removed and a success report is sent; failures
        // show a toast and send a failure report.
        addDisposable(CommentApi.getInstance().removeComment(lMomId, lCurrUserId, commentInfo.lComId)
                .subscribe(removeCommentRsp -> {
                    ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_delete_success), 0);
                    if (mMomentInfoMore != null && mMomentInfoMore.momentInfo.iCommentCount > 0) {//更新动态评论数量
                        mMomentInfoMore.momentInfo.iCommentCount -= (1 + commentInfo.iReplyCount);
                    }
                    EventBusManager.post(new EventCenter<>(100003, null));
                    removeDataByIndex(index);
                    reportDynamicDetaiDeleteClick("comment", "success");
                }, throwable -> {
                    ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_delete_failed), 0);
                    KLog.error("An exception occurs when call removeComment\n" + throwable.getMessage());
                    reportDynamicDetaiDeleteClick("comment", "fail\u3010\u672a\u77e5\u9519\u8bef\u3011");
                }));
    }

    /**
     * Every delete report from this presenter is tagged with the video_moment source.
     */
    private void reportDynamicDetaiDeleteClick(String type, String result) {
        VideoListReportUtil.reportDynamicDetaiDeleteClick(type, result, "video_moment");
    }

    /**
     * 举报评论
     *
     * @param lComId 评论id
     * @param lUid   被举报人uid
     */
    public void reportComment(long lComId, long lUid) {
        // Reports the comment, shows a toast and sends a success or failure report; the list is
        // not changed.
        addDisposable(CommentApi.getInstance().reportComment(lComId, lUid)
                .subscribe(reportCommentRsp -> {
                    ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.living_report_success), 0);
                    reportDynamicDetailReportClick("success");
                }, throwable -> {
                    ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.report_failed_toast_text), 0);
                    KLog.error("An exception occurs when call reportComment\n" + throwable.getMessage());
                    reportDynamicDetailReportClick("fail\u3010\u672a\u77e5\u9519\u8bef\u3011");
                }));
    }

    private void reportDynamicDetailReportClick(String result) {
        VideoListReportUtil.reportDynamicDetailReportClick("comment", result, "video_moment");
    }

    /**
     * 删除动态
     *
     * @param moId 动态id
     */
    public void removeMoment(long moId) {
        // Deletes the whole moment and posts event 100004 carrying its id. This presenter's
        // handler ignores that code, so the list here is not changed.
        addDisposable(DynamicApi.getInstance().removeMoment(moId)
                .subscribe(removeMomentRsp -> {
                    ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_delete_success), 0);
                    EventBusManager.post(new EventCenter<>(100004, moId));
                    reportDynamicDetaiDeleteClick("dynamic", "success");
                }, throwable -> {
                    ToastUtil.show(NiMoApplication.getContext().getResources().getString(R.string.niko_delete_failed), 0);
                    KLog.error("An exception occurs when call removeMoment\n" + throwable.getMessage());
                    reportDynamicDetaiDeleteClick("dynamic", "fail\u3010\u672a\u77e5\u9519\u8bef\u3011");
                }));
    }

    /**
     * Fetches the page after mLastComId, and both outcomes remove the loading row first. An empty
     * reply while the cursor is -1 shows the empty row through showCommentEmptyData; after earlier
     * pages it passes an empty list to loadMoreData. Otherwise each comment becomes a row, the
     * cursor moves to the last one and the rows go to loadMoreData.
     */
    public void getCommentList(long lMomId, long lCommentId) {
        addDisposable(CommentApi.getInstance().getCommentList(lMomId, lCommentId, mLastComId)
                .subscribe(commentListRsp -> {
                    List<DataWrapper> list = new ArrayList<>();
                    removeLoadingData();
                    if (commentListRsp.vComment == null || commentListRsp.vComment.size() < 1) {
                        //已经没有更多数据了
                        if (mLastComId == -1) {
                            isEmpty = true;
                            list.add(new DataWrapper(536870913, null));
                            getView().showCommentEmptyData(list);
                        } else {
                            getView().loadMoreData(list);
                        }
                    } else {//还有更多数据可以加载
                        isEmpty = false;
                        Iterator<CommentInfo> iterator = commentListRsp.vComment.iterator();
                        while (iterator.hasNext()) {
                            CommentInfo next = iterator.next();
                            list.add(new DataWrapper(536870912, next));
                            mLastComId = next.lComId;
                        }
                        getView().loadMoreData(list);
                    }
                }, throwable -> {
                    // An error is handled like an empty reply, so a failed first load shows the
                    // empty row rather than an error view.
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
                }));
    }


    /**
     * 关注主播
     */
    public void follow(final long anchorId) {
        // Follows as the logged-in user. Only iStatus 200 counts as success; any other status or
        // an error shows the follow-failed toast. Every outcome posts a follow event carrying the
        // success flag.
        long uid = UserMgr.getInstance().getUserUdbId();
        addDisposable(FollowMgr.followAnchor(anchorId, uid)
                .subscribe(followAnchorRsp -> {
                    KLog.info(followAnchorRsp.toString());
                    if (followAnchorRsp.iStatus == 200) {
                        //更新列表的follow状态
                        postFollowEvent(true, true, anchorId);
                    } else {
                        ToastUtil.showShort(R.string.follow_failed);
                        postFollowEvent(true, false, anchorId);
                    }
                }, throwable -> {
                    KLog.error(throwable.getMessage());
                    ToastUtil.showShort(R.string.follow_failed);
                    postFollowEvent(true, false, anchorId);
                }));
    }

    /**
     * 点赞动态
     *
     * @param moment 动态
     */
    public void praise(final MomentInfoMore moment) {
        // Toggles the like: iOpt 0 sends 1, and any other value sends 0.
        int newOpt = 0;
        if (moment.momentInfo.iOpt == 0) {
            newOpt = 1;
        }
        final int tempNewOpt = newOpt;
        // The request runs on the io scheduler and the result is handled on the main thread.
        Disposable disposable = RetrofitManager.getInstance().get(IDynamicApi.class)
                .sendPraiseMoment(new FavorMomentReq(UdbUtil.createRequestUserId(), moment.momentInfo.lMomId, newOpt, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((FavorMomentRsp tFavorMomentRsp) -> {
                    // The moment object changes in place only when iRet is 0, taking the server's
                    // favor count, and is then pushed through the helper's update subject with
                    // type PRAISE. Any other iRet changes nothing, and errors are only logged.
                    if (tFavorMomentRsp.iRet == 0) {
                        moment.momentInfo.iOpt = tempNewOpt;
                        moment.momentInfo.iFavorCount = tFavorMomentRsp.iCount;
                        NikoDynamicHelper.DynamicItemUpdateModel updateModel = new NikoDynamicHelper
                                .DynamicItemUpdateModel();
                        updateModel.momentInfoMore = moment;
                        updateModel.udateType = NikoDynamicHelper.UpdateType.PRAISE;
                        NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject().onNext(updateModel);
                    }
                }, throwable -> KLog.error(throwable.getMessage()));
        addDisposable(disposable);
    }

    /**
     * 发送关注之后的通知
     */
    private void postFollowEvent(boolean isFollow, boolean isSuccess, long anchorId) {
        // isFollow is true at every call in this file; isSuccess carries the outcome.
        NikoLivingRoomFollowEvent event = new NikoLivingRoomFollowEvent();
        event.isFollow = isFollow;
        event.anchorId = anchorId;
        event.isSuccess = isSuccess;
        EventBusManager.post(event);
    }

    /**
     * Runs on the main thread. Code 100001 carries a CommentInfo that is inserted just like a
     * freshly posted top-level comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter event) {
        if (event != null) {
            if (event.getEventCode() == 100001) {
                updateComment((CommentInfo) event.getData());
            } else if (event.getEventCode() == 100003 && event.getData() != null) {
                // This handles a removal posted by another screen. removeComment in this presenter
                // also posts 100003, without an index, so its own event is skipped here.
                removeDataByIndex((Integer) event.getData());
            }
        }
    }

    /**
     * Finds the first row whose CommentInfo id equals the reply's parent id, appends the reply,
     * bumps iReplyCount and refreshes only that row. Rows of other types are skipped by the
     * instanceof check.
     */
    private void updateReply(CommentReply commentReply) {
        List<DataWrapper> list = mAdapter.getDataList();
        for (int i = 0; i < list.size(); i++) {
            DataWrapper dataWrapper = list.get(i);
            if (dataWrapper.data instanceof CommentInfo && ((CommentInfo) dataWrapper.data).lComId == commentReply.lParentId) {
                ((CommentInfo) dataWrapper.data).vCommentReply.add(commentReply);
                ((CommentInfo) dataWrapper.data).iReplyCount++;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * With isEmpty set, the row at newCommentIndex is expected to be the empty row and is
     * replaced, and the cursor moves to the new comment so paging no longer starts from -1.
     * Otherwise the comment goes above the existing ones. After buildData, [cover, empty] becomes
     * [cover, new] and [cover, A, B] becomes [cover, new, A, B].
     */
    private void updateComment(CommentInfo info) {
        if (isEmpty) {
            mAdapter.getDataList().remove(newCommentIndex);
            mAdapter.getDataList().add(newCommentIndex, new DataWrapper(536870912, info));
            mLastComId = info.lComId;
            isEmpty = false;
        } else {
            mAdapter.getDataList().add(newCommentIndex, new DataWrapper(536870912, info));
        }
        getView().refreshCommentStatus(isEmpty);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据index删除评论或者更新动态失败时移除无用数据
     */
    public void removeDataByIndex(int index) {
        // index is an adapter position that counts any cover row. When the removal leaves no rows
        // at or past newCommentIndex, the empty row is appended and isEmpty is set: with
        // newCommentIndex 1, [cover, A] becomes [cover] and then [cover, empty].
        if (mAdapter.getDataList() != null) {
            mAdapter.getDataList().remove(index);
            if (mAdapter.getDataList().size() <= newCommentIndex) {//暂无评论数据
                mAdapter.getDataList().add(new DataWrapper(536870913, null));
                isEmpty = true;
            }
            getView().refreshCommentStatus(isEmpty);
            mAdapter.notifyDataSetChanged();
        }
    }

    private List<DataWrapper> buildData(MomentInfoMore mMomentInfoMore) {
        List<DataWrapper> list = new ArrayList<>();
        // The cover row sits at position 0 and the loading row right after it, so newCommentIndex
        // becomes 1 and comments go below the cover.
        list.add(new DataWrapper(2147483645, null));//创建视频封面
        newCommentIndex = list.size();
        mLoadingData = new DataWrapper(536870915, null);
        list.add(mLoadingData);//创建loading状态
        return list;
    }

    @Override
    public void detachView() {
        // Unregistering stops bus events from reaching a detached presenter. The post callbacks
        // skip the count update while mMomentInfoMore is null.
        super.detachView();
        EventBusManager.unregister(this);
        mMomentInfoMore = null;
        mLoadingData = null;
    }

    /**
     * Must be called before any reply arrives, because the load, post and remove callbacks edit
     * mAdapter.getDataList() directly.
     */
    public void setAdapter(VideoListCommentAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Fills the given object in place and returns it. Its userInfo must be non-null and is
     * overwritten with the logged-in user's id, avatar and nickname. When cached details exist it
     * also gets sex and age, with 99 in place of sex when iSexSecrecy is 1.
     */
    public CommentInfo buildCommentInfo(CommentInfo commentInfo) {
        commentInfo.userInfo.lUserId = UserMgr.getInstance().getUserInfo().udbUserId;
        commentInfo.userInfo.sAvatarUrl = UserMgr.getInstance().getUserInfo().avatarUrl;
        commentInfo.userInfo.sNickName = UserMgr.getInstance().getUserInfo().nickName;
        UserDataRsp userInfoDetails = UserMgr.getInstance().getUserInfoDetailsSubject().getValue();
        if (userInfoDetails != null) {
            commentInfo.userInfo.iSex = userInfoDetails.iSexSecrecy == 1 ? 99 : userInfoDetails.iSex;
            commentInfo.userInfo.iAge = userInfoDetails.iAge;
        }
        return commentInfo;
    }

    /**
     * Copies ids, time and position from the server's comment into a new reply and uses the typed
     * content as its text. It builds a fresh MomUserInfo from the current user the same way
     * buildCommentInfo does.
     */
    public CommentReply buildCommentReply(CommentInfo commentInfo, String content) {
        CommentReply commentReply = new CommentReply();
        commentReply.lComId = commentInfo.lComId;
        commentReply.lParentId = commentInfo.lParentId;
        commentReply.lMomId = commentInfo.lMomId;
        commentReply.lRoomId = commentInfo.lRoomId;
        commentReply.lUid = commentInfo.lUid;
        commentReply.sContent = content;
        commentReply.iCTime = commentInfo.iCTime;
        commentReply.tPosition = commentInfo.tPosition;
        commentReply.userInfo = new MomUserInfo();
        commentReply.userInfo.lUserId = UserMgr.getInstance().getUserInfo().udbUserId;
        commentReply.userInfo.sAvatarUrl = UserMgr.getInstance().getUserInfo().avatarUrl;
        commentReply.userInfo.sNickName = UserMgr.getInstance().getUserInfo().nickName;
        UserDataRsp userInfoDetails = UserMgr.getInstance().getUserInfoDetailsSubject().getValue();
        if (userInfoDetails != null) {
            commentReply.userInfo.iSex = userInfoDetails.iSexSecrecy == 1 ? 99 : userInfoDetails.iSex;
            commentReply.userInfo.iAge = userInfoDetails.iAge;
        }
        return commentReply;
    }

    private void removeLoadingData() {
        // Removes the loading row only while it is still in the list; clearing mLoadingData makes
        // any later call do nothing.
        if (mLoadingData != null && mAdapter.getDataList() != null && mAdapter.getDataList().contains(mLoadingData)) {
            mAdapter.getDataList().remove(mLoadingData);
            mLoadingData = null;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新用户信息详情
     */
    public void updateUserInfoDetails() {
        // Does nothing for a logged-out user. Otherwise it fetches the user's homepage data and
        // saves it in UserMgr; errors are only logged.
        if (!UserMgr.getInstance().isLogged())
            return;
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
     * Records a share on the given platform. Only iRet 0 posts EventUpdateShareCount with the
     * server's moment id and new count, and errors are only logged.
     */
    public void shareMoment(long lMomId, String sPlatform) {
        addDisposable(DynamicApi.getInstance().shareMoment(lMomId, sPlatform)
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
