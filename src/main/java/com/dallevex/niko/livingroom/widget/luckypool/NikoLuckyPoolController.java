/*
 * Drives the lucky pool countdown view from event-bus notices. init stores the room id and
 * registers, and destroy unregisters and stops any running countdown, so the two calls are paired.
 * A pool-open notice starts a 60-second countdown that feeds the view and marks extra activity 1
 * as active in LivingRoomEntranceMgr. An award notice for this room shows the win overlay.
 */
package com.dallevex.niko.livingroom.widget.luckypool;

import com.duowan.Show.LuckGiftAwardNotice;
import com.duowan.Show.LuckGiftOpenNotice;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.livingroom.event.NikoLuckGiftPoolOpenEvent;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

final class NikoLuckyPoolController {

    private final String TAG = "NikoLuckyPoolController";
    private NikoLuckyPoolView mVLuckyPool;
    /**
     * Room id compared against award notices; it stays zero until init runs.
     */
    private long mRoomId;

    public NikoLuckyPoolController(NikoLuckyPoolView view) {
        mVLuckyPool = view;
    }

    void init(long id) {
        mRoomId = id;
        EventBusManager.register(this);
    }

    void destroy() {
        EventBusManager.unregister(this);
        if (mLuckPoolOpenCountdownDisposable != null && !mLuckPoolOpenCountdownDisposable.isDisposed()) {
            mLuckPoolOpenCountdownDisposable.dispose();
        }
    }


    private Disposable mLuckPoolOpenCountdownDisposable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckPoolOpenEvent(LuckGiftOpenNotice event) {
        // A new open notice replaces any running countdown. Disposing it fires doOnDispose, which
        // clears the activity flag until the next tick sets it again.
        if (mLuckPoolOpenCountdownDisposable != null && !mLuckPoolOpenCountdownDisposable.isDisposed()) {
            mLuckPoolOpenCountdownDisposable.dispose();
        }

        // intervalRange emits 0 through 59, the first at once and then one per second, and the map
        // turns these into 59 down to 0, so the view shows 00:59 first and 00:00 last. Completion
        // after the final tick clears the flag and posts NikoLuckGiftPoolOpenEvent.
        mLuckPoolOpenCountdownDisposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .map(aLong -> 59 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(1, false);
                    EventBusManager.post(new NikoLuckGiftPoolOpenEvent());
                })
                .doOnDispose(() -> LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(1, false))
                .doOnSubscribe(disposable -> mVLuckyPool.setPoolDiamond(event.lTotalPoolSize))
                .subscribe(aLong -> {
                    LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(1, true);
                    mVLuckyPool.setCountdown(aLong.intValue());
                }, e -> e.printStackTrace());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckGiftAwardEvent(LuckGiftAwardNotice event) {
        // Award notices for other rooms are ignored, while open notices are not filtered by room.
        if (event.lRoomId == mRoomId) {
            KLog.info(TAG, event.toString());

            String userIconUrl = event.sUserHeadIcon;
            String anchorIconUrl = event.sAnchorHeadIcon;
            mVLuckyPool.showLuckyPoolWin(userIconUrl, anchorIconUrl, event.lAwardAmount);

            if (event.lUserId == UserMgr.getInstance().getUserUdbId()) {
                // When the winner is the signed-in user, half the award is posted as message type
                // 19. Integer division rounds down, so an award of 1001 gives 500.
                long payDiamond = event.lAwardAmount / 2;
                LivingRoomMessageEvent luckPoolEvent = new LivingRoomMessageEvent();
                luckPoolEvent.messageType = 19;
                luckPoolEvent.luckPayBack = payDiamond;
                EventBusManager.post(luckPoolEvent);
            }
        }
    }

}
