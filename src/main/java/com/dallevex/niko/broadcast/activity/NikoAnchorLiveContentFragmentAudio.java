/*
 * Broadcaster-side content for an audio live room, served as a three-page pager through
 * getPageView. Page 0 is an empty spacer, page 1 inflates the main room layout and wires its
 * containers, gift and banner widgets, daily task, share button and activity entrance, and any
 * other page is a public gift view. Presenter callbacks update the mic waiting-list panel, report
 * refused invites and add or remove a PK sub-fragment. A room state (normal, game or PK) drives
 * adaptiveGame, which resizes the public message area and switches the game container and bottom
 * bar. Methods that touch page-1 views need getPageView(…, 1) to have run first.
 */
package com.dallevex.niko.broadcast.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.McUser;
import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.Show.NoticeMcResponse;
import com.dallevex.niko.R;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.activityentrace.controler.AudioActivityEntranceControler;
import com.dallevex.niko.audio_pk.fragment.NikoAudioPkContentFragment;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.activity.audio.viewer.NikoAudioViewerListAnchorDialog;
import com.dallevex.niko.broadcast.activity.base.NikoAnchorLiveContentFragmentBase;
import com.dallevex.niko.broadcast.presenter.NikoAnchorLiveAudioContentPresenter;
import com.dallevex.niko.broadcast.presenter.NikoAnchorLiveBaseContentPresenter;
import com.dallevex.niko.broadcast.view.INikoAnchorLiveAudioContentView;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.utils.widgetlifecycle.WidgetLifecycleManager;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.dailytask.DailyTaskEventProxy;
import com.dallevex.niko.dailytask.DailyTaskMgr;
import com.dallevex.niko.dailytask.LiveType;
import com.dallevex.niko.dailytask.NikoDailyTaskView;
import com.dallevex.niko.livingroom.game.GameContainerView;
import com.dallevex.niko.livingroom.game.NikoLivingRoomGameDialog;
import com.dallevex.niko.livingroom.game.event.ShowZilchRuleEvent;
import com.dallevex.niko.livingroom.game.event.ShowZilchSettingEvent;
import com.dallevex.niko.livingroom.game.zilch.Zilch;
import com.dallevex.niko.livingroom.game.zilch.ui.ZilchSettingDialog;
import com.dallevex.niko.livingroom.manager.LivingRoomBottomPanelMgr;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.presenter.LivingRoomCountryRankController;
import com.dallevex.niko.livingroom.utils.LayoutSizeHelper;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.widget.LivingRoomPublicMessageView;
import com.dallevex.niko.livingroom.widget.NikoAnchorFansSettingDialog;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomBottomContainer;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomInfoContainer;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomQueuePanel;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomTopContainer;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomEnterNoticeView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomPublicGiftView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomTreasureBoxController;
import com.dallevex.niko.livingroom.widget.NikoViewerListDialog;
import com.dallevex.niko.livingroom.widget.content.LivingRoomImButtonView;
import com.dallevex.niko.livingroom.widget.fullscreen_gift.NikoFullScreenGiftView;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoAnchorLivingAwardController;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoLivingRoomBannerView;
import com.dallevex.niko.livingroom.widget.luckypool.NikoLuckyPoolView;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoNormalGiftViewGroup;
import com.dallevex.niko.livingroom.widget.sharedraw.NikoAudioRoomShareButton;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageAnimViewGroup;
import com.dallevex.niko.utils.GotoNimoUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live broadcast content fragment
 */
@SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
public class NikoAnchorLiveContentFragmentAudio extends NikoAnchorLiveContentFragmentBase<INikoAnchorLiveAudioContentView, NikoAnchorLiveAudioContentPresenter> implements INikoAnchorLiveAudioContentView {

    private final static String TAG = NikoAnchorLiveContentFragmentAudio.class.getName();
    private ConstraintLayout mPageView;
    private FrameLayout mBlurView;
    private FrameLayout mWebWindowPanel;
    private NikoAudioRoomInfoContainer mAudioRoomInfoContainer;
    private NikoAudioRoomTopContainer mAudioRoomTopContainer;
    private NikoAudioRoomBottomContainer mAudioRoomBottomContainer;
    private NikoAudioRoomQueuePanel mNikoAudioRoomQueuePanel;
    private NikoLivingRoomEnterNoticeView mEnterNoticeView;
    private NikoPaymentBarrageAnimViewGroup mLayoutPaymentBarrageAnim;
    private NikoNormalGiftViewGroup mLayoutNormalGift;
    private NikoFullScreenGiftView mVFullScreenGift;
    private NikoLivingRoomBannerView mBannerView;
    private NikoLivingRoomTreasureBoxController mTreasureBoxController;
    private NikoDailyTaskView mDailyTaskView;
    private NikoAudioRoomShareButton vShareDrawButton;
    private NikoAnchorLivingAwardController mLivingAwardController;
    private NikoLuckyPoolView mVLuckyPool;
    private FrameLayout mflActivityEntrance;
    private AudioActivityEntranceControler mAudioActivityEntranceControler;
    private LivingRoomCountryRankController mCountryRankController;
    private FrameLayout mBubbleLayer;
    private LivingRoomPublicMessageView mPublicMessageView;
    private FrameLayout mFlPkView;
    private DailyTaskEventProxy dailyTaskEventMgr;
    // Game content container from page 1; adaptiveGame hides it while the room is in the game
    // state and shows it otherwise.
    GameContainerView mGameContainerView;

    // Stores the ids in the fragment arguments under the keys "room_id" and "anchor_id", so they
    // survive fragment re-creation.
    public static NikoAnchorLiveContentFragmentAudio newInstance(long channelId, long anchorId) {
        NikoAnchorLiveContentFragmentAudio fragment = new NikoAnchorLiveContentFragmentAudio();
        Bundle b = new Bundle();
        b.putLong("room_id", channelId);
        b.putLong("anchor_id", anchorId);
        fragment.setArguments(b);
        return fragment;
    }

    // Holds the six gift, banner, notice and lucky-pool widgets registered in page 1 and forwards
    // resume, pause and destroy to them.
    private WidgetLifecycleManager mWidgetLifecycleManager = new WidgetLifecycleManager();
    // Created in onCreate and read by adaptiveGame and showPkFragment for the public message
    // height and the PK top margin, so those calls need onCreate to have run.
    LayoutSizeHelper mLayoutSizeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutSizeHelper = new LayoutSizeHelper(getActivity());

    }

    @Override
    protected void onFirstUserVisible() {
        // Without arguments the room and anchor ids are missing, so the first visible pass fails
        // fast instead of running with empty ids.
        if (getArguments() == null) {
            throw new RuntimeException("The arguments must be not null!");
        }
        // The award controller is built only once; its disposable is handed to addDisposable so
        // its subscriptions are tied to this fragment's disposables.
        if (mLivingAwardController == null) {
            mLivingAwardController = new NikoAnchorLivingAwardController(getActivity());
            addDisposable(mLivingAwardController.getDisposable());
        }
    }
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The treasure box controller is set up here, outside getPageView, and initTreasureBoxCtrl
        // guards against building it twice.
        initTreasureBoxCtrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each holder is null-checked because these objects exist only once page 1 or its setup
        // has run.
        if (mAudioActivityEntranceControler != null) {
            mAudioActivityEntranceControler.destory();
        }
        if (dailyTaskEventMgr != null) {
            dailyTaskEventMgr.unregisterEvent();
        }
        // The PK manager is a process-wide singleton, so it is torn down when this fragment is
        // destroyed.
        AudioPkMgr.getInstance().destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Widgets resume first, then the layout is re-adapted to mRoomState, because setGameState
        // skips adaptiveGame while the fragment is not resumed.
        mWidgetLifecycleManager.resume();
        adaptiveGame();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWidgetLifecycleManager.pause();
    }

    // Applies mRoomState to the page-1 views. For example, with state ROOM_STATE_GAME the game
    // container becomes GONE and the bottom container gets adaptiveGame(true). With PK or normal
    // the container stays VISIBLE and it gets false.
    private void adaptiveGame() {
        if (mPublicMessageView != null) {
            int mPublicMessageViewHeight = mLayoutSizeHelper.getPublicMsgViewHeight(mRoomState);
            // Layout is requested only when the computed height differs from the current one,
            // which avoids a relayout on every resume.
            if (mPublicMessageViewHeight != mPublicMessageView.getLayoutParams().height) {
                mPublicMessageView.getLayoutParams().height = mPublicMessageViewHeight;
                mPublicMessageView.requestLayout();
            }
            // Runs inside the public message null check because both views come from the same
            // page-1 layout.
            mGameContainerView.setVisibility(mRoomState == ROOM_STATE_GAME ? View.GONE :View.VISIBLE);
        }

        if (mAudioRoomBottomContainer != null) {
            mAudioRoomBottomContainer.adaptiveGame(mRoomState == ROOM_STATE_GAME);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroyDefault ends the widgets registered in page 1, and the later calls release the
        // treasure box, bottom panel and country rank helpers.
        mWidgetLifecycleManager.destroyDefault();
        if (mTreasureBoxController != null) {
            mTreasureBoxController.destroy();
        }
        if (mPanelMgr != null) {
            mPanelMgr.onDetach();
        }
        if (mCountryRankController != null) {
            mCountryRankController.onDestroy();
        }
        // The daily task singleton is disposed with the view, while its event proxy is
        // unregistered later in onDestroy.
        DailyTaskMgr.getInstance().dispose();
    }

    @Override
    public NikoAnchorLiveAudioContentPresenter createPresenter() {
        return new NikoAnchorLiveAudioContentPresenter();
    }

    private void initPublicMessageView(View rootView) {
        mPublicMessageView = rootView.findViewById(R.id.public_message_view);
        // Sender clicks in the message list reuse the listener shared with the base fragment.
        mPublicMessageView.setOnSenderClickListener(mOnSenderClickListener);
    }

    @Override
    public View getPageView(ViewGroup container, int position) {
        // Position 0 is a full-size empty view, so the pager can swipe to a page that leaves the
        // room content clear.
        if (position == 0) {
            View view = new View(getActivity());
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        } else if (position == 1) {
            // Position 1 builds the main page. It is inflated with attachToRoot false and added to
            // the container only after all wiring, just before it is returned.
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.niko_audio_room_content_pager_item, container, false);
            mPageView = rootView.findViewById(R.id.root_page_view);
            mBlurView = rootView.findViewById(R.id.im_blur_view);

            initPublicMessageView(rootView);

            mGameContainerView = rootView.findViewById(R.id.layout_game_content);

            mWebWindowPanel = rootView.findViewById(R.id.bottom_panel);
            // The bottom panel manager is created here and then shared with the daily task proxy,
            // activity entrance and treasure box, so those need this page first.
            mPanelMgr = new LivingRoomBottomPanelMgr(getActivity(), mWebWindowPanel);
            mBubbleLayer = rootView.findViewById(R.id.fl_bubble_layer);
            mAudioRoomTopContainer = rootView.findViewById(R.id.top_view_container);
            mAudioRoomTopContainer.setIsAnchor(true);
            mAudioRoomTopContainer.setOnViewerItemClickListener(mOnViewerItemClickListener);
            mAudioRoomTopContainer.setOnTopViewClickListener(mTopContainerClickListener);
            mAudioRoomInfoContainer = rootView.findViewById(R.id.info_view_container);
            mAudioRoomInfoContainer.setIsAnchor(true);
            mAudioRoomInfoContainer.setRoomInfo(mRoomId, mAnchorId);
            mAudioRoomInfoContainer.setInfoContainerClickListener(new NikoAudioRoomInfoContainer.OnInfoContainerClickListener() {
                @Override
                public void showDataCardClick() {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_SHOW_USER_CARD, "operator", "streamer", "from", "top3_fans");
                    LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(), mAnchorId, "follow_out of live_userdata", true);
                }

                public void onHeatViewClick() {

                }

                public void onFansBtnClick() {
                    if (presenter instanceof NikoAnchorLiveBaseContentPresenter) {
                        int type = ((NikoAnchorLiveBaseContentPresenter) presenter).getFansNameStatus();
                        String fansName = null;
                        // The current fans name is passed to the dialog only when the presenter
                        // reports status -1 or 1. Any other status opens the dialog with a null
                        // name.
                        if (type == -1 || type == 1) {
                            fansName = LivingRoomManager.getInstance().getFansNameProperty().getPropertiesValue();
                        }
                        NikoAnchorFansSettingDialog.newInstance(fansName).showAllowingStateLoss(getChildFragmentManager(),
                                NikoAnchorFansSettingDialog.class.getSimpleName());
                        NikoTrackerManager.getInstance().onEvent(EventEnum.FANS_NAME_SETTING_SHOW, "where", "livingroom", "from", "1");
                        NikoTrackerManager.getInstance().onEvent(EventEnum.FANS_GIFT_ENTER_CLICK,"where", "livingroom");
                    }
                }
            });
            mCountryRankController = new LivingRoomCountryRankController(mAudioRoomInfoContainer.diamondPanel(), true);
            mAudioRoomBottomContainer = rootView.findViewById(R.id.bottom_panel_container);
            mAudioRoomBottomContainer.setIsAnchor(true);
            mAudioRoomBottomContainer.setBottomContainerClickListener(new NikoAudioRoomBottomContainer.OnBottomContainerClickListener() {
                public void onClickPublicMsg() {
                    showSoftInput();
                    NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_SEND_MESSAGE_CLICK, "character", "streamer");
                }

                public void onClickIm(LivingRoomImButtonView view) {
                    onClickBtnIm(view);
                }

                @Override
                public void onClickMute(boolean muted) {
                    AnchorAudioRoomMgr.getInstance().switchAudio(muted);
                }

                @Override
                public void onClickGift() {
                    showGiftDialog(null);
                }

                @Override
                public void onQueuePanelClick(int status) {
                    // Returns early when RxClickUtils.isFastClick(1000) flags the tap, so rapid
                    // taps cannot stack viewer-list dialogs.
                    if (RxClickUtils.isFastClick(1000)) {
                        return;
                    }
                    Bundle args = new Bundle();
                    args.putInt("KEY_SEAT_INDEX", 0);
                    // Status mirrors the queue panel state set by the waiting-list callbacks. 0
                    // (empty list) opens the dialog with KEY_TYPE 1, the same as
                    // showInviteMicDialog. 4 (someone waiting) uses KEY_TYPE 2. Any other status
                    // leaves KEY_TYPE unset.
                    if (status == 0) {
                        args.putInt("KEY_TYPE", 1);
                    } else if (status == 4) {
                        args.putInt("KEY_TYPE", 2);
                    }

                    NikoAudioViewerListAnchorDialog dialog = NikoAudioViewerListAnchorDialog.newInstance(args);
                    dialog.show(getFragmentManager(), NikoAudioViewerListAnchorDialog.class.getName());
                }

                @Override
                public void onClickGame() {
                    // Posts an event with code 1028, which onEventComing answers by opening the
                    // game panel. The button does not open it directly.
                    EventBusManager.post(new EventCenter<>(1028));
                }
            });
            // This panel is the view whose state onUserJoinWaitingList and onUserLeaveWaitingList
            // update.
            mNikoAudioRoomQueuePanel = mAudioRoomBottomContainer.getNikoAudioRoomQueuePanel();
            mEnterNoticeView = rootView.findViewById(R.id.enter_notice_view);
            mEnterNoticeView.setIsAnchor(true);
            mLayoutPaymentBarrageAnim = rootView.findViewById(R.id.layout_payment_barrage_anim);
            mLayoutNormalGift = rootView.findViewById(R.id.layout_normal_gift);
            mVFullScreenGift = rootView.findViewById(R.id.v_fullscreen_gift);
            mBannerView = rootView.findViewById(R.id.layout_level_upgrade_broadcast);
            mVLuckyPool = rootView.findViewById(R.id.v_lucky_pool_countdown);
            mVLuckyPool.setRoomId(mRoomId);
            mVLuckyPool.setAudioRoom(true);
            mVLuckyPool.setOnShowListener((show) -> {
                LogUtils.i("isShow:" + show);
            });
            mVLuckyPool.setOnClickListener((v)->{
                // Tapping the lucky-pool countdown opens the web page from NikoEnv.luckGiftUrl()
                // in WebBrowserActivity.
                WebBrowserActivity.launch(getContext(), NikoEnv.luckGiftUrl(), null);
            });
            mflActivityEntrance = rootView.findViewById(R.id.flActivityEntrance);

            mVFullScreenGift.setAudioRoom(true);
            mLayoutNormalGift.setAudioRoom(true);
            mBannerView.setAudioRoom(true);

            // All six widgets are added before initDefault, so each one gets the default setup,
            // then the later resume, pause and destroyDefault calls.
            mWidgetLifecycleManager.add(mLayoutNormalGift);
            mWidgetLifecycleManager.add(mBannerView);
            mWidgetLifecycleManager.add(mEnterNoticeView);
            mWidgetLifecycleManager.add(mVLuckyPool);
            mWidgetLifecycleManager.add(mVFullScreenGift);
            mWidgetLifecycleManager.add(mLayoutPaymentBarrageAnim);
            mWidgetLifecycleManager.initDefault();

            // Order matters: daily task reads mAudioRoomInfoContainer and mPanelMgr, share reads
            // mAudioRoomBottomContainer, and the entrance reads mflActivityEntrance, all assigned
            // above.
            initDailyTask();
            initShareDraw();
            initActivityEntance();
            container.addView(rootView);
            return rootView;
        } else {

            // getPageCount returns 3, so this branch serves position 2.
            NikoLivingRoomPublicGiftView view = new NikoLivingRoomPublicGiftView(getContext());
            container.addView(view);
            return view;
        }
    }

    // Opens the viewer list as the anchor, with the room and anchor ids in the arguments, and logs
    // the audience-list click.
    private NikoAudioRoomTopContainer.OnTopViewClickListener mTopContainerClickListener = new NikoAudioRoomTopContainer.OnTopViewClickListener() {

        @Override
        public void onViewerCountClick() {
            Bundle args = new Bundle();
            args.putLong("room_id", mRoomId);
            args.putLong("anchor_id", mAnchorId);
            args.putBoolean("is_anchor", true);
            showFragmentDialog(NikoViewerListDialog.class, args);
            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_AUDIENCE_LIST_CLICK);
        }
    };

    @Override
    protected void doKeyboardShowOrHide(boolean isOrientationPortrait, int keyboardHeight) {
        // The blur overlay follows orientation only: visible in portrait and gone otherwise,
        // whatever the keyboard height.
        mBlurView.setVisibility(isOrientationPortrait ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Code 1028 is the one posted by the bottom container's game button.
        if (eventCenter.getEventCode() == 1028) {
            showGamePanel();
        }
    }

    private void showGamePanel() {
        // An existing dialog with the same tag is reused, so repeated taps do not create a second
        // game dialog instance.
        NikoLivingRoomGameDialog dialog = (NikoLivingRoomGameDialog) getChildFragmentManager().findFragmentByTag(NikoLivingRoomGameDialog.class.getName());
        if (dialog == null) {
            dialog = NikoLivingRoomGameDialog.newInstance();
        }
        dialog.show(getChildFragmentManager(), NikoLivingRoomGameDialog.class.getName());
        NikoTrackerManager.getInstance().onEvent(EventEnum.GAME_PANEL_SET);
    }

    private void initDailyTask() {
        mDailyTaskView = mAudioRoomInfoContainer.findViewById(R.id.dailyTaskView);
        mDailyTaskView.setAnchor(true);
        mDailyTaskView.setLiveType(LiveType.Audio);
        mDailyTaskView.setFragmentManager(getChildFragmentManager());
        // The proxy registers for daily task events here and is unregistered in onDestroy. It
        // shares the dialog queue and bottom panel with the rest of the page.
        dailyTaskEventMgr = new DailyTaskEventProxy(this, true);
        dailyTaskEventMgr.setDialogQueueManager(mDialogQueueManager);
        dailyTaskEventMgr.setPanelMgr(mPanelMgr);
        dailyTaskEventMgr.registerEvent();
    }

    private void initShareDraw() {
        vShareDrawButton = mAudioRoomBottomContainer.getShareButton();
        vShareDrawButton.setIsAnchor(true);
        vShareDrawButton.setAnchorId(mAnchorId);
        vShareDrawButton.setRoomId(mRoomId);
        vShareDrawButton.setFragmentManager(getFragmentManager());
    }

    private void initActivityEntance() {
        mAudioActivityEntranceControler = new AudioActivityEntranceControler(getActivity(), mflActivityEntrance, getChildFragmentManager(), mPanelMgr);
        // Living activities are requested only when GotoNimoUtil.isNimoBroadcast returns false for
        // this anchor. The controller is created either way so onDestroy can release it.
        if (!GotoNimoUtil.isNimoBroadcast(mAnchorId)) {
            mAudioActivityEntranceControler.requestLivingActivities();
        }
    }

    @Override
    public void onUserJoinWaitingList(McUser user) {
        LogUtils.d("onUserJoinWaitingList size=" + AnchorAudioRoomMgr.getInstance().getWaitingList().size());
        // Any join puts the queue panel into state 4 without checking the list size, which is
        // logged only.
        mNikoAudioRoomQueuePanel.updateState(4);
    }

    @Override
    public void onUserLeaveWaitingList(McUser user) {
        int size = AnchorAudioRoomMgr.getInstance().getWaitingList().size();
        LogUtils.d("onUserLeaveWaitingList size=" + size);
        // Reads the size after the removal. For example, size 0 gives state 0 (empty queue) and
        // size 2 keeps state 4.
        mNikoAudioRoomQueuePanel.updateState(size < 1 ? 0 : 4);
    }

    @Override
    public void onInviteResponse(boolean agree, NoticeMcResponse response) {

        // Only a refusal shows a toast. An accepted invite needs no message here.
        if (!agree) {
            ToastUtil.showShort(R.string.niko_user_refuse_audio_invite);
        }
    }

    @Override
    public void onInviteResponseTimeOut() {

    }

    public void showGiftDialog(SeatInfo info) {
        // The gift dialog is looked up by class-name tag and reused, and it gets fresh arguments
        // on every show.
        NikoLivingRoomGiftDialog2 livingRoomGiftDialog = (NikoLivingRoomGiftDialog2) getChildFragmentManager().findFragmentByTag(NikoLivingRoomGiftDialog2.class.getName());
        if (livingRoomGiftDialog == null)
            livingRoomGiftDialog = NikoLivingRoomGiftDialog2.newInstance();
        Bundle args = new Bundle();
        // A seat index is added only for a seat-targeted gift. The bottom gift button passes null,
        // so the dialog opens without "audio_seat_index".
        if (info != null) {
            args.putInt("audio_seat_index", info.index);
        }
        livingRoomGiftDialog.setArguments(args);
        livingRoomGiftDialog.show(getChildFragmentManager(), NikoLivingRoomGiftDialog2.class.getName());
    }

    private void initTreasureBoxCtrl() {
        // Built only once. It shares the dialog queue and activity entrance container and receives
        // true and mAnchorId.
        if (mTreasureBoxController == null) {
            mTreasureBoxController = new NikoLivingRoomTreasureBoxController(mDialogQueueManager, getChildFragmentManager(),
                    mflActivityEntrance, true, mAnchorId);
            mTreasureBoxController.setOnWebInstructionsShowListener((type, size) -> {
                // Web instructions from the treasure box open in the shared bottom panel under its
                // own key.
                mPanelMgr.showBottomPanel("NikoLivingRoomTreasureBoxController", size, type);
            });
            // Bound until DESTROY_VIEW so the subscription ends with the views it touches. During
            // a lottery full-screen gifts are blocked, and the combo view is cleared on every
            // change.
            mTreasureBoxController.getInLotterySubject().compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(isInLottery -> {
                        if (mVFullScreenGift != null) {
                            mVFullScreenGift.setCanShow(!isInLottery);
                        }
                        LivingRoomUtil.clearComboView(getActivity());
                    }, e -> LogUtils.i(e));
            mTreasureBoxController.init();
            mTreasureBoxController.setLayoutParamsInAudioRoom(LivingRoomEntranceMgr.getInstance().createAudioOtherEntranceLp());
            // When the box appears its layout params are reapplied from the entrance manager.
            // Every show or hide also updates the extra-activity weight with key 4 so the entrance
            // layout can adjust.
            mTreasureBoxController.getTreasureBoxShowSubject().compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW)).
                    subscribe((v) -> {
                        if (v) {
                            mTreasureBoxController.setLayoutParamsInAudioRoom(LivingRoomEntranceMgr.getInstance().createAudioOtherEntranceLp());
                        }
                        LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(4, v);
                    }, e -> LogUtils.i(e));
        }
    }

    @Override
    public void onAudioPkStopEvent(NoticeAudioPkStop stopEvent) {

    }

    // Same request as tapping the queue panel in state 0, but without the fast-click guard.
    public void showInviteMicDialog() {
        Bundle args = new Bundle();
        args.putInt("KEY_SEAT_INDEX", 0);
        args.putInt("KEY_TYPE", 1);

        NikoAudioViewerListAnchorDialog dialog = NikoAudioViewerListAnchorDialog.newInstance(args);
        dialog.show(getFragmentManager(), NikoAudioViewerListAnchorDialog.class.getName());
    }

    @Override
    public void showPkFragment() {
        // The view may be detached from its activity when the presenter calls in, so the method
        // returns early.
        if (getContext() == null || getActivity() == null || getFragmentManager() == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        // If a PK fragment with this tag is already attached, nothing is added, so a repeated call
        // cannot stack a second container.
        Fragment fragment = fragmentManager.findFragmentByTag(NikoAudioPkContentFragment.class.getSimpleName());
        if (fragment != null) {
            return;
        }
        mFlPkView = new FrameLayout(getContext());
        // The container's hash code serves as its view id so the fragment transaction below can
        // target it. The id has to be set before the replace.
        int id = mFlPkView.hashCode();
        mFlPkView.setId(id);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);

        int location[] = new int[2];
        mPageView.getLocationOnScreen(location);
        lp.topMargin = mLayoutSizeHelper.getPkPluginTopMargin();

        // Insert the PK plugin right before the enter notice view
        int plugInIndex = Math.max(-1, mPageView.indexOfChild(mEnterNoticeView));
        // When the enter notice view is absent, indexOfChild gives -1 and addView with -1 appends
        // the container at the end.
        mPageView.addView(mFlPkView, plugInIndex, lp);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitNowAllowingStateLoss attaches the PK fragment synchronously, so it is in place
        // before the state switch relayouts the page.
        transaction.replace(id, NikoAudioPkContentFragment.newInstance(lp.topMargin), NikoAudioPkContentFragment.class.getSimpleName());
        transaction.commitNowAllowingStateLoss();
        // Switching to PK state shows the game container and resizes the public message area
        // through adaptiveGame.
        setGameState(ROOM_STATE_PK);
    }

    @Override
    public void hidePkFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment mAgoraWebFragment = fragmentManager.findFragmentByTag(NikoAudioPkContentFragment.class.getSimpleName());
            if (mAgoraWebFragment != null) {
                // Removal uses an asynchronous commit, unlike the synchronous add in
                // showPkFragment.
                fragmentManager.beginTransaction().remove(mAgoraWebFragment).commitAllowingStateLoss();
            }
        }

        // Clearing the field lets the next showPkFragment build a fresh container.
        if (mFlPkView != null) {
            mPageView.removeView(mFlPkView);
            mFlPkView = null;
        }
        setGameState(ROOM_STATE_NORMAL);
    }

    // Room states read by adaptiveGame. Only ROOM_STATE_GAME hides the game container, while the
    // layout helper receives each state for the message height.
    private static final int ROOM_STATE_NORMAL = 0;
    private static final int ROOM_STATE_GAME = 1;
    private static final int ROOM_STATE_PK = 2;

    int mRoomState = ROOM_STATE_NORMAL;

    // Repeated calls with the same state do nothing. While not resumed only the field changes, and
    // onResume applies the layout later.
    public void setGameState(int state) {
        if (mRoomState != state) {
            mRoomState = state;
            if (isResumed()) {
                adaptiveGame();
            }
        }
    }
    @Override
    public int getPageCount() {
        // Must match the branches in getPageView: position 0, position 1 and everything else.
        return 3;
    }

    public void showZilchRule() {
        // Delegates to Zilch.showRule with the shared bottom panel manager.
        Zilch.showRule(mPanelMgr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowZilchRuleEvent(ShowZilchRuleEvent event) {
        // Handled only while resumed, so a background fragment does not open the rule web panel
        // under the "zilch_rule" key.
        if (isResumed()) {
            mPanelMgr.showBottomWebPanel("zilch_rule", NikoEnv.zilchRuleUrl(1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowZilchSettingEvent(ShowZilchSettingEvent event) {
        if (isResumed()) {
            // The rule panel is closed first, so the settings dialog does not open on top of it.
            mPanelMgr.dismissPanel("zilch_rule");
            ZilchSettingDialog.showZilchSettingDialog(getFragmentManager());
        }
    }
}
