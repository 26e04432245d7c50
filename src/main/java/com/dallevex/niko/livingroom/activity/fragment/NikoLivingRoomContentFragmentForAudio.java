/*
 * Runs the viewer (non-anchor) content layer of an audio living room on top of the shared base
 * living-room fragment. initViewsAndEvents binds the top, info and bottom containers to dialogs,
 * follow requests and mic-queue actions, and registers the animation widgets with one lifecycle
 * manager. onFirstUserVisible then starts follow-status loading and player-state listening.
 * View-model LiveData and player-state streams drive the queue panel, the mute button, full-screen
 * gift gating and a one-time treasure-box setup. A PK fragment can be inserted or removed at
 * runtime, and mRoomState together with adaptiveGame resizes the public message list and shows or
 * hides the game area to match.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.NikoDialogQueueManager;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.activityentrace.controler.AudioActivityEntranceControler;
import com.dallevex.niko.audio_pk.fragment.NikoAudioPkContentFragment;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.activity.audio.viewer.NikoAudioViewerListAudienceDialog;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.utils.widgetlifecycle.WidgetLifecycleManager;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.dailytask.DailyTaskEventProxy;
import com.dallevex.niko.dailytask.DailyTaskMgr;
import com.dallevex.niko.dailytask.LiveType;
import com.dallevex.niko.dailytask.NikoDailyTaskView;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.im.liveim.NikoLiveImDialogFragment;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomContentFragment;
import com.dallevex.niko.livingroom.activity.fragment.viewmodels.NikoLivingRoomFragmentForAudioViewModel;
import com.dallevex.niko.livingroom.event.NikoOnFocusAnchorClickEvent;
import com.dallevex.niko.livingroom.focus_guide.FocusGuideMgr;
import com.dallevex.niko.livingroom.game.GameContainerView;
import com.dallevex.niko.livingroom.game.NikoLivingRoomGameDialog;
import com.dallevex.niko.livingroom.game.zilch.Zilch;
import com.dallevex.niko.livingroom.manager.LivingRoomBottomPanelMgr;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudioRoomEventHelper;
import com.dallevex.niko.livingroom.presenter.LivingRoomCountryRankController;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomContentPresenterImpl;
import com.dallevex.niko.livingroom.utils.LayoutSizeHelper;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.view.INikoLivingRoomContentView;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomTopViewFansAdapter;
import com.dallevex.niko.livingroom.widget.LivingRoomPublicMessageView;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomBottomContainer;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomInfoContainer;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomQueuePanel;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomTopContainer;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomEnterNoticeView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomTreasureBoxController;
import com.dallevex.niko.livingroom.widget.NikoViewerListDialog;
import com.dallevex.niko.livingroom.widget.content.LivingRoomImButtonView;
import com.dallevex.niko.livingroom.widget.fullscreen_gift.NikoFullScreenGiftView;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoAnchorLivingAwardController;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoLivingRoomBannerView;
import com.dallevex.niko.livingroom.widget.luckypool.NikoLuckyPoolView;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoNormalGiftViewGroup;
import com.dallevex.niko.livingroom.widget.sharedraw.NikoAudioRoomShareButton;
import com.dallevex.niko.multimedia_chat.util.NikoMediaCallPermissionHelper;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageAnimViewGroup;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageController;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.utils.GotoNimoUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The Rx lint checks are silenced because several subscriptions here ignore the returned
 * Disposable and rely on addDisposable or bindUntilEvent to end them.
 */
@SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
public class NikoLivingRoomContentFragmentForAudio extends NikoBaseLivingRoomContentFragment<INikoLivingRoomContentView, NikoLivingRoomContentPresenterImpl> implements INikoLivingRoomContentView {
    // Used as the log tag in the KLog error calls below.
    static final String TAG = "NikoLivingRoomContentFragmentForAudio";

    @BindView(R.id.bottom_panel_container)
    NikoAudioRoomBottomContainer mAudioRoomBottomContainer;
    @BindView(R.id.info_view_container)
    NikoAudioRoomInfoContainer mAudioRoomInfoContainer;
    @BindView(R.id.top_view_container)
    NikoAudioRoomTopContainer mAudioRoomTopContainer;
    @BindView(R.id.fl_bubble_layer)
    FrameLayout mBubbleLayer;
    @BindView(R.id.layout_level_upgrade_broadcast)
    NikoLivingRoomBannerView mBannerView;
    @BindView(R.id.enter_notice_view)
    NikoLivingRoomEnterNoticeView mEnterNoticeView;
    // Hosts the bottom web panels shown through LivingRoomBottomPanelMgr; onBackPress closes the
    // open panel here before handing the press to the base class.
    @BindView(R.id.bottom_panel)
    FrameLayout mWebWindowPanel;
    // Not bound from layout: showPkFragment creates it and hidePkFragment removes and nulls it, so
    // it is non-null only while a PK container is attached to mRootView.
    FrameLayout mFlPkView;
    @BindView(R.id.im_blur_view)
    FrameLayout mBlurView;
    @BindView(R.id.v_fullscreen_gift)
    NikoFullScreenGiftView mVFullScreenGift;
    @BindView(R.id.layout_normal_gift)
    NikoNormalGiftViewGroup mLayoutNormalGift;
    @BindView(R.id.layout_payment_barrage_anim)
    NikoPaymentBarrageAnimViewGroup mLayoutPaymentBarrageAnim;
    @BindView(R.id.layout_game_content)
    GameContainerView mGameContainerView;
    @BindView(R.id.v_lucky_pool_countdown)
    NikoLuckyPoolView mVLuckyPool;
    @BindView(R.id.public_message_view)
    LivingRoomPublicMessageView mPublicMessageView;
    @BindView(R.id.dailyTaskView)
    NikoDailyTaskView mDailyTaskView;
    @BindView(R.id.flActivityEntrance)
    FrameLayout mflActivityEntrance;


    // Taken from the bottom container. States seen here: 2 is the idle state in which a click
    // requests the mic, 1 is waiting in the queue, and 3 is on the mic.
    NikoAudioRoomQueuePanel mNikoAudioRoomQueuePanel;
    // Shown only while the user is on the mic; its selected and clickable flags follow the
    // speak-changed stream.
    ImageView mBtnMute;

    // Created in onFirstUserVisible and released in onDestroyView; the daily task proxy and the
    // treasure box controller receive this reference.
    NikoDialogQueueManager mDialogQueueManager;
    LivingRoomCountryRankController mCountryRankController;
    NikoAnchorLivingAwardController mLivingAwardController;
    LivingRoomBottomPanelMgr mPanelManager;

    NikoAudioRoomShareButton vShareDrawButton;
    private NikoLivingRoomTreasureBoxController mTreasureBoxController;
    private AudioActivityEntranceControler mAudioActivityEntranceControler;
    // Set to false on every path that puts the user on or takes them off the mic, and read by the
    // speak-changed observer to decide whether to switch audio back.
    private boolean isMute;

    NikoLivingRoomFragmentForAudioViewModel mViewModel;
    private NikoNormalDialog mCloseRoomDialog;
    private long mLastGiftConsumeTime = -1;


    // Created in onCreate so it is ready before onResume calls adaptiveGame and before
    // showPkFragment reads the PK top margin.
    LayoutSizeHelper mLayoutSizeHelper;
    // Layout mode passed to LayoutSizeHelper: 0 is the default, showPkFragment sets 2 and
    // hidePkFragment resets to 0, and 1 hides the game container. Change it only through
    // setGameState.
    int mRoomState = 0;

    @Override
    public void doDoubleClick() {
        if (doFollowRequest("", true)) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DOUBLE_CLICK_FOLLOW, "double click", "双击");
        }
    }

    @BindView(R.id.root_page_view)
    ConstraintLayout mRootView;

    // Groups the gift, banner, notice, lucky pool and barrage widgets so that resume, pause and
    // destroy reach all of them in one call.
    WidgetLifecycleManager mWidgetLifecycleManager = new WidgetLifecycleManager();

    public static NikoLivingRoomContentFragmentForAudio newInstance() {
        // An empty Bundle is attached so getArguments is non-null for code that reads arguments
        // later.
        NikoLivingRoomContentFragmentForAudio livingRoomContentFragment = new NikoLivingRoomContentFragmentForAudio();
        Bundle bundle = new Bundle();
        livingRoomContentFragment.setArguments(bundle);
        return livingRoomContentFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_audio_room_content_pager_item;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {

    }

    @Override
    public NikoLivingRoomContentPresenterImpl createPresenter() {
        return new NikoLivingRoomContentPresenterImpl();
    }

    @Override
    protected void onFirstUserVisible() {
        if (mLivingAwardController == null) {
            mLivingAwardController = new NikoAnchorLivingAwardController(getActivity());
            addDisposable(mLivingAwardController.getDisposable());
        }

        // Created here instead of in initViewsAndEvents, so any component that reads
        // mDialogQueueManager sees it only after the first visibility.
        mDialogQueueManager = NikoDialogQueueManager.init(getContext());

        getFollowStatusAndCount();
        listenStreamState();
        // The payment barrage controller is initialised for this room here and again in
        // onLiveStreamPlaying, so it is set up even if playing was already reached.
        NikoPaymentBarrageController.getInstance().init(mRoomId, mAnchorId);
        presenter.onEventAudioPKStatus();
    }

    // Follows the player state on the main thread. When the state stream completes, the focus
    // guide is switched to this anchor and room. Each PLAYING state reports entering the room to
    // the focus guide.
    private void listenStreamState() {
        addDisposable(MediaSDKWrapper.getInstance().getLivingRoomPlayerState().observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
            FocusGuideMgr.getInstance().switchRoom(mAnchorId, mRoomId);
        }).subscribe(livingRoomPlayerState -> {
            if (livingRoomPlayerState == LivingRoomPlayerStateMgr.State.PLAYING) {
                FocusGuideMgr.getInstance().enterRoom(mAnchorId);
            }
            // While LOADING, full-screen gifts are blocked and their queue is cleared so queued
            // gifts are not replayed once loading ends. Any other state allows them again.
            boolean isLoading = livingRoomPlayerState == LivingRoomPlayerStateMgr.State.LOADING;
            if (mVFullScreenGift != null) {
                mVFullScreenGift.setCanShow(!isLoading);
                if (isLoading) {
                    mVFullScreenGift.clearQueue();
                }
            }
        }, e -> {
            // On an error the subscription ends, so later player states no longer reach the focus
            // guide or the gift view.
            KLog.error(e.getMessage());
        }));
    }

    private void initPublicMessageView() {

        mPublicMessageView.setOnSenderClickListener(mOnSenderClickListener);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initPublicMessageView();
        // Must run before initDailyTask and initActivityEntance, because both hand mPanelManager
        // to their controllers.
        this.mPanelManager = new LivingRoomBottomPanelMgr(getActivity(), mWebWindowPanel);
        mAudioRoomTopContainer.setIsAnchor(false);
        mAudioRoomTopContainer.setOnViewerItemClickListener(new NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener() {
            @Override
            public void onItemClick(RoomListUserInfo behaviorUser) {
                // Tapping a fan avatar opens that user's data card with the fixed source tag and
                // mode 2.
                LivingRoomUtil.showUserDataCardDialog(getActivity(), getFragmentManager(), behaviorUser.lUserId, "follow_liveroom_userdata", 2, true);
            }
        });
        mAudioRoomTopContainer.setOnTopViewClickListener(new NikoAudioRoomTopContainer.OnTopViewClickListener() {
            @Override
            public void onViewerCountClick() {
                Bundle bundle = new Bundle();
                bundle.putLong("room_id", mRoomId);
                bundle.putLong("anchor_id", mAnchorId);
                bundle.putBoolean("is_anchor", false);
                // The viewer list receives room and anchor ids with is_anchor false. onDestroy
                // dismisses it by class.
                showFragmentDialog(NikoViewerListDialog.class, bundle);
                NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_AUDIENCE_LIST_CLICK);
            }
        });
        mAudioRoomInfoContainer.setIsAnchor(false);
        mAudioRoomInfoContainer.setRoomInfo(mRoomId, mAnchorId);
        mAudioRoomInfoContainer.setInfoContainerClickListener(new NikoAudioRoomInfoContainer.OnInfoContainerClickListener() {
            @Override
            public void showDataCardClick() {
                // The anchor card uses the child fragment manager, so it is bound to this
                // fragment's lifecycle.
                LivingRoomUtil.showUserDataCardDialogOfReportAnchor(getActivity(), getChildFragmentManager(), mAnchorId, "follow_liveroom_userdata", LivingRoomManager.getInstance().getLivingRoomType());
            }

            @Override
            public void onHeatViewClick() {

            }

            @Override
            public void onFollowClick() {
                // The follow is not requested here. An event with animation turned off is posted
                // on the bus, and subscribers of NikoOnFocusAnchorClickEvent act on it.
                NikoOnFocusAnchorClickEvent nikoOnFocusAnchorClickEvent = new NikoOnFocusAnchorClickEvent();
                nikoOnFocusAnchorClickEvent.setNeedAnimation(false);
                EventBusManager.post(nikoOnFocusAnchorClickEvent);
                NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_FOLLOW_STREAMER, "from", "top_bar_avatar");
            }
        });

        // Drives the diamond panel of the info container; onDestroy calls its onDestroy.
        mCountryRankController = new LivingRoomCountryRankController(mAudioRoomInfoContainer.diamondPanel(), true);
        mAudioRoomBottomContainer.setIsAnchor(false);
        mAudioRoomBottomContainer.setBottomContainerClickListener(new NikoAudioRoomBottomContainer.OnBottomContainerClickListener() {
            @Override
            public void onClickPublicMsg() {
                showSendMessageInputDialog();
            }

            @Override
            public void onClickIm(LivingRoomImButtonView btnImkit) {
                if (CommonViewUtil.isValidActivity(getActivity())) {
                    KLog.error(TAG, "activity is null");
                    return;
                }
                NikoLiveImDialogFragment.getNikoImDialogInstance("LiveImConversationFragment", null)
                        .showNow(getActivity().getSupportFragmentManager(), NikoLiveImDialogFragment.class.getSimpleName());
                // The tracking type is "2" when the IM button shows no unread count text and "1"
                // when it does.
                NikoTrackerManager.getInstance().onEvent(EventEnum.LIVE_IMICON_CLICK, "type",
                        TextUtils.isEmpty(btnImkit.getImMsgCountText()) ? "2" : "1");
            }

            @Override
            public void onClickGift() {
                showGiftDialog();
            }

            @Override
            public void onClickMute(boolean isMuted) {
                AudienceAudioRoomMgr.getInstance().switchAudio(isMuted);
                // The flag given to switchAudio is stored inverted in isMute, which the
                // speak-changed observer later compares against.
                isMute = !isMuted;
            }

            @Override
            public void onQueuePanelClick(int state) {
                // Taps within 1000 ms of the previous one are dropped so a double tap cannot send
                // two mic requests.
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                // A logged-out user is sent to login with the audio_room source whatever the panel
                // state is, and no mic action is taken.
                if (!UserMgr.getInstance().isLogged()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "audio_room");
                    LoginActivity.launch(getActivity(), 0, bundle);
                } else if (state == 2) {
                    // The permission helper is created lazily and shared with sendUpMicRequest.
                    // The up-mic request is sent only after audio permission is granted, otherwise
                    // a toast is shown.
                    if (mPermissionHelper == null) {
                        mPermissionHelper = new NikoMediaCallPermissionHelper(getActivity(), getFragmentManager());
                    }
                    mPermissionHelper.checkAudioPermission(granted -> {
                        if (granted) {
                            // Records join source 2 for this anchor before requesting the mic with
                            // argument 0. The result comes back through the view-model observers.
                            AudioRoomEventHelper.setJoinAsAuestEventFrom(mAnchorId, 2);
                            mViewModel.requestUpMic(0);
                        } else {
                            ToastUtil.show(R.string.niko_audio_call_no_permission, 0);
                        }
                    });
                } else if (state == 3) {
                    // In state 3 the user is on the mic, so the click asks to confirm leaving it.
                    showConfirmDownMic();
                } else if (state == 1) {
                    // In state 1 the click opens the audience list dialog instead of sending
                    // another request.
                    NikoAudioViewerListAudienceDialog nikoAudioViewerListAudienceDialog = NikoAudioViewerListAudienceDialog.newInstance(new Bundle());
                    nikoAudioViewerListAudienceDialog.show(getFragmentManager(), NikoAudioViewerListAudienceDialog.class.getName());
                }
            }

            @Override
            public void onClickGame() {
                // Posts event 1028, which onEventComing in this fragment turns into showGamePanel.
                EventBusManager.post(new EventCenter(1028));
            }
        });
        mNikoAudioRoomQueuePanel = mAudioRoomBottomContainer.getNikoAudioRoomQueuePanel();
        // The panel starts idle (state 2) until a view-model result moves it.
        mNikoAudioRoomQueuePanel.updateState(2);

        mEnterNoticeView.setIsAnchor(false);
        mVLuckyPool.setRoomId(mRoomId);
        mVLuckyPool.setAudioRoom(true);
        mVLuckyPool.setOnShowListener(isShow -> LogUtils.i("isShow:" + isShow));
        mVLuckyPool.setOnClickListener(v -> WebBrowserActivity.launch(getContext(), NikoEnv.luckGiftUrl(), null));

        mBtnMute = mAudioRoomBottomContainer.getBtnMute();
        mVFullScreenGift.setAudioRoom(true);
        mLayoutNormalGift.setAudioRoom(true);
        mBannerView.setAudioRoom(true);
        // Every widget added here is resumed, paused and destroyed with this fragment through
        // mWidgetLifecycleManager.
        mWidgetLifecycleManager.add(mLayoutNormalGift);
        mWidgetLifecycleManager.add(mBannerView);
        mWidgetLifecycleManager.add(mEnterNoticeView);
        mWidgetLifecycleManager.add(mVLuckyPool);
        mWidgetLifecycleManager.add(mVFullScreenGift);
        mWidgetLifecycleManager.add(mLayoutPaymentBarrageAnim);
        mWidgetLifecycleManager.initDefault();

        // Runs after the widgets and mBtnMute are set, because the view-model observers update
        // mNikoAudioRoomQueuePanel and mBtnMute.
        initAudioViewModel();
        initDailyTask();
        initShareDraw();
        initActivityEntance();

        initComboViewStateListener();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Event 1028 is the game button event posted from the bottom container listener.
        if (eventCenter.getEventCode() == 1028) {
            showGamePanel();
        }

    }

    private void showGamePanel(){
        // An existing dialog with the class-name tag is reused, and a new one is created only when
        // none is found. It is shown under the same tag so the next lookup finds it.
        NikoLivingRoomGameDialog fragment = (NikoLivingRoomGameDialog) getChildFragmentManager().findFragmentByTag(NikoLivingRoomGameDialog.class.getName());
        if (fragment == null) {
            fragment = NikoLivingRoomGameDialog.newInstance();
        }
        fragment.show(getChildFragmentManager(), NikoLivingRoomGameDialog.class.getName());
        NikoTrackerManager.getInstance().onEvent(EventEnum.GAME_PANEL_SET);
    }


    @Override
    protected void onLiveStreamFirstRender() {

    }

    @Override
    protected void onLiveStreamPlaying() {
        // Once playback runs, the payment barrage guide tips are shown and the barrage controller
        // is initialised for this room and anchor.
        showPaymentBarrageGuideTips();
        NikoPaymentBarrageController.getInstance().init(mRoomId, mAnchorId);
    }

    @Override
    protected void onLiveStreamLoading() {

    }

    @Override
    protected void onLiveStreamError() {

    }

    @Override
    protected void onLiveStreamEnd() {

    }

    @Override
    public boolean onBackPress() {
        // An open bottom panel consumes the back press. Only when none was closed does the base
        // class handle it.
        if (mPanelManager != null && mPanelManager.dismissCurrPanel()) {
            return true;
        }
        return super.onBackPress();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWidgetLifecycleManager.resume();
        // Applies any mRoomState change made while paused, since setGameState adapts the layout
        // only when the fragment is resumed.
        adaptiveGame();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWidgetLifecycleManager.pause();
    }

    private void adaptiveGame() {
        if (mPublicMessageView != null) {
            // The height comes from LayoutSizeHelper for the current state. A layout is requested
            // only when the height differs, which avoids needless layout passes on every resume.
            int height = mLayoutSizeHelper.getPublicMsgViewHeight(mRoomState);
            if (height != mPublicMessageView.getLayoutParams().height) {
                mPublicMessageView.getLayoutParams().height = height;
                mPublicMessageView.requestLayout();
            }
            // The game container is hidden only in state 1; states 0 and 2 keep it visible.
            mGameContainerView.setVisibility(mRoomState == 1 ? View.GONE : View.VISIBLE);
        }
        if (null != mAudioRoomBottomContainer) {
            // The bottom container receives true only for state 1.
            mAudioRoomBottomContainer.adaptiveGame(mRoomState == 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountryRankController != null) {
            mCountryRankController.onDestroy();
        }
        // Closes the viewer list that onViewerCountClick may have opened.
        dismissFragmentDialog(NikoViewerListDialog.class);
        if (dailyTaskEventMgr != null) {
            dailyTaskEventMgr.unregisterEvent();
        }
        if (mNikoSoftKeyboardStateHelper != null) {
            mNikoSoftKeyboardStateHelper.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A down-mic confirmation still on screen is dismissed and dropped so the dialog does not
        // outlive the view.
        if (mCloseRoomDialog != null && mCloseRoomDialog.isShowing()) {
            mCloseRoomDialog.dismissDialog();
            mCloseRoomDialog = null;
        }
        mWidgetLifecycleManager.destroyDefault();
        if (mDialogQueueManager != null) {
            // The queue manager is released through its static method, and the field is cleared so
            // it is not released twice.
            NikoDialogQueueManager.release();
            mDialogQueueManager = null;
        }
        if (mTreasureBoxController != null) {
            mTreasureBoxController.destroy();
        }
        if (mAudioActivityEntranceControler != null) {
            mAudioActivityEntranceControler.destory();
        }
        if (mPanelManager != null) {
            mPanelManager.onDetach();
        }
        // mViewModel is set in initAudioViewModel during initViewsAndEvents, so this call expects
        // that setup to have run.
        mViewModel.onDestroyView();
        LivingRoomUtil.dismissGiftLackMoneyTipsDialog();
        DailyTaskMgr.getInstance().dispose();
    }

    private void initAudioViewModel() {
        // Scoped to this fragment and initialised with the room id. The observers below use the
        // fragment as lifecycle owner.
        mViewModel = ViewModelProviders.of(this).get(NikoLivingRoomFragmentForAudioViewModel.class);
        mViewModel.init(mRoomId);
        mViewModel.getUpMicSuccess().observe(this, t -> {
            // On up-mic success the panel moves to state 3, and the mute button is shown,
            // clickable and unselected with isMute cleared.
            mNikoAudioRoomQueuePanel.updateState(3);
            mBtnMute.setVisibility(View.VISIBLE);
            mBtnMute.setClickable(true);
            mBtnMute.setSelected(false);
            isMute = false;
        });
        mViewModel.getUpMicErrorLiveData().observe(this, e -> {
            // Error code 3 still puts the panel in state 3. Codes 1, 4 and 7 put it in the waiting
            // state 1. Any other code returns it to the idle state 2 and hides the mute button.
            if (e.mErrorCode == 3) {
                mNikoAudioRoomQueuePanel.updateState(3);
            } else if (e.mErrorCode == 1
                    || e.mErrorCode == 4 || e.mErrorCode == 7) {
                mNikoAudioRoomQueuePanel.updateState(1);
            } else {
                mNikoAudioRoomQueuePanel.updateState(2);
                mBtnMute.setVisibility(View.GONE);
                mBtnMute.setSelected(false);
                isMute = false;
            }
        });
        mViewModel.getDownMicSuccess().observe(this, t -> {
            // Leaving the mic resets the panel to idle, hides the mute button and clears the mute
            // state.
            mNikoAudioRoomQueuePanel.updateState(2);
            mBtnMute.setVisibility(View.GONE);
            mBtnMute.setSelected(false);
            isMute = false;
        });
        mViewModel.getStopWaitMicSuccess().observe(this, t -> {
            // Stopping the wait only resets the panel, because the mute button was never shown
            // while waiting.
            mNikoAudioRoomQueuePanel.updateState(2);
        });
        mViewModel.getWaitingUpMic().observe(this, t -> {
            mNikoAudioRoomQueuePanel.updateState(1);
        });

        mViewModel.getKickOutLiveData().observe(this, t -> {
            // A kick-out resets the panel and hides the mute button. Unlike down-mic, the selected
            // flag is left as it is.
            mNikoAudioRoomQueuePanel.updateState(2);
            mBtnMute.setVisibility(View.GONE);
            isMute = false;
        });
        mViewModel.getSpeakChanged().observe(this, isSpeak -> {
            // Example: isSpeak false and isMute true gives switchAudio(false) and a selected,
            // clickable button. In every other case the selected flag mirrors isSpeak, and the
            // button is clickable only while not speaking.
            if (!isSpeak && isMute) {
                AudienceAudioRoomMgr.getInstance().switchAudio(!isMute);
                mBtnMute.setSelected(isMute);
                mBtnMute.setClickable(true);
            } else {
                mBtnMute.setSelected(isSpeak);
                mBtnMute.setClickable(!isSpeak);
            }
        });
        mViewModel.getAudioPkStop().observe(this, audioPkStop -> {
            // When audio PK stops, an open down-mic dialog, which may carry a PK warning, is
            // dismissed and dropped.
            if (mCloseRoomDialog != null && mCloseRoomDialog.isShowing()) {
                mCloseRoomDialog.dismissDialog();
                mCloseRoomDialog = null;
            }
        });
    }

    private void initDailyTask() {
        mDailyTaskView.setAnchor(false);
        mDailyTaskView.setLiveType(LiveType.Audio);
        mDailyTaskView.setFragmentManager(getChildFragmentManager());

        // The proxy receives the dialog queue manager and the panel manager before registering.
        // onDestroy unregisters it.
        dailyTaskEventMgr = new DailyTaskEventProxy(this, false);
        dailyTaskEventMgr.setDialogQueueManager(mDialogQueueManager);
        dailyTaskEventMgr.setPanelMgr(mPanelManager);
        dailyTaskEventMgr.registerEvent();
    }

    DailyTaskEventProxy dailyTaskEventMgr;


    private void initShareDraw() {
        // The share button belongs to the bottom container and is set up for a viewer with this
        // room's ids and the parent fragment manager.
        vShareDrawButton = mAudioRoomBottomContainer.getShareButton();
        vShareDrawButton.setIsAnchor(false);
        vShareDrawButton.setAnchorId(mAnchorId);
        vShareDrawButton.setRoomId(mRoomId);
        vShareDrawButton.setFragmentManager(getFragmentManager());
    }

    private void initActivityEntance() {
        mAudioActivityEntranceControler = new AudioActivityEntranceControler(getActivity(), mflActivityEntrance, getChildFragmentManager(), mPanelManager);
        // Living activities are requested only when GotoNimoUtil.isNimoBroadcast is false for this
        // anchor. The controller is still created either way, so onDestroyView can destroy it.
        if (!GotoNimoUtil.isNimoBroadcast(mAnchorId)) {
            mAudioActivityEntranceControler.requestLivingActivities();
        }
    }

    private void getFollowStatusAndCount() {
        // Follow status is fetched only for logged-in users; the result arrives in
        // onGetFollowStatusAndCountSuccess.
        if (UserMgr.getInstance().isLogged()) {
            presenter.getFollowStatusAndCount(mAnchorId);
        }
    }

    @Override
    public void onFollowSuccess() {
        doFollowSuccess();
    }

    @Override
    public void onUnFollowSuccess() {
        doUnFollowSuccess();
    }

    @Override
    public void dismissDialogs() {

    }

    @Override
    public boolean interceptCloseLivingRoomActivity(NikoLivingRoomFragmentForAudio.DialogListener dialogListener) {
        return false;
    }

    @Override
    public void addFlyGift() {

    }

    @Override
    public void onGetFollowStatusAndCountSuccess(FollowOptionResponse response) {
        // The follow flag from the response data is handed to the base class's updateFollowStatus.
        updateFollowStatus(response.data.isFollow);
    }

    @Override
    public boolean doFollowRequest(String fromWhere, boolean showAnimation) {
        // Returns true only when the anchor is not yet followed, the user is logged in, a
        // presenter exists and followAnchor accepts the request. For example, an already-followed
        // anchor returns false without a request or animation.
        if (!LivingRoomManager.getInstance().isFollow()) {
            if (!UserMgr.getInstance().isLogged()) {
                return false;
            } else {
                if (presenter != null && presenter.followAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId(), mRoomId, fromWhere)) {
                    if (showAnimation) {
                        // The animation plays only after the presenter has accepted the request,
                        // so a rejected follow shows no feedback.
                        mAudioRoomInfoContainer.doFollowAnimation();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void doKeyboardShowOrHide(boolean isShow, int keyboardHeight) {
        // Views are lifted by the keyboard height less 35dp; for example, an 800px keyboard at
        // density 3 gives 800 - 105 = 695px. The blur view visibility is posted so it changes
        // after the current layout pass, unless the view is gone by then (a swipe to the next room).
        int diff = keyboardHeight - DensityUtil.dip2px(35);
        mPublicMessageView.setTranslationY(isShow ? -diff : 0);
        mLayoutNormalGift.setTranslationY(isShow ? -diff : 0);
        mEnterNoticeView.setTranslationY(isShow ? -diff : 0);
        mLayoutPaymentBarrageAnim.setTranslationY(isShow ? -diff : 0);
        mBlurView.post(() -> {
            if (mBlurView != null) {
                mBlurView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onGetRoomInfoSuccess(RoomBean roomBean) {
        // The zip pairs the first non-LOADING player state with the first RESUME event. take(1)
        // makes the treasure box set up once, and the binding drops it if the view is destroyed
        // first.
        addDisposable(Observable.zip(
                MediaSDKWrapper.getInstance().getLivingRoomPlayerState().observeOn(AndroidSchedulers.mainThread())
                        .filter(state -> state != LivingRoomPlayerStateMgr.State.LOADING)
                , getRxFragmentLifeManager().lifecycle().filter(lifecycle -> lifecycle == FragmentEvent.RESUME)
                , (state, lifecycle) -> true
        ).compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW)).take(1).subscribe(b -> initTreasureBoxCtrl()
                , e -> KLog.error(TAG, e)));
    }

    private void initTreasureBoxCtrl() {
        // The null check keeps one controller for the life of this fragment even if room info
        // arrives again.
        if (mTreasureBoxController == null) {
            mTreasureBoxController = new NikoLivingRoomTreasureBoxController(mDialogQueueManager,
                    getChildFragmentManager(), mflActivityEntrance, false, mAnchorId);

            mTreasureBoxController.setOnWebInstructionsShowListener((url, height) -> {
                // Web instructions open in the bottom panel keyed by the controller's class name,
                // with the height and URL the controller supplies.
                mPanelManager.showBottomPanel(NikoLivingRoomTreasureBoxController.class.getSimpleName(),
                        height, url);
            });

            mTreasureBoxController.getInLotterySubject()
                    .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(inLotterySubject -> {
                        // Full-screen gifts are blocked while a lottery runs, and the combo view
                        // is cleared on every emission.
                        if (mVFullScreenGift != null) {
                            mVFullScreenGift.setCanShow(!inLotterySubject);
                        }
                        LivingRoomUtil.clearComboView(getActivity());
                    }, e -> LogUtils.i(e));

            mTreasureBoxController.init();
            // Layout params are set after init and applied again each time the box is shown. Extra
            // activity weight 4 is updated with the shown flag.
            mTreasureBoxController.setLayoutParamsInAudioRoom(LivingRoomEntranceMgr.getInstance().createAudioOtherEntranceLp());
            mTreasureBoxController.getTreasureBoxShowSubject().compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(show -> {
                        if (show) {
                            mTreasureBoxController.setLayoutParamsInAudioRoom(LivingRoomEntranceMgr.getInstance().createAudioOtherEntranceLp());
                        }
                        LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(4, show);
                    }, e -> LogUtils.i(e));
        }
    }

    private void showConfirmDownMic() {
        // No dialog is built when the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (AudioPkMgr.getInstance().isMeInTeam()) {
            // A PK team member gets a dialog only during PK, punishment or inviting; outside those
            // states the method shows nothing. PK gives a leave-team title and quit message,
            // punishment gives a PK title with a leave-team message, and inviting gives only a
            // message.
            if (AudioPkMgr.getInstance().isPK() || AudioPkMgr.getInstance().isPunishment() || AudioPkMgr.getInstance().isInviting()) {
                String title = "";
                String tips = "";
                if (AudioPkMgr.getInstance().isPK()) {
                    title = getString(R.string.niko_audio_pk_leave_team);
                    tips = getString(R.string.niko_audio_pk_quit_pk_msg);
                } else if (AudioPkMgr.getInstance().isPunishment()) {
                    title = getString(R.string.niko_audio_pk_ing);
                    tips = getString(R.string.niko_audio_pk_leave_team);
                } else {
                    tips =  getString(R.string.niko_audio_pk_quit_pk_msg3);
                }

                // Kept in mCloseRoomDialog so the PK-stop observer and onDestroyView can dismiss
                // it.
                mCloseRoomDialog = new NikoNormalDialog(getActivity());
                if (!TextUtils.isEmpty(title)) {
                    mCloseRoomDialog.setTitleText(title);
                    // The red title colour is applied only when a title was chosen, so the
                    // inviting case shows a message alone.
                    mCloseRoomDialog.setTitleColor(getResources().getColor(R.color.color_FF5364));
                }
                mCloseRoomDialog.setMessage(tips)
                        .setPositiveButtonText(getString(R.string.button_sure_default))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .setListener(new NikoNormalDialog.Listener() {
                            @Override
                            public void onPositiveButtonClick(View view) {
                                if (mViewModel != null) {
                                    // Confirming records quit source 2 and asks the view model to
                                    // leave the mic. The panel changes only when getDownMicSuccess
                                    // emits.
                                    AudioRoomEventHelper.onGuestQuitLiveEvent(mAnchorId, 2);
                                    mViewModel.requestDownMic();
                                }
                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onNegativeButtonClick(View view) {
                            }
                        }).show();
            }
        } else {
            mCloseRoomDialog = new NikoNormalDialog(getActivity());
            // A user outside the PK team gets a plain confirmation that cannot be cancelled by
            // tapping outside it.
            mCloseRoomDialog.setOutsideCancelable(false)
                    .setMessage(getString(R.string.niko_down_mic_confirm))
                    .setListener(new NikoNormalDialog.Listener() {
                        @Override
                        public void onPositiveButtonClick(View view) {
                            if (mViewModel != null) {
                                AudioRoomEventHelper.onGuestQuitLiveEvent(mAnchorId, 2);
                                mViewModel.requestDownMic();
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onNegativeButtonClick(View view) {

                        }
                    })
                    .show();
        }


    }

    NikoMediaCallPermissionHelper mPermissionHelper;

    public void sendUpMicRequest() {
        // Public entry for requesting the mic. It does nothing without a view model and shows a
        // toast when the current user is already on the mic. Unlike the queue-panel path, it
        // records no join source.
        if (mViewModel == null) return;
        if (mViewModel.isOnMic(UserMgr.getInstance().getUserUdbId())) {
            ToastUtil.show(R.string.niko_user_already_on_mic, 0);
            return;
        }
        if (mPermissionHelper == null) {
            mPermissionHelper = new NikoMediaCallPermissionHelper(getActivity(), getFragmentManager());
        }
        mPermissionHelper.checkAudioPermission(granted -> {
            if (granted) {
                mViewModel.requestUpMic(0);
            } else {
                ToastUtil.show(R.string.niko_audio_call_no_permission, 0);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built with the host activity, so this runs only after the fragment is
        // attached.
        mLayoutSizeHelper = new LayoutSizeHelper(getActivity());
    }

    // Callback contract declared for hosts.
    public interface Listener {
        void onFinisViewsAndEvents();
    }

    @Override
    public void showPkFragment() {
        // Does nothing without a context, activity or fragment manager.
        if (getContext() == null || getActivity() == null || getFragmentManager() == null)
            return;
        FragmentManager fragmentManager = getFragmentManager();
        // A PK fragment already present under its simple-name tag stops a second one from being
        // added.
        if (fragmentManager.findFragmentByTag(NikoAudioPkContentFragment.class.getSimpleName()) != null)
            return;
        mFlPkView = new FrameLayout(getContext());
        // The container's hash code serves as its view id so the transaction below can target it.
        int id = mFlPkView.hashCode();
        mFlPkView.setId(id);

        ConstraintLayout.LayoutParams pkLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        int[] location = new int[2];
        mRootView.getLocationOnScreen(location);
        int topMargin = mLayoutSizeHelper.getPkPluginTopMargin();
        pkLayoutParams.topMargin = topMargin;
        // Inserting at the enter-notice index places the PK container just before that view in
        // draw order. When the view is not found the index is -1, which appends the container at
        // the end.
        int index = mRootView.indexOfChild(mEnterNoticeView);
        index = Math.max(-1, index);

        mRootView.addView(mFlPkView, index, pkLayoutParams);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The PK fragment receives the same top margin used for its container.
        ft.replace(id, NikoAudioPkContentFragment.newInstance(topMargin), NikoAudioPkContentFragment.class.getSimpleName());
        // Committed immediately so the PK fragment is attached before setGameState(2) adapts the
        // layout.
        ft.commitNowAllowingStateLoss();
        setGameState(2);
    }

    @Override
    public void hidePkFragment() {
        // Removes the PK fragment by tag and its container if present, then returns to state 0.
        // This is safe to call when no PK is shown.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment pkFragment = fragmentManager.findFragmentByTag(NikoAudioPkContentFragment.class.getSimpleName());
            if (pkFragment != null) {
                fragmentManager.beginTransaction().remove(pkFragment).commitAllowingStateLoss();
            }
        }
        if (mFlPkView != null) {
            mRootView.removeView(mFlPkView);
            mFlPkView = null;
        }
        setGameState(0);
    }

    public void setGameState(int roomState) {
        // Only an actual change is stored. Layout changes apply at once when resumed, otherwise in
        // the next onResume.
        if (this.mRoomState != roomState) {
            this.mRoomState = roomState;
            if (isResumed()) {
                adaptiveGame();
            }
        }
    }

    public void showZilchRule() {
        // Shows the rule through the bottom panel manager, so it is closed by back press like
        // other panels.
        Zilch.showRule(mPanelManager);
    }
}
