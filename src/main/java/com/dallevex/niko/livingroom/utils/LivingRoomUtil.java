/*
 * Static helpers for a live room: following and unfollowing an anchor, sending gifts and public
 * chat messages, opening the user data card, placing the gift combo and send-guide views, and
 * caching a treasure list. Gift sending and paid messages follow one pattern. They check login and
 * input, pick a currency from the PayManager balances and deduct it locally. A PublishSubject then
 * triggers the request through the shared ILivingRoomModel, and its callbacks update balances,
 * post EventBus events and report analytics. Calls share static state: the two lack-of-money
 * dialogs, the last chat send time and the in-memory treasure JSON.
 */
package com.dallevex.niko.livingroom.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Nimo.BulletFormat;
import com.duowan.Nimo.ContentFormat;
import com.duowan.Nimo.EAuditTextCode;
import com.duowan.Nimo.ForbidUserMessageRsp;
import com.duowan.Nimo.GetUserInfoRsp;
import com.duowan.Nimo.SendMessageRsp;
import com.duowan.Show.CheckUserMessageStateRsp;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.GiftConsumeRsp;
import com.duowan.Show.MessageNotice;
import com.duowan.Show.PropsItem;
import com.duowan.Show.SenderInfo;
import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.wup.WupError;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GoogleAdvertisingUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.push.utils.FirebaseInstanceGetter;
import com.dallevex.niko.common.push.utils.TopSubscriptionConfig;
import com.dallevex.niko.common.utils.Util;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.CommonDialog;
import com.dallevex.niko.common.widget.NikoDataCardDialog;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomContentFragment;
import com.dallevex.niko.livingroom.bean.FollowResult;
import com.dallevex.niko.livingroom.bean.LivingTreasureBean;
import com.dallevex.niko.livingroom.event.GiftConsumeSuccessEvent;
import com.dallevex.niko.livingroom.event.LivingFollowStatusEvent;
import com.dallevex.niko.livingroom.event.LivingSequence;
import com.dallevex.niko.livingroom.focus_guide.FocusGuideMgr;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.GiftEffectResourceMgr;
import com.dallevex.niko.livingroom.model.ILivingRoomModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.livingroom.widget.NikoGiftComboView;
import com.dallevex.niko.livingroom.widget.NikoGiftSendGuideView;
import com.dallevex.niko.livingroom.widget.dialog.NikoGoldConsumeDialog;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoGiftDialogStatisticsUtil;
import com.dallevex.niko.payment.balance.BalanceUpdater;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageController;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageLackMoneyTipsDialog;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.AppsFlyerSdk;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FacebookEventTimesUtil;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.FirebaseEventTimesUtil;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.api.ErrorCode;
import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.manager.file.NiMoLoaderManager;
import huya.com.libcommon.monitor.NikoFollowCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 直播间的助手类
 */
@SuppressLint({"RxLeakedSubscription", "CheckResult", "RxSubscribeOnError"})
public class LivingRoomUtil {

    // Request codes that checkIsLogin passes to LoginActivity.launch so the caller can tell which
    // action asked for login. giftConsume always uses LOGIN_REQUEST_CODE_OTHER, while
    // sendPublicMessage takes the code from its caller.
    public static final int LOGIN_REQUEST_CODE_VOTE_TEAM = 50;
    public static final int LOGIN_REQUEST_CODE_OTHER = 51;
    public static final int LOGIN_REQUEST_CODE_GIFT = 52;
    public static final int LOGIN_REQUEST_CODE_COPY_BARRAGE = 53;
    public static final int LOGIN_REQUEST_CODE_COPY_BARRAGE_LAND = 54;//横屏复制弹幕code码
    public static final int REQUEST_CODE_FOLLOW = 1;
    public static final int REQUEST_CODE_UNFOLLOW = 2;
    private static final String TAG = "LivingRoomUtil";
    // One model instance shared by every static method here; all gift, chat, mute-check, user-info
    // and forbid requests go through it.
    private static ILivingRoomModel livingRoomModel = new LivingRoomModelImpl();
    // Time of the last accepted public message. Only sendPublicMessage reads and writes it, and it
    // uses it to drop sends less than 1000 ms apart.
    private static long mLastSendMsgTime;
    //礼物不足付费弹窗
    private static NikoPaymentBarrageLackMoneyTipsDialog mGiftLackMoneyTipsDialog;
    //付费弹幕余额不足弹窗
    private static NikoPaymentBarrageLackMoneyTipsDialog mPaymentBarrageLackMoneyTipsDialog;
    // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, compared in giftConsume against the timestamp
    // stored under SP_KEY_USE_GOLD_CONFIRM.
    private static final long HOUR_72 = 3 * 24 * 60 * 60 * 1000L;//使用金币发送礼物的确认弹窗显示一次后72小时内不再提示
    private static final String SP_KEY_USE_GOLD_CONFIRM = "use_gold_confirm";//使用金币确认弹窗的显示时间记录
    private static final String TREASURE_NAME = "treasure";//宝箱列表的key
    private static final String TREASURE_FILE_NAME = "treasure_file";//宝箱列表SharedPreferences的文件名字
    // In-memory copy of the last saved treasure JSON. getTreasureChestList reads it before
    // SharedPreferences, and clearResource resets it to null.
    private static String tempTreasureList;//临时宝箱数据

    /**
     * 关注主播
     *
     * @param anchorId        anchorId
     * @param sourceAnchorUid 关注
     * @param onNext          回调
     */
    public static Disposable followAnchor(final long anchorId, long sourceAnchorUid, Consumer<FollowResult> onNext) {
        // Delegates with activity id 0 and an empty activity name.
        return followAnchor(anchorId, sourceAnchorUid, 0L, "", onNext);
    }

    public static Disposable followAnchor(final long anchorId, long sourceAnchorUid, long activityId, String
            activityIdName, Consumer<FollowResult> onNext) {
        // Start time for the follow latency; every branch below reports the difference to
        // NikoFollowCollector as spendTime.
        final long beginTime = System.currentTimeMillis();
        return FollowMgr.followAnchor(anchorId, sourceAnchorUid).subscribe(new Consumer<FollowAnchorRsp>() {
            @Override
            public void accept(FollowAnchorRsp rsp) throws Exception {
                FollowResult followResult = new FollowResult();
                followResult.setAnchorId(anchorId);

                NikoMonitorManager nikoMonitorManager = NikoMonitorManager.getInstance();
                NikoFollowCollector followCollector = nikoMonitorManager.getNikoFollowCollector();
                long spendTime = System.currentTimeMillis() - beginTime;
                // Status 200 is the success case: the caller hears success, a followed=true
                // LivingFollowStatusEvent is posted and the delay is reported with result "0".
                // onNext runs first, so if it throws, the event and the report are both skipped.
                if (rsp.iStatus == 200) {
                    followResult.setSuccess(true);
                    onNext.accept(followResult);

                    EventBusManager.post(new LivingFollowStatusEvent(true, anchorId));

                    followCollector.reportDeltaTime(spendTime, "0", rsp.iStatus);
                } else if (rsp.iStatus == 16004) {

                    // For 16004, which is logged below as a repeated follow, listeners still
                    // receive a followed=true event, while the caller's result says false.
                    EventBusManager.post(new LivingFollowStatusEvent(true, anchorId));

                    LogManager.d(TAG, "重复关注");
                    followResult.setSuccess(false);
                    onNext.accept(followResult);
                    followCollector.reportDeltaTime(spendTime, "2", rsp.iStatus);
                } else if (rsp.iStatus == 16003) {
                    // 16003 fails quietly: no toast and no event, only a false result and a "2"
                    // report.
                    followResult.setSuccess(false);
                    onNext.accept(followResult);
                    followCollector.reportDeltaTime(spendTime, "2", rsp.iStatus);
                } else {
                    // Any other status shows the follow-failed toast. The log text below is fixed
                    // and does not depend on the status.
                    ToastUtil.showShort(R.string.follow_failed);
                    LogManager.d(TAG, "请求过于频繁");
                    followResult.setSuccess(false);
                    onNext.accept(followResult);
                    followCollector.reportDeltaTime(spendTime, "2", rsp.iStatus);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a request error the caller always gets a false result before the failure is
                // classified for the monitor.
                FollowResult followResult = new FollowResult();
                followResult.setAnchorId(anchorId);
                followResult.setSuccess(false);
                onNext.accept(followResult);

                NikoMonitorManager nikoMonitorManager = NikoMonitorManager.getInstance();
                NikoFollowCollector followCollector = nikoMonitorManager.getNikoFollowCollector();
                long spendTime = System.currentTimeMillis() - beginTime;
                // Result "1" with code 0 marks a socket timeout. A RuntimeCodeException reports
                // its own code under "2", and anything else reports -1.
                if (throwable instanceof SocketTimeoutException) {
                    followCollector.reportDeltaTime(spendTime, "1", 0);
                } else if (throwable instanceof RuntimeCodeException) {
                    int code = ((RuntimeCodeException) throwable).code;
                    followCollector.reportDeltaTime(spendTime, "2", code);
                } else {
                    followCollector.reportDeltaTime(spendTime, "2", -1);
                }
            }
        });
    }

    // Unfollows without latency reporting. The caller's onNext receives one FollowResult for each
    // response or error.
    public static Disposable unFollowAnchor(final long anchorId, long sourceAnchorUid, Consumer<FollowResult> onNext) {
        return FollowMgr.unFollowAnchor(anchorId, sourceAnchorUid).subscribe(new Consumer<FollowOptionResponse>() {
            @Override
            public void accept(FollowOptionResponse unFollowResponse) throws Exception {
                FollowResult followResult = new FollowResult();
                followResult.setAnchorId(anchorId);
                // 200 posts followed=false and reports success; 16004 posts the same event but
                // reports failure.
                if (unFollowResponse.code == 200) {
                    EventBusManager.post(new LivingFollowStatusEvent(false, anchorId));
                    followResult.setSuccess(true);
                    onNext.accept(followResult);
                } else if (unFollowResponse.code == 16004) {
                    EventBusManager.post(new LivingFollowStatusEvent(false, anchorId));
                    followResult.setSuccess(false);
                    onNext.accept(followResult);
                } else if (!(unFollowResponse.code == 16004 ||
                        unFollowResponse.code == 16003)) {
                    // This branch is reached for every code other than 200, 16004 and 16003, and
                    // shows the unfollow-failed toast. 16003 falls to the final else and fails
                    // without a toast.
                    ToastUtil.showShort(R.string.unfollow_failed);
                    followResult.setSuccess(false);
                    onNext.accept(followResult);
                } else {
                    followResult.setSuccess(false);
                    onNext.accept(followResult);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors post no event and show no toast; they only hand a false result to the
                // caller.
                FollowResult followResult = new FollowResult();
                followResult.setAnchorId(anchorId);
                followResult.setSuccess(false);
                onNext.accept(followResult);
            }
        });

    }

    // Builds the gift-panel event type from the count. Every branch yields "send" followed by the
    // count, so 9 gives "send9" and 50 gives "send50". gifttype holds the props id, and the same
    // map goes to both NikoTrackerManager and Firebase.
    private static void reportSendCount(int iCount, PropsItem propsItem) {
        Map<String, String> map = new HashMap<>();
        if (iCount == 1) {
            map.put("type", "send1");
        } else if (iCount == 9) {
            map.put("type", "send9");
        } else if (iCount == 99) {
            map.put("type", "send99");
        } else if (iCount == 188) {
            map.put("type", "send188");
        } else if (iCount == 999) {
            map.put("type", "send999");
        } else {
            map.put("type", "send" + iCount);
        }

        map.put("gifttype", String.valueOf(propsItem.iPropsId));
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_ROOM_GIFT_PANEL, map);
        FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_ROOM_GIFT_PANEL, map);

    }

    // Dismisses both static lack-of-money dialogs, the gift one and the paid-message one. It then
    // nulls the fields so the static references no longer point at the dismissed dialogs.
    public static void dismissGiftLackMoneyTipsDialog() {
        if (mGiftLackMoneyTipsDialog != null) {
            mGiftLackMoneyTipsDialog.dismissDialog();
            mGiftLackMoneyTipsDialog = null;
        }
        if (mPaymentBarrageLackMoneyTipsDialog != null) {
            mPaymentBarrageLackMoneyTipsDialog.dismissDialog();
            mPaymentBarrageLackMoneyTipsDialog = null;
        }
    }

    public static void giftConsume(final FragmentActivity activity, final PropsItem propsItem, final int iCount,
                                   final
                                   boolean isFastGift, final NikoBaseLivingRoomContentFragment.GiftGiveResultListener
                                           giftGiveResultListener) {
        // Sends to the room and anchor currently held by LivingRoomManager, as a single set
        // (iPropsSetCount 1).
        giftConsume(LivingRoomManager.getInstance().getRoomId(), LivingRoomManager.getInstance().getAnchorId(),
                activity, propsItem, iCount, 1, isFastGift, giftGiveResultListener);
    }

    /**
     * 送礼逻辑：
     * <p>
     * 1、钻石（含尊贵钻石）足够时直接用钻石送礼，优先扣尊贵钻石
     * <p>
     * 2、钻石不足时改用金币，金币也不足则弹出余额不足弹窗
     * <p>
     * 3、送礼结束后刷新余额并上报结果
     *
     * @param iTargetRoomId  iTargetRoomId
     * @param lTargetUdbId   lTargetUdbId
     * @param activity       activity
     * @param propsItem      propsItem
     * @param iPropsCount    iPropsCount
     * @param iPropsSetCount 连送组数
     * @param isFastGift     isFastGift
     * @param listener       listener
     */
    public static void giftConsume(final long iTargetRoomId, final long lTargetUdbId, final FragmentActivity activity,
                                   final PropsItem propsItem, final int iPropsCount, final int iPropsSetCount, final
                                   boolean isFastGift, final
                                   NikoBaseLivingRoomContentFragment.GiftGiveResultListener listener) {
        // Stops here when offline or not logged in. checkIsLogin has already shown a toast and,
        // for a logged-out user, started LoginActivity with request code 51.
        if (!checkIsLogin(activity, "live_gift", LOGIN_REQUEST_CODE_OTHER)) {
            return;
        }

        // The check uses the current room from LivingRoomManager, not iTargetRoomId. A room id or
        // anchor id of 0 there blocks any gift, and a null room or props item shows the same
        // failed toast.
        RoomBean roomInfo = LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue();

        if (roomInfo != null && propsItem != null) {
            if (roomInfo.getId() == 0 || roomInfo.getAnchorId() == 0) {
                ToastUtil.showShort(R.string.gift_consume_failed);
                LogUtils.i("error 1");
                KLog.info("giftConsume-->roomInfo.getId()== " + roomInfo.getId() + " roomInfo.getAnchorId()=" +
                        roomInfo.getAnchorId());
                return;
            }
        } else {
            ToastUtil.showShort(R.string.gift_consume_failed);
            KLog.info("giftConsume-->roomInfo==null " + (roomInfo == null) + " propsItem==null " + (propsItem ==
                    null));
            return;
        }

        // The send-count event is reported before any balance check, so it is recorded even when
        // the gift is later refused for lack of money.
        reportSendCount(iPropsCount, propsItem);

        // The diamond price is fCostGold × count × sets, truncated to int. For example, fCostGold
        // 10, count 9 and 1 set give 90.
        final int costDiamond = (int) (propsItem.fCostGold * iPropsCount * iPropsSetCount);
        // The gold price is the diamond price times 3.3333333, rounded up to a whole number. So 90
        // diamonds give 299.999997, which becomes 300 gold, and 1 diamond becomes 4 gold.
        final long costGold = new BigDecimal(3.3333333).multiply(new BigDecimal(costDiamond)).setScale(0,
                BigDecimal.ROUND_UP).longValue();

        KLog.info(TAG, "costDiamond is " + costDiamond + ",costGold is " + costGold);
        KLog.info(TAG, "balance diamond:%d ,gold:%d ", PayManager.getInstance().getDiamond(), PayManager.getInstance
                ().getGemStore());

        // PublishSubject keeps no history, so it is subscribed here before the balance checks
        // below call onNext; a value emitted earlier would be lost. Each giftConsume call builds
        // its own subject and emits at most once: true to pay with gold, false to pay with
        // diamonds.
        final PublishSubject<Boolean> sendGiftSubject = PublishSubject.create();
        sendGiftSubject.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean useGold) throws Exception {
                // payType is passed to livingRoomModel.giftConsume. It is 0 for ordinary diamonds
                // only and 1 for gold. It is 2 when VIP diamonds cover the whole price, and 3 when
                // VIP diamonds cover part and ordinary diamonds the rest.
                int payType = 0;
                // Holds the ordinary-diamond amount still to deduct, starting at the full diamond
                // price.
                long usedCosumGold = costDiamond;
                // Balances are lowered locally before the request. The success path then schedules
                // a delayed balance update and the error path an immediate one.
                if (useGold) {
                    payType = 1;
                    //刷新本地金币余额
                    PayManager.getInstance().updateGemBalance(-costGold);
                } else {
                    // 当有尊贵钻石时优先扣尊贵钻石
                    long costDiamondVip = PayManager.getInstance().getDiamondVip();
                    // Example: VIP 100 and price 90 give diff 10, so all 90 come from VIP, nothing
                    // from ordinary diamonds, and payType is 2. VIP 50 and price 90 give diff -40,
                    // so all 50 VIP and 40 ordinary diamonds are deducted, and payType is 3. With
                    // no VIP diamonds, the whole price comes from ordinary diamonds and payType
                    // stays 0.
                    if (costDiamondVip > 0) {
                        long diff = costDiamondVip - usedCosumGold;
                        if (diff >= 0) {
                            // 尊贵钻石足够，全部用尊贵钻石扣
                            costDiamondVip = usedCosumGold;
                            usedCosumGold = 0;
                            payType = 2;
                        } else {
                            // 尊贵钻石不足，剩余部分用普通钻石扣
                            usedCosumGold = -diff;
                            payType = 3;
                        }

                        // costDiamondVip now holds the VIP amount actually used: the price when
                        // VIP covers it, otherwise the whole VIP balance.
                        PayManager.getInstance().updateDiamondVipBalance(-costDiamondVip);
                    }
                    //刷新本地钻石余额
                    PayManager.getInstance().updateDiamondBalance(-usedCosumGold);
                }

                // Room info is read again from LivingRoomManager at send time, while the target
                // room and anchor come from the arguments.
                livingRoomModel.giftConsume(iTargetRoomId, lTargetUdbId, LivingRoomManager.getInstance()
                                .getRoomInfo().getPropertiesValue()
                        , UserMgr.getInstance().getUserInfo(), propsItem, iPropsCount, iPropsSetCount, payType,
                        new Consumer<GiftConsumeRsp>() {
                            @Override
                            public void accept(GiftConsumeRsp rsp) throws Exception {
                                // Only response code 0 gets the gold toast, the delayed balance
                                // update, the FocusGuideMgr notice and the device-id event. The
                                // reports, listener call and event below run for every response
                                // that arrives.
                                if (rsp.iPayRespCode == 0) {
                                    if (useGold) {
                                        ToastUtil.show(ResourceUtils.getString(R.string
                                                .niko_dialog_gold_consume_succeed_tips, costGold), 0);
                                    }
                                    BalanceUpdater.getInstance().updateBalanceDelay();
                                    FocusGuideMgr.getInstance().sendGift();

                                    // The device-id event carries the Android id and advertising
                                    // id. It is tagged "fastsend_success" for a fast gift and
                                    // "gift_send_success" otherwise.
                                    if (isFastGift) {
                                        NikoTrackerManager.getInstance().onEvent(EventEnum.DEVICE_ID, "value",
                                                CommonUtil.getAndroidId(CommonApplication.getContext()),
                                                "adId", GoogleAdvertisingUtil.getAdvertisingID
                                                        (CommonApplication.getContext()), "from",
                                                "fastsend_success");
                                    } else {
                                        NikoTrackerManager.getInstance().onEvent(EventEnum.DEVICE_ID, "value",
                                                CommonUtil.getAndroidId(CommonApplication.getContext()),
                                                "adId", GoogleAdvertisingUtil.getAdvertisingID
                                                        (CommonApplication.getContext()), "from",
                                                "gift_send_success");
                                    }
                                }
                                // hasCombo is true when more than one set was sent, and it
                                // outranks isFastGift in the source that
                                // reportGiftConsumeResultNew reports.
                                reportGiftConsumeResultNew(propsItem.iPropsId, iPropsCount, lTargetUdbId, rsp
                                        .iPayRespCode, iPropsSetCount > 1, isFastGift);
                                reportGiftConsumeResult(rsp.iPayRespCode, isFastGift);

                                // onGiveSuccess and GiftConsumeSuccessEvent are issued for any
                                // response, whatever its iPayRespCode.
                                if (listener != null) {
                                    listener.onGiveSuccess(propsItem, iPropsCount);
                                }

                                EventBusManager.post(new GiftConsumeSuccessEvent());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Balances were already lowered locally, so an error requests an
                                // immediate update. callback stays true unless code 525 or 526 is
                                // found; those cases handle the user themselves and skip
                                // showConsumeTips.
                                KLog.error(TAG, throwable);
                                BalanceUpdater.getInstance().updateBalanceNow();
                                boolean callback = true;
                                TafException tafException = null;
                                // A TafException is read directly. Otherwise the cause chain is
                                // walked to the first WupError, and the loop stops there whatever
                                // its code, so any deeper WupError is not examined.
                                if (throwable instanceof TafException) {
                                    tafException = (TafException) throwable;
                                }

                                if (tafException == null) {
                                    Throwable tempThrowable = throwable;
                                    while (tempThrowable != null) {
                                        if (tempThrowable instanceof WupError) {
                                            int code = ((WupError) tempThrowable).mCode;
                                            // 525 shows the gift lack-of-money dialog. 526
                                            // refreshes the user's details and, only once that
                                            // succeeds, runs the whole giftConsume flow again with
                                            // the same arguments, including the login check,
                                            // currency choice and local deduction.
                                            if (code == 525) {
                                                callback = false;
                                                sendGiftLackMoney(isFastGift, activity);
                                            } else if (code == 526) {
                                                callback = false;
                                                updateUserDetailsInfo(new Consumer<UserDataRsp>() {
                                                    @Override
                                                    public void accept(UserDataRsp rsp) throws Exception {
                                                        giftConsume(iTargetRoomId, lTargetUdbId, activity, propsItem,
                                                                iPropsCount, iPropsSetCount, isFastGift, listener);
                                                    }
                                                });
                                            }
                                            break;
                                        }
                                        tempThrowable = tempThrowable.getCause();
                                    }
                                } else {
                                    // Same 525/526 handling as the WupError branch, for codes
                                    // carried by a TafException.
                                    if (tafException.code == 525) {
                                        callback = false;
                                        sendGiftLackMoney(isFastGift, activity);
                                    } else if (tafException.code == 526) {
                                        callback = false;
                                        updateUserDetailsInfo(new Consumer<UserDataRsp>() {
                                            @Override
                                            public void accept(UserDataRsp rsp) throws Exception {
                                                giftConsume(iTargetRoomId, lTargetUdbId, activity, propsItem,
                                                        iPropsCount, iPropsSetCount, isFastGift, listener);
                                            }
                                        });
                                    }
                                }

                                // The error is mapped to one code for the checks, tips and reports
                                // below. 503 does nothing here. 506 and 521 reload gift data and
                                // effect resources and tell the listener the gift is invalid.
                                int iErrorCode = ErrorCode.fromThrowable(throwable);
                                if (iErrorCode == 503) {
                                } else if (iErrorCode == 506 || iErrorCode == 521) {
                                    //刷新礼物列表
                                    GiftDataMgr.getInstance().clearCountryCodeGiftMap();
                                    GiftDataMgr.getInstance().requestData();
                                    GiftEffectResourceMgr.getInstance().init();
                                    if (listener != null) {
                                        listener.onGiftInvalid();
                                    }
                                }

                                // Tips are left out when 525 or 526 was handled above, so those
                                // cases show their dialog or retry without an extra toast.
                                if (callback) {
                                    showConsumeTips(activity, iErrorCode);
                                }

                                // Both reports run for every error, using the mapped code.
                                reportGiftConsumeResultNew(propsItem.iPropsId, iPropsCount, lTargetUdbId, iErrorCode,
                                        iPropsSetCount > 1, isFastGift);
                                reportGiftConsumeResult(iErrorCode, isFastGift);
                            }
                        });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The subject itself never signals an error, so this only sees exceptions thrown
                // inside the send consumer above, which RxJava routes here; they are only logged.
                KLog.error(throwable.getMessage());
            }
        });

        // Ordinary and VIP diamonds count together, and gold is used only when their sum is below
        // the price. When costDiamond is 0 or below, none of these branches emits, so no request
        // is made.
        long balance = PayManager.getInstance().getDiamond() + PayManager.getInstance().getDiamondVip();
        if (costDiamond > 0) {
            if (balance < costDiamond) {
                KLog.info(TAG, "cost diamond less than balance!" + "cost diamond:%d ,price:%f ,count:%d ," +
                                "balance:%d",
                        costDiamond, propsItem.fCostGold, iPropsCount, PayManager.getInstance().getDiamond());
                // Example: a price of 90 diamonds with 80 in total and 250 gold gives 250 < 300,
                // so the lack-of-money dialog opens and nothing is sent.
                if (PayManager.getInstance().getGemStore() < costGold) {
                    KLog.info(TAG, "cost gold less than balance!" + "cost gold:%d ,balance:%d", costGold, PayManager
                            .getInstance().getGemStore());
                    sendGiftLackMoney(isFastGift, activity);
                } else {
                    //使用弹窗，3天弹一次
                    String spName = "preference_setting" + UserMgr.getInstance().getUserUdbId();
                    // The confirmation time is stored per user, in a preferences file whose name
                    // includes the udb id, so each account gets its own 72-hour window.
                    long writeTime = SharedPreferenceManager.ReadLongPreferences(spName, SP_KEY_USE_GOLD_CONFIRM, 0);
                    // Example: with stored time T and now T + 259,199,999 ms, the difference is
                    // below HOUR_72, so the gift is sent with gold at once; from T + 259,200,000
                    // ms the dialog shows again. The new time is written before the dialog
                    // appears, so closing it without a choice still suppresses it for the next 72
                    // hours.
                    if (System.currentTimeMillis() - writeTime >= HOUR_72) {
                        SharedPreferenceManager.WriteLongPreferences(spName, SP_KEY_USE_GOLD_CONFIRM, System
                                .currentTimeMillis());
                        NikoGoldConsumeDialog.newInstance(new NikoGoldConsumeDialog.OnClickListener() {
                            @Override
                            public void onLeftClick() {
                                // The left button confirms paying with gold. The right button only
                                // opens the wallet page and emits nothing, so that gift is not
                                // sent.
                                sendGiftSubject.onNext(true);
                                sendGiftSubject.onComplete();
                            }

                            @Override
                            public void onRightClick() {
                                WebBrowserActivity.launch(activity, NikoEnv.walletUrl(), ResourceUtils.getString(R
                                        .string.mine_center_wallet), "giftsend");
                            }
                        }, costGold).show(activity.getSupportFragmentManager(), NikoGoldConsumeDialog.class
                                .getSimpleName());
                    } else {
                        // Inside the 72-hour window the gift goes straight to gold with no prompt.
                        sendGiftSubject.onNext(true);
                        sendGiftSubject.onComplete();
                    }

                }
            } else {
                // Enough diamonds in total: pay with diamonds, VIP first.
                sendGiftSubject.onNext(false);
                sendGiftSubject.onComplete();
            }
        }
    }

    // Loads the current user's homepage data, stores it in UserMgr, then hands it to the consumer.
    // On failure the error is only logged and the consumer is not called, which ends a 526 retry.
    private static void updateUserDetailsInfo(final Consumer<UserDataRsp> consumer) {
        NikoUserHomepageApi.getInstance().personHomePage(UserMgr.getInstance().getUserUdbId()).subscribe(new
                Consumer<UserDataRsp>() {
            @Override
            public void accept(UserDataRsp userDataRsp) throws Exception {
                UserMgr.getInstance().saveUserInfoDetails(userDataRsp);
                if (consumer != null) {
                    consumer.accept(userDataRsp);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(throwable.getMessage());
            }
        });
    }

    // Requests an immediate balance update and reports an insufficient-balance result under the
    // fast-gift or gift-panel event. While a gift lack-of-money dialog is showing, no second one
    // is built. The context must be an Activity for the cast below.
    private static void sendGiftLackMoney(boolean isFastGift, Context activity) {
        BalanceUpdater.getInstance().updateBalanceNow();
        EventEnum eventEnum = EventEnum.EVENT_ROOM_GIFT_PANEL;
        if (isFastGift) {
            eventEnum = EventEnum.EVENT_ROOM_FAST_GIFT;
        }
        NikoTrackerManager.getInstance().onEvent(eventEnum, "result",
                "faild_insufficient balance");
        FirebaseAnalyticsSdk.onEvent(eventEnum, "result", "faild_insufficient balance");

        if (mGiftLackMoneyTipsDialog != null && mGiftLackMoneyTipsDialog.isShowing()) {
            return;
        }
        mGiftLackMoneyTipsDialog = new NikoPaymentBarrageLackMoneyTipsDialog((Activity) activity);
        mGiftLackMoneyTipsDialog.show();
    }

    // Combo view for an explicit target room and anchor, not as a fast gift.
    public static void addComboView(final FragmentActivity activity, FrameLayout flContainView, final PropsItem
            propsItem, long targetRoomId, long targetUdbId) {
        addComboView(activity, flContainView, propsItem, false, targetRoomId, targetUdbId);
    }

    // Combo view aimed at the current room and anchor from LivingRoomManager.
    public static void addComboView(final FragmentActivity activity, FrameLayout flContainView, final PropsItem
            propsItem, boolean isFastGift) {
        addComboView(activity, flContainView, propsItem, isFastGift, LivingRoomManager.getInstance().getRoomId(),
                LivingRoomManager.getInstance().getAnchorId());
    }

    private static void addComboView(final FragmentActivity activity, FrameLayout flContainView, final PropsItem
            propsItem, boolean isFastGift, long targetRoomId, long targetUdbId) {
        // Treasure-box gifts get no combo view, and a null container is ignored.
        if (GiftDataMgr.getInstance().isTreasureBoxGift(propsItem)) {
            return;
        }

        if (flContainView == null) {
            return;
        }

        // Removes an earlier combo view first. The new one gets the same tag so that
        // clearComboView can find it later.
        clearComboView(activity);

        NikoGiftComboView nikoGiftComboView = new NikoGiftComboView(activity);
        nikoGiftComboView.setData(propsItem, isFastGift, targetRoomId, targetUdbId);
        FrameLayout.LayoutParams layoutParams = nikoGiftComboView.createVideoRoomLayouParams();
        // 3 为语音直播间
        if (LivingRoomManager.getInstance().getLivingRoomType() == 3) {
            layoutParams = nikoGiftComboView.createAudioRoomLayouParams();
        }
        nikoGiftComboView.setTag("GiftComboView");
        flContainView.addView(nikoGiftComboView, layoutParams);
    }

    // Looks up the view tagged GiftComboView under the window's decor view and removes it from the
    // decor view. Does nothing for a null or destroyed activity, or one without a window.
    public static void clearComboView(Activity activity) {
        if (activity != null && !activity.isDestroyed() && activity.getWindow() != null) {
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            if (decorView != null) {
                View child = decorView.findViewWithTag("GiftComboView");
                if (child != null) {
                    decorView.removeView(child);
                }
            }
        }
    }

    // Reports the gift result to NikoGiftDialogStatisticsUtil. Success is reported when errorCode
    // is 0, and the code itself is sent as text. The source is 3 for more than one set, else 2 for
    // a fast gift, else 1; for example, two sets sent as a fast gift still report 3.
    private static void reportGiftConsumeResultNew(int giftId, int count, long anchorUid, int errorCode, boolean hasCombo, boolean isFastGift) {
        boolean broadcastResult = false;
        if(errorCode == 0){
            broadcastResult = true;
        }

        String broadcastResultText = String.valueOf(errorCode);

        int broadcastFrom = 1;
        if (hasCombo){
            broadcastFrom = 3;//连击送礼
        }
        else if (isFastGift){
            broadcastFrom = 2;//快速送礼
        }
        else {
            broadcastFrom = 1;//礼物面板
        }

        NikoGiftDialogStatisticsUtil.giftSendResult(LivingRoomManager.getInstance().isAudioLiveRoom(), giftId, count,
                broadcastFrom, anchorUid, broadcastResult, broadcastResultText);
    }

    // Maps the code to an analytics result string under the fast-gift or gift-panel event and
    // sends it to both NikoTrackerManager and Firebase. Only code 0 also updates the Firebase and
    // Facebook send-gift counters.
    private static void reportGiftConsumeResult(int errorCode, boolean isFastGift) {
        EventEnum eventEnum = EventEnum.EVENT_ROOM_GIFT_PANEL;
        if (isFastGift) {
            eventEnum = EventEnum.EVENT_ROOM_FAST_GIFT;
        }
        switch (errorCode) {
            case 503://余额不足
                NikoTrackerManager.getInstance().onEvent(eventEnum, "result",
                        "faild_insufficient balance");
                FirebaseAnalyticsSdk.onEvent(eventEnum, "result", "faild_insufficient balance");
                break;
            case 0://赠送成功
                NikoTrackerManager.getInstance().onEvent(eventEnum, "result",
                        "success");
                FirebaseAnalyticsSdk.onEvent(eventEnum, "result", "success");
                FirebaseEventTimesUtil.onSendGiftEvent();
                FacebookEventTimesUtil.onGiftSendEvent();
                break;
            case 515://违规黑名单，无权操作
                NikoTrackerManager.getInstance().onEvent(eventEnum, "result",
                        "被列入消费系统黑名单,errorCode:" + errorCode);
                FirebaseAnalyticsSdk.onEvent(eventEnum, "result",
                        "被列入消费系统黑名单,errorCode:" + errorCode);
                break;
            default:
                NikoTrackerManager.getInstance().onEvent(eventEnum, "result",
                        "赠送失败-其他原因,errorCode:" + errorCode);
                FirebaseAnalyticsSdk.onEvent(eventEnum, "result",
                        "赠送失败-其他原因,errorCode:" + errorCode);
                break;
        }
    }

    /**
     * 根据错误码提示送礼失败的原因
     */
    private static void showConsumeTips(final Context activity, int errorCode) {
        // 503 shares the gift lack-of-money dialog field with sendGiftLackMoney and builds a
        // dialog only when none is showing. 512 shows nothing, and any unlisted code gets the
        // generic failed toast. The context must be an Activity for the 503 cast.
        switch (errorCode) {
            case 503://余额不足
                if (mGiftLackMoneyTipsDialog != null && mGiftLackMoneyTipsDialog.isShowing()) {
                    return;
                }
                mGiftLackMoneyTipsDialog = new NikoPaymentBarrageLackMoneyTipsDialog((Activity) activity);
                mGiftLackMoneyTipsDialog.show();
                break;
            case 515://违规黑名单，无权操作
                ToastUtil.showShort(R.string.niko_validate_black_user);
                break;
            case 101:
            case 103://未登陆
                ToastUtil.showShort(R.string.niko_not_login_toast);
                break;
            case 512:
                break;
            default:
                ToastUtil.showShort(R.string.gift_consume_failed);
                LogUtils.i("error 2");
                break;
        }
    }


    // Network is checked before login, so an offline user sees only the network toast. A
    // logged-out user gets a toast, and LoginActivity starts for the given request code with from
    // in the bundle; the context must then be an Activity for the cast. Returns true only when
    // both checks pass.
    private static boolean checkIsLogin(Context context, String from, int requestCode) {
        if (!NetworkManager.isNetworkAvailable(context)) {
            ToastUtil.showShort(R.string.network_error);
            return false;
        }
        if (!UserMgr.getInstance().isLogged()) {
            ToastUtil.showShort(R.string.login_first);
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            LoginActivity.launch((Activity) context, requestCode, bundle);
            return false;
        }
        return true;
    }

    /**
     * 发送公屏消息
     */
    public static void sendPublicMessage(final FragmentActivity activity, final int userRole, String
            messageContent, final int showMode) {
        // Entry point using request code 51 and not marked as a copied barrage.
        sendPublicMessage(activity, userRole, messageContent, showMode, LOGIN_REQUEST_CODE_OTHER, false);
    }

    /**
     * 发送公屏消息
     *
     * @param activity
     * @param userRole             用户身份
     * @param messageContent       公屏内容
     * @param showMode             弹幕显示模式，1-免费弹幕，2-付费弹幕，0-普通弹幕
     * @param requestCode          登录结果代码
     * @param isSendCopiedBarrages 来自点击复制
     */
    public static void sendPublicMessage(final FragmentActivity activity, final int userRole, String
            messageContent, final int showMode, int requestCode, boolean isSendCopiedBarrages) {
        // Login comes before the throttle, so failed login checks never update mLastSendMsgTime.
        if (!checkIsLogin(activity, "live_talk", requestCode)) {
            return;
        }

        // A send less than 1000 ms after the last accepted one is dropped with no toast or report.
        // The time is stored here, before the blank and mute checks, so a blank or muted attempt
        // still starts a new 1000 ms window.
        if (System.currentTimeMillis() - mLastSendMsgTime < 1000) {
            return;
        }
        mLastSendMsgTime = System.currentTimeMillis();

        // Content is normalized by Util before the blank check. An empty or whitespace-only result
        // is refused with a toast and a result "1" report.
        final String content = Util.replaceNewEnterTabToBlank(messageContent);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            ToastUtil.showShort(R.string.not_send_blank_messages);
            reportSendMessageResultEvent("1", showMode);
            return;
        }

        // A repeat of the previous barrage that differs from the current lottery barrage is not
        // sent to the model; it is only posted locally through sendSelfMsg. The send-success flag
        // is first set to false, then set to true inside sendSelfMsg.
        boolean sendBySelf = false;
        if (BarrageDataMgr.getInstance().getPreBarrage().equals(content)) {
            Object lotteryBarrage = LivingRoomManager.getInstance().getLotteryBarrage()
                    .getPropertiesValue();
            if (!content.equals(lotteryBarrage)) {
                LivingRoomManager.getInstance().getSendSuccess().setPropertiesValue(false, true);
                sendSelfMsg(userRole, content);
                sendBySelf = true;
            }
        }
        if (!sendBySelf) {
            // Other messages first ask the model whether this user is muted in the room. Only a
            // non-null response with bIsForbid false goes on to sendMessage. A null response or a
            // muted user gets the ban toast, and an error is only logged.
            livingRoomModel.checkUserMessageState(UserMgr.getInstance().getUserUdbId(),
                    LivingRoomManager.getInstance().getRoomId())
                    .subscribe(new Consumer<CheckUserMessageStateRsp>() {
                        @Override
                        public void accept(CheckUserMessageStateRsp rsp) throws Exception {
                            if (rsp != null && !rsp.bIsForbid) {
                                sendMessage(activity, content, showMode);
                            } else {
                                // 当前处于禁言状态
                                ToastUtil.showLong(ResourceUtils.getString(R.string
                                        .living_room_data_card_ban_speak_toast));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.e(throwable);
                            KLog.error(TAG, throwable);
                        }
                    });
        }
    }

    // Routes by showMode: 2 to the paid path, 1 to the free-barrage path, and any other value
    // straight to the model, which also receives the showMode.
    private static void sendMessage(final FragmentActivity activity, String content, final
    int showMode) {
        if (showMode == 2) {
            sendMessagePaymentBarrage(activity, content, showMode);
            return;
        }

        if (showMode == 1) {
            sendMessageBulletFree(activity, content, showMode);
            return;
        }

        livingRoomModel.sendMessage(LivingRoomManager.getInstance().getRoomId(),
                LivingRoomManager.getInstance().getAnchorId(), UserMgr.getInstance().getUserInfo(),
                content, showMode, new Consumer<SendMessageRsp>() {
                    @Override
                    public void accept(SendMessageRsp rsp) throws Exception {
                        // Only this ordinary path records the Firebase public-message counter.
                        doSendMessageSuccess(rsp, showMode);

                        FirebaseEventTimesUtil.onSendPublicMessageEvent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        doSendMessageError(activity, throwable, showMode);
                    }
                });
    }

    private static void sendMessageBulletFree(final FragmentActivity activity, String content,
                                              final int showMode) {
        // Returns for any mode but 1.
        if (showMode != 1) {
            return;
        }

        // One free barrage is taken from the local count before the request. An error gives it
        // back with +1, and a success replaces the count with iFreeBulletMsgCnt from the response.
        NikoPaymentBarrageController.getInstance().consumeFreeBarrageCount(-1);

        livingRoomModel.sendMessage(LivingRoomManager.getInstance().getRoomId(), LivingRoomManager.getInstance().getAnchorId(), UserMgr.getInstance().getUserInfo(), content, showMode, new Consumer<SendMessageRsp>() {
            @Override
            public void accept(SendMessageRsp rsp) throws Exception {
                NikoPaymentBarrageController.getInstance().updateFreeBarrageCount(rsp.iFreeBulletMsgCnt);

                doSendMessageSuccess(rsp, showMode);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable);
                NikoPaymentBarrageController.getInstance().consumeFreeBarrageCount(1);

                doSendMessageError(activity, throwable, showMode);
            }
        });
    }

    private static void sendMessagePaymentBarrage(final FragmentActivity activity,
                                                  final String content, final int showMode) {
        // Returns for any mode but 2. A paid message costs 1 diamond, and its gold equivalent,
        // 3.3333333 rounded up, is 4.
        if (showMode != 2) {
            return;
        }

        // 一条公屏消息消耗1钻石
        final int costDiamond = 1;
        final long costGold = new BigDecimal(3.3333333).multiply(new BigDecimal(costDiamond))
                .setScale(0, BigDecimal.ROUND_UP)
                .longValue();

        KLog.info(TAG, "costDiamond is " + costDiamond + ",costGold is " + costGold);
        KLog.info(TAG, "balance diamond:%d ,gold:%d ", PayManager.getInstance().getDiamond(), PayManager.getInstance().getGemStore());

        // As in giftConsume, the subject is subscribed before any onNext so that the emission is
        // not lost.
        final PublishSubject<Boolean> sendGiftSubject = PublishSubject.create();
        sendGiftSubject.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean useGold) throws Exception {
                if (useGold) {
                    //刷新本地金币余额
                    PayManager.getInstance().updateGemBalance(-costGold);
                } else {
                    // 当有尊贵钻石时优先扣尊贵钻石
                    long costDiamondVip = PayManager.getInstance().getDiamondVip();
                    // Any VIP balance above zero pays the whole diamond; otherwise it comes from
                    // ordinary diamonds. The deduction is local and is followed by a delayed
                    // balance update on success or an immediate one on error.
                    if (costDiamondVip > 0) {
                        PayManager.getInstance().updateDiamondVipBalance(-costDiamond);
                    } else {
                        //刷新本地钻石余额
                        PayManager.getInstance().updateDiamondBalance(-costDiamond);
                    }
                }

                livingRoomModel.sendMessage(LivingRoomManager.getInstance().getRoomId(),
                        LivingRoomManager.getInstance().getAnchorId(),
                        UserMgr.getInstance().getUserInfo(), content, showMode, new Consumer<SendMessageRsp>() {
                            @Override
                            public void accept(SendMessageRsp rsp) throws Exception {
                                BalanceUpdater.getInstance().updateBalanceDelay();

                                doSendMessageSuccess(rsp, showMode);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.e(throwable);
                                BalanceUpdater.getInstance().updateBalanceNow();

                                doSendMessageError(activity, throwable, showMode);
                            }
                        });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, throwable);
                LogUtils.e(throwable);
            }
        });

        // Ordinary plus VIP diamonds must reach 1. Otherwise the paid-message lack-of-money dialog
        // opens, nothing is sent and gold is not tried.
        if (PayManager.getInstance().getDiamond() + PayManager.getInstance().getDiamondVip() >= costDiamond) {
            sendGiftSubject.onNext(false);
            sendGiftSubject.onComplete();
        } else {
            KLog.info(TAG, "cost diamond less than balance! balance:%d", PayManager.getInstance().getDiamond());
            showMessageLackMoneyDialog(activity);
        }
    }

    // Shows the paid-message lack-of-money dialog unless it is already showing. It uses a separate
    // field from the gift dialog, so both can exist at once, and dismissGiftLackMoneyTipsDialog
    // closes both.
    private static void showMessageLackMoneyDialog(FragmentActivity activity) {
        if (mPaymentBarrageLackMoneyTipsDialog != null && mPaymentBarrageLackMoneyTipsDialog.isShowing()) {
            return;
        }
        mPaymentBarrageLackMoneyTipsDialog = new NikoPaymentBarrageLackMoneyTipsDialog(activity);
        mPaymentBarrageLackMoneyTipsDialog.show();
    }

    // Maps the error to one code. 503 opens the paid-message dialog, and 302 and 301 report
    // results "2" and "3". 515 and 511 share the blacklist toast, and 526 gets its own toast. Any
    // other code sets send success to false and reports "other"; 301 instead sets the flag to
    // true, as a success does.
    private static void doSendMessageError(FragmentActivity activity, Throwable throwable, int showMode) {
        KLog.error(TAG, throwable);
        int errorCode = ErrorCode.fromThrowable(throwable);
        switch (errorCode) {
            case 503:
                //弹出金额不足弹窗
                showMessageLackMoneyDialog(activity);
                break;
            case 302://包含违禁词
                //发送方status_code（302）
                reportSendMessageResultEvent("2", showMode);
                break;
            case 301://禁言
                //发送方status_code（301）
                LivingRoomManager.getInstance().getSendSuccess().setPropertiesValue(true, true);
                reportSendMessageResultEvent("3", showMode);
                break;
            case 515://黑名单用户
            case 511://黑名单用户
                ToastUtil.showShort(R.string.niko_validate_black_user);
                break;
            case 526://vip过期
                ToastUtil.showShort(R.string.niko_vip_not_use);
                break;
            default:
                LivingRoomManager.getInstance().getSendSuccess().setPropertiesValue(false, true);
                reportSendMessageResultEvent("other", showMode);
                break;
        }
    }

    // Report type from showMode and VIP state: mode 1 gives "1", or "2" for a VIP; mode 2 gives
    // "3", or "4" for a VIP; any other mode gives "0". The unboxing cast needs the VIP subject to
    // hold a non-null Boolean.
    private static String getReportMessageType(int showMode) {
        if (showMode == 1) {
            if ((boolean) UserMgr.getInstance().getIsMeVipSubject().getPropertiesValue()) {
                return "2";
            } else {
                return "1";
            }
        } else if (showMode == 2) {
            if ((boolean) UserMgr.getInstance().getIsMeVipSubject().getPropertiesValue()) {
                return "4";
            } else {
                return "3";
            }
        } else {
            return "0";
        }
    }

    // Reports result "0" and sets send success to true. A reason of kAuditTextBan or
    // kAuditTextIllWord posts LivingSequence(3, retTime). Otherwise it subscribes to the comment
    // topic, when TopSubscriptionConfig reports it off and FirebaseMessaging is available, and
    // writes the flag true in the android_push_theme preferences.
    private static void doSendMessageSuccess(SendMessageRsp rsp, int showMode) {
        reportSendMessageResultEvent("0", showMode);

        LivingRoomManager.getInstance().getSendSuccess().setPropertiesValue(true, true);
        if (rsp.reason == EAuditTextCode.kAuditTextBan.value() ||
                rsp.reason == EAuditTextCode.kAuditTextIllWord.value()) {
            EventBusManager.post(new LivingSequence(3, rsp.retTime));
        } else if (!TopSubscriptionConfig.getPushThemeComment() && FirebaseInstanceGetter.getFirebaseMessaging() != null) {
            FirebaseInstanceGetter.getFirebaseMessaging().subscribeToTopic("android_push_theme_comment");
            SharedPreferenceManager.WriteBooleanPreferences("android_push_theme",
                    "android_push_theme_comment", true);
        }
    }

    // One result goes to NikoTrackerManager and Firebase under the send-message event. A separate
    // copy of the map goes to AppsFlyer under the market barrage event, so that SDK does not share
    // the same map instance.
    private static void reportSendMessageResultEvent(String result, int showMode) {
        final HashMap<String, String> param = new HashMap<>();
        param.put("result", result);
        param.put("type", getReportMessageType(showMode));

        NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_SEND_MESSAGE_RESULT, param);
        FirebaseAnalyticsSdk.onEvent(EventEnum.LIVING_ROOM_SEND_MESSAGE_RESULT, param);

        HashMap<String, String> appsFlyerParam = new HashMap<>(param);
        AppsFlyerSdk.getInstance().onEvent(EventEnum.EVENT_MARKET_SEND_BARRAGE, appsFlyerParam);
    }

    // Builds a local chat message for a repeated barrage. When the last chat notice belongs to the
    // current room, that notice is reused with its content replaced, keeping its sender and
    // formats; it is not copied here, so the object from getPreChatMsg changes too. Otherwise a
    // new notice is filled with the current user's id, nickname, role and level. Either way a
    // messageType 2 event is posted and send success is set to true.
    private static void sendSelfMsg(int userRole, String content) {
        LivingRoomMessageEvent savedBean = new LivingRoomMessageEvent();
        MessageNotice preService = LivingRoomManager.getInstance().getPreChatMsg().getPropertiesValue();
        if (preService != null && preService.getLRoomId() == LivingRoomManager.getInstance().getRoomId()) {
            MessageNotice messageNotice = preService;
            messageNotice.sContent = content;
            savedBean.messageNotice = messageNotice;
            savedBean.messageType = 2;
        } else {
            savedBean.messageNotice = new MessageNotice();
            savedBean.messageNotice.tUserInfo = new SenderInfo(UserMgr.getInstance().getUserUdbId(), UserMgr.getInstance().getUserInfo().nickName, 0, userRole,
                    NikoUserLevelModel.getInstance().getLevel(), null, 0);
            savedBean.messageNotice.lRoomId = LivingRoomManager.getInstance().getRoomId();
            savedBean.messageNotice.sContent = content;
            savedBean.messageNotice.tFormat = new ContentFormat(-1, 4, 0);
            savedBean.messageNotice.tBulletFormat = new BulletFormat(-1, 4, 0, 1, 0);
            savedBean.messageType = 2;
        }
        EventBusManager.post(savedBean);
        LivingRoomManager.getInstance().getSendSuccess().setPropertiesValue(true, true);
    }

    // After 5 minutes, on the schedulers from RxThreadComposeUtil, it shows the follow-anchor tips
    // dialog with the caller's listener, gated by CommonViewUtil.isValidActivity. Disposing the
    // returned Disposable before then cancels it.
    public static Disposable subscribeTipsCountdown(final Activity activity, final CommonDialog.NormalDialogListener listener) {
        return Observable.timer(5, TimeUnit.MINUTES).compose(RxThreadComposeUtil.<Long>applySchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (!CommonViewUtil.isValidActivity(activity)) {
                    new CommonDialog(activity).setMessage(ResourceUtils.getString(R.string.follow_anchor_tips)).setDialogListener(listener).show();
                }
            }
        });
    }


    /****************************************禁言操作逻辑****************************************/

    public static void getUserInfo(long udId, DefaultObservableSubscriber<GetUserInfoRsp> subscriber) {
        // Passes straight through to the shared model; the caller's subscriber receives the result
        // or error.
        livingRoomModel.getUserInfo(udId, subscriber);
    }

    public static void forbidUserMessage(long rooId, long udId, long operationId, DefaultObservableSubscriber<ForbidUserMessageRsp> subscriber) {
        // Mute request for a user in a room with the operator id, also passed straight through to
        // the shared model.
        livingRoomModel.forbidUserMessage(rooId, udId, operationId, subscriber);
    }


    public static void saveTreasureChestList(LivingTreasureBean bean) {
        // Serializes the bean with Gson and keeps the JSON in tempTreasureList at once, then
        // writes it through NiMoLoaderManager.executeIO. A read right after saving is answered
        // from memory even before that write finishes.
        final String finishTreasureChestList = tempTreasureList = GsonUtil.getInstance().toJson(bean, LivingTreasureBean.class);
        NiMoLoaderManager.getInstance().executeIO(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceManager.WriteStringPreferences(TREASURE_FILE_NAME, TREASURE_NAME, finishTreasureChestList);
            }
        });
    }


    public static LivingTreasureBean getTreasureChestList() {
        // Prefers the in-memory JSON and falls back to the stored one. If both are empty it
        // returns null; otherwise Gson parses the JSON into a new bean.
        String finishTreasureChestList = CommonUtil.isEmpty(tempTreasureList) ? SharedPreferenceManager.ReadStringPreferences(TREASURE_FILE_NAME, TREASURE_NAME, "") :
                tempTreasureList;
        return !CommonUtil.isEmpty(finishTreasureChestList) ?
                GsonUtil.getInstance().fromJson(finishTreasureChestList, LivingTreasureBean.class) : null;
    }

    // Clears both copies: the memory field becomes null and the stored value an empty string,
    // which getTreasureChestList treats as nothing saved.
    public static void clearResource() {
        tempTreasureList = null;
        SharedPreferenceManager.WriteStringPreferences(TREASURE_FILE_NAME, TREASURE_NAME, "");
    }


    public static void showUserDataCardDialog(final Activity activity
            , final FragmentManager fragmentManager
            , final long uid, final String nickName
            , final boolean isAnchor, final int fromType, final String tipsFromTag
            , boolean isOnline
            , boolean isNeedCheckVipUserInfo) {
        // Same as the full overload with reportSource 0.
        showUserDataCardDialog(activity, fragmentManager, uid, nickName,
                isAnchor, fromType, tipsFromTag, isOnline, isNeedCheckVipUserInfo, 0);
    }

    public static void showUserDataCardDialog(final Activity activity
            , final FragmentManager fragmentManager
            , final long uid, final String nickName
            , final boolean isAnchor, final int fromType, final String tipsFromTag
            , boolean isOnline
            , boolean isNeedCheckVipUserInfo
            , int reportSource) {
        // 需要弹出引导下载的弹框时跳过后续流程
        if (GotoNimoUtil.showGotoNimoDialog(activity, uid, "userdetails")) {
            return;
        }

        // The Nimo guide check runs first, so it happens even for a uid of 0 or below; such a uid
        // then shows no card.
        if (uid <= 0) {
            return;
        }

        // A dialog already registered under its class name is reused rather than creating a
        // second. It keeps the arguments it was made with, and only setIsAnchor is applied again
        // before it is shown, if it is not already added.
        NikoDataCardDialog nikoDataCardDialog = (NikoDataCardDialog) fragmentManager.findFragmentByTag(NikoDataCardDialog.class.getName());
        if (nikoDataCardDialog == null) {
            // isNeedCheckVipUserInfo is passed only when isOnline is true, so an offline card
            // always gets false.
            nikoDataCardDialog = NikoDataCardDialog.newInstance(uid
                    , nickName
                    , fromType
                    , tipsFromTag
                    , isOnline
                    , isOnline ? isNeedCheckVipUserInfo : false, reportSource);
        }
        if (!nikoDataCardDialog.isAdded()) {
            nikoDataCardDialog.setIsAnchor(isAnchor);
            nikoDataCardDialog.showAllowingStateLoss(fragmentManager, NikoDataCardDialog.class.getName());
        }
    }

    public static void showUserDataCardDialog(final Activity activity
            , final FragmentManager fragmentManager
            , final long uid, final String nickName
            , final boolean isAnchor, final int fromType, final String tipsFromTag
            , boolean isOnline) {
        // This overload always passes true as isOnline and forwards its own isOnline as
        // isNeedCheckVipUserInfo, with reportSource 0.
        showUserDataCardDialog(activity, fragmentManager, uid, nickName
                , isAnchor, fromType, tipsFromTag, true, isOnline);
    }

    public static void showUserDataCardDialog(final Activity activity
            , final FragmentManager fragmentManager
            , final long uid, final String nickName
            , final boolean isAnchor, final int fromType
            , boolean isOnline) {
        // Empty tips tag; continues through the overload above.
        showUserDataCardDialog(activity, fragmentManager, uid, nickName
                    , isAnchor, fromType, "", isOnline);
    }


    public static void showUserDataCardDialog(final Activity activity
            , final FragmentManager fragmentManager
            , final long uid, final String nickName
            , final boolean isAnchor
            , boolean isOnline) {
        // fromType 0 and an empty tips tag.
        showUserDataCardDialog(activity, fragmentManager, uid, nickName
                    , isAnchor, 0, "", isOnline);
    }

    public static void showUserDataCardDialog(final Activity activity
            , final FragmentManager fragmentManager
            , final long uid, final String nickName
            , final boolean isAnchor, String tipsFromTag
            , boolean isOnline) {
        // fromType 0 with the caller's tips tag.
        showUserDataCardDialog(activity, fragmentManager, uid, nickName
                , isAnchor, 0, tipsFromTag, isOnline);
    }

    public static void showUserDataCardDialogOfReportAnchor(final Activity activity, final FragmentManager fragmentManager
            , final long uid, final String nickName, int reportSource) {
        // Report-anchor card: not an anchor, fromType 1, empty tips tag, online and with the VIP
        // check, plus the caller's reportSource.
        showUserDataCardDialog(activity
                            , fragmentManager
                            , uid
                            , nickName
                            , false
                            , 1
                            , ""
                            , true
                            , true
                            , reportSource);
    }

    public static void showUserDataCardDialog(final Activity activity
            , final FragmentManager fragmentManager
            , final long uid, final String nickName
            , final int fromType
            , boolean isOnline) {
        // Overloads without isAnchor pass false for it.
        showUserDataCardDialog(activity, fragmentManager, uid, nickName
                , false, fromType, "", isOnline);
    }

    public static void showUserDataCardDialog(final Activity activity
            , final FragmentManager fragmentManager
            , final long uid, final String nickName
            , final int fromType, final String tipsFromTag
            , boolean isOnline) {
        showUserDataCardDialog(activity, fragmentManager, uid, nickName
                , false, fromType, tipsFromTag, isOnline);
    }

    public static void showUserDataCardDialog(final Activity activity
            , final FragmentManager fragmentManager
            , final long uid, final String nickName
            , boolean isOnline) {
        showUserDataCardDialog(activity, fragmentManager, uid, nickName
                , false, 0, "", isOnline);
    }

    public static void showUserDataCardDialog(final Activity activity
            , final FragmentManager fragmentManager
            , final long uid, final String nickName, final String tipsFromTag
            , boolean isOnline) {
        showUserDataCardDialog(activity, fragmentManager, uid, nickName
                , false, 0, tipsFromTag, isOnline);
    }

    /**
     * 添加送礼引导视图
     */
    public static void addGiftSendGuideView(FragmentActivity activity, ViewGroup containerView, PropsItem propsItem
            , View.OnClickListener onClickListener) {
        // Any earlier guide view is removed first, so the container keeps one tagged view. The new
        // one is 115 by 150 dp, anchored bottom-end, and uses the caller's click listener.
        removeGiftSendGuideView(containerView);
        final NikoGiftSendGuideView giftSendGuideView = new NikoGiftSendGuideView(activity);
        giftSendGuideView.setData(propsItem);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtil.dp2px(115),
                CommonUtil.dp2px(150));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        giftSendGuideView.setTag("GiftSendGuideView");
        giftSendGuideView.setOnClickListener(onClickListener);
        containerView.addView(giftSendGuideView, layoutParams);
    }

    // Finds the view tagged GiftSendGuideView and removes it from this container; a null container
    // is ignored.
    public static void removeGiftSendGuideView(ViewGroup containerView) {
        if (containerView != null) {
            final View child = containerView.findViewWithTag("GiftSendGuideView");
            if (child != null) {
                containerView.removeView(child);
            }
        }
    }
}
