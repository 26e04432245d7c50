/*
 * Singleton that builds daily-activity requests, sends them through DailyTaskService, polls
 * activity info on a timer and maps levels to drawables. Polling runs
 * startPeriodGetDailyActivityInfoTimer, then the listener form of getDailyActivityInfo, which
 * stores the response, optionally posts a DailyTaskInfoUpdateEvent and calls the listener on the
 * main thread. Both subscriptions live in fields, so a new start replaces the old one, and dispose
 * stops both.
 */
package com.dallevex.niko.dailytask;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.DailyActivityBatchFollowReq;
import com.duowan.Show.DailyActivityBatchFollowRsp;
import com.duowan.Show.DailyActivityLevelRewardReq;
import com.duowan.Show.DailyActivityLevelRewardRsp;
import com.duowan.Show.DailyActivityStarInfoReq;
import com.duowan.Show.DailyActivityStarInfoRsp;
import com.duowan.Show.DailyActivitySuperRewardReq;
import com.duowan.Show.DailyActivitySuperRewardRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DailyTaskMgr {

    /**
     * Created lazily in getInstance together with its Retrofit service.
     */
    private static DailyTaskMgr instance;
    private DailyTaskService service;

    private Disposable mPeriodGetDailyActivityInfoDisposable;
    private Disposable mGetDailyActivityInfoDisposable;
    /**
     * Seconds between polling ticks, also the delay before the first tick.
     */
    private static final int PERIOD = 5;
    /**
     * Milliseconds that must pass between fetches allowed by getDailyActivityInfoWithinPeriod.
     */
    private static final long PERIOD_GET_BY_GIFT = 5 * 1000;
    /**
     * Last response received by the listener form of getDailyActivityInfo.
     */
    private DailyActivityStarInfoRsp mDailyActivityStarInfoRsp;
    private long lastGetByGiftEventTime; //通过礼物事件主动获取活动信息的最后时间


    private DailyTaskMgr() {

    }

    /**
     * Locks on the class on every call; service is assigned inside the same lock, so no caller
     * gets an instance without it.
     */
    public static DailyTaskMgr getInstance() {

        synchronized (DailyTaskMgr.class) {
            if (instance == null) {
                instance = new DailyTaskMgr();
                instance.service = RetrofitManager
                        .getInstance()
                        .get(DailyTaskService.class);
            }

            return instance;
        }

    }

    /**
     * Builds the request with the anchor id and a fresh user id from UdbUtil, and returns the
     * service Observable unsubscribed, leaving threading to the caller.
     */
    public Observable<DailyActivityStarInfoRsp> getDailyActivityInfo(long anchorId) {
        DailyActivityStarInfoReq req = new DailyActivityStarInfoReq();
        req.lAnchorId = anchorId;
        req.tId = UdbUtil.createRequestUserId();
        return service.getDailyActivityInfo(req);
    }

    /**
     * mCurLevel is the level to open; anchorId goes in lUid rather than an anchor field.
     */
    public Observable<DailyActivityLevelRewardRsp> openLevelReward(long anchorId, int mCurLevel) {
        DailyActivityLevelRewardReq levelRewardReq = new DailyActivityLevelRewardReq();
        levelRewardReq.tId = UdbUtil.createRequestUserId();
        levelRewardReq.lUid = anchorId;
        levelRewardReq.iLevel = mCurLevel;
        return service.openLevelReward(levelRewardReq);
    }

    public Observable<DailyActivitySuperRewardRsp> getSuperReward(long anchorId) {
        DailyActivitySuperRewardReq mDailyActivitySuperRewardReq = new DailyActivitySuperRewardReq();
        mDailyActivitySuperRewardReq.tId = UdbUtil.createRequestUserId();
        mDailyActivitySuperRewardReq.lUid = anchorId;
        return service.getSuperReward(mDailyActivitySuperRewardReq);
    }

    /**
     * Disposes any running timer first, so only one polling loop exists; the loop keeps the
     * anchor, flag and listener it was started with.
     */
    public void startPeriodGetDailyActivityInfoTimer(long anchorId, boolean isPostEvent, IDailyTaskInfoListener listener) {
        if (mPeriodGetDailyActivityInfoDisposable != null && !mPeriodGetDailyActivityInfoDisposable.isDisposed()) {
            mPeriodGetDailyActivityInfoDisposable.dispose();
        }

        // Ticks come on the io scheduler and are moved to the main thread before each fetch.
        mPeriodGetDailyActivityInfoDisposable = Observable.interval(PERIOD, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            getDailyActivityInfo(anchorId, isPostEvent, listener);
                        },
                        throwable -> {
                            KLog.info(DailyTaskMgr.class.getSimpleName(), throwable);
                        });
    }

    /**
     * Cancels any fetch still in flight before starting a new one, so a slow response from an
     * earlier tick or call never reaches the listener after a newer request starts.
     */
    public void getDailyActivityInfo(long anchorId, boolean isPostEvent, IDailyTaskInfoListener listener) {
        if (mGetDailyActivityInfoDisposable != null && !mGetDailyActivityInfoDisposable.isDisposed()) {
            mGetDailyActivityInfoDisposable.dispose();
        }
        // The request runs on io and results arrive on the main thread, where the event is posted
        // and the listener called; errors are only logged.
        mGetDailyActivityInfoDisposable = getDailyActivityInfo(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dailyActivityStarInfoRsp -> {
                            LogUtils.d("DailyTaskMgr->" + dailyActivityStarInfoRsp.toString());
                            mDailyActivityStarInfoRsp = dailyActivityStarInfoRsp;
                            if (isPostEvent) {
                                EventBusManager.post(new DailyTaskInfoUpdateEvent(dailyActivityStarInfoRsp));
                            }
                            if (listener != null) {
                                listener.updateInfo(dailyActivityStarInfoRsp);
                            }
                        },
                        throwable -> {
                            KLog.info(DailyTaskMgr.class.getSimpleName(), throwable);
                        });
    }

    /**
     * 获取单个anchor的活动信息（在一定时间内只能被调用一次）
     */
    public void getDailyActivityInfoWithinPeriod(long anchorId, boolean isPostEvent, IDailyTaskInfoListener listener) {
        // lastGetByGiftEventTime starts at 0, so the first call always fetches. After a call at
        // 10000 ms, one at 14000 ms is dropped (4000 is not over 5000) and one at 15001 ms
        // fetches; a gap of exactly 5000 is dropped.
        if (System.currentTimeMillis() - lastGetByGiftEventTime > PERIOD_GET_BY_GIFT) {
            getDailyActivityInfo(anchorId, isPostEvent, listener);
            lastGetByGiftEventTime = System.currentTimeMillis();
        }
    }

    /**
     * Same request pattern as getDailyActivityInfo: anchor id plus a fresh user id, returned
     * unsubscribed.
     */
    public Observable<DailyActivityBatchFollowRsp> dailyBatchFollow(long iAnchorid) {
        DailyActivityBatchFollowReq req = new DailyActivityBatchFollowReq();
        req.lAnchorId = iAnchorid;
        req.tId = UdbUtil.createRequestUserId();

        return service.dailyBatchFollow(req);
    }

    /**
     * Stops polling and any in-flight fetch; the singleton stays alive and the timer can be
     * started again.
     */
    public void dispose() {
        if (mPeriodGetDailyActivityInfoDisposable != null && !mPeriodGetDailyActivityInfoDisposable.isDisposed()) {
            mPeriodGetDailyActivityInfoDisposable.dispose();
        }

        if (mGetDailyActivityInfoDisposable != null && !mGetDailyActivityInfoDisposable.isDisposed()) {
            mGetDailyActivityInfoDisposable.dispose();
        }
    }

    /**
     * 等级升级的背景框
     */
    public int getLevelUpgradeBGResId(int level) {
        // Levels 2 to 6 have a separate right-to-left drawable; any other level gets the
        // left-to-right level-2 drawable whatever the direction.
        boolean ltr = !LanguageUtil.isRTL();//true:左右顺序  false:右左顺序
        switch (level) {
            case 2:
                return ltr ? R.drawable.icon_task_t_lv2 : R.drawable.icon_task_t_lv2_a;
            case 3:
                return ltr ? R.drawable.icon_task_t_lv3 : R.drawable.icon_task_t_lv3_a;
            case 4:
                return ltr ? R.drawable.icon_task_t_lv4 : R.drawable.icon_task_t_lv4_a;
            case 5:
                return ltr ? R.drawable.icon_task_t_lv5 : R.drawable.icon_task_t_lv5_a;
            case 6:
                return ltr ? R.drawable.icon_task_t_lv6 : R.drawable.icon_task_t_lv6_a;
            default:
                return R.drawable.icon_task_t_lv2;
        }
    }

    /**
     * Fills the URL pattern from NikoEnv with the avatar URL first and the anchor id second. A
     * failure while reading the room keeps the values read so far, so missing room info gives the
     * anchor id with an empty avatar URL.
     */
    public String getDescWebUrl() {
        String anchorAvatarUrl = "";
        String anchorId = "";
        try {
            anchorId = String.valueOf(LivingRoomManager.getInstance().getAnchorId());
            anchorAvatarUrl = LivingRoomManager.getInstance().getRoomInfo().getValue().getAnchorAvatarUrl();
        } catch (Throwable e) {

        }

        return String.format(NikoEnv.dailyTaskDescInfoUrl(), anchorAvatarUrl, anchorId);
    }


    public void reportEvent(EventEnum eventEnum) {
        NikoTrackerManager.getInstance().onEvent(eventEnum);
    }

    /**
     * Levels 1 to 5 map to their own icon, 6 to the end icon, and any other value to the level-1
     * icon.
     */
    public int getLevelResId(int level) {
        switch (level) {
            case 1:
                return R.drawable.icon_task_lv1;
            case 2:
                return R.drawable.icon_task_lv2;
            case 3:
                return R.drawable.icon_task_lv3;
            case 4:
                return R.drawable.icon_task_lv4;
            case 5:
                return R.drawable.icon_task_lv5;
            case 6:
                return R.drawable.icon_task_lv_end;
            default:
                return R.drawable.icon_task_lv1;
        }
    }
}
