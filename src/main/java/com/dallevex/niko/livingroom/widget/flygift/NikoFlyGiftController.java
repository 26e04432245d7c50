/*
 * Connects the fly-gift layout with the room model and the event bus. init loads the room's gift
 * images into the layout, falling back to built-in drawables, and then subscribes this object to
 * the bus; destroy unsubscribes it. A local send first starts an animation, and only if one
 * started does it notify the server; the first such send is also echoed into public chat. Notices
 * from other users replay their gift count as staggered animations and post at most one chat entry
 * per notice.
 */
package com.dallevex.niko.livingroom.widget.flygift;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import com.duowan.Show.SendHeartNotice;
import com.duowan.Show.SendHeartRes;
import com.duowan.Show.SenderInfo;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.bean.SendFlyGiftBean;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.FlyGiftFileUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送飞礼物，并接收其他用户的飞礼物通知
 */

public final class NikoFlyGiftController {
    private final String TAG = "NikoFlyGiftController";

    /**
     * Only the first successful send in this controller's lifetime posts a local chat entry.
     */
    private boolean isFirstClickFlyGift = true;
    private long mRoomId;

    private LivingRoomModelImpl mLivingRoomModel = new LivingRoomModelImpl();
    private NikoFlyGiftLayout mLayoutFlyGift;
    private Disposable mGetFlyGiftResListDisposable;
    private CompositeDisposable mCompositeDisposable;

    public NikoFlyGiftController(NikoFlyGiftLayout layoutFlyGift) {
        mLayoutFlyGift = layoutFlyGift;
        mCompositeDisposable = new CompositeDisposable();
    }

    @SuppressLint("RxSubscribeOnError")
    void init(long roomId) {
        // A repeated init cancels the previous load, so two results cannot both set the image pool
        // or both register on the bus.
        if (mGetFlyGiftResListDisposable != null && !mGetFlyGiftResListDisposable.isDisposed()) {
            mGetFlyGiftResListDisposable.dispose();
        }
        mRoomId = roomId;
        mGetFlyGiftResListDisposable = mLivingRoomModel.getFlyGiftResList(mRoomId)
                .onErrorReturn(e -> {
                    // A failed load becomes an empty list, which setupFlyGiftRes turns into the
                    // built-in images.
                    KLog.error(TAG, e);
                    return new ArrayList<>();
                })
                .doOnComplete(() -> {
                    // Bus registration happens on completion, after any emitted list has reached
                    // setupFlyGiftRes. It is skipped if the layout was destroyed in the meantime.
                    if (mLayoutFlyGift.hasDestory()) {
                        KLog.error(TAG, "init but mLayoutFlyGift.hasDestory() = true ");
                    } else {
                        EventBusManager.register(this);
                    }
                })
                .subscribe(list -> setupFlyGiftRes(list));
    }

    void destroy() {
        EventBusManager.unregister(this);
    }

    /**
     * 发送飞礼物
     */
    void sendFlyGift() {
        // addGift returns null when no animation could start (helper not ready, no images, or too
        // many in flight); in that case nothing is sent.
        Drawable d = mLayoutFlyGift.addGift();
        if (d != null) {
            mLivingRoomModel.sendFlyGift(mRoomId);
            if (isFirstClickFlyGift) {
                isFirstClickFlyGift = false;
                LivingRoomMessageEvent msg = new LivingRoomMessageEvent();
                // The same message type is used for gifts received from others in
                // sendFlyGiftToPublicChatList.
                msg.messageType = 14;
                msg.flyGiftBean = new SendFlyGiftBean();
                msg.flyGiftBean.senderInfo = new SenderInfo();
                // Guests get the localised guest name and uid 0.
                msg.flyGiftBean.senderInfo.sNickName = UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserInfo().nickName : ResourceUtils.getString(R.string.live_room_guest);
                msg.flyGiftBean.senderInfo.lUid = UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserUdbId() : 0;
                msg.flyGiftBean.senderInfo.iLevel = NikoUserLevelModel.getInstance().getLevel();
                if (UserMgr.getInstance().isLogged() && !FP.empty(UserMgr.getInstance().getUserInfo().privilegeList)) {
                    // The privilege list is copied into a new ArrayList before being attached to
                    // the message.
                    msg.flyGiftBean.senderInfo.vUserActivityPrivilegeList = new ArrayList<>(UserMgr.getInstance().getUserInfo().privilegeList);
                }
                msg.flyGiftBean.flyGiftDrawable = d;
                EventBusManager.post(msg);
            }
        }
    }

    private void setupFlyGiftRes(List<SendHeartRes> sendHeartRes) {
        // A null or empty list falls back to the four bundled drawables. Otherwise each response
        // entry is resolved to a local file path and later decoded from disk by the layout.
        if (FP.empty(sendHeartRes)) {
            mLayoutFlyGift.setGiftImagePool(new int[]{R.drawable.ic_fly_gift_1, R.drawable.ic_fly_gift_2,
                    R.drawable.ic_fly_gift_3, R.drawable.ic_fly_gift_4});
        } else {
            String[] flyGiftPath = new String[sendHeartRes.size()];
            for (int i = 0; i < flyGiftPath.length; i++) {
                flyGiftPath[i] = FlyGiftFileUtil.getFlyGiftFilePath(mLayoutFlyGift.getContext(), sendHeartRes.get(i));
            }
            mLayoutFlyGift.setGiftImagePool(flyGiftPath, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendFlyGiftReceive(SendHeartNotice sendHeartNotice) {
        // Notices for the current user are ignored, since local sends were already animated
        // through sendFlyGift.
        if (sendHeartNotice.tUserInfo.lUid != UserMgr.getInstance().getUserUdbId()) {
            KLog.info(TAG, "notice =%s", sendHeartNotice);
            int count = sendHeartNotice.iHeartNum;
            // Zero or negative counts still play a single gift.
            if (count <= 1) {
                Drawable drawable = mLayoutFlyGift.addGift();
                sendFlyGiftToPublicChatList(drawable, sendHeartNotice);
            } else {
                // intervalRange emits 0..count-1, starting at once and then every 300 ms; count 3
                // gives gifts at 0, 300 and 600 ms. Ticks are produced on io and handled on the
                // main thread because addGift creates and attaches views.
                mCompositeDisposable.add(Observable.intervalRange(0, count, 0, 300L, TimeUnit.MILLISECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                sendGift -> {
                                    Drawable drawable = mLayoutFlyGift.addGift();
                                    // Only the first tick posts to chat, so one notice yields at
                                    // most one chat entry however many gifts it carries.
                                    if (sendGift == 0) {
                                        sendFlyGiftToPublicChatList(drawable, sendHeartNotice);
                                    }
                                }, throwable -> KLog.error(TAG, throwable)
                        ));
            }
        }
    }

    private void sendFlyGiftToPublicChatList(Drawable drawable, SendHeartNotice sendHeartNotice) {
        // A null drawable means no animation started, so no chat entry is posted either;
        // bShowOnMessage lets the notice itself suppress the entry.
        if (drawable != null && sendHeartNotice.bShowOnMessage) {
            // Negative uids are shown with the guest name; this rewrites the nickname in the
            // notice's own user info.
            if (sendHeartNotice.tUserInfo.lUid < 0) {
                sendHeartNotice.tUserInfo.sNickName = ResourceUtils.getString(R.string.live_room_guest);
            }
            LivingRoomMessageEvent msg = new LivingRoomMessageEvent();
            msg.messageType = 14;
            msg.flyGiftBean = new SendFlyGiftBean(sendHeartNotice.tUserInfo, drawable);
            EventBusManager.post(msg);
        }
    }
}
