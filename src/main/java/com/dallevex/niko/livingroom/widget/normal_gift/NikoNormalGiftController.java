/*
 * Runs a fixed pool of gift-banner views inside a view group and feeds gift events to them. The
 * constructor adds mMaxCount hidden NikoNormalGiftView children and registers for
 * NikoPublicGiftEffectEvent on the event bus. It also posts a runnable that records the group's
 * measured size, enables animation and drains the queue. add sends each event either down the
 * combo path (extend a running combo, take an idle view, merge into a queued event, or queue it)
 * or down the no-combo path, which always queues. mCurrentShowChild counts busy views: show raises
 * it, and each view's exit-animation end lowers it and calls run for the next queued event; after
 * release, add, run and those callbacks return early.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

import android.animation.Animator;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;

import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoNormalGiftController {
    private static final String TAG = NikoNormalGiftController.class.getName();

    //Controller所在的ViewGroup
    private ViewGroup viewGroup;

    /**
     * Recorded once after layout and passed to each view when it starts showing;
     * onConfigurationChanged swaps the two values for a new orientation.
     */
    private int mViewGroupWidth;
    private int mViewGroupHeight;

    //最大展示个数
    private int mMaxCount;

    /**
     * Chooses addByCombo over addByNoCombo for every event.
     */
    private boolean isShowCombo;
    private boolean isAudioRoom;

    //正在展示的子view的个数  最大为mMaxCount
    private final AtomicInteger mCurrentShowChild = new AtomicInteger(0);

    /**
     * Set by release and checked by add, run and the exit callbacks, so late events and animations
     * do nothing.
     */
    private volatile boolean isRelease = false;
    /**
     * False until the posted layout runnable runs. While it is false, combo events are only merged
     * or queued, and run reposts itself.
     */
    private volatile boolean isCanAnim = false;
    /**
     * While set, add drops every event.
     */
    private volatile boolean isPause = false;

    //等待执行队列  没有闲置的子view时 添加到该队列中
    private final List<NikoPublicGiftEffectEvent> mGiftList;

    /**
     * The children are added synchronously by setGiftMaxCount before the posted runnable can run,
     * so the first drain already has views to use.
     */
    public NikoNormalGiftController(final ViewGroup viewGroup, int maxCount, boolean isShowCombo, boolean isAudioRoom) {
        this.viewGroup = viewGroup;
        this.isShowCombo = isShowCombo;
        this.isAudioRoom = isAudioRoom;
        mGiftList = new ArrayList<>();
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                mViewGroupWidth = viewGroup.getMeasuredWidth();
                mViewGroupHeight = viewGroup.getMeasuredHeight();
                isCanAnim = true;
                NikoNormalGiftController.this.run();
            }
        });
        setGiftMaxCount(maxCount);
        EventBusManager.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftReceive(NikoPublicGiftEffectEvent event) {
        add(event);
    }

    /**
     * Unregisters first so no event arrives during teardown. It then releases each child, marks
     * the controller released so pending exit callbacks return, and empties the queue and the
     * group. A failure while releasing children is caught and printed, and the rest of the
     * teardown still runs.
     */
    public void release() {
        EventBusManager.unregister(this);
        try {
            int childCount = mMaxCount;
            for (int index = 0; index < childCount; index++) {
                NikoNormalGiftView giftView = (NikoNormalGiftView) this.viewGroup.getChildAt(index);
                giftView.release();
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

    //赠送的礼物  最大个数
    private void setGiftMaxCount(int count) {
        mMaxCount = count;
        // A count of zero or less adds no children, though mMaxCount still records it.
        if (count > 0) {
            for (int index = 0; index < count; index++) {
                final NikoNormalGiftView giftView = new NikoNormalGiftView(viewGroup.getContext());
                giftView.setAudioRoom(isAudioRoom);
                giftView.setAnimatorListener(new NikoNormalAnimatorListenerAdapter() {

                    @Override
                    public void onEnterAnimStart(Animator animator) {

                    }

                    @Override
                    public void onExitAnimEnd(Animator animator) {
                        // After release the group is gone, so the callback must not touch the
                        // counter or call run.
                        if (isRelease) {
                            return;
                        }
                        // Hide the view, free the slot, then drain. run refuses to show while the
                        // count equals mMaxCount, so the decrement must come first.
                        giftView.setAlpha(0);
                        NikoNormalGiftController.this.decrementShowingViewChild();
                        run();
                    }
                });
                giftView.setAlpha(0);
                this.viewGroup.addView(giftView);
                disableClipOnParents(giftView);
            }
        }
    }

    /**
     * 禁止动画的时候被裁剪
     */
    private void disableClipOnParents(View v) {
        if (v == null) {
            return;
        }
        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
        }
        // Climbs until the parent is no longer a View, such as the ViewParent above the root.
        if (v.getParent() instanceof View) {
            disableClipOnParents((View) v.getParent());
        }
    }

    /**
     * 页面返回时继续消耗
     */
    public synchronized void resume() {
        isPause = false;
    }

    /**
     * 页面暂停时移除队列中所有数据
     */
    public synchronized void pause() {
        // Queued events are dropped, but banners already showing keep animating; add ignores new
        // events until resume.
        isPause = true;
        mGiftList.clear();
    }

    /**
     * Recomputes the stored size without remeasuring: portrait makes the smaller side the width,
     * and landscape makes it the larger side. Example: stored 1080 x 1920 becomes 1920 x 1080 on a
     * change to landscape; other orientations leave it unchanged.
     */
    public void onConfigurationChanged(final Configuration newConfig) {
        int viewGroupWidth = mViewGroupWidth;
        int viewGroupHeight = mViewGroupHeight;
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewGroupWidth = viewGroupWidth > viewGroupHeight ? viewGroupHeight : viewGroupWidth;
            mViewGroupHeight = viewGroupWidth > viewGroupHeight ? viewGroupWidth : viewGroupHeight;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mViewGroupWidth = viewGroupWidth < viewGroupHeight ? viewGroupHeight : viewGroupWidth;
            mViewGroupHeight = viewGroupWidth < viewGroupHeight ? viewGroupWidth : viewGroupHeight;
        }
    }

    public synchronized void add(NikoPublicGiftEffectEvent giftBroadcast) {
        // The pause check comes before the release check, so a paused controller logs each dropped
        // event.
        if (isPause) {
            KLog.info(TAG, "pause to receiver gift!");
            return;
        }
        if (isRelease) {
            return;
        }

        LogUtils.i(giftBroadcast);

        if (this.isShowCombo) {
            addByCombo(giftBroadcast);
        } else {
            addByNoCombo(giftBroadcast);
        }
    }

    /**
     * Before layout, events are only merged or queued, never shown; the constructor's posted
     * runnable starts the queue later. After layout the order is: use the last child if nothing is
     * showing, extend a running combo, take an idle view while slots remain, merge into a queued
     * copy, or else queue. The current user's own gifts go to the front of the queue, and after
     * layout they also cancel the oldest showing banner to free a slot.
     */
    private void addByCombo(NikoPublicGiftEffectEvent giftBroadcast) {
        long uid = UserMgr.getInstance().getUserUdbId();

        if (!isCanAnim) { //没有布局完成  无法动画
            if (merge(giftBroadcast)) {
                return;
            }
            if (giftBroadcast.senderUid == uid) { //优先展示自己的
                mGiftList.add(0, giftBroadcast);
            } else {
                mGiftList.add(giftBroadcast);
            }
        } else {
            // With nothing showing, the last child (index mMaxCount - 1) is used directly,
            // skipping the idle search.
            if (mCurrentShowChild.get() == 0) {
                show((NikoNormalGiftView) this.viewGroup.getChildAt(mMaxCount - 1), giftBroadcast, false);
                return;
            }

            // 如果连击已经展示了在正在展示的子View追加动画
            if (append(giftBroadcast)) {
                return;
            }

            // 寻找一个闲置的子View 开始动画
            if (mCurrentShowChild.get() < mMaxCount && show(giftBroadcast, false)) {
                return;
            }

            // 合并未展示连击
            if (merge(giftBroadcast)) {
                return;
            }

            KLog.info(TAG, "add:" + giftBroadcast.comboCount);
            if (giftBroadcast.senderUid == uid) { //优先展示自己的
                forceCancelShowingView();
                mGiftList.add(0, giftBroadcast);
            } else {
                mGiftList.add(giftBroadcast);
            }

            //等待数组开始遍历执行
            run();
        }
    }

    /**
     * Without combos, every event is queued and shown in arrival order, with no merging or
     * extending.
     */
    private void addByNoCombo(NikoPublicGiftEffectEvent giftBroadcast) {
        mGiftList.add(giftBroadcast);
        run();
    }

    //保证单线程  防止重复添加并且执行
    private synchronized void run() {
        if (isRelease) {
            return;
        }

        // Before layout, run reschedules itself on the group's message queue; each repost tries
        // again until the first runnable sets isCanAnim.
        if (!isCanAnim) {
            if (viewGroup != null) {
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        NikoNormalGiftController.this.run();
                    }
                });
            }
            return;
        }

        if (this.viewGroup == null || mGiftList.size() == 0) {
            return;
        }
        try {
            // 循环遍历获取一个闲置view动画
            if (mMaxCount > 0 && mCurrentShowChild.get() == mMaxCount) {
                return;
            }
            // Takes the head, so the current user's front-inserted gifts go first. Each call shows
            // at most one event; the next starts on a later exit callback or add.
            NikoPublicGiftEffectEvent event = mGiftList.get(0);
            mGiftList.remove(0);
            show(event, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Searches bottom-up from the last child for an idle one. It returns false when every child is
     * busy, leaving the caller to merge or queue the event.
     */
    private boolean show(NikoPublicGiftEffectEvent giftBroadcast, boolean isShowFromList) {
        //至下而上进行遍历
        for (int i = mMaxCount - 1; i >= 0; i--) {
            NikoNormalGiftView child = (NikoNormalGiftView) this.viewGroup.getChildAt(i);
            if (!child.isIdle()) {
                continue;
            }

            // 开始动画与累加计数器
            show(child, giftBroadcast, isShowFromList);
            return true;
        }
        return false;
    }

    /**
     * Gives the view the current group size, makes it visible and starts it, then counts it as
     * busy; isShowFromList tells the view whether the event came from the queue.
     */
    private void show(NikoNormalGiftView view, NikoPublicGiftEffectEvent giftBroadcast, boolean isShowFromList) {
        view.setViewGroupSize(mViewGroupWidth, mViewGroupHeight);
        view.setAlpha(1);
        view.setNormalGift(giftBroadcast, isShowFromList);
        incrementShowingViewChild();
    }

    /**
     * Offers the event to each busy child showing the same gift, starting from the last child. A
     * child that rejects it is logged and the search continues, so false means no running combo
     * took it.
     */
    private boolean append(NikoPublicGiftEffectEvent giftBroadcast) {
        //至下而上进行遍历
        for (int i = mMaxCount - 1; i >= 0; i--) {
            NikoNormalGiftView child = (NikoNormalGiftView) this.viewGroup.getChildAt(i);
            if (child.isIdle()) {
                continue;
            }

            if (child.isSameGift(giftBroadcast)) {
                if (child.appendGift(giftBroadcast)) {
                    return true;
                }
                NikoPublicGiftEffectEvent current = child.getCurrentGift();
                KLog.info(TAG, "throw away append this gift,this gift combo:" + giftBroadcast.comboCount + ",time:" + giftBroadcast.sendTimestamp + ",same gift combo:" + current.comboCount + ",time:" + current.sendTimestamp);
            }
        }
        return false;
    }

    /**
     * Folds a new event into a queued one with the same sender, type, count, combo group and
     * receiver, and returns true when the new event needs no queue entry. Example: queued combo 3
     * and new combo 5 raise the queued one to 5, taking the new luck data if its payback is
     * positive. A queued combo 7 sent later than a new combo 4 drops the new one.
     */
    private boolean merge(NikoPublicGiftEffectEvent giftBroadcast) {
        if (mGiftList.size() == 0) {
            return false;
        }
        for (NikoPublicGiftEffectEvent item : mGiftList) {
            if (!isSameGift(item, giftBroadcast)) {
                continue;
            }
            // With both timestamps zero, a higher new combo is dropped without updating the queued
            // event; otherwise the loop moves on to the next item.
            if (item.sendTimestamp == 0 && giftBroadcast.sendTimestamp == 0) {
                if (item.comboCount < giftBroadcast.comboCount) {
                    return true;
                }
            } else if (item.comboCount < giftBroadcast.comboCount) { // 用combocount替换 原本的
                item.comboCount = (giftBroadcast.comboCount);

                if (giftBroadcast.luckPayBack > 0) {
                    item.setLuckGift(giftBroadcast.comboCount, giftBroadcast.luckPayBack, giftBroadcast.luckMP);
                }

                KLog.info(TAG, "merge:" + item.comboCount + "," + giftBroadcast.comboCount);
                return true;
            } else if (item.sendTimestamp > giftBroadcast.sendTimestamp && item.comboCount > giftBroadcast.comboCount) {
                KLog.info(TAG, "throw away marge this gift,this gift combo:" + giftBroadcast.comboCount + ",time:" + giftBroadcast.sendTimestamp + ",same gift combo:" + item.comboCount + ",time:" + item.sendTimestamp);
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the child whose current gift has the earliest sendTimestamp, scanning from the last
     * child, and force-cancels it. A tie keeps the child scanned first, because replacing it needs
     * a strictly earlier timestamp.
     */
    private void forceCancelShowingView() {
        NikoNormalGiftView canceled = null;
        //至下而上进行遍历
        for (int i = mMaxCount - 1; i >= 0; i--) {
            NikoNormalGiftView child = (NikoNormalGiftView) this.viewGroup.getChildAt(i);

            if (canceled == null
                    || canceled.getCurrentGift().sendTimestamp > child.getCurrentGift().sendTimestamp) {
                canceled = child;
            }
        }

        if (canceled != null) {
            canceled.forceCancel();
        }
    }

    private void incrementShowingViewChild() {
        mCurrentShowChild.getAndIncrement();
    }

    private void decrementShowingViewChild() {
        mCurrentShowChild.getAndDecrement();
    }

    /**
     * A combo's identity: sender, gift type, per-send count, combo group and receiver must all
     * match, while comboCount and timestamps are ignored.
     */
    private boolean isSameGift(NikoPublicGiftEffectEvent giftBroadcast, NikoPublicGiftEffectEvent giftBroadcast2) {
        return giftBroadcast.senderUid == giftBroadcast2.senderUid
                && giftBroadcast.giftTypeId == giftBroadcast2.giftTypeId
                && giftBroadcast.count == giftBroadcast2.count
                && giftBroadcast.iComboGroup == giftBroadcast2.iComboGroup
                && giftBroadcast.presentUid == giftBroadcast2.presentUid;
    }
}
