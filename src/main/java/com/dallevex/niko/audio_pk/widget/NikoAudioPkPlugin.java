/*
 * Shows the live audio PK bar: a red-versus-blue score progress bar with a moving light animation,
 * a countdown, and an optional rule or punishment text. Room data comes from AudioPkMgr, and
 * initPkUIState turns it into one of four display states held in mState. updateView styles the
 * views for that state, and updateData also starts the presenter countdown. setVisibility(int,
 * boolean) loads data on first show and keeps the bar hidden when there is no room info or when
 * punishment has no rule text. The presenter sends scores, countdown text and punishment events
 * back through the INikoAudioPkPluginView callbacks, and clicks on the bar go to a Listener.
 */
package com.dallevex.niko.audio_pk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.bean.AudioPkRoomInfo;
import com.dallevex.niko.audio_pk.presenter.NikoAudioPkPluginPresenter;
import com.dallevex.niko.audio_pk.view.INikoAudioPkPluginView;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomPkProgressBar;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.view.ui.NikoBaseFrameLayoutView;
import huya.com.libcommon.widget.MarqueeTextView;

public class NikoAudioPkPlugin extends NikoBaseFrameLayoutView<INikoAudioPkPluginView, NikoAudioPkPluginPresenter> implements INikoAudioPkPluginView {

    /**
     * Prefix for this view's KLog messages.
     */
    private static String TAG = "pk_plugin : ";
    /**
     * 正在PK
     */
    private static final int STATE_PK = 1;
    /**
     * 无规则
     */
    private static final int STATE_PK_NO_RULE = 2;
    /**
     * 惩罚
     */
    private static final int STATE_PUNISHMENT = 3;
    /**
     * 惩罚无规则
     */
    private static final int STATE_PUNISHMENT_NO_RULE = 4;
    /**
     * Current display state, one of the four STATE_ constants; it starts as STATE_PK_NO_RULE, so
     * the first visibility check in setVisibility passes before any data is loaded.
     */
    public int mState = STATE_PK_NO_RULE;
    private TextView mTvTime;
    private NikoCrossRoomPkProgressBar mProgressBarH;
    private MarqueeTextView mTvPkRule;
    private ImageView mLlBg;
    private ImageView mImgValueLeft;
    private TextView mTvValueLeft;
    private ImageView mImgValueRight;
    private TextView mTvValueRight;
    private View mLlPkRule;
    private NiMoAnimationView mLottieAnimationView;
    /**
     * Set only when updateData finds room info; while it is false, every setVisibility call tries
     * to load again.
     */
    boolean isInited;
    /**
     * Room info taken from AudioPkMgr by each initPkUIState; it is null when the manager has none,
     * and then the bar stays hidden.
     */
    private AudioPkRoomInfo mAudioPkRoomInfo;
    private ImageView mIvPunishSkip;
    private Listener mListener;

    public NikoAudioPkPlugin(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoAudioPkPlugin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NikoAudioPkPlugin(@NonNull Context context) {
        this(context, null);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_layout_audio_pk_plugin;
    }


    /**
     * Shows or hides the bar and may refresh its data; isInitRoom asks for a reload once the bar
     * has already been set up.
     */
    public void setVisibility(int visibility, boolean isInitRoom) {
        if (visibility == VISIBLE) {
            // A VISIBLE request becomes GONE when the stored state is STATE_PUNISHMENT_NO_RULE;
            // this uses the state from the last load, and the checks below apply to the state
            // after a reload.
            switch (mState) {
                case STATE_PK:
                case STATE_PK_NO_RULE:
                case STATE_PUNISHMENT:
                    break;
                default:
                    visibility = GONE;
                    break;
            }
        }
        if (!isInited) {
            updateData();
            // Example: the first show finds a punishing room with empty mPunishmentComment, so the
            // state becomes STATE_PUNISHMENT_NO_RULE and the bar stays GONE.
            if (visibility == VISIBLE && (mAudioPkRoomInfo == null || mState == STATE_PUNISHMENT_NO_RULE)) {
                visibility = GONE;
            }
        } else if (isInitRoom && visibility == VISIBLE) {
            // Once the bar has been set up, data is reloaded only if the bar is not already
            // showing, so repeated show calls do not restart the timer.
            if (getVisibility() != View.VISIBLE) {
                updateData();
                if (mAudioPkRoomInfo == null || mState == STATE_PUNISHMENT_NO_RULE) {
                    visibility = GONE;
                }
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * Reloads room info, styles the views, shows the current scores and starts the countdown; with
     * no info it hides the view and returns early, so isInited stays false.
     */
    private void updateData() {
        boolean state = initPkUIState();
        if (!state) {
            KLog.error(TAG + "gone");
            setVisibility(View.GONE);
            return;
        }
        initViewState();
        updateView(mState);
        if (mAudioPkRoomInfo != null) {
            // Counts down the punishment duration while punishing and the PK time otherwise; the
            // second argument is true only in the PK phase.
            mPresenter.startTimer(mAudioPkRoomInfo.mIsPunishing ? mAudioPkRoomInfo.mPunDurTime : mAudioPkRoomInfo.mPkTime, !mAudioPkRoomInfo.mIsPunishing);

        }
        isInited = true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        mTvTime = findViewById(R.id.tv_time);
        mProgressBarH = findViewById(R.id.progress_bar_h);
        mTvPkRule = findViewById(R.id.tv_pk_rule);
        mLlBg = findViewById(R.id.ll_bg);
        mImgValueLeft = findViewById(R.id.img_value_red);
        mTvValueLeft = findViewById(R.id.tv_value_red);
        mImgValueRight = findViewById(R.id.img_value_blue);
        mTvValueRight = findViewById(R.id.tv_value_blue);
        mLlPkRule = findViewById(R.id.ll_pk_rule);
        mIvPunishSkip = findViewById(R.id.iv_punishment_skip);
        iniLottieAnimation();
    }

    /**
     * Resets the side icons and the progress drawable to the PK score style on every load.
     */
    private void initViewState() {
        mImgValueLeft.setImageResource(R.drawable.ic_pk_value_red);
        mImgValueRight.setImageResource(R.drawable.ic_pk_value_blue);
        Drawable drawable = getResources().getDrawable(R.drawable.niko_progress_pk_value);
        mProgressBarH.setProgressDrawable(drawable);
    }

    /**
     * PK（惩罚）界面状态
     */
    private boolean initPkUIState() {
        // A non-empty mPunishmentComment picks the rule states (STATE_PK or STATE_PUNISHMENT), an
        // empty one picks the NO_RULE states, and mIsPunishing picks punishment over PK; when
        // there is no info, mState is left unchanged and false is returned.
        mAudioPkRoomInfo = AudioPkMgr.getInstance().getPkRoomInfo();
        if (null != mAudioPkRoomInfo) {
            if (TextUtils.isEmpty(mAudioPkRoomInfo.mPunishmentComment)) {
                mState = mAudioPkRoomInfo.mIsPunishing ? STATE_PUNISHMENT_NO_RULE : STATE_PK_NO_RULE;
            } else {
                mState = mAudioPkRoomInfo.mIsPunishing ? STATE_PUNISHMENT : STATE_PK;
            }
        } else {
            KLog.error(TAG + "AudioPkRoomInfo is  null");
            return false;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the looping light animation and drops its reference, so the progress listener
        // stops moving it.
        releaseLottieAnimation();
    }


    /**
     * Loads the looping light animation from assets and ties its horizontal position to the
     * progress bar, so the light follows the red/blue boundary.
     */
    private void iniLottieAnimation() {
        mLottieAnimationView = findViewById(R.id.lottie_view);
        if (null != mLottieAnimationView && null != mProgressBarH) {
            mProgressBarH.setOnProgressListener(new NikoCrossRoomPkProgressBar.OnProgressListener() {
                @Override
                public void onProgressListener(int progress) {
                    if (mLottieAnimationView != null && null != mProgressBarH) {
                        // One percent of the bar width in pixels, with the offset measured from
                        // the centre. Example: a 300 px bar at progress 75 gives 3 * 25 = 75 px to
                        // the right, at 50 gives 0, and at 3 gives -141 px.
                        float leftMaxValue = mProgressBarH.getWidth() / 100f;
                        float v = leftMaxValue * (progress - 50);
                        int offset = (int) (v);
                        mLottieAnimationView.setTranslationX(offset);
                    }
                }
            });
            mLottieAnimationView.setImageAssetsFolder("anim/pkLight/images");
            mLottieAnimationView.setAnimation("anim/pkLight/data.json");
            mLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            mLottieAnimationView.playAnimation();
        }
    }

    private void releaseLottieAnimation() {
        // The animation is cancelled only if it is running, but the field is cleared in every
        // case.
        if (null != mLottieAnimationView && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
        mLottieAnimationView = null;
    }

    /**
     * 更新PK（惩罚）界面UI
     */
    private void updateView(final int state) {
        // With no room info the bar is hidden and no view is touched.
        if (mAudioPkRoomInfo == null) {
            setVisibility(GONE);
            return;
        }
        if (null != mAudioPkRoomInfo) {
            // Rule text and scores are refreshed for every state before the per-state styling
            // below.
            mTvPkRule.setText(mAudioPkRoomInfo.mPunishmentComment);
            onPkScoreChange(mAudioPkRoomInfo.mRedScore, mAudioPkRoomInfo.mBlueScore);
        }
        // PK with rule shows the rule row in small white text; PK without rule uses the plain
        // background and hides the row; punishment shows the rule in larger yellow text and shows
        // the skip button only when LivingRoomManager reports the current user as anchor;
        // punishment without rule hides the whole bar.
        if (state == STATE_PK) {
            mLlBg.setBackgroundResource(R.drawable.ic_audio_pk_bg);
            mTvPkRule.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            mTvPkRule.setTextColor(0xffffffff);
            mTvPkRule.setVisibility(VISIBLE);
            mLlPkRule.setVisibility(VISIBLE);
        } else if (state == STATE_PK_NO_RULE) {
            mLlBg.setBackgroundResource(R.drawable.ic_audio_pk_bg_no_rule);
            mLlPkRule.setVisibility(GONE);
        } else if (state == STATE_PUNISHMENT) {
            mLlBg.setBackgroundResource(R.drawable.ic_audio_pk_bg);
            mTvPkRule.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mTvPkRule.setTextColor(0xffffe255);
            mTvPkRule.setVisibility(VISIBLE);
            mLlPkRule.setVisibility(VISIBLE);
            mIvPunishSkip.setVisibility(LivingRoomManager.getInstance().isMeAnchor() ? VISIBLE : GONE);
        } else if (state == STATE_PUNISHMENT_NO_RULE) {
            setVisibility(GONE);
        }
        KLog.info(TAG, "updateView=" + mAudioPkRoomInfo.mPunishmentComment + " state=" + state);

    }

    @Override
    protected NikoAudioPkPluginPresenter createPresenter() {
        return new NikoAudioPkPluginPresenter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void updatePunishment(int side) {
        // Side 1 (red) and side 2 (blue) replace the rule text with that side's runaway message,
        // and any other value keeps the current text; the countdown turns yellow in every case.
        if (side == 1) {
            mTvPkRule.setText(getContext().getResources().getString(R.string.niko_audio_pk_red_runaway));
        } else if (side == 2) {
            mTvPkRule.setText(getContext().getResources().getString(R.string.niko_audio_pk_blue_runaway));
        }
        mTvTime.setTextColor(0xffffe255);
    }

    @Override
    protected void initListener() {
        mImgValueLeft.setOnClickListener(this);
        mTvValueLeft.setOnClickListener(this);
        mImgValueRight.setOnClickListener(this);
        mTvValueRight.setOnClickListener(this);
        mIvPunishSkip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener has been set.
        if (mListener == null) {
            return;
        }
        // The icon and the text of a side both count as that side, and left means red.
        if (v == mImgValueLeft || v == mTvValueLeft) {
            mListener.onClickPkValue(true);
        } else if (v == mImgValueRight || v == mTvValueRight) {
            mListener.onClickPkValue(false);
        } else if (v == mIvPunishSkip) {
            mListener.onClickPunishSkip();
        }
    }

    @Override
    public void onPkScoreChange(final long redPkScore, final long bluePkScore) {
        KLog.info(TAG, "redPkScore=" + redPkScore + " bluePkScore=" + bluePkScore);
        // With no points on either side the bar is centred at 50, which also avoids dividing by a
        // zero total.
        if (redPkScore == 0 && bluePkScore == 0) {
            mTvValueLeft.setText("" + 0);
            mTvValueRight.setText("" + 0);
            mProgressBarH.setProgress(50);
        } else {
            mTvValueLeft.setText(String.valueOf(redPkScore));
            mTvValueRight.setText(String.valueOf(bluePkScore));

            //最小值3
            long cen = (redPkScore * 100) / (redPkScore + bluePkScore);
            // cen is red's share of the total as a whole percent, truncated, then clamped to 3..97
            // so each side keeps some bar. Example: red 30, blue 10 gives 3000 / 40 = 75; red 1,
            // blue 99 gives 1, which is raised to 3.
            if (cen < 3) {
                cen = 3;
            }

            //最大值97
            if (cen > 97) {
                cen = 97;
            }

            mProgressBarH.setProgress((int) cen);
        }

    }

    @Override
    public void onCountDownChange(String time) {
        // Shows the countdown text exactly as the presenter formatted it.
        mTvTime.setText(time);
    }


    @Override
    public void onStartPunishment() {
        // Switches the room info to the punishment phase; the new state depends only on whether
        // rule text exists, and updateView hides the bar when it does not.
        if (mAudioPkRoomInfo == null) {
            return;
        }
        mAudioPkRoomInfo.mIsPunishing = true;
        if (TextUtils.isEmpty(mAudioPkRoomInfo.mPunishmentComment)) {
            mState = STATE_PUNISHMENT_NO_RULE;
        } else {
            mState = STATE_PUNISHMENT;
        }
        updateView(mState);
    }


    /**
     * Passing null stops click forwarding, because onClick returns early without a listener.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Receives clicks on the red or blue score areas and on the punishment skip button.
     */
    public interface Listener {
        /*
         * 点击红蓝方加号
         * @param left 是否是左边
         */
        void onClickPkValue(boolean left);

        /*
         * 点击跳过惩罚
         */
        void onClickPunishSkip();
    }

}
