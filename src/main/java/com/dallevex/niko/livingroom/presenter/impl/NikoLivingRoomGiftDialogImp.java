/*
 * Presenter for the living-room gift dialog: it fetches the viewer's fan status for the current
 * anchor and shows it on the fan bar, and it sends paid gifts, backpack items and tool items.
 * subscribe() must run before the rest: it refetches the backpack on each login-state emission,
 * schedules a first fan-data fetch and registers on the event bus, so that gift-consume and follow
 * events trigger later refreshes. unsubscribe() undoes this. mFansStatus and isFirstSendFansGift
 * are written by the fan-data callback and read when a paid gift succeeds, so the first fan gift
 * from an ordinary user shows a one-time tip.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import android.os.Bundle;
import android.widget.Toast;

import com.duowan.Show.BaggageGoodsItem;
import com.duowan.Show.ConsumeBaggageGoodsRsp;
import com.duowan.Show.ConsumeToolGoodsRsp;
import com.duowan.Show.FansDataReq;
import com.duowan.Show.GoodsItemBase;
import com.duowan.Show.PropsItem;
import com.duowan.Show.ToolGoodsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomContentFragment;
import com.dallevex.niko.livingroom.bean.FollowResult;
import com.dallevex.niko.livingroom.event.GiftConsumeSuccessEvent;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.model.impl.NikoBackpackListModel;
import com.dallevex.niko.livingroom.serviceapi.api.NikoAnchorFansService;
import com.dallevex.niko.livingroom.utils.ConsumeVerifyUtil;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.widget.giftdialog.INikoLivingRoomGiftDialogView;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class NikoLivingRoomGiftDialogImp extends AbsBasePresenter<INikoLivingRoomGiftDialogView> {

    private final String TAG = "NikoLivingRoomGiftDialogImp";

    /**
     * Time in milliseconds of the last accepted paid-gift send; -1 until the first one, so the
     * first click always passes the 50 ms check.
     */
    private long mLastGiftConsumeTime = -1;

    private int mFansStatus;//贵族状态
    /**
     * Set to true only by refreshFansData when the status is neither 1 nor 2, and cleared by the
     * first successful fan gift.
     */
    private boolean isFirstSendFansGift;//是不是第一次送贵族礼物

    public int getFansStatus() {
        return mFansStatus;
    }

    public boolean isFirstSendFansGift() {
        return isFirstSendFansGift;
    }

    public void resetFirstSendFansGift() {
        this.isFirstSendFansGift = false;
    }

    @Override
    public void subscribe() {
        // Every emission of the login state, whether log-in or log-out, refetches the backpack on
        // an io thread; errors are only logged.
        addDisposable(UserMgr.getInstance()
                .getLoginStateSubject()
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        NikoBackpackListModel.getInstance().fetchBackpack();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                }));

        // The first fan-data request is delayed by 300 ms.
        refreshFansData(300);

        EventBusManager.register(this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // super.unsubscribe() disposes the login, fan-data and consume subscriptions that were
        // added through addDisposable.
        EventBusManager.unregister(this);
    }

    @Subscribe
    public void onGiftConsumeSuccessEvent(GiftConsumeSuccessEvent event) {
        // A gift or follow can change grade and friendship, so the fan bar is fetched again after
        // a 1000 ms delay.
        refreshFansData(1000);
    }

    @Subscribe
    public void onFollowEvent(NikoLivingRoomFollowEvent event) {
        refreshFansData(1000);
    }

    /**
     * The user udb id and the anchor id are read when the method is called. The request is delayed
     * by `delay` ms, and failures are retried through RxUtil.retryWithDelay. Each call adds its
     * own disposable, so overlapping calls can each update the view.
     */
    public void refreshFansData(long delay) {
        addDisposable(RetrofitManager.getInstance().get(NikoAnchorFansService.class)
                .getFansData(new FansDataReq(UserMgr.getInstance().getUserUdbId(), LivingRoomManager.getInstance().getAnchorId()))
                .delaySubscription(delay, TimeUnit.MILLISECONDS, Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .retryWhen(RxUtil.retryWithDelay())
                .subscribe(rsp -> {
                            KLog.info(TAG, rsp.toString());
                            // The status is stored before the switch, so getFansStatus reflects
                            // the latest response even in the default branch.
                            mFansStatus = rsp.iStatus;
                            switch (rsp.iStatus) {
                                case 1://加入贵族
                                    // The last argument passed to setFansBarNoDetail separates the
                                    // three bar states: 2 for the top grade, 1 for expired and 0
                                    // for an ordinary user.
                                    if (rsp.iNextFriendship != 0) {
                                        getView().setFansBarDetail(rsp.iGrade, rsp.iNextGrade, null, rsp.sNickName, rsp.iFriendship, rsp.iNextFriendship);
                                    } else {//到顶啦，不显示经验进度
                                        getView().setFansBarNoDetail(null, rsp.sNickName, rsp.iGrade, 2);

                                    }
                                    break;
                                case 2://贵族过期
                                    getView().setFansBarNoDetail(null, rsp.sNickName, rsp.iGrade, 1);
                                    break;
                                default://普通用户
                                    // Any status other than 1 or 2 lands here, for example 0 or 3,
                                    // and re-arms the first-gift tip.
                                    isFirstSendFansGift = true;
                                    getView().setFansBarNoDetail(null, rsp.sNickName, rsp.iGrade, 0);
                                    break;
                            }
                        },
                        e -> KLog.error("NikoLivingRoomGiftDialogImp", e)));
    }

    /**
     * When the user is logged out, it opens login with request code 52 and from=live_gift, and it
     * drops fast repeat clicks. When logged in, a click within 50 ms of the last accepted send is
     * dropped. For example, with the last send at 1000, a click at 1040 gives 40, which is not
     * above 50, so it is ignored; a click at 1051 passes.
     */
    public void sendGiftClick(long anchorId, long anchorUId, PropsItem giftItem, int giftCount) {
        if (!UserMgr.getInstance().isLogged()) {
            if (RxClickUtils.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("from", "live_gift");
            LoginActivity.launch(getView().getActivity(), 52, bundle);
        } else {
            long curClickTime = System.currentTimeMillis();
            if (curClickTime - mLastGiftConsumeTime > 50) {
                LivingRoomUtil.giftConsume(anchorId, anchorUId, getView().getActivity(), giftItem, giftCount, 1, false, new NikoBaseLivingRoomContentFragment.GiftGiveResultListener() {
                    @Override
                    public void onGiveSuccess(PropsItem giftItem, int giftCount) {
                        if (isFirstSendFansGift() && GiftDataMgr.getInstance().isFansGift(giftItem)) {//首次送贵族给提示
                            // The flag is cleared before the toasts, so the tip appears only once
                            // per refresh that re-arms it.
                            resetFirstSendFansGift();
                            if (!LivingRoomManager.getInstance().isFollow()) {//没有关注主播
                                ToastUtil.showShort(R.string.niko_fans_gift_send_tip_unfollow);
                                // The tracker event is sent only from the success consumer of the
                                // follow request.
                                LivingRoomUtil.followAnchor(LivingRoomManager.getInstance().getAnchorId(), UserMgr.getInstance().getUserUdbId(), new Consumer<FollowResult>() {
                                    @Override
                                    public void accept(FollowResult followResult) throws Exception {
                                        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_FOLLOW, "from", "fans");
                                    }
                                });
                            } else {//已经关注主播
                                ToastUtil.showShort(R.string.niko_fans_gift_send_tip_follow);
                            }
                        }

                        // 设置播放状态
                        if (giftItem.vEffectInfo.get(0).iEffectType != 1001 && giftItem.vEffectInfo.get(0).iEffectType != 1003) {
                            // Only element 0 of vEffectInfo is checked, so the list must have at
                            // least one entry. For any type other than 1001 or 1003, the gift view
                            // state is set to 1.
                            NikoGiftViewMgr.getInstance().getGiftViewState().setPropertiesValue(1);
                        }

                        getView().addComboView(giftItem, anchorId, anchorUId);
                        getView().dismiss();
                    }

                    @Override
                    public void onGiftInvalid() {

                    }
                });
                // The timestamp is taken at the click and recorded once the send is issued, not
                // when it succeeds, so the 50 ms window runs from the request.
                mLastGiftConsumeTime = curClickTime;
            }
        }
    }

    /**
     * It uses the baggage item currently selected in NikoGiftViewMgr and returns without sending
     * if there is none or if the model returns no observable. The response code picks the outcome:
     * 0 is success, 6 expires the item and refreshes, 8 warns about too few items, 14 is ignored,
     * and any other code shows a network error.
     */
    public void sendBaggageClick(long anchorId, long anchorUId, int giftCount) {
        BaggageGoodsItem item = NikoGiftViewMgr.getInstance().getGiftSelectedBaggage().getPropertiesValue();
        if (item == null) {
            return;
        }
        Observable<ConsumeBaggageGoodsRsp> consumeBaggageObservable = NikoBackpackListModel.getInstance()
                .consumeBaggageGoods(anchorId, anchorUId, item.tBase.lId, giftCount);
        if (null == consumeBaggageObservable) {
            return;
        }
        addDisposable(consumeBaggageObservable
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ConsumeBaggageGoodsRsp>() {
                    @Override
                    public void accept(ConsumeBaggageGoodsRsp rsp) throws Exception {
                        if (rsp.iRspCode == 0) {// 成功
                            // Items of type 6 close the dialog without updating the remaining
                            // count.
                            if (item.tBase.iType == 6) {//表情直接关闭
                                getView().dismiss();
                            } else {
                                if (rsp.iRemainCount <= 0) {// 赠送完毕
                                    refreshBaggage();
                                } else {// 更新剩余数目
                                    // The selected item is changed in place and pushed to the
                                    // sending subject, so observers see the new count without a
                                    // refetch.
                                    item.tBase.iCount = rsp.iRemainCount;
                                    NikoGiftViewMgr.getInstance().getGiftSendingBaggage().onNext(item);
                                }
                            }
                        } else if (rsp.iRspCode == 6) { // 无此背包道具
                            ToastUtil.show(R.string.niko_gift_dialog_tool_expired_tips, Toast.LENGTH_SHORT);
                            refreshBaggage();
                        } else if (rsp.iRspCode == 8) {
                            ToastUtil.show(R.string.niko_gift_dialog_baggage_insufficient_items_tips, Toast.LENGTH_SHORT);
                        } else if (rsp.iRspCode == 14) {//用户非法
                        } else {
                            ToastUtil.show(R.string.network_error, Toast.LENGTH_SHORT);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network-error toast is shown unless the error is a TafException whose
                        // code ConsumeVerifyUtil.checkWupCode accepts; the error is logged in
                        // every case.
                        if (!(throwable instanceof TafException) || !ConsumeVerifyUtil.checkWupCode(((TafException) throwable).code)) {
                            ToastUtil.show(R.string.network_error, Toast.LENGTH_SHORT);
                        }
                        KLog.error(throwable.getMessage());
                    }
                }));
    }

    /**
     * The selection is replaced with a placeholder item whose lId is -1, so the used-up or missing
     * item no longer stays selected, and then the backpack is refetched.
     */
    private void refreshBaggage() {
        BaggageGoodsItem item = new BaggageGoodsItem();
        item.tBase = new GoodsItemBase();
        item.tBase.lId = -1;
        NikoGiftViewMgr.getInstance().getGiftSelectedBaggage().setPropertiesValue(item);
        NikoBackpackListModel.getInstance().fetchBackpack();
    }

    /**
     * It toggles the selected tool: the second argument is true unless bUsing is 1. It returns
     * without a request when no tool is selected.
     */
    public void useToolClick() {
        ToolGoodsItem item = NikoGiftViewMgr.getInstance().getGiftSelectedTools().getPropertiesValue();
        if (item == null) {
            return;
        }
        addDisposable(NikoBackpackListModel.getInstance()
                .consumeToolGoods(item.tBase.lId, item.bUsing != 1)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<ConsumeToolGoodsRsp>() {
                    @Override
                    public void accept(ConsumeToolGoodsRsp rsp) throws Exception {
                        if (rsp.iRspCode == 0) {// 成功
                            // On success, the backpack is refetched so the tool's new using state
                            // and count are shown, and the use is tracked with the tool's id and
                            // type.
                            NikoBackpackListModel.getInstance().fetchBackpack();
                            NikoTrackerManager.getInstance().onEvent(EventEnum.TOOL_USE,
                                    "tools_id", String.valueOf(item.tBase.lId),
                                    "tools_type", String.valueOf(item.tBase.iType),
                                    "from", "liveroom");
                        } else if (rsp.iRspCode == 2) { // 道具过期
                            ToastUtil.show(R.string.niko_gift_dialog_tool_expired_tips, Toast.LENGTH_SHORT);
                            NikoBackpackListModel.getInstance().fetchBackpack();
                        } else if (rsp.iRspCode == 3) { // 无此背包道具
                            // Code 3 shows the same expired toast as code 2 but does not refetch
                            // the backpack.
                            ToastUtil.show(R.string.niko_gift_dialog_tool_expired_tips, Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(R.string.network_error, Toast.LENGTH_SHORT);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show(R.string.network_error, Toast.LENGTH_SHORT);
                        KLog.error(throwable.getMessage());
                    }
                }));
    }
}
