/*
 * Drives the cross-room PK panel: two side scores, a split progress bar with a moving light,
 * top-three fan medals and avatars per side, a countdown and a rule or punishment label. Data
 * comes from the NikoAnchorPKController singleton. setRoomInfo should run before the first
 * setVisibility, because that call runs updateData: it decides which colour sits on the left,
 * paints the colours, picks a display state and starts the presenter's timer and score query. The
 * presenter then calls back through the INikoCrossRoomPkPluginView methods, and EventBus events
 * start the punishment fade and forward score notices. mState and mIsLeftRed are read by nearly
 * every path, so both must be set before any callback lands.
 */
package com.dallevex.niko.crossroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.NoticePkScoreChange;
import com.duowan.Show.PkFanScore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.bean.NikoPkStartPunishmentAnimEvent;
import com.dallevex.niko.crossroom.presenter.NikoCrossRoomPkPluginPresenter;
import com.dallevex.niko.crossroom.view.INikoCrossRoomPkPluginView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.NikoBaseFrameLayoutView;
import huya.com.libcommon.widget.MarqueeTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoCrossRoomPkPlugin extends NikoBaseFrameLayoutView<INikoCrossRoomPkPluginView, NikoCrossRoomPkPluginPresenter> implements INikoCrossRoomPkPluginView {
    private static String TAG = "pk_plugin-->";
    /**
     * Current display state, one of the STATE_ codes; it starts as STATE_PK_NO_RULE before any
     * load. setVisibility lets VISIBLE through only for states 1, 2 and 3.
     */
    public int mState = 2;
    private NikoCrossRoomInfo mNikoCrossRoomInfo;
    private ImageView mImgLeftTop3;
    private ImageView mImgLeftTop2;
    private ImageView mImgLeftTop1;
    private ImageView mImgRightTop3;
    private ImageView mImgRightTop2;
    private ImageView mImgRightTop1;
    private TextView mTvTime;
    private NikoCrossRoomPkProgressBar mProgressBarH;
    private MarqueeTextView mTvPkRule;

    private ImageView mImgValueLeft;
    private TextView mTvValueLeft;
    private ImageView mImgValueRight;
    private TextView mTvValueRight;

    /**
     * Display states split by phase (PK or punishment) and by whether a punishment comment exists;
     * STATE_PUNISHMENT_NO_RULE is the only one that hides the whole panel.
     */
    private static final int STATE_PK = 1;
    private static final int STATE_PK_NO_RULE = 2;
    private static final int STATE_PUNISHMENT = 3;
    private static final int STATE_PUNISHMENT_NO_RULE = 4;
    /**
     * Set true only at the end of a successful updateData; while it is false, every setVisibility
     * call tries the load again.
     */
    boolean isInited;
    private long mRoomId;
    private long mAnchorId;
    /**
     * True when this room is the red side. Red data is then drawn on the left, otherwise on the
     * right. It stays at its default until initPkUIState compares room ids.
     */
    private boolean mIsLeftRed = true;
    private ImageView mLlBg;
    private TextView mTvPkState;
    private NiMoAnimationView mLottieAnimationView;
    private View mLlPkRule;
    private AlphaAnimation mPkStateHiddenAnimation;
    private Listener mListener;
    private NikoAvatarView mImgLeftTop1Avatar;
    private NikoAvatarView mImgLeftTop2Avatar;
    private NikoAvatarView mImgLeftTop3Avatar;
    private NikoAvatarView mImgRightTop1Avatar;
    private NikoAvatarView mImgRightTop2Avatar;
    private NikoAvatarView mImgRightTop3Avatar;


    public NikoCrossRoomPkPlugin(@NonNull Context context) {
        this(context, null);
    }

    public NikoCrossRoomPkPlugin(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public NikoCrossRoomPkPlugin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before the first load, since initPkUIState compares mRoomId with the red user's
     * lRoomId to pick the side; mAnchorId is only stored.
     */
    public void setRoomInfo(long roomId, long anchorId) {
        mRoomId = roomId;
        mAnchorId = anchorId;
    }

    /**
     * Filters and applies visibility. The first call loads data whatever visibility is asked for.
     * Later calls reload only when isPureView is true and the view goes from not visible to
     * visible. Example: with mState 4 (punishing, no rule), a VISIBLE request becomes GONE.
     */
    public void setVisibility(int visibility, boolean isPureView) {
        if (visibility == View.VISIBLE) {
            // This first filter sees the state from before any reload in this call, which is the
            // initial value on the very first call.
            if (mState != STATE_PK && mState != STATE_PK_NO_RULE && mState != STATE_PUNISHMENT) {
                visibility = GONE;
            }
        }
        if (!isInited) {
            updateData();
        } else if (isPureView && visibility == View.VISIBLE && getVisibility() != View.VISIBLE) {
            updateData();
        }

        // The visibility is applied after updateData, so it is filtered again against the loaded
        // state and a failed load, keeping GONE set inside updateData or updateView.
        if (visibility == View.VISIBLE && (!isInited
                || (mState != STATE_PK && mState != STATE_PK_NO_RULE && mState != STATE_PUNISHMENT))) {
            visibility = GONE;
        }
        super.setVisibility(visibility);
    }

    /**
     * Loads the PK snapshot and builds the panel. If the snapshot is incomplete, the panel is
     * hidden and isInited stays false, so the next setVisibility retries.
     */
    private void updateData() {
        if (!initPkUIState()) {
            KLog.error(TAG + "gone");
            setVisibility(GONE);
            return;
        }
        // Runs after initPkUIState because the medal colours and progress drawable depend on the
        // mIsLeftRed it just set; updateView then styles for the new mState.
        initViewState();
        updateView(mState);
        if (mNikoCrossRoomInfo != null) {
            // Gives the presenter both room ids so score notices can be matched to colours. The
            // timer gets mPkTime, and its second argument is true only while not punishing.
            mPresenter.setRedRoomId(mNikoCrossRoomInfo.getRedCrossPkUser().lRoomId, mNikoCrossRoomInfo.getBlueCrossPkUser().lRoomId);
            mPresenter.startTimer(mNikoCrossRoomInfo.mPkTime, !mNikoCrossRoomInfo.mIsPunishing);
        }
        // Reads the cross-room id from the controller again rather than from mNikoCrossRoomInfo,
        // and queries scores for the current user.
        mPresenter.queryPkScore(NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().mCrossRoomId, UserMgr.getInstance().getUserId());
        isInited = true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_view_cross_room_plugin;
    }

    @Override
    protected void initView() {
        mImgLeftTop3 = findViewById(R.id.img_red_top_3);
        mImgLeftTop3Avatar = findViewById(R.id.img_red_top_3_avatar);
        mImgLeftTop2 = findViewById(R.id.img_red_top_2);
        mImgLeftTop2Avatar = findViewById(R.id.img_red_top_2_avatar);
        mImgLeftTop1 = findViewById(R.id.img_red_top_1);
        mImgLeftTop1Avatar = findViewById(R.id.img_red_top_1_avatar);

        mImgRightTop3 = findViewById(R.id.img_blue_top_3);
        mImgRightTop3Avatar = findViewById(R.id.img_blue_top_3_avatar);
        mImgRightTop2 = findViewById(R.id.img_blue_top_2);
        mImgRightTop2Avatar = findViewById(R.id.img_blue_top_2_avatar);
        mImgRightTop1 = findViewById(R.id.img_blue_top_1);
        mImgRightTop1Avatar = findViewById(R.id.img_blue_top_1_avatar);

        mTvTime = findViewById(R.id.tv_time);
        mProgressBarH = findViewById(R.id.progress_bar_h);
        mTvPkRule = findViewById(R.id.tv_pk_rule);
        mLlBg = findViewById(R.id.ll_bg);
        mImgValueLeft = findViewById(R.id.img_value_red);
        mTvValueLeft = findViewById(R.id.tv_value_red);
        mImgValueRight = findViewById(R.id.img_value_blue);
        mTvValueRight = findViewById(R.id.tv_value_blue);
        mLlPkRule = findViewById(R.id.ll_pk_rule);
        mTvPkState = findViewById(R.id.tv_pk_state);
        iniLottieAnimation();
    }

    /**
     * Hides all six avatars until rank callbacks fill them. It swaps red and blue medal and value
     * icons between sides, and picks the progress drawable whose left fill matches the left side's
     * colour.
     */
    private void initViewState() {
        mImgLeftTop1Avatar.setVisibility(GONE);
        mImgLeftTop2Avatar.setVisibility(GONE);
        mImgLeftTop3Avatar.setVisibility(GONE);
        mImgRightTop1Avatar.setVisibility(GONE);
        mImgRightTop2Avatar.setVisibility(GONE);
        mImgRightTop3Avatar.setVisibility(GONE);

        if (mIsLeftRed) {
            mImgLeftTop1.setImageResource(R.drawable.img_red_top_1);
            mImgLeftTop2.setImageResource(R.drawable.img_red_top_2);
            mImgLeftTop3.setImageResource(R.drawable.img_red_top_3);

            mImgRightTop1.setImageResource(R.drawable.img_blue_top_1);
            mImgRightTop2.setImageResource(R.drawable.img_blue_top_2);
            mImgRightTop3.setImageResource(R.drawable.img_blue_top_3);

            mImgValueLeft.setImageResource(R.drawable.ic_pk_value_red);
            mImgValueRight.setImageResource(R.drawable.ic_pk_value_blue);

            Drawable drawable = getResources().getDrawable(R.drawable.niko_progress_pk_value);
            mProgressBarH.setProgressDrawable(drawable);
        } else {
            mImgRightTop1.setImageResource(R.drawable.img_red_top_1);
            mImgRightTop2.setImageResource(R.drawable.img_red_top_2);
            mImgRightTop3.setImageResource(R.drawable.img_red_top_3);

            mImgLeftTop1.setImageResource(R.drawable.img_blue_top_1);
            mImgLeftTop2.setImageResource(R.drawable.img_blue_top_2);
            mImgLeftTop3.setImageResource(R.drawable.img_blue_top_3);

            mImgValueLeft.setImageResource(R.drawable.ic_pk_value_blue);
            mImgValueRight.setImageResource(R.drawable.ic_pk_value_red);

            Drawable drawable = getResources().getDrawable(R.drawable.niko_progress_pk_value_right_red);
            mProgressBarH.setProgressDrawable(drawable);
        }
    }

    /**
     * Caches the controller's info and returns false when the info, red user or blue user is
     * missing. Otherwise it sets mIsLeftRed and mState. Example: punishing with an empty comment
     * gives STATE_PUNISHMENT_NO_RULE (4), and the panel is then hidden.
     */
    private boolean initPkUIState() {
        mNikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        if (mNikoCrossRoomInfo == null) {
            KLog.error(TAG + "CrossRoomInfo is  null");
            return false;
        }
        if (mNikoCrossRoomInfo.getRedCrossPkUser() != null) {
            // Assigned before the blue-user check, so mIsLeftRed can change even on a load that
            // returns false.
            mIsLeftRed = mRoomId == mNikoCrossRoomInfo.getRedCrossPkUser().lRoomId;
            if (mNikoCrossRoomInfo.getBlueCrossPkUser() == null) {
                KLog.error(TAG + "CrossRoomInfo.tBlueUser is  null");
                return false;
            }
        } else {
            KLog.error(TAG + "CrossRoomInfo.tRedUser is  null");
            return false;
        }
        KLog.info(TAG + "  redRoomId:" + mNikoCrossRoomInfo.getRedCrossPkUser().lRoomId
                + "   blueRoomId:" + mNikoCrossRoomInfo.getBlueCrossPkUser().lRoomId
                + "   content:" + mNikoCrossRoomInfo.mPunishmentComment);

        if (TextUtils.isEmpty(mNikoCrossRoomInfo.mPunishmentComment)) {
            mState = mNikoCrossRoomInfo.mIsPunishing ? STATE_PUNISHMENT_NO_RULE : STATE_PK_NO_RULE;
        } else {
            mState = mNikoCrossRoomInfo.mIsPunishing ? STATE_PUNISHMENT : STATE_PK;
        }
        return true;
    }

    @Override
    protected NikoCrossRoomPkPluginPresenter createPresenter() {
        return new NikoCrossRoomPkPluginPresenter();
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPresenter != null) {
            mPresenter.subscribe();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The Lottie field is nulled here; this class calls iniLottieAnimation only from initView,
        // so the light does not come back on a later attach unless initView runs again.
        super.onDetachedFromWindow();
        releaseLottieAnimation();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    /**
     * Plays the light animation on repeat (-1 is Lottie's infinite count). A progress listener
     * slides the light so it follows the colour split: move = width / 100 * (progress - 50).
     * Example: a 300 px bar at progress 70 shifts it 3 * 20 = 60 px right; progress 50 leaves it
     * centred.
     */
    private void iniLottieAnimation() {
        mLottieAnimationView = findViewById(R.id.lottie_view);
        if (mLottieAnimationView == null || mProgressBarH == null) {
            return;
        }

        mProgressBarH.setOnProgressListener(new NikoCrossRoomPkProgressBar.OnProgressListener() {
            @Override
            public void onProgressListener(int progress) {
                // Guard needed because releaseLottieAnimation nulls the view while the bar may
                // still report progress.
                if (mLottieAnimationView == null || mProgressBarH == null) {
                    return;
                }
                float viewWidth = mProgressBarH.getWidth();
                int move = (int) (viewWidth / 100 * (progress - 50));
                mLottieAnimationView.setTranslationX(move);
            }
        });

        mLottieAnimationView.setImageAssetsFolder("anim/pkLight/images");
        mLottieAnimationView.setAnimation("anim/pkLight/data.json");
        mLottieAnimationView.setRepeatCount(-1);
        mLottieAnimationView.playAnimation();
    }

    private void releaseLottieAnimation() {
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
        mLottieAnimationView = null;
    }

    /**
     * Restyles the rule area for one state. STATE_PK shows the rule text small and white with the
     * reward tip. STATE_PK_NO_RULE hides the rule row. STATE_PUNISHMENT prepares the rule text
     * larger but hidden and shows the state label until the fade swaps them.
     * STATE_PUNISHMENT_NO_RULE hides the panel.
     */
    private void updateView(int state) {
        if (mNikoCrossRoomInfo == null) {
            setVisibility(GONE);
            return;
        }
        if (mNikoCrossRoomInfo != null) {
            // Resetting the text on every call keeps appendRewardStr from stacking reward tips
            // across repeated updates.
            mTvPkRule.setText(mNikoCrossRoomInfo.mPunishmentComment);
        }
        if (state == STATE_PK) {
            mLlBg.setBackgroundResource(mIsLeftRed ? R.drawable.ic_pk_bg : R.drawable.ic_pk_bg_right_red);

            mTvPkRule.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            mTvPkRule.setTextColor(Color.WHITE);
            mTvPkRule.setVisibility(VISIBLE);
            mTvPkState.setVisibility(GONE);
            mLlPkRule.setVisibility(VISIBLE);

            appendRewardStr(mTvPkRule);

        } else if (state == STATE_PK_NO_RULE) {
            mLlBg.setBackgroundResource(mIsLeftRed ? R.drawable.ic_pk_bg_no_rule : R.drawable.ic_pk_bg_no_rule_right_red);
            mLlPkRule.setVisibility(GONE);

            appendRewardStr(mTvPkRule);

        } else if (state == STATE_PUNISHMENT) {
            mLlBg.setBackgroundResource(mIsLeftRed ? R.drawable.ic_pk_bg : R.drawable.ic_pk_bg_right_red);

            mTvPkRule.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // The rule text is styled now but stays hidden; it only appears when the fade's
            // onAnimationEnd makes it visible.
            mTvPkRule.setTextColor(0xFFFFE255);
            mTvPkRule.setVisibility(GONE);
            mTvPkState.setVisibility(VISIBLE);
            mLlPkRule.setVisibility(VISIBLE);
        } else if (state == STATE_PUNISHMENT_NO_RULE) {
            setVisibility(GONE);
        }
    }

    /**
     * Appends the presenter's next-reward tip, formatted by pk_next_reward_tip, after two spaces,
     * or uses it alone when the rule text is empty, and shows the view. An empty tip leaves both
     * the text and the visibility unchanged.
     */
    private void appendRewardStr(TextView tvPkRule) {
        String nextRewardStr = mPresenter.getNextRewardStr();
        String ruleStr = tvPkRule.getText().toString();
        if (!TextUtils.isEmpty(nextRewardStr)) {
            String value = getResources().getString(R.string.pk_next_reward_tip, nextRewardStr);
            if (!TextUtils.isEmpty(ruleStr)) {
                tvPkRule.setText(ruleStr + "  " + value);
            } else {
                tvPkRule.setText(value);
            }
            tvPkRule.setVisibility(VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NikoPkStartPunishmentAnimEvent event) {
        mTvPkState.clearAnimation();
        if (mPkStateHiddenAnimation == null) {
            mPkStateHiddenAnimation = initPkStateAnimation();
        }
        mTvPkState.startAnimation(mPkStateHiddenAnimation);
    }

    private AlphaAnimation initPkStateAnimation() {
        //初始化tranAnimation内部的参数
        AlphaAnimation tranAnimation = new AlphaAnimation(1.0f, 0.0f);

        //动画的持续时间：2秒执行
        tranAnimation.setDuration(2000);
        // Keeps the label at zero alpha after the fade so it does not flash back before
        // onAnimationEnd hides it.
        tranAnimation.setFillAfter(true);

        //动画执行次数
        tranAnimation.setRepeatCount(0);

        tranAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Swaps the label for the rule text. clearAnimation drops the retained zero alpha,
                // so the label is opaque if it is shown again.
                mTvPkRule.setVisibility(VISIBLE);
                mTvPkState.setVisibility(GONE);
                mTvPkState.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return tranAnimation;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNoticePkScoreChange(NoticePkScoreChange noticePkScoreChange) {
        // Only forwards the notice; the presenter's result returns through onPkScoreChange.
        mPresenter.onEventNoticePkScoreChange(noticePkScoreChange);
    }

    @Override
    protected void initListener() {
        mImgValueLeft.setOnClickListener(this);
        mTvValueLeft.setOnClickListener(this);
        mImgValueRight.setOnClickListener(this);
        mTvValueRight.setOnClickListener(this);
        mImgLeftTop1.setOnClickListener(this);
        mImgLeftTop1Avatar.setOnClickListener(this);
        mImgLeftTop2.setOnClickListener(this);
        mImgLeftTop2Avatar.setOnClickListener(this);
        mImgLeftTop3.setOnClickListener(this);
        mImgLeftTop3Avatar.setOnClickListener(this);
        mImgRightTop1.setOnClickListener(this);
        mImgRightTop1Avatar.setOnClickListener(this);
        mImgRightTop2.setOnClickListener(this);
        mImgRightTop2Avatar.setOnClickListener(this);
        mImgRightTop3.setOnClickListener(this);
        mImgRightTop3Avatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mImgValueLeft == v || v == mTvValueLeft) {
            mListener.onClickPkValue(mIsLeftRed, mIsLeftRed);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_FANS_RANKING_CLICK, "type", mIsLeftRed ? "redScore" : "blueScore");

        } else if (v.equals(mImgValueRight) || v.equals(mTvValueRight)) {
            mListener.onClickPkValue(mIsLeftRed, !mIsLeftRed);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_FANS_RANKING_CLICK, "type", mIsLeftRed ? "blueScore" : "redScore");

        } else if (v == mImgLeftTop1 || v == mImgLeftTop1Avatar) {
            mListener.onClickPkValue(mIsLeftRed, mIsLeftRed);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_FANS_RANKING_CLICK, "type", !mIsLeftRed ? "blueTop1" : "redTop1");

        } else if (v == mImgLeftTop2 || v == mImgLeftTop2Avatar) {
            mListener.onClickPkValue(mIsLeftRed, mIsLeftRed);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_FANS_RANKING_CLICK, "type", !mIsLeftRed ? "blueTop2" : "redTop2");

        } else if (v == mImgLeftTop3 || v == mImgLeftTop3Avatar) {
            mListener.onClickPkValue(mIsLeftRed, mIsLeftRed);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_FANS_RANKING_CLICK, "type", !mIsLeftRed ? "blueTop3" : "redTop3");

        } else if (v == mImgRightTop1 || v == mImgRightTop1Avatar) {
            mListener.onClickPkValue(mIsLeftRed, !mIsLeftRed);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_FANS_RANKING_CLICK, "type", mIsLeftRed ? "blueTop1" : "redTop1");

        } else if (v == mImgRightTop2 || v == mImgRightTop2Avatar) {
            mListener.onClickPkValue(mIsLeftRed, !mIsLeftRed);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_FANS_RANKING_CLICK, "type", mIsLeftRed ? "blueTop2" : "redTop2");

        } else if (v == mImgRightTop3 || v == mImgRightTop3Avatar) {
            mListener.onClickPkValue(mIsLeftRed, !mIsLeftRed);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_FANS_RANKING_CLICK, "type", mIsLeftRed ? "blueTop3" : "redTop3");

        }
    }

    @Override
    public void onChangeInfoRedRankTop1(PkFanScore rank) {
        if (mIsLeftRed) {
            if (rank != null) {
                mImgLeftTop1.setTag(rank.lUid);
                updateAvatarImage(mImgLeftTop1Avatar, rank.sImageUrl);
            } else {
                mImgLeftTop1.setTag(null);
                mImgLeftTop1Avatar.setVisibility(GONE);
            }
        } else {
            if (rank != null) {
                mImgRightTop1.setTag(rank.lUid);
                updateAvatarImage(mImgRightTop1Avatar, rank.sImageUrl);
            } else {
                mImgRightTop1.setTag(null);
                mImgRightTop1Avatar.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onChangeInfoRedRankTop2(PkFanScore rank) {
        if (mIsLeftRed) {
            if (rank != null) {
                mImgLeftTop2.setTag(rank.lUid);
                updateAvatarImage(mImgLeftTop2Avatar, rank.sImageUrl);
            } else {
                mImgLeftTop2.setTag(null);
                mImgLeftTop2Avatar.setVisibility(GONE);
            }
        } else {
            if (rank != null) {
                mImgRightTop2.setTag(rank.lUid);
                updateAvatarImage(mImgRightTop2Avatar, rank.sImageUrl);
            } else {
                mImgRightTop2.setTag(null);
                mImgRightTop2Avatar.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onChangeInfoRedRankTop3(PkFanScore rank) {
        if (mIsLeftRed) {
            if (rank != null) {
                mImgLeftTop3.setTag(rank.lUid);
                updateAvatarImage(mImgLeftTop3Avatar, rank.sImageUrl);
            } else {
                mImgLeftTop3.setTag(null);
                mImgLeftTop3Avatar.setVisibility(GONE);
            }
        } else {
            if (rank != null) {
                mImgRightTop3.setTag(rank.lUid);
                updateAvatarImage(mImgRightTop3Avatar, rank.sImageUrl);
            } else {
                mImgRightTop3.setTag(null);
                mImgRightTop3Avatar.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onChangeInfoBlueRankTop1(PkFanScore rank) {
        if (mIsLeftRed) {
            if (rank != null) {
                mImgRightTop1.setTag(rank.lUid);
                updateAvatarImage(mImgRightTop1Avatar, rank.sImageUrl);
            } else {
                mImgRightTop1.setTag(null);
                mImgRightTop1Avatar.setVisibility(GONE);
            }
        } else {
            if (rank != null) {
                mImgLeftTop1.setTag(rank.lUid);
                updateAvatarImage(mImgLeftTop1Avatar, rank.sImageUrl);
            } else {
                mImgLeftTop1.setTag(null);
                mImgLeftTop1Avatar.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onChangeInfoBlueRankTop2(PkFanScore rank) {
        if (mIsLeftRed) {
            if (rank != null) {
                mImgRightTop2.setTag(rank.lUid);
                updateAvatarImage(mImgRightTop2Avatar, rank.sImageUrl);
            } else {
                mImgRightTop2.setTag(null);
                mImgRightTop2Avatar.setVisibility(GONE);
            }
        } else {
            if (rank != null) {
                mImgLeftTop2.setTag(rank.lUid);
                updateAvatarImage(mImgLeftTop2Avatar, rank.sImageUrl);
            } else {
                mImgLeftTop2.setTag(null);
                mImgLeftTop2Avatar.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onChangeInfoBlueRankTop3(PkFanScore rank) {
        if (mIsLeftRed) {
            if (rank != null) {
                mImgRightTop3.setTag(rank.lUid);
                updateAvatarImage(mImgRightTop3Avatar, rank.sImageUrl);
            } else {
                mImgRightTop3.setTag(null);
                mImgRightTop3Avatar.setVisibility(GONE);
            }
        } else {
            if (rank != null) {
                mImgLeftTop3.setTag(rank.lUid);
                updateAvatarImage(mImgLeftTop3Avatar, rank.sImageUrl);
            } else {
                mImgLeftTop3.setTag(null);
                mImgLeftTop3Avatar.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onPkScoreChange(int redScore, int blueScore) {
        if (redScore == 0 && blueScore == 0) {
            if (mIsLeftRed) {
                mTvValueLeft.setText("0");
                mTvValueRight.setText("0");
                mProgressBarH.setProgress(50);
            } else {
                mTvValueRight.setText("0");
                mTvValueLeft.setText("0");
                mProgressBarH.setProgress(50);
            }
            return;
        }
        int progress;
        if (mIsLeftRed) {
            mTvValueLeft.setText(String.valueOf(redScore));
            mTvValueRight.setText(String.valueOf(blueScore));
            progress = redScore * 100 / (redScore + blueScore);
        } else {
            mTvValueRight.setText(String.valueOf(redScore));
            mTvValueLeft.setText(String.valueOf(blueScore));
            progress = blueScore * 100 / (redScore + blueScore);
        }

        // Clamps to 3..97 so each colour keeps a visible sliver. Example: red 1, blue 99 with red
        // on the left computes 1 and shows 3.
        if (progress < 3) {
            progress = 3;
        }

        if (progress > 97) {
            progress = 97;
        }
        mProgressBarH.setProgress(progress);
    }

    @Override
    public void onCountDownChange(String countDown) {
        mTvTime.setText(countDown);
    }

    @Override
    public void onStartPunishment() {
        if (mNikoCrossRoomInfo == null) {
            return;
        }
        mNikoCrossRoomInfo.mIsPunishing = true;

        if (TextUtils.isEmpty(mNikoCrossRoomInfo.mPunishmentComment)) {
            mState = STATE_PUNISHMENT_NO_RULE;
        } else {
            mState = STATE_PUNISHMENT;
        }
        updateView(mState);
    }

    /**
     * Makes the avatar visible, then hands it the URL.
     */
    private void updateAvatarImage(NikoAvatarView view, String imgUrl) {
        view.setVisibility(VISIBLE);
        view.setAvatarUrl(imgUrl);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host. In this class, onClickPkValue is called from every click branch
     * with the arguments described at onClick.
     */
    public interface Listener {

        void onClickPkValue(boolean isLeft, boolean isMe);

        void onClickPkTopAvatar(long lUid);
    }
}
