/*
 * Drives a live room's content screen. The constructor sends room info to the view and loads
 * today's fast-fans-gift flag. subscribe() registers on the event bus, follows cross-room status
 * and fills the shared fans name, falling back to the anchor name when the server sends none;
 * unsubscribe() reverses this and clears the name. Follow, unfollow, quick-gift and PK requests
 * run as Rx streams kept through addDisposable, and their results reach the view through getView()
 * callbacks. Fans-gift tips are limited per day by a counter kept in shared preferences.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.GetNickNameReq;
import com.duowan.Show.GetQuickSendGiftRsp;
import com.duowan.Show.PropsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.PKStatus;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.livingroom.event.NikoAnchorFansNameSettingEvent;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.model.ILivingRoomModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.livingroom.presenter.NikoAbsLivingRoomContentPresenter;
import com.dallevex.niko.livingroom.serviceapi.api.NikoAnchorFansService;
import com.dallevex.niko.livingroom.utils.LivingRoomAttendeeCache;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.event.NikoFollowEvent;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.monitor.NikoFollowCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint checks on Rx subscriptions are turned off for the whole class.
 */
@SuppressLint({"CheckResult", "RxLeakedSubscription", "RxSubscribeOnError"})
public class NikoLivingRoomContentPresenterImpl extends NikoAbsLivingRoomContentPresenter {

    // Allows only one follow request at a time. It is set before the request and cleared in both
    // the success and the error consumer; while it is true, followAnchor returns false and sends
    // nothing.
    private boolean mIsFollowing;
    private static final String TAG = NikoLivingRoomContentPresenterImpl.class.getName();
    private ILivingRoomModel mLivingRoomModel;

    // Default source tag for follow reports when the caller gives none, and the tag every unfollow
    // report uses.
    private static final String FROM = "follow_streamer";

    /*---------------------Fans Tip------------------------*/
    private static final int SHOW_FANS_GIFT_TIP_LIMIT = 5;
    // The preference value has the form "<millis>_<count>": the time of the last shown tip and how
    // many tips were shown that day.
    private static final String FANS_GIFT_TIP_SP_KEY = "video_fans_gift_tip";

    /*---------------------Fans Item------------------------*/
    private static final String FIRST_CLICK_FAST_FANS_GIFT = "first_click_fast_fans_gift";
    // True when the stored fast-fans-gift click time falls on today; loaded once in the
    // constructor and set by setHasFirstClickFastFansGift.
    private boolean mHasFirstClickFastFansGift = false;

    public NikoLivingRoomContentPresenterImpl() {
        mLivingRoomModel = new LivingRoomModelImpl();
        // Each room-info emission is passed to the view; the error consumer is empty, so a failed
        // room-info stream is dropped silently.
        addDisposable(LivingRoomManager.getInstance().getRoomInfo()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(roomBean -> getView().onGetRoomInfoSuccess(roomBean), throwable -> {

                }));
        initFansGiftData();
    }

    @Override
    public void subscribe() {
        // Registration makes onAnchorFansNameSettingEvent and onFollowEvent receive bus events;
        // unsubscribe must undo it.
        EventBusManager.register(this);
        LivingRoomAttendeeCache.getInstance().subscribeEventBus();
        // Only the NONE and SUCCEED cross-room states change the view; any other status falls
        // through the switch with no effect.
        addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject()
                .compose(RxThreadComposeUtil.applySchedulers()).subscribe(status -> {
                    switch (status){
                        case CROSS_ROOM_NONE:
                            this.getView().endCrossRoom();
                            break;
                        case CROSS_ROOM_SUCCEED:
                            this.getView().startCrossRoom();
                            break;
                    }
                }));
        // Asks the server for the current anchor's fans nickname. A non-empty name is stored at
        // once; an empty one switches to the room-info fallback below.
        addDisposable(RetrofitManager.getInstance().get(NikoAnchorFansService.class).getNickName(new GetNickNameReq(LivingRoomManager.getInstance().getAnchorId()))
                .compose(RxThreadComposeUtil.applySchedulers()).subscribe(nickNameRsp -> {
                    LogUtils.i(nickNameRsp);
                    if (!TextUtils.isEmpty(nickNameRsp.sNickName)) {
                        LivingRoomManager.getInstance().setFansName(nickNameRsp.sNickName);
                    } else {
                        // The filter skips room info whose anchor name is empty, so each later
                        // emission that has a name overwrites the fans name. This inner stream has
                        // no scheduler compose and runs on the thread getRoomInfo emits on.
                        addDisposable(LivingRoomManager.getInstance().getRoomInfo().filter(roomBean -> {
                            return !TextUtils.isEmpty(roomBean.getAnchorName());
                        }).subscribe(roomBean -> {
                            LogUtils.i(roomBean);
                            LivingRoomManager.getInstance().setFansName(roomBean.getAnchorName());
                        }, throwable -> KLog.error("NikoLivingRoomTopViewPresenter", throwable)));
                    }
                }, throwable -> KLog.error("NikoLivingRoomTopViewPresenter", throwable)));

        // Changes to the fans name are only logged here.
        addDisposable(LivingRoomManager.getInstance().getFansNameProperty().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogUtils.i(s);
            }
        }));
    }

    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
        LivingRoomAttendeeCache.getInstance().unsubscribeEventBus();
        // Resetting the fans name to empty keeps this room's value out of the shared manager after
        // the screen leaves.
        LivingRoomManager.getInstance().setFansName("");
    }

    @Override
    public void getQuickSendGiftReq(long sUin, long anchorId, String sId) {
        // The server returns only an item id. It is turned into full gift data through GiftDataMgr
        // before the view gets it. Errors are only logged.
        addDisposable(mLivingRoomModel.getQuickSendGift(sUin, anchorId, sId).subscribe(new Consumer<GetQuickSendGiftRsp>() {
            @Override
            public void accept(GetQuickSendGiftRsp getQuickSendGiftRsp) throws Exception {

                KLog.info("id is " + getQuickSendGiftRsp.tItemId);
                PropsItem propsItem = GiftDataMgr.getInstance().getGiftInfo(getQuickSendGiftRsp.tItemId);
                getView().onGetQuickSendGiftSuccess(propsItem);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
            }
        }));
    }

    @Override
    public void getFollowStatusAndCount(final long anchorId) {
        // Sends the UDB id when the user is logged in and 1 otherwise. Only a response with code
        // 200 reaches the view; other codes and errors are ignored, as is a detached view.
        addDisposable(FollowMgr.getFollowStatusAndCount(anchorId, UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserUdbId() : 1)
                .subscribe(new Consumer<FollowOptionResponse>() {
                    @Override
                    public void accept(FollowOptionResponse followOptionResponse) throws Exception {
                        if (getView() == null) {
                            return;
                        }
                        if (followOptionResponse.code == 200) {
                            getView().onGetFollowStatusAndCountSuccess(followOptionResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    // Broadcasts the outcome of a follow change; in this class only the unfollow path posts it.
    private void postFollowEvent(boolean isFollow, boolean success, long anchorId) {
        NikoLivingRoomFollowEvent event = new NikoLivingRoomFollowEvent();
        event.isFollow = isFollow;
        event.anchorId = anchorId;
        event.isSuccess = success;
        EventBusManager.post(event);
    }

    @Nullable
    public PropsItem findFansGift() {
        return GiftDataMgr.getInstance().findFansGift();
    }

    // Returns false and sends nothing while a follow is in flight, and true once the request has
    // been subscribed. Latency from t is reported with category "0" for status 200, "2" for other
    // statuses, "1" with code 0 for a socket timeout, "2" with the exception code for
    // RuntimeCodeException, and "2" with -1 for any other error. For example, a timeout after 3000
    // ms gives reportDeltaTime(3000, "1", 0).
    @Override
    public boolean followAnchor(final long anchorId, long uuid, long roomId, String from) {
        // A null or empty source falls back to FROM, so reports always carry a tag.
        if (TextUtils.isEmpty(from)) {
            from = FROM;
        }
        // The lambdas below can only capture an effectively final copy, and from is reassigned
        // above.
        String finalFrom = from;
        if (mIsFollowing) {
            return false;
        }
        mIsFollowing = true;
        // Start time for the latency measured in both consumers.
        final long t = System.currentTimeMillis();
        Observable<FollowAnchorRsp> observable = FollowMgr.followAnchor(anchorId, uuid);
        addDisposable(observable.subscribe(new Consumer<FollowAnchorRsp>() {
            @Override
            public void accept(FollowAnchorRsp followAnchorRsp) throws Exception {
                // Cleared before anything else, so a later exception in this consumer still lets
                // the next follow go through.
                mIsFollowing = false;
                NikoFollowCollector nikoFollowCollector = NikoMonitorManager.
                        getInstance().getNikoFollowCollector();
                long delta = System.currentTimeMillis() - t;
                if (followAnchorRsp.iStatus == 200) {
                    getView().onFollowSuccess();
                    // Only follows that come from the daily task show the long success toast; the
                    // match ignores case.
                    if ("DailyTask".equalsIgnoreCase(finalFrom)) {
                        ToastUtil.show(R.string.follow_success_full_live_toast, Toast.LENGTH_LONG);
                    }
                    FollowMgr.reportFollow(anchorId, true, true, "", finalFrom);
                    nikoFollowCollector.reportDeltaTime(delta, "0", followAnchorRsp.iStatus);
                } else {
                    // A non-200 status shows a failure toast and passes the server message to the
                    // report.
                    ToastUtil.showShort(ResourceUtils.getString(R.string.follow_failed));
                    FollowMgr.reportFollow(anchorId, false, true, followAnchorRsp.sMsg, finalFrom);
                    nikoFollowCollector.reportDeltaTime(delta, "2", followAnchorRsp.iStatus);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error path shows no toast. It reports the throwable's message, then picks a
                // latency category by exception type.
                mIsFollowing = false;
                FollowMgr.reportFollow(anchorId, false, true, throwable.getMessage(), finalFrom);
                NikoFollowCollector nikoFollowCollector = NikoMonitorManager.getInstance().getNikoFollowCollector();
                long delta = System.currentTimeMillis() - t;
                if (throwable instanceof SocketTimeoutException) {
                    nikoFollowCollector.reportDeltaTime(delta, "1", 0);
                } else if (throwable instanceof RuntimeCodeException) {
                    nikoFollowCollector.reportDeltaTime(delta, "2", ((RuntimeCodeException) throwable).code);
                } else {
                    nikoFollowCollector.reportDeltaTime(delta, "2", -1);
                }
            }
        }));
        return true;
    }

    @Override
    public boolean followAnchor(long anchorId, long uuid, long roomId) {
        // Delegates with FROM as the source tag.
        return followAnchor(anchorId, uuid, roomId, FROM);
    }

    @Override
    public void unFollowAnchor(long anchorId, long uuid) {
        // Every outcome posts a follow event with isFollow false, and its success flag is true
        // only for code 200. A non-200 code also shows a failure toast; a thrown error does not.
        addDisposable(FollowMgr.unFollowAnchor(anchorId, uuid).subscribe(new Consumer<FollowOptionResponse>() {
            @Override
            public void accept(FollowOptionResponse followOptionResponse) throws Exception {
                if (followOptionResponse.code == 200) {
                    getView().onUnFollowSuccess();
                    postFollowEvent(false, true, anchorId);
                    FollowMgr.reportFollow(anchorId, true, false, "", FROM);
                } else {
                    ToastUtil.showShort(ResourceUtils.getString(R.string.follow_failed));
                    postFollowEvent(false, false, anchorId);
                    FollowMgr.reportFollow(anchorId, false, false, followOptionResponse.message, FROM);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                postFollowEvent(false, false, anchorId);
                FollowMgr.reportFollow(anchorId, false, false, throwable.getMessage(), FROM);
            }
        }));
    }

    @Override
    public void onEventPKStatus() {
        // PK_NONE hides the PK panel and PKING or PK_PUNISHMENT shows it; any other status leaves
        // the view as it is.
        addDisposable(NikoAnchorPKController.getInstance().getPKStatusSubject()
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<NikoAnchorPKController.PKStatus>() {
                            @Override
                            public void accept(NikoAnchorPKController.PKStatus pkStatus) {
                                switch (pkStatus) {
                                    case PK_NONE:
                                        getView().hidePkFragment();
                                        break;
                                    case PKING:
                                    case PK_PUNISHMENT:
                                        getView().showPkFragment();
                                        break;
                                }
                            }
                        }, throwable -> KLog.error(TAG, throwable))
        );
    }

    @Override
    public void onEventAudioPKStatus() {
        // Audio PK stream: the none and ended states hide the panel, and the inviting, running and
        // punishment states show it.
        addDisposable(AudioPkMgr.getInstance().getPKStatusSubject()
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<PKStatus>() {
                            @Override
                            public void accept(PKStatus pkStatus) throws Exception {
                                KLog.info(TAG, "onEventPKStatus pkStatus=" + pkStatus.toString());
                                switch (pkStatus) {
                                    case PK_NONE:           // PK没开始
                                    case PK_END:           // PK结束了
                                        getView().hidePkFragment();
                                        break;
                                    case PK_INVITING:      // 主播发起PK邀请
                                    case PK_ING:           // PK中
                                    case PK_PUNISHMENT:
                                        getView().showPkFragment();
                                        break;

                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                KLog.error(TAG, throwable);
                            }
                        })
        );
    }

    @Override
    public void onEventCrossRoomStatus() {
        // A second subscription to the same cross-room subject used in subscribe(). It only moves
        // delivery to the main thread and leaves the subscription thread to the upstream. It swaps
        // the other anchor's info view against the link-mic button.
        addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoAnchorPKController.CrossRoomStatus>() {
                    @Override
                    public void accept(
                            NikoAnchorPKController.CrossRoomStatus status) throws Exception {
                        switch (status) {
                            case CROSS_ROOM_NONE:
                                KLog.info(TAG, "LivingRoom--> hideOtherPartAnchorInfoView and showLinkMicBtn");
                                getView()
                                        .hideOtherPartAnchorInfoView();
                                getView().showLinkMicBtn();
                                break;
                            case CROSS_ROOM_SUCCEED:
                                KLog.info(TAG, "LivingRoom--> showOtherPartAnchorInfoView and hideLinkMicBtn");
                                getView().showOtherPartAnchorInfoView();
                                getView().hideLinkMicBtn();
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    // Applies only when the event marks a setting and carries a non-empty name; other events leave
    // the current fans name alone.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorFansNameSettingEvent(NikoAnchorFansNameSettingEvent event) {
        if (event.isSetting && !TextUtils.isEmpty(event.fansName)) {
            LivingRoomManager.getInstance().setFansName(event.fansName);
        }
    }

    // Reads the last fast-fans-gift click time, 0 when never written, and sets the flag when it
    // falls on the same day as now.
    private void initFansGiftData() {
        long time = SharedPreferenceManager.ReadLongPreferences("linkmic", FIRST_CLICK_FAST_FANS_GIFT, 0);
        if (TimeUtils.isSameDay(time, System.currentTimeMillis())) {
            mHasFirstClickFastFansGift = true;
        } else {
            mHasFirstClickFastFansGift = false;
        }
    }

    public boolean hasFirstClickFastFansGift() {
        return mHasFirstClickFastFansGift;
    }

    // Saves the current time, so a presenter created later the same day reads the flag as true.
    public void setHasFirstClickFastFansGift() {
        mHasFirstClickFastFansGift = true;
        SharedPreferenceManager.WriteLongPreferences("linkmic", FIRST_CLICK_FAST_FANS_GIFT, System.currentTimeMillis());
    }

    // A follow shows the fans-gift tip only if canShowFansGiftTips allows it, and that call also
    // counts the showing. An unfollow always asks the view to hide the tip.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(NikoFollowEvent event) {
        KLog.info(TAG, "onFollowEvent isFollow = " + event.isFollow);
        if (event.isFollow) {
            if (canShowFansGiftTips()) {
                getView().tryShowFansGiftTips();
            }
        } else {
            getView().tryHideFansGiftTips();
        }
    }

    // Returns false and leaves the counter alone when no fans gift exists. Otherwise it parses
    // "<millis>_<count>" from preferences and writes back the current time with the new count only
    // when a tip may show. With "T_3" stored for today, count 3 is under 5, so "now_4" is written
    // and it returns true. With "T_5" it returns false and writes nothing. A stamp from another
    // day restarts the count at 1.
    private boolean canShowFansGiftTips() {
        if (findFansGift() == null) {
            return false;
        }
        boolean canShow = false;
        int ret = 0;
        String tipStr = SharedPreferenceManager.ReadStringPreferences("linkmic", FANS_GIFT_TIP_SP_KEY, "");
        // Defaults for an empty, malformed or unparsable entry: the tip shows and the count
        // restarts at 1.
        canShow = true;
        ret = 1;
        if (!TextUtils.isEmpty(tipStr)) {
            String[] items = tipStr.split("_");
            if (items.length == 2) {
                try {
                    // The same-day check uses the time of the last written tip, because every
                    // write replaces the stamp with the current time.
                    if (TimeUtils.isSameDay(Long.valueOf(items[0]), System.currentTimeMillis())) {
                        int count = Integer.valueOf(items[1]);
                        ret = count + 1;
                        canShow = count < SHOW_FANS_GIFT_TIP_LIMIT;
                    } else {
                        ret = 1;
                    }
                } catch (Exception e) {
                    // A parse failure keeps the defaults, so a corrupt entry is replaced by
                    // "now_1".
                    KLog.error(TAG, "canShowFansGiftTips", e);
                }
            }
        }
        if (canShow) {
            SharedPreferenceManager.WriteStringPreferences(
                    "linkmic", FANS_GIFT_TIP_SP_KEY, System.currentTimeMillis() + "_" + ret);
        }
        return canShow;
    }

}
