/*
 * Shows a floating combo button for one gift in a live room, with quick-send buttons for 10, 20,
 * 50 or 99 batches. setData must be called before the view is attached, because onAttachedToWindow
 * reads the props item to load the icon, set the countdown length and build a
 * CountDownFinishListener bound to the current parent. A tap on the background passes to the
 * countdown view and plays a pulse. A quick-send button sends a capped number of batches and
 * removes the view. When the countdown ends, or playback stops or starts loading, the view leaves
 * its parent, and every detach publishes a GiftDataEvent(-1) on the combo-view subject.
 */
package com.dallevex.niko.livingroom.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.PropsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.NikoSoftKeyboardStateHelper;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.gift.GiftDataEvent;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

public class NikoGiftComboView extends FrameLayout implements View.OnClickListener {

    private ImageView ivBG;
    private ImageView ivGiftIcon;
    private View vCombo, vFastGiftComboCount;
    private View vFastCombo10, vFastCombo20, vFastCombo50, vFastCombo99;
    private PropsItem propsItem;
    private FragmentActivity mContext;
    /**
     * Read once in init from LivingRoomManager and stamped on the event the finish listener
     * publishes; gifts themselves go to targetRoomId.
     */
    private long roomId;

    private Disposable livingRoomPlayerStateDisposable;

    /**
     * When true, every send uses a batch of one gift instead of the count selected in GiftDataMgr.
     */
    private boolean isFastGift;
    private long targetRoomId;
    private long targetUdbId;
    /**
     * Exists only between attach and detach, so setData forwards values to it only while the view
     * is attached.
     */
    private CountDownFinishListener mCountDownFinishListener;
    private NikoGiftComboCountDownView giftComboCountDownView;
    private NikoSoftKeyboardStateHelper mNikoSoftKeyboardStateHelper;

    public NikoGiftComboView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NikoGiftComboView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NikoGiftComboView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // The cast requires a FragmentActivity context; inflating this view with any other context
        // throws ClassCastException here.
        mContext = (FragmentActivity) context;
        roomId = LivingRoomManager.getInstance().getRoomId();
        LogUtils.d("NikoGiftComboView roomId = " + roomId);
        LayoutInflater.from(mContext).inflate(R.layout.living_room_combo_view, this, true);
        giftComboCountDownView = findViewById(R.id.vCountDownView);
        ivBG = findViewById(R.id.ivBG);
        ivGiftIcon = findViewById(R.id.ivGiftIcon);
        vCombo = findViewById(R.id.vCombo);
        vFastGiftComboCount = findViewById(R.id.vFastGiftComboCount);
        vFastCombo10 = findViewById(R.id.vFastCombo10);
        vFastCombo20 = findViewById(R.id.vFastCombo20);
        vFastCombo50 = findViewById(R.id.vFastCombo50);
        vFastCombo99 = findViewById(R.id.vFastCombo99);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the four quick-send buttons register this listener, in onAttachedToWindow.
        if (viewId == R.id.vFastCombo10 || viewId == R.id.vFastCombo20 || viewId == R.id.vFastCombo50 || viewId == R.id.vFastCombo99) {
            onClickQuickCombo(viewId);
        }
    }

    private void onClickQuickCombo(int viewId) {
        // Gifts per batch: 1 for a fast gift, otherwise the count selected in the gift panel.
        int selectedGiftCount = isFastGift ? 1 : GiftDataMgr.getInstance().getSelectedGiftCount();
        int count = 1;
        if (viewId == R.id.vFastCombo10) {
            count = 10;
        } else if (viewId == R.id.vFastCombo20) {
            count = 20;
        } else if (viewId == R.id.vFastCombo50) {
            count = 50;
        } else if (viewId == R.id.vFastCombo99) {
            count = 99;
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_FASTSEND_COMBO_ROOM, "type", String.valueOf(count));
        long vDiamond = PayManager.getInstance().getDiamondVip(); //钻石
        long diamond = PayManager.getInstance().getDiamond(); //钻石
        long gold = PayManager.getInstance().getGemStore();   //仓库的金币
        //假定送出金币不大于 1/3
        long costGold = BigDecimal.valueOf(0.3333333).multiply(new BigDecimal(gold)).setScale(0, BigDecimal.ROUND_DOWN).longValue();
        KLog.info("GiftCombo diamond=" + diamond + " vDiamond=" + vDiamond + " costGold=" + costGold + " gold=" + gold);
        // Batches affordable with the larger of regular plus VIP diamonds or the gold share.
        // Example: 300 diamonds, costGold 299, fCostGold 10 and 1 gift per batch give 300 / 10 =
        // 30.
        int tempCount = (int) (Math.max(vDiamond + diamond, costGold) / (propsItem.fCostGold * selectedGiftCount));
        // Below the tapped count, the send shrinks to what is affordable; in the example, tapping
        // 50 shows the tip with 30 and sends 30 batches without a tip when nothing is affordable.
        if (tempCount < count) {
            if (tempCount >= 1) {
                ToastUtil.showLong(String.format(getResources().getString(R.string.niko_auto_combo_tips), String.valueOf(tempCount)));
                count = tempCount;
            } else {
                count = tempCount;
            }
        }
        // An affordable count of 0 is raised to 1, so giftConsume is always called with at least
        // one batch.
        if (count <= 1) {
            count = 1;
        }
        LivingRoomUtil.giftConsume(targetRoomId, targetUdbId, mContext, propsItem, selectedGiftCount, count, isFastGift, null);
        // Removal runs onDetachedFromWindow, which disposes the player subscription and publishes
        // the -1 event.
        removeFromParent();
    }

    /**
     * Stores the gift and its recipient; must run before attach. If already attached, the fast
     * flag and targets also reach the live listener, but its props item and room id stay as they
     * were at attach.
     */
    public void setData(PropsItem p, boolean isFastGift, long targetRoomId, long targetUdbId) {
        this.propsItem = p;
        this.isFastGift = isFastGift;
        this.targetRoomId = targetRoomId;
        this.targetUdbId = targetUdbId;

        if (mCountDownFinishListener != null) {
            mCountDownFinishListener.setFastGift(isFastGift);
            mCountDownFinishListener.setTargetRoomId(targetRoomId);
            mCountDownFinishListener.setTargetUdbId(targetUdbId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Full-screen gifts hide the quick-send row.
        if (isFullGift()) {
            vFastGiftComboCount.setVisibility(GONE);
        } else {
            vFastGiftComboCount.setVisibility(VISIBLE);
        }
        // Removes the view when playback stops or starts loading, so the combo ends with the
        // stream; errors are only logged.
        livingRoomPlayerStateDisposable = MediaSDKWrapper.getInstance().getLivingRoomPlayerState()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (state == LivingRoomPlayerStateMgr.State.STOP
                            || state == LivingRoomPlayerStateMgr.State.LOADING) {
                        removeFromParent();
                    }
                }, throwable -> LogUtils.d("throwable=" + throwable));

        ImageLoadManager.getInstance().with(mContext)
                .url(propsItem.tPhoneResource.sIcon)
                .into(ivGiftIcon);

        ivBG.setOnClickListener(view -> {
            // If showGotoNimoDialog returns true, the tap does nothing else.
            if (GotoNimoUtil.showGotoNimoDialog(mContext, targetUdbId, "combo")) {
                return;
            }
            // Hands the tap to the countdown view, which holds mCountDownFinishListener.
            if (giftComboCountDownView != null) {
                giftComboCountDownView.combo();
            }
            if (isAttachedToWindow()) {
                playClickScaleAnim();
            }
            if (isFastGift) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_FASTSEND_COMBO_ROOM, "type", "1");
            }
        });

        // The parent is captured now, so the listener later removes the view from the parent it
        // had at attach time; it also copies the values from setData, which is why setData must
        // come first.
        mCountDownFinishListener = new CountDownFinishListener(mContext, (ViewGroup) getParent(), this, roomId, propsItem);
        mCountDownFinishListener.setFastGift(isFastGift);
        mCountDownFinishListener.setTargetRoomId(targetRoomId);
        mCountDownFinishListener.setTargetUdbId(targetUdbId);
        giftComboCountDownView.setCountDownListener(mCountDownFinishListener);
        int giftCount = isFastGift ? 1 : GiftDataMgr.getInstance().getSelectedGiftCount();
        // Countdown length comes from the cost of one batch; see getComboTime.
        giftComboCountDownView.setCountdownTime(getComboTime(giftCount, propsItem));
        giftComboCountDownView.startCountDown();

        vFastCombo10.setOnClickListener(this);
        vFastCombo20.setOnClickListener(this);
        vFastCombo50.setOnClickListener(this);
        vFastCombo99.setOnClickListener(this);

        // While the soft keyboard is up, countDownFinished still removes the view but skips
        // publishing its follow-up event.
        mNikoSoftKeyboardStateHelper = new NikoSoftKeyboardStateHelper((Activity) getContext());
        mNikoSoftKeyboardStateHelper.setOnKeyboardStateListener(new NikoSoftKeyboardStateHelper.OnKeyboardStateListener() {
            @Override
            public void onStateChanged(NikoSoftKeyboardStateHelper.KeyboardState state, int keyboardHeight) {
                switch (state) {
                    case SHOW:
                        mCountDownFinishListener.setSoftKeyboardShow(true);
                        break;
                    case HIDDEN:
                        mCountDownFinishListener.setSoftKeyboardShow(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribes so the player-state stream no longer reaches this view.
        if (livingRoomPlayerStateDisposable != null && !livingRoomPlayerStateDisposable.isDisposed()) {
            livingRoomPlayerStateDisposable.dispose();
        }
        // Clears the listener from the countdown view and drops both references held here.
        giftComboCountDownView.setCountDownListener(null);
        giftComboCountDownView = null;
        mCountDownFinishListener = null;

        // Published on every detach, including the removal inside countDownFinished, which happens
        // before that method publishes its own event.
        GiftDataEvent giftDataEvent = new GiftDataEvent(-1);
        NikoGiftViewMgr.getInstance().getComboViewSubject().onNext(giftDataEvent);
        LogUtils.d("NikoGiftComboView onDetachedFromWindow" + hashCode());

        if (mNikoSoftKeyboardStateHelper != null) {
            mNikoSoftKeyboardStateHelper.destroy();
        }
    }

    private void playClickScaleAnim() {
        // Pulses the combo label to 1.2x and back on both axes together over 700 ms.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(vCombo, "scaleX", 1, 1.2f, 1);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(vCombo, "scaleY", 1, 1.2f, 1);
        AnimatorSet s = new AnimatorSet();
        s.play(objectAnimator1).with(objectAnimator2);
        s.setDuration(700);
        s.start();
    }


    /**
     * 拿cost 算连击时间：
     * 1钻石：3秒
     * 2-9钻石（包含2和9）：3秒
     * 10-49钻石（包含10和49）：4秒
     * 55-99钻石（包含55和99）：5秒
     * 100-499钻石（包含100和499）：6秒
     * 500钻石以上（包含500）：7秒
     *
     * @param giftCount
     * @param propsItem
     * @return
     */
    private int getComboTime(int giftCount, PropsItem propsItem) {
        // The int cast applies to fCostGold before multiplying by the batch size; e.g. fCostGold
        // 10 with 5 gifts gives 50.
        int cost = (int) propsItem.fCostGold * giftCount;
        int countDownTimeInSecond;
        // Costs 1–9 take the outer else (3 s). Otherwise 10–49 gives 4, 55–99 gives 5, 100–499
        // gives 6, 500 and up gives 7, and anything left (below 1 or 50–54) takes the inner else
        // and gets 3, so the cost of 50 above yields 3.
        if (cost < 1 || cost > 9) {
            if (cost >= 10 && cost <= 49) {// [10-49]
                countDownTimeInSecond = 4;
            } else if (cost >= 55 && cost <= 99) {//[55-99]
                countDownTimeInSecond = 5;
            } else if (cost >= 100 && cost <= 499) {//[100-499]
                countDownTimeInSecond = 6;
            } else if (cost >= 500) {
                countDownTimeInSecond = 7;
            } else {
                countDownTimeInSecond = 3;
            }
        } else {
            countDownTimeInSecond = 3;
        }
        return countDownTimeInSecond;
    }

    private void removeFromParent() {
        // After the first removal getParent is null, so repeated calls do nothing.
        if (getParent() != null && isAttachedToWindow()) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
    }

    private boolean isFullGift() {
        // True when the first effect entry has type 1001 or 1003; false for a null props item or
        // an empty effect list.
        return propsItem != null && propsItem.vEffectInfo != null
                && propsItem.vEffectInfo.size() > 0 && (propsItem.vEffectInfo.get(0).iEffectType == 1001
                || propsItem.vEffectInfo.get(0).iEffectType == 1003);
    }

    /**
     * 礼物combo view显示位置
     */
    public FrameLayout.LayoutParams createVideoRoomLayouParams() {

        // Anchored bottom-right in a FrameLayout parent; non-full-screen gifts sit R.dimen.dp35
        // above the bottom, full-screen gifts at the edge.
        FrameLayout.LayoutParams comboParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        comboParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        if (isFullGift()) {
            comboParams.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp0);
            comboParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp0);
        } else {
            comboParams.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp35);
            comboParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp0);
        }
        return comboParams;
    }

    /**
     * 礼物combo view显示位置
     */
    public FrameLayout.LayoutParams createAudioRoomLayouParams() {

        // Audio rooms use zero margins whatever the gift type.
        FrameLayout.LayoutParams comboParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        comboParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        comboParams.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp0);
        comboParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp0);
        return comboParams;
    }

    /**
     * Static callback for the countdown view; it keeps its own copies of the parent, view, gift
     * and room id as captured at attach time.
     */
    public static class CountDownFinishListener implements NikoGiftComboCountDownView.OnCountDownFinishListener {

        private ViewGroup parent;
        private View comboView;
        private FragmentActivity activity;
        private PropsItem propsItem;
        private boolean isFastGift;
        private long roomId;
        private long targetRoomId;
        private long targetUdbId;

        /**
         * Updated by the owning view's keyboard helper.
         */
        private boolean isSoftKeyboardShow;

        public CountDownFinishListener(FragmentActivity activity, ViewGroup viewGroup, View comboView, long roomId, PropsItem propsItem) {
            this.parent = viewGroup;
            this.comboView = comboView;
            this.activity = activity;
            this.propsItem = propsItem;
            this.roomId = roomId;
        }

        void setFastGift(boolean isFastGift) {
            this.isFastGift = isFastGift;
        }

        public void setSoftKeyboardShow(boolean softKeyboardShow) {
            isSoftKeyboardShow = softKeyboardShow;
        }

        public void setTargetRoomId(long targetRoomId) {
            this.targetRoomId = targetRoomId;
        }

        public void setTargetUdbId(long targetUdbId) {
            this.targetUdbId = targetUdbId;
        }

        @Override
        public void countDownFinished() {
            // removeView runs the combo view's onDetachedFromWindow synchronously, so the -1 event
            // goes out before the event built below.
            if (parent != null && comboView != null && parent.isAttachedToWindow()) {
                parent.removeView(comboView);
                // The gift view state is reset to 0 even when the keyboard is open.
                NikoGiftViewMgr.getInstance().getGiftViewState().setPropertiesValue(0);
                if (isSoftKeyboardShow) {
                    return;
                }
                // Event type 1 carries the gift, fast flag, room id and a full-screen flag
                // computed the same way as isFullGift.
                GiftDataEvent giftDataEvent = new GiftDataEvent(1);
                giftDataEvent.mPropsItem = propsItem;
                giftDataEvent.isFastGift = isFastGift;
                giftDataEvent.roomId = roomId;
                if (propsItem.vEffectInfo != null && propsItem.vEffectInfo.size() > 0) {
                    giftDataEvent.isFullScrGift = propsItem.vEffectInfo.get(0).iEffectType == 1001 || propsItem.vEffectInfo.get(0).iEffectType == 1003;
                } else {
                    giftDataEvent.isFullScrGift = false;
                }
                NikoGiftViewMgr.getInstance().getComboViewSubject().onNext(giftDataEvent);
            }
        }

        @Override
        public void onCombo(int count) {
            // Each combo tap sends one batch; the count argument is not used.
            int intimacyCount = isFastGift ? 1 : GiftDataMgr.getInstance().getSelectedGiftCount();
            LivingRoomUtil.giftConsume(targetRoomId, targetUdbId, activity, propsItem, intimacyCount, 1, isFastGift, null);
        }
    }
}
