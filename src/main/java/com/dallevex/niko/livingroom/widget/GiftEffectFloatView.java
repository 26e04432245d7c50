/*
 * Queues public gift-effect events and plays them one at a time in a screen-wide, non-touchable
 * popup over the activity's decor view. Events arrive through an EventBus subscription that init()
 * registers and destroy() removes. add() either shows a gift at once or queues it, and poll()
 * takes the head of the queue whenever nothing is showing. The effect view's end and error
 * callbacks dismiss the popup and poll again, so playback advances gift by gift. Flags for
 * permission to show, a treasure-box overlay and release all gate poll().
 */
package com.dallevex.niko.livingroom.widget;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.common.widget.PathLottieView;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;

import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 送出的礼物，用浮动view显示
 */
public class GiftEffectFloatView {
    private static final String TAG = GiftEffectFloatView.class.getName();

    private Activity mContext;
    private PopupWindow mFloatView;
    private GiftEffectLottieView mGiftEffectLottieView;
    /**
     * Pending gifts, head played first; the current user's gifts are kept as a block at the front.
     */
    private final List<PublicGiftEffectEvent> mGiftList = new ArrayList<>();
    private boolean mIsCanShow = true;
    private boolean isTreasureBoxShow = false;//宝箱礼物显示中
    /**
     * Set by destroy() and cleared by init(); while true, poll() plays nothing from the queue.
     */
    private volatile boolean isRelease = false;

    public GiftEffectFloatView(Activity context) {
        mContext = context;
        mGiftEffectLottieView = new GiftEffectLottieView(context);

        // Width is the screen width and height matches the parent; the popup is not focusable, and
        // setTouchable(false) lets touches reach the views beneath.
        mFloatView = new PopupWindow(mGiftEffectLottieView, CommonUtil.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT, false);
        mFloatView.setTouchable(false);
        // Both an ending and a failing effect dismiss the popup and chain to the next queued gift.
        mGiftEffectLottieView.setAnimationListener(new PathLottieView.OnAnimationListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError() {
                dismiss();
                poll();
            }

            @Override
            public void onEnd() {
                dismiss();
                poll();
            }
        });
    }

    /**
     * Drops the current effect and every pending gift without playing them.
     */
    public void clearQueue() {
        dismiss();
        mGiftList.clear();
    }

    public void init() {
        isRelease = false;
        EventBusManager.register(this);
    }

    public void destroy() {
        isRelease = true;
        EventBusManager.unregister(this);
        dismiss();
    }

    public void onConfigurationChanged(boolean isLandscape) {
        mGiftEffectLottieView.onConfigurationChanged(isLandscape);
        dismiss();
    }

    public void setIsCanShow(boolean isCanShow) {
        mIsCanShow = isCanShow;
        if (!mIsCanShow) dismiss();
    }

    /**
     * Acts only when the state changes. Showing the box hides the current effect without
     * requeueing it; closing the box resumes the queue.
     */
    public void setLivingRoomTreasureBoxShow(boolean isShow){
        if(isTreasureBoxShow != isShow){
            isTreasureBoxShow = isShow;
            if(isTreasureBoxShow){
                dismiss();
            }else {
                poll();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublicGiftEffectEvent giftEffectEvent) {
        KLog.info(TAG, "mIsCanShow:" + mIsCanShow + " , gift = " + giftEffectEvent.toString());
        // Treasure-box gifts never enter this queue, and other gifts are dropped while showing is
        // disabled.
        if (GiftDataMgr.getInstance().isTreasureBoxGift(giftEffectEvent.propsItem)) {
            return;
        }
        if (mIsCanShow) {
            add(giftEffectEvent);
        }
    }

    /**
     * Once the activity is finishing or destroyed nothing is shown and the event is discarded.
     */
    private void show(PublicGiftEffectEvent event) {
        dismiss();
        if (!isActivityDestroyed()) {
            mGiftEffectLottieView.showPublicEffect(event);
            mFloatView.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    private void dismiss() {
        if (!isActivityDestroyed()) {
            mFloatView.dismiss();
        }
    }

    /**
     * isDestroyed() exists only from API 17, so older devices fall back to the finishing check.
     */
    private boolean isActivityDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return mContext.isFinishing() || mContext.isDestroyed();
        } else {
            return mContext.isFinishing();
        }
    }

    private synchronized void add(PublicGiftEffectEvent event) {
        // With nothing on screen and no treasure box shown the gift plays at once and skips the queue.
        if (!mFloatView.isShowing() && !isTreasureBoxShow) {
            show(event);
        } else {
            // The current user's gifts go ahead of everyone else's. With queue [me1, me2, other1]
            // and a new gift me3, the loop stops at other1 with index 2, giving [me1, me2, me3,
            // other1]. If the head belongs to someone else, me3 goes to the very front.
            long udbId = UserMgr.getInstance().getUserUdbId();
            if (event.senderUid == udbId) {
                int index = 0;
                if (mGiftList.size() == 0 || mGiftList.get(0).senderUid != udbId) {
                    mGiftList.add(0, event);
                } else {
                    Iterator<PublicGiftEffectEvent> iterator = mGiftList.iterator();
                    while (iterator.hasNext()) {
                        PublicGiftEffectEvent gift = iterator.next();
                        if (gift.senderUid != udbId) {
                            break;
                        }
                        index++;
                    }
                    mGiftList.add(index, event);
                }
            } else {
                mGiftList.add(event);
            }
            // Runs after queueing so a gift starts if nothing blocks it; while a popup is showing
            // it returns at once.
            poll();
        }
    }

    /**
     * Checks in turn for release, disabled showing, treasure box, empty queue and a popup already
     * showing; the head leaves the queue and plays only when all of these pass. It shares the
     * instance lock with add().
     */
    private synchronized void poll() {
        if (isRelease) return;
        if (!mIsCanShow) return;
        if(isTreasureBoxShow) return;
        if (mGiftList.size() == 0) return;
        if (mFloatView.isShowing()) return;
        try {
            PublicGiftEffectEvent event = mGiftList.get(0);
            mGiftList.remove(0);
            show(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
