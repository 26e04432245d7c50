/*
 * Drives the chest overlay shown during a cross-room PK. It shows a chest icon picked by level
 * with a tips group, and once a result arrives it shows either an animation the winner can tap or
 * a static reward image, then finally a reward dialog. Callers push state in through
 * showTreasureChest or updateTreasureChestLevel, showTreasureChestOfWinner, hideTreasureChest and
 * showTreasureChestRewardDialog. The ids saved from the result are handed to the Listener when the
 * animation is tapped. Four RxJava timers run on the io scheduler and are observed on the main
 * thread; each is disposed before it is replaced, and all are disposed on detach.
 */
package com.dallevex.niko.crossroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.RecvPkRewardRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.NikoBaseFrameLayoutView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NikoTreasureChestWidget extends NikoBaseFrameLayoutView {
    private static String TAG = "NikoTreasureChestWidget-->";
    private NiMoAnimationView mLottie;
    private ImageView mImgTreasureChest;
    private Group mGroupTips;
    private ImageView mImgReward;
    private Guideline mGuideline;
    private Listener mListener;

    private Dialog mResultDialog;
    /**
     * Pending delayed actions: hiding the tips (10 s), revealing the result (5 s), shrinking the
     * chest out (5 s) and hiding the reward image (2 s). Each is disposed before a new one is
     * assigned, so at most one of each kind is pending.
     */
    private Disposable mDisposableDismissTips, mDisposableShowPkResult, mDisposableDismissTreasureChest, mDisposableDismissPkResult;
    /**
     * Last level applied by updateTreasureChestLevel. The value -1 means none, so any first level,
     * including 0, counts as a change.
     */
    private int mTreasureChestLevel = -1;
    /**
     * Saved by showTreasureChestOfWinner and passed unchanged to Listener.openTreasureChest. A
     * winner id of zero or less blocks opening.
     */
    private long mWinUserUdbId, mWinUserRoomId, mPkId, mCrossRoomId;

    public NikoTreasureChestWidget(@NonNull Context context) {
        this(context, null);
    }

    public NikoTreasureChestWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public NikoTreasureChestWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // Returns no presenter; state arrives through the public methods below.
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_view_treasure_chest_widget;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        mLottie = findViewById(R.id.lottie_animation_view);
        mImgTreasureChest = findViewById(R.id.img_treasure_chest);
        mImgReward = findViewById(R.id.img_treasure_chest_big);
        mGroupTips = findViewById(R.id.group_tips);
        mGuideline = findViewById(R.id.guide_line);

        // All four parts start hidden until one of the show methods reveals them.
        mLottie.setVisibility(View.GONE);
        mImgReward.setVisibility(View.GONE);
        mImgTreasureChest.setVisibility(View.GONE);
        mGroupTips.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes every pending timer, so none of them changes views after the widget leaves the
        // window.
        if (mDisposableDismissTips != null && !mDisposableDismissTips.isDisposed()) {
            mDisposableDismissTips.dispose();
        }
        if (mDisposableShowPkResult != null && !mDisposableShowPkResult.isDisposed()) {
            mDisposableShowPkResult.dispose();
        }
        if (mDisposableDismissTreasureChest != null && !mDisposableDismissTreasureChest.isDisposed()) {
            mDisposableDismissTreasureChest.dispose();
        }
        if (mDisposableDismissPkResult != null && !mDisposableDismissPkResult.isDisposed()) {
            mDisposableDismissPkResult.dispose();
        }
    }

    @Override
    protected void initListener() {
        // updateTreasureChestIcon sets the chest listener again later, because the shrink-out
        // animation clears it.
        mImgTreasureChest.setOnClickListener(this);
        mLottie.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the static chest opens the details page through the PK controller; tapping the
        // animation tries to claim the chest.
        if (mImgTreasureChest == v) {
            String url = getTreasureChestDetailUrl();
            NikoAnchorPKController.getInstance().handleUrlOpenAction(0, url);
        } else if (mLottie == v) {
            // only the anchor may open the chest
            if (mWinUserUdbId != LivingRoomManager.getInstance().getAnchorId()) {
                return;
            }
            openTreasureChest();
        }
    }

    private void openTreasureChest() {
        // Without a winner id or a listener the claim cannot be passed on, so the animation and
        // reward image are hidden instead.
        if (mWinUserUdbId <= 0 || mListener == null) {
            LogUtils.e("mWinUserUdbId:" + mWinUserUdbId);
            KLog.error(TAG, "openTreasureChest error: mWinUserUdbId=" + mWinUserUdbId);
            mLottie.setVisibility(View.GONE);
            mImgReward.setVisibility(View.GONE);
            return;
        }
        // Hands over the four ids saved by showTreasureChestOfWinner; the claim's response comes
        // back through showTreasureChestRewardDialog.
        mListener.openTreasureChest(mCrossRoomId, mPkId, mWinUserUdbId, mWinUserRoomId);
    }

    private void autoDismissTips() {
        if (mDisposableDismissTips != null && !mDisposableDismissTips.isDisposed()) {
            mDisposableDismissTips.dispose();
        }
        // Hides the tips 10 seconds after they are shown. The error path hides them too, so a
        // timer error still removes them.
        mDisposableDismissTips = Observable.timer(10, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mGroupTips != null) {
                            mGroupTips.setVisibility(GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        if (mGroupTips != null) {
                            mGroupTips.setVisibility(GONE);
                        }
                    }
                });
    }

    /**
     * Levels 0 and 1 share the first icon and levels 2 to 4 map one to one. Any other value,
     * including -1 after a reset, hides the icon.
     */
    private void updateTreasureChestIcon(int level) {
        if (mImgTreasureChest == null) {
            return;
        }
        switch (level) {
            case 0:
            case 1:
                mImgTreasureChest.setImageResource(R.drawable.niko_treasure_chest_icon_1);
                mImgTreasureChest.setVisibility(VISIBLE);
                // Restores the click listener that startDismissTreasureChestAnimationImpl removes.
                mImgTreasureChest.setOnClickListener(this);
                break;
            case 2:
                mImgTreasureChest.setImageResource(R.drawable.niko_treasure_chest_icon_2);
                mImgTreasureChest.setVisibility(VISIBLE);
                mImgTreasureChest.setOnClickListener(this);
                break;
            case 3:
                mImgTreasureChest.setImageResource(R.drawable.niko_treasure_chest_icon_3);
                mImgTreasureChest.setVisibility(VISIBLE);
                mImgTreasureChest.setOnClickListener(this);
                break;
            case 4:
                mImgTreasureChest.setImageResource(R.drawable.niko_treasure_chest_icon_4);
                mImgTreasureChest.setVisibility(VISIBLE);
                mImgTreasureChest.setOnClickListener(this);
                break;
            default:
                LogUtils.e("level:" + level);
                mImgTreasureChest.setVisibility(GONE);
        }
    }

    private void updateLottieAnimation(int level) {
        // While the animation is visible, level changes leave it and the reward image as they are.
        if (mLottie == null || mLottie.getVisibility() == VISIBLE || mImgReward == null) {
            return;
        }
        switch (level) {
            // Each level loads its own asset folder and JSON, starts playing, and sets the
            // matching reward image. For example, level 3 loads the pkTreasureChest3 assets and
            // the third reward image. Unknown levels leave the previous animation and image in
            // place.
            case 0:
            case 1:
                //设置图片存放的文件夹
                mLottie.setImageAssetsFolder("anim/pkTreasureChest1/images");
                //文件路径
                mLottie.setAnimation("anim/pkTreasureChest1/data.json");
                mLottie.playAnimation();
                mImgReward.setImageResource(R.drawable.niko_treasure_chest_reward_1);
                break;
            case 2:
                mLottie.setImageAssetsFolder("anim/pkTreasureChest2/images");
                mLottie.setAnimation("anim/pkTreasureChest2/data.json");
                mLottie.playAnimation();
                mImgReward.setImageResource(R.drawable.niko_treasure_chest_reward_2);
                break;
            case 3:
                mLottie.setImageAssetsFolder("anim/pkTreasureChest3/images");
                mLottie.setAnimation("anim/pkTreasureChest3/data.json");
                mLottie.playAnimation();
                mImgReward.setImageResource(R.drawable.niko_treasure_chest_reward_3);
                break;
            case 4:
                mLottie.setImageAssetsFolder("anim/pkTreasureChest4/images");
                mLottie.setAnimation("anim/pkTreasureChest4/data.json");
                mLottie.playAnimation();
                mImgReward.setImageResource(R.drawable.niko_treasure_chest_reward_4);
                break;
            default:
        }
    }

    public void showTreasureChest(int level) {
        // Even when the level is unchanged and updateTreasureChestLevel does nothing, the tips are
        // shown again and their 10 second timer restarts.
        updateTreasureChestLevel(level);
        showTreasureChestTips();
    }

    private void postDismissTreasureChestAnimation() {
        if (mDisposableDismissTreasureChest != null && !mDisposableDismissTreasureChest.isDisposed()) {
            mDisposableDismissTreasureChest.dispose();
        }
        // Waits 5 seconds before shrinking the chest out. The error path runs the same shrink, so
        // the chest is still removed.
        mDisposableDismissTreasureChest = Observable.timer(5, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) aLong -> {
                    startDismissTreasureChestAnimationImpl();
                }, throwable -> {
                    LogUtils.e(throwable);
                    startDismissTreasureChestAnimationImpl();
                });
    }

    private void startDismissTreasureChestAnimationImpl() {
        // Scales from full size to zero about the view centre over 2 seconds. Because fillAfter is
        // false the view returns to full size when the animation ends, which is why onAnimationEnd
        // sets it GONE.
        ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animation.setFillAfter(false);
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mImgTreasureChest != null) {
                    mImgTreasureChest.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Stops the shrinking chest from opening the details page; updateTreasureChestIcon
        // restores the listener.
        mImgTreasureChest.setOnClickListener(null);
        mImgTreasureChest.startAnimation(animation);
    }

    public void hideTreasureChest(boolean hasNoReward) {
        // With no reward the user gets a toast and the chest shrinks out after 5 seconds;
        // otherwise the chest is hidden at once. Both paths then cancel the tips and result timers
        // and hide the tips, the animation and the reward image.
        if (hasNoReward) {
            ToastUtil.showLong(R.string.niko_pk_treasure_chest_no_reward);
            postDismissTreasureChestAnimation();
        } else {
            if (mImgTreasureChest != null) {
                mImgTreasureChest.setVisibility(GONE);
            }
        }
        if (mDisposableDismissTips != null && !mDisposableDismissTips.isDisposed()) {
            mDisposableDismissTips.dispose();
        }
        if (mGroupTips != null) {
            mGroupTips.setVisibility(GONE);
        }
        if (mDisposableShowPkResult != null && !mDisposableShowPkResult.isDisposed()) {
            mDisposableShowPkResult.dispose();
        }
        if (mLottie != null) {
            mLottie.setVisibility(GONE);
        }
        if (mImgReward != null) {
            mImgReward.setVisibility(GONE);
        }
        // Resetting to -1 makes the next updateTreasureChestLevel apply its level even if it
        // equals the one shown before.
        mTreasureChestLevel = -1;
    }

    public void showTreasureChestTips() {
        if (mGroupTips != null) {
            mGroupTips.setVisibility(VISIBLE);
            autoDismissTips();
        }
    }

    public void showTreasureChestOfWinner(long crossRoomId, long pkId, long winUserUdbId, long winUserRoomId, long loseUserUdbId) {
        // If any view is missing the call is ignored, so the ids from the previous result stay in
        // place.
        if (getContext() == null || mImgTreasureChest == null || mGroupTips == null || mLottie == null || mImgReward == null) {
            LogUtils.e("has null; return");
            return;
        }
        mWinUserUdbId = winUserUdbId;
        mWinUserRoomId = winUserRoomId;
        mPkId = pkId;
        mCrossRoomId = crossRoomId;
        if (mDisposableDismissTips != null && !mDisposableDismissTips.isDisposed()) {
            mDisposableDismissTips.dispose();
        }
        mGroupTips.setVisibility(GONE);
        // A winner id of zero or less means no winner: nothing is revealed and the chest shrinks
        // out after 5 seconds.
        if (winUserUdbId <= 0) {
            mLottie.setVisibility(GONE);
            mImgReward.setVisibility(GONE);
            postDismissTreasureChestAnimation();
            return;
        }

        // The static chest is hidden at once; the result appears 5 seconds later through
        // showPkResult.
        mImgTreasureChest.setVisibility(GONE);
        // The guideline places the result on one side of the screen: a quarter of the width for
        // the winner's side, three quarters for the loser's. On a 1080 px wide screen these are
        // 270 px and 1080 / 4 * 3 = 810 px. Only a viewer whose own id is the winner gets the
        // tappable animation. Others, including viewers in either anchor's room, get the static
        // reward image, and viewers tied to neither side get nothing.
        if (winUserUdbId == UserMgr.getInstance().getUserUdbId()) {
            int beginWidth = CommonUtil.getScreenWidth(getContext()) / 4;
            mGuideline.setGuidelineBegin(beginWidth);
            showPkResult(true);
        } else if (loseUserUdbId == UserMgr.getInstance().getUserUdbId()) {
            int beginWidth = CommonUtil.getScreenWidth(getContext()) / 4 * 3;
            mGuideline.setGuidelineBegin(beginWidth);
            showPkResult(false);
        } else if (winUserUdbId == LivingRoomManager.getInstance().getAnchorId()) {
            int beginWidth = CommonUtil.getScreenWidth(getContext()) / 4;
            mGuideline.setGuidelineBegin(beginWidth);
            showPkResult(false);
        } else if (loseUserUdbId == LivingRoomManager.getInstance().getAnchorId()) {
            int beginWidth = CommonUtil.getScreenWidth(getContext()) / 4 * 3;
            mGuideline.setGuidelineBegin(beginWidth);
            showPkResult(false);
        } else {
            mLottie.setVisibility(GONE);
            mImgReward.setVisibility(GONE);
        }
    }

    private void showPkResult(boolean isWinner) {
        if (mLottie == null || mImgReward == null) {
            return;
        }
        // After 5 seconds the winner sees the animation, which stays until it is tapped. Anyone
        // else sees the reward image, which hides itself 2 seconds later. The error path shows the
        // same views, so the result still appears.
        if (mDisposableShowPkResult != null && !mDisposableShowPkResult.isDisposed()) {
            mDisposableShowPkResult.dispose();
        }
        mDisposableShowPkResult = Observable.timer(5, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isWinner) {
                            if (mLottie != null) {
                                mLottie.setVisibility(VISIBLE);
                            }
                        } else {
                            if (mImgReward != null) {
                                mImgReward.setVisibility(VISIBLE);
                                //自动隐藏
                                autoDismissPkResult();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        // 兜底显示
                        if (isWinner) {
                            if (mLottie != null) {
                                mLottie.setVisibility(VISIBLE);
                            }
                        } else {
                            if (mImgReward != null) {
                                mImgReward.setVisibility(VISIBLE);
                                //自动隐藏
                                autoDismissPkResult();
                            }
                        }
                    }
                });
    }

    private void autoDismissPkResult() {
        if (mImgReward == null) {
            return;
        }
        if (mDisposableDismissPkResult != null && !mDisposableDismissPkResult.isDisposed()) {
            mDisposableDismissPkResult.dispose();
        }
        // Hides the reward image 2 seconds after it appears, on success or on error.
        mDisposableDismissPkResult = Observable.timer(2, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mImgReward != null) {
                            mImgReward.setVisibility(GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        // 兜底隐藏
                        if (mImgReward != null) {
                            mImgReward.setVisibility(GONE);
                        }
                    }
                });
    }


    public void updateTreasureChestLevel(int level) {
        // Equal levels are ignored, so pushing the same level again does not restart the animation
        // or show the tips again.
        if (mTreasureChestLevel != level) {
            mTreasureChestLevel = level;
            updateLottieAnimation(level);
            updateTreasureChestIcon(level);
            showTreasureChestTips();
        }
    }


    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public void showTreasureChestRewardDialog(RecvPkRewardRsp rsp) {
        // Nothing is shown when the rate or the coin count is zero, or when iRet is non-zero,
        // which marks a failed claim. On success, the animation and reward image are removed
        // before the dialog opens.
        if (getContext() == null || rsp == null || rsp.iRewardRate == 0 || rsp.lRewardCoins == 0 || mLottie == null || mImgReward == null) {
            return;
        }
        if (rsp.iRet != 0) {
            LogUtils.e("宝箱没有领取成功;  iRet:" + rsp.iRet);
            return;
        }
        mLottie.setVisibility(GONE);
        mImgReward.setVisibility(GONE);


        // The dialog is built once and reused; later calls only fill in its two text views again.
        if (mResultDialog == null) {
            mResultDialog = new Dialog(getContext(), R.style.DialogStyle);
            Window window = mResultDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.DialogAwayAnimationAlphaIn);
            }
            mResultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mResultDialog.setContentView(R.layout.niko_dialog_pk_treasure_chest_reward);
        }
        if (!mResultDialog.isShowing()) {
            mResultDialog.show();
        }
        // The rate becomes a percent string: for example, 25 gives "25%". That string is formatted
        // into the message and then coloured at its first occurrence.
        String content = rsp.iRewardRate + "%";
        TextView tvContent = mResultDialog.findViewById(R.id.tv_content);
        TextView tvReward = mResultDialog.findViewById(R.id.tv_content_reward);
        // Reward type 1 appends the diamond unit and type 2 the gem store text; any other type
        // shows the bare number.
        if (rsp.iRewardType == 1) {
            tvReward.setText(rsp.lRewardCoins + ResourceUtils.getString(R.string.account_unit_diamond));
        } else if (rsp.iRewardType == 2) {
            tvReward.setText(rsp.lRewardCoins + ResourceUtils.getString(R.string.gemstore_text));
        } else {
            tvReward.setText(rsp.lRewardCoins + "");
        }
        String allContent = String.format(ResourceUtils.getString(R.string.niko_pk_treasure_chest_reward), content);
        int start = allContent.indexOf(content);
        SpannableString spannableString = new SpannableString(allContent);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff5364"));
        spannableString.setSpan(span, start, start + content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
    }

    /**
     * Page with the treasure chest details.
     */
    private String getTreasureChestDetailUrl() {
        return "https://m.chestpage.example/activity/1131";
    }

    /**
     * Receives the claim request with the ids of the PK and its winner.
     */
    public interface Listener {
        void openTreasureChest(long crossRoomId, long pkId, long winUserUdbId, long winUserRoomId);
    }
}
