/*
 * Drives the main page header: it tracks the follow red-point count, whether the rank and follow
 * buttons sit in the top bar, and whether the VIP check-in entry is shown, and after each change
 * updateUI recomputes the tab and rank button end margins and the follow button. subscribe wires
 * these inputs from login state, VIP sign-in status, dynamic config and the country rank model,
 * and registers for EventBus events; unsubscribe undoes the registration and stops the
 * follow-count timer. While logged in, the count is queried on login, every five minutes and on
 * follow events, and clearFollowCount zeroes it locally and on the server.
 */
package com.dallevex.niko.homepage.ui.presenter;

import android.annotation.SuppressLint;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.GameCenterUserWhitelistRsp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.basebiz.ops.impl.DynamicConfigModule;
import com.dallevex.niko.firstpage.api.NikoGameApi;
import com.dallevex.niko.homepage.data.NikoCountryRankModel;
import com.dallevex.niko.homepage.data.api.RedPointApi;
import com.dallevex.niko.homepage.data.bean.RedPointBeanResponse;
import com.dallevex.niko.homepage.data.bean.RedPointResetResponse;
import com.dallevex.niko.homepage.ui.view.NikoMainView;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.usersystem.event.NewPayChannelEvent;
import com.dallevex.niko.usersystem.event.RefreshFollowCountEvent;
import com.dallevex.niko.usersystem.event.RefreshFollowListEvent;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoMainPresenter extends AbsBasePresenter<NikoMainView> {

    private static final String TAG = NikoMainPresenter.class.getName();
    /**
     * -1 until the first successful query; updateUI treats it like zero, and logout resets only a
     * positive count to 0.
     */
    private int mFollowCount = -1;
    private boolean mIsShowRankBtnTop;
    private boolean mIsShowFollowBtnTop;
    private boolean mIsShowVipCheckIn;
    /**
     * Minutes between periodic follow-count queries.
     */
    private static final int TIMER_INTERVAL = 5;
    private Disposable mDisposableTimer;
    /**
     * Static, so only the first query in the process, across all instances of this presenter, is
     * sent with type 1.
     */
    private static boolean mIsFirstQueryFollowCount = true;

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    @Override
    public void subscribe() {
        addDisposable(UserMgr.getInstance().getLoginStateSubjectNoDefault()
                // a login starts the queries here; only logouts pass on to the reset below
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean isLogin) throws Exception {
                        // These queries run as a side effect of the filter, so a login value never
                        // reaches the consumer below.
                        if (isLogin) {
                            queryFollowCount();
                            startTimeOfQueryFollowCount();
                            queryHasGamePagerTab();
                        }
                        return !isLogin;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogin) {
                        // On logout the check-in entry and game tab are hidden and the timer
                        // stopped; a count of -1 is left as is, since only positive counts are
                        // reset.
                        mIsShowVipCheckIn = false;
                        if (mFollowCount > 0) {
                            mFollowCount = 0;
                            updateUI();
                        }
                        cancelTimerOfQueryFollowCount();
                        getView().showVipCheckIn(mIsShowVipCheckIn);
                        getView().showGamePagerTab(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));

        addDisposable(UserMgr.getInstance().getVIPSignInStatusSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // Sign-in status 0 shows the check-in entry, and updateUI then keeps the
                    // follow button out of the top bar while it shows.
                    mIsShowVipCheckIn = rsp.eSignInStatus == 0;
                    getView().showVipCheckIn(mIsShowVipCheckIn);
                    updateUI();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));

        addDisposable(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // Emits once with the config value read at subscribe time; later config changes
                // arrive through onDynamicConfigResult.
                emitter.onNext(!isShowFloatFollow());
            }
        }).compose(RxThreadComposeUtil.<Boolean>applySchedulers())
        .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isShowFollowBtnTop) throws Exception {
                // The flag starts false, so a first value of false causes no redraw.
                if (mIsShowFollowBtnTop != isShowFollowBtnTop) {
                    mIsShowFollowBtnTop = isShowFollowBtnTop;
                    updateUI();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable);
                KLog.error(TAG, throwable);
            }
        }));

        addDisposable(NikoCountryRankModel.getInstance().getHasRankSubject()
                .compose(RxThreadComposeUtil.<Boolean>applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isShowRankBtnTop) {
                        // Redraws only when the rank model reports a change from the current flag.
                        if (mIsShowRankBtnTop != isShowRankBtnTop) {
                            mIsShowRankBtnTop = isShowRankBtnTop;
                            updateUI();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));
        // EventBus delivers the follow, config and pay-channel events to the @Subscribe methods
        // below until unsubscribe unregisters this presenter.
        EventBusManager.register(this);
    }


    @Override
    public void unsubscribe() {
        super.unsubscribe();
        EventBusManager.unregister(this);
        // The timer is not added through addDisposable, so it has to be cancelled here.
        cancelTimerOfQueryFollowCount();
    }

    /**
     * Queries the follow count periodically while the user is logged in.
     */
    @SuppressLint("RxSubscribeOnError")
    public void startTimeOfQueryFollowCount() {
        // Logged-out users get no timer.
        if (!UserMgr.getInstance().isLogged()) {
            return;
        }

        // Cancelling first keeps at most one timer running even when login and follow events call
        // this repeatedly.
        cancelTimerOfQueryFollowCount();
        // interval emits its first tick after one full period, so the first timed query comes five
        // minutes after start; the immediate query is made separately by the callers.
        mDisposableTimer = Observable.interval(TIMER_INTERVAL, TimeUnit.MINUTES, Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        queryFollowCount();
                    }
                });
    }

    private void cancelTimerOfQueryFollowCount() {

        if(mDisposableTimer != null && !mDisposableTimer.isDisposed()){
            mDisposableTimer.dispose();
            // Clearing the field lets the null check treat the timer as stopped.
            mDisposableTimer = null;
        }
    }

    /**
     * Queries the follow red point count if the user is logged in.
     */
    public void queryFollowCount() {
        if (!UserMgr.getInstance().isLogged()) {
            return;
        }
        // the first query of the process uses type 1
        int queryType = 0;
        // The first call after process start sends queryType 1 and flips the static flag; every
        // later call, from any instance, sends 0.
        if (mIsFirstQueryFollowCount) {
            queryType = 1;
            mIsFirstQueryFollowCount = false;
        }
        addDisposable(RedPointApi.queryFollowCount(queryType, new DisposableObserver<BaseBean<RedPointBeanResponse>>() {
            @Override
            public void onNext(BaseBean<RedPointBeanResponse> data) {
                if (data.getCode() == 200 && data.getData() != null) {
                    int newCount = data.getData().getRedPointCount();
                    // updateUI runs only when the count changed, so repeated identical timer
                    // results do not redraw.
                    if (newCount != mFollowCount) {
                        mFollowCount = newCount;
                        updateUI();
                    }
                } else {
                    LogUtils.e(data);
                    KLog.error(TAG, data.toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                KLog.error(TAG, e);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void clearFollowCount() {
        // Returns early when already zero, which also skips the server reset.
        if (mFollowCount == 0) {
            return;
        }
        // The count is zeroed and drawn before any network call, so the badge disappears even when
        // logged out or when the reset fails.
        mFollowCount = 0;
        updateUI();

        if (!UserMgr.getInstance().isLogged()) {
            return;
        }

        // The timer is stopped here and not restarted; onRefreshFollowListEvent restarts it after
        // calling this method.
        cancelTimerOfQueryFollowCount();
        addDisposable(RedPointApi.redPointReset(new DisposableObserver<BaseBean<RedPointResetResponse>>() {
            @Override
            public void onNext(BaseBean<RedPointResetResponse> responseBaseBean) {
                if (responseBaseBean == null || responseBaseBean.getCode() != 200) {
                    return;
                }
                // Redraws with the already-zero count once the server answers with code 200.
                updateUI();
            }

            @Override
            public void onError(Throwable e) {
                KLog.error(TAG, e);
                LogUtils.e(e);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFollowListEvent(RefreshFollowListEvent event) {
        // Runs on the main thread; clears a positive badge, then restarts the periodic query,
        // which also happens when the count is already zero.
        if (mFollowCount > 0) {
            clearFollowCount();
        }
        startTimeOfQueryFollowCount();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshFollowListEvent(RefreshFollowCountEvent event) {
        queryFollowCount();
        startTimeOfQueryFollowCount();
    }

    public void updateVIPStatus() {
        // Asks for a VIP status update only for a logged-in VIP user.
        if (UserMgr.getInstance().isLogged() && UserMgr.getInstance().getIsMeVipSubject().getPropertiesValue()) {
            NikoUserHomepageApi.getInstance().updateVIPStatus();
        }
    }

    private void queryHasGamePagerTab() {
        addDisposable(NikoGameApi.getInstance().checkUserGameWhitelist()
        .compose(RxThreadComposeUtil.applySchedulers())
        .subscribe(new Consumer<GameCenterUserWhitelistRsp>() {
            @Override
            public void accept(GameCenterUserWhitelistRsp gameCenterUserWhitelistRsp) {
                KLog.info(TAG, "is show game tab: "+gameCenterUserWhitelistRsp.bInWhitelist);
                // bInWhitelist decides whether the game pager tab is shown; logout hides it again
                // in the login consumer in subscribe.
                getView().showGamePagerTab(gameCenterUserWhitelistRsp.bInWhitelist);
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
     * Computes end margins from three flags and the count: a visible check-in entry forces the
     * follow button out of the top bar, and a wider badge needs more room. With follow and rank
     * both on top and a count of 15, the 10 to 99 branch gives 52dp for the rank button and 98dp
     * for the tab layout.
     */
    private void updateUI() {
        boolean showFollowTop = mIsShowFollowBtnTop;
        // rankEndDp stays -1 whenever the rank button is not on top, while every branch sets
        // tabEndDp.
        int rankEndDp = -1;
        int tabEndDp = -1;
        if (mIsShowVipCheckIn) {
            showFollowTop = false;
        }

        if (showFollowTop) {
            if (mIsShowRankBtnTop) {

                // Counts of -1 or 0 fall to the final branch with the narrowest margins.
                if (mFollowCount > 99) {
                    rankEndDp = CommonUtil.dp2px(56);
                    tabEndDp = CommonUtil.dp2px(102);
                } else if (mFollowCount > 9) {
                    rankEndDp = CommonUtil.dp2px(52);
                    tabEndDp = CommonUtil.dp2px(98);
                } else if (mFollowCount > 0) {
                    rankEndDp = CommonUtil.dp2px(48);
                    tabEndDp = CommonUtil.dp2px(94);
                } else {
                    rankEndDp = CommonUtil.dp2px(40);
                    tabEndDp = CommonUtil.dp2px(84);
                }

            } else {

                if (mFollowCount > 99) {
                    tabEndDp = CommonUtil.dp2px(64);
                } else if (mFollowCount > 9) {
                    tabEndDp = CommonUtil.dp2px(60);
                } else if (mFollowCount > 0) {
                    tabEndDp = CommonUtil.dp2px(56);
                } else {
                    tabEndDp = CommonUtil.dp2px(48);
                }

            }

        } else {

            // Without the follow button on top the margins no longer depend on the count.
            if (mIsShowRankBtnTop) {

                rankEndDp = CommonUtil.dp2px(4);
                tabEndDp = CommonUtil.dp2px(48);

            } else {

                tabEndDp = CommonUtil.dp2px(8);
            }
        }


        getView().updateTabLayoutMarinEnd(tabEndDp);
        getView().updateBtnRankMarinEnd(rankEndDp);
        getView().updateBtnFollow(showFollowTop, mFollowCount);
    }


    private boolean isShowFloatFollow() {
        // Reads follow_entrance with a default of 1; only the value 2 counts as the floating
        // follow entry, so the top follow button is used for every other value.
        int dynamicConfigFollowEntrance = ServiceCenter.getService(IDynamicConfigModule.class).getInt("follow_entrance", 1);
        LogUtils.d("DynamicConfigInterface.KEY_FOLLOW_ENTRANCE = "+dynamicConfigFollowEntrance);
        return dynamicConfigFollowEntrance == 2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicConfigResult(DynamicConfigModule.DynamicConfigResult result){
        // Re-reads the config on each dynamic config result and redraws only when the top follow
        // flag flips.
        boolean isShowFollowBtnTop = !isShowFloatFollow();
        if (mIsShowFollowBtnTop != isShowFollowBtnTop) {
            mIsShowFollowBtnTop = isShowFollowBtnTop;
            updateUI();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPayChannelEvent(NewPayChannelEvent event){
    }
}
