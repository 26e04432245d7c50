/*
 * Hosts the overlay drawn over a cross-room PK video in a ConstraintLayout: a PK plugin panel, a
 * countdown Lottie animation, a treasure chest widget, a run-away tip, a lose icon and a gift
 * strip, with a bottom guideline placed at the video height passed to newInstance. Most
 * INikoCrossRoomPkContentView methods null-check a bound view and forward to it. User actions flow
 * back through the plugin listener, which opens the rank dialog or a user card, and through the
 * chest listener, which calls presenter.recvPkReward. Child fragments in the pk_icon_view and
 * pk_animation slots are shown and hidden through the child fragment manager. A keyboard helper
 * created in onAttach hides the main container while the soft keyboard is up, and the countdown
 * animation is started from an EventBus event handled on the main thread.
 */
package com.dallevex.niko.crossroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.PkFanScore;
import com.duowan.Show.RecvPkRewardRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.NikoSoftKeyboardStateHelper;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.widgetlifecycle.WidgetLifecycleManager;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoPkStartCountDownEvent;
import com.dallevex.niko.crossroom.presenter.NikoCrossRoomPkContentPresenter;
import com.dallevex.niko.crossroom.video_pk.result.VideoPkResultDialog;
import com.dallevex.niko.crossroom.view.INikoCrossRoomPkContentView;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomPkPlugin;
import com.dallevex.niko.crossroom.widget.NikoLivingRoomCRPKRankListDialog;
import com.dallevex.niko.crossroom.widget.NikoLivingRoomCRPKRankView;
import com.dallevex.niko.crossroom.widget.NikoTreasureChestWidget;
import com.dallevex.niko.crossroom.widget.NoPauseLottieView;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.widget.small_normal_gift.NikoSmallNormalGiftViewGroup;

import huya.com.libcommon.view.ui.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoCrossRoomPkContentFragment extends BaseFragment<INikoCrossRoomPkContentView, NikoCrossRoomPkContentPresenter> implements INikoCrossRoomPkContentView {

    /**
     * Bundle key under which newInstance stores the video height; initViewsAndEvents reads it back
     * to position mGuideLineBottom.
     */
    private static final String PARAM_VIDEO_HEIGHT = "video_height";

    @BindView(R.id.main_pager)
    ConstraintLayout mMainPager;//主容器


    @BindView(R.id.fl_pk_plugin)
    NikoCrossRoomPkPlugin mCrossRoomPkPlugin; //PK玩法界面


    @BindView(R.id.v_lottie_countdown_pk)
    NoPauseLottieView mAnimPkCountDown;  //pk倒计时动画


    @BindView(R.id.guid_line_bottom)
    Guideline mGuideLineBottom;//视频的底部的线

    @BindView(R.id.treasure_chest_widget)
    NikoTreasureChestWidget mTreasureChestWidget;//宝箱控件容器

    @BindView(R.id.cross_room_anchor_run_away)
    LinearLayout mLlAnchorRunAway;//主播下场后的弹出的提示

    @BindView(R.id.layout_small_normal_gift)
    NikoSmallNormalGiftViewGroup mLayoutSmallNormalGift;  //连送内容

    /**
     * Created in onAttach and destroyed in onDetach; it stays null if no activity was available at
     * attach time.
     */
    private NikoSoftKeyboardStateHelper mNikoSoftKeyboardStateHelper;  //键盘状态监测

    //控件的生命周期管理者
    private final WidgetLifecycleManager mWidgetLifecycleManager = new WidgetLifecycleManager();

    /**
     * Created lazily by showLoseIcon and removed by dismissLoseIcon; while non-null an icon is
     * attached to mMainPager and no second one is added.
     */
    private ImageView mIvLoseIcon;

    /**
     * 获取一个实例
     *
     * @param videoHeight 视频显示的高度
     * @return NikoCrossRoomPkContentFragment
     */
    public static NikoCrossRoomPkContentFragment newInstance(int videoHeight) {
        // The height travels in the arguments bundle rather than a constructor, so it is restored
        // when the system recreates the fragment; initViewsAndEvents throws if the bundle is
        // missing.
        NikoCrossRoomPkContentFragment fragment = new NikoCrossRoomPkContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_VIDEO_HEIGHT, videoHeight);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public NikoCrossRoomPkContentPresenter createPresenter() {
        return new NikoCrossRoomPkContentPresenter();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_cross_room_pk_content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the widgets that initViewsAndEvents registered and started with initDefault,
        // pairing that call with each view lifecycle.
        mWidgetLifecycleManager.destroyDefault();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rank dialog and countdown are cleared here rather than in onDestroyView; both
        // helpers null-check, so they do nothing if nothing was shown.
        dismissPKRankListDialog();
        closePKCountDownAnim();
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without an activity no helper is built, so the field stays null and onDetach skips
        // destroy.
        if (getActivity() == null) {
            return;
        }
        mNikoSoftKeyboardStateHelper = new NikoSoftKeyboardStateHelper(getActivity());
        mNikoSoftKeyboardStateHelper.setOnKeyboardStateListener(new NikoSoftKeyboardStateHelper.OnKeyboardStateListener() {
            @Override
            public void onStateChanged(NikoSoftKeyboardStateHelper.KeyboardState state, int keyboardHeight) {
                // mMainPager is null before the views are bound and after unbind, so the callback
                // then changes nothing.
                if (mMainPager == null) {
                    return;
                }
                switch (state) {
                    case SHOW:  //键盘弹出时隐藏主容器
                        mMainPager.setVisibility(View.GONE);
                        break;
                    case HIDDEN://键盘收起时显示主容器
                        mMainPager.setVisibility(View.VISIBLE);
                        break;
                    // Any other state leaves the container's visibility as it is.
                    default:
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the helper created in onAttach; the null check covers the case where onAttach
        // returned early.
        if (mNikoSoftKeyboardStateHelper != null) {
            mNikoSoftKeyboardStateHelper.destroy();
        }
    }

    @Override
    protected void onNetworkConnected(int netWorkState) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {
        mCrossRoomPkPlugin.setListener(mPkPluginListener);
        mAnimPkCountDown.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback can arrive after the fragment is detached or its views are
                // unbound; isAdded and the null check keep it from touching a cleared view, and
                // hiding here means a finished countdown leaves nothing on screen.
                if (isAdded() && mAnimPkCountDown != null) {
                    mAnimPkCountDown.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        // A missing arguments bundle means the fragment was built without newInstance, so it fails
        // fast before any layout depends on the height.
        if (getArguments() == null) {
            throw new RuntimeException("The arguments is null !");
        }
        // Example: newInstance(600) places the guideline 600 px below the layout top, so views
        // constrained to it sit just under the video; getInt yields 0 if the key is absent.
        int videoHeight = getArguments().getInt(PARAM_VIDEO_HEIGHT);
        mGuideLineBottom.setGuidelineBegin(videoHeight);
        // The PK animation child fragment starts hidden until showCrossRoomPkAnimation reveals it.
        hideCrossRoomPkAnimation();

        mTreasureChestWidget.setListener(new NikoTreasureChestWidget.Listener() {
            @Override
            public void openTreasureChest(long chestId, long pkId, long loserUid, long loserRoomId) {
                // loserUid from the callback is not passed on; the presenter receives chest id,
                // loser room id and pk id, in an order that differs from the callback's.
                presenter.recvPkReward(chestId, loserRoomId, pkId);
            }
        });

        // Registers the gift group with the manager whose initDefault, resume, pause and
        // destroyDefault calls follow this fragment's view and resume/pause callbacks.
        mWidgetLifecycleManager.add(mLayoutSmallNormalGift);
        mWidgetLifecycleManager.initDefault();

    }

    @Override
    public void onResume() {
        super.onResume();
        mWidgetLifecycleManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWidgetLifecycleManager.pause();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    /**
     * Looks up the child fragment in the given container and shows it, doing nothing when the
     * container holds none; commitNowAllowingStateLoss applies the change synchronously and does
     * not throw after state is saved, unlike plain commit.
     */
    private void showFragment(int id) {
        FragmentManager fm = getChildFragmentManager();
        Fragment iconFragment = fm.findFragmentById(id);
        if (iconFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.show(iconFragment);
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    /**
     * Mirror of showFragment, but commitAllowingStateLoss queues the hide instead of applying it
     * at once.
     */
    private void hideFragment(int id) {
        FragmentManager fm = getChildFragmentManager();
        Fragment iconFragment = fm.findFragmentById(id);
        if (iconFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.hide(iconFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void showPkIconView() {
        showFragment(R.id.pk_icon_view);
    }

    @Override
    public void hidPkIconView() {
        hideFragment(R.id.pk_icon_view);
    }

    @Override
    public void showCrossRoomPkAnimation() {
        showFragment(R.id.pk_animation);
    }

    @Override
    public void hideCrossRoomPkAnimation() {
        hideFragment(R.id.pk_animation);
    }

    @Override
    public void showCrossRoomPkPlugin(boolean isPre) {
        // Whatever the value of isPre, the plugin gets the current room and anchor ids and is shown
        // with its data.
        if (mCrossRoomPkPlugin != null) {
            mCrossRoomPkPlugin.setRoomInfo(LivingRoomManager.getInstance().getRoomId(), LivingRoomManager.getInstance().getAnchorId());
            mCrossRoomPkPlugin.setVisibility(View.VISIBLE, true);
        }
    }

    @Override
    public void hideCrossRoomPkPlugin() {
        if (mCrossRoomPkPlugin != null) {
            mCrossRoomPkPlugin.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the most recently shown rank dialog so onDestroy can close it.
     */
    private NikoLivingRoomCRPKRankListDialog mPKRankListDialog;

    /**
     * 显示PK打赏排行的弹框
     */
    private void showPkRankListDialog(boolean isShowMyRoom, boolean isFullScreen) {
        // Without cross-room info from NikoAnchorPKController there is nothing to rank, so it logs
        // and returns without creating a dialog.
        if (NikoAnchorPKController.getInstance().getNikoCrossRoomInfo() == null) {
            KLog.error("LivingRoom-->CrossRoomInfo is  null");
            return;
        }
        mPKRankListDialog = new NikoLivingRoomCRPKRankListDialog(getContext(), NikoAnchorPKController.getInstance().getNikoCrossRoomInfo(), isShowMyRoom, isFullScreen);
        mPKRankListDialog.setOnItemClickListener(new NikoLivingRoomCRPKRankView.OnItemClickListener() {
            @Override
            public void onItemClick(PkFanScore item) {
                // The dialog can outlive the fragment; isAdded guards the getActivity and
                // getChildFragmentManager calls below.
                if (!isAdded()) {
                    return;
                }
                LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(), item.lUid, "LiveRoomPkRank", true);
            }
        });
        mPKRankListDialog.show();
    }

    private void dismissPKRankListDialog() {
        if (mPKRankListDialog != null) {
            mPKRankListDialog.close();
        }
    }

    //pk开始，倒计时开始时
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NikoPkStartCountDownEvent event) {
        // A running or visible countdown is cancelled first so a new event restarts the animation
        // instead of overlapping it; with an empty asset name only this cancel happens.
        if (mAnimPkCountDown.isAnimating() || mAnimPkCountDown.getVisibility() == View.VISIBLE) {
            mAnimPkCountDown.cancelAnimation();
        }
        if (TextUtils.isEmpty(event.mAnimFileAssetName)) {
            return;
        }
        // The asset named by the event is loaded, made visible before play, and hidden again by
        // the end listener set in initViewsAndEvents.
        mAnimPkCountDown.setAnimation(event.mAnimFileAssetName);
        mAnimPkCountDown.setVisibility(View.VISIBLE);
        mAnimPkCountDown.playAnimation();
    }

    /**
     * Routes plugin taps: the score value opens the rank dialog for the chosen side and screen
     * mode, and a top avatar opens that user's data card tagged pk_plugin.
     */
    private NikoCrossRoomPkPlugin.Listener mPkPluginListener=new NikoCrossRoomPkPlugin.Listener() {
        @Override
        public void onClickPkValue(boolean isMyRoom, boolean isFullScreen) {
            showPkRankListDialog(isMyRoom, isFullScreen);
        }

        @Override
        public void onClickPkTopAvatar(long uid) {
            // Same guard as the rank item click: no activity or child manager exists once the
            // fragment is removed.
            if (!isAdded())
                return;
            LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(), uid, "pk_plugin", true);
        }
    };

    private void closePKCountDownAnim() {
        if (mAnimPkCountDown != null) {
            mAnimPkCountDown.cancelAnimation();
        }
    }

    @Override
    public void showCrossRoomPkResultDialog(NoticePkOverResult result) {
        VideoPkResultDialog videoPkResultDialog = VideoPkResultDialog.newInstance(result);
        // Shown through the manager that holds this fragment, not the child manager, so the dialog
        // is not tied to this fragment's children.
        videoPkResultDialog.show(getFragmentManager(),VideoPkResultDialog.class.getSimpleName());
    }

    @Override
    public void showAnchorRunAwayTips() {
        if(mLlAnchorRunAway != null){
            mLlAnchorRunAway.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideAnchorRunAwayTips() {
        if(mLlAnchorRunAway != null){
            mLlAnchorRunAway.setVisibility(View.GONE);
        }
    }

    @Override
    public void showThisRoomLoseIcon() {
        // This room's loss puts the icon at the top left; showOtherRoomLoseIcon puts it at the top
        // right.
        showLoseIcon(false);
    }

    @Override
    public void showOtherRoomLoseIcon() {
        showLoseIcon(true);
    }

    private void showLoseIcon(boolean isOtherRoom) {
        Context context = getContext();
        if(context == null || mMainPager == null){
            return;
        }
        // Only one lose icon at a time: any later call, even for the other side, is ignored until
        // dismissLoseIcon clears the field.
        if(mIvLoseIcon != null)
            return;
        mIvLoseIcon = new ImageView(context);
        mIvLoseIcon.setImageResource(R.drawable.niko_cross_room_pk_result_lose_icon);
        // ConstraintSet addresses views by id, so the view created in code gets its hash code as
        // id before any constraint refers to it.
        mIvLoseIcon.setId(mIvLoseIcon.hashCode());
        mMainPager.addView(mIvLoseIcon);
        // The dp8 dimension, in pixels, serves as both the top margin and the side margin.
        int topLeftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp8);
        ConstraintSet set = new ConstraintSet();
        set.connect(mIvLoseIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topLeftMargin);
        // isOtherRoom picks the right edge; otherwise the icon hugs the left edge.
        if(isOtherRoom)
            set.connect(mIvLoseIcon.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, topLeftMargin);
        else
            set.connect(mIvLoseIcon.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, topLeftMargin);
        // Wrap-content sizing lets the drawable decide the icon size.
        set.constrainHeight(mIvLoseIcon.getId(), ConstraintSet.WRAP_CONTENT);
        set.constrainWidth(mIvLoseIcon.getId(),ConstraintSet.WRAP_CONTENT);
        set.applyTo(mMainPager);
    }

    @Override
    public void dismissLoseIcon() {
        // Clearing the field lets the next showLoseIcon create a fresh icon; if mMainPager is
        // already null the field is left as it is.
        if(mMainPager != null && mIvLoseIcon != null){
            mMainPager.removeView(mIvLoseIcon);
            mIvLoseIcon = null;
        }
    }

    @Override
    public void showTreasureChest(int level) {
        if (mTreasureChestWidget != null){
            mTreasureChestWidget.showTreasureChest(level);
        }
    }

    @Override
    public void hideTreasureChest(boolean animation) {
        if (mTreasureChestWidget != null){
            mTreasureChestWidget.hideTreasureChest(animation);
        }
    }

    @Override
    public void showTreasureChestOfWinner(long rewardId, long pkId, long winnerUid, long winnerLivingRoomId, long loserUid) {
        LogUtils.d("LivingRoom-->showTreasureChestOfWinner:," +
                "crossRoomId=" + rewardId + "," +
                "pkId=" + pkId + "," +
                "winUserUdbId=" + winnerUid + "," +
                "winUserRoomId=" + winnerLivingRoomId + "," +
                "loserUdbId=" + loserUid
        );
        // The log above runs even when the widget is unbound; the values are then simply dropped.
        if(mTreasureChestWidget != null){
            mTreasureChestWidget.showTreasureChestOfWinner(rewardId, pkId, winnerUid,winnerLivingRoomId,loserUid);
        }
    }

    @Override
    public void updateTreasureChestLevel(int level) {
        if(mTreasureChestWidget != null){
            mTreasureChestWidget.updateTreasureChestLevel(level);
        }
    }

    @Override
    public void showTreasureChestRewardDialog(RecvPkRewardRsp reward) {
        LogUtils.d("LivingRoom-->showTreasureChestRewardDialog:" +
                "reward.iRewardRate=" + reward.iRewardRate +
                " reward.lRewardCoins=" + reward.lRewardCoins
        );
        if(mTreasureChestWidget != null){
             mTreasureChestWidget.showTreasureChestRewardDialog(reward);
        }
    }

    @Override
    public void openTreasureChestRewardFailed(int errorCode) {
        KLog.error("LivingRoom-->openTreasureChestRewardFailed:", " errorCode=" + errorCode);
        // Example: errorCode 5 shows "Failed, please try again.5"; a negative code appends
        // nothing.
        ToastUtil.showLong("Failed, please try again." + (errorCode >= 0 ? String.valueOf(errorCode) : ""));
    }

}
