/*
 * Queues incoming gift effect events and plays them on a fixed pool of gift views held in one
 * ViewGroup, with at most mMaxCount playing at once. Events come from the event bus on the main
 * thread into add(). With combos on, add() tries in turn to extend a showing combo, fill an idle
 * view, merge into a queued entry, or append to mGiftList. run() pulls the queue head whenever a
 * view finishes its exit animation. mCurrentShowChild counts busy views, and isCanAnim stays false
 * until the first layout pass gives the ViewGroup's size. release() unregisters from the event bus
 * and clears the views.
 */
package com.dallevex.niko.livingroom.widget.small_normal_gift;

import android.animation.Animator;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.NikoPkCrossGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoNormalAnimatorListenerAdapter;

import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间PK礼物效果显示管理器
 *
 */
public class NikoSmallNormalGiftController {

    private static final String TAG = NikoSmallNormalGiftController.class.getCanonicalName();

    /**
     * Number of child views created; the loops scan from index mMaxCount-1 down to 0, and the last
     * index is the bottom slot.
     */
    private int mMaxCount;
    /**
     * Waiting gifts: index 0 is shown next, and the local user's own gifts are inserted there.
     */
    private final List<NikoPublicGiftEffectEvent> mGiftList;
    /**
     * Number of views currently playing; it is raised in show(view, ...) and lowered in each
     * exit-animation callback.
     */
    private final AtomicInteger mCurrentShowChild = new AtomicInteger(0);
    private ViewGroup viewGroup;
    private int mViewGroupWidth;
    private int mViewGroupHeight;
    private boolean isShowCombo;
    private boolean isAudioRoom;

    private volatile boolean isRelease = false;
    /**
     * False until the posted layout callback has measured the ViewGroup; until then run() reposts
     * itself and addByCombo mostly queues.
     */
    private volatile boolean isCanAnim = false;
    private volatile boolean isPause = false;


    public NikoSmallNormalGiftController(ViewGroup viewGroup, int maxCount, boolean isShowCombo, boolean isAudioRoom) {
        this.viewGroup = viewGroup;
        this.isShowCombo = isShowCombo;
        this.isAudioRoom = isAudioRoom;
        mGiftList = new ArrayList<>();
        // Runs after the view has been laid out; the final run() call drains any gifts queued
        // before that point.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                // 这时候才能获取宽度和高度做运动的和进场退场动画的的位置偏移量的准确计算.
                mViewGroupWidth = viewGroup.getMeasuredWidth();
                mViewGroupHeight = viewGroup.getMeasuredHeight();
                isCanAnim = true;
                NikoSmallNormalGiftController.this.run();
            }
        });
        // The child views are created synchronously, before the posted callback, so they already
        // exist when it fires.
        setGiftMaxCount(maxCount);
        EventBusManager.register(this);
        LogUtils.i("init!");
    }

    /**
     * Delivered on the main thread, so queue and view changes happen on the UI thread; add() is
     * also synchronized.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftReceive(NikoPkCrossGiftEffectEvent event) {
        add(event);
    }

    /**
     * Unregisters first so no new events arrive, then releases each child. The cast loop is
     * wrapped in a try so a bad child does not abort the rest. isRelease is then set, so pending
     * exit callbacks, add() and run() return early before the ViewGroup is dropped.
     */
    public void release() {
        LogUtils.i("release!");
        EventBusManager.unregister(this);
        try {
            for (int i = 0; i < mMaxCount; i++) {
                NikoSmallNormalGiftView nikoSmallNormalGiftView = (NikoSmallNormalGiftView) viewGroup.getChildAt(i);
                nikoSmallNormalGiftView.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRelease = true;
        mGiftList.clear();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        viewGroup = null;
        mCurrentShowChild.getAndSet(0);
    }

    private void setGiftMaxCount(int maxCount) {
        mMaxCount = maxCount;
        if (maxCount > 0) {
            for (int i = 0; i < maxCount; i++) {
                NikoSmallNormalGiftView giftView = new NikoSmallNormalGiftView(viewGroup.getContext());
                giftView.setAudioRoom(isAudioRoom);
                // When a view finishes exiting, it is hidden, the busy count drops by one, and the
                // next queued gift starts; this is how the queue drains.
                giftView.setAnimatorListener(new NikoNormalAnimatorListenerAdapter() {
                    @Override
                    public void onEnterAnimStart(Animator animation) {

                    }

                    @Override
                    public void onExitAnimEnd(Animator animation) {
                        if (isRelease) {
                            return;
                        }
                        giftView.setAlpha(0f);
                        decrementShowingViewChild();

                        run();
                    }
                });

                // Views start transparent and become visible only through show().
                giftView.setAlpha(0f);
                viewGroup.addView(giftView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Clipping is turned off on the view and all its ancestors, so animations can draw
                // outside their bounds.
                disableClipOnParents(giftView);
            }
        }
    }

    /**
     * Walks from v up through each View parent and turns off child clipping on every ViewGroup it
     * meets; it stops at the first parent that is not a View.
     */
    private void disableClipOnParents(View v) {
        if (v == null) {
            return;
        }
        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
        }
        ViewParent parent = v.getParent();
        if (parent instanceof View) {
            disableClipOnParents((View) parent);
        }
    }

    public synchronized void resume() {
        isPause = false;
    }

    /**
     * Pausing also discards every waiting gift, and add() drops new gifts while paused, so nothing
     * from that period plays after resume().
     */
    public synchronized void pause() {
        isPause = true;
        mGiftList.clear();
    }

    /**
     * Swaps the stored size without remeasuring, so width is the shorter side in portrait and the
     * longer side in landscape. Example: a stored size of 1920x1080 turned to portrait becomes
     * 1080x1920. Other orientation values leave the size unchanged.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        int width = mViewGroupWidth;
        int height = mViewGroupHeight;
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewGroupWidth = width > height ? height : width;
            mViewGroupHeight = width > height ? width : height;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mViewGroupWidth = width < height ? height : width;
            mViewGroupHeight = width < height ? width : height;
        }
    }

    public synchronized void add(NikoPkCrossGiftEffectEvent item) {
        if (isPause) {
            KLog.info(TAG, "pause to receiver gift!");
            return;
        }
        if (isRelease) {
            return;
        }
        LogUtils.i(item);
        // isShowCombo picks combo handling (append, merge, own-gift priority) over a plain
        // first-in-first-out queue.
        if (isShowCombo) {
            addByCombo(item.getEvent());
        } else {
            addByNoCombo(item.getEvent());
        }
    }

    /**
     * After layout, the attempts run in this order: use the bottom view if nothing is showing,
     * extend a showing view with the same gift, fill an idle view, merge into the queue, and
     * finally queue the gift. When a local user's gift is queued, it also cancels the view showing
     * the gift with the earliest send time.
     */
    private void  addByCombo(NikoPublicGiftEffectEvent item) {

        long mOwnUid = UserMgr.getInstance().getUserUdbId();
        if (!isCanAnim && !merge(item)) {//合并
            // Before layout, when merge() fails, the gift is queued, and the local user's own gift
            // goes to the front.
            if (item.senderUid == mOwnUid) {
                mGiftList.add(0, item);
            } else {
                mGiftList.add(item);
            }
        } else {
            if (mCurrentShowChild.get() == 0) {
                //第一次的第一个礼物动画，都走下面
                show((NikoSmallNormalGiftView)viewGroup.getChildAt(mMaxCount - 1), item, false);
            } else if (!append(item)) {//追加
                if (mCurrentShowChild.get() < mMaxCount && show(item, false)) {
                    //展示礼物
                } else if (!merge(item)) {//合并
                    KLog.info(TAG, "add:" + item.comboCount);

                    //自己送出的礼物置顶
                    if (item.senderUid == mOwnUid) {
                        // Cancels the earliest-sent showing gift and puts the local user's gift at
                        // the queue head, so run() picks it next when a view frees up.
                        forceCancelShowingView();
                        mGiftList.add(0, item);
                    } else {
                        mGiftList.add(item);
                    }
                    run();
                }
            }
        }
    }

    /**
     * Without combo handling, each gift joins the end of the queue and run() starts it once a view
     * is free.
     */
    private void addByNoCombo(NikoPublicGiftEffectEvent item) {
        mGiftList.add(item);
        run();
    }

    /**
     * Starts at most one queued gift per call. Before layout it reposts itself to the ViewGroup's
     * message queue and tries again later. After layout it stops if the queue is empty or every
     * view is busy; otherwise it removes the head and shows it with isShowNext true.
     */
    private synchronized void run() {
        if (isRelease) {
            return;
        }

        if (!isCanAnim) {
            if (viewGroup != null) {
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        NikoSmallNormalGiftController.this.run();
                    }
                });
            }
            return;
        }

        if (viewGroup == null || mGiftList.size() == 0) {
            return;
        }


        //中间礼物个数小于Max礼物个数
        try {
            // A busy count equal to mMaxCount means every view is playing, so the gift stays
            // queued until an exit callback calls run() again.
            if (mMaxCount > 0 && mCurrentShowChild.get() == mMaxCount) {
                return;
            }
            NikoPublicGiftEffectEvent item = mGiftList.get(0);
            mGiftList.remove(0);
            show(item, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches from the last child down to index 0 and uses the first idle view. It returns false
     * when no view is idle, so the caller falls back to merging or queuing.
     */
    private boolean show(NikoPublicGiftEffectEvent item, boolean isShowNext) {
        //从最下面的开始查找
        for (int i = mMaxCount - 1; i >= 0; i--) {

            NikoSmallNormalGiftView childAt = (NikoSmallNormalGiftView) viewGroup.getChildAt(i);
            if (childAt.isIdle()) {
                show(childAt, item, isShowNext);
                return true;
            }
        }

        return false;
    }


    /**
     * Both show paths pass through here, so each gift that is started raises the busy count by
     * one, matching the decrement in the exit callback.
     */
    private void show(NikoSmallNormalGiftView giftView, NikoPublicGiftEffectEvent item, boolean isShowNext) {
        // Passes the current size, which includes any swap made by onConfigurationChanged.
        giftView.setViewGroupSize(mViewGroupWidth, mViewGroupHeight);
        giftView.setAlpha(1);
        giftView.setNormalGift(item, isShowNext);
        incrementShowingViewChild();
    }


    /**
     * Looks for a busy view that is already showing the same gift. If that view accepts the new
     * combo, the gift is absorbed and true is returned. A rejected append is only logged, the
     * search continues, and false means no view took the gift.
     */
    private boolean append(NikoPublicGiftEffectEvent item) {
        for (int i = mMaxCount - 1; i >= 0; i--) {
            NikoSmallNormalGiftView giftView = (NikoSmallNormalGiftView) viewGroup.getChildAt(i);
            //当前还在展示中 && 同一个礼物
            if (!giftView.isIdle() && giftView.isSameGift(item)) {
                //追加礼物成功 || 丢弃
                if (giftView.appendGift(item)) {
                    return true;
                } else {
                    NikoPublicGiftEffectEvent currentGift = giftView.getCurrentGift();
                    KLog.info(TAG, "throw away append this gift,this gift combo:" + item.comboCount + ",time:" + item.sendTimestamp +
                            ",same gift combo:" + currentGift.comboCount + ",time:" + currentGift.sendTimestamp);
                }
            }
        }
        return false;
    }

    /**
     * Scans the waiting gifts that isSameGift matches. A higher incoming combo count overwrites
     * the waiting entry's count, plus its luck data when luckPayBack is positive. A lower combo
     * count that was sent earlier is dropped. True tells the caller not to queue the item.
     * Example: waiting combo 3, incoming combo 5 with nonzero send times leaves one entry with
     * combo 5.
     */
    private boolean merge(NikoPublicGiftEffectEvent item) {

        //查看礼物是否有存在列表中
        if (mGiftList.size() != 0) {
            for (NikoPublicGiftEffectEvent waitingItem : mGiftList) {
                if (isSameGift(waitingItem, item)) {
                    // When both send times are 0 and the incoming combo is higher, this returns
                    // true without changing the waiting entry.
                    if (waitingItem.sendTimestamp == 0 && item.sendTimestamp == 0) {//都没有发送时间
                        if (waitingItem.comboCount < item.comboCount) {
                            return true;
                        }
                    }

                    if (waitingItem.comboCount < item.comboCount) {
                        //连击数比当前礼物大时，取代
                        waitingItem.comboCount = item.comboCount;

                        // 合并到这份礼物上面
                        if (item.luckPayBack > 0) {
                            waitingItem.setLuckGift(item.comboCount, item.luckPayBack, item.luckMP);
                        }

                        KLog.info(TAG, "merge:" + waitingItem.comboCount + "," + item.comboCount);
                        return true;
                    } else if (waitingItem.sendTimestamp > item.sendTimestamp
                            && waitingItem.comboCount > item.comboCount) {
                        //出现了同时连送礼，但是等待队列中的是后开始的，之前的小于等待队列中的时，丢弃
                        KLog.info(TAG, "throw away marge this gift,this gift combo:" +
                                item.comboCount + ",time:" + item.sendTimestamp +
                                ",same gift combo:" + waitingItem.comboCount + ",time:" + waitingItem.sendTimestamp);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Compares the current gift of every one of the mMaxCount views and force-cancels the view
     * whose gift has the smallest sendTimestamp.
     */
    private void forceCancelShowingView() {
        NikoSmallNormalGiftView view = null;
        for (int i = mMaxCount - 1; i >= 0; i--) {
            //找出开始时间最早的进行cancel
            NikoSmallNormalGiftView giftView = (NikoSmallNormalGiftView) viewGroup.getChildAt(i);
            if (view == null || view.getCurrentGift().sendTimestamp > giftView.getCurrentGift().sendTimestamp) {
                view = giftView;
            }
        }

        if (view != null) {
            view.forceCancel();
        }
    }

    private void incrementShowingViewChild() {
        mCurrentShowChild.getAndIncrement();
    }

    private void decrementShowingViewChild() {
        mCurrentShowChild.getAndDecrement();
    }

    /**
     * Matching uses sender uid, gift type, count, combo group and presentUid; send time and combo
     * count are not compared.
     */
    private boolean isSameGift(NikoPublicGiftEffectEvent a, NikoPublicGiftEffectEvent b) {
        return a.senderUid == b.senderUid && a.giftTypeId == b.giftTypeId
                && a.count == b.count && a.iComboGroup == b.iComboGroup &&
                a.presentUid == b.presentUid;
    }
}
