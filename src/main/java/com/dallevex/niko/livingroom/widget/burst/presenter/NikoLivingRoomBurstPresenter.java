/*
 * Drives the living-room burst (bonus) widget: it fetches the room's bonus status, takes pushed
 * status and progress updates from the event bus, and decides whether to show the burst icon and
 * play the burst animation. Every status, whether queried or pushed, flows through
 * updateLiveRoomBonusStatus. That method keeps the last response whose score reached 80% of its
 * top score and sets or clears weight 2 of the shared extra-activity entrance state. The icon
 * follows that state's value. Tapping through calls queryLiveRoomBonusUserStatus(), which maps the
 * user-status code to a result, opening or waiting dialog.
 */
package com.dallevex.niko.livingroom.widget.burst.presenter;

import com.duowan.Show.QueryLiveRoomBonusStatusReq;
import com.duowan.Show.QueryLiveRoomBonusStatusRsp;
import com.duowan.Show.QueryLiveRoomBonusUserStatusReq;
import com.duowan.Show.QueryLiveRoomBonusUserStatusRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.bean.NikoLivingRoomBurstScheduleBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.NikoLivingRoomBurstService;
import com.dallevex.niko.livingroom.widget.burst.INikoLivingRoomBurstView;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoLivingRoomBurstPresenter extends AbsBasePresenter<INikoLivingRoomBurstView> {

    /**
     * Step values of a status response: only step two can trigger the burst animation, and step
     * three keeps the icon from showing even above the score threshold.
     */
    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;
    private static final int STEP_THREE = 3;
    /**
     * Static, so the queue is shared by every presenter instance; getMessage pops from its head.
     */
    private static List<Object> mockMessage = new ArrayList<>();
    /**
     * Status codes of the user-status response, matched in showBurstAnimation and in the switch of
     * queryLiveRoomBonusUserStatus().
     */
    public static final int CODE_STATE_BONUS_ALREADY = 1;
    public static final int CODE_STATE_NO_BONUS = 20303;
    public static final int CODE_STATE_END_ALREADY = 20305;// 逻辑已结束
    public static final int CODE_STATE_UN_FOLLOW = 20301;// 主播未关注
    public static final int CODE_STATE_UN_SEND_GIFT = 20302;// 未赠送礼物
    public static final int CODE_STATE_UN_FOLLOW_AND_SEND_GIFT = 20306;// 未赠送礼物且主播未关注
    public static final int CODE_STATE_WAITING = 20307;// 刚点开，需要进入等待
    public static final int CODE_STATE_READY = 20308;// 准备开始

    /**
     * Returns and removes the oldest queued message, or null once the queue is empty.
     */
    public static Object getMessage() {
        if (mockMessage.size() > 0) {
            return mockMessage.remove(0);
        }
        return null;
    }

    /**
     * Clears the static queue and then fills it with three sample status responses in order.
     */
    private void initMock() {
        mockMessage.clear();
        QueryLiveRoomBonusStatusRsp qlrbsRsp = new QueryLiveRoomBonusStatusRsp();
        qlrbsRsp.iStatus = 0;
        qlrbsRsp.lLiveRoomBonusId = 90;
        qlrbsRsp.iRound = 2;
        qlrbsRsp.sIconUrl = "https://assets.example/roomLottery/AE2441F416420DDE36335B9BD6960A9D_devil.gif";
        qlrbsRsp.sIconUrlMd5 = "D07BF35D258B76592DEA571F0542D8D6";
        qlrbsRsp.iScore = 100;
        qlrbsRsp.iTopScore = 100;
        qlrbsRsp.iStep = STEP_TWO;
        qlrbsRsp.sGiftId = "ALL";
        qlrbsRsp.sCartoonUrl = "https://assets.example/roomLottery/73CD6934369B8C05399BF64C72786994_tiandengfalldown.zip";
        qlrbsRsp.sCartoonUrlMd5 = "ae3b3d643cff5c8e47065b7689766a39";
        qlrbsRsp.sIconUrlMd5 = "7cbf8e73670478fe44d7afe897dd90ea";
        mockMessage.add(qlrbsRsp);

        QueryLiveRoomBonusStatusRsp qlrbsRsp1 = new QueryLiveRoomBonusStatusRsp();
        qlrbsRsp1.iStatus = 0;
        qlrbsRsp1.lLiveRoomBonusId = 92;
        qlrbsRsp1.iRound = 2;
        qlrbsRsp1.sIconUrl = "https://assets.example/roomLottery/AE2441F416420DDE36335B9BD6960A9D_AE2441F416420DDE36335B9BD6960A9D_d74e3d4d-a3d9-4cb0-a780-46c14f20018a.gif";
        qlrbsRsp1.sIconUrlMd5 = "4D322BAC77980F70DCBA4F0DF8FE08CC";
        qlrbsRsp1.iScore = 0;
        qlrbsRsp1.iTopScore = 20;
        qlrbsRsp1.iStep = STEP_ONE;
        qlrbsRsp1.sGiftId = "ALL";
        qlrbsRsp1.sCartoonUrl = "https://assets.example/roomLottery/B214EBFFF5D6B493968C0EE078D92F52_B214EBFFF5D6B493968C0EE078D92F52_B214EBFFF5D6B493968C0EE078D92F52_falldown (3).zip";
        qlrbsRsp1.sCartoonUrlMd5 = "b4e186ff231020e351864166ce2fb211";
        qlrbsRsp1.sIconUrlMd5 = "c7187f0ef12e573783117ad078671869";
        mockMessage.add(qlrbsRsp1);

        // The third sample copies the first, then changes it to step one of round three with zero
        // score.
        QueryLiveRoomBonusStatusRsp qlrbsRsp2 = (QueryLiveRoomBonusStatusRsp) qlrbsRsp.clone();
        qlrbsRsp2.iStep = 1;
        qlrbsRsp2.iRound = 3;
        qlrbsRsp2.iScore = 0;
        mockMessage.add(qlrbsRsp2);
    }

    private NikoLivingRoomBurstService mApiService;
    /**
     * Last response that reached the show threshold; replaced only in that branch of
     * updateLiveRoomBonusStatus, and updated in place by schedule events. Null until the first
     * such response.
     */
    private QueryLiveRoomBonusStatusRsp mQueryLiveRoomBonusStatusRsp;

    public NikoLivingRoomBurstPresenter() {
        // The service is fetched once and reused for both the status query and the user-status
        // query.
        mApiService = RetrofitManager.getInstance().get(NikoLivingRoomBurstService.class);
    }

    /**
     * Pushed status responses are handled on the main thread and take the same path as the result
     * of queryLiveRoomBonusStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivingRoomBurstEvent(QueryLiveRoomBonusStatusRsp qlrbsRsp) {
        KLog.info("on live room burst event " + qlrbsRsp.toString());
        updateLiveRoomBonusStatus(qlrbsRsp);
    }

    /**
     * Progress updates only count when a response is stored and the event names the same bonus id
     * and round. Otherwise they are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivingRoomBurstScheduleEvent(NikoLivingRoomBurstScheduleBean bean) {
        KLog.info("on live room burst schedule event " + bean.toString());
        if (mQueryLiveRoomBonusStatusRsp == null) {
            return;
        }
        if (bean.getlLiveRoomBonusId() == mQueryLiveRoomBonusStatusRsp.lLiveRoomBonusId && bean.getiRound() == mQueryLiveRoomBonusStatusRsp.iRound) {
            // update schedule
            if (mQueryLiveRoomBonusStatusRsp.iScore <= bean.getiScore()) {
                mQueryLiveRoomBonusStatusRsp.iScore = bean.getiScore();
            }
            mQueryLiveRoomBonusStatusRsp.iTopScore = bean.getiTopScore();

            // The stored object is passed as both old and new state, so showAnimation sees no
            // change in step, round or id and does not replay the burst.
            updateLiveRoomBonusStatus(mQueryLiveRoomBonusStatusRsp);
        }
    }

    /**
     * Status 2 hides the entrance. Otherwise the score percentage decides: for example, 85 of 100
     * gives 85, and 16 of 20 gives 80, so both show, while 79 of 100 gives 79 and does not. A top
     * score of 0 yields 0 instead of dividing by zero.
     */
    private void updateLiveRoomBonusStatus(QueryLiveRoomBonusStatusRsp qlrbsRsp) {
        if (qlrbsRsp == null) {
            return;
        }
        KLog.info(qlrbsRsp.toString());
        int ratio;
        if (qlrbsRsp.iStatus == 2) {
            KLog.error(qlrbsRsp.sMsg);
            LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(2, false);
        } else if ((ratio = qlrbsRsp.iTopScore == 0 ? 0 : qlrbsRsp.iScore * 100 / qlrbsRsp.iTopScore) >= 80 && qlrbsRsp.iStep != STEP_THREE) {
            // The animation check runs before the stored response is replaced, because it compares
            // the previous state with the new one.
            showAnimation(mQueryLiveRoomBonusStatusRsp, qlrbsRsp);
            mQueryLiveRoomBonusStatusRsp = qlrbsRsp;
            int statusOld = LivingRoomEntranceMgr.getInstance().getExtraActivitySubject().getPropertiesValue();
            LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(2, true);
            int statusNew = LivingRoomEntranceMgr.getInstance().getExtraActivitySubject().getPropertiesValue();
            KLog.info("statusOld is " + statusOld + ",statusNew is " + statusNew);
            // An unchanged entrance value gets an explicit icon refresh so the icon uses the newly
            // stored response. A changed value is left to the subscription made in subscribe().
            if (statusOld == statusNew) {
                updateIcon(statusNew);
            }
        } else {
            KLog.error("ratio is " + ratio + ",step is " + qlrbsRsp.iStep);
            // A below-threshold update for a different bonus id than the stored one returns early,
            // so it does not hide the icon of the bonus being shown.
            if (mQueryLiveRoomBonusStatusRsp != null) {
                if (mQueryLiveRoomBonusStatusRsp.lLiveRoomBonusId != qlrbsRsp.lLiveRoomBonusId) {
                    KLog.error("no need to dismiss.old bonusId is " + mQueryLiveRoomBonusStatusRsp.lLiveRoomBonusId + ",new bonusId is " + qlrbsRsp.lLiveRoomBonusId);
                    return;
                }
            }
            LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(2, false);
        }
    }

    /**
     * Plays the burst only for a step-two response when there is no previous one or the previous
     * differs in step, round or bonus id. For example, old step 1 round 2 id 92 followed by new
     * step 2 round 2 id 92 plays it, and a repeat of the same step-two state does not.
     */
    private void showAnimation(QueryLiveRoomBonusStatusRsp qlrbsOld, QueryLiveRoomBonusStatusRsp qlrbsNew) {

        if (qlrbsOld != null) {
            KLog.info("qlrbsOld is \n" + qlrbsOld.toString());
        }
        if (qlrbsNew != null) {
            KLog.info("qlrbsNew is \n" + qlrbsNew.toString());
        }

        if (qlrbsNew == null) {
            return;
        }
        if (qlrbsNew.iStep == STEP_TWO) {
            if (qlrbsOld != null) {
                if (qlrbsOld.iStep != STEP_TWO || qlrbsOld.iRound != qlrbsNew.iRound || qlrbsOld.lLiveRoomBonusId != qlrbsNew.lLiveRoomBonusId) {
                    showBurstAnimation(qlrbsNew);
                }
            } else {
                showBurstAnimation(qlrbsNew);
            }
        }

    }

    /**
     * Asks for the user's status first and skips the animation when the user has no bonus (20303)
     * or already has one (1). If the request fails, the animation still plays.
     */
    private void showBurstAnimation(QueryLiveRoomBonusStatusRsp qlrbsNew) {
        queryLiveRoomBonusUserStatus(qlrbsNew, new Consumer<QueryLiveRoomBonusUserStatusRsp>() {
            @Override
            public void accept(QueryLiveRoomBonusUserStatusRsp queryLiveRoomBonusUserStatusRsp) throws Exception {
                if ((queryLiveRoomBonusUserStatusRsp.iStatus != CODE_STATE_NO_BONUS) &&
                        (queryLiveRoomBonusUserStatusRsp.iStatus != CODE_STATE_BONUS_ALREADY)) {
                    getView().showBurstAnimation(qlrbsNew);
                }
                KLog.info(queryLiveRoomBonusUserStatusRsp.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showBurstAnimation(qlrbsNew);
                KLog.info(throwable.getMessage());
            }
        });
    }

    /**
     * Shows the icon only when bit 2 is set and the value is below 4. For example, 2 and 3 show
     * it, while 1 and 6 dismiss it.
     */
    private void updateIcon(int extraWeight) {
        KLog.info("extra activity weight integer " + extraWeight);
        boolean isShow = ((extraWeight & 2) == 2) && (extraWeight < 4);
        KLog.info("updateIcon isShow " + isShow);
        if (isShow) {
            // Uses the stored response, which may be null if no update has yet reached the
            // threshold.
            getView().showLivingRoomBurstIcon(mQueryLiveRoomBonusStatusRsp);
        } else {
            getView().dismissLivingRoomBurstIcon();
        }
    }

    /**
     * Registers for bus events and watches the entrance value on the main thread, so icon changes
     * follow every emitted value. It then runs the initial status query.
     */
    @Override
    public void subscribe() {
        EventBusManager.register(this);

        Disposable proxy = LivingRoomEntranceMgr.getInstance().getExtraActivitySubject()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        KLog.info("getExtraActivitySubject is dispose");
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        updateIcon(integer);
                    }
                }, e -> KLog.error(e.getMessage()));
        addDisposable(proxy);

        queryLiveRoomBonusStatus();
    }

    /**
     * The request carries the user id and the current anchor id. Its result goes through the same
     * update path as pushed events, and failures are only logged.
     */
    private void queryLiveRoomBonusStatus() {
        QueryLiveRoomBonusStatusReq req = new QueryLiveRoomBonusStatusReq();
        req.tId = UdbUtil.createRequestUserId();
        req.lAnchorId = LivingRoomManager.getInstance().getAnchorId();

        Disposable proxy = mApiService.queryLiveRoomBonusStatus(req)
                .compose(RxThreadComposeUtil.applySchedulers()).
                        subscribe(rsp -> {
                            updateLiveRoomBonusStatus(rsp);
                            KLog.info("query live room bonus status " + rsp.toString());
                        }, e -> KLog.error(e.getMessage()));
        addDisposable(proxy);
    }


    /**
     * No-op until some response has passed the threshold. The returned status code picks the
     * dialog, and each waiting case passes its own mode (1 waiting, 2 not following, 3 no gift, 4
     * neither).
     */
    public void queryLiveRoomBonusUserStatus() {
        if (mQueryLiveRoomBonusStatusRsp == null) {
            return;
        }
        queryLiveRoomBonusUserStatus(mQueryLiveRoomBonusStatusRsp, new Consumer<QueryLiveRoomBonusUserStatusRsp>() {
            @Override
            public void accept(QueryLiveRoomBonusUserStatusRsp rsp) throws Exception {
                KLog.info("queryLiveRoomBonusUserStatus is " + rsp.toString());
                switch (rsp.iStatus) {
                    case CODE_STATE_BONUS_ALREADY:
                        getView().showResultSucceedDialog(mQueryLiveRoomBonusStatusRsp.lLiveRoomBonusId, mQueryLiveRoomBonusStatusRsp.iRound, rsp.tLiveRoomBonusPrize);
                        break;
                    case CODE_STATE_READY:
                        // 可以开始
                        getView().showOpeningDialog(mQueryLiveRoomBonusStatusRsp);
                        break;
                    case CODE_STATE_WAITING:
                        // 等待
                        getView().showWaitingDialog(1, mQueryLiveRoomBonusStatusRsp.sGiftId, mQueryLiveRoomBonusStatusRsp.sRuleUrl);
                        break;
                    case CODE_STATE_UN_SEND_GIFT:
                        // 未赠送礼物
                        getView().showWaitingDialog(3, mQueryLiveRoomBonusStatusRsp.sGiftId, mQueryLiveRoomBonusStatusRsp.sRuleUrl);
                        break;
                    case CODE_STATE_UN_FOLLOW:
                        // 未关注
                        getView().showWaitingDialog(2, mQueryLiveRoomBonusStatusRsp.sGiftId, mQueryLiveRoomBonusStatusRsp.sRuleUrl);
                        break;
                    case CODE_STATE_UN_FOLLOW_AND_SEND_GIFT:
                        // 未赠送礼物且未关注
                        getView().showWaitingDialog(4, mQueryLiveRoomBonusStatusRsp.sGiftId, mQueryLiveRoomBonusStatusRsp.sRuleUrl);
                        break;
                    case CODE_STATE_END_ALREADY:
                        // The bonus has ended, so the room status is queried again, and that
                        // result can hide the entrance.
                        queryLiveRoomBonusStatus();
                        break;
                    // Any code not listed above, and any request error, ends in the failed-result
                    // dialog.
                    default:
                        getView().showResultFailedDialog();
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showResultFailedDialog();
                KLog.error(throwable.getMessage());
            }
        });
    }

    /**
     * Builds the user-status request from the round and bonus id of the given response plus the
     * current user and anchor. The result goes to the caller's callbacks, and the subscription is
     * added to the presenter's disposables.
     */
    public void queryLiveRoomBonusUserStatus(QueryLiveRoomBonusStatusRsp qlrbsNew,
                                             Consumer<QueryLiveRoomBonusUserStatusRsp> consumer,
                                             Consumer<Throwable> throwable) {
        int iRound = qlrbsNew.iRound;
        long lLiveRoomBonusId = qlrbsNew.lLiveRoomBonusId;

        QueryLiveRoomBonusUserStatusReq req = new QueryLiveRoomBonusUserStatusReq();
        req.tId = UdbUtil.createRequestUserId();
        req.iRound = iRound;
        req.lLiveRoomBonusId = lLiveRoomBonusId;
        req.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        Disposable proxy = mApiService.queryLiveRoomBonusUserStatus(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(consumer, throwable);

        addDisposable(proxy);
    }

    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }
}
