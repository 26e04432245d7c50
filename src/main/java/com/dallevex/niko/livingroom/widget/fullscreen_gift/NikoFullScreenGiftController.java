/*
 * Queues full-screen gift effect events from the event bus and shows them one at a time in a
 * NikoFullScreenGiftView, with events delivered on the main thread. init registers for events;
 * destroy unregisters and sets a flag that turns later events and poll calls into no-ops. An event
 * is shown at once when the view is hidden and the queue is empty. Otherwise it is queued, with
 * the current user's own gifts ahead of other gifts, and poll shows the head whenever the view is
 * hidden and able to show.
 */
package com.dallevex.niko.livingroom.widget.fullscreen_gift;

import android.view.View;

import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;

import huya.com.libcommon.udb.UserMgr;

import java.util.LinkedList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class NikoFullScreenGiftController {
    private final String TAG = "NikoFullScreenGiftController";

    private NikoFullScreenGiftView mVFullScreenGift;
    private volatile boolean isDestroy = false;

    public NikoFullScreenGiftController(NikoFullScreenGiftView vFullScreenGift) {
        mVFullScreenGift = vFullScreenGift;

    }

    /**
     * The head is shown next. The current user's gifts form a block at the front in arrival order,
     * and other gifts follow in arrival order.
     */
    private final LinkedList<PublicGiftEffectEvent> mGiftList = new LinkedList<>();

    /**
     * Clears the destroy flag, so a controller can be registered again after destroy.
     */
    void init(){
        isDestroy = false;
        EventBusManager.register(this);
    }

    void destroy(){
        isDestroy = true;
        EventBusManager.unregister(this);
    }

    /**
     * Drops pending events only; a gift already being shown is left alone.
     */
    void clearQueue(){
        mGiftList.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublicGiftEffectEvent event) {
        KLog.info("gift = " + event.toString());
        if (mVFullScreenGift == null || isDestroy) {
            KLog.warn(TAG, "dismiss , (mVFullScreenGift == null):" + (mVFullScreenGift == null) + " , isDestroy:" + isDestroy);
            return;
        }

        // Treasure box gifts are dropped here and never reach the queue.
        if(GiftDataMgr.getInstance().isTreasureBoxGift(event.propsItem)){
            KLog.warn(TAG, "dismiss , isTreasureBoxGift");
            return;
        }
        KLog.info(TAG, "mIsCanShow:" + mVFullScreenGift.isCanShow());

        add(event);
    }

    private void add(PublicGiftEffectEvent event){
        // When the view cannot show, the event is discarded rather than queued.
        if (mVFullScreenGift != null && !mVFullScreenGift.isCanShow()) {
            KLog.warn(TAG, "dismiss , mVFullScreenGift != null && !mVFullScreenGift.isCanShow()");
            return;
        }

        // Shows directly only when nothing is waiting, so a new event never overtakes queued ones.
        if (mVFullScreenGift != null && mVFullScreenGift.getVisibility() != View.VISIBLE && mGiftList.size() == 0) {
            mVFullScreenGift.show(event);
        } else {
            long userId = UserMgr.getInstance().getUserUdbId();
            if (event.senderUid == userId) {
                // For a queue [own A, own B, other C], a new own gift D counts index 2 and gives
                // [A, B, D, C]. This keeps the user's gifts in arrival order.
                if (mGiftList.size() != 0 && mGiftList.get(0).senderUid == userId) {
                    // insert after the user's own gifts already at the head of the queue
                    int index = 0;
                    for (PublicGiftEffectEvent giftRocketHyNotice1 : mGiftList) {
                        if (giftRocketHyNotice1.senderUid == userId) {
                            index++;
                        } else
                            break;
                    }
                    mGiftList.add(index, event);
                } else {
                    // 如果是自己，投放到队列顶端
                    mGiftList.add(0, event);
                }
            } else {
                // 否则，加入到队列尾端
                mGiftList.add(event);
            }
            // Lets the queue head show at once if the view is hidden; if the view is visible, poll
            // returns and the event waits.
            poll();
        }
    }

    public void poll() {
        // If any of these conditions holds, the queue is left untouched and only the reason is
        // logged, so the head stays for a later poll.
        if (isDestroy || mVFullScreenGift == null ||
                mVFullScreenGift.getVisibility() == View.VISIBLE ||
                !mVFullScreenGift.isCanShow() ||
                FP.empty(mGiftList)) {
            StringBuilder stringBuilder = new StringBuilder("dismiss ,");
            stringBuilder.append("isDestroy:").append(isDestroy).append("\n");
            stringBuilder.append("(mVFullScreenGift == null):").append(mVFullScreenGift == null).append("\n");
            if(mVFullScreenGift != null){
                stringBuilder.append("(mVFullScreenGift.getVisibility() == View.VISIBLE):").append(mVFullScreenGift.getVisibility() == View.VISIBLE).append("\n");
                stringBuilder.append("(!mVFullScreenGift.isCanShow()):").append(!mVFullScreenGift.isCanShow()).append("\n");
            }
            stringBuilder.append("FP.empty(mGiftList):").append(FP.empty(mGiftList)).append("\n");
            KLog.warn(TAG, stringBuilder.toString());
            return;
        }

        // Removes the head; the empty case was already rejected above.
        PublicGiftEffectEvent gift = mGiftList.poll();
        if (gift != null) {
            mVFullScreenGift.show(gift);
        } else {
            KLog.warn(TAG, "dismiss , gift = null");
        }
    }
}
