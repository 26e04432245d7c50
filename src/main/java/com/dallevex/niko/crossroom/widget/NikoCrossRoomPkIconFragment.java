/*
 * Shows a clickable PK entry icon and passes each click to the presenter. changeState, showTips
 * and the dialog methods implement INikoCrossRoomPkIconView. The current state (NORMAL, INVITING
 * or SHOW_TIPS) is stored, and each change cancels the current animation before applying the new
 * one. Tips are inflated into the activity's decor view rather than this fragment's layout, and
 * are removed on pause. A soft-keyboard listener hides the icon while the keyboard is up, but only
 * while the PK status is PK_NONE.
 */
package com.dallevex.niko.crossroom.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.NikoSoftKeyboardStateHelper;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.presenter.NikoCrossRoomPkIconPresenter;
import com.dallevex.niko.crossroom.view.INikoCrossRoomPkIconView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.view.ui.BaseFragment;

public class NikoCrossRoomPkIconFragment extends BaseFragment<INikoCrossRoomPkIconView, NikoCrossRoomPkIconPresenter> implements INikoCrossRoomPkIconView {

    private static final int TIME_SHOW_TOAST = 5 * 1000;

    @BindView(R.id.lottie_animation_view)
    NiMoAnimationView mLottieAnimationView;

    private View mTipsView;

    /**
     * Starts as NORMAL, which initViewsAndEvents applies once the views exist.
     */
    private CrossRoomPkIconState mState = CrossRoomPkIconState.NORMAL;

    private NikoSoftKeyboardStateHelper mNikoSoftKeyboardStateHelper;
    /**
     * String resource id read by the SHOW_TIPS branch of changeState. showTips sets it before
     * switching state.
     */
    private int mResTips;

    private Runnable mToastDelayTask = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            removeTipsView();
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_cross_room_pk_icon;
    }

    @Override
    protected void initViewsAndEvents() {
        // The whole root view is the click target.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPkIconClick();
            }
        });
        changeState(mState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() == null) return;
        // Created here because it needs the activity, and destroyed in onDetach.
        mNikoSoftKeyboardStateHelper = new NikoSoftKeyboardStateHelper(getActivity());
        mNikoSoftKeyboardStateHelper.setOnKeyboardStateListener(new NikoSoftKeyboardStateHelper.OnKeyboardStateListener() {
            @Override
            public void onStateChanged(NikoSoftKeyboardStateHelper.KeyboardState keyboardState, int keyboardHeight) {
                // Keyboard changes are ignored before the root view exists and whenever the PK
                // status is anything other than PK_NONE.
                if (mRootView == null || NikoAnchorPKController.getInstance().getPKStatus()!= NikoAnchorPKController.PKStatus.PK_NONE) {
                    return;
                }
                switch (keyboardState) {
                    case SHOW:
                        mRootView.setVisibility(View.GONE);
                        break;
                    case HIDDEN:
                        mRootView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mRootView.setVisibility(View.GONE);
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public NikoCrossRoomPkIconPresenter createPresenter() {
        return new NikoCrossRoomPkIconPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tips live in the activity window, not in this fragment's view, so they are removed
        // explicitly on pause.
        removeTipsView();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
    protected void onNetworkConnected(int netWorkState) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelAnimation();
        if (mNikoSoftKeyboardStateHelper != null) {
            mNikoSoftKeyboardStateHelper.destroy();
        }
    }

    @Override
    public void changeState(CrossRoomPkIconState state) {
        mState = state;
        cancelAnimation();
        switch (state) {
            case NORMAL:
                startAnimation();
                break;
            case INVITING:
                startInvitingAnimation();
                break;
            case SHOW_TIPS:
                // The old tip is removed first because addView throws when the view already has a
                // parent.
                removeTipsView();
                showTipsView(ResourceUtils.getString(mResTips));
                break;
        }
    }

    @Override
    public void showTips(int res) {
        mResTips = res;
        changeState(CrossRoomPkIconState.SHOW_TIPS);
    }

    private void removeTipsView() {
        // If mTipsView has no parent it is kept, and showTipsView reuses that instance instead of
        // inflating another.
        if (mTipsView != null && mTipsView.getParent() != null) {
            ((ViewGroup) mTipsView.getParent()).removeView(mTipsView);
            mTipsView = null;
        }
    }

    private void showTipsView(String tips) {
        if (getContext() == null) return;
        // The fragment's context is cast to Activity, and its decor view hosts the tip above all
        // window content.
        ViewGroup contentView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        if (mTipsView == null) {
            // The decor view is passed only for layout params; the tip is added a few lines below.
            mTipsView = LayoutInflater.from(getContext()).inflate(R.layout.niko_cross_room_pk_icon_tips, contentView, false);
            mTipsView.setVisibility(View.INVISIBLE);
        }
        TextView textView = mTipsView.findViewById(R.id.tv_tips);
        textView.setText(tips);
        contentView.addView(mTipsView);
        mTipsView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void showPunishmentDialog() {
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_CLICK);
        // Logs the PK click event before opening the punishment edit dialog.
        showFragmentDialog(NikoPunishmentEditDialog.class, null);
    }

    @Override
    public void showConnectingDialog() {
        showFragmentDialog(NikoPkConnectingDialog.class, null);
    }

    private void cancelAnimation() {
    }

    private void startInvitingAnimation() {
    }

    private void startAnimation() {
    }

    public enum CrossRoomPkIconState {
        NORMAL,
        INVITING,
        SHOW_TIPS
    }
}
