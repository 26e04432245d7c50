/*
 * Queues banner broadcasts and plays them one at a time inside the given view group. Sources are
 * level upgrades, living-room activity notices, and event-bus events for lucky gift wins, lucky
 * gift pool openings and audio PK awards. Each banner slides in from the right for 500 ms, stays
 * for its own duration, then slides out to the left. It is then removed, and the next queued
 * banner starts. The flag isBannerVisivle keeps one banner on screen at a time. init must be
 * called to start listening; release ends the subscriptions, unregisters from the event bus and
 * clears the view, after which nothing plays.
 */
package com.dallevex.niko.livingroom.widget.livingbanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.duowan.Show.ActivityBannerEntity;
import com.duowan.Show.LuckGiftAwardNotice;
import com.duowan.Show.NoticeAutioPkAward;
import com.duowan.Show.UserLevelUpgradeNotice;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.livingroom.event.NikoLuckGiftPoolOpenEvent;
import com.dallevex.niko.livingroom.widget.livingbanner.impl.NikoAudioPkAwardBannerBroadcast;
import com.dallevex.niko.livingroom.widget.livingbanner.impl.NikoLivingRoomCommonBroadcast;
import com.dallevex.niko.livingroom.widget.livingbanner.impl.NikoLuckyGiftOpenBannerBroadcast;
import com.dallevex.niko.livingroom.widget.livingbanner.impl.NikoLuckyGiftWinBannerBroadcast;
import com.dallevex.niko.livingroom.widget.livingbanner.impl.NikoUserLevelBannerBroadcast;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class NikoLivingRoomBannerBroadcastController {
    /**
     * Lucky gift wins whose room id equals this one are not shown.
     */
    private long mRoomId;
    private ViewGroup mViewGroup;
    private LayoutInflater mInflater;
    private int mScreenWidth;
    private final List<NikoIBannerBroadcast> mQueue = new LinkedList<>();
    private AccelerateDecelerateInterpolator mInterpolator;
    private CompositeDisposable mDisposable;
    /**
     * Once set, run shows nothing and the takeUntil predicates end the streams.
     */
    private boolean isRelease;
    /**
     * True from the moment a banner view is added until its exit animation ends.
     */
    private volatile boolean isBannerVisivle;
    private boolean isAudioRoom;

    public NikoLivingRoomBannerBroadcastController(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        mInflater = LayoutInflater.from(viewGroup.getContext());
        mScreenWidth = SystemUI.getScreenWidth();
        mInterpolator = new AccelerateDecelerateInterpolator();
    }

    public void init() {
        // init may run again; old subscriptions are disposed first so notices are not added twice.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = new CompositeDisposable();
        mDisposable.add(NikoUserLevelModel.getInstance()
                .getLevelUpgradeSubject()
                .filter(n -> NikoUserLevelModel.getInstance().isBroadcastLevel(n.level))
                .takeUntil(n -> isRelease)
                .subscribe(n -> add(new NikoUserLevelBannerBroadcast(n)), e -> KLog.error(e.getMessage())));

        //开始监听公共活动广播
        mDisposable.add(NikoUserLevelModel.getInstance()
                .getLivingRoomActivitySubject()
                .takeUntil(n -> isRelease)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> {
                    KLog.info("received an common notice ->" + n.toString());
                    // Notices whose rankType is "1" are skipped and produce no banner.
                    if (n.mParamMap != null && "1".equals(n.mParamMap.get("rankType"))) {
                        return;
                    }
                    add(new NikoLivingRoomCommonBroadcast(n));
                }, e -> KLog.error(e.getMessage())));
        EventBusManager.register(this);
    }

    /**
     * Adds a hand-built common banner to the queue.
     */
    public void test() {
        ActivityBannerEntity bannerEntity = new ActivityBannerEntity();
        bannerEntity.lAnchorId = 1859511634330L;
        bannerEntity.sAnchorName = "2166383743";
        bannerEntity.sBgimageURL = "https://static-assets.example/banner/D81ACF6D5F03C29F66F14135F6D719F7_D81ACF6D5F03C29F66F14135F6D719F7_D81ACF6D5F03C29F66F14135F6D719F7_720100.png";
        bannerEntity.iShowTime = 10;
        bannerEntity.sIconUrl = "https://static-assets.example/banner/15A2D4F9D51F549D7CBA36608F0FBDED_15A2D4F9D51F549D7CBA36608F0FBDED_15A2D4F9D51F549D7CBA36608F0FBDED_微信图片_20190419112621.png";
        bannerEntity.sContentMd5 = "A1958ED98AEC9A0E21B8DA9C2C149DCB";
        bannerEntity.sContentUrl = "https://static-assets.example/activity/A1958ED98AEC9A0E21B8DA9C2C149DCB_activity.lang";
        bannerEntity.lRoomId = 2166383743L;
        bannerEntity.iOperationType = 20004;
        bannerEntity.mParamMap = new HashMap<>();
        bannerEntity.mParamMap.put("actionType", "2");
        bannerEntity.mParamMap.put("${nickName}", "2166383743");
        bannerEntity.mParamMap.put("roomId", "2166383743");
        bannerEntity.sContentLang = "[{\"langId\":1028,\"value\":\"恭喜2166383743获得了宝箱礼物，快去抽奖吧\"}]";
        add(new NikoLivingRoomCommonBroadcast(bannerEntity));
    }

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    public void setAudioRoom(boolean audioRoom) {
        isAudioRoom = audioRoom;
    }

    /**
     * 监听幸运礼物池中奖广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckGiftPoolAwardEvent(LuckGiftAwardNotice notice) {
        //不播放本房间的人
        if (notice.lRoomId != mRoomId) {
            // Only wins from other rooms are broadcast here.
            NikoLuckyGiftWinBannerBroadcast broadcast = new NikoLuckyGiftWinBannerBroadcast(notice);
            add(broadcast);
        }
    }

    /**
     * 监听幸运礼物池开奖event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckGiftPoolOpenEvent(NikoLuckGiftPoolOpenEvent event) {
        NikoLuckyGiftOpenBannerBroadcast broadcast = new NikoLuckyGiftOpenBannerBroadcast();
        add(broadcast);
    }

    /**
     * 监听语音PK奖励广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutioPkAwardEvent(NoticeAutioPkAward event) {
        KLog.debug("onAutioPkAwardEvent, " + event.toString());
        NikoAudioPkAwardBannerBroadcast broadcast = new NikoAudioPkAwardBannerBroadcast(event);
        add(broadcast);
    }

    public void test(UserLevelUpgradeNotice n) {
        add(new NikoUserLevelBannerBroadcast(n));
    }

    /**
     * Synchronized together with run, so enqueueing and the visibility check happen as one step.
     */
    public synchronized void add(NikoIBannerBroadcast broadcast) {
        mQueue.add(broadcast);
        run();
    }

    private synchronized void run() {
        // A banner plays only when the controller is not released, nothing is on screen and the
        // queue has an item.
        if (!isRelease && !isBannerVisivle && !mQueue.isEmpty()) {
            NikoIBannerBroadcast broadcast = mQueue.remove(0);
            View view = broadcast.generatorView(mViewGroup, mInflater);
            // A null view drops that item without starting the next one, so the queue waits for
            // the next add.
            if (view == null) return;
            isBannerVisivle = true;
            mViewGroup.addView(view);
            // Both animators start at once, but the exit waits 500 ms plus the banner's duration.
            // For a duration of 3000 ms: enter runs 0–500 ms, the banner holds until 3500 ms, and
            // exit runs 3500–4000 ms. The pair is kept as the view's tag.
            Pair<Animator, Animator> startAnim = Pair.create(generatorEnterAnim(view, broadcast), generatorExitAnim(view, broadcast));
            view.setTag(startAnim);
            startAnim.first.start();
            startAnim.second.start();
        }
    }

    public void release() {
        // A second call returns at once.
        if (isRelease) return;
        isRelease = true;
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        EventBusManager.unregister(this);
        // Any animations still running end later, but their listener sees isRelease and neither
        // removes views nor calls run.
        mViewGroup.removeAllViews();
        isBannerVisivle = false;
    }


    private Animator generatorEnterAnim(final View view, final NikoIBannerBroadcast broadcast) {
        // Starts one screen width to the right, off screen, and ends at its place.
        ObjectAnimator startAnim = ObjectAnimator.ofFloat(view, "translationX", mScreenWidth, 0);
        startAnim.setDuration(500);
        startAnim.setInterpolator(mInterpolator);
        startAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible only once the slide starts.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Called after the 500 ms slide-in completes.
                broadcast.onEnterAnimEnd();
            }
        });
        return startAnim;
    }

    private Animator generatorExitAnim(final View view, final NikoIBannerBroadcast broadcast) {
        // Slides out one screen width to the left.
        ObjectAnimator endAnim = ObjectAnimator.ofFloat(view, "translationX", 0, -mScreenWidth);
        endAnim.setInterpolator(mInterpolator);
        endAnim.setDuration(500);
        endAnim.setStartDelay(500 + broadcast.getDuration());
        endAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After release the group is already empty, so removal and chaining are skipped.
                if (!isRelease) {
                    mViewGroup.removeView(view);
                    isBannerVisivle = false;
                    // Chains to the next queued banner; this is what drains the queue.
                    run();
                }
            }
        });
        return endAnim;
    }


}
