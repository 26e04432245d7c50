/*
 * Shows a live room's daily-task strip: a level icon, a progress bar, a level name, an upgrade
 * banner and, for the anchor, an animated open-gift button. On attach the anchor starts loading
 * through DailyTaskMgr at once, while a viewer waits until the player stream reports PLAYING.
 * Responses reach the view only through EventBus handlers and are applied only when their uid
 * matches the room's current anchor id. Gift-effect events trigger further fetches, and a tap on
 * the gift button requests the level reward. setAnchor must be called before attach, because
 * onAttachedToWindow picks its branch from it; setFragmentManager must be called before any tap
 * that opens a dialog.
 */
package com.dallevex.niko.dailytask;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.DailyActivityStarInfoRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.MarqueeTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener; both tap targets bound in initDailyTaskViews are dispatched
 * through onClick.
 */
public class NikoDailyTaskView extends FrameLayout implements View.OnClickListener{
    public static final String TAG = "NikoDailyTaskView";
    /**
     * True from the first loadDailyTaskData of an attach until the next detach.
     */
    private boolean isStartPeriodGetDailyActivityInfoTimer = false;
    /**
     * The last response applied by updateDailyTaskInfo. It stays null until the first matching
     * update, and its iLevel is the level sent when the anchor opens the reward.
     */
    DailyActivityStarInfoRsp mDailyActivityStarInfoRsp;
    private View vDailyTaskRoot;
    private View flLeft;
    private View vDailyTaskGiftOpenContainer;
    private ProgressBar pbDailyTaskProcess;
    private ImageView ivTaskLv;
    private TextView tvTaskLevelName;
    private MarqueeTextView tvTaskLevelUpgradeText;
    private NiMoAnimationView vGiftOpen;
    private Disposable openLevelRewardDisposable;//主播开奖的请求
    private Context mContext;
    private View vUpgradeContainer;
    private Disposable livingRoomPlayerStateDisposable;
    /**
     * Pending 8-second auto-hide of the banner, used only on the viewer side.
     */
    private Disposable disposibleDismissUpgradeLevel;
    /**
     * Selects anchor or viewer behaviour: when loading starts, whether the gift button appears,
     * how clicks are tracked and whether the banner auto-hides.
     */
    private boolean isAnchor;
    /**
     * Used to show both the task dialog and the prize dialog.
     */
    FragmentManager fragmentManager;
    /**
     * Passed to the task dialog under "liveType"; Video unless setLiveType changes it.
     */
    private LiveType mLiveType = LiveType.Video;
    private Listener mListener;

    /**
     * Notified after each progress refresh, because a new level name and icon may change the
     * strip's width.
     */
    public interface Listener {
        void onWidthChange();
    }

    public static class Event{

    }
    private BehaviorSubject<Event> mEventSubject = BehaviorSubject.create();

    /**
     * All three constructors go through init, so the layout is inflated the same way whether the
     * view is built in code or from XML.
     */
    public NikoDailyTaskView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NikoDailyTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public NikoDailyTaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The banner and the gift container start hidden and are shown only when a response calls for
     * it.
     */
    private void initDailyTaskViews() {
        vDailyTaskRoot = findViewById(R.id.vDailyTaskRoot);
        flLeft = findViewById(R.id.flLeft);
        vDailyTaskGiftOpenContainer = findViewById(R.id.vDailyTaskGiftOpenContainer);
        vUpgradeContainer = findViewById(R.id.vUpgradeContainer);
        pbDailyTaskProcess = (ProgressBar) findViewById(R.id.pbDailyTaskProcess);
        ivTaskLv = (ImageView) findViewById(R.id.ivTaskLv);
        tvTaskLevelName = (TextView) findViewById(R.id.tvTaskLevelName);
        tvTaskLevelUpgradeText = (MarqueeTextView) findViewById(R.id.tvTaskLevelUpgradeText);
        vGiftOpen = (NiMoAnimationView) findViewById(R.id.vGiftOpen);
        tvTaskLevelUpgradeText.setVisibility(GONE);
        vDailyTaskGiftOpenContainer.setVisibility(GONE);
        vGiftOpen.setOnClickListener(this);
        flLeft.setOnClickListener(this);
    }

    /**
     * Read on each call rather than cached, so uid checks always compare against the room's
     * current anchor.
     */
    private long getAnchorId() {
        return LivingRoomManager.getInstance().getAnchorId();
    }

    private void loadDailyTaskData() {
        // The flag makes this run once per attach: it guards both the EventBus registration and
        // the periodic timer, so repeated PLAYING states from the player stream do not register
        // twice or start extra timers. It is reset at detach, which stops both, so a view that is
        // attached again registers and starts the timer again.
        if (isStartPeriodGetDailyActivityInfoTimer) {
            return;
        }
        LogUtils.d(TAG+" loadDailyTaskData anchorid="+getAnchorId());
        // Registering before the first request means a response posted while that request runs
        // still reaches the handlers below.
        EventBusManager.register(this);
        DailyTaskMgr.getInstance().getDailyActivityInfo(getAnchorId(), true, null);
        DailyTaskMgr.getInstance().startPeriodGetDailyActivityInfoTimer(getAnchorId(), true, null);
        isStartPeriodGetDailyActivityInfoTimer = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor no loading or player subscription is started.
        if (isInEditMode()) {
            return;
        }
        // Viewers load only once playback reaches PLAYING; later PLAYING states are absorbed by
        // the flag in loadDailyTaskData. Errors from the state stream are dropped, so if that
        // stream fails a viewer never loads.
        if (!isAnchor) {

            livingRoomPlayerStateDisposable = MediaSDKWrapper.getInstance().getLivingRoomPlayerState()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(state -> {
                        if (state == LivingRoomPlayerStateMgr.State.PLAYING) {
                            LogUtils.d(TAG+" LivingRoomPlayerStateMgr change to PLAYING");
                            loadDailyTaskData();
                        }
                    }, throwable -> {
                    });
        } else {
            loadDailyTaskData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering first means no EventBus handler touches the views while the subscriptions
        // below are being torn down.
        EventBusManager.unregister(this);
        if (disposibleDismissUpgradeLevel != null && !disposibleDismissUpgradeLevel.isDisposed()) {
            disposibleDismissUpgradeLevel.dispose();
        }
        if (openLevelRewardDisposable != null && !openLevelRewardDisposable.isDisposed()) {
            openLevelRewardDisposable.dispose();
        }
        if (livingRoomPlayerStateDisposable != null && !livingRoomPlayerStateDisposable.isDisposed()) {
            livingRoomPlayerStateDisposable.dispose();
        }
        // Ends the manager work that loadDailyTaskData started.
        DailyTaskMgr.getInstance().dispose();
        isStartPeriodGetDailyActivityInfoTimer = false;
        super.onDetachedFromWindow();
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls in initDailyTaskViews can find them.
        LayoutInflater.from(mContext).inflate(R.layout.niko_daily_task_view, this, true);
        initDailyTaskViews();
    }

    @Override
    public void onClick(View v) {
        // The gift button is matched by id and the left area by reference; taps on any other view
        // are ignored.
        if (v.getId() == R.id.vGiftOpen) {
            onDailyTaskOpenGiftClick();
        } else if (v == flLeft) {
            onDailyTaskClick();
        }
    }

    /**
     * For the anchor, isFollow is always true; a viewer sends the room's current follow state.
     * Anchors report through DailyTaskMgr, while viewers report straight to the tracker with
     * follow as "1" or "0".
     */
    private void onDailyTaskClick() {
        Bundle bundle = new Bundle();
        boolean isAnchor = isAnchor();
        boolean isFollow = true;
        if (!isAnchor) {
            isFollow = LivingRoomManager.getInstance().getIsFollow().getPropertiesValue();
        }
        bundle.putBoolean("isFollow", isFollow);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putSerializable("liveType", mLiveType);
        NikoDailyTaskDialog.newInstance(bundle).show(fragmentManager, NikoDailyTaskDialog.class.getSimpleName());
        if(isAnchor){
            DailyTaskMgr.getInstance().reportEvent(EventEnum.DAILY_TASK_SHOW_ANCHOR);
        }
        else{
            NikoTrackerManager.getInstance().onEvent(EventEnum.DAILY_TASK_SHOW_FANS,"follow",isFollow ?"1":"0");
        }
    }

    /**
     * 主播点击领取奖励
     */
    private void onDailyTaskOpenGiftClick() {
        // Without a response there is no level to claim, so the tap is logged and ignored.
        if (mDailyActivityStarInfoRsp == null) {
            KLog.error("DailyTask", "DailyActivityStarInfoRsp == null");
            return;
        }
        // A repeat tap inside the 2000 window is dropped, so a burst of taps does not send several
        // reward requests.
        if (RxClickUtils.isFastClick(2000)) {
            return;
        }
        //主播点击开奖
        DailyTaskMgr.getInstance().reportEvent(EventEnum.DAILY_TASK_LOTTERY_CLICK);
        // retry(3) resubscribes the request up to three more times, four attempts in all, before
        // the error handler only logs. On success the prize dialog receives the returned gold and
        // the level that was claimed.
        openLevelRewardDisposable = DailyTaskMgr.getInstance().openLevelReward(LivingRoomManager.getInstance().getAnchorId(), mDailyActivityStarInfoRsp.iLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe(dailyActivityLevelRewardRsp -> {
                    //开奖成功
                    DailyTaskMgr.getInstance().reportEvent(EventEnum.DAILY_TASK_LOTTERY_SHOW);
                    LogUtils.d("DailyTask [任务开奖] [api=penLevelReward]  返回:iRewardGold=" + dailyActivityLevelRewardRsp.iRewardGold);
                    Bundle bundle = new Bundle();
                    bundle.putInt("coin", dailyActivityLevelRewardRsp.iRewardGold);
                    bundle.putInt("level", mDailyActivityStarInfoRsp.iLevel);
                    DailyTaskAnchorPrizeDialogFragment.newInstance(bundle).show(fragmentManager, DailyTaskAnchorPrizeDialogFragment.class.getSimpleName());
                    // This view is registered itself, so its own DailyTaskEvent handler receives
                    // this event and hides the banner and the gift button.
                    EventBusManager.post(new DailyTaskEvent(DailyTaskEvent.Type.ANCHOR_GET_REWRAD_SUCCESS));
                }, throwable -> {
                    //开奖错误
                    KLog.debug("DailyTask 任务开奖开奖：api=penLevelReward  返回失败 throwable=" + throwable);
                });
    }



    /**
     * @param isFromBroadcast 是否来自广播推送
     */
    private void updateDailyTaskInfo(DailyActivityStarInfoRsp rsp, boolean isFromBroadcast) {
        // Progress is refreshed on every call. The banner and the gift button change only for a
        // broadcast or on the first load, so periodic refreshes touch only the progress area.
        // Example: on a first load that is not super and has bReward, the anchor gets the banner
        // and a looping open animation, while a viewer gets neither.
        mDailyActivityStarInfoRsp = rsp;
        updateProgressContainerInfo(rsp);
        // In a super round the banner and the gift button are hidden. A pending reward is
        // announced as a DailyTaskSuperRewardEvent instead of being shown here.
        if (rsp.bSuper && (isFromBroadcast || isFirstLoadDailyTaskData)) {
            tvTaskLevelUpgradeText.setVisibility(GONE);
            vDailyTaskGiftOpenContainer.setVisibility(GONE);
            if (rsp.bReward) {
                EventBusManager.post(new DailyTaskSuperRewardEvent(rsp));
            }
        } else if (isFromBroadcast || isFirstLoadDailyTaskData) {
            // Every broadcast shows the banner. On the first load it appears only for an anchor
            // with a reward waiting.
            if (isFromBroadcast) {
                updateTaskLevelUpgradeText(rsp);
            } else if (isFirstLoadDailyTaskData && rsp.bReward && isAnchor()) {
                updateTaskLevelUpgradeText(rsp);
            }
            if (rsp.bReward) {
                if (isAnchor()) {
                    //主播等级升级，显示开奖
                    vDailyTaskGiftOpenContainer.setVisibility(VISIBLE);
                    vGiftOpen.setImageAssetsFolder("anim/daily_task_level_upgrade_open/images");
                    vGiftOpen.setAnimation("anim/daily_task_level_upgrade_open/data.json");
                    // The open animation loops until the container is hidden, either by a
                    // successful claim or by a later update.
                    vGiftOpen.setRepeatCount(ValueAnimator.INFINITE);
                    vGiftOpen.playAnimation();
                } else {
                    //粉丝等级升级，不显示开奖
                    vDailyTaskGiftOpenContainer.setVisibility(GONE);
                }
            } else {
                vDailyTaskGiftOpenContainer.setVisibility(GONE);
                tvTaskLevelUpgradeText.setVisibility(GONE);
            }
        }
    }

    /**
     * Cleared by the first event that carries a response, even one whose uid does not match, so
     * such a response uses up the first-load treatment.
     */
    private boolean isFirstLoadDailyTaskData = true;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DailyTaskInfoUpdateEvent event) {
        if (event != null) {
            if (event.mDailyActivityStarInfoRsp != null) {
                //根据anchorId可以判断心跳和websocket拿回来的anchorId是不是和房间中的anchorId一致
                long anchorId = event.mDailyActivityStarInfoRsp.lUid;
                if (event.isFromBroacast || isFirstLoadDailyTaskData) {
                    LogUtils.d("DailyTaskInfoUpdateEvent = " + event + " isFirstLoadDailyTaskData=" + isFirstLoadDailyTaskData);
                }
                // Responses for another anchor are logged in part but never applied.
                if (anchorId == getAnchorId()) {
                    LogUtils.d("DailyTaskInfoUpdateEvent update lUid="+anchorId +"  getAnchorId="+getAnchorId());
                    updateDailyTaskInfo(event.mDailyActivityStarInfoRsp, event.isFromBroacast);
                }
                isFirstLoadDailyTaskData = false;
            }
        }
    }

    /**
     * The earlier visibility is read before forcing VISIBLE, so the entrance animation plays only
     * when the banner appears, not on each update while it is showing. Levels of 6 and above show
     * a fixed string instead of the number; for example, level 3 formats niko_daily_task_info15
     * with "3". Only viewers get the 8-second auto-hide; the anchor's banner stays until a claim
     * succeeds.
     */
    private void updateTaskLevelUpgradeText(DailyActivityStarInfoRsp infoRsp) {

        int visible = tvTaskLevelUpgradeText.getVisibility();
        tvTaskLevelUpgradeText.setVisibility(VISIBLE);
        String currentLevel = String.valueOf(infoRsp.iLevel);
        if (infoRsp.iLevel >= 6) {
            currentLevel = getResources().getString(R.string.niko_daily_task_info26);
        }
        tvTaskLevelUpgradeText.setText(String.format(getResources().getString(R.string.niko_daily_task_info15), currentLevel));
        if (visible != View.VISIBLE) {
            playUpgradeTextAnim(infoRsp);
        }
        if (!isAnchor()) {
            startDismissUpgradeLevelTextTimer();
        }

    }

    /**
     * Fades the banner from alpha 0 to 1 over 500 ms with its width held at 10dp. When the fade
     * ends, the width grows from 10dp to 100dp over 1200 ms.
     */
    private void playUpgradeTextAnim(DailyActivityStarInfoRsp infoRsp) {
        tvTaskLevelUpgradeText.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvTaskLevelUpgradeText, "alpha", 0f, 1f);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tvTaskLevelUpgradeText.setWidth(CommonUtil.dp2px(10));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                int desireWidth = CommonUtil.dp2px(100);
                if (isAnchor()) {
                    desireWidth = CommonUtil.dp2px(100);
                }
                // The "width" property makes the animator call TextView.setWidth on every frame.
                ObjectAnimator widthAnimator = ObjectAnimator.ofInt(tvTaskLevelUpgradeText, "width", CommonUtil.dp2px(10), desireWidth);
                widthAnimator.setDuration(1200);
                widthAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * The bar's max is the experience the level needs, and its progress is the current experience;
     * for example, need 200 and current 50 fill a quarter of it. Super rounds and levels of 6 and
     * above show "Round" with iSuperLevel + 1, so iSuperLevel 0 reads as round 1; other levels
     * show "Lv." and the level.
     */
    private void updateProgressContainerInfo(DailyActivityStarInfoRsp infoRsp) {
        int iLevelNeedExp = infoRsp.iLevelNeedExp;
        int iLevelCurExp = infoRsp.iLevelCurExp;
        pbDailyTaskProcess.setMax(iLevelNeedExp);
        pbDailyTaskProcess.setProgress(iLevelCurExp);
        if (infoRsp.bSuper) {
            tvTaskLevelName.setText("Round " + (infoRsp.iSuperLevel + 1));
        } else {
            if (infoRsp.iLevel >= 6) {
                tvTaskLevelName.setText("Round" + (infoRsp.iSuperLevel + 1));
            } else {
                tvTaskLevelName.setText("Lv." + infoRsp.iLevel);
            }
        }
        // Only levels 1 to 6 change the icon and the bar drawable, and any other value keeps the
        // previous ones. The banner background is set only for levels 2 to 6, so at level 1 the
        // banner keeps whatever background it already had.
        switch (infoRsp.iLevel) {
            case 1:
                ivTaskLv.setImageResource(R.drawable.icon_task_lv1);
                pbDailyTaskProcess.setProgressDrawable(getResources().getDrawable(R.drawable.daily_task_prograss_lv1));
                break;
            case 2:
                ivTaskLv.setImageResource(R.drawable.icon_task_lv2);
                pbDailyTaskProcess.setProgressDrawable(getResources().getDrawable(R.drawable.daily_task_prograss_lv2));
                tvTaskLevelUpgradeText.setBackgroundResource(DailyTaskMgr.getInstance().getLevelUpgradeBGResId(2));

                break;
            case 3:
                ivTaskLv.setImageResource(R.drawable.icon_task_lv3);
                pbDailyTaskProcess.setProgressDrawable(getResources().getDrawable(R.drawable.daily_task_prograss_lv3));
                tvTaskLevelUpgradeText.setBackgroundResource(DailyTaskMgr.getInstance().getLevelUpgradeBGResId(3));

                break;
            case 4:
                ivTaskLv.setImageResource(R.drawable.icon_task_lv4);
                pbDailyTaskProcess.setProgressDrawable(getResources().getDrawable(R.drawable.daily_task_prograss_lv4));
                tvTaskLevelUpgradeText.setBackgroundResource(DailyTaskMgr.getInstance().getLevelUpgradeBGResId(4));

                break;
            case 5:
                ivTaskLv.setImageResource(R.drawable.icon_task_lv5);
                pbDailyTaskProcess.setProgressDrawable(getResources().getDrawable(R.drawable.daily_task_prograss_lv5));
                tvTaskLevelUpgradeText.setBackgroundResource(DailyTaskMgr.getInstance().getLevelUpgradeBGResId(5));

                break;
            case 6:
                ivTaskLv.setImageResource(R.drawable.icon_task_lv_end);
                pbDailyTaskProcess.setProgressDrawable(getResources().getDrawable(R.drawable.daily_task_prograss_lv6));
                tvTaskLevelUpgradeText.setBackgroundResource(DailyTaskMgr.getInstance().getLevelUpgradeBGResId(6));
                break;
        }


        // Called after every refresh, whether or not anything changed.
        if (mListener != null) {
            mListener.onWidthChange();
        }
    }

    /**
     * Any pending timer is cancelled first, so the 8 seconds count from the newest upgrade. The
     * timer runs on the io scheduler, and its result is observed on the main thread before views
     * are touched.
     */
    private void startDismissUpgradeLevelTextTimer() {
        if (disposibleDismissUpgradeLevel != null && !disposibleDismissUpgradeLevel.isDisposed()) {
            disposibleDismissUpgradeLevel.dispose();
        }
        disposibleDismissUpgradeLevel = Observable.timer(8, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    tvTaskLevelUpgradeText.setVisibility(GONE);
                    vDailyTaskGiftOpenContainer.setVisibility(GONE);

                }, throwable -> {

                });
    }


    /**
     * 收到后台发来的websocket，刷新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoPublicGiftEffectEvent event) {
        // Each gift effect triggers getDailyActivityInfoWithinPeriod for the current anchor. Both
        // gift-effect event types are handled the same way.
        if (event != null) {
            DailyTaskMgr.getInstance().getDailyActivityInfoWithinPeriod(LivingRoomManager.getInstance().getAnchorId(), true, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublicGiftEffectEvent event) {
        if (event != null) {
            if (event != null) {
                DailyTaskMgr.getInstance().getDailyActivityInfoWithinPeriod(LivingRoomManager.getInstance().getAnchorId(), true, null);
            }
        }
    }

    /**
     * 主播开奖成功 隐藏开奖
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DailyTaskEvent event) {
        // Only the anchor hides the banner and the gift button here; a viewer's banner keeps its
        // own timer.
        if (event != null) {
            if (event.eventType == DailyTaskEvent.Type.ANCHOR_GET_REWRAD_SUCCESS) {
                if (isAnchor()) {
                    tvTaskLevelUpgradeText.setVisibility(GONE);
                    vDailyTaskGiftOpenContainer.setVisibility(GONE);
                }
            }
        }
    }

    public BehaviorSubject<Event> getEventSubject() {
        return mEventSubject;
    }

    /**
     * Logs on every call, and it is called from several update paths.
     */
    public boolean isAnchor() {
        LogUtils.d(TAG+" isAnchor()="+isAnchor);
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public LiveType getLiveType() {
        return mLiveType;
    }

    public void setLiveType(LiveType liveType) {
        mLiveType = liveType;
    }

    public View getFlLeft() {
        return flLeft;
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }
}
