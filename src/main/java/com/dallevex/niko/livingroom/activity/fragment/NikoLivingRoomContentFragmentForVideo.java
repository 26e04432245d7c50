/*
 * Builds and drives the viewer-side overlay of a video live room: top bar, public messages, gift
 * animations, quick gift button, lucky pool, treasure box, link-mic entry and guides, and
 * cross-room PK views. initViewsAndEvents creates the shared managers (dialog queue, bottom panel,
 * widget lifecycle, daily task) and subscribes to the PK controller streams. onFirstUserVisible
 * then starts the follow, PK and activity requests and listens to player state. Room info triggers
 * the quick gift lookup and, once the stream is past loading and the fragment has resumed, the
 * treasure box controller. Presenter callbacks, EventBus events and Rx streams update the views,
 * and teardown is split between onDestroyView and onDestroy.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.NikoDialogQueueManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CrossPkUser;
import com.duowan.Show.PropsItem;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.RoomOnlineUsersChgNotice;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.activityentrace.controler.VideoActivityEntranceControler;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.common.utils.NikoLinkMicPermissionHelper;
import com.dallevex.niko.common.utils.Util;
import com.dallevex.niko.common.utils.widgetlifecycle.WidgetLifecycleManager;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomVideoInfoBean;
import com.dallevex.niko.crossroom.ui.NikoCrossRoomPkContentFragment;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomOtherPartyAnchorInfoView;
import com.dallevex.niko.dailytask.DailyTaskEventProxy;
import com.dallevex.niko.dailytask.DailyTaskMgr;
import com.dallevex.niko.dailytask.NikoDailyTaskView;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.im.liveim.NikoLiveImDialogFragment;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.linkmic.IVideoLinkMicListener;
import com.dallevex.niko.linkmic.fast.FastLinkMicEventManager;
import com.dallevex.niko.linkmic_award.widget.VideoLinkMicAudienceDialog;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomContentFragment;
import com.dallevex.niko.livingroom.event.LivingFollowStatusEvent;
import com.dallevex.niko.livingroom.event.NikoGetMicRoomInfoEvent;
import com.dallevex.niko.livingroom.event.NikoLinkStateChanged;
import com.dallevex.niko.livingroom.event.NikoLivingPlayerSizeEvent;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.event.NikoMcUserWaitingListChangedEvent;
import com.dallevex.niko.livingroom.event.NikoOnFocusAnchorClickEvent;
import com.dallevex.niko.livingroom.event.NikoOnSayHiClickEvent;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.livingroom.focus_guide.FocusGuideMgr;
import com.dallevex.niko.livingroom.manager.LivingRoomBottomPanelMgr;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.presenter.LivingRoomCountryRankController;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomContentPresenterImpl;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.view.INikoLivingRoomContentView;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomTopViewFansAdapter;
import com.dallevex.niko.livingroom.widget.LivingRoomPublicMessageView;
import com.dallevex.niko.livingroom.widget.NikoLivingRookieGuideDialog;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomEnterNoticeView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomTopView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomTreasureBoxController;
import com.dallevex.niko.livingroom.widget.NikoViewerListDialog;
import com.dallevex.niko.livingroom.widget.content.LivingRoomImButtonView;
import com.dallevex.niko.livingroom.widget.flygift.NikoFlyGiftLayout;
import com.dallevex.niko.livingroom.widget.fullscreen_gift.NikoFullScreenGiftView;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2;
import com.dallevex.niko.livingroom.widget.levelupgrade.NikoLevelUpgradeView;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoLivingRoomBannerView;
import com.dallevex.niko.livingroom.widget.luckypool.NikoLuckyPoolView;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoNormalGiftViewGroup;
import com.dallevex.niko.livingroom.widget.sharedraw.NikoAudioRoomShareButton;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageAnimViewGroup;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageController;
import com.dallevex.niko.react_native.pkRecord.PkWeekRecordDialog;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.utils.GotoNimoUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.udb.event.LoginStateEvent;
import huya.com.libcommon.utils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频直播间的直播间内容
 */
public class NikoLivingRoomContentFragmentForVideo extends NikoBaseLivingRoomContentFragment<INikoLivingRoomContentView,
        NikoLivingRoomContentPresenterImpl> implements INikoLivingRoomContentView, IVideoLinkMicListener {

    private static final String TAG = "NikoLivingRoomContentFragment";


    /**
     * Groups the gift, banner, notice, lucky pool, full-screen gift, level-up and paid barrage
     * widgets so they are resumed, paused and destroyed together with this fragment.
     */
    private final WidgetLifecycleManager mWidgetLifecycleManager = new WidgetLifecycleManager();

    /**
     * Root container; cross-room views, the PK host, the mask view and the other anchor's info
     * view are added to it at runtime.
     */
    @BindView(R.id.rl_root_view)
    ViewGroup mRootView;

    @BindView(R.id.message_view)
    LivingRoomPublicMessageView mPublicMessageView;
    @BindView(R.id.btn_show_waiting_list)
    FrameLayout mBtnShowWaitingList;
    @BindView(R.id.btn_message)
    View mBtnMessage;
    @BindView(R.id.tv_waiting_count)
    TextView mTvWaitingCount;
    /**
     * Host view handed to LivingRoomBottomPanelMgr; web panels opened by the treasure box and
     * daily task are shown inside it.
     */
    @BindView(R.id.bottom_panel)
    FrameLayout mWebWindowPanel; //底部panel
    /**
     * Its measured height is subtracted when changePublicMessageHeight computes the message list
     * height during cross-room PK.
     */
    @BindView(R.id.ll_bottom_panel)
    RelativeLayout mBottomPanelContainer;
    @BindView(R.id.layout_flygift)
    NikoFlyGiftLayout mLayoutFlyGift;
    @BindView(R.id.layout_normal_gift)
    NikoNormalGiftViewGroup mLayoutNormalGift;
    @BindView(R.id.v_lucky_pool_countdown)
    NikoLuckyPoolView mVLuckyPool;
    @BindView(R.id.vShareDrawButton)
    NikoAudioRoomShareButton vShareDrawButton; // 分享抽奖按钮
    @BindView(R.id.layout_level_upgrade_broadcast)
    NikoLivingRoomBannerView mLayoutBroadcast;
    @BindView(R.id.living_room_top_view)
    NikoLivingRoomTopView mNikoLivingRoomTopView;
    @BindView(R.id.enter_room_notice_view)
    NikoLivingRoomEnterNoticeView mEnterNoticeView;
    @BindView(R.id.v_level_upgrade)
    NikoLevelUpgradeView mVLevelUpgrade;
    @BindView(R.id.btn_fast_gift)
    FrameLayout mBtnFastGift;
    @BindView(R.id.iv_fast_gift)
    ImageView mIvFastGift;
    /**
     * Overlay copy of the quick gift icon; initFastGiftAnimation places it over mIvFastGift and
     * bounces it in place of the real icon.
     */
    @BindView(R.id.iv_fast_gift_anim)
    ImageView mIvFastGiftAnim;
    /**
     * Link-mic button image; it shows the user's avatar while linking, and its on-screen position
     * anchors the link-mic guide bubble.
     */
    @BindView(R.id.iv_link_cover)
    ImageView mIvLinkCover;

    //全屏礼物
    @BindView(R.id.v_fullscreen_gift)
    NikoFullScreenGiftView mVFullScreenGift;
    @BindView(R.id.layout_im)
    LivingRoomImButtonView mBtnIm;

    //tip
    @BindView(R.id.tip_fans_gift)
    ViewStub mTipFansGift;

    //付费弹幕动画
    @BindView(R.id.layout_payment_barrage_anim)
    NikoPaymentBarrageAnimViewGroup mLayoutPaymentBarrageAnim;

    @BindView(R.id.v_lottie)
    NiMoAnimationView mNiMoAnimationView;

    //连麦引导按钮
    @BindView(R.id.link_mic_guide_button)
    ViewStub mVsLinkMicGuideBtn;

    //连麦引导麦位
    @BindView(R.id.guide_link_mic_slot)
    ViewStub mVsLinkMicGuideSlot;

    private View mLinkMicGuideSlot;
    private NikoLinkMicPermissionHelper mPermissionHelper;
    private VideoLinkMicAudienceDialog mNikoLinkMicListDialog;
    /**
     * Last player size event from the sticky subscription; initLinkMicGuideSlot needs it to place
     * the slot guide and hides the guide when it is still null.
     */
    private NikoLivingPlayerSizeEvent mSlotTipsSize;
    private NikoCrossRoomOtherPartyAnchorInfoView mOtherPartyAnchorInfoView;
    private NikoDialogQueueManager mDialogQueueManager;
    private FastLinkMicEventManager mFastLinkMicEventManager;
    private View mLinkMicGuideBtn;
    /**
     * Rank of the logged-in user, taken from the online users change notice entry whose user id
     * matches the current UDB id.
     */
    private int mCurrentRank;
    /**
     * Room info from onGetRoomInfoSuccess; while it is null, updateQuickSendGift does nothing and
     * showLinkMicBtn does not apply the live-type check.
     */
    private RoomBean curRoomBean;

    /**
     * Gift sent by the quick gift button and the first-send guide; it is replaced each time
     * onGetQuickSendGiftSuccess receives a non-null item.
     */
    private PropsItem mFastGiftBean;
    /**
     * Created in initViewsAndEvents and passed to the activity entrance controller, the daily task
     * proxy and the treasure box listener; onBackPress lets it close an open panel first.
     */
    public LivingRoomBottomPanelMgr mPanelManager;
    private DailyTaskEventProxy dailyTaskEventMgr;
    private VideoActivityEntranceControler mActivitiesPresenter;
    private FrameLayout mFlPkView;
    /**
     * Bottom margin of the enter notice view before a PK layout changed it; 0 means nothing has
     * been recorded yet.
     */
    private int mOldEnterNoticeViewTopMargin;
    private View mOtherAnchorMaskView;
    private NikoDailyTaskView mDailyTaskView;
    private LivingRoomCountryRankController mCountryRankController;
    private NikoLivingRoomTreasureBoxController mTreasureBoxController;

    /**
     * External receiver for the link-mic dialog's stop and up-mic clicks, which this fragment gets
     * as the dialog's listener and forwards.
     */
    private IVideoLinkMicListener mLinkMicListDialogListener;


    /**
     * Attaches an empty Bundle because onFirstUserVisible throws when the arguments are null.
     */
    public static NikoLivingRoomContentFragmentForVideo newInstance() {
        NikoLivingRoomContentFragmentForVideo fragment = new NikoLivingRoomContentFragmentForVideo();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setLinkMicListDialogListener(IVideoLinkMicListener mLinkMicListDialogListener) {
        this.mLinkMicListDialogListener = mLinkMicListDialogListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_living_room_content;
    }

    @Override
    public NikoLivingRoomContentPresenterImpl createPresenter() {
        return new NikoLivingRoomContentPresenterImpl();
    }

    /**
     * One-time start on first visibility: sets the top view's room, loads follow state, queries PK
     * and cross-room state, requests activity entrances (except for the anchor that
     * GotoNimoUtil.isNimoBroadcast matches), and starts the stream and combo listeners.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onFirstUserVisible() {
        if (getArguments() == null) {
            throw new RuntimeException("The arguments must be not null!");
        }

        mNikoLivingRoomTopView.setRoomInfo(mRoomId, mAnchorId);
        getFollowStatusAndCount();
        //查询是否有pk
        presenter.onEventPKStatus();
        presenter.onEventCrossRoomStatus();

        // 请求活动入口
        if (!GotoNimoUtil.isNimoBroadcast(mAnchorId)) {
            getActivityPresenter().requestLivingActivities(mAnchorId, mRoomId);
        }
        listenStreamState();
        initComboViewStateListener();

        NikoPaymentBarrageController.getInstance().init(mRoomId, mAnchorId);
        // The fast link-mic manager takes this fragment as its listener and draws invitations into
        // vFastLinkMicInviteContainer; as a lifecycle observer it follows this fragment, and
        // onDestroy removes it.
        mFastLinkMicEventManager = new FastLinkMicEventManager(getContext(), this, (ViewGroup) findViewById(R.id.vFastLinkMicInviteContainer));
        getLifecycle().addObserver(mFastLinkMicEventManager);
    }

    /**
     * Follows the shared player state on the main thread. PLAYING tells the focus guide the anchor
     * was entered; LOADING blocks full-screen gifts and drops queued ones so they do not play over
     * a loading stream; completion of the state stream switches the focus guide to this room.
     */
    private void listenStreamState() {
        addDisposable(MediaSDKWrapper.getInstance().getLivingRoomPlayerState().observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> FocusGuideMgr.getInstance().switchRoom(mAnchorId, mRoomId))
                .subscribe(state -> {
                    if (state == LivingRoomPlayerStateMgr.State.PLAYING) {
                        FocusGuideMgr.getInstance().enterRoom(mAnchorId);
                    }
                    boolean isLoading = state == LivingRoomPlayerStateMgr.State.LOADING;
                    // Notifies the activity entrance controller on every state change, not only on
                    // loading, and creates that controller lazily on the first call.
                    getActivityPresenter().onLoadingStatusChanged();
                    if (mVFullScreenGift != null) {
                        mVFullScreenGift.setCanShow(!isLoading);
                        if (isLoading) {
                            mVFullScreenGift.clearQueue();
                        }
                    }
                }, e -> KLog.error(e.getMessage())));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showLinkMicBtn() {
        // Rooms with live type 2 keep the waiting-list button hidden; onGetRoomInfoSuccess hides
        // it for the same type.
        if (curRoomBean != null && curRoomBean.getLiveType() == 2) {
            return;
        }
        mBtnShowWaitingList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLinkMicBtn() {
        mBtnShowWaitingList.setVisibility(View.GONE);
    }

    private void hideLinkMicGuideBtn() {
        if (mLinkMicGuideBtn != null) {
            mLinkMicGuideBtn.setVisibility(View.GONE);
        }
    }

    private void hideLinkMicGuideSlot() {
        if (mLinkMicGuideSlot != null) {
            mLinkMicGuideSlot.setVisibility(View.GONE);
        }
    }


    /**
     * Follow status is requested only for logged-in users; the login event handler calls this
     * again so the state is loaded after a later login.
     */
    private void getFollowStatusAndCount() {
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
    public void onGetFollowStatusAndCountSuccess(FollowOptionResponse rsp) {
        updateFollowStatus(rsp.data.isFollow);
    }

    /**
     * A null item removes the first-send guide and hides both the quick gift button and its
     * bouncing copy. Otherwise the icon is loaded into the real and the animated image with the
     * same placeholder, and the bounce loop starts.
     */
    @Override
    public void onGetQuickSendGiftSuccess(@Nullable PropsItem item) {
        if (item == null) {
            LivingRoomUtil.removeGiftSendGuideView(mRootView.findViewById(R.id.flSendGifeGuideLayoutContainer));
            mBtnFastGift.setVisibility(View.GONE);
            mIvFastGiftAnim.setVisibility(View.GONE);
            return;
        }

        mFastGiftBean = item;
        mBtnFastGift.setVisibility(View.VISIBLE);
        ImageLoadManager.getInstance().with(getContext())
                .url(item.tPhoneResource.sIcon)
                .placeHolder(R.drawable.ic_fast_gift_placeholder)
                .error(R.drawable.ic_fast_gift_placeholder)
                .into(mIvFastGift);
        ImageLoadManager.getInstance().with(getContext())
                .url(item.tPhoneResource.sIcon)
                .placeHolder(R.drawable.ic_fast_gift_placeholder)
                .error(R.drawable.ic_fast_gift_placeholder)
                .into(mIvFastGiftAnim);
        initFastGiftAnimation();

        //展示新手送礼指引
        if (NikoGiftViewMgr.getInstance().isNeedShowSendGiftGuild() && PayManager.getInstance().getDiamond() > 0) {

            LivingRoomUtil.addGiftSendGuideView(getActivity(), mRootView.findViewById(R.id.flSendGifeGuideLayoutContainer), mFastGiftBean, view -> {
                if(!GotoNimoUtil.showGotoNimoDialog(getActivity(), mAnchorId, "combo")){
                    NikoGiftViewMgr.getInstance().notNeedShowSendGiftGuild();
                    LivingRoomUtil.removeGiftSendGuideView(mRootView.findViewById(R.id.flSendGifeGuideLayoutContainer));
                    quickGiftClick();
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_ROOM_FIRSTSEND_CLICK);
                }

            });
        }

        // Outside cross-room, a link-mic guide bubble that is already visible is laid out again
        // relative to the link cover.
        if (!NikoAnchorPKController.getInstance().isCrossRoom()) {
            if (mLinkMicGuideBtn != null && mLinkMicGuideBtn.getVisibility() == View.VISIBLE) {
                initLinkMicGuideButton();
            }
        }
    }

    /**
     * Reads the shared follow property and treats a missing value as not following.
     */
    public boolean isFollowAnchor() {
        Boolean isFollow = LivingRoomManager.getInstance().getIsFollow().getPropertiesValue();
        if (isFollow != null) {
            return isFollow;
        } else {
            return false;
        }
    }

    /**
     * Creates the activity entrance controller lazily and attaches this view; mPanelManager is
     * read at creation, so the first call has to come after initViewsAndEvents has set it.
     */
    private VideoActivityEntranceControler getActivityPresenter() {
        if (mActivitiesPresenter == null) {
            mActivitiesPresenter = new VideoActivityEntranceControler(getActivity()
                    , (FrameLayout) findViewById(R.id.flActivityEntrance)
                    , getChildFragmentManager()
                    , mPanelManager);
            mActivitiesPresenter.attachView(this, getChildFragmentManager());
        }
        return mActivitiesPresenter;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The dialog queue and panel manager are created before initDailyTask and the treasure box
        // controller, both of which are handed these objects.
        mDialogQueueManager = NikoDialogQueueManager.init(getContext());
        mPanelManager = new LivingRoomBottomPanelMgr(getActivity(), mWebWindowPanel);
        mNikoLivingRoomTopView.setOnTopViewClickListener(mOnTopViewClickListener);
        mNikoLivingRoomTopView.setOnViewerItemClickListener(mOnViewerItemClickListener);
        mPublicMessageView.setOnSenderClickListener(mOnSenderClickListener);
        // Default message list height of 240dp; changePublicMessageHeight(0) restores it.
        mPublicMessageDefaultHeight = DensityUtil.dip2px(240);

        initDailyTask();
        initShareDraw();

        mLayoutFlyGift.setRoomId(mRoomId, false);
        mLayoutFlyGift.setTargetView(findViewById(R.id.send_gift_button));
        mVLuckyPool.setRoomId(mRoomId);
        // When the lucky pool becomes visible, it and the treasure box are moved to their entrance
        // slots.
        mVLuckyPool.setOnShowListener(isShow -> {
            LogUtils.i("isShow:" + isShow);
            if (isShow) {
                changeLuckyDownTopMargin();
            }
        });

        mVLuckyPool.setOnClickListener(view -> {
            WebBrowserActivity.launch(getContext(), NikoEnv.luckGiftUrl(), null);
        });

        // Devices without link-mic support never see the waiting-list button or the link cover.
        if (!MediaSDKWrapper.getInstance().isSupportLinkMic()) {
            mBtnShowWaitingList.setVisibility(View.GONE);
            mIvLinkCover.setVisibility(View.GONE);
        }

        mWidgetLifecycleManager.add(mLayoutNormalGift);
        mWidgetLifecycleManager.add(mLayoutBroadcast);
        mWidgetLifecycleManager.add(mLayoutFlyGift);
        mWidgetLifecycleManager.add(mEnterNoticeView);
        mWidgetLifecycleManager.add(mVLuckyPool);
        mWidgetLifecycleManager.add(mVFullScreenGift);
        mWidgetLifecycleManager.add(mVLevelUpgrade);
        mWidgetLifecycleManager.add(mLayoutPaymentBarrageAnim);
        // Applies the default lifecycle setup to the widgets registered above; onResume, onPause
        // and onDestroyView drive them afterwards.
        mWidgetLifecycleManager.initDefault();

        mCountryRankController = new LivingRoomCountryRankController(mNikoLivingRoomTopView.diamondPanel(), false);

        // A successful cross-room hides the empty-slot guide and adds a touch mask over the other
        // anchor's half; CROSS_ROOM_NONE removes the mask, and other statuses are ignored.
        addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject().subscribe(status -> {
            switch (status) {
                case CROSS_ROOM_SUCCEED:
                    if (mLinkMicGuideSlot != null) {
                        mLinkMicGuideSlot.setVisibility(View.GONE);
                    }
                    //直播间跨房
                    showOtherAnchorMaskView();
                    break;
                case CROSS_ROOM_NONE:
                    removeOtherAnchorMaskView();
                    break;
            }
        }, e -> KLog.error(e.getMessage())));

        // Each PK status change reloads the quick send gift on the main thread.
        addDisposable(NikoAnchorPKController.getInstance().getPKStatusSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    KLog.info("pkStatus is " + status);
                    updateQuickSendGift();
                }, e -> KLog.error(e.getMessage())));

        // The go-to-Nimo animation is shown only when the dynamic config flag IS_SHOW_NIMO_BUTTON
        // is true; a missing service or config keeps the default false, and the Nimo broadcast
        // anchor itself never gets the button.
        boolean showGotoNimo = false;
        IDynamicConfigModule service = ServiceCenter.getService(IDynamicConfigModule.class);
        if (service != null && service.getConfig() != null) {
            showGotoNimo = service.getConfig().getBooleanValue("IS_SHOW_NIMO_BUTTON", false);
        }

        if (!GotoNimoUtil.isNimoBroadcast(mAnchorId) && showGotoNimo) {
            mNiMoAnimationView.setVisibility(View.VISIBLE);
            mNiMoAnimationView.setImageAssetsFolder("anim/goto_nimo/images");
            mNiMoAnimationView.setAnimation("anim/goto_nimo/data.json");
            mNiMoAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Plays the go-to-Nimo animation in a loop; a repeat count of -1 means it repeats
            // without end.
            mNiMoAnimationView.setRepeatCount(-1);
            mNiMoAnimationView.playAnimation();
        } else {
            mNiMoAnimationView.setVisibility(View.GONE);
        }


    }

    /**
     * Opens GOTO_NIMO_WEB_URL from the dynamic config in the web browser; nothing happens when the
     * service, config or URL is missing or empty.
     */
    @OnClick(R.id.v_lottie)
    public void onGotoNimoLottieClick(View view) {
        IDynamicConfigModule service = ServiceCenter.getService(IDynamicConfigModule.class);
        if (service != null && service.getConfig() != null) {
            String gotoNimoUrlYM = service.getConfig().get("GOTO_NIMO_WEB_URL");
            if (!TextUtils.isEmpty(gotoNimoUrlYM)) {
                WebBrowserActivity.launch(getContext(), gotoNimoUrlYM, null);
            }
        }
    }

    /**
     * Adds an invisible, clickable view over the right half of the PK video that opens the other
     * anchor's room. With a root 1080 wide it is 540 wide at left margin 540; its top and height
     * come from the PK widget geometry.
     */
    private void showOtherAnchorMaskView() {
        NikoCrossRoomVideoInfoBean roomVideoInfoBean = NikoAnchorPKController.getInstance().getPkWidgetMarginTop(mRootView);
        int topMargin = roomVideoInfoBean.topMargin;
        mOtherAnchorMaskView = new View(getContext());
        mOtherAnchorMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NikoCrossRoomInfo info = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
                // Navigation happens only when cross-room info and its other-party user are
                // present.
                if (null != info && info.getOtherRoomCrossPkUser() != null) {
                    CrossPkUser otherUser = info.getOtherRoomCrossPkUser();
                    // 直播间跨房，点击另一个主播区域，跳转到另一个主播的房间
                    OpenLivingRoomUtil.gotoLivingRoom(getContext(), otherUser.lRoomId, otherUser.lUid);
                }

            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mRootView.getWidth() / 2, roomVideoInfoBean.videoHeight);
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = mRootView.getWidth() / 2;
        mOtherAnchorMaskView.setLayoutParams(layoutParams);

        // Index 0 puts the mask below every existing child, so overlay widgets keep receiving
        // touches first.
        mRootView.addView(mOtherAnchorMaskView, 0);
    }

    private void removeOtherAnchorMaskView() {
        if (mOtherAnchorMaskView != null && mOtherAnchorMaskView.getParent() != null) {
            ((ViewGroup) mOtherAnchorMaskView.getParent()).removeView(mOtherAnchorMaskView);
        }
    }

    /**
     * Stores the room and waits, via zip, for the first non-loading player state together with the
     * first RESUME. take(1) means the treasure box controller is initialised once per view, and
     * the subscription ends at DESTROY_VIEW if that never happens.
     */
    @Override
    public void onGetRoomInfoSuccess(RoomBean roomBean) {
        this.curRoomBean = roomBean;
        KLog.info("onGetRoomInfoSuccess" + curRoomBean.getLiveType());
        addDisposable(Observable.zip(MediaSDKWrapper.getInstance().getLivingRoomPlayerState()
                        .filter(state -> state != LivingRoomPlayerStateMgr.State.LOADING),
                getRxFragmentLifeManager().lifecycle().filter(event -> event == FragmentEvent.RESUME),
                (state, event) -> true
        ).observeOn(AndroidSchedulers.mainThread())
                .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .take(1)
                .subscribe(b -> initTreasureBoxCtrl(), e -> KLog.error(TAG, e)));

        // For live type 2 the link-mic button, guide bubble and guide slot are all hidden.
        if (curRoomBean != null && curRoomBean.getLiveType() == 2) {
            hideLinkMicBtn();
            hideLinkMicGuideBtn();
            hideLinkMicGuideSlot();
        }

        updateQuickSendGift();
    }

    /**
     * Before the user first taps a fans gift, a fans gift found locally is shown in the quick gift
     * button. Afterwards the quick gift is requested from the presenter with the room id, anchor
     * id and country code, so tapping a fans gift once switches the button to the requested gift.
     */
    private void updateQuickSendGift() {
        if (curRoomBean == null) {
            return;
        }

        if (null != presenter) {
            if (!presenter.hasFirstClickFastFansGift()) {
                PropsItem propsItem = presenter.findFansGift();
                if (propsItem != null) {
                    onGetQuickSendGiftSuccess(propsItem);
                }
            } else {
                presenter.getQuickSendGiftReq(curRoomBean.getId(), curRoomBean.getAnchorId(), curRoomBean.getCountryCode());
            }
        }

    }

    /**
     * Creates the treasure box controller at most once. Its lottery state blocks full-screen gifts
     * and clears combo views, and its visibility re-positions the box and updates entrance weight
     * 4. Both subscriptions end at DESTROY_VIEW.
     */
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    private void initTreasureBoxCtrl() {
        if (mTreasureBoxController == null) {
            mTreasureBoxController = new NikoLivingRoomTreasureBoxController(mDialogQueueManager,
                    getChildFragmentManager(),
                    (ViewGroup) findViewById(R.id.flActivityEntrance), false, mAnchorId);
            mTreasureBoxController.setOnWebInstructionsShowListener((content, type) -> mPanelManager.showBottomPanel("NikoLivingRoomTreasureBoxController", type, content));

            mTreasureBoxController.getInLotterySubject()
                    .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(inLottery -> {
                        KLog.info(TAG, "treasure box is in lottery:" + inLottery);
                        if (mVFullScreenGift != null) {
                            mVFullScreenGift.setCanShow(!inLottery);
                        }
                        LivingRoomUtil.clearComboView(getActivity());
                    }, e -> KLog.error(TAG, e));

            mTreasureBoxController.init();

            // Positioned once right after init and again each time the box is shown, so its slot
            // follows the current activity entrances.
            mTreasureBoxController.changeMarginAndGravity(getActivityPresenter());

            mTreasureBoxController.getTreasureBoxShowSubject()
                    .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(show -> {
                        KLog.info(TAG, "treasure box show:" + show);
                        if (show) {
                            mTreasureBoxController.changeMarginAndGravity(getActivityPresenter());
                        }
                        LivingRoomEntranceMgr.getInstance().updateExtraActivityWeight(4, show);
                    }, e -> KLog.error(TAG, e));
        }
    }

    @Override
    protected FrameLayout getComboContainer() {
        return mRootView.findViewById(R.id.vComboContainer);
    }

    @Override
    public void doKeyboardShowOrHide(boolean isShow, int keyboardHeight) {
        // Lifts the overlay views above the keyboard by the keyboard height minus 35dp and hides
        // the top bar. For example, an 800px keyboard at 3x density gives 800 - 105 = 695px up; on
        // hide every translation goes back to 0.
        int offset = keyboardHeight - DensityUtil.dip2px(35);
        mNikoLivingRoomTopView.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        mPublicMessageView.setTranslationY(isShow ? -offset : 0);
        mNikoLivingRoomTopView.setTranslationY(isShow ? -offset : 0);
        mLayoutNormalGift.setTranslationY(isShow ? -offset : 0);
        mEnterNoticeView.setTranslationY(isShow ? -offset : 0);
        mLayoutPaymentBarrageAnim.setTranslationY(isShow ? -offset : 0);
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


    /**
     * Releases view-bound helpers: widgets, the static dialog queue, the treasure box, the bottom
     * panel, the activity controller, the link-mic dialog and the lack-money tip, and disposes the
     * daily task manager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWidgetLifecycleManager.destroyDefault();

        if (mDialogQueueManager != null) {
            NikoDialogQueueManager.release();
            mDialogQueueManager = null;
        }
        if (mTreasureBoxController != null) {
            mTreasureBoxController.destroy();
        }
        if (mPanelManager != null) {
            mPanelManager.onDetach();
        }

        if (mActivitiesPresenter != null) {
            mActivitiesPresenter.detachView();
        }
        if (mNikoLinkMicListDialog != null) {
            mNikoLinkMicListDialog.dismissAllowingStateLoss();
        }
        LivingRoomUtil.dismissGiftLackMoneyTipsDialog();
        DailyTaskMgr.getInstance().dispose();
    }

    /**
     * Opens the viewer list as an audience member (is_anchor false) for the current room and
     * anchor, and tracks the click.
     */
    private void showViewerDialog() {
        Bundle bundle = new Bundle();
        bundle.putLong("room_id", mRoomId);
        bundle.putLong("anchor_id", mAnchorId);
        bundle.putBoolean("is_anchor", false);
        showFragmentDialog(NikoViewerListDialog.class, bundle);
        NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_AUDIENCE_LIST_CLICK);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);

        // For event code 1026, a user who does not yet follow the anchor gets a follow prompt
        // whose positive button posts a focus click event with source share_liveroom.
        if (eventCenter.getEventCode() == 1026) {
            if (!LivingRoomManager.getInstance().isFollow() && getActivity() != null) {
                new NikoNormalDialog(getActivity())
                        .setMessage(ResourceUtils.getString(R.string.niko_dialog_share_focus_guide_tips))
                        .showCloseButton(true)
                        .setNegativeButtonVisible(false)
                        .setPositiveButtonText(ResourceUtils.getString(R.string.follow))
                        .setListener(new NikoNormalDialog.Listener() {
                            @Override
                            public void onPositiveButtonClick(View view) {
                                EventBusManager.post(new NikoOnFocusAnchorClickEvent("share_liveroom"));
                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onNegativeButtonClick(View view) {

                            }
                        }).show();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(NikoLivingRoomFollowEvent event) {
        // Follow events for other anchors are ignored.
        if (event.anchorId == mAnchorId) {
            updateFollowStatus(event.isFollow);
        }
    }

    private NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener mOnViewerItemClickListener =
            new NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener() {
                @Override
                public void onItemClick(RoomListUserInfo rlUserInfo) {
                    // Opens the tapped viewer's data card through the parent fragment manager, not
                    // the child one.
                    LivingRoomUtil.showUserDataCardDialog(NikoLivingRoomContentFragmentForVideo.this.getActivity(),
                            getFragmentManager(),  rlUserInfo.lUserId, "follow_liveroom_userdata", 2, true);
                }
            };

    private NikoLivingRoomTopView.OnTopViewClickListener mOnTopViewClickListener = new NikoLivingRoomTopView.OnTopViewClickListener() {

        @Override
        public void onFollowClick() {
            // The follow request itself is posted as an event without animation; this listener
            // only tracks it with source top_bar_avatar.
            NikoOnFocusAnchorClickEvent event = new NikoOnFocusAnchorClickEvent();
            event.setNeedAnimation(false);
            EventBusManager.post(event);
            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_FOLLOW_STREAMER, "from", "top_bar_avatar");
            FirebaseAnalyticsSdk.onEvent(EventEnum.LIVING_ROOM_FOLLOW_STREAMER.eventId, "from", "top_bar_avatar");
        }

        @Override
        public void showDataCardClick() {
            // Opens the anchor's data card with the report option, using the current living room
            // type.
            LivingRoomUtil.showUserDataCardDialogOfReportAnchor(
                    getActivity(),
                    getChildFragmentManager(),
                    mAnchorId,
                    "follow_liveroom_userdata",
                    LivingRoomManager.getInstance().getLivingRoomType());
        }

        @Override
        public void onViewerCountClick() {
            showViewerDialog();
        }

        @Override
        public void showPkWeekRecord() {
            PkWeekRecordDialog.newInstance(getChildFragmentManager());
        }

        @Override
        public void onFansBtnClick() {
            //点击了粉丝
        }
    };

    /**
     * When record permission is granted, the link-mic list dialog opens; when it is refused, a
     * toast is shown and the failure is tracked in both analytics systems.
     */
    private NikoLinkMicPermissionHelper.OnPermissionListener mLinkMicPermissionListener = new NikoLinkMicPermissionHelper.OnPermissionListener() {
        @Override
        public void onResult(boolean granted) {
            if (granted) {
                showLinkMicListDialog();
            } else {
                ToastUtil.showShort(ResourceUtils.getString(R.string.no_audio_recode_permission_tips));
                NikoTrackerManager.getInstance()
                        .onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "失败[用户授权失败]");

                FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "失败[用户授权失败]");
            }
        }
    };

    /**
     * Inflates the fans gift tip the first time only. Tapping its text hides it, and a 180 second
     * timer hides it as well.
     */
    @Override
    public void tryShowFansGiftTips() {
        if (mTipFansGift != null) {
            mFansGift = mTipFansGift.inflate();
            mFansGift.findViewById(R.id.tv_tips).setOnClickListener(view -> {
                if (mFansGift != null) {
                    mFansGift.setVisibility(View.GONE);
                }
            });
            mTipFansGift = null;
            addDisposable(Observable.timer(180, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            mFansGift.setVisibility(View.GONE);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            KLog.error(TAG, throwable);
                        }
                    }));
        }

    }

    @Override
    public void tryHideFansGiftTips() {
        if (mFansGift != null) {
            mFansGift.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateEvent event) {
        getFollowStatusAndCount();
    }

    /**
     * LINKING shows the user's circular avatar with no padding, or a placeholder avatar when
     * logged out or without an avatar URL; any other state shows the up-mic icon with 7dp padding
     * on each side.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoLinkStateChanged event) {
        KLog.info("LivingRoom--> NikoLinkStateChanged:" + event.state);
        if (event.state == NikoAudienceLinkerMgr.LinkState.LINKING) {
            mIvLinkCover.setPadding(0, 0, 0, 0);
            if (UserMgr.getInstance().isLogged() && !TextUtils.isEmpty(UserMgr.getInstance().getUserInfo().avatarUrl)) {
                KLog.info("LivingRoom--> waiting for link,avatarUrl:" + UserMgr.getInstance().getUserInfo().avatarUrl);
                ImageLoadManager.getInstance()
                        .with(getContext())
                        .url(UserMgr.getInstance().getUserInfo().avatarUrl, RequestConfig.UrlSize.SMALL)
                        .asCircle()
                        .into(mIvLinkCover);
            } else {
                ImageLoadManager.getInstance()
                        .with(getContext())
                        .res(R.drawable.place_holder_avatar_circle)
                        .into(mIvLinkCover);
            }
        } else {
            int padding = DensityUtil.dip2px(7);
            mIvLinkCover.setPadding(padding, padding, padding, padding);
            ImageLoadManager.getInstance()
                    .with(getContext())
                    .res(R.drawable.niko_up_mic)
                    .into(mIvLinkCover);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoMcUserWaitingListChangedEvent e) {
        // Shows the waiting list size as a badge; an empty list hides the badge.
        int count = e.waitingList.size();
        if (count > 0) {
            mTvWaitingCount.setVisibility(View.VISIBLE);
            mTvWaitingCount.setText(String.valueOf(count));
        } else {
            mTvWaitingCount.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(NikoOnSayHiClickEvent event) {
        NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_PUBLIC_SCREEN_SAYHI_CLICK);
        showSendMessageInputDialog();
    }

    /**
     * Sticky, so a size posted before this fragment registered is still delivered; only the latest
     * event is kept.
     */
    @Subscribe(sticky = true)
    public void livingRoomPlayerSizeReceive(NikoLivingPlayerSizeEvent event) {
        LogUtils.i(event);
        this.mSlotTipsSize = event;
    }

    @Override
    @Subscribe
    public void onRoomOnlineUsersChgNotice(RoomOnlineUsersChgNotice notice) {
        // Empty or null user lists leave mCurrentRank unchanged.
        if (null != notice.vUserList && !notice.vUserList.isEmpty()) {
            for (RoomListUserInfo roomListUserInfo : notice.vUserList) {
                if (roomListUserInfo.lUserId == UserMgr.getInstance().getUserUdbId()) {
                    mCurrentRank = roomListUserInfo.iRank;
                }
            }
        }
    }

    /**
     * Room mic info arrival is the trigger for the one-time link-mic guide bubble and slot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoGetMicRoomInfoEvent event) {
        showLinkMicGuideTips();
    }

    /**
     * Sends exactly one unit of mFastGiftBean; success adds a combo view, and an invalid gift
     * reloads the quick gift.
     */
    private void quickGiftClick() {
        GiftDataMgr.getInstance().setSelectedGiftCount(1);
        LivingRoomUtil.giftConsume(getActivity(), mFastGiftBean, 1, true, new NikoBaseLivingRoomContentFragment.GiftGiveResultListener() {
            @Override
            public void onGiveSuccess(PropsItem item, int count) {
                LivingRoomUtil.addComboView(getActivity(), getComboContainer(), item, true);
            }

            @Override
            public void onGiftInvalid() {
                updateQuickSendGift();
            }
        });
    }

    /**
     * Gift, quick gift, link-mic and IM taps first offer the go-to-Nimo dialog and act only when
     * GotoNimoUtil.showGotoNimoDialog returns false; the message button skips that check.
     */
    @OnClick({R.id.btn_fast_gift, R.id.send_gift_button, R.id.btn_show_waiting_list, R.id.btn_message, R.id.layout_im})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_gift_button:
                if (!GotoNimoUtil.showGotoNimoDialog(getActivity(), mAnchorId, "gift")) {
                    showGiftDialog();
                    tryHideFansGiftTips();
                }
                break;
            case R.id.btn_fast_gift:
                if (!GotoNimoUtil.showGotoNimoDialog(getActivity(), mAnchorId, "gift")) {
                    LivingRoomUtil.clearComboView(getActivity());
                    // The first quick gift tap while a fans gift is available marks the first
                    // click and reloads, so later quick gifts come from the presenter request.
                    if (!presenter.hasFirstClickFastFansGift() && presenter.findFansGift() != null) {
                        presenter.setHasFirstClickFastFansGift();
                        updateQuickSendGift();
                    }
                    quickGiftClick();
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_ROOM_FAST_GIFT, "click", "");
                    FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_ROOM_FAST_GIFT, "click", "");


                }
                break;
            case R.id.btn_show_waiting_list:
                if (!GotoNimoUtil.showGotoNimoDialog(getActivity(), mAnchorId, "Line")) {
                    onClickLinkMic();
                }
                break;
            case R.id.btn_message:
                showSendMessageInputDialog();
                NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_SEND_MESSAGE_CLICK, "character", "user");
                break;
            case R.id.layout_im:
                if(!GotoNimoUtil.showGotoNimoDialog(getActivity(), mAnchorId, "chat")){
                    if (CommonViewUtil.isValidActivity(getActivity())) {
                        KLog.error(TAG, "activity is null");
                        return;
                    }
                    NikoLiveImDialogFragment
                            .getNikoImDialogInstance("LiveImConversationFragment", null)
                            .showNow(getActivity().getSupportFragmentManager(), "NikoLiveImDialogFragment");

                    // Tracks the IM click with type 1 when the button shows an unread count text
                    // and 2 when it does not.
                    NikoTrackerManager.getInstance()
                            .onEvent(EventEnum.LIVE_IMICON_CLICK, "type",
                                    TextUtils.isEmpty(mBtnIm.getImMsgCountText()) ? "2" : "1");
                }
                break;
        }
    }

    /**
     * Creates the permission helper lazily; the result arrives in mLinkMicPermissionListener.
     */
    protected void startCheckUpMicPermission() {
        if (mPermissionHelper == null) {
            mPermissionHelper = new NikoLinkMicPermissionHelper(getActivity(), getChildFragmentManager());
        }
        mPermissionHelper.startPermissionCheck(mLinkMicPermissionListener);
    }

    /**
     * Removes the PK fragment and its container, then restores the recorded enter notice margin
     * and recomputes the message height from the current PK geometry.
     */
    @Override
    public void hidePkFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(NikoCrossRoomPkContentFragment.class.getSimpleName());
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        if (mFlPkView != null) {
            mRootView.removeView(mFlPkView);
            mFlPkView = null;
        }
        // Records the margin before restoring it, in case nothing was recorded yet.
        initEnterNoticeViewTopMargin();
        changeEnterNoticeViewTopMargin(mOldEnterNoticeViewTopMargin);
        changePublicMessageHeight(getTopMarginOnCrossRoom());
    }

    /**
     * Moves the message list to the right in RTL layouts, hides a visible link-mic guide bubble,
     * and sizes messages to the space below the PK video.
     */
    @Override
    public void startCrossRoom() {
        updateRtlPublicMessageView(true);

        if (mLinkMicGuideBtn != null && mLinkMicGuideBtn.getVisibility() == View.VISIBLE) {
            mLinkMicGuideBtn.setVisibility(View.GONE);
        }
        changePublicMessageHeight(getTopMarginOnCrossRoom());
    }

    @Override
    public void endCrossRoom() {
        // A height of 0 makes changePublicMessageHeight use the 240dp default.
        updateRtlPublicMessageView(false);
        changePublicMessageHeight(0);
    }

    /**
     * Has an effect only in RTL layouts; isRight adds ALIGN_PARENT_RIGHT and false removes it.
     */
    private void updateRtlPublicMessageView(boolean isRight) {
        if (LanguageUtil.isRTL() && mPublicMessageView != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPublicMessageView.getLayoutParams();
            if (lp == null) return;

            if (isRight) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            mPublicMessageView.setLayoutParams(lp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingFollowStatusEvent event) {
        if (event != null) {
            updateFollowStatus(event.isFollow);
        }
    }

    /**
     * Logged-out users are sent to login instead of the permission check.
     */
    public void onClickLinkMic() {
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(getActivity(), 0, new Bundle());
            return;
        }
        startCheckUpMicPermission();
    }

    /**
     * The task proxy is given the dialog queue and panel manager, so this runs after both exist;
     * its events are unregistered in onDestroy.
     */
    private void initDailyTask() {
        mDailyTaskView = (NikoDailyTaskView) mNikoLivingRoomTopView.findViewById(R.id.dailyTaskView);
        mDailyTaskView.setAnchor(false);
        mDailyTaskView.setFragmentManager(getChildFragmentManager());
        dailyTaskEventMgr = new DailyTaskEventProxy(this, false);
        dailyTaskEventMgr.setDialogQueueManager(mDialogQueueManager);
        dailyTaskEventMgr.setPanelMgr(mPanelManager);
        dailyTaskEventMgr.registerEvent();
    }

    /**
     * Hosts the cross-room PK fragment in a new FrameLayout placed under the PK widget top margin;
     * nothing happens when the fragment with that tag already exists or the context, activity or
     * fragment manager is missing.
     */
    @Override
    public void showPkFragment() {
        if (getContext() == null || getActivity() == null || getFragmentManager() == null) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(NikoCrossRoomPkContentFragment.class.getSimpleName());
        if (fragment != null) {
            return;
        }
        mFlPkView = new FrameLayout(getContext());
        // The container's hash code becomes its view id so the transaction below can target this
        // container.
        int viewId = mFlPkView.hashCode();
        mFlPkView.setId(viewId);
        NikoCrossRoomVideoInfoBean roomVideoInfoBean = NikoAnchorPKController.getInstance().getPkWidgetMarginTop(mRootView);

        int topMargin = roomVideoInfoBean.topMargin;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        int indexOfChild = mRootView.indexOfChild(mEnterNoticeView);
        // Inserted just before the enter notice view so that view stays drawn above the PK area;
        // when the notice is not a child, index -1 appends at the end.
        mRootView.addView(mFlPkView, Math.max(-1, indexOfChild), layoutParams);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(viewId, NikoCrossRoomPkContentFragment.newInstance(roomVideoInfoBean.videoHeight), NikoCrossRoomPkContentFragment.class.getSimpleName());
        // Committed synchronously so the PK fragment exists before the margins below are measured.
        transaction.commitNowAllowingStateLoss();

        initEnterNoticeViewTopMargin();
        // Margin = root height - (top margin + video height) + 32dp. With a root of 1800, top 200,
        // video 600 and 32dp = 96px this gives 1096.
        changeEnterNoticeViewTopMargin(mRootView.getHeight() - (topMargin + roomVideoInfoBean.videoHeight) + DensityUtil.dip2px(32));

        // 消息总高度 = 总屏高度 - 跨房pk高度 - 跨房pk间位置
        changePublicMessageHeight(getTopMarginOnCrossRoom() + DensityUtil.dip2px(30));
    }

    /**
     * 记录进场提醒的初始底边距
     */
    private void initEnterNoticeViewTopMargin() {
        // Stores the original bottom margin only while the stored value is 0, so repeated PK
        // starts keep the first value; an original margin of 0 is read again on each call.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mEnterNoticeView.getLayoutParams();
        if (mOldEnterNoticeViewTopMargin == 0) {
            mOldEnterNoticeViewTopMargin = params.bottomMargin;
        }
    }

    /**
     * Despite the name, sets the bottom margin of the enter notice view.
     */
    private void changeEnterNoticeViewTopMargin(int bottomMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mEnterNoticeView.getLayoutParams();
        params.bottomMargin = bottomMargin;
        mEnterNoticeView.setLayoutParams(params);
    }

    /**
     * 调整幸运池和宝箱的位置
     */
    private void changeLuckyDownTopMargin() {
        // A visible lucky pool takes the first right-side entrance slot, and the treasure box
        // re-computes its place against the activity entrances.
        if (mVLuckyPool != null && mVLuckyPool.getVisibility() == View.VISIBLE) {
            mVLuckyPool.setLayoutParams(LivingRoomEntranceMgr.getInstance().createLpRight1());
        }
        if (mTreasureBoxController != null){
            mTreasureBoxController.changeMarginAndGravity(getActivityPresenter());
        }
    }

    /**
     * Message list height used outside PK, 240dp.
     */
    private int mPublicMessageDefaultHeight;

    /**
     * 发言区域，需要用这种方式设置高度
     * <p>
     * height != 0
     * 消息的底部 = 总屏高度 - 按钮面板的高度
     * 消息总高度 = 消息的底部 - 跨房pk间位置 - 跨房pk高度 - 状态栏
     * <p>
     * height == 0
     * 使用默认高度，
     *
     * @param height 跨房pk窗口高度，间隙
     */
    public void changePublicMessageHeight(int height) {
        // Sets the default lazily in case this runs before initViewsAndEvents.
        if (mPublicMessageDefaultHeight == 0) {
            mPublicMessageDefaultHeight = DensityUtil.dip2px(240);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPublicMessageView.getLayoutParams();
        if (height != 0) {
            // 消息的底部位置 = 总屏高度 - 按钮面板的高度 - 底边距高度
            // 消息总高度 = 消息的底部位置 - 跨房pk间位置 - 跨房pk高度 - 状态栏高度
            params.height = DensityUtil.getDisplayHeight() - mBottomPanelContainer.getHeight() - height - DensityUtil.dip2px(25);
        } else {
            params.height = mPublicMessageDefaultHeight;
        }

        mPublicMessageView.setLayoutParams(params);
        LogUtils.d("changePublicMessageHeight->height=" + height + " mNikoLivingRoomTopView.getBottom()="
                + mNikoLivingRoomTopView.getBottom() + " mBottomPanelContainer.getHeight()="
                + mBottomPanelContainer.getHeight() + " layoutParams.height=" + params.height);
    }

    /**
     * Sum of the PK widget top margin, the status bar height and the PK video height, which is the
     * bottom of the PK video in display coordinates.
     */
    private int getTopMarginOnCrossRoom() {
        NikoCrossRoomVideoInfoBean roomVideoInfoBean = NikoAnchorPKController.getInstance().getPkWidgetMarginTop(mRootView);
        return roomVideoInfoBean.topMargin + StatusBarUtil.getStatusBarHeight(getActivity()) + roomVideoInfoBean.videoHeight;
    }

    /**
     * Adds or refreshes the other anchor's info view, deferring the work with post while the root
     * has height 0 because its position depends on the root's size; lucky pool and treasure box
     * are repositioned immediately.
     */
    @Override
    public void showOtherPartAnchorInfoView() {
        if (mRootView == null) {
            return;
        }
        // 等mRootView布局完再进行布局
        if (mRootView.getHeight() == 0) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    showOtherPartAnchorInfoViewImpl();
                }
            });
        } else {
            showOtherPartAnchorInfoViewImpl();
        }

        changeLuckyDownTopMargin();
    }

    private void showOtherPartAnchorInfoViewImpl() {

        // The posted runnable may run after detach, so the context, activity and root are checked
        // again.
        if (getContext() == null || getActivity() == null || mRootView == null) {
            return;
        }

        // An existing view only gets the room info again; it is not re-positioned.
        if (mOtherPartyAnchorInfoView != null) {
            mOtherPartyAnchorInfoView.setRoomInfo(mRoomId, mAnchorId);
            return;
        }

        mOtherPartyAnchorInfoView = new NikoCrossRoomOtherPartyAnchorInfoView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The pair's first value is used as the left margin and the second as the top margin.
        Pair<Integer, Integer> pair = NikoAnchorPKController.getInstance().getOtherPartyAnchorInfoViewPosition(mRootView);
        layoutParams.topMargin = pair.second;
        layoutParams.leftMargin = pair.first;
        mOtherPartyAnchorInfoView.setLayoutParams(layoutParams);
        mOtherPartyAnchorInfoView.setRoomInfo(mRoomId, mAnchorId);
        mOtherPartyAnchorInfoView.setListener(new NikoCrossRoomOtherPartyAnchorInfoView.Listener() {
            @Override
            public void goLoginActivity(int requestCode, Bundle option) {
                LoginActivity.launch(NikoLivingRoomContentFragmentForVideo.this, requestCode, option);
            }

            @Override
            public void showDataCardClick(long targetUdbId) {
                LivingRoomUtil.showUserDataCardDialogOfReportAnchor(
                        getActivity(),
                        getChildFragmentManager(),
                        targetUdbId,
                        "crossroom_otherstreamer_userdata",
                        LivingRoomManager.getInstance().getLivingRoomType());
            }

        });
        // When the full-screen gift layer is above index 1, the view is inserted one slot below
        // the layer's current neighbour so gifts draw over it; otherwise it goes two positions
        // from the end.
        if (mRootView.indexOfChild(mVFullScreenGift) > 1) {
            mRootView.addView(mOtherPartyAnchorInfoView, mRootView.indexOfChild(mVFullScreenGift) - 1);
        } else {
            mRootView.addView(mOtherPartyAnchorInfoView, mRootView.getChildCount() - 2);
        }
    }

    @Override
    public void hideOtherPartAnchorInfoView() {
        // The field is cleared only after removal, so the next show builds a new view.
        if (mOtherPartyAnchorInfoView != null && mOtherPartyAnchorInfoView.getParent() != null) {
            ((ViewGroup) mOtherPartyAnchorInfoView.getParent()).removeView(mOtherPartyAnchorInfoView);
            mOtherPartyAnchorInfoView = null;
        }
        changeLuckyDownTopMargin();
    }

    /**
     * Shows the audience link-mic dialog once per tag, with this fragment as its listener.
     * executePendingTransactions makes the dialog attach right away. The rookie guide timer is
     * then disposed (which hides the bubble and slot) and the once-only guide dialog may follow.
     */
    public void showLinkMicListDialog() {
        if (!MediaSDKWrapper.getInstance().isSupportLinkMic()) {
            ToastUtil.showLong(R.string.device_can_not_support_link_mic);
            return;
        }
        if (getFragmentManager() != null) {
            if (getFragmentManager().findFragmentByTag(VideoLinkMicAudienceDialog.class.getName()) == null) {
                mNikoLinkMicListDialog = VideoLinkMicAudienceDialog.newInstance();
                mNikoLinkMicListDialog.setListener(this);
                mNikoLinkMicListDialog.showAllowingStateLoss(getFragmentManager(), VideoLinkMicAudienceDialog.class.getName());
                getFragmentManager().executePendingTransactions();
            }
            if (mRookieGuideDisposable != null) {
                mRookieGuideDisposable.dispose();
            }
            showGuideDialog();

            if (!UserMgr.getInstance().isLogged()) {
                NikoTrackerManager.getInstance()
                        .onEvent(EventEnum.EVENT_VISITOR_GUESTLIVE,
                                "click", "button");
            }
            NikoTrackerManager.getInstance()
                    .onEvent(EventEnum.EVENT_GUESTLIVE_BUTTON, "click", "点击");
        }

    }

    /**
     * Double-tap follows with animation and is tracked only when a follow request was actually
     * sent.
     */
    @Override
    public void doDoubleClick() {
        if(doFollowRequest("", true)){
            //双击上报
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_DOUBLE_CLICK_FOLLOW, "double click", "双击");
        }
    }

    /**
     * Sends a follow request only when not yet following, logged in, the presenter exists and
     * followAnchor returns true; the top bar then animates when showAnimation is set. Returns
     * whether the request went out.
     */
    @Override
    public boolean doFollowRequest(String from, boolean showAnimation) {
        if (!LivingRoomManager.getInstance().isFollow() && UserMgr.getInstance().isLogged() && null != presenter && presenter.followAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId(), mRoomId, from)) {
            if (showAnimation) {
                mNikoLivingRoomTopView.doFollowAnimation();
            }
            return true;
        }
        return false;
    }

    /**
     * Releases the remaining long-lived helpers: country rank, viewer dialog, daily task events,
     * keyboard helper and the fast link-mic lifecycle observer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountryRankController != null) {
            mCountryRankController.onDestroy();
        }
        dismissFragmentDialog(NikoViewerListDialog.class);

        if (dailyTaskEventMgr != null) {
            dailyTaskEventMgr.unregisterEvent();
        }

        if (mNikoSoftKeyboardStateHelper != null) {
            mNikoSoftKeyboardStateHelper.destroy();
        }

        if (mFastLinkMicEventManager != null) {
            this.getLifecycle().removeObserver(mFastLinkMicEventManager);
        }
    }

    /**
     * Unlike showGuideDialog, shows the rookie guide without checking the once-only preference.
     */
    @Override
    public void showLinkMicDialogGuide() {
        showGuideDialogImpl();
    }

    @Override
    public void stopLinkClick() {
        if (mLinkMicListDialogListener != null) {
            mLinkMicListDialogListener.stopLinkClick();
        }
    }

    @Override
    public void requestUpMicClick() {
        if (mLinkMicListDialogListener != null) {
            mLinkMicListDialogListener.requestUpMicClick();
        }
    }


    /**
     * Inflates the guide bubble once and, after layout, centres it horizontally above the link
     * cover. Example: cover x 100, width 60, bubble 200 wide give left 100 + (60 - 200) / 2 = 30;
     * the top is the cover's y minus the bubble height minus the status bar height. Rooms with
     * live type 2 get no bubble.
     */
    private void initLinkMicGuideButton() {
        if (LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue().getLiveType() == 2) {
            return;
        }
        if (mVsLinkMicGuideBtn != null && mLinkMicGuideBtn == null) {
            mLinkMicGuideBtn = mVsLinkMicGuideBtn.inflate();
            mLinkMicGuideBtn.setVisibility(View.VISIBLE);
            ((TextView) mLinkMicGuideBtn.findViewById(R.id.tv_tips)).setText(R.string.lnk_mic_user_apply_tips);

        }

        mLinkMicGuideBtn.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }

                // The bubble has nothing to point at when the link cover is not visible, so it is
                // hidden.
                if (mIvLinkCover.getVisibility() != View.VISIBLE) {
                    mLinkMicGuideBtn.setVisibility(View.GONE);
                    return;
                }

                int[] loc = new int[2];
                int width = mIvLinkCover.getWidth();
                int height = mIvLinkCover.getHeight();
                mIvLinkCover.getLocationOnScreen(loc);

                int tipWidth = mLinkMicGuideBtn.getWidth();
                int tipHeight = mLinkMicGuideBtn.getHeight();

                int leftMargin = (int) (loc[0] + (width - tipWidth) / 2.0f);
                int topMargin = loc[1] - tipHeight - SystemUI.getStatusBarHeight();

                RelativeLayout.MarginLayoutParams lp = (RelativeLayout.MarginLayoutParams) mLinkMicGuideBtn.getLayoutParams();
                lp.topMargin = topMargin;
                lp.leftMargin = leftMargin;
                mLinkMicGuideBtn.setLayoutParams(lp);
            }
        });
    }

    /**
     * Inflates the slot guide once and places it at the right edge using the last player size
     * event: top = event top + event y - root y on screen, width and padding from the event.
     * Tapping it may show the once-only guide dialog.
     */
    private void initLinkMicGuideSlot() {
        if (LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue().getLiveType() == 2) {
            return;
        }
        if (mVsLinkMicGuideSlot != null && mLinkMicGuideSlot == null) {
            mLinkMicGuideSlot = mVsLinkMicGuideSlot.inflate();
            mLinkMicGuideSlot.setVisibility(View.VISIBLE);
            mLinkMicGuideSlot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRookieGuideDisposable != null) {
                        mRookieGuideDisposable.dispose();
                    }
                    showGuideDialog();

                }
            });
        }

        mLinkMicGuideSlot.post(new Runnable() {
            @Override
            public void run() {
                if (mSlotTipsSize == null) {
                    LogUtils.i("mSlotTipsSize is empty!");
                    mLinkMicGuideSlot.setVisibility(View.GONE);
                    return;
                }

                int[] root = new int[2];
                mRootView.getLocationOnScreen(root);

                int topMargin = mSlotTipsSize.top + mSlotTipsSize.locationY - root[1];
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mSlotTipsSize.width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = topMargin;
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                mLinkMicGuideSlot.setLayoutParams(lp);
                mLinkMicGuideSlot.setPadding(mSlotTipsSize.padding, mSlotTipsSize.padding, mSlotTipsSize.padding, mSlotTipsSize.padding);
            }
        });
    }

    /**
     * Timer that hides the guide bubble and slot; it is disposed before a new timer starts and
     * when the link-mic dialog or guide slot is opened, which also hides both guides.
     */
    private Disposable mRookieGuideDisposable;


    /**
     * The preference defaults to true and showGuideDialogImpl sets it to false, so this path shows
     * the dialog once.
     */
    private void showGuideDialog() {
        if (SharedPreferenceManager.ReadBooleanPreferences("linkmic", "audience_guide_dialog_shown", true)) {
            showGuideDialogImpl();
        }
    }

    private void showGuideDialogImpl() {
        // Skips the dialog when the fragment is not added or is detached, since the child fragment
        // manager is needed.
        if (!isAdded() || isDetached()) {
            return;
        }

        SharedPreferenceManager.WriteBooleanPreferences("linkmic", "audience_guide_dialog_shown", false);
        NikoLivingRookieGuideDialog dialog = NikoLivingRookieGuideDialog.newInstance(2);
        dialog.setOnStartClickListener(new NikoLivingRookieGuideDialog.OnStartClickListener() {
            @Override
            public void onStartClick() {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USER_GUIDE_EXPERIENCE_NOW);
                showLinkMicListDialog();
            }

            @Override
            public void onDismissClick() {
                NikoTrackerManager.getInstance().onEvent(EventEnum.USER_GUIDE_CLOSE);
            }
        });
        dialog.showAllowingStateLoss(getChildFragmentManager(), null);
    }

    /**
     * Runs only outside cross-room while an empty mic is shown, and once per stored preference;
     * the flag is written before the views are built, so a failure inside the try does not make it
     * run again.
     */
    private void showLinkMicGuideTips() {
        boolean canShowBubble = !NikoAnchorPKController.getInstance().isCrossRoom() && NikoAudienceLinkerMgr.getInstance().isShowEmptyMic();
        if (!canShowBubble) {
            KLog.info("isCrossRoom=" + NikoAnchorPKController.getInstance().isCrossRoom() + ",isShowEmptyMic=" + NikoAudienceLinkerMgr.getInstance().isShowEmptyMic());
            return;
        }

        if (SharedPreferenceManager.ReadBooleanPreferences("linkmic", "audience_guide_shown", true)) {
            SharedPreferenceManager.WriteBooleanPreferences("linkmic", "audience_guide_shown", false);
            try {
                initLinkMicGuideButton();
                initLinkMicGuideSlot();
                if (mRookieGuideDisposable != null) {
                    mRookieGuideDisposable.dispose();
                }

                Action hideGuideAction = new Action() {
                    @Override
                    public void run() {
                        if (mLinkMicGuideSlot != null) {
                            mLinkMicGuideSlot.setVisibility(View.GONE);
                        }
                        if (mLinkMicGuideBtn != null) {
                            mLinkMicGuideBtn.setVisibility(View.GONE);
                        }
                    }
                };

                // Emits 0 to 9 one second apart and keeps only 9, so after about 9 seconds the
                // stream completes and both guides are hidden; disposal or DESTROY_VIEW ends it
                // earlier, and dispose also hides them.
                mRookieGuideDisposable = Observable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS)
                        .filter(new Predicate<Long>() {
                            @Override
                            public boolean test(Long aLong) throws Exception {
                                return aLong == 9;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .doOnComplete(hideGuideAction)
                        .doOnDispose(hideGuideAction)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
            } catch (Exception e) {
                // Exceptions while placing or timing the guides are only logged.
                LogUtils.e(e);
            }
        }
    }

    /**
     * An open bottom panel consumes the back press before the base class handles it.
     */
    @Override
    public boolean onBackPress() {
        if (mPanelManager != null && mPanelManager.dismissCurrPanel()) {
            return true;
        }
        return super.onBackPress();
    }

    /**
     * After layout, lays the animated copy over the real icon and bounces it three times with
     * falling heights. A 120px button gives offset 60, first 36, second 18; the jumps start at 0,
     * 400 and 700 ms and the falls at 200, 550 and 850 ms, after a 1000 ms start delay.
     */
    private void initFastGiftAnimation() {
        mIvFastGift.post(new Runnable() {
            @Override
            public void run() {
                int[] location = Util.getPositionInParent(mRootView, mIvFastGift);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvFastGiftAnim.getLayoutParams();
                lp.setMargins(location[0], location[1], 0, 0);

                mIvFastGift.setVisibility(View.INVISIBLE);
                mIvFastGiftAnim.setVisibility(View.VISIBLE);

                float offset = mBtnFastGift.getHeight() * 0.5f;
                float first = offset * 0.6f;
                float second = first * 0.5f;

                ObjectAnimator firstJump = ObjectAnimator.ofFloat(mIvFastGiftAnim, "translationY", 0, -offset);
                firstJump.setDuration(200);
                firstJump.setInterpolator(new DecelerateInterpolator());

                ObjectAnimator firstFall = ObjectAnimator.ofFloat(mIvFastGiftAnim, "translationY", -offset, 0);
                firstFall.setDuration(200);
                firstFall.setInterpolator(new AccelerateInterpolator());

                ObjectAnimator secondJump = ObjectAnimator.ofFloat(mIvFastGiftAnim, "translationY", 0, -first);
                secondJump.setDuration(150);
                secondJump.setInterpolator(new DecelerateInterpolator());

                ObjectAnimator secondFall = ObjectAnimator.ofFloat(mIvFastGiftAnim, "translationY", -first, 0);
                secondFall.setDuration(150);
                secondFall.setInterpolator(new AccelerateInterpolator());

                ObjectAnimator thirdJump = ObjectAnimator.ofFloat(mIvFastGiftAnim, "translationY", 0, -second);
                thirdJump.setDuration(150);
                thirdJump.setInterpolator(new DecelerateInterpolator());

                ObjectAnimator thirdFall = ObjectAnimator.ofFloat(mIvFastGiftAnim, "translationY", -second, 0);
                thirdFall.setDuration(150);
                thirdFall.setInterpolator(new AccelerateInterpolator());

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setStartDelay(1000);
                animatorSet.play(firstJump);
                animatorSet.play(firstFall).after(200);
                animatorSet.play(secondJump).after(400);
                animatorSet.play(secondFall).after(550);
                animatorSet.play(thirdJump).after(700);
                animatorSet.play(thirdFall).after(850);

                // After each run the set is started again 4 seconds later, giving a cycle of about
                // 6 seconds while the fragment is not detached and both image views exist.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (mIvFastGift != null && mIvFastGiftAnim != null) {

                            if (!isDetached()) {
                                addDisposable(Observable.timer(4, TimeUnit.SECONDS, Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(tick -> {
                                            if (mIvFastGift != null && mIvFastGiftAnim != null) {
                                                animatorSet.start();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                        }));
                            } else {
                                KLog.error(TAG, "isDetached animatorSet cancel");
                            }

                        }
                    }
                });
                animatorSet.start();
            }
        });
    }

    /**
     * Sends a fly gift and tracks the heart click only when the fly gift layout is bound.
     */
    @Override
    public void addFlyGift() {
        if (mLayoutFlyGift != null) {
            mLayoutFlyGift.sendFlyGift();
            NikoTrackerManager.getInstance().onEvent(EventEnum.ROOM_HEART_CLICK);
        }
    }

    /**
     * Sets up the share draw button for an audience member of this room, using the parent fragment
     * manager.
     */
    private void initShareDraw() {
        vShareDrawButton.setIsAnchor(false);
        vShareDrawButton.setAnchorId(mAnchorId);
        vShareDrawButton.setRoomId(mRoomId);
        vShareDrawButton.setFragmentManager(getFragmentManager());
    }

    @Override
    public void dismissDialogs() {
        dismissFragmentDialog(NikoViewerListDialog.class);
        dismissFragmentDialog(NikoLivingRoomGiftDialog2.class);
    }

    /**
     * Hiding the fragment blocks full-screen gifts and drops the queue; showing it allows them
     * again.
     */
    @Override
    protected void onVisibilityChanged(boolean isShow) {
        if (mVFullScreenGift != null) {
            if (isShow) {
                mVFullScreenGift.setCanShow(true);
            } else {
                mVFullScreenGift.setCanShow(false);
                mVFullScreenGift.clearQueue();
            }
        }
    }

    @Override
    protected void onLiveStreamLoading() {

    }

    @Override
    protected void onLiveStreamEnd() {

    }

    @Override
    protected void onLiveStreamError() {

    }

    @Override
    protected void onLiveStreamFirstRender() {

    }

    /**
     * Each time playing starts, the paid barrage guide tips are shown and the barrage controller
     * is initialised again for this room and anchor.
     */
    @Override
    protected void onLiveStreamPlaying() {
        showPaymentBarrageGuideTips();

        NikoPaymentBarrageController.getInstance().init(mRoomId, mAnchorId);
    }

    /**
     * The video room never blocks closing the living room activity.
     */
    @Override
    public boolean interceptCloseLivingRoomActivity(NikoLivingRoomFragmentForAudio.DialogListener leaveRoomListener) {
        return false;
    }

    /**
     * Inflated fans gift tip; it is null until tryShowFansGiftTips runs.
     */
    private View mFansGift;

}
