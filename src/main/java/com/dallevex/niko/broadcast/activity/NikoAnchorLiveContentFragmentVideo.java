/*
 * Builds and drives the streamer-side overlay of a video live room: a three-page pager whose
 * middle page holds the chat list, gift and notice widgets, the top bar, and the link-mic and
 * cross-room buttons. Most other methods use views captured while that middle page is built in
 * getPageView, so they assume that page already exists. Cross-room state lives in the
 * NikoAnchorPKController singleton. This class reads it on clicks, follows it through a status
 * stream that switches the cross-room icon, and reacts to presenter callbacks by showing invite
 * dialogs or inserting and removing the PK content fragment. Showing the PK fragment moves the
 * enter-notice view up by changing its bottom margin, and hiding it restores the margin saved
 * first. Widget pause, resume and teardown go through one WidgetLifecycleManager, while
 * controllers and subscriptions are released in onDestroyView and onDestroy.
 */
package com.dallevex.niko.broadcast.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CrossInvitaUpMcRsp;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.activityentrace.controler.VideoActivityEntranceControler;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.broadcast.activity.base.NikoAnchorLiveContentFragmentBase;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.presenter.NikoAnchorLiveVideoContentPresenter;
import com.dallevex.niko.broadcast.view.INikoAnchorLiveVideoContentView;
import com.dallevex.niko.common.utils.widgetlifecycle.WidgetLifecycleManager;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomVideoInfoBean;
import com.dallevex.niko.crossroom.bean.NikoPenddingInviteeInfo;
import com.dallevex.niko.crossroom.ui.NikoCrossRoomPkContentFragment;
import com.dallevex.niko.crossroom.util.NikoCrossRoomDialogUtil;
import com.dallevex.niko.crossroom.video_pk.result.AnchorPkResult;
import com.dallevex.niko.crossroom.video_pk.result.view.PkWinningStreakScreenView;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomIconView;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomInvitedDialog;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomNormalDialog;
import com.dallevex.niko.crossroom.widget.NikoLinkAnchorListDialog;
import com.dallevex.niko.crossroom.widget.NikoPkInvitedDialog;
import com.dallevex.niko.dailytask.DailyTaskEventProxy;
import com.dallevex.niko.dailytask.DailyTaskMgr;
import com.dallevex.niko.dailytask.NikoDailyTaskView;
import com.dallevex.niko.linkmic_award.widget.NikoLinkMicIconContainer;
import com.dallevex.niko.livingroom.manager.LivingRoomBottomPanelMgr;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.presenter.LivingRoomCountryRankController;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomFriendStartLivingViewHolder;
import com.dallevex.niko.livingroom.widget.LivingRoomPublicMessageView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomEnterNoticeView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomPublicGiftView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomTopView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomTreasureBoxController;
import com.dallevex.niko.livingroom.widget.content.LivingRoomImButtonView;
import com.dallevex.niko.livingroom.widget.flygift.NikoFlyGiftLayout;
import com.dallevex.niko.livingroom.widget.fullscreen_gift.NikoFullScreenGiftView;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoAnchorLivingAwardController;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoLivingRoomBannerView;
import com.dallevex.niko.livingroom.widget.luckypool.NikoLuckyPoolView;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoNormalGiftViewGroup;
import com.dallevex.niko.livingroom.widget.sharedraw.NikoAudioRoomShareButton;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageAnimViewGroup;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.utils.GotoNimoUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.StatusBarUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NikoAnchorLiveContentFragmentVideo extends NikoAnchorLiveContentFragmentBase<INikoAnchorLiveVideoContentView,NikoAnchorLiveVideoContentPresenter> implements INikoAnchorLiveVideoContentView, View.OnTouchListener {
    private static final String TAG = NikoAnchorLiveContentFragmentVideo.class.getName();
    /**
     * Holds the normal gift, level broadcast, enter notice, lucky pool, full-screen gift and
     * payment barrage widgets registered in getPageView, so the fragment's resume, pause and view
     * destruction reach all of them through one call each.
     */
    private final WidgetLifecycleManager mWidgetLifecycleManager = new WidgetLifecycleManager();
    private LinearLayout mBottomPanelContainer;
    private LivingRoomImButtonView mBtnIm;
    private TextView mLinkMicCount;
    private NikoLinkMicIconContainer mFlLinkMicBtn;

    private NikoLivingRoomTopView mNikoLivingRoomTopView;
    private NikoLivingRoomEnterNoticeView mEnterNoticeView;
    private NikoPaymentBarrageAnimViewGroup mLayoutPaymentBarrageAnim;
    private NikoLivingRoomTreasureBoxController mTreasureBoxController;
    private NikoFlyGiftLayout mLayoutFlyGift;
    private FrameLayout mWebWindowPanel;
    private RelativeLayout mPageView;
    private LivingRoomCountryRankController mCountryRankController;
    private LivingRoomPublicMessageView mPublicMessageView;
    /**
     * Latest follow state of the anchor. Both the one-off follow query and the LivingRoomManager
     * follow stream write it, and each write is pushed straight to the top view's follow button.
     */
    private boolean mIsFollowAnchor;
    /**
     * Holder for the PK content fragment, created anew by each showPkFragment call and added to
     * mPageView. hidePkFragment removes it and sets it back to null, so null means no holder is
     * attached.
     */
    private FrameLayout mFlPkView;
    /**
     * Stays null until the first non-null PK result inflates it from mVsPkWin. After that it is
     * only shown or hidden, because a ViewStub can be inflated only once.
     */
    private PkWinningStreakScreenView mPkWinView;
    private ViewStub mVsPkWin;
    private NikoNormalGiftViewGroup mLayoutNormalGift;
    private NikoFullScreenGiftView mVFullScreenGift;
    private NikoLivingRoomBannerView mLayoutBroadcast;
    private NikoDailyTaskView mDailyTaskView;
    private FrameLayout mBubbleLayer;
    private DailyTaskEventProxy dailyTaskEventMgr;
    /**
     * Bottom margin of the enter-notice view from before the PK layout changed it. Zero means it
     * has not been captured yet, and hidePkFragment restores this value.
     */
    private int mOldEnterNoticeViewTopMargin;
    private NikoLuckyPoolView mVLuckyPool;

    private ImageView mLinkMicListIv;
    private NikoCrossRoomIconView mNikoCrossRoomIconView;
    private NikoAudioRoomShareButton vShareDrawButton;
    /**
     * Points at the most recent guide bubble added by showLinkMicGuide. Each call to that method
     * inflates and adds another bubble, and this field then refers to the newest one.
     */
    private View mLinkMicGuide;
    /**
     * Created lazily by getActivitiesPresenter. It stays null until the first call, which is why
     * onDestroyView checks it before detaching.
     */
    private VideoActivityEntranceControler mLivingRoomActivitiesPresenter;
    private NikoAnchorLivingAwardController mLivingAwardController;
    /**
     * Height in pixels of the public message list when no soft keyboard is shown. It is 240dp once
     * computed, and zero means it has not been computed yet.
     */
    private int mPublicMessageDefaultHeight;

    /**
     * Stores the room and anchor ids in the fragment arguments under "room_id" and "anchor_id".
     * onFirstUserVisible refuses to run when the arguments are missing.
     */
    public static NikoAnchorLiveContentFragmentVideo newInstance(long roomid, long anchorId) {

        NikoAnchorLiveContentFragmentVideo fragment = new NikoAnchorLiveContentFragmentVideo();
        Bundle args = new Bundle();
        args.putLong("room_id", roomid);
        args.putLong("anchor_id", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the room id to the presenter right after the base onCreate, so mRoomId must already
     * be set by the base class at that point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.setRoomId(mRoomId);
    }

    @Override
    public NikoAnchorLiveVideoContentPresenter createPresenter() {
        return new NikoAnchorLiveVideoContentPresenter();
    }

    /**
     * Runs work that is needed only once the page is first shown to the user. It fetches the
     * follow state, asks for activity entrances except in the case excluded below, creates the
     * award controller once, and subscribes to follow changes made elsewhere in the room.
     */
    @Override
    protected void onFirstUserVisible() {
        if (getArguments() == null) {
            throw new RuntimeException("The arguments must be not null!");
        }
        getFollowStatusAndCount(mAnchorId);
        if(!GotoNimoUtil.isNimoBroadcast(mAnchorId)){
            getActivitiesPresenter().requestLivingActivities(mAnchorId, mRoomId);
        }
        // The null check keeps a second call from creating a second award controller. Registering
        // its disposable ties its work to this fragment's disposal.
        if(mLivingAwardController == null){
            mLivingAwardController = new NikoAnchorLivingAwardController(getActivity());
            addDisposable(mLivingAwardController.getDisposable());
        }

        // 监听关注状态的变化
        addDisposable(LivingRoomManager.getInstance().getIsFollow().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isFollow) throws Exception {
                // Applies follow changes published through LivingRoomManager, so the button stays
                // correct when another screen follows or unfollows. The error consumer is empty,
                // so a failed stream does not change the button.
                mIsFollowAnchor = isFollow;
                mNikoLivingRoomTopView.updateFollowUI(true,mIsFollowAnchor);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    /**
     * Creates the activity entrance controller on first use, inside the flActivityEntrance
     * container and the child fragment manager. It receives whatever mPanelMgr holds at that first
     * call, so the bottom panel manager should be assigned before this method first runs.
     */
    private VideoActivityEntranceControler getActivitiesPresenter() {
        if(mLivingRoomActivitiesPresenter == null){
            mLivingRoomActivitiesPresenter = new VideoActivityEntranceControler(getActivity(), (FrameLayout) findViewById(R.id.flActivityEntrance),getChildFragmentManager(), mPanelMgr );
            mLivingRoomActivitiesPresenter.attachView(this,getChildFragmentManager());
        }
        return mLivingRoomActivitiesPresenter;
    }

    /**
     * Any change in the guide layer is forwarded as a loading-status change to the entrance
     * controller, creating that controller if needed. The boolean itself is not passed on.
     */
    public void onGuideLayerVisibilityChanged(boolean isShowing) {
        getActivitiesPresenter().onLoadingStatusChanged();
    }

    /**
     * After the base setup, it subscribes to bottom-panel visibility and then builds the treasure
     * box controller. That controller uses mPanelMgr and flActivityEntrance, so both must exist by
     * now.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The cross-room tip stays visible only while the bottom panel is hidden. The value is
        // inverted before being passed on, and the null check covers the case where the cross-room
        // icon has not been bound yet.
        addDisposable(mPanelMgr.getPanelVisiabitySubject().subscribe(visiable -> {
            if(mNikoCrossRoomIconView != null) {
                mNikoCrossRoomIconView.changeTipViewStatus(!visiable);
            }
        }, throwable -> {
            KLog.error(throwable.getMessage());
        }));
        initTreasureBoxCtrl();
    }

    /**
     * Adds the cross-room PK fragment in a fresh container inside the main page, lined up with the
     * PK video area that the PK controller reports. It then lifts the enter-notice view above that
     * area. The method returns early if the fragment is detached or a PK fragment with the same
     * tag already exists.
     */
    @Override
    public void showPkFragment() {
        if (getContext() == null || getActivity() == null || getFragmentManager() == null) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        // Looking the fragment up by its class-name tag makes repeated calls harmless, because
        // only one PK fragment is ever added this way.
        if (fragmentManager.findFragmentByTag(NikoCrossRoomPkContentFragment.class.getSimpleName()) != null) {
            return;
        }

        mFlPkView = new FrameLayout(getContext());

        // The container needs a view id before a FragmentTransaction can target it, so its own
        // hash code is used as that id.
        int containerId = mFlPkView.hashCode();
        mFlPkView.setId(containerId);

        NikoCrossRoomVideoInfoBean info = NikoAnchorPKController.getInstance().getPkWidgetMarginTop(null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] location = new int[2];
        mPageView.getLocationOnScreen(location);
        // The controller's top margin is measured from the screen top, so the page's on-screen y
        // is subtracted and the system padding is added back. For example, 300 - 80 + 80 gives
        // 300px inside the page.
        params.topMargin = info.topMargin - location[1] + NikoAnchorPKController.getInstance().getFitSystemPaddingTop();
        int childIndex = mPageView.indexOfChild(mEnterNoticeView);
        // Inserting at the enter-notice view's index puts the PK container before it, so the
        // notice is drawn above the PK content. If the notice is not found, -1 appends the
        // container at the end.
        mPageView.addView(mFlPkView, Math.max(-1, childIndex), params);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, NikoCrossRoomPkContentFragment.newInstance(info.videoHeight), NikoCrossRoomPkContentFragment.class.getSimpleName());
        // commitNow runs the transaction synchronously, so the fragment is attached and its tag
        // can be found before the margin changes below. The AllowingStateLoss variant does not
        // throw when state has already been saved.
        fragmentTransaction.commitNowAllowingStateLoss();

        // The notice view's original bottom margin is captured before it is overwritten. Its new
        // margin is the space below the PK video plus 32dp: with a 1800px page, top 300 and a
        // 700px video at density 3, this gives 1800 - 1000 + 96 = 896.
        initEnterNoticeViewTopMargin();
        int marginBottom = mPageView.getHeight() - (params.topMargin + info.videoHeight) + DensityUtil.dip2px(32);
        changeEnterNoticeViewTopMargin(marginBottom);
        LogUtils.d("PkFragment->marginBottom="+marginBottom+" info.videoHeight="+info.videoHeight + " params.topMargin=" + params.topMargin + " marginBottom=" + marginBottom+ " mPageView.getHeight()=" + mPageView.getHeight()+" location[1]="+location[1]+" FitSystemPaddingTo="+NikoAnchorPKController.getInstance().getFitSystemPaddingTop());
    }

    /**
     * Sets the enter-notice view's bottom margin and reapplies the layout params so the
     * RelativeLayout lays it out again. The method name says top, but the value written is the
     * bottom margin.
     */
    private void changeEnterNoticeViewTopMargin(int marginBottom) {
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mEnterNoticeView.getLayoutParams();
        params1.bottomMargin = marginBottom;
        mEnterNoticeView.setLayoutParams(params1);
    }

    /**
     * Reads the current bottom margin only while the stored value is still zero, so later PK show
     * and hide cycles keep the first captured margin.
     */
    private void initEnterNoticeViewTopMargin() {
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mEnterNoticeView.getLayoutParams();
        if (mOldEnterNoticeViewTopMargin == 0) {
            mOldEnterNoticeViewTopMargin = params1.bottomMargin;
        }
    }

    /**
     * Moves the lucky pool into the right-hand entrance slot only while it is visible, then lets
     * the treasure box place itself around the activity entrances. It runs when cross-room starts
     * or ends and whenever the lucky pool appears.
     */
    private void changeLuckyDownTopMargin() {
        if (mVLuckyPool != null && mVLuckyPool.getVisibility() == View.VISIBLE) {
            mVLuckyPool.setLayoutParams(LivingRoomEntranceMgr.getInstance().createLpRight1());
        }
        if(mTreasureBoxController != null){
            mTreasureBoxController.changeMarginAndGravity(getActivitiesPresenter());
        }
    }

    /**
     * Sizes the public message list to fill the space between the status bar and the bottom panel
     * above the soft keyboard. A keyboard height of zero restores the 240dp default. For example,
     * display 2000 minus panel 150, keyboard 800 and status bar 60 gives 990px.
     */
    public void changePublicMessageHeight(int displaySoftInputVisiableHeight){
        if(mPublicMessageDefaultHeight == 0){
            mPublicMessageDefaultHeight = DensityUtil.dip2px(240);
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mPublicMessageView.getLayoutParams();
        if(displaySoftInputVisiableHeight != 0){
            layoutParams.height = DensityUtil.getDisplayHeight() - mBottomPanelContainer.getHeight() - displaySoftInputVisiableHeight - StatusBarUtil.getStatusBarHeight(getActivity());
        }else{
            layoutParams.height = mPublicMessageDefaultHeight;
        }
        mPublicMessageView.setLayoutParams(layoutParams);
        LogUtils.d("changePublicMessageHeight->height="+displaySoftInputVisiableHeight+" mNikoLivingRoomTopView.getBottom()="+mNikoLivingRoomTopView.getBottom()+" mBottomPanelContainer.getHeight()="+mBottomPanelContainer.getHeight()+" layoutParams.height"+layoutParams.height);

    }

    /**
     * Undoes showPkFragment. It removes the tagged PK fragment without waiting for the
     * transaction, drops the container view from the page, and restores the enter-notice bottom
     * margin that was saved. Calling it when nothing is shown only resets that margin.
     */
    @Override
    public void hidePkFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if(fragmentManager != null){
            Fragment fragment = fragmentManager.findFragmentByTag(NikoCrossRoomPkContentFragment.class.getSimpleName());
            if(fragment != null){
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        if (mFlPkView != null) {
            mPageView.removeView(mFlPkView);
            mFlPkView = null;
        }
        // The capture call still runs first, so the restore has a saved margin to use even if
        // showPkFragment never ran.
        initEnterNoticeViewTopMargin();
        changeEnterNoticeViewTopMargin(mOldEnterNoticeViewTopMargin);
    }

    /**
     * Shows the cross-room dialog for an old app version through the shared dialog helper. It does
     * nothing when the fragment is detached.
     */
    @Override
    public void showOldVersionDialog() {
        if (getFragmentManager() == null) {
            return ;
        }

        NikoCrossRoomDialogUtil.showCrossRoomOldVersionDialog(getFragmentManager(),null);
    }

    /**
     * 显示连线主播列表
     */
    private void showLinkAnchorListDialog() {
        showLinkAnchorListDialog(false);
    }

    /**
     * Opens the list of anchors that can be linked to. Devices without link-mic support get a
     * toast instead. isClickHelpRobot is passed to the dialog and is true only when the list comes
     * from the duet-invitation confirm dialog.
     */
    private void showLinkAnchorListDialog(boolean isClickHelpRobot) {
        if (!MediaSDKWrapper.getInstance().isSupportLinkMic()) {
            ToastUtil.showLong(R.string.device_can_not_support_link_mic);
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        // The fixed tag blocks a second list dialog while one is already showing or pending.
        Fragment fragment = fragmentManager.findFragmentByTag("link_anchor_list_tag");
        if (fragment != null) {
            return;
        }

        NikoLinkAnchorListDialog.newInstance(isClickHelpRobot).show(fragmentManager, "link_anchor_list_tag");
        // Running pending transactions at once registers the dialog under its tag right away, so a
        // quick second click finds it and returns early.
        fragmentManager.executePendingTransactions();
    }

    // 邀请主播
    private void inviteAnchor(String inventedName, String inventedIcon, long inventedUid, long inventedRoomId, List<UserActivityPrivilege> inventedMedalList) {
        // Sends the invite through the PK controller. Success needs no UI work here because status
        // changes arrive through the cross-room status stream, and failures are only logged.
        NikoAnchorPKController.getInstance().inviteAnchor(inventedName, inventedIcon, inventedUid, inventedRoomId, inventedMedalList, new Consumer<CrossInvitaUpMcRsp>() {
            @Override
            public void accept(CrossInvitaUpMcRsp crossInvitaUpMcRsp) {
                
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                KLog.error(TAG, throwable);
            }
        });
    }

    /**
     * Shows the incoming cross-room invite with the inviter's avatar, name, medals and countdown.
     * Clicking accept, clicking refuse and letting it time out map to three different presenter
     * calls: accept, reject and ignore.
     */
    @Override
    public void showCrossRoomInviteDialog(String avatar, String nickName, List<UserActivityPrivilege> medalList, int timeOut) {
        if (getFragmentManager() == null) {
            return ;
        }

        NikoCrossRoomInvitedDialog fragment = NikoCrossRoomInvitedDialog.newInstance(
                NikoCrossRoomInvitedDialog.Builder.build()
                        .setAvatar(avatar).setmNickName(nickName)
                        .setTimeOut(timeOut)
                        .setPrivilegeList(medalList)
                        .setListener(new NikoCrossRoomInvitedDialog.Listener() {
                            @Override
                            public void onPositiveButtonClick(View v) {
                                KLog.info(TAG,"CrossRoom-->接收到跨房邀请,点击了同意");
                                // If this anchor is already in a cross-room link, accepting first
                                // asks whether to end it. In that dialog, confirming accepts the
                                // invite and cancelling rejects it; otherwise the invite is
                                // accepted at once.
                                if (presenter.isLinkingCrossing()) {
                                    NikoCrossRoomDialogUtil.showCrossRoomCancelConfirmAndStartNewConfirmDialog(getFragmentManager(), new NikoCrossRoomNormalDialog.Listener() {
                                        @Override
                                        public void onPositiveButtonClick(View v) {
                                            presenter.acceptInvite();
                                        }

                                        @Override
                                        public void onNegativeButtonClick(View v) {
                                            presenter.rejectInvite();
                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                } else {
                                    presenter.acceptInvite();
                                }
                                KLog.info(TAG,"LivingRoom-->接收到跨房邀请,点击了同意");
                                // The accept tracking event is sent as soon as the accept button
                                // is clicked, even when the final choice is made later in the
                                // confirm dialog.
                                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_BEINVITED_WINDOW, "click", "accept");

                            }

                            @Override
                            public void onNegativeButtonClick(View v) {
                                KLog.info(TAG,"LivingRoom-->接收到跨房邀请,点击了拒绝");
                                presenter.rejectInvite();
                                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_BEINVITED_WINDOW, "click", "refuse");
                            }

                            @Override
                            public void onDismissAuto() {
                                KLog.info(TAG,"LivingRoom-->忽略了跨房邀请");
                                // An invite that expires on its own is reported as ignored, which
                                // is kept apart from an explicit refusal.
                                presenter.ignoreInvite();
                            }

                            @Override
                            public void onDismiss() {

                            }
                        }));


        fragment.show(getFragmentManager(), NikoCrossRoomInvitedDialog.class.getName());
    }

    /**
     * Closes the invite dialog by its class, matching the dialog shown in
     * showCrossRoomInviteDialog.
     */
    @Override
    public void dismissCrossRoomInviteDialog() {
        dismissFragmentDialog(NikoCrossRoomInvitedDialog.class);
    }

    /**
     * Offers to change the duet-invitation setting. Confirming opens the anchor list with
     * isClickHelpRobot set to true, and both choices are tracked.
     */
    @Override
    public void showDuetInvitationNotiConfirmDialog() {
        if (getFragmentManager() == null) {
            return;
        }
        NikoCrossRoomDialogUtil.showDuetInvitationNotiConfirmDialog(getFragmentManager(), new NikoCrossRoomNormalDialog.Listener() {
            @Override
            public void onPositiveButtonClick(View v) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_CLOSEINFO_TOOLTIP, "click", "setting");
                showLinkAnchorListDialog(true);
            }

            @Override
            public void onNegativeButtonClick(View v) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_CLOSEINFO_TOOLTIP, "click", "cancel");
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Stops the daily task proxy from receiving events once the fragment itself is destroyed. The
     * null check covers the case where the main page, and so the proxy, was never built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(dailyTaskEventMgr != null) {
            dailyTaskEventMgr.unregisterEvent();
        }
    }

    /**
     * Resumes every widget registered with the lifecycle manager together with the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        mWidgetLifecycleManager.resume();
    }

    /**
     * Pauses every widget registered with the lifecycle manager together with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWidgetLifecycleManager.pause();
    }

    /**
     * Releases what the main page built: registered widgets, fly-gift layout, treasure box, bottom
     * panel manager, entrance controller and country rank controller. Each one is null-checked
     * because getPageView may never have built it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWidgetLifecycleManager.destroyDefault();
        if (mLayoutFlyGift != null) {
            mLayoutFlyGift.destroy();
        }
        if (mTreasureBoxController != null) {
            mTreasureBoxController.destroy();
        }

        if(mPanelMgr != null){
            mPanelMgr.onDetach();
        }
        if(mLivingRoomActivitiesPresenter != null){
            mLivingRoomActivitiesPresenter.detachView();
        }
        if(mCountryRankController != null){
            mCountryRankController.onDestroy();
        }

        // The daily task manager is a shared singleton, so disposing it here ends its work for
        // everything else in the app, not just this page.
        DailyTaskMgr.getInstance().dispose();
    }


    /**
     * Only event code 1025 is handled here, and it opens the anchor list dialog. Every other event
     * is ignored.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 1025:
                showLinkAnchorListDialog();
                break;
        }
    }

    /**
     * Any touch down on the main page clears a failed cross-room state back to none, which resets
     * the icon through the status stream. Returning false lets the touch continue to the page's
     * children and other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_INVITED_FAILED) {
            NikoAnchorPKController.getInstance().changeCrossRoomStatus(NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE);
        }
        return false;
    }

    /**
     * Handles a tap on the cross-room icon according to the current status. When idle or after a
     * failed invite, it opens the anchor list and tracks the click. While inviting, waiting,
     * joining or linked, it shows the connecting dialog instead. Other statuses do nothing.
     */
    public void doCrossRoomClick() {
        NikoAnchorPKController.CrossRoomStatus status = NikoAnchorPKController.getInstance().getCrossRoomStatus();

        switch (status) {
            case CROSS_ROOM_NONE:
                showLinkAnchorListDialog();
                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_PANEL_SHOW, "form", "button");
                String type = "other";
                // The status is read again after the dialog opens, so the tracked type reflects
                // the controller at this moment and falls back to "other".
                if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_INVITING) {
                    type = "inviting";
                } else if (NikoAnchorPKController.getInstance().isCrossRoom()) {
                    type = "connecting";
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_STATUSBUTTON_CLICK, "type", type);

                break;
            case CROSS_ROOM_INVITING:
            case CROSS_ROOM_WAITING:
            case CROSS_ROOM_JOINING:
            case CROSS_ROOM_SUCCEED:
                NikoCrossRoomDialogUtil.showCrossRoomConnectingDialog(getFragmentManager());
                break;
            // After a failed invite, the status is first reset to none so that the icon and later
            // clicks treat the anchor as idle before the list opens.
            case CROSS_ROOM_INVITED_FAILED:
                NikoAnchorPKController.getInstance().changeCrossRoomStatus(NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE);
                showLinkAnchorListDialog();
                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_PANEL_SHOW, "form", "button");
                String type2 = "other";
                if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_INVITING) {
                    type2 = "inviting";
                } else if (NikoAnchorPKController.getInstance().isCrossRoom()) {
                    type2 = "connecting";
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_STATUSBUTTON_CLICK, "type", type2);
                break;
            default:
                break;
        }
    }

    /**
     * Camera switching is delegated to the host listener. The click is tracked even when there is
     * no listener.
     */
    void switchCamera() {
        if (mListener != null) {
            mListener.switchCamera();
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_CHANGE_CAMERA_CLICK);
    }

    /**
     * Opens the link-mic queue dialog through the host listener. The tracking event is sent only
     * when a listener is present.
     */
    public void showLinkMicListDialog() {
        if (mListener != null) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_BUTTON);
            mListener.showLinkMicListDialog();
        }
    }

    /**
     * Beauty settings are toggled through the host listener. Without a listener, this does
     * nothing.
     */
    void toggleBeautySettings() {
        if (mListener != null) {
            mListener.toggleBeautySettings();
        }
    }

    /**
     * Handles a click on a friend-is-live message in the chat list by opening the anchor list and
     * sending the two tracking events for that source.
     */
    private View.OnClickListener mOnFriendLivingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLinkAnchorListDialog();

            NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_REMIND2_CLICK);
            NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_PANEL_SHOW, "form", "remind2");

        }
    };

    /**
     * Handles a tap on a friend-started-live message by inviting that anchor when possible. When
     * idle, after a failed invite or while leaving, it invites at once. During a PK, or when
     * already linked to that same room, it shows a toast. Otherwise it asks to end the current
     * link first.
     */
    private NikoLivingRoomFriendStartLivingViewHolder.Listener mOnFriendStartLivingClickListener = new NikoLivingRoomFriendStartLivingViewHolder.Listener() {
        @Override
        public void onClick(final String inventedName, final String inventedIcon, final long inventedUid, final long inventedRoomId, List<UserActivityPrivilege> medalList) {

            NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_REMIND1_CLICK);
            final List<UserActivityPrivilege> inventedMedalList = medalList;
            if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE
                    || NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_INVITED_FAILED
                    || NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_LEAVING
                    ) {
                inviteAnchor(inventedName, inventedIcon, inventedUid, inventedRoomId, inventedMedalList);
            } else if (NikoAnchorPKController.getInstance().getPKStatus() != NikoAnchorPKController.PKStatus.PK_NONE) {
                ToastUtil.showShort(R.string.niko_cross_room_invited_failed_tips);

            } else if (NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().getOtherRoomCrossPkUser().lRoomId == inventedRoomId) {
                ToastUtil.showShort(R.string.niko_cross_room_linking_line);
            } else {
                NikoCrossRoomDialogUtil.showCrossRoomCancelConfirmAndStartNewConfirmDialog(getFragmentManager(), new NikoCrossRoomNormalDialog.Listener() {
                    @Override
                    public void onPositiveButtonClick(View v) {
                        // The status is checked again when the user confirms, because it may have
                        // changed while the dialog was open. While inviting, the old invite is
                        // cancelled and the new one is sent. In the idle-like states the new
                        // invite is sent directly.
                        if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_INVITING) {
                            NikoAnchorPKController.getInstance().cancelInviting(null,null);
                            inviteAnchor(inventedName, inventedIcon, inventedUid, inventedRoomId, inventedMedalList);
                        } else if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE
                                || NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_INVITED_FAILED
                                || NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_LEAVING){
                            inviteAnchor(inventedName, inventedIcon, inventedUid, inventedRoomId, inventedMedalList);
                        }else if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_SUCCEED) {
                            // While linked, the current cross-room link is asked to stop and the
                            // invitee is stored as pending in the PK controller, instead of being
                            // invited right away. Any other status leaves the confirm without
                            // effect.
                            NikoAnchorPKController.getInstance().requestStopCrossRoom();
                            NikoAnchorPKController.getInstance().setPenddingInviteeInfo(new NikoPenddingInviteeInfo(inventedName,inventedIcon
                                    ,inventedUid,inventedRoomId,inventedMedalList));
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(View v) {


                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }

        }
    };
    /**
     * Queries the follow state for the anchor. The current user's id is sent, or the fixed id 1
     * when nobody is logged in. Only a response with code 200 updates the button and is published
     * to LivingRoomManager, and errors are dropped.
     */
    private void getFollowStatusAndCount(long anchorId) {
        addDisposable(FollowMgr.getFollowStatusAndCount(anchorId,
                UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserUdbId() : 1L)
                .subscribe(new Consumer<FollowOptionResponse>() {
                    @Override
                    public void accept(FollowOptionResponse response) throws Exception {
                        if (response.code == 200) {
                            mIsFollowAnchor = response.data.isFollow;
                            mNikoLivingRoomTopView.updateFollowUI(true,mIsFollowAnchor);
                            LivingRoomManager.getInstance().setIsFollow(mIsFollowAnchor);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Passes the link-mic queue size to the link-mic button. The button is bound in getPageView,
     * so this must not run before that.
     */
    public void setLinkMicQueueListSize(int size) {
        mFlLinkMicBtn.setLinkMicQueueListSize(size);
    }

    /**
     * Inflates the link-mic guide bubble into the bubble layer and places it after layout, once
     * the view sizes are known. Each call adds a new bubble.
     */
    public void showLinkMicGuide() {
        mLinkMicGuide = LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_link_mic_guide_button, mBubbleLayer, false);
        mBubbleLayer.addView(mLinkMicGuide);
        // Posting waits for a layout pass so both widths are real. The context check skips the
        // work if the fragment was detached in the meantime.
        mBubbleLayer.post(() -> {
            if (getContext() == null) {
                return;
            }

            // When the link-mic list icon is hidden, the guide is hidden too instead of pointing
            // at nothing.
            if (mLinkMicListIv.getVisibility() != View.VISIBLE) {
                mLinkMicGuide.setVisibility(View.GONE);
                return;
            }
            int[] location = new int[2];
            int targetViewWidth = mLinkMicListIv.getWidth();
            int targetViewHeight = mLinkMicListIv.getHeight();
            mLinkMicListIv.getLocationOnScreen(location);

            int width = mLinkMicGuide.getWidth();
            int height = mLinkMicGuide.getHeight();
            // The bubble is centred on the icon horizontally and placed one icon-height above it,
            // less the status bar. For icon x 900, width 120 and bubble width 300, left is 900 +
            // (120 - 300) / 2 = 810. For icon y 1700, height 120 and status bar 60, top is 1520.
            int left = (int) (location[0] + (targetViewWidth - width) / 2f);
            int top = location[1] - targetViewHeight - SystemUI.getStatusBarHeight();
            LogUtils.d("left="+left+" targetViewWidth="+targetViewWidth+" width="+width+" targetViewLocation[0]="+location[0]);
            mLinkMicGuide.setX(left);
            mLinkMicGuide.setY(top);
        });
    }

    /**
     * Hides only the most recent guide bubble, and does nothing if none was ever shown.
     */
    public void hideLinkMicGuide() {
        if (mLinkMicGuide != null) {
            mLinkMicGuide.setVisibility(View.GONE);
        }
    }


    /**
     * Wires the daily task view inside the top bar in anchor mode, then sets up the event proxy.
     * The proxy gets the dialog queue and the panel manager before registerEvent, and mPanelMgr
     * must already be assigned, which getPageView does before calling this.
     */
    private void initDailyTask() {
        mDailyTaskView = mNikoLivingRoomTopView.findViewById(R.id.dailyTaskView);
        mDailyTaskView.setAnchor(true);
        mDailyTaskView.setFragmentManager(getChildFragmentManager());

        dailyTaskEventMgr = new DailyTaskEventProxy(this, true);
        dailyTaskEventMgr.setDialogQueueManager(mDialogQueueManager);
        dailyTaskEventMgr.setPanelMgr(mPanelMgr);
        dailyTaskEventMgr.registerEvent();
    }

    @Override
    protected void doKeyboardShowOrHide(boolean isShow, int height) {

    }

    /**
     * Sets up the share-draw button in anchor mode with this room, this anchor and the parent
     * fragment manager.
     */
    private void initShareDraw(View root) {
        vShareDrawButton = root.findViewById(R.id.vShareDrawButton);
        vShareDrawButton.setIsAnchor(true);
        vShareDrawButton.setAnchorId(mAnchorId);
        vShareDrawButton.setRoomId(mRoomId);
        vShareDrawButton.setFragmentManager(getFragmentManager());
    }

    /**
     * Opens the PK invite dialog, passing the punishment text and countdown under "punishment" and
     * "count_down".
     */
    @Override
    public void showPkInviteDialog(String punishInfo,int timeOut){
        Bundle bundle = new Bundle();
        bundle.putString("punishment", punishInfo);
        bundle.putInt("count_down", timeOut);
        showFragmentDialog(NikoPkInvitedDialog.class, bundle);
    }

    /**
     * Closes the PK invite dialog by its class.
     */
    public void hidePkInviteDialog(){
        dismissFragmentDialog(NikoPkInvitedDialog.class);
    }

    /**
     * When cross-room starts, the chat list moves to the right in RTL layouts and the lucky pool
     * and treasure box are placed again.
     */
    @Override
    public void startCrossRoom() {
        updateRtlPublicMessageView(true);
        changeLuckyDownTopMargin();
    }

    /**
     * When cross-room ends, the chat list goes back to the left in RTL layouts and the lucky pool
     * and treasure box are placed again.
     */
    @Override
    public void endCrossRoom() {
        updateRtlPublicMessageView(false);
        changeLuckyDownTopMargin();
    }

    /**
     * A null result hides the PK winning-streak view if it exists. Any other result inflates that
     * view on first use, shows it and passes it the result.
     */
    @Override
    public void onPkResult(AnchorPkResult anchorPkResult) {
        if(anchorPkResult == null){
            if(mPkWinView != null) {
                mPkWinView.setVisibility(View.GONE);
            }
        }else{
            if (mPkWinView == null) {
                mPkWinView = (PkWinningStreakScreenView) mVsPkWin.inflate();
            }
            mPkWinView.setVisibility(View.VISIBLE);
            mPkWinView.setPkResult(anchorPkResult);
        }
    }

    /**
     * 适配RTL模式
     *
     * @param isCrossRoom  为true显示在右边,false是左边
     */
    private void updateRtlPublicMessageView(boolean isCrossRoom) {
        // The change applies only in RTL languages and only when the chat list sits directly in a
        // ConstraintLayout; otherwise it returns without changes.
        if(LanguageUtil.isRTL() && mPublicMessageView != null) {
            ViewParent parent = mPublicMessageView.getParent();
            if(!(parent instanceof ConstraintLayout)){
                return;
            }

            ConstraintLayout constraintLayout = (ConstraintLayout)parent;
            ConstraintSet set = new ConstraintSet();
            // Cloning starts from the layout's current constraints, so only the chat list's left
            // and right anchors change when the set is applied.
            set.clone(constraintLayout);
            // During cross-room, the right edge is tied to the parent and -1 is passed for the
            // left anchor. Outside cross-room it is the reverse, with the left edge tied to the
            // parent.
            if(isCrossRoom) {
                set.connect(mPublicMessageView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,0);
                set.connect(mPublicMessageView.getId(), ConstraintSet.LEFT, -1, ConstraintSet.LEFT,0);

            } else {
                set.connect(mPublicMessageView.getId(), ConstraintSet.RIGHT, -1, ConstraintSet.RIGHT,0);
                set.connect(mPublicMessageView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,0);
            }
            set.applyTo(constraintLayout);
        }
    }

    /**
     * Builds the treasure box controller once, in the activity entrance container. Its web
     * instructions open in the bottom panel. Both of its subscriptions end at DESTROY_VIEW, and
     * errors are only logged.
     */
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    private void initTreasureBoxCtrl() {
        if (mTreasureBoxController == null) {
            mTreasureBoxController = new NikoLivingRoomTreasureBoxController(mDialogQueueManager, getChildFragmentManager(), (ViewGroup) findViewById(R.id.flActivityEntrance), true,mAnchorId);
            mTreasureBoxController.setOnWebInstructionsShowListener((url, from) -> {
                mPanelMgr.showBottomPanel("NikoLivingRoomTreasureBoxController",from,url);
            });
            // While a lottery runs, full-screen gifts are blocked and combo views are cleared. The
            // combo views are cleared on every emission, including when the lottery ends.
            mTreasureBoxController.getInLotterySubject().compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean inLottery) throws Exception {
                    if (mVFullScreenGift != null) {
                        mVFullScreenGift.setCanShow(!inLottery);
                    }
                    LivingRoomUtil.clearComboView(getActivity());
                }
            }, throwable -> LogUtils.i(throwable));
            // init runs before the first placement, and the placement is repeated each time the
            // box is shown so it lines up with the current activity entrances.
            mTreasureBoxController.init();
            mTreasureBoxController.changeMarginAndGravity(getActivitiesPresenter());
            mTreasureBoxController.getTreasureBoxShowSubject().compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean show) throws Exception {
                    if (show) {
                        mTreasureBoxController.changeMarginAndGravity(getActivitiesPresenter());
                    }
                    // Tells the entrance manager whether this extra activity, under weight key 4,
                    // is currently shown.
                    LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(4,show);
                }
            }, throwable -> LogUtils.i(throwable));

        }
    }

    /**
     * The pager has three pages, matching the three branches of getPageView.
     */
    @Override
    public int getPageCount() {
        return 3;
    }

    /**
     * Creates each pager page and adds it to the container. Page 0 is an empty full-size view,
     * page 1 is the main interactive page and page 2 is the public gift view. Many fields used by
     * other methods are assigned only in the page 1 branch.
     */
    @Override
    public View getPageView(ViewGroup container, int position) {
        if(position == 0){
            View view = new View(getActivity());
            container.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }else if(position == 1){
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.niko_anchor_living_pager_item_main, container,false);
            mPublicMessageView = view.findViewById(R.id.public_message_view);
            mPublicMessageView.setOnSenderClickListener(mOnSenderClickListener);
            mPublicMessageView.setOnFriendLivingClickListener(mOnFriendLivingClickListener);
            mPublicMessageView.setOnFriendStartLivingClickListener(mOnFriendStartLivingClickListener);
            mPublicMessageDefaultHeight = DensityUtil.dip2px(240);

            mBottomPanelContainer = view.findViewById(R.id.layout_bottom_panel);
            mFlLinkMicBtn = view.findViewById(R.id.fl_link_mic);
            mWebWindowPanel = view.findViewById(R.id.bottom_panel);
            // The bottom panel manager is created here from the main page's panel container. Later
            // code on this page, such as the daily task setup, and the lazily created entrance
            // controller depend on it.
            mPanelMgr = new LivingRoomBottomPanelMgr(getActivity(),mWebWindowPanel);
            mPageView = view.findViewById(R.id.root_page_view);
            mLinkMicCount = mFlLinkMicBtn.getLinkMicCountTv();
            mBtnIm = view.findViewById(R.id.layout_im);

            initShareDraw(view);
            mLinkMicListIv = mFlLinkMicBtn.getLinkMicListIv();
            mNikoCrossRoomIconView = view.findViewById(R.id.btn_cross_room);
            // Devices without link-mic support hide both the link-mic button and the cross-room
            // icon.
            if (!MediaSDKWrapper.getInstance().isSupportLinkMic()) {
                mFlLinkMicBtn.setVisibility(View.GONE);
                mNikoCrossRoomIconView.setVisibility(View.GONE);
            }

            mBubbleLayer = view.findViewById(R.id.fl_bubble_layer);
            // The cross-room icon is bound to the bubble layer, where it can show its tip views.
            mNikoCrossRoomIconView.bindParentView(mBubbleLayer);
            mNikoCrossRoomIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCrossRoomClick();
                }
            });
            mNikoLivingRoomTopView = view.findViewById(R.id.living_room_top_view);
            mEnterNoticeView = view.findViewById(R.id.enter_notice_view);
            mEnterNoticeView.setIsAnchor(true);

            mLayoutPaymentBarrageAnim = view.findViewById(R.id.layout_payment_barrage_anim);
            mCountryRankController = new LivingRoomCountryRankController(mNikoLivingRoomTopView.diamondPanel(),true);
            mVsPkWin = view.findViewById(R.id.vs_pk_win_screen);
            mLayoutNormalGift = view.findViewById(R.id.layout_normal_gift);
            mVFullScreenGift = view.findViewById(R.id.v_fullscreen_gift);
            mLayoutBroadcast = view.findViewById(R.id.layout_level_upgrade_broadcast);
            mVLuckyPool = view.findViewById(R.id.v_lucky_pool_countdown);
            mVLuckyPool.setRoomId(mRoomId);
            mVLuckyPool.setOnShowListener(new NikoLuckyPoolView.OnShowListener() {
                @Override
                public void onShow(boolean isShow) {
                    if (isShow) {
                        changeLuckyDownTopMargin();
                    }
                    // Showing the lucky pool triggers a new placement, and both showing and hiding
                    // report weight key 1 to the entrance manager.
                    LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(1, isShow);
                }
            });
            // These six widgets follow the fragment's resume, pause and view destruction through
            // the lifecycle manager once initDefault has run.
            mWidgetLifecycleManager.add(mLayoutNormalGift);
            mWidgetLifecycleManager.add(mLayoutBroadcast);
            mWidgetLifecycleManager.add(mEnterNoticeView);
            mWidgetLifecycleManager.add(mVLuckyPool);
            mWidgetLifecycleManager.add(mVFullScreenGift);
            mWidgetLifecycleManager.add(mLayoutPaymentBarrageAnim);
            mWidgetLifecycleManager.initDefault();

            mNikoLivingRoomTopView.setOnTopViewClickListener(mOnTopViewClickListener);
            mNikoLivingRoomTopView.setOnViewerItemClickListener(mOnViewerItemClickListener);
            mNikoLivingRoomTopView.setRoomInfo(mRoomId, mAnchorId);
            mNikoLivingRoomTopView.setIsAnchor(true);

            // Runs after mPanelMgr and the top view are assigned, because the daily task setup
            // reads both.
            initDailyTask();

            // Mirrors the controller's cross-room status on the icon, on the scheduler set by
            // RxThreadComposeUtil. The link-mic button shows when idle and hides while linked, and
            // statuses not listed below leave the icon as it is.
            addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject()
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<NikoAnchorPKController.CrossRoomStatus>() {
                        @Override
                        public void accept(NikoAnchorPKController.CrossRoomStatus crossRoomStatus) throws Exception {
                            if (mNikoCrossRoomIconView == null) {
                                return;
                            }
                            switch (crossRoomStatus) {
                                case CROSS_ROOM_NONE:
                                    mNikoCrossRoomIconView.changeState(NikoCrossRoomIconView.CrossRoomIconState.NORMAL);
                                    mFlLinkMicBtn.setVisibility(View.VISIBLE);
                                    break;
                                case CROSS_ROOM_INVITING:
                                    mNikoCrossRoomIconView.changeState(NikoCrossRoomIconView.CrossRoomIconState.INVITING);
                                    break;
                                case CROSS_ROOM_INVITED_FAILED:
                                    NikoCrossRoomInfo info = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
                                    if (info == null) {
                                        return;
                                    }
                                    // A failure reason of 0 picks the failed2 tip and any other
                                    // reason picks the general failed tip. If there is no
                                    // cross-room info, the icon is not changed.
                                    mNikoCrossRoomIconView.setFailedRes(info.getCrossRoomFailedReason() == 0 ? R.string.niko_cross_room_icon_tips_failed2 : R.string.niko_cross_room_icon_tips_failed);
                                    mNikoCrossRoomIconView.changeState(NikoCrossRoomIconView.CrossRoomIconState.FAILED);
                                    break;
                                case CROSS_ROOM_SUCCEED:
                                    mNikoCrossRoomIconView.changeState(NikoCrossRoomIconView.CrossRoomIconState.SUCCESS);
                                    mFlLinkMicBtn.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }));

            // Touches on the main page reach onTouch, which clears a failed cross-room state.
            view.setOnTouchListener(this);
            mLinkMicListIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLinkMicListDialog();
                }
            });

            mBtnIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBtnIm(mBtnIm);
                }
            });

            View switchCamera = view.findViewById(R.id.btn_switch_camera);
            View beauty = view.findViewById(R.id.btn_beauty);

            // In audio rooms, the camera and beauty buttons are removed from the layout. In video
            // rooms, the beauty button becomes INVISIBLE rather than GONE when the host reports
            // beauty as disabled, so the button row keeps its spacing.
            if (!LivingRoomManager.getInstance().isAudioLiveRoom()) {
                switchCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchCamera();
                    }
                });
                beauty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleBeautySettings();
                    }
                });
                beauty.setVisibility(mListener.isBeautyEnable() ? View.VISIBLE : View.INVISIBLE);
            } else {
                switchCamera.setVisibility(View.GONE);
                beauty.setVisibility(View.GONE);
            }

            view.findViewById(R.id.btn_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSoftInput();
                    NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_SEND_MESSAGE_CLICK, "character", "streamer");
                }
            });
            // The fly-gift layout gets the room id in anchor mode and no target view, and is
            // initialised before the page is added to the pager.
            mLayoutFlyGift = view.findViewById(R.id.layout_flygift);
            mLayoutFlyGift.setRoomId(mRoomId, true);
            mLayoutFlyGift.setTargetView(null);
            mLayoutFlyGift.init();
            container.addView(view);
            return view;
        }else{
            // The third page is a plain public gift view added to the container.
            NikoLivingRoomPublicGiftView publicGiftView = new NikoLivingRoomPublicGiftView(getContext());
            container.addView(publicGiftView);
            return publicGiftView;
        }
    }
}
