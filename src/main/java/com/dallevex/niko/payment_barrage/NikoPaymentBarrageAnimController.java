/*
 * Displays paid barrages from the live room in a fixed pool of NikoPaymentBarrageView children
 * added to a container. LivingRoomMessageEvents arrive through EventBus on the main thread, are
 * filtered to complete messages for the current room, and are queued first-in first-out in two
 * lists, one for the logged-in user's own messages and one for everyone else's. run() hands the
 * next message to an idle view whenever fewer than mMaxCount are showing, taking own messages
 * first. Each view's enter-animation end frees its slot and calls run() again, so the queues drain
 * one message per finished animation. pause() discards queued messages and blocks new ones;
 * release() unregisters, clears and detaches everything.
 */
package com.dallevex.niko.payment_barrage;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoNormalAnimatorListenerAdapter;

import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoPaymentBarrageAnimController {
    private static final String TAG = NikoPaymentBarrageAnimController.class.getName();

    /**
     * Counts the pool views currently showing a barrage. show() increments it and the
     * enter-animation-end listener decrements it.
     */
    private final AtomicInteger mCurrentShowChild = new AtomicInteger(0);
    private volatile boolean isRelease = false;
    /**
     * This becomes true only when the Runnable posted in the constructor runs, so nothing is
     * displayed before the container has processed that message.
     */
    private volatile boolean isCanAnim = false;
    private volatile boolean isPause = false;
    /**
     * Size of the view pool, set once at construction.
     */
    private int mMaxCount;

    private final List<LivingRoomMessageEvent> mPaymentBarrageList;
    private final List<LivingRoomMessageEvent> mPaymentBarrageListSelf;
    private ViewGroup viewGroup;

    public NikoPaymentBarrageAnimController(ViewGroup viewGroup, int maxCount) {
        this.viewGroup = viewGroup;
        mPaymentBarrageList = new ArrayList<>();
        mPaymentBarrageListSelf = new ArrayList<>();
        // The Runnable is posted rather than run inline, so it runs after the pool views below are
        // added. It also drains any messages queued in the meantime.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                isCanAnim = true;
                NikoPaymentBarrageAnimController.this.run();
            }
        });
        // The pool is built before EventBus registration, so no event can reach run() before the
        // views exist.
        setBarrageMaxCount(maxCount);
        EventBusManager.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageReceive(LivingRoomMessageEvent event) {
        if (event.messageNotice == null) {
            return;
        }

        // Drops messages with no sender, a zero uid, an empty nick name or empty content.
        if (event.messageNotice.tUserInfo == null || event.messageNotice.tUserInfo.lUid == 0
                || TextUtils.isEmpty(event.messageNotice.tUserInfo.sNickName) || TextUtils.isEmpty(event.messageNotice.sContent)) {
            return;
        }
        // Messages for any room other than the one LivingRoomManager reports are ignored.
        if (event.messageNotice.lRoomId != LivingRoomManager.getInstance().getRoomId()) {
            return;
        }

        add(event);
    }

    /**
     * Unregistering first stops new events arriving. isRelease then makes any later animation-end
     * callback or posted run() return early.
     */
    public void release() {
        EventBusManager.unregister(this);
        try {
            // The cast assumes the first mMaxCount children are pool views. Any exception is
            // printed and teardown continues.
            for (int i = 0; i < mMaxCount; i++) {
                NikoPaymentBarrageView barrageView = (NikoPaymentBarrageView) viewGroup.getChildAt(i);
                barrageView.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isRelease = true;
        mPaymentBarrageList.clear();
        mPaymentBarrageListSelf.clear();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        // With viewGroup null, later run() calls return before touching any view.
        viewGroup = null;
        mCurrentShowChild.getAndSet(0);
    }

    /**
     * Creates mMaxCount hidden pool views; zero or a negative count creates none.
     */
    private void setBarrageMaxCount(int maxCount) {
        mMaxCount = maxCount;
        if (mMaxCount > 0) {

            for (int i = 0; i < mMaxCount; i++) {
                final NikoPaymentBarrageView barrageView = new NikoPaymentBarrageView(viewGroup.getContext());
                barrageView.setAnimatorListener(new NikoNormalAnimatorListenerAdapter() {
                    @Override
                    public void onEnterAnimEnd(Animator animation) {
                        // The listener can still fire after release, when the views and the
                        // container are gone.
                        if (isRelease) {
                            return;
                        }
                        // Hiding the view and decrementing before calling run() frees this slot,
                        // so run() can immediately reuse it for the next queued message.
                        barrageView.setAlpha(0.0f);
                        decrementShowingViewChild();
                        NikoPaymentBarrageAnimController.this.run();
                    }
                });
                barrageView.setAlpha(0.0f);
                viewGroup.addView(barrageView);
                // Turning clipping off up the hierarchy lets the barrage draw outside the bounds
                // of its parents.
                disableClipOnParents(barrageView);
            }
        }
    }

    /**
     * Recurses upward while the parent is a View, stopping at the root, whose parent is not a
     * View.
     */
    private void disableClipOnParents(View v) {
        if (v == null)
            return;

        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
        }

        Object parent = v.getParent();
        if (parent instanceof View) {
            disableClipOnParents((View) parent);
        }
    }


    public synchronized void resume() {
        isPause = false;
    }

    /**
     * Queued messages are discarded, not kept for resume. Views already animating are left to
     * finish.
     */
    public synchronized void pause() {
        isPause = true;
        mPaymentBarrageList.clear();
        mPaymentBarrageListSelf.clear();
    }

    /**
     * A paused or released controller drops the message. Only show modes 1 and 2 are queued; for
     * example, a mode 1 message whose sender uid equals the logged-in user's id goes to the own
     * queue, and any other mode is ignored.
     */
    public synchronized void add(LivingRoomMessageEvent barrage) {
        if (isPause) {
            KLog.info(TAG, "pause to receiver barrage!");
            return;
        }
        if (isRelease) {
            return;
        }

        if (barrage.messageNotice.iShowMode == 1 || barrage.messageNotice.iShowMode == 2) {
            if (barrage.messageNotice.tUserInfo.lUid == UserMgr.getInstance().getUserUdbId()) {
                mPaymentBarrageListSelf.add(barrage);
            } else {
                mPaymentBarrageList.add(barrage);
            }
            run();
        }
    }

    /**
     * This is synchronized with add, pause and resume, so the queues and flags change under one
     * lock.
     */
    private synchronized void run() {
        if (isRelease) {
            return;
        }

        // Until isCanAnim is set, run() keeps re-posting itself to the container's message queue
        // instead of showing anything.
        if (!isCanAnim) {
            if (viewGroup != null) {
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        NikoPaymentBarrageAnimController.this.run();
                    }
                });

            }

            return;
        }

        if (viewGroup == null) {
            return;
        }

        try {
            // Nothing is picked while every pool view is busy. With mMaxCount 2 and two showing,
            // messages wait in their queues until an enter animation ends.
            if (mMaxCount <= 0 || mCurrentShowChild.get() != mMaxCount) {
                // own barrages take precedence over others
                if (mPaymentBarrageListSelf.size() > 0) {
                    LivingRoomMessageEvent message = mPaymentBarrageListSelf.get(0);
                    mPaymentBarrageListSelf.remove(0);
                    show(message);
                } else {
                    if (mPaymentBarrageList.size() > 0) {
                        LivingRoomMessageEvent message = mPaymentBarrageList.get(0);
                        mPaymentBarrageList.remove(0);
                        show(message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Scans from the highest child index downward and uses the first idle view. If none is idle,
     * nothing is shown and the counter stays unchanged.
     */
    private void show(LivingRoomMessageEvent barrage) {
        for (int i = mMaxCount - 1; i >= 0; i--) {
            NikoPaymentBarrageView child = (NikoPaymentBarrageView) viewGroup.getChildAt(i);
            if (child.isIdle()) {
                show(child, barrage);
                break;
            }
        }
    }

    /**
     * The view is made opaque, given the event and counted as showing. The matching decrement
     * happens in the enter-animation-end listener.
     */
    private void show(NikoPaymentBarrageView view, LivingRoomMessageEvent barrage) {
        view.setAlpha(1.0f);
        view.setBarrageEvent(barrage);
        incrementShowingViewChild();
    }

    private void incrementShowingViewChild() {
        mCurrentShowChild.getAndIncrement();
    }

    private void decrementShowingViewChild() {
        mCurrentShowChild.getAndDecrement();
    }
}
