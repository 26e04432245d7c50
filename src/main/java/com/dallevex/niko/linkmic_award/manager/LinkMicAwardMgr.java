/*
 * Keeps one room's link-mic award state in mMicAwardInfo: award type, remaining claim count and
 * progress percent. It pushes each change to registered listeners through updateLinkAwardInfo.
 * State arrives three ways: server calls made through LinkMicAwardApiHelper, EventBus notices
 * handled on the main thread, and per-audience one-second timers that animate new-audience
 * progress. Type 1 (new-audience award) takes priority over type 2 (link-mic award), and 0 means
 * nothing to show. init must run before the public queries, since they read mMicAwardInfo and
 * mRoomId. Every RxJava subscription goes into one CompositeDisposable, so destroy cancels
 * requests and timers together.
 */
package com.dallevex.niko.linkmic_award.manager;

import android.util.Pair;

import androidx.collection.LongSparseArray;

import com.duowan.Show.GainJoinMicAwardRsp;
import com.duowan.Show.GainNewAudienceAwardRsp;
import com.duowan.Show.JoinMicAwardSwitchRsp;
import com.duowan.Show.JoinMicProgressNotice;
import com.duowan.Show.JoinMicTimeLimitNotice;
import com.duowan.Show.NewAudienceProgressNotice;
import com.duowan.Show.NoticeRoomConfigChange;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.QueryJoinMicProgressRsp;
import com.duowan.Show.QueryNewAudienceProgressRsp;
import com.duowan.Show.QueryOverAllInfoRsp;
import com.duowan.Show.QueryQuestCountDownRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.linkmic_award.manager.api.LinkMicAwardApiHelper;
import com.dallevex.niko.linkmic_award.manager.bean.LinkMicAwardInfo;
import com.dallevex.niko.linkmic_award.manager.listener.LinkMicAwardEventImpl;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide singleton. The public switch and level fields are filled once by getRoomMcInfo and
 * then kept current by NoticeRoomConfigChange events.
 */
public class LinkMicAwardMgr {
    public static final String TAG = "LinkMicAwardMgr : ";
    /**
     * The award snapshot handed to listeners. updateLinkAwardInfo mutates this same object in
     * place and passes it on each time, so a listener that keeps the reference sees later values.
     * It is null before init and after destroy, and updateLinkAwardInfo recreates it when it is
     * null.
     */
    public LinkMicAwardInfo mMicAwardInfo;
    /**
     * 自动连麦开关
     */
    public boolean mAutoLinkMic;
    /**
     * 显示空位开关
     */
    public boolean mShowEmptySlot;
    /**
     * 连麦等级开关
     */
    public boolean mLinkMicAwardEnable;
    /**
     * 观众自动连麦等级限制
     */
    public int mLimitLevel;
    /**
     * 主播下麦等级
     */
    public int mUpMcMinLevel;
    /**
     * 观众任务申请连麦等级
     */
    public int mUpMcMaxLevel;
    /**
     * Created once in the instance initializer, so the same helper lives across destroy and init
     * cycles; init and destroy call its own init and destroy.
     */
    protected LinkMicAwardApiHelper mApiHelper;
    /**
     * Makes repeated init calls, and destroy calls without a prior init, return at once.
     */
    private boolean mIsInitialed;
    /**
     * Room passed to every API call; reset to 0 by destroy.
     */
    protected long mRoomId;
    /**
     * Created lazily and set to null by destroy. A disposed CompositeDisposable would at once
     * dispose anything added later, so the next init's requests need a fresh one.
     */
    private CompositeDisposable mCompositeDisposable;

    private LinkMicAwardMgr() {

    }

    private static final LinkMicAwardMgr INSTANCE = new LinkMicAwardMgr();

    public static LinkMicAwardMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Registered receivers of award changes and forwarded notices. The add method drops null and
     * duplicates.
     */
    private List<LinkMicAwardEventImpl> mLinkMicAwardEventList = new ArrayList<>();

    /**
     * One timer Disposable per new-audience uid. When it becomes empty, progress falls back to the
     * link-mic task through queryJoinMicProgress.
     */
    private LongSparseArray<Disposable> mNewAudienceCountDownCache = new LongSparseArray<>();

    /**
     * Ticks elapsed per uid. Insertion order is kept, so obtainNewAudiencePercent reads the
     * countdown that started earliest and is still running.
     */
    private Map<Long, Integer> mNewAudiencePercentMap = new LinkedHashMap<>();

    {
        mApiHelper = new LinkMicAwardApiHelper();
    }

    /**
     * Every subscription passes through here so that destroy can dispose all of them in one call.
     */
    private void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Null-tolerant and idempotent: disposing an already-disposed handle is skipped.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Called only from init. On success it copies the room's link-mic switches and level limits;
     * the award switch counts as on only when iMcReward is exactly 1. On failure it just logs, and
     * the fields keep their previous values (false/0 on first use).
     */
    private void getRoomMcInfo() {
        addDisposable(mApiHelper.getRoomMcInfo(mRoomId, getRoomMcInfoRsp -> {
            KLog.info(TAG, "getRoomMcInfo suc:" + getRoomMcInfoRsp.toString());
            mAutoLinkMic = getRoomMcInfoRsp.isAutoMc;
            mShowEmptySlot = getRoomMcInfoRsp.isVisableMc;
            mLinkMicAwardEnable = getRoomMcInfoRsp.iMcReward == 1;
            mLimitLevel = getRoomMcInfoRsp.iUpMcLimitLevel;
            mUpMcMinLevel = getRoomMcInfoRsp.iUpMcMinLevel;
            mUpMcMaxLevel = getRoomMcInfoRsp.iUpMcMaxLevel;
        }, error -> {
            KLog.error(TAG, "getRoomMcInfo failed:" + error.toString());
        }));
    }

    public synchronized void queryAllAward() {
        queryAllAward(null, null);
    }

    /**
     * Only queries the server when no award is cached (type 0). Otherwise it re-sends the cached
     * snapshot to listeners without a request. Requires init first, because mMicAwardInfo is read
     * here. Only successAction is used, and it runs before the award state is updated.
     */
    public void queryAllAward(Consumer<Pair<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp>> successAction
            , Consumer<LinkMicAwardApiHelper.ServerError> errorAction) {
        if (mMicAwardInfo.mAwardType == 0) {
            addDisposable(mApiHelper.queryAllAward(mRoomId, new Consumer<Pair<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp>>() {
                @Override
                public void accept(Pair<QueryNewAudienceProgressRsp, QueryJoinMicProgressRsp> rsp) throws Exception {
                    if (successAction != null) {
                        successAction.accept(rsp);
                    }
                    // New-audience rewards win. Example: iFinishTimes 3 and iGainTimes 1 give type
                    // 1 with 2 claims left at 100 percent.
                    if (rsp.first.iGainTimes < rsp.first.iFinishTimes) {//还有新观众奖励可以领取
                        updateLinkAwardInfo(1
                                , rsp.first.iFinishTimes - rsp.first.iGainTimes
                                , 100);
                    } else if (rsp.second.iCurrGain < rsp.second.iMaxLevel) {//还有连麦奖励可以领取
                        // Count is iCurrLevel minus iCurrGain. Example: level 3 and gain 1 give 2
                        // claims at full progress. With level 1 and gain 1 the count is 0, and the
                        // server's iPercent becomes the progress toward the next level.
                        updateLinkAwardInfo(2
                                , rsp.second.iCurrLevel - rsp.second.iCurrGain
                                , rsp.second.iCurrLevel - rsp.second.iCurrGain > 0 ? 100 : rsp.second.iPercent);
                    } else {
                        // Both tasks exhausted, so listeners are told there is no award.
                        updateLinkAwardInfo(0, 0, 0);
                    }
                }
            }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
                @Override
                public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                    KLog.error(TAG, "queryAllAward failed:" + error.toString());
                    // A failed query also resets the display to no award rather than keeping stale
                    // values.
                    updateLinkAwardInfo(0, 0, 0);
                }
            }));
        } else {
            //业务端缓存不为空 直接通知展示新的展示方式
            for (LinkMicAwardEventImpl listener : mLinkMicAwardEventList) {
                // Cached type is 1 or 2: listeners only get the current snapshot again.
                listener.onLinkMicAwardInfoChange(mMicAwardInfo);
            }
        }
    }

    /**
     * 新观众倒计时结束后，查询已完成的新观众任务次数，并通知更新
     */
    private void queryNewAudienceProgressCompleted() {
        // Runs when a countdown completes normally. On success it always sets type 1 at 100
        // percent with iFinishTimes minus iGainTimes claims, even when that difference is 0.
        addDisposable(mApiHelper.queryNewAudienceProgress(mRoomId, new Consumer<QueryNewAudienceProgressRsp>() {
            @Override
            public void accept(QueryNewAudienceProgressRsp rsp) throws Exception {
                KLog.info(TAG, "QueryNewAudienceProgressRsp=" + rsp.toString());
                updateLinkAwardInfo(1
                        , rsp.iFinishTimes - rsp.iGainTimes, 100);
            }
        }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
            @Override
            public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                KLog.error(TAG, "queryNewAudienceProgress failed:" + error.toString());
                //若查询结果失败，在当前剩余可领取次数上加1. 避免没有动画的问题
                updateLinkAwardInfo(1
                        , mMicAwardInfo.mCanGainTimes + 1
                        , 100);
            }
        }));
    }

    /**
     * Public form for callers that need the raw response. Both callbacks are invoked without null
     * checks, so callers must pass non-null consumers. It updates state only while iCurrLevel is
     * below iMaxLevel and never resets to type 0. Like queryAllAward, it skips the request when an
     * award is cached.
     */
    public void queryJoinMicProgress(Consumer<QueryJoinMicProgressRsp> successAction
            , Consumer<LinkMicAwardApiHelper.ServerError> errorAction) {
        if (mMicAwardInfo.mAwardType == 0) {
            addDisposable(mApiHelper.queryJoinMicProgress(mRoomId, new Consumer<QueryJoinMicProgressRsp>() {
                @Override
                public void accept(QueryJoinMicProgressRsp rsp) throws Exception {
                    KLog.info(TAG, "QueryJoinMicProgressRsp=" + rsp.toString());
                    successAction.accept(rsp);
                    if (rsp.iCurrLevel < rsp.iMaxLevel) {
                        updateLinkAwardInfo(2
                                , rsp.iCurrLevel - rsp.iCurrGain
                                , rsp.iCurrLevel - rsp.iCurrGain > 0 ? 100 : rsp.iPercent);
                    }
                }
            }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
                @Override
                public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                    errorAction.accept(error);
                    KLog.error(TAG, "queryJoinMicProgress failed:" + error.toString());
                }
            }));
        } else {
            //业务端缓存不为空 直接通知展示新的展示方式
            for (LinkMicAwardEventImpl listener : mLinkMicAwardEventList) {
                listener.onLinkMicAwardInfoChange(mMicAwardInfo);
            }
        }
    }

    /**
     * Private form, used after new-audience timers or claims end, to decide between a link-mic
     * award and none. Here the test is iCurrGain against iMaxLevel, and a failure only logs,
     * leaving the current state untouched.
     */
    private void queryJoinMicProgress() {
        addDisposable(mApiHelper.queryJoinMicProgress(mRoomId, new Consumer<QueryJoinMicProgressRsp>() {
            @Override
            public void accept(QueryJoinMicProgressRsp rsp) throws Exception {
                KLog.info(TAG, "QueryJoinMicProgressRsp=" + rsp.toString());
                if (rsp.iCurrGain < rsp.iMaxLevel) {
                    updateLinkAwardInfo(2
                            , rsp.iCurrLevel - rsp.iCurrGain
                            , rsp.iCurrLevel - rsp.iCurrGain > 0 ? 100 : rsp.iPercent);
                } else {
                    // All link-mic levels already claimed, so nothing remains to show.
                    updateLinkAwardInfo(0, 0, 0);
                }
            }
        }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
            @Override
            public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                KLog.error(TAG, "queryJoinMicProgress failed:" + error.toString());
            }
        }));
    }

    /**
     * Plain pass-through: it adds no state change, and both consumers must be non-null.
     */
    public void queryQuestCountDown(Consumer<QueryQuestCountDownRsp> successAction
            , Consumer<LinkMicAwardApiHelper.ServerError> errorAction) {
        addDisposable(mApiHelper.queryQuestCountDown(mRoomId, new Consumer<QueryQuestCountDownRsp>() {
            @Override
            public void accept(QueryQuestCountDownRsp rsp) throws Exception {
                successAction.accept(rsp);
            }
        }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
            @Override
            public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                errorAction.accept(error);
                KLog.error(TAG, "queryQuestCountDown failed:" + error.toString());
            }
        }));
    }

    /**
     * Sends the chosen award mode for the room. Success and error are forwarded, and no local
     * field changes.
     */
    public void setLinkMicAwardMode(int awardMode, Consumer<DataWrapper> success, Consumer<LinkMicAwardApiHelper.ServerError> errorAction) {
        addDisposable(mApiHelper.setLinkMicAwardMode(mRoomId, awardMode, new Consumer<DataWrapper>() {
            @Override
            public void accept(DataWrapper o) throws Exception {
                success.accept(o);
            }
        }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
            @Override
            public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                errorAction.accept(error);
                KLog.error(TAG, "setLinkMicAwardMode failed:" + error.toString());
            }
        }));
    }

    /**
     * Wraps the response in a DataWrapper with type and extData both set to 1 before handing it to
     * the caller.
     */
    public void queryOverAllInfo(Consumer<DataWrapper> successAction
            , Consumer<LinkMicAwardApiHelper.ServerError> errorAction) {
        addDisposable(mApiHelper.queryOverAllInfo(mRoomId, new Consumer<QueryOverAllInfoRsp>() {
            @Override
            public void accept(QueryOverAllInfoRsp rsp) throws Exception {
                KLog.info(TAG, "QueryOverAllInfoRsp=" + rsp.toString());
                DataWrapper dataWrapper = new DataWrapper();
                dataWrapper.type = 1;
                dataWrapper.extData = 1;
                dataWrapper.data = rsp;
                successAction.accept(dataWrapper);
            }
        }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
            @Override
            public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                errorAction.accept(error);
                KLog.error(TAG, "queryOverAllInfo failed:" + error.toString());
            }
        }));
    }

    /**
     * After a successful claim, determineNewAudienceAward picks what to show next. Error codes 3
     * and 6 take the same follow-up as success, and code 2 clears the award. Any other code leaves
     * the state as it was. errorAction always runs first.
     */
    public void gainNewAudienceAward(Consumer<GainNewAudienceAwardRsp> successAction
            , Consumer<LinkMicAwardApiHelper.ServerError> errorAction) {
        addDisposable(mApiHelper.gainNewAudienceAward(mRoomId, new Consumer<GainNewAudienceAwardRsp>() {
            @Override
            public void accept(GainNewAudienceAwardRsp rsp) throws Exception {
                KLog.info(TAG, "gainNewAudienceAward rsp:" + rsp.toString());
                successAction.accept(rsp);
                determineNewAudienceAward();
            }
        }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
            @Override
            public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                errorAction.accept(error);
                KLog.error(TAG, "gainNewAudienceAward failed:" + error.toString());
                if (error.code == 3 || error.code == 6) {
                    determineNewAudienceAward();
                } else if (error.code == 2) {
                    updateLinkAwardInfo(0, 0, 0);
                }
            }
        }));
    }

    /**
     * The helper receives the caller's successAction directly, plus a second consumer carrying the
     * refreshed join-mic progress. That progress is applied only while the shown type is still 2,
     * so a new-audience award that appeared in the meantime is not overwritten.
     */
    public void gainJoinMicAward(Consumer<GainJoinMicAwardRsp> successAction
            , Consumer<LinkMicAwardApiHelper.ServerError> errorAction) {
        addDisposable(mApiHelper.gainJoinMicAward(mRoomId, successAction, new Consumer<QueryJoinMicProgressRsp>() {
            @Override
            public void accept(QueryJoinMicProgressRsp rsp) throws Exception {
                if (mMicAwardInfo.mAwardType == 2) {
                    if (rsp.iCurrGain < rsp.iMaxLevel) {
                        updateLinkAwardInfo(2
                                , rsp.iCurrLevel - rsp.iCurrGain
                                , rsp.iCurrLevel - rsp.iCurrGain > 0 ? 100 : rsp.iPercent);
                    } else {
                        updateLinkAwardInfo(0, 0, 0);
                    }
                }
            }
        }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
            @Override
            public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                errorAction.accept(error);
                if (error.code == 2) {//该任务已完成,同步给界面
                    updateLinkAwardInfo(2, 0, 0);
                }
            }
        }));
    }

    /**
     * Pass-through toggle: the consumers receive the server result, and no award state changes.
     */
    public void joinMicAwardSwitch(int switchType
            , Consumer<JoinMicAwardSwitchRsp> successAction
            , Consumer<LinkMicAwardApiHelper.ServerError> errorAction) {
        addDisposable(mApiHelper.joinMicAwardSwitch(mRoomId, switchType, new Consumer<JoinMicAwardSwitchRsp>() {
            @Override
            public void accept(JoinMicAwardSwitchRsp rsp) throws Exception {
                successAction.accept(rsp);
            }
        }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
            @Override
            public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                errorAction.accept(error);
                KLog.error(TAG, "gainJoinMicAward failed:" + error.toString());
            }
        }));
    }

    /**
     * Passes the helper's already-built DataWrapper straight to the caller after logging it.
     */
    public void queryJoinMicAwardStatus(Consumer<DataWrapper> successAction
            , Consumer<LinkMicAwardApiHelper.ServerError> errorAction) {
        addDisposable(mApiHelper.queryJoinMicAwardStatus(mRoomId, new Consumer<DataWrapper>() {
            @Override
            public void accept(DataWrapper dataWrapper) throws Exception {
                KLog.info(TAG, "QueryJoinMicAwardStatusRsp=" + dataWrapper.toString());
                successAction.accept(dataWrapper);
            }
        }, new Consumer<LinkMicAwardApiHelper.ServerError>() {
            @Override
            public void accept(LinkMicAwardApiHelper.ServerError error) throws Exception {
                errorAction.accept(error);
                KLog.error(TAG, "queryJoinMicAwardStatus failed:" + error.toString());
            }
        }));
    }

    /**
     * Shares the instance lock with updateLinkAwardInfo, which iterates this list.
     */
    public synchronized void addLinkMicAwardEventListener(LinkMicAwardEventImpl listener) {
        if (listener != null && !mLinkMicAwardEventList.contains(listener)) {
            mLinkMicAwardEventList.add(listener);
        }
    }

    /**
     * Removing a listener that was never added has no effect.
     */
    public synchronized void removeLinkMicAwardEventListener(LinkMicAwardEventImpl listener) {
        if (listener != null) {
            mLinkMicAwardEventList.remove(listener);
        }
    }

    /**
     * job观众连麦任务变动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinMicProgressNotice joinMicProgressNotice) {
        KLog.info(TAG, "JoinMicProgressNotice " + joinMicProgressNotice.toString());
        // Progress notices are ignored unless a link-mic award is shown, so they cannot replace a
        // running new-audience display. Example: level 2 and gain 2 give 0 claims and the notice's
        // own iPercent.
        if (mMicAwardInfo.mAwardType == 2) {
            //当前是连麦任务类型
            updateLinkAwardInfo(2
                    , joinMicProgressNotice.iCurrLevel - joinMicProgressNotice.iCurrGain
                    , joinMicProgressNotice.iCurrLevel - joinMicProgressNotice.iCurrGain > 0 ? 100 : joinMicProgressNotice.iPercent);
        }
    }

    /**
     * 新观众进度 开始/停止
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewAudienceProgressNotice noticeNewAudience) {
        KLog.info(TAG, "NewAudienceProgressNotice " + noticeNewAudience.toString());
        // Any other iAction value is treated as a stop.
        if (noticeNewAudience.iAction == 1) {//开始新观众倒计时
            if (mMicAwardInfo.mAwardType == 2) {
                //正在进行连麦任务时，开始新观众倒计时，先把连麦开奖进度条隐藏
                updateLinkAwardInfo(1, 0, 0);
            }
            //开始计时
            startNewAudienceCountDown(noticeNewAudience.lAudienceUid, noticeNewAudience.iCountDown);
        } else {//停止计时
            // This may trigger a join-mic query once no countdown is left and progress is below
            // 100.
            stopNewAudienceCountDown(noticeNewAudience.lAudienceUid);
            // Only the anchor's side shows the expiry toast.
            if (LivingRoomManager.getInstance().isMeAnchor()) {
                //新观众上麦时间结束
                ToastUtil.showShort(ResourceUtils.getString(R.string.link_mic_award_dismiss));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinMicTimeLimitNotice timeLimitNotice) {
        KLog.debug(TAG, "JoinMicTimeLimitNotice " + timeLimitNotice.toString());
        // Notice forwarded unchanged; the award state is not touched.
        for (LinkMicAwardEventImpl listener : mLinkMicAwardEventList) {
            listener.onJoinMicTimeLimitNotice(timeLimitNotice);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeRoomMcEvent noticeRoomMcEvent) {
        KLog.debug(TAG, "NoticeRoomMcEvent " + noticeRoomMcEvent.toString());
        // Forwarded to listeners as is, with no local state change.
        for (LinkMicAwardEventImpl listener : mLinkMicAwardEventList) {
            listener.onNoticeRoomMcEvent(noticeRoomMcEvent);
        }
    }


    /**
     * 房间变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRoomConfigChange event) {

        KLog.info(TAG, "NoticeRoomConfigChange=" + event.toString());

        // The iType checks are independent, and one event sets only one field. Unknown types are
        // only logged.
        if (event.iType == 1) {//自动连麦开关
            mAutoLinkMic = event.bValue == 1;
        }

        if (event.iType == 2) {//显示空位开关
            mShowEmptySlot = event.bValue == 1;
        }

        if (event.iType == 5) {//连麦奖励开关
            mLinkMicAwardEnable = event.bValue == 1;
            if (mLinkMicAwardEnable) {
                //开启
                queryAllAward();
            } else {
                //关闭. 移除所有计时，更新界面
                stopAllNewAudienceCountDown();
                // The switch is already false at this point, so the stop calls above skip their
                // join-mic fallback, and this reset is the final state.
                updateLinkAwardInfo(0, 0, 0);
            }
        }

        if (event.iType == 6) {//连麦等级限制
            mLimitLevel = event.bValue;
        }

    }

    /**
     * Animates one new audience member's progress with a tick each second. When the run ends it
     * asks the server for the real claim count. Several uids can run at once, but percent is drawn
     * from the earliest one still in mNewAudiencePercentMap.
     */
    private void startNewAudienceCountDown(final long uid, final int countDown) {
        KLog.info(TAG, "startNewAudienceCountDown, uid=" + uid + " countDown=" + countDown);
        // Five seconds are added to the notice's countdown. Example: countDown 10 gives 15 ticks
        // in total.
        int allCountDown = countDown + 5;//真实的总时长
        // The first tick fires at once, and take stops after allCountDown ticks, which then calls
        // onComplete.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(allCountDown)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Also registered in the composite, so destroy stops this timer even
                        // without stopNewAudienceCountDown.
                        addDisposable(d);
                        mNewAudienceCountDownCache.put(uid, d);//每个新观众一个定时器，按uid缓存
                    }

                    @Override
                    public void onNext(Long aLong) {
                        int finishTime = 1;
                        // The first tick stores 1, and each later tick stores the previous count
                        // plus one.
                        if (mNewAudiencePercentMap.get(uid) == null) {//初始化第一次
                            mNewAudiencePercentMap.put(uid, 1);
                            finishTime = 1;
                        } else {
                            finishTime = mNewAudiencePercentMap.get(uid) + 1;
                            mNewAudiencePercentMap.put(uid, finishTime);
                        }
                        mNewAudiencePercentMap.put(uid, finishTime);
                        // Once any path has set 100, ticks no longer move the bar. The claim count
                        // already shown is kept.
                        if (mMicAwardInfo.mPercent != 100) {//未达到进度100 则更新进度
                            // Tick count over total, as a whole percent. Example: 3 ticks of 15
                            // give (int)(3 / 15 * 100) = 20, and the last tick gives 100.
                            int percent = (int) (obtainNewAudiencePercent() * 1.0f / allCountDown * 100);
                            updateLinkAwardInfo(1
                                    , mMicAwardInfo.mCanGainTimes
                                    , percent);
                        } else {
                            KLog.debug(TAG, "mMicAwardInfo.mPercent=100 not updateLinkAwardInfo");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        KLog.info(TAG, "startNewAudienceCountDown, onComplete, uid=" + uid + " countDown=" + countDown);
                        // Normal end, so it removes its own entries directly rather than through
                        // stopNewAudienceCountDown. That skips that method's join-mic fallback.
                        mNewAudienceCountDownCache.remove(uid);//正常播放完毕，移除定时器
                        mNewAudiencePercentMap.remove(uid);
                        // The final server query replaces the animated value with real counts.
                        queryNewAudienceProgressCompleted();//该新观众进度条已播放完毕. 做补偿处理，与服务端同步
                    }
                });
    }

    /**
     * Used when the award switch is turned off.
     */
    private void stopAllNewAudienceCountDown() {
        //倒序遍历，停止时会从缓存中移除
        for (int i = mNewAudienceCountDownCache.size() - 1; i >= 0; i--) {
            stopNewAudienceCountDown(mNewAudienceCountDownCache.keyAt(i));
        }
    }

    /**
     * Cancels one uid's timer and its tick count. It also decides whether to fall back to the
     * join-mic task.
     */
    private void stopNewAudienceCountDown(final long uid) {
        KLog.info(TAG, "stopNewAudienceCountDown, uid=" + uid + " size=" + mNewAudienceCountDownCache.size());
        // A uid with no timer skips the cleanup but still reaches the fallback check below.
        Disposable countDown = mNewAudienceCountDownCache.get(uid);
        if (countDown != null && !countDown.isDisposed()) {
            countDown.dispose();
            mNewAudienceCountDownCache.remove(uid);//移除这个定时器
            mNewAudiencePercentMap.remove(uid);

        }
        // Example: the last timer stopped at 40 percent with awards enabled, so join-mic progress
        // is queried. At 100 percent, or with the switch off, nothing is queried.
        if (mNewAudienceCountDownCache.size() < 1 && mMicAwardInfo.mPercent < 100 && mLinkMicAwardEnable) {
            //没有新观众倒计时了 可能存在其他的连麦奖励任务 如果进度小于100 则更新数据
            queryJoinMicProgress();
        }
    }

    /**
     * Single point that writes the snapshot and notifies listeners. It recreates the snapshot if
     * destroy has cleared it. All three values are overwritten on each call, so a caller must pass
     * the claim count it wants to keep.
     */
    private synchronized void updateLinkAwardInfo(int awardType, int canNewAudienceGainTimes, int percent) {
        if (mMicAwardInfo == null) {
            mMicAwardInfo = new LinkMicAwardInfo();
            mMicAwardInfo.mRoomId = mRoomId;
        }
        mMicAwardInfo.mCanGainTimes = canNewAudienceGainTimes;
        mMicAwardInfo.mAwardType = awardType;
        mMicAwardInfo.mPercent = percent;
        for (LinkMicAwardEventImpl listener : mLinkMicAwardEventList) {
            listener.onLinkMicAwardInfoChange(mMicAwardInfo);
        }
    }

    /**
     * Returns the tick count of the earliest still-running countdown, or 0 when none is running.
     * Despite the method's name, this is a raw count, not a percentage.
     */
    private synchronized int obtainNewAudiencePercent() {
        if (mNewAudiencePercentMap.size() < 1) {
            return 0;
        }
        return mNewAudiencePercentMap.entrySet().iterator().next().getValue();
    }

    /**
     * Next state after a new-audience claim. With no timer left, the server decides between a
     * link-mic award and none. Otherwise type 1 is shown with 0 claims, at the earliest timer's
     * tick count as the percent.
     */
    private synchronized void determineNewAudienceAward() {
        //若当前还有定时器说明有其他用户的礼物，回到定时器更新进度。
        if (mNewAudienceCountDownCache.size() < 1) {
            //若没有定时器，查询现在应该是连麦任务还是已经没有任务
            queryJoinMicProgress();
        } else {
            updateLinkAwardInfo(1
                    , 0//无需设置可领取次数
                    , obtainNewAudiencePercent());//更新当前进度
        }
    }

    /**
     * Runs only once until destroy. It sets the room, starts a fresh snapshot, registers for room
     * notices, prepares the API helper and loads the room's switches.
     */
    public synchronized void init(long roomId) {
        if (mIsInitialed)
            return;
        mRoomId = roomId;
        // A fresh snapshot starts at type 0, so the first queryAllAward goes to the server.
        mMicAwardInfo = new LinkMicAwardInfo();
        mMicAwardInfo.mRoomId = roomId;
        //注册接收直播间通知
        EventBusManager.register(this);

        mApiHelper.init();

        // Asynchronous: the switch fields hold their defaults until the response arrives.
        getRoomMcInfo();

        // Set only after the setup steps have run, so a second init call returns without repeating
        // them.
        mIsInitialed = true;

        KLog.info(TAG, "init roomId=" + mRoomId);
    }

    /**
     * Reset order matters: the listener registration and API helper are released before the state
     * is cleared. Disposing the composite also stops every countdown, and
     * mNewAudienceCountDownCache is cleared as well.
     */
    public void destroy() {
        if (!mIsInitialed)
            return;
        // After this, the room notices stop reaching this instance, so the countdowns can only be
        // stopped through the composite below.
        EventBusManager.unregister(this);
        mApiHelper.destroy();
        mIsInitialed = false;
        // The room and snapshot are reset, so the next init starts from type 0 for a new room.
        mRoomId = 0L;
        mMicAwardInfo = null;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            // Nulled so that addDisposable builds a new composite on the next use.
            mCompositeDisposable = null;
        }
        if (mNewAudiencePercentMap != null) {
            // Tick counts are dropped together with the timers, so a later countdown for the same
            // uid starts again from 1.
            mNewAudiencePercentMap.clear();
        }
        // The timers are already disposed through the composite, so this only drops their handles.
        mNewAudienceCountDownCache.clear();
    }
}
