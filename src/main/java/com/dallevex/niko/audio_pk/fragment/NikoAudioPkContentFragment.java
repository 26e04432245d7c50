/*
 * Fragment that hosts an audio PK screen. Its presenter drives it through the
 * INikoAudioPkContentView methods, which show or hide the PK plugin, a free-style child fragment
 * and an animation child fragment, and which show a result dialog. Taps on the plugin open a score
 * dialog, or a confirm dialog whose positive button asks the presenter to stop the PK. Countdown
 * events from the event bus play an asset animation over the screen. A soft-keyboard helper, alive
 * from attach to detach, hides the main pager while the keyboard is up. A mic seat height must be
 * supplied through newInstance, because initViewsAndEvents throws without arguments.
 */
package com.dallevex.niko.audio_pk.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.duowan.Show.NoticeAudioPkResult;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.AudioPkLog;
import com.dallevex.niko.audio_pk.presenter.NikoAudioPkContentPresenter;
import com.dallevex.niko.audio_pk.view.INikoAudioPkContentView;
import com.dallevex.niko.audio_pk.widget.NikoAudioPkPlugin;
import com.dallevex.niko.audio_pk.widget.NikoAudioPkResultDialog;
import com.dallevex.niko.audio_pk.widget.NikoAudioPkScoreDialog;
import com.dallevex.niko.base.utils.NikoSoftKeyboardStateHelper;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.crossroom.bean.NikoPkStartCountDownEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.view.ui.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoAudioPkContentFragment extends BaseFragment<INikoAudioPkContentView, NikoAudioPkContentPresenter> implements INikoAudioPkContentView {
    /**
     * Bundle key for the height that positions the bottom guideline.
     */
    private static final String PARAM_MIC_SEAT_HEIGHT = "mic_seat_height";

    @BindView(R.id.main_pager)
    ConstraintLayout mMainPager;
    @BindView(R.id.fl_pk_plugin)
    NikoAudioPkPlugin mAudioPkPlugin;
    @BindView(R.id.guid_line_bottom)
    Guideline mGuideLineBottom;
    @BindView(R.id.v_lottie_countdown_pk)
    NiMoAnimationView mAnimPkCountDown;

    private NikoSoftKeyboardStateHelper mNikoSoftKeyboardStateHelper;
    private NikoNormalDialog mPunishSkipDialog;
    /**
     * Given to the plugin in initViewsAndEvents. It routes a tap on a team's value to the score
     * dialog, and a skip tap to the confirm dialog.
     */
    private NikoAudioPkPlugin.Listener mPkPluginListener = new NikoAudioPkPlugin.Listener() {
        @Override
        public void onClickPkValue(boolean isRedTeam) {
            showPkRankListDialog(isRedTeam);
        }

        @Override
        public void onClickPunishSkip() {
            showPunishSkipDialog();
        }
    };

    /**
     * The only way to supply the required height. For example, newInstance(300) places the bottom
     * guideline 300 pixels from its start edge.
     */
    public static NikoAudioPkContentFragment newInstance(int micSeatHeight) {
        NikoAudioPkContentFragment fragment = new NikoAudioPkContentFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_MIC_SEAT_HEIGHT, micSeatHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public NikoAudioPkContentPresenter createPresenter() {
        return new NikoAudioPkContentPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_audio_pk_content;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int i) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a still-open skip dialog so it does not outlive the fragment, and stops any
        // countdown animation.
        dismissPunishSkipDialog();
        closePKCountDownAnim();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no activity, no helper is created, so keyboard changes will not toggle the main
        // pager.
        if (getActivity() == null) {
            return;
        }
        mNikoSoftKeyboardStateHelper = new NikoSoftKeyboardStateHelper(getActivity());
        mNikoSoftKeyboardStateHelper.setOnKeyboardStateListener(new NikoSoftKeyboardStateHelper.OnKeyboardStateListener() {
            @Override
            public void onStateChanged(NikoSoftKeyboardStateHelper.KeyboardState state, int height) {
                // The helper lives from attach to detach, longer than the bound views, so a
                // callback can arrive while mMainPager is still null.
                if (mMainPager == null) {
                    return;
                }
                // The pager is hidden while the keyboard shows and restored when it hides. Any
                // other state leaves it unchanged.
                switch (state) {
                    case SHOW:
                        mMainPager.setVisibility(View.GONE);
                        break;
                    case HIDDEN:
                        mMainPager.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The helper is null when onAttach found no activity.
        if (mNikoSoftKeyboardStateHelper != null) {
            mNikoSoftKeyboardStateHelper.destroy();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        mAudioPkPlugin.setListener(mPkPluginListener);
        mAnimPkCountDown.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The end callback can run after the fragment is removed or its views are unbound.
                // In that case there is no view to hide.
                if (!isAdded() || mAnimPkCountDown == null) {
                    return;
                }
                mAnimPkCountDown.setVisibility(View.GONE);
            }
        });

        // The arguments must come from newInstance. Without them, setup fails here instead of
        // using a height of 0.
        if (getArguments() == null) {
            throw new RuntimeException("The arguments is null !");
        }
        int micSeatHeight = getArguments().getInt(PARAM_MIC_SEAT_HEIGHT);
        mGuideLineBottom.setGuidelineBegin(micSeatHeight);
        // The animation child fragment starts hidden until showAudioPkAnimation is called.
        hideAudioPkAnimation();
    }

    @Override
    public void showFreeStylePlugin() {
        // The tag is the class's simple name, which is the same value hideFreeStylePlugin passes
        // to remove it.
        replaceFragment(R.id.fragment_audio_pk_free_style, new NikoAudioPkFreeStyleFragment(), NikoAudioPkFreeStyleFragment.class.getSimpleName());
    }

    @Override
    public void hideFreeStylePlugin() {
        removeFragment(NikoAudioPkFreeStyleFragment.class.getSimpleName());
    }

    /**
     * Looks up the child fragment by its container id and does nothing if the container holds
     * none. The show is committed immediately, allowing state loss, so it takes effect before
     * returning even after the state has been saved.
     */
    private void showFragment(int resViewId) {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(resViewId);
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.show(fragment);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Unlike showFragment, the hide is queued with a normal asynchronous commit, allowing state
     * loss.
     */
    private void hideFragment(int resViewId) {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(resViewId);
        if (fragment == null) {
            return;
        }
        fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public void showAudioPkAnimation() {
        showFragment(R.id.audio_pk_animation);
    }

    @Override
    public void hideAudioPkAnimation() {
        hideFragment(R.id.audio_pk_animation);
    }

    /**
     * Whatever the argument, the plugin is shown with the PK room's data, as the cross-room PK's
     * plugin is.
     */
    @Override
    public void showAudioPkPlugin(boolean shouldShow) {
        // The null check covers calls made before the views are bound or after they are unbound.
        if (mAudioPkPlugin != null) {
            mAudioPkPlugin.setVisibility(View.VISIBLE, true);
        }
    }

    @Override
    public void hideAudioPkPlugin() {
        if (mAudioPkPlugin != null) {
            mAudioPkPlugin.setVisibility(View.GONE);
        }
    }

    private void showPkRankListDialog(boolean isRedTeam) {
        // The tapped side reaches the score dialog under the key "isShowRed".
        KLog.info("AudioPk:isRedTeam=" + isRedTeam);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowRed", isRedTeam);
        // The dialog is shown through this fragment's own fragment manager, not its child manager.
        NikoAudioPkScoreDialog.newInstance(bundle).show(getFragmentManager(), NikoAudioPkScoreDialog.class.getName());
    }

    private void showPunishSkipDialog() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is kept in a field so that onDestroy can dismiss it if it is still open.
        mPunishSkipDialog = new NikoNormalDialog(this.getActivity())
                .setTitleText(getString(R.string.niko_audio_pk_quit_punishment_title))
                .setTitleColor(getResources().getColor(R.color.color_FF5364))
                .setMessage(getString(R.string.niko_audio_pk_quit_punishment_msg))
                .setPositiveButtonText(getString(R.string.button_sure_default))
                .setNegativeButtonText(getString(R.string.cancel))
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onNegativeButtonClick(View v) {
                        // Cancel only records a tracking event with the result "cancel".
                        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_PUNISHMENT_SKIP_CHAT_ROOM, "result", "cancel");
                    }

                    @Override
                    public void onPositiveButtonClick(View v) {
                        // Confirming asks the presenter to stop the PK, then records a tracking
                        // event with the result "skip".
                        presenter.audioPkStop();
                        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_PUNISHMENT_SKIP_CHAT_ROOM, "result", "skip");
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
        mPunishSkipDialog.show();
    }

    private void dismissPunishSkipDialog() {
        // The reference is cleared only when the dialog is dismissed here while still showing.
        if (mPunishSkipDialog != null && mPunishSkipDialog.isShowing()) {
            mPunishSkipDialog.dismissDialog();
            mPunishSkipDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NikoPkStartCountDownEvent countDownEvent) {
        // A countdown that is running, or still visible, is cancelled before the new one starts,
        // so two countdowns never overlap.
        if (mAnimPkCountDown.isAnimating() || mAnimPkCountDown.getVisibility() == View.VISIBLE) {
            mAnimPkCountDown.cancelAnimation();
        }
        // An event with an empty or null asset name plays nothing new.
        if (!TextUtils.isEmpty(countDownEvent.mAnimFileAssetName)) {
            mAnimPkCountDown.setAnimation(countDownEvent.mAnimFileAssetName);
            mAnimPkCountDown.setVisibility(View.VISIBLE);
            mAnimPkCountDown.playAnimation();
        }
    }

    private void closePKCountDownAnim() {
        // mAnimPkCountDown is null once the views are unbound.
        if (mAnimPkCountDown != null) {
            mAnimPkCountDown.cancelAnimation();
        }
    }

    @Override
    public void onAudioPkResultEvent(NoticeAudioPkResult result) {
        AudioPkLog.info("NoticeAudioPkResult=" + result);
        Bundle bundle = new Bundle();
        // The result is stored under the key "args" as a Serializable for the dialog to read.
        bundle.putSerializable("args", result);
        NikoAudioPkResultDialog.newInstance(bundle).show(getFragmentManager(), NikoAudioPkResultDialog.class.getSimpleName());
    }
}
