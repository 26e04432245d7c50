/*
 * Drives a paged list of community notifications (session types 4 to 7) inside an IM session and
 * the follow actions on its rows. setUpData fills the shared MsgSession from a Bundle, and it must
 * run before startRefresh so the session id is set. startRefresh then loads one page through
 * IImComponent, converts it with the subclass's compositeData and appends it to mListItems. It
 * pushes the page to the view, waiting at least a minimum time, and then asks for the live status
 * of each row's user by absolute list index. mIsRefreshing blocks overlapping loads, and mCurPage
 * advances only after a successful non-empty page. doFollow and doUnFollow report their outcome on
 * the event bus.
 */
package com.dallevex.niko.im.presenter;

import android.os.Bundle;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.LiveMinorBatchUser;
import com.duowan.Show.LiveMinorBatchUserStatus;
import com.duowan.Show.LiveMinorBatchUserStatusRsp;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.broadcast.api.NikoLiveStateApi;
import com.dallevex.niko.im.entity.CommunityItemInfo;
import com.dallevex.niko.im.view.IImCommunityView;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.api.IRelation;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.login.api.ILoginComponent;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.monitor.NikoFollowCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * T is the row type each subclass builds; the subclass supplies compositeData to turn raw message
 * items into rows.
 */
public abstract class NikoImCommunityBasePresenter<T extends CommunityItemInfo> extends AbsBasePresenter<IImCommunityView<T>> {


    private static final String TAG = NikoImCommunityBasePresenter.class.getName();
    // 最短刷新时间
    private static final int MIN_REFRESH_DURATION = 200;
    // 是否首次加载，首次加载时显示loading视图
    private AtomicBoolean isFirstLoad = new AtomicBoolean(true);
    /**
     * Created here and filled by setUpData; the shown code never replaces it, so the getters' null
     * checks fall through to the session values.
     */
    private IImModel.MsgSession mMsgSession = new IImModel.MsgSession();
    private long mSessionUid;
    // 是否正在刷新
    private AtomicBoolean mIsRefreshing = new AtomicBoolean(false);
    //当前的页面
    private int mCurPage = 0;
    //获取历史消息是否还有更多
    private boolean mHasMore = true;
    /**
     * Stamped at the start of each refresh; onMsgDataSuccess measures the load time from it.
     */
    private long mStartRefreshTime;
    private IImCommunityView<T> mIImMessageView;
    /**
     * Rows from every page loaded so far, in display order, so an index here matches the row index
     * sent with the live-status query; created on the first page callback.
     */
    private List<T> mListItems;


    /**
     * getView returns this instance.
     */
    public NikoImCommunityBasePresenter(IImCommunityView<T> imMessageView) {
        this.mIImMessageView = imMessageView;
    }

    /**
     * 初始化Session数据
     */
    public void setUpData(Bundle args) {
        // Without arguments the session keeps its defaults, and a later startRefresh works with
        // whatever id the new MsgSession holds.
        if (args == null) {
            ArkUtils.crashIfDebug("IMMessageListFragment args is null");
            return;
        }
        // Missing keys come back as 0 for numbers and null for strings, per Bundle's defaults.
        long sessionId = args.getLong("session_id");
        String msgTitle = args.getString("session_title");
        String iconUrl = args.getString("session_icon");
        int sessionType = args.getInt("session_type");
        int newMsgCount = args.getInt("session_new_msg_count");
        long latestMsgId = args.getLong("session_latest_msg_id");
        int userRelation = args.getInt("session_user_relation");
        int userLevel = args.getInt("session_user_level");
        int notifySwitch = args.getInt("session_notify_switch");
        String userDraft = args.getString("session_user_draft");


        mMsgSession.setMsgSessionId(sessionId);
        mMsgSession.setMsgIcon(iconUrl);
        mMsgSession.setSessionType(sessionType);
        mMsgSession.setNewMsgCount(newMsgCount);
        mMsgSession.setNotifySwitch(notifySwitch);
        mMsgSession.setUserRelation(userRelation);
        mMsgSession.setLevel(userLevel);
        mMsgSession.setMsgDraft(userDraft);
        mMsgSession.setLatestMsgId(latestMsgId);


        // A missing title falls back to a label chosen by session type; types other than 4 to 7
        // keep the empty or null title.
        if (FP.empty(msgTitle)) {
            switch (mMsgSession.getSessionType()) {
                case 4:
                    msgTitle = ResourceUtils.getString(R.string.niko_btn_seen_me_text);
                    break;
                case 5:
                    msgTitle = ResourceUtils.getString(R.string.niko_btn_follow_me_text);
                    break;
                case 6:
                    msgTitle = ResourceUtils.getString(R.string.niko_btn_praise_me_text);
                    break;
                case 7:
                    msgTitle = ResourceUtils.getString(R.string.niko_btn_comment_me_text);
                    break;
            }
        }

        mMsgSession.setMsgTitle(msgTitle);
        // The login uid is stored on the session from the login component.
        mMsgSession.setLoginUid(getLoginUid());
    }

    /**
     * 开始刷新，加载消息
     */
    public void startRefresh() {
        if (mIsRefreshing.get()) { // 如果正在刷新则直接返回，只有在一个刷新完成，之后才能
            // 进行下一次刷新
            return;
        }
        // isFirstLoad is cleared in resetRefreshStatus, so only the first refresh shows the full
        // loading view.
        if (isFirstLoad.get()) {
            getView().showLoading(""); // 首次刷新显示Loading视图
        }
        mIsRefreshing.set(true);
        // This time is taken before the id check.
        mStartRefreshTime = System.currentTimeMillis();

        if (mMsgSession.getMsgSessionId() == 0) {
            // session id为0时直接显示空数据视图
            getView().showNoData(getEmptyMsgText());
            return;
        }

        // Requests page mCurPage in descending order; the reply's first value says whether more
        // pages exist and the second holds the messages.
        ServiceCenter.getService(IImComponent.class).getImMsgItemByPage(mMsgSession.getMsgSessionId(), mCurPage, "desc", new IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgItem>>>() {
            @Override
            public void callBack(int responseCode, Pair<Boolean, List<IImModel.MsgItem>> responseData) {

                // The session type is passed so the subclass can build rows of the right kind.
                List<T> listItems = compositeData(responseData.second, mMsgSession.getSessionType());
                if (mListItems == null) {
                    mListItems = new ArrayList<>();
                }
                // This is the index the first new row will take, e.g. with 20 rows already held, a
                // new page of 10 gets indexes 20 to 29, which the status query echoes back.
                int mPosition = mListItems.size();
                mListItems.addAll(listItems);
                // The view gets the page before the live-status query, so status updates refresh
                // rows that are already shown.
                onMsgDataSuccess(responseCode, responseData.first, listItems);
                batchLiveUserStatus(mPosition, listItems);

            }
        });
    }

    /**
     * Gives the empty-state text per session type 4 to 7 and an empty string for any other type.
     */
    private String getEmptyMsgText() {
        if (mMsgSession.getSessionType() == 4) {
            return ResourceUtils.getString(R.string.niko_seen_me_list_no_data);
        } else if (mMsgSession.getSessionType() == 5) {
            return ResourceUtils.getString(R.string.niko_follow_me_list_no_data);
        } else if (mMsgSession.getSessionType() == 6) {
            return ResourceUtils.getString(R.string.niko_praise_me_list_no_data);
        } else if (mMsgSession.getSessionType() == 7) {
            return ResourceUtils.getString(R.string.niko_comment_me_list_no_data);
        }
        return "";

    }

    /**
     * Sends one entry per new row, pairing the row's user id with its absolute index (mPosition
     * plus i). The result is handled through RxThreadComposeUtil's schedulers and tracked with
     * addDisposable. On error it only logs, and the rows keep no live status.
     */
    private void batchLiveUserStatus(final int mPosition, List<T> dataList) {
        ArrayList<LiveMinorBatchUser> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            LiveMinorBatchUser user = new LiveMinorBatchUser(dataList.get(i).mUserUdbId, mPosition + i);
            list.add(user);
        }

        addDisposable(
                NikoLiveStateApi.getInstance().queryLiveUserStatus(list)
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<LiveMinorBatchUserStatusRsp>() {
                            @Override
                            public void accept(LiveMinorBatchUserStatusRsp liveMinorBatchUserStatusRsp) {
                                LogUtils.d(liveMinorBatchUserStatusRsp);
                                onQueryLiveUserStatus(liveMinorBatchUserStatusRsp.vUserStatus);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtils.e(throwable);
                                KLog.error(TAG, throwable);
                            }
                        }));
    }

    /**
     * Matches each returned status to a row. It first tries the echoed index, and if the row there
     * has another user id, because the list changed since the query, it scans the whole list by
     * user id. A row is updated, and redrawn alone, only when iStatus is above zero.
     */
    private void onQueryLiveUserStatus(ArrayList<LiveMinorBatchUserStatus> vUserStatus) {
        if (mListItems == null) {
            ArkUtils.crashIfDebug("data is null");
            return;
        }

        int position = -1;
        // 更新开播用户的直播状态
        for (LiveMinorBatchUserStatus status : vUserStatus) {
            if (position == -1) {
                position = status.iIdx;
            }
            // A status whose index lies past the current list end is skipped entirely, including
            // the scan by user id.
            if (status.iIdx < mListItems.size()) {
                T userBenefitRecord = mListItems.get(status.iIdx);
                if (userBenefitRecord.mUserUdbId == status.lUid) {
                    if (status.iStatus > 0) {
                        userBenefitRecord.mLiveStatus = status;
                        getView().endRefreshItem(status.iIdx);
                    }
                } else {
                    // Every row with this user id is updated, so a user who appears on several
                    // rows gets marked on each of them.
                    for (int i = 0; i < mListItems.size(); i++) {
                        T tempt = mListItems.get(i);
                        if (tempt.mUserUdbId == status.lUid) {
                            if (status.iStatus > 0) {
                                tempt.mLiveStatus = status;
                                getView().endRefreshItem(i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fast replies are held back so the refresh indicator stays up at least MIN_REFRESH_DURATION
     * ms. For example, a reply after 50 ms waits another 150 ms. A slow reply, or a view that is
     * still empty, flushes at once. mHasMore is updated first, so flushDataToView sees the new
     * value.
     */
    private void onMsgDataSuccess(final int responseCode, boolean hasMore, final List<T> eventHistoryItemInfos) {
        final long dur = System.currentTimeMillis() - mStartRefreshTime;
        mHasMore = hasMore;
        if (dur < MIN_REFRESH_DURATION && !getView().isEmpty()) {
            BaseApp.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task may run after the view is gone, so it checks before
                    // drawing.
                    if (getView() == null) {
                        return;
                    }
                    flushDataToView(responseCode, eventHistoryItemInfos);
                }
            }, MIN_REFRESH_DURATION - dur);
        } else {
            flushDataToView(responseCode, eventHistoryItemInfos);
        }
    }

    /**
     * Every path in flushDataToView must reach this; otherwise mIsRefreshing stays true and
     * startRefresh ignores all later calls.
     */
    private void resetRefreshStatus() {
        isFirstLoad.set(false);
        getView().hideLoading();
        mIsRefreshing.set(false);
    }

    private void flushDataToView(int responseCode, List<T> eventHistoryItemInfos) {
        // The page counter advances only on code 200 with at least one row, so a failed or empty
        // page is requested again on the next refresh. The other path passes null rows but still
        // hands over mHasMore.
        if (responseCode == 200 && !FP.empty(eventHistoryItemInfos)) {
            getView().endRefresh(eventHistoryItemInfos, mHasMore);
            reportEvent();
            mCurPage++;
            resetRefreshStatus();
        } else {
            getView().endRefresh(null, mHasMore);
            resetRefreshStatus();
        }
    }

    private void reportEvent() {

    }

    /**
     * Converts raw message items into rows; msgType is the session type from setUpData.
     */
    protected abstract List<T> compositeData(List<IImModel.MsgItem> msgItems, int msgType);



    /**
     * The current user's uid comes from the login module.
     */
    public long getLoginUid() {
        return ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid();
    }


    public String getTitle() {
        return mMsgSession.getMsgTitle();
    }

    /**
     * Returns -1 when there is no session, otherwise the type set by setUpData.
     */
    public int getSessionType() {
        return mMsgSession == null ? -1 : mMsgSession.getSessionType();
    }

    public int getUserRelation() {
        return mMsgSession == null ? -1 : mMsgSession.getUserRelation();
    }


    /**
     * Maps session types 4, 5, 6 and 7 to item types 7, 8, 9 and 10; for example 5 gives 8. Any
     * other type gives 0.
     */
    protected int getItemMsgType(int dataType) {
        int itemMsgTypeTemp = 0;
        switch (dataType) {
            case 4:
                itemMsgTypeTemp = 7;
                break;
            case 5:
                itemMsgTypeTemp = 8;
                break;
            case 6:
                itemMsgTypeTemp = 9;
                break;
            case 7:
                itemMsgTypeTemp = 10;
                break;
        }
        return itemMsgTypeTemp;
    }

    /**
     * True only when a session exists and its stored relation counts as blacked in
     * IRelation.RelationType.
     */
    public boolean isBlacked() {
        return mMsgSession != null && IRelation.RelationType.isBlack(mMsgSession.getUserRelation());
    }

    public long getMsgSessionId() {
        return mMsgSession == null ? -1 : mMsgSession.getMsgSessionId();
    }

    /**
     * Sends the latest message id with the session id to mark the session read. It skips the call
     * when that id is 0 or below, since setUpData then had none. The callback only logs the
     * result.
     */
    public void markMessageRead() {
        if (mMsgSession == null) {
            KLog.debug(TAG, "markMessageRead msg Session is null");
            return;
        }
        if (mMsgSession.getLatestMsgId() <= 0) {
            return;
        }
        ServiceCenter.getService(IImComponent.class).markMsgSessionRead(mMsgSession.getLatestMsgId(), mMsgSession.getMsgSessionId(), new IImModel.MsgCallBack<String>() {
            @Override
            public void callBack(int responseCode, String responseData) {
                KLog.debug("MessageCenter", "[markMessageRead] mLastMsgId=%d, mSessionId=%d, responseCode=%d, responseData=%s", mMsgSession.getLatestMsgId(), mMsgSession.getMsgSessionId(), responseCode, responseData);

            }
        });

    }

    public int getNewMsgCount() {
        return mMsgSession == null ? 0 : mMsgSession.getNewMsgCount();
    }

    /**
     * Holds the has-more flag from the most recently received page, and is true before any load.
     */
    public boolean haseMore() {
        return mHasMore;
    }

    public IImModel.MsgSession getMsgSession() {
        return mMsgSession;
    }

    public boolean isRefreshing() {
        return mIsRefreshing.get();
    }

    /**
     * 关注用户
     */
    public void doFollow(final long mAnchorId, final int position) {

        // Start time for the elapsed value sent to the follow monitor.
        final long time = System.currentTimeMillis();
        // Follows the given user as the current user. A status of 200 counts as success, and any
        // other status or error counts as failure. Each outcome posts a follow event for the row
        // at position, reports the follow with the "who_follow_me" source, and records elapsed
        // time with a result code.
        Disposable disposable = FollowMgr.followAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId())
                .subscribe(new Consumer<FollowAnchorRsp>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull FollowAnchorRsp followAnchorRsp) throws Exception {
                        NikoFollowCollector collector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                        long time1 = (System.currentTimeMillis() - time);
                        if (followAnchorRsp.iStatus == 200) {
                            // 关注成功
                            postFollowEvent(true, true, mAnchorId, position);
                            FollowMgr.reportFollow(mAnchorId, true, true, "", "who_follow_me");
                            collector.reportDeltaTime(time1, "0", followAnchorRsp.iStatus);
                        } else {
                            postFollowEvent(true, false, mAnchorId, position);
                            FollowMgr.reportFollow(mAnchorId, false, true, String.valueOf(followAnchorRsp.iStatus), "who_follow_me");
                            collector.reportDeltaTime(time1, "2", followAnchorRsp.iStatus);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        postFollowEvent(true, false, mAnchorId, position);
                        FollowMgr.reportFollow(mAnchorId, false, true, throwable.getMessage(), "who_follow_me");


                        NikoFollowCollector collector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                        long time1 = (System.currentTimeMillis() - time);
                        // Errors are split for the monitor: a timeout reports code 0, a
                        // RuntimeCodeException reports its own code, and anything else reports -1.
                        if (throwable instanceof SocketTimeoutException) {
                            collector.reportDeltaTime(time1, "1", 0);
                        } else if (throwable instanceof RuntimeCodeException) {
                            collector.reportDeltaTime(time1, "2", ((RuntimeCodeException) throwable).code);
                        } else {
                            collector.reportDeltaTime(time1, "2", -1);
                        }
                    }
                });
        addDisposable(disposable);
    }


    /**
     * Mirrors doFollow with isFollow false, succeeding only on code 200, but records no
     * elapsed-time metric.
     */
    public void doUnFollow(final long mAnchorId, final int position) {
        Disposable disposable = FollowMgr.unFollowAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId())
                .subscribe(new Consumer<FollowOptionResponse>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull FollowOptionResponse followResponse) throws Exception {
                        if (followResponse.code == 200) {
                            // 取关成功
                            postFollowEvent(false, true, mAnchorId, position);
                            FollowMgr.reportFollow(mAnchorId, true, false, "", "who_follow_me");

                        } else {
                            postFollowEvent(false, false, mAnchorId, position);
                            FollowMgr.reportFollow(mAnchorId, false, false, String.valueOf(followResponse.code), "who_follow_me");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        postFollowEvent(false, false, mAnchorId, position);
                        FollowMgr.reportFollow(mAnchorId, false, false, throwable.getMessage(), "who_follow_me");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Subscribers use position to find the row to update, and isSuccess tells them whether the
     * follow state changed.
     */
    private void postFollowEvent(boolean isFollow, boolean isSuccess, long mAnchorId, int position) {
        NikoLivingRoomFollowEvent event = new NikoLivingRoomFollowEvent();
        event.isFollow = isFollow;
        event.anchorId = mAnchorId;
        event.isSuccess = isSuccess;
        event.position = position;
        EventBusManager.post(event);
    }

    @Override
    public IImCommunityView<T> getView() {
        return mIImMessageView;
    }

    public long getSessionUid() {
        return mSessionUid;
    }

}
