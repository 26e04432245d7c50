/*
 * Dialog-style activity that shows tip text from the intent, an animated finger hint and a star
 * bar. The first finger release on the bar, after 300 ms, chooses the outcome. Five stars record a
 * five-star rating, close the activity and open the store page. Fewer stars record a non-five-star
 * rating and hide this layout behind a feedback CommonDialog whose dismissal closes the activity.
 * The cancel icon records a non-five-star rating and closes. Every path calls
 * CommentMgr2.commentFinish, which blocks further prompts.
 */
package com.dallevex.niko.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.UpdateUtil;
import com.dallevex.niko.common.widget.CommonDialog;
import com.dallevex.niko.usersystem.activity.NewCustomerSystemActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 五星好评弹窗
 */
public class NikoFiveStarDialogActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "NikoFiveStarDialogActivity";

    private static final int STAR_NUM = 5;

    private static final String KEY_CONTENT = "key_content";

    /**
     * NEW_TASK is added for non-Activity contexts, which Android requires for starting an activity
     * outside an activity.
     */
    public static void launch(Context context, String content){
        Intent intent = new Intent(context, NikoFiveStarDialogActivity.class);
        intent.putExtra(KEY_CONTENT, content);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Set on the first release so the rating outcome runs only once per dialog.
     */
    private boolean isSelected = false;

    @BindView(R.id.layout_root)
    ViewGroup mLayoutRoot;

    @BindView(R.id.niko_dialog_comment_iv_cancel)
    ImageView mTvCancel;

    @BindView(R.id.niko_dialog_comment_hint)
    TextView mTvHints;

    @BindView(R.id.niko_dialog_finger_im_view)
    ImageView mIvFinger;

    @BindView(R.id.niko_dialog_comment_star)
    StarRatingBar mRbStar;

    private CommentDialogListener mCommentDialogListener = new CommentDialogListener() {
        @Override
        public void onFiveStarClick() {
            // 埋点
            NikoTrackerManager.getInstance().onEvent(
                    EventEnum.PRAISE_WINDOW_SHOW,
                    "result",
                    "star5"
            );
            CommentMgr2.getInstance().commentFinish(true);
            finish();
            // Opens the store 200 ms after finish, using this activity as the context; any error
            // is ignored.
            Observable.timer(200, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    UpdateUtil.openGooglePlay(NikoFiveStarDialogActivity.this, getPackageName());
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
        }

        @Override
        public void onStarClick(final int starNum) {
            CommentMgr2.getInstance().commentFinish(false);
            CommonDialog dialog = new CommonDialog(NikoFiveStarDialogActivity.this)
                    .setShowType(1)
                    .setAnimationType(3)
                    .setMessage(ResourceUtils.getString(R.string.niko_dialog_feedback_tips))
                    .setPositiveButtonText(ResourceUtils.getString(R.string.niko_dialog_feedback))
                    .setOutsideCancelable(false)
                    .setDialogListener(new CommonDialog.NormalDialogListener() {
                        @Override
                        public void onDismiss(int dismissCode) {
                            // Any dismissal of the feedback dialog also closes this activity.
                            finish();
                        }

                        @Override
                        public void onNegativeButtonClick(View view) {
                            //埋点
                            NikoTrackerManager.getInstance().onEvent(
                                    EventEnum.PRAISE_CHOOSE_WINDOW_CLICK,
                                    "result",
                                    "cancel"
                            );
                        }

                        @Override
                        public void onPositiveButtonClick(View view) {
                            NewCustomerSystemActivity.launchFeedback(view.getContext());
                            //埋点
                            NikoTrackerManager.getInstance().onEvent(
                                    EventEnum.PRAISE_CHOOSE_WINDOW_CLICK,
                                    "result",
                                    "feedback"
                            );
                        }
                    });
            //埋点
            NikoTrackerManager.getInstance().onEvent(
                    EventEnum.PRAISE_WINDOW_SHOW,
                    "result",
                    "star" + starNum
            );
            dialog.show();
            // The activity stays alive to host the CommonDialog, but its own card is hidden.
            mLayoutRoot.setVisibility(View.GONE);
        }

        @Override
        public void onCancel() {
            CommentMgr2.getInstance().commentFinish(false);
            //埋点
            NikoTrackerManager.getInstance().onEvent(
                    EventEnum.PRAISE_WINDOW_SHOW,
                    "result",
                    "cancel"
            );
            finish();
        }
    };

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Always returns false so the rating bar still handles the touch and updates its
            // rating.
            if (isSelected) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isSelected = true;
                // The cast drops any fraction of the rating, so only a full five reaches
                // onFiveStarClick.
                final int starNum = (int) mRbStar.getRating();
                mIvFinger.clearAnimation();
                mIvFinger.setVisibility(View.GONE);
                // The chosen stars stay on screen for 300 ms before the outcome runs.
                v.postDelayed(() -> {
                    if (mCommentDialogListener != null) {
                        if (starNum >= STAR_NUM) {
                            mCommentDialogListener.onFiveStarClick();
                        } else {
                            mCommentDialogListener.onStarClick(starNum);
                        }
                    }
                }, 300);
            }
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets a fade-in entry transition, called before super.onCreate.
        overridePendingTransition(R.anim.common_fade_in, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.niko_dialog_comment);
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // 不允许外部点击
        setFinishOnTouchOutside(false);
        // 手指图片运动动画
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.1f);
        // Moves the finger by up to 10% of its own height in one full sine cycle every 800 ms,
        // repeating until cleared.
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE); //设置循环播放
        animation.setInterpolator(new CycleInterpolator(1.0f));
        mIvFinger.startAnimation(animation);
        String tips = null;
        if (getIntent() != null) {
            tips = getIntent().getStringExtra(KEY_CONTENT);
        }
        // An empty or missing tip keeps the layout's default hint text.
        if (!TextUtils.isEmpty(tips)) {
            mTvHints.setText(tips);
        }
        mRbStar.setOnTouchListener(mOnTouchListener);

        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.niko_dialog_comment_iv_cancel) {
            if (mCommentDialogListener != null) {
                mCommentDialogListener.onCancel();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the endlessly repeating finger animation; mIvFinger is null if binding never ran.
        if (mIvFinger != null) {
            mIvFinger.clearAnimation();
        }
    }

    /**
     * Implemented once in this activity, as mCommentDialogListener.
     */
    interface CommentDialogListener {
        void onFiveStarClick();

        void onStarClick(int starNum);

        void onCancel();
    }
}
