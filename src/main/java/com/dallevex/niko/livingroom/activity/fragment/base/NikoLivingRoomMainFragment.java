/*
 * Runs a live-room screen. It layers a stream render view, a player fragment (audio or video,
 * chosen by room type), a content overlay fragment and a stream loading view that turns vertical
 * and horizontal drags into room switches and overlay show/hide. On first visibility the presenter
 * is reset and asked for the room type. The media SDK's first-video-frame callback then calls
 * doFirstRenderStart, which builds the player fragment and then the content fragment, starts the
 * per-minute experience requests and hides the loading view. A STOP player state swaps these
 * fragments for an end page. Every room switch releases the player, removes the fragments,
 * overwrites mRoomId/mAnchorId and re-arms mIsNeedDoFirstRender, so the next first frame rebuilds
 * the screen for the new room. One-time guides (clear screen, switch room, double click, go-to
 * container) are gated by boolean preferences that are set to false once each guide is shown or
 * dismissed.
 */
package com.dallevex.niko.livingroom.activity.fragment.base;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NoticeUserEvent;
import com.duowan.Show.RoomOnlineUsersChgNotice;
import com.duowan.Show.UserCommonRsp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ActivityStack;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.LifecycleHandler;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.agora.sdkwrapper.HYLiveStreamRenderView;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.comment.CommentMgr2;
import com.dallevex.niko.common.event.NikoSwitchLivingRoomEvent;
import com.dallevex.niko.common.utils.widgetlifecycle.WidgetLifecycleManager;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.NikoLivingRoomStateTipView;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.im.manager.NikoImFalseMessageManager;
import com.dallevex.niko.livingroom.TwitterResultReceiver;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomEndFragment;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomFragmentForAudio;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomFragmentForVideo;
import com.dallevex.niko.livingroom.event.NikoLivingRoomLiveEndEvent;
import com.dallevex.niko.livingroom.event.NikoOnFocusAnchorClickEvent;
import com.dallevex.niko.livingroom.focus_guide.FocusGuideMgr;
import com.dallevex.niko.livingroom.focus_guide.NikoFocusGuideDialog;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.livingroom.manager.NikoLivingRoomListModelManager;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomPresenter;
import com.dallevex.niko.livingroom.utils.NikoTouchEventDispatcher;
import com.dallevex.niko.livingroom.utils.ThirdShareManager;
import com.dallevex.niko.livingroom.utils.WatchLivingTimeStatisticHelper;
import com.dallevex.niko.livingroom.view.INikoLivingRoomView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomStreamLoadingView;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomSwitchGuideDialog;
import com.dallevex.niko.livingroom.widget.dialog.NikoLivingDoubleClickGuideDialog;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.utils.GotoNimoUtil;
import com.dallevex.wrapper.HYInteractiveLiveProxy;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FacebookEventTimesUtil;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoLivingRoomMainFragment extends BaseFragment<INikoLivingRoomView, NikoLivingRoomPresenter> implements
        INikoLivingRoomView {
    private static final String TAG = "NikoLivingRoomMainFragment";

    // 停留15SECONDS没动静显示双击引导弹窗
    private static final int SECONDS_DELAY_TO_SHOW_DOUBLE_CLICK_GUIDE_DIALOG = 15;
    /**
     * Seconds between the player reaching PLAYING and the switch-room guide appearing. The timer
     * is cancelled if the player reports STOP or LOADING, or a vertical drag happens first.
     */
    private static final int SECONDS_DELAY_TO_SHOW_SWITCH_GUIDE_DIALOG = 2;
    /**
     * Tag of the player fragment inside fl_living_room_fragment. removeLivingRoomFragment finds
     * the fragment by this tag.
     */
    private static final String LIVING_ROOM_FRAGMENT = "livingRoomFragment";

    /**
     * Its current width and height are handed to LivingRoomManager each time a player fragment is
     * created, so they must reflect the laid-out size at that moment.
     */
    @BindView(R.id.fl_living_room_fragment)
    FrameLayout mPlayerContainer;

    /**
     * Receives a top padding equal to the status-bar height (see
     * initContentFragmentContainerTopPadding), so the overlay content sits below the status bar.
     */
    @BindView(R.id.fl_content_container)
    FrameLayout mContentFragmentContainer;
    @BindView(R.id.iv_close)
    View closeView;

    /**
     * A 1x1 view inserted at index 0 of the root view and registered with MediaSDKWrapper as the
     * render target. It is recreated after each room switch.
     */
    private HYLiveStreamRenderView mHYMVideoLayout;

    // 切换直播间时延迟执行需要用到
    protected LifecycleHandler mHandler;

    /**
     * Updated only by the network callbacks. onGetPlayParamsFailed reads it and shows no
     * server-error tip while offline, so only the network tip appears.
     */
    private boolean mIsNetWorkConnected = true;

    /**
     * Set from the arguments, then overwritten by each switchVideo. Every later read (experience
     * requests, end page, share record, close guide) therefore refers to the room currently shown.
     */
    private long mRoomId;
    private long mAnchorId;
    private String mFrom;
    /**
     * True from showLiveEndFragment until hideLiveEndFragment. While set, it blocks content
     * fragment creation, the double-click guide and double-click action, and the
     * focus/clear-screen checks in onBackPress. It also decides which go-to container variant a
     * click hides.
     */
    private boolean mIsShowEndFragment;

    /**
     * Handle of the one-minute experience timer. It is disposed when the player stops and replaced
     * at the next first render, so at most one timer is tracked at a time.
     */
    private Disposable mStatisticExpByWatchDisposable;
    // 临时记录用户在直播间观看时间
    private Pair<Long, Integer> mTempSameRoomCalcWatchTime;

    /**
     * Looked up in the activity and inflated on the first end page only. Once non-null, later end
     * pages reuse the already inflated container.
     */
    private ViewStub mEndFragmentViewStub;
    @BindView(R.id.vs_guide_clear_screen)
    ViewStub mVsGuideClearScreen;

    /**
     * Null until the clear-screen guide is first inflated. After that it is never inflated again,
     * and onBackPress swallows back presses while it is visible.
     */
    private View mVGuideClearScreen;

    /**
     * Shows anchor front/background tips and server errors. It is built without a close button and
     * with a 3 second delay.
     */
    private NikoLivingRoomStateTipView mNikoAnchorStateTipsView;
    /**
     * Shows network loss and reconnect tips. Its close button finishes the activity.
     */
    private NikoLivingRoomStateTipView mNetworkStateTipsView;

    /**
     * Wraps the root view and the loading view, and turns touches into single/double clicks and
     * drags. setNoDrag/setCanDrag are toggled by network state and by the go-to container.
     */
    private NikoTouchEventDispatcher mLivingRoomTouchEventDispatcher;

    /**
     * Shown when a room switch starts and hidden after the first frame or once the end page is
     * showing. Its drag listener is the only caller of doDrag.
     */
    private NikoLivingRoomStreamLoadingView mStreamLoadingView;
    /**
     * Kept so the subscription that starts after the dialog is shown can dismiss it on STOP or
     * view destruction.
     */
    private NikoLivingDoubleClickGuideDialog mNikoLivingDoubleClickGuideDialog;


    @BindView(R.id.v_lottie)
    NiMoAnimationView mNiMoAnimationView;

    /**
     * True initially and after every switchVideo. doFirstRenderStart does its work only while this
     * is true and then clears it, so repeated first-frame callbacks in one room do not rebuild the
     * fragments.
     */
    private boolean mIsNeedDoFirstRender = true;
    /**
     * Latest drag direction reported by the loading view. The switch-guide subscriptions end as
     * soon as it becomes UP or DOWN.
     */
    private DependencyProperty<NikoLivingRoomStreamLoadingView.State> mDropState = DependencyProperty.create();
    /**
     * Set by initLivingRoomFragment. When true, the next first video frame only hides the loading
     * view and resets this flag, instead of running doFirstRenderStart.
     */
    private boolean mIsSwitchToVideoLinkMic;
    /**
     * Created by the player fragment's createContentFragment, so it can only exist after
     * mNikoLivingRoomFragment is set. Null until then, which many handlers check.
     */
    private NikoBaseLivingRoomContentFragment mNikoLivingRoomContentFragment;
    /**
     * Audio or video player fragment for the current room. It is replaced by
     * initLivingRoomFragment and removed on room switch and on live end.
     */
    private NikoBaseLivingRoomFragment mNikoLivingRoomFragment;

    /**
     * While visible, dragging is disabled. It is hidden by a click, or by showing the end page
     * when it was shown for a drag.
     */
    @BindView(R.id.fl_goto_nimo_container)
    FrameLayout mGotoNimoContainer;
    /**
     * Preference file holding two flags: KEY_FIRST_TIME_DRAG and KEY_FIRST_TIME_ENDLIVE. Each
     * becomes false once its container variant is dismissed, and then it is never shown again.
     */
    private static final String NIMO_CONTAINER = "nimo_container";
    private static final String KEY_FIRST_TIME_DRAG = "first_time_grag";
    private static final String KEY_FIRST_TIME_ENDLIVE = "first_time_endlive";
    /**
     * Tag of the content fragment in fl_content_container. removeLivingRoomFragment uses it to
     * remove that fragment.
     */
    private static final String LIVING_ROOM_CONTENT_FRAGMENT = "livingRoomContentFragment";

    /**
     * Owns both tip views and destroys them together in onDestroyView.
     */
    protected WidgetLifecycleManager mWidgetLifecycleManager = new WidgetLifecycleManager();

    /**
     * Started at first render, ended when the player stops, released in onDestroyView.
     */
    private WatchLivingTimeStatisticHelper mWatchLivingTimeStatisticHelper;

    /**
     * Notified of each room switch with the new ids and stream URLs.
     */
    private OnLivingRoomMainFragmentListener mOnLivingRoomMainFragmentListener;

    /**
     * Stores five arguments. initArguments reads back only roomId, anchorId and from.
     */
    public static NikoLivingRoomMainFragment newInstance(long liveRoomId, long anchorId, String cdnURL, String upStreamUrl, String from) {
        NikoLivingRoomMainFragment nikoLivingRoomFragment = new NikoLivingRoomMainFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("roomId", liveRoomId);
        bundle.putLong("anchorId", anchorId);
        bundle.putString("stream_url", cdnURL);
        bundle.putString("stream", upStreamUrl);
        bundle.putString("from", from);
        nikoLivingRoomFragment.setArguments(bundle);

        return nikoLivingRoomFragment;
    }

    /**
     * Called by BaseFragment to supply the presenter that serves the INikoLivingRoomView
     * callbacks.
     */
    @Override
    public NikoLivingRoomPresenter createPresenter() {
        return new NikoLivingRoomPresenter();
    }

    /**
     * 监听主播前后台状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeUserEvent noticeUserEvent) {
        // Going by the log text, type 1 means the anchor went to background (error tip) and type 2
        // means back to front (reconnected tip). Any other type is ignored.
        if (noticeUserEvent.getIType() == 1) {
            mNikoAnchorStateTipsView.showError(ResourceUtils.getString(R.string.anchor_error_tips));
            LogManager.i(TAG, "anchor goto background");
        } else if (noticeUserEvent.getIType() == 2) {
            mNikoAnchorStateTipsView.showNormal(ResourceUtils.getString(R.string.network_reconnected));
            LogManager.i(TAG, "anchor goto front");
        }
    }

    @Override
    protected void initArguments() {
        // Fails fast when no arguments are set, so mRoomId and mAnchorId always start from the
        // factory values.
        if (null == getArguments()) {
            throw new IllegalStateException("The arguments must be not null!");
        } else {
            mRoomId = getArguments().getLong("roomId");
            mAnchorId = getArguments().getLong("anchorId");
            mFrom = getArguments().getString("from");
        }
    }

    /**
     * On API 21+ the padding follows the top inset each time insets are dispatched to the
     * container, and the insets are returned unconsumed. Older versions apply the status-bar
     * height once.
     */
    private void initContentFragmentContainerTopPadding(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setOnApplyWindowInsetsListener(mContentFragmentContainer, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    mContentFragmentContainer.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                    return insets;
                }
            });
        } else {
            mContentFragmentContainer.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        }
    }

    /**
     * Order matters: padding first, then initRoomInfo starts the room-type request. Only then does
     * the list manager learn the current room, which next/previous lookups during drags are
     * relative to.
     */
    @Override
    protected void onFirstUserVisible() {
        initContentFragmentContainerTopPadding();

        initRoomInfo();

        NikoLivingRoomListModelManager.getInstance().updateCurrentRoomInfo(mRoomId, mAnchorId);
    }

    /**
     * Does nothing once the end page is up or the view is gone. With isDelayInit the fragment is
     * attached 1000 ms later, but bindDoubleClickDialog still runs immediately.
     */
    private void initContentFragment(boolean isDelayInit) {
        if (mIsShowEndFragment || getView() == null) {
            return;
        }

        if (isDelayInit) {
            getView().postDelayed(() -> replaceContentFragment(), 1000);
        } else {
            replaceContentFragment();
        }

        bindDoubleClickDialog();
    }

    /**
     * Checks isAdded and the end flag again because it may run from a delayed post after the
     * fragment was detached or the live ended. Requires mNikoLivingRoomFragment to be set.
     */
    private void replaceContentFragment() {
        if (isAdded() && !mIsShowEndFragment) {
            mNikoLivingRoomContentFragment = mNikoLivingRoomFragment.createContentFragment();
            replaceFragment(R.id.fl_content_container, mNikoLivingRoomContentFragment, LIVING_ROOM_CONTENT_FRAGMENT);
        }
    }

    /**
     * Releases the PK controller and audience-linker singletons from the previous room, then
     * resets the presenter before asking for the new room type. Otherwise the old state would leak
     * into the new request.
     */
    private void initRoomInfo() {
        NikoAnchorPKController.getInstance().release();
        NikoAudienceLinkerMgr.getInstance().destroy();
        NikoImFalseMessageManager.getInstance().startLive(getActivity());

        // 切换房间时需要reset
        presenter.reset();
        presenter.getLiveRoomType(mRoomId, mAnchorId);
    }

    /**
     * The render view is added first so the SDK has a surface. The loading view is created before
     * the touch dispatcher, which takes it as an argument. The SDK handler is registered so
     * first-frame callbacks reach doFirstRenderStart.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initViewsAndEvents() {
        addVideoLayoutView();
        mWatchLivingTimeStatisticHelper = new WatchLivingTimeStatisticHelper();
        mStreamLoadingView = new NikoLivingRoomStreamLoadingView(getContext());
        // doDrag runs before mDropState is updated. The switch is therefore already under way when
        // the guide subscriptions bound to UP/DOWN are cancelled.
        mStreamLoadingView.setOnDragListener(direction -> {
            doDrag(direction);
            mDropState.setPropertiesValue(direction);
        });
        // Uses green for normal and red for error messages. It disappears after 3 seconds, and
        // with setDismissWithoutState it dismisses regardless of state.
        mNikoAnchorStateTipsView = new NikoLivingRoomStateTipView.Builder()
                .withContext(getActivity())
                .withParentView((ViewGroup) getActivity().getWindow().getDecorView())
                .setNormalColor(R.color.color_00b359)
                .setErrorColor(R.color.color_ff5364)
                .setDelayTime(3)
                .setDismissWithoutState(true)
                .build();

        mNetworkStateTipsView = new NikoLivingRoomStateTipView.Builder()
                .withContext(getActivity())
                .withParentView((ViewGroup) getActivity().getWindow().getDecorView())
                .setNormalColor(R.color.color_00b359)
                .setErrorColor(R.color.color_ff5364)
                .setDelayTime(3)
                .setShowCloseBtn(true)
                .setOnCloseListener(view -> {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }).build();

        mWidgetLifecycleManager.add(mNetworkStateTipsView);
        mWidgetLifecycleManager.add(mNikoAnchorStateTipsView);

        // Single, double and no-check clicks on the root view are routed to
        // mNikoLivingRoomSplitPageHelperListener.
        mLivingRoomTouchEventDispatcher = new NikoTouchEventDispatcher(mRootView, mStreamLoadingView);
        mLivingRoomTouchEventDispatcher.setOnRootViewClickListener(mNikoLivingRoomSplitPageHelperListener);

        startShowClearScreenGuideTimer();
        listenStreamState();

        MediaSDKWrapper.getInstance().addHandler(mSimpleEventHandler);

        bindSwitchGuideDialog();
        // If the service or its config is missing, isShowNimoButton stays false and the animation
        // is hidden.
        IDynamicConfigModule service = ServiceCenter.getService(IDynamicConfigModule.class);
        boolean isShowNimoButton = false;
        if (service != null && service.getConfig() != null) {
            isShowNimoButton = service.getConfig().getBooleanValue("IS_SHOW_NIMO_BUTTON", false);
        }
        // 添加动图
        if (GotoNimoUtil.isNimoBroadcast(mAnchorId) || !isShowNimoButton) {
            mNiMoAnimationView.setVisibility(View.GONE);
        } else {
            mNiMoAnimationView.setVisibility(View.VISIBLE);

            // 永远循环
            mNiMoAnimationView.setImageAssetsFolder("anim/goto_nimo/images");
            mNiMoAnimationView.setAnimation("anim/goto_nimo/data.json");
            mNiMoAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // INFINITE repeat keeps the animation playing until the view is gone.
            mNiMoAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            mNiMoAnimationView.playAnimation();
        }
    }

    /**
     * Runs only while the preference is still true (default true). intervalRange(0, 60, 0, 1,
     * SECONDS) emits 0 to 59 one second apart, starting at once, and the filter keeps 59, so the
     * guide appears about 59 seconds after entry. doOnComplete and doOnDispose both write false,
     * so the flag is cleared however the chain ends.
     */
    private void startShowClearScreenGuideTimer() {
        // 第一次进入直播间，60秒后提示清屏引导
        if (SharedPreferenceManager.ReadBooleanPreferences("guide", "is_first_show_clear_screen", true)) {
            Action markFirstShowClearScreen = new Action() {
                @Override
                public void run() throws Exception {
                    SharedPreferenceManager.WriteBooleanPreferences("guide", "is_first_show_clear_screen", false);
                }
            };
            addDisposable(Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).filter(new Predicate<Long>() {
                @Override
                public boolean test(Long aLong) throws Exception {
                    return aLong == 59;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnDispose(markFirstShowClearScreen)
                .doOnComplete(markFirstShowClearScreen).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showClearScreenGuide();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                }));
        }
    }

    /**
     * Only STOP is handled. It shows the end page, disposes the experience timer if it is still
     * running and ends the watch-time helper. States arrive from the SDK's DependencyProperty and
     * are handled on the main thread.
     */
    private void listenStreamState() {
        addDisposable(MediaSDKWrapper.getInstance().getLivingRoomPlayerState().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LivingRoomPlayerStateMgr.State>() {
            @Override
            public void accept(LivingRoomPlayerStateMgr.State state) throws Exception {
                KLog.info(TAG, "listenStreamState: " + state);
                switch (state) {
                    case STOP:
                        showLiveEndFragment();
                        if (mStatisticExpByWatchDisposable != null && !mStatisticExpByWatchDisposable.isDisposed()) {
                            mStatisticExpByWatchDisposable.dispose();
                        }
                        mWatchLivingTimeStatisticHelper.end();
                        break;
                    default:
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                KLog.error(TAG, "@@@ # listenStreamState exception:" + throwable.getMessage());
            }
        }));
    }

    /**
     * The player fragment is created after the container size is recorded. initCloseView runs
     * before the fragment is attached, and its margin depends on the room type. The content
     * fragment comes last because it is produced by the player fragment.
     */
    private void initLivingRoomFragment(boolean isSwitchToVideoLinkMic, boolean isDelayInit) {
        mIsSwitchToVideoLinkMic = isSwitchToVideoLinkMic;
        LivingRoomManager.getInstance().setPlayerContainerWidthAndHeight(mPlayerContainer.getWidth(), mPlayerContainer.getHeight());
        mNikoLivingRoomFragment = createFragmentByLiveType(isSwitchToVideoLinkMic);
        initCloseView();
        replaceFragment(R.id.fl_living_room_fragment,
                mNikoLivingRoomFragment,
                LIVING_ROOM_FRAGMENT);
        initContentFragment(isDelayInit);
    }

    /**
     * Any previous render view is detached first. Room type 5 gets no render view. The new view is
     * added at index 0 so it sits beneath all other children of the root view.
     */
    private void addVideoLayoutView() {
        removeVideoLayoutView();
        if (LivingRoomManager.getInstance().getLivingRoomType() == 5) {
            return;
        }
        mHYMVideoLayout = new HYLiveStreamRenderView(getContext());
        ViewGroup.LayoutParams viewLayoutParams = new ViewGroup.LayoutParams(1, 1);
        ((ViewGroup) mRootView).addView(mHYMVideoLayout, 0, viewLayoutParams);

        MediaSDKWrapper.getInstance().setLiveStreamRenderView(getContext(), mHYMVideoLayout);
    }

    /**
     * Only detaches the view from its parent. The field keeps the old instance until
     * addVideoLayoutView replaces it.
     */
    private void removeVideoLayoutView() {
        if (mHYMVideoLayout != null && mHYMVideoLayout.getParent() != null) {
            ((ViewGroup) mHYMVideoLayout.getParent()).removeView(mHYMVideoLayout);
        }
    }

    /**
     * Type 3 gets the audio fragment, and any other type gets the video fragment, which also
     * receives the link-mic flag. Both report a bitmap through the listener, and switchToSDKStream
     * then rebuilds with the link-mic flag set.
     */
    private NikoBaseLivingRoomFragment createFragmentByLiveType(boolean isSwitchToVideoLinkMic) {
        NikoBaseLivingRoomFragment nikoLivingRoomFragment = null;
        if (LivingRoomManager.getInstance().getLivingRoomType() != 3) {
            nikoLivingRoomFragment = NikoLivingRoomFragmentForVideo.newInstance(mRoomId, mAnchorId, isSwitchToVideoLinkMic);
        } else {
            // 语音房间
            nikoLivingRoomFragment = NikoLivingRoomFragmentForAudio.newInstance(mRoomId, mAnchorId);
        }
        nikoLivingRoomFragment.setOnLivingRoomFragmentListener(bitmap -> {
            switchToSDKStream(bitmap);
        });
        return nikoLivingRoomFragment;
    }

    // 显示切换房间引导弹窗
    private void showSwitchGuide() {
        // 已经显示过直接跳过
        boolean isShow = SharedPreferenceManager.ReadBooleanPreferences(
                "guide",
                "is_first_show_switch",
                true
        );
        // The flag is read again at show time, because a drag during the 2 second wait writes it
        // false. The dialog lives in the content fragment's child manager, so a null content
        // fragment skips it. The flag is written false before showing so the guide appears once.
        if (!isShow) {
            KLog.info("isShow is false");
            return;
        }

        if (mNikoLivingRoomContentFragment == null) {
            KLog.info("mNikoLivingRoomContentFragment is null");
            return;
        }
        SharedPreferenceManager.WriteBooleanPreferences(
                "guide",
                "is_first_show_switch", false);

        new NikoLivingRoomSwitchGuideDialog().show(mNikoLivingRoomContentFragment.getChildFragmentManager(), NikoLivingRoomSwitchGuideDialog.class.getSimpleName());
    }

    /**
     * 绑定切换房间引导弹窗的事件
     */
    private void bindSwitchGuideDialog() {
        // 如果已经显示过就不显示了
        if (!SharedPreferenceManager.ReadBooleanPreferences("guide", "is_first_show_switch", true)) {
            return;
        }
        // Each PLAYING emission starts a fresh 2 second timer. The outer subscription ends on the
        // first UP or DOWN drag. Each timer also ends on the content fragment's DESTROY_VIEW, or
        // on STOP or LOADING. For example, PLAYING at 0 s and LOADING at 1 s cancels that timer,
        // and the next PLAYING starts a new 2 second count.
        DependencyProperty<LivingRoomPlayerStateMgr.State> livingRoomPlayerState = MediaSDKWrapper.getInstance().getLivingRoomPlayerState();
        addDisposable(livingRoomPlayerState.filter(state -> {
            // 直播状态为开播状态继续
            boolean isPlaying = (state == LivingRoomPlayerStateMgr.State.PLAYING);
            return isPlaying;
        }).compose(RxLifecycle.bindUntilEvent(mDropState, NikoLivingRoomStreamLoadingView.State.UP)).compose(RxLifecycle.bindUntilEvent(mDropState, NikoLivingRoomStreamLoadingView.State.DOWN))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                            KLog.info("start count down .");
                            addDisposable(
                                    Observable
                                            .timer(SECONDS_DELAY_TO_SHOW_SWITCH_GUIDE_DIALOG, TimeUnit.SECONDS, Schedulers.io())
                                            .compose(mNikoLivingRoomContentFragment.getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                            .compose(RxLifecycle.bindUntilEvent(livingRoomPlayerState, LivingRoomPlayerStateMgr.State.STOP))
                                            .compose(RxLifecycle.bindUntilEvent(livingRoomPlayerState, LivingRoomPlayerStateMgr.State.LOADING))
                                            .compose(RxLifecycle.bindUntilEvent(mDropState, NikoLivingRoomStreamLoadingView.State.UP))
                                            .compose(RxLifecycle.bindUntilEvent(mDropState, NikoLivingRoomStreamLoadingView.State.DOWN))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(
                                                    l -> {
                                                        KLog.info("showSwitchGuide.");
                                                        showSwitchGuide();
                                                    },
                                                    e -> {
                                                        KLog.error(e.getMessage());
                                                    })
                            );
                        },
                        e -> {
                            KLog.error(e.getMessage());
                        })
        );
    }

    /**
     * All three must hold: the preference is still true (default true), a user is logged in, and
     * the room is not an audio room.
     */
    private boolean isShowDoubleClickGuide() {
        return SharedPreferenceManager.ReadBooleanPreferences("guide", "is_first_show_double_click", true)
            && UserMgr.getInstance().isLogged()
            && !LivingRoomManager.getInstance().isAudioLiveRoom();
    }

    /**
     * Unlike the switch guide, this is not cancelled by drags. Each PLAYING emission starts a 15
     * second timer, bounded by the content fragment's DESTROY_VIEW and by STOP or LOADING.
     */
    private void bindDoubleClickDialog() {
        // 如果已经显示过就不显示了
        if (!isShowDoubleClickGuide()) {
            return;
        }
        DependencyProperty<LivingRoomPlayerStateMgr.State> livingRoomPlayerState = MediaSDKWrapper.getInstance().getLivingRoomPlayerState();
        addDisposable(livingRoomPlayerState.filter(state -> {
            // 直播状态为开播状态继续
            boolean isPlaying = (state == LivingRoomPlayerStateMgr.State.PLAYING);
            return isPlaying;
        }).subscribe(
                state -> {
                    addDisposable(
                            Observable
                                    .timer(SECONDS_DELAY_TO_SHOW_DOUBLE_CLICK_GUIDE_DIALOG, TimeUnit.SECONDS, Schedulers.io())
                                    .compose(mNikoLivingRoomContentFragment.getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                    .compose(RxLifecycle.bindUntilEvent(livingRoomPlayerState, LivingRoomPlayerStateMgr.State.STOP))
                                    .compose(RxLifecycle.bindUntilEvent(livingRoomPlayerState, LivingRoomPlayerStateMgr.State.LOADING))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(l -> {
                                        // After showing, a merge of the first STOP and the first
                                        // DESTROY_VIEW of this fragment, each limited by take(1)
                                        // and the merge itself limited to one item, dismisses the
                                        // dialog once if it is still added.
                                        showDoubleClickDialog();
                                        // 直播停止或页面销毁时，关闭双击引导弹窗
                                        addDisposable(Observable.merge(
                                                livingRoomPlayerState.filter(
                                                        state1 -> {
                                                            boolean isStop = (state1 == LivingRoomPlayerStateMgr.State.STOP);
                                                            return isStop;
                                                        }).take(1),
                                                getRxFragmentLifeManager().lifecycle().filter(fragmentEvent -> fragmentEvent == FragmentEvent.DESTROY_VIEW).take(1))
                                                .take(1)
                                                .subscribe(o -> {
                                                    if (mNikoLivingDoubleClickGuideDialog != null && mNikoLivingDoubleClickGuideDialog.isAdded()) {
                                                        mNikoLivingDoubleClickGuideDialog.dismissAllowingStateLoss();
                                                    }
                                                }, e -> KLog.error(e.getMessage())));
                                    }, e -> KLog.error(e.getMessage())));
                },
                e -> KLog.error(e.getMessage()))
        );
    }

    /**
     * Also called on every single click, so it repeats all of its checks. The preference is
     * written false before showing, so the guide appears at most once across visits.
     * showAllowingStateLoss tolerates being called after state is saved.
     */
    public void showDoubleClickDialog() {
        if (!isShowDoubleClickGuide()) {
            return;
        }
        // 如果正在显示结束页，那么不显示
        if (mIsShowEndFragment) {
            return;
        }
        // 如果已关注，那么不显示
        if (LivingRoomManager.getInstance().isFollow()) {
            return;
        }

        if (getFragmentManager() == null) {
            return;
        }

        mNikoLivingDoubleClickGuideDialog = NikoLivingDoubleClickGuideDialog.newInstance();
        // A double click inside the dialog is forwarded to the content fragment, as a double click
        // on the stream would be, and then the dialog closes.
        mNikoLivingDoubleClickGuideDialog.setDoubleClickGuideDialogListener(new NikoLivingDoubleClickGuideDialog.DoubleClickGuideDialogListener() {
            @Override
            public void onDoubleClick(DialogFragment dialog) {
                if (mNikoLivingRoomContentFragment != null) {
                    mNikoLivingRoomContentFragment.doDoubleClick();
                }
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
            }
        });

        // 标记双击引导已显示
        SharedPreferenceManager.WriteBooleanPreferences(
            "guide",
            "is_first_show_double_click"
            , false);

        mNikoLivingDoubleClickGuideDialog.showAllowingStateLoss(getFragmentManager(), NikoLivingDoubleClickGuideDialog.class.getSimpleName());
    }

    // region 切换视频相关
    // 处理拖动手势
    private void doDrag(NikoLivingRoomStreamLoadingView.State state) {
        // UP moves to the next room and DOWN to the previous one. Both clear the switch-guide flag
        // before the lookup, so a drag at either end of the list (null bean) still suppresses the
        // guide. LEFT shows and RIGHT hides the content overlay, each with a tracking event.
        if (getActivity() == null) {
            KLog.info(TAG, "doDrag getActivity is null");
            return;
        }

        switch (state) {
            case UP:
                SharedPreferenceManager.WriteBooleanPreferences("guide", "is_first_show_switch", false);
                NikoLiveRoomBean nextRoomBean = mLivingRoomTouchEventDispatcher.getNextOrPreviousRoomBean(false);
                if (nextRoomBean == null) {
                    return;
                }
                switchVideo(nextRoomBean.getId(), nextRoomBean.getAnchorId(), nextRoomBean.getStreamUrl(),
                        nextRoomBean.getStream(), nextRoomBean.getLiveType(), false,"");
                break;
            case DOWN:
                SharedPreferenceManager.WriteBooleanPreferences("guide", "is_first_show_switch", false);
                NikoLiveRoomBean previousRoomBean = mLivingRoomTouchEventDispatcher.getNextOrPreviousRoomBean(true);
                if (previousRoomBean == null) {
                    return;
                }
                switchVideo(previousRoomBean.getId(), previousRoomBean.getAnchorId(), previousRoomBean.getStreamUrl(),
                        previousRoomBean.getStream(), previousRoomBean.getLiveType(), false,"");
                break;
            case LEFT:
                if (mNikoLivingRoomContentFragment!=null){
                    mNikoLivingRoomContentFragment.show();
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_SLID_LEFT, "frequency", "");
                break;
            case RIGHT:
                if (mNikoLivingRoomContentFragment!=null){
                    mNikoLivingRoomContentFragment.hide();
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_SLID_RIGHT, "frequency", "");
                break;
        }
    }

    /**
     * 切换视频
     *
     * @param liveRoomId
     * @param anchorId
     * @param cdnUrl
     * @param upStreamUrl
     * @param livingRoomType
     * @param acceptUpMicInvite 是否接受上麦邀请加入直播
     * @param from              流量统计来源
     */
    private void switchVideo(final long liveRoomId, long anchorId, String cdnUrl, String upStreamUrl, int livingRoomType, boolean acceptUpMicInvite, String from) {
        // Central room-switch routine used by drags, end-page clicks and switch events. cdnUrl and
        // upStreamUrl are only forwarded to the listener.
        LogManager.d(TAG, "switchVideo roomId:" + liveRoomId + ", anchorId:" + anchorId + ", streamUrl:" + cdnUrl + ". stream:" + upStreamUrl + ", acceptUpMicInvite:" + acceptUpMicInvite);
        // 切换直播间时关闭栈顶的其它Activity
        if (getActivity() != null) {
            ActivityStack activityStack;
            activityStack = ((CommonApplication) getActivity().getApplicationContext()).getActivityStack();
            // Only an activity other than this fragment's own that sits on top of the stack is
            // finished, so the live room becomes visible again.
            if (activityStack.getTopActivity() != null && activityStack.getTopActivity() != getActivity()) {
                activityStack.finishActivity(activityStack.getTopActivity());
            }
        }

        // 释放MediaSDK
        MediaSDKWrapper.getInstance().releasePlayer(true);
        // Shown with no bitmap. The loading view stays up until the new room's first frame or its
        // end page.
        mStreamLoadingView.show(null);
        // 拖动 切换房间
        doShowDragGotoNimoContainer();

        NikoTrackerManager.getInstance().channelEndUp();
        // 销毁直播结束界面
        hideLiveEndFragment();
        // The end page and both fragments are removed before the ids change, so their teardown
        // still sees the old room.
        removeLivingRoomFragment();
        mRoomId = liveRoomId;
        mAnchorId = anchorId;
        // Re-arming this flag makes the new room's first frame rebuild the player and content
        // fragments.
        mIsNeedDoFirstRender = true;
        LivingRoomManager.getInstance().setRoomInfo(mRoomId,  mAnchorId, acceptUpMicInvite, from);
        // The manager is told about the new room and its stored type is reset before initRoomInfo
        // requests the type. createFragmentByLiveType and initCloseView then read the new type.
        LivingRoomManager.getInstance().resetLiveRoomType();
        initRoomInfo();

        LivingRoomManager.getInstance().setIsSwitchLivingRoom(true);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_SWITCH_ROOM, "frequency", "");
        // 清空评论
        CommentMgr2.getInstance().switchRoom();

        // Notified after the room state is reset but before the new render view is created.
        if (mOnLivingRoomMainFragmentListener != null) {
            mOnLivingRoomMainFragmentListener.onSwitchVideo(mRoomId, cdnUrl, upStreamUrl, anchorId);
        }

        // Recreated last, so type 5 rooms end up without a render view.
        addVideoLayoutView();
    }

    /**
     * Shows the container only when the config flag is true, the anchor is not flagged by
     * GotoNimoUtil.isNimoBroadcast, and KEY_FIRST_TIME_DRAG is still true. While shown, dragging
     * is disabled.
     */
    private void doShowDragGotoNimoContainer() {
        boolean isShowDragGotoNimoContainer = true;
        IDynamicConfigModule service = ServiceCenter.getService(IDynamicConfigModule.class);
        boolean isShowNimoButton = false;
        if (service != null && service.getConfig() != null) {
            isShowNimoButton = service.getConfig().getBooleanValue("IS_SHOW_NIMO_BUTTON", false);
        }
        // 如果当前是nimo直播间，不显示
        if (GotoNimoUtil.isNimoBroadcast(mAnchorId) || !isShowNimoButton) {
            isShowDragGotoNimoContainer = false;
        }

        if (isShowDragGotoNimoContainer) {
            isShowDragGotoNimoContainer = SharedPreferenceManager.ReadBooleanPreferences(
                NIMO_CONTAINER,
                KEY_FIRST_TIME_DRAG
                , true);
        }

        if (isShowDragGotoNimoContainer) {
            mLivingRoomTouchEventDispatcher.setNoDrag();
            mGotoNimoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same gate as the drag variant, but keyed on KEY_FIRST_TIME_ENDLIVE. It is called when the
     * end page appears.
     */
    private void doShowEndLiveGotoNimoContainer() {
        boolean isShowEndLiveGotoNimoContainer = true;
        IDynamicConfigModule service = ServiceCenter.getService(IDynamicConfigModule.class);
        boolean isShowNimoButton = false;
        if (service != null && service.getConfig() != null) {
            isShowNimoButton = service.getConfig().getBooleanValue("IS_SHOW_NIMO_BUTTON", false);
        }
        // 如果当前是nimo直播间，不显示
        if (GotoNimoUtil.isNimoBroadcast(mAnchorId) || !isShowNimoButton) {
            isShowEndLiveGotoNimoContainer = false;
        }

        if (isShowEndLiveGotoNimoContainer) {
            isShowEndLiveGotoNimoContainer = SharedPreferenceManager.ReadBooleanPreferences(
                NIMO_CONTAINER,
                KEY_FIRST_TIME_ENDLIVE
                , true);
        }

        if (isShowEndLiveGotoNimoContainer) {
            mLivingRoomTouchEventDispatcher.setNoDrag();
            mGotoNimoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only under the same config and anchor conditions as the show methods. It permanently
     * clears KEY_FIRST_TIME_DRAG and hides the container. isShowGotoNimoWeb chooses whether
     * dragging is re-enabled (click path, true) or kept off (end page path, false).
     */
    private void doHideDragGotoNimoContainer(boolean isShowGotoNimoWeb) {
        boolean isShowDragGotoNimoContainer = true;
        IDynamicConfigModule service = ServiceCenter.getService(IDynamicConfigModule.class);
        boolean isShowNimoButton = false;
        if (service != null && service.getConfig() != null) {
            isShowNimoButton = service.getConfig().getBooleanValue("IS_SHOW_NIMO_BUTTON", false);
        }

        // 如果当前是nimo直播间或者关闭图标，不显示
        if (GotoNimoUtil.isNimoBroadcast(mAnchorId) || !isShowNimoButton) {
            isShowDragGotoNimoContainer = false;
        }

        // 关掉容器
        if (isShowDragGotoNimoContainer) {
            SharedPreferenceManager.WriteBooleanPreferences(
                NIMO_CONTAINER,
                KEY_FIRST_TIME_DRAG
                , false);
            if (isShowGotoNimoWeb) {
                mLivingRoomTouchEventDispatcher.setCanDrag();
            } else {
                mLivingRoomTouchEventDispatcher.setNoDrag();
            }
            mGotoNimoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Clears KEY_FIRST_TIME_ENDLIVE and hides the container. The click handler passes false, so
     * dragging stays disabled while the end page is up.
     */
    private void doHideEndLiveGotoNimoContainer(boolean isShowGotoNimoWeb) {
        boolean isShowEndLiveGotoNimoContainer = true;
        IDynamicConfigModule service = ServiceCenter.getService(IDynamicConfigModule.class);
        boolean isShowNimoButton = false;
        if (service != null && service.getConfig() != null) {
            isShowNimoButton = service.getConfig().getBooleanValue("IS_SHOW_NIMO_BUTTON", false);
        }
        if (GotoNimoUtil.isNimoBroadcast(mAnchorId) || !isShowNimoButton) {
            isShowEndLiveGotoNimoContainer = false;
        }
        // 关掉容器
        if (isShowEndLiveGotoNimoContainer) {
            SharedPreferenceManager.WriteBooleanPreferences(
                NIMO_CONTAINER,
                KEY_FIRST_TIME_ENDLIVE
                , false);
            if (isShowGotoNimoWeb) {
                mLivingRoomTouchEventDispatcher.setCanDrag();
            } else {
                mLivingRoomTouchEventDispatcher.setNoDrag();
            }

            mGotoNimoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Used before the clear-screen guide is inflated. Does nothing when no content fragment exists
     * yet.
     */
    private void dismissContentFragmentDialogs() {
        if (mNikoLivingRoomContentFragment != null) {
            mNikoLivingRoomContentFragment.dismissDialogs();
        }
    }
    // endregion

    /**
     * 首帧画面出来后执行
     */
    private void doFirstRenderStart() {
        // 只在需要时执行一次
        if (!mIsNeedDoFirstRender) {
            return;
        }
        // Builds the player and content fragments without link-mic or delay, then clears the flag
        // so later first frames in this room skip this body.
        KLog.info(TAG, "doFirstRenderStart");
        initLivingRoomFragment(false, false);
        mIsNeedDoFirstRender = false;

        hideStreamLoadingView();

        //启动定时获取当前直播间内的取得经验值
        if (mStatisticExpByWatchDisposable != null && !mStatisticExpByWatchDisposable.isDisposed()) {
            mStatisticExpByWatchDisposable.dispose();
        }
        // Ticks every 60 s on an io thread until DESTROY_VIEW. Each tick requests experience for
        // the mRoomId and mAnchorId current at tick time, and counts minutes for the room.
        mStatisticExpByWatchDisposable = Observable.interval(60, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(new Consumer<Long>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void accept(Long aLong) throws Exception {
                        addDisposable(NikoUserLevelModel.getInstance().addUserExpByWatch(mRoomId, mAnchorId)
                                .compose(RxThreadComposeUtil.applySchedulers())
                                .subscribe(new Consumer<UserCommonRsp>() {
                                    @Override
                                    public void accept(UserCommonRsp userCommonRsp) throws Exception {
                                        KLog.info(TAG, "add exp by watch!");
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        KLog.info(TAG, throwable);
                                    }
                                }));

                        // The pair holds (room, minutes). The first tick creates (room, 0) and
                        // then counts it as 1. At the 3rd minute in the same room the keep-watch
                        // event fires, and the 10 and 30 minute events follow the same way. A tick
                        // in a different room resets the pair to (newRoom, 0) without counting, so
                        // the next tick there makes 1.
                        if (mTempSameRoomCalcWatchTime == null) {
                            mTempSameRoomCalcWatchTime = Pair.create(mRoomId, 0);
                        }
                        if (mTempSameRoomCalcWatchTime.first == mRoomId) {
                            mTempSameRoomCalcWatchTime = Pair.create(mRoomId, mTempSameRoomCalcWatchTime.second + 1);
                            // 连续3分钟停留在同一直播间
                            if (mTempSameRoomCalcWatchTime.second == 3) {
                                FacebookEventTimesUtil.onKeepWatchLiveEvent();
                            }
                            // 10分钟和30分钟停留在直播间分别增加一个事件
                            else if (mTempSameRoomCalcWatchTime.second == 10) {
                                NikoTrackerManager.getInstance().onEvent(EventEnum.KEEPWATCH_LIVEROOM_10MIN);
                                FirebaseAnalyticsSdk.onEvent(EventEnum.KEEPWATCH_LIVEROOM_10MIN);
                            } else if (mTempSameRoomCalcWatchTime.second == 30) {
                                NikoTrackerManager.getInstance().onEvent(EventEnum.KEEPWATCH_LIVEROOM_30MIN);
                                FirebaseAnalyticsSdk.onEvent(EventEnum.KEEPWATCH_LIVEROOM_30MIN);
                            }
                        } else {
                            mTempSameRoomCalcWatchTime = Pair.create(mRoomId, 0);
                        }
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.info(TAG, throwable);
                    }
            });
        // Started together with the per-entry WATCH_LIVEROOM events, which therefore fire once per
        // room.
        mWatchLivingTimeStatisticHelper.start();
        // 观看直播间次数增加
        NikoTrackerManager.getInstance().onEvent(EventEnum.WATCH_LIVEROOM);
        FirebaseAnalyticsSdk.onEvent(EventEnum.WATCH_LIVEROOM);
    }


    @Override
    protected void onNetworkConnected(int networkType) {
        // 网络重连后允许拖动
        mLivingRoomTouchEventDispatcher.setCanDrag();
        mIsNetWorkConnected = true;
        LogManager.i(TAG, "onNetworkConnected");
        // Skipped while the loading view is showing, so a switch in progress keeps its loading
        // state. Dragging is re-enabled in either case.
        if (!mStreamLoadingView.isShowing()) {
            mNetworkStateTipsView.showNormal(ResourceUtils.getString(R.string.network_reconnected));
            mStreamLoadingView.hideLoadingView();
        }
    }

    @Override
    protected void onNetworkDisConnected() {
        // Dragging is disabled so no switch starts without a network. The error tip and loading
        // indicator are shown only if the loading view is not already up.
        mLivingRoomTouchEventDispatcher.setNoDrag();
        mIsNetWorkConnected = false;
        Map<String, String> map = new HashMap<>();
        map.put("network_anomaly","网络异常");
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_LIVINGROOM_ROOM_NETWORK_ERROR,map);
        if (!mStreamLoadingView.isShowing()) {
            mNetworkStateTipsView.showError(ResourceUtils.getString(R.string.alert_network_unavailable));
            mStreamLoadingView.showLoadingView();
        }
    }

    // region 直播有关结束等
    private void hideLiveEndFragment() {
        // Clears the flag before removal. The tag is the class name, which matches the tag
        // addFragment uses in showLiveEndFragment.
        mIsShowEndFragment = false;
        removeFragment(NikoLivingRoomEndFragment.class.getName());
    }

    /**
     * Content fragment first, then player fragment. Both are looked up by tag.
     */
    private void removeLivingRoomFragment() {
        removeFragment(LIVING_ROOM_CONTENT_FRAGMENT);
        removeFragment(LIVING_ROOM_FRAGMENT);
    }


    /**
     * Shared instance so hideStreamLoadingView can cancel a pending post. It skips the hide once
     * the fragment is detached.
     */
    private Runnable mHideStreamLoadingViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDetached()) {
                mStreamLoadingView.hide();
            }
        }
    };

    /**
     * Removing before posting means repeated calls, such as the first frame and the end page's
     * onShowing, queue at most one hide. Does nothing when the view is gone.
     */
    private void hideStreamLoadingView() {
        if (getView() != null) {
            getView().removeCallbacks(mHideStreamLoadingViewRunnable);
            getView().post(mHideStreamLoadingViewRunnable);
        }
    }

    /**
     * Removes the fragments and releases the player. The end flag and end page are set up only
     * when an activity is attached, while the live-end event is posted in every case.
     */
    private void showLiveEndFragment() {
        removeLivingRoomFragment();
        MediaSDKWrapper.getInstance().releasePlayer(true);
        if (getActivity() != null) {
            mIsShowEndFragment = true;
            // 显示结束页面时隐藏拖动的去NIMO引导
            doHideDragGotoNimoContainer(false);
            // 显示结束页面的去NIMO引导
            doShowEndLiveGotoNimoContainer();
            if (mEndFragmentViewStub == null) {
                mEndFragmentViewStub = (ViewStub) getActivity().findViewById(R.id.view_stub_end_fragment);
                mEndFragmentViewStub.inflate();
            }
            NikoLivingRoomEndFragment nikoLivingRoomEndFragment = NikoLivingRoomEndFragment.newInstance(mRoomId, mAnchorId);
            nikoLivingRoomEndFragment.setEndFragmentListener(new NikoLivingRoomEndFragment.EndFragmentListener() {
                @Override
                public void onShowing() {
                    hideStreamLoadingView();
                }

                @Override
                public void onItemClick(NikoLiveRoomBean item) {
                    // Clicking a recommended room while offline only shows a toast. Otherwise it
                    // switches rooms with an empty traffic source.
                    if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
                        ToastUtil.showShort(R.string.living_room_end_network_error_tips);
                        return;
                    }
                    switchVideo(item.getId(), item.getAnchorId(), item.getStreamUrl(), item.getStream(), item.getLiveType(), false,"");
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_END_ACTIVITY_HOTLIVE_CLICK);
                }
            });
            addFragment(R.id.fl_end_fragment_container, nikoLivingRoomEndFragment, NikoLivingRoomEndFragment.class.getName());
        }
        EventBusManager.post(new NikoLivingRoomLiveEndEvent(mRoomId));
    }

    /**
     * Adds nothing beyond the base implementation.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    // endregion

    /**
     * 适配 状态栏、刘海屏， 调整关闭按钮的边距
     */
    private void initCloseView() {
        // On API 21+ the top margin is the status-bar height plus 20 dp for type 3 rooms or 22 dp
        // otherwise. For example, a 72 px status bar at density 3 gives 72 + 66 = 138 px. Older
        // versions use a fixed 54 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) closeView.getLayoutParams();
            if (LivingRoomManager.getInstance().getLivingRoomType() == 3) {
                mlp.topMargin = StatusBarUtil.getStatusBarHeight(getContext()) + DensityUtil.dip2px(20);
            } else {
                mlp.topMargin = StatusBarUtil.getStatusBarHeight(getContext()) + DensityUtil.dip2px(22);
            }
            closeView.setLayoutParams(mlp);
        } else {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) closeView.getLayoutParams();
            mlp.topMargin = DensityUtil.dip2px(54);
            closeView.setLayoutParams(mlp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoSwitchLivingRoomEvent nikoSwitchLivingRoomEvent) {
        // 关闭栈顶的其它Activity
        if (getActivity() != null) {
            ActivityStack activityStack;
            activityStack = ((CommonApplication) getActivity().getApplicationContext()).getActivityStack();
            if (activityStack.getTopActivity() != null && activityStack.getTopActivity() != getActivity()) {
                activityStack.finishActivity(activityStack.getTopActivity());
            }
        }
        // The top activity is closed even when the event targets the current room. The same room
        // then returns here without switching.
        if (nikoSwitchLivingRoomEvent.roomId == mRoomId) {
            return;
        }
        // Created lazily and tied to this fragment's lifecycle. Posting defers the switch to a
        // later main-loop turn.
        if (mHandler == null) {
            mHandler = new LifecycleHandler(this);
        }
        mHandler.post(() -> {
            // If either fragment intercepts, the switch stops here. The listener object carries
            // this fragment and the event, and switchVideo(event) is package-visible so it can be
            // invoked later.
            if (!isNeedClose(new NikoLivingRoomMainFragmentSwitchRoomDialogListener(this, nikoSwitchLivingRoomEvent))) {
                return;
            }
            switchVideo(nikoSwitchLivingRoomEvent);
        });
    }

    /**
     * 切换直播间
     */
    final void switchVideo(NikoSwitchLivingRoomEvent nikoSwitchLivingRoomEvent) {
        // A null event is ignored. The switch runs 500 ms later, and only if an activity is still
        // attached. No stream URLs are passed, and isAutoUpMic becomes acceptUpMicInvite.
        if (nikoSwitchLivingRoomEvent == null) {
            return;
        }
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    switchVideo(nikoSwitchLivingRoomEvent.roomId, nikoSwitchLivingRoomEvent.anchorId, null, null,
                            nikoSwitchLivingRoomEvent.liveType, nikoSwitchLivingRoomEvent.isAutoUpMic, nikoSwitchLivingRoomEvent.from);
                }
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KLog.info(getClass().getSimpleName() + "-->onDestroyView");

        // Teardown runs in one try block. An exception in any step skips the remaining steps and
        // is printed instead of thrown.
        try {
            // Removing the handler stops first-frame callbacks from reaching this destroyed view.
            MediaSDKWrapper.getInstance().removeHandler(mSimpleEventHandler);

            NikoTrackerManager.getInstance().channelEndUp();
            mWatchLivingTimeStatisticHelper.release();
            mWidgetLifecycleManager.destroyDefault();

            // 退出直播间
            LivingRoomManager.getInstance().setIsFollow(false);
            NikoAnchorPKController.getInstance().release();
            NikoAudienceLinkerMgr.getInstance().destroy();
            NikoImFalseMessageManager.getInstance().release();

            EventBusManager.removeStickyEventByObject(RoomOnlineUsersChgNotice.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.info(getClass().getSimpleName() + "-->onDestroy");
        // Releases the room list that onFirstUserVisible made current.
        NikoLivingRoomListModelManager.getInstance().release();
    }

    @Override
    public void onGetPlayParamsFailed() {
        // While offline the network tip already explains the failure, so the server-error tip is
        // not shown.
        if (!mIsNetWorkConnected) {
            return;
        }
        mNikoAnchorStateTipsView.showError(ResourceUtils.getString(R.string.server_error_tips_text));
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        // The focus guide takes priority. Only when it is not shown do the fragments get a chance
        // to veto closing, with no listener passed.
        if (showFocusGuideFragment()) {
            return;
        }
        if (getActivity() != null) {
            if (isNeedClose(null)) {
                getActivity().finish();
            }
        }
    }

    @OnClick({R.id.v_lottie})
    public void onGotoNimoLottieClick(View view) {
        IDynamicConfigModule service = ServiceCenter.getService(IDynamicConfigModule.class);
        if (service != null && service.getConfig() != null) {
            // Opens the configured URL only when the service, its config and a non-empty URL are
            // all present.
            String gotoNimoUrl = service.getConfig().get("GOTO_NIMO_WEB_URL");
            if (!TextUtils.isEmpty(gotoNimoUrl)) {
                WebBrowserActivity.launch(getContext(), gotoNimoUrl, null);
            }
        }
    }

    @OnClick({R.id.fl_goto_nimo_container})
    public void onGotoNimoClick(View view) {
        // 直接隐藏
        if (mIsShowEndFragment) {
            doHideEndLiveGotoNimoContainer(false);
        } else {
            doHideDragGotoNimoContainer(true);
        }
    }

    private boolean isNeedClose(NikoLivingRoomFragmentForAudio.DialogListener dialogListener) {
        // The content fragment is asked first. If either fragment intercepts, closing is refused.
        // A null fragment counts as not intercepting, so with no fragments this returns true.
        if (mNikoLivingRoomContentFragment != null && mNikoLivingRoomContentFragment.interceptCloseLivingRoomActivity(dialogListener)) {
            return false;
        }
        if (mNikoLivingRoomFragment != null && mNikoLivingRoomFragment.interceptCloseLivingRoomActivity(dialogListener)) {
            return false;
        }
        return true;
    }

    private boolean showFocusGuideFragment(){
        // Shown only when FocusGuideMgr.exitRoom agrees and the anchor is not followed. Returns
        // true so callers neither finish nor pass the back press on.
        if(FocusGuideMgr.getInstance().exitRoom(mAnchorId, mRoomId) && !LivingRoomManager.getInstance().isFollow()){
            NikoFocusGuideDialog guideDialog = new NikoFocusGuideDialog();
            guideDialog.setListener(new NikoFocusGuideDialog.Listener() {
                @Override
                public void onNegativeButtonClick(View view) {
                    if(getActivity()!=null) {
                        // Declining simply leaves the room.
                        getActivity().finish();
                    }
                }

                @Override
                public void onPositiveButtonClick(View view) {
                    NikoOnFocusAnchorClickEvent focusAnchorClickEvent = new NikoOnFocusAnchorClickEvent("close_liveroom");
                    focusAnchorClickEvent.setFinishActivity(true);
                    // Accepting posts a follow request that carries a finish-activity flag.
                    EventBusManager.post(focusAnchorClickEvent);
                }

                @Override
                public void onDismiss() {

                }
            });
            guideDialog.show(getFragmentManager(), NikoFocusGuideDialog.class.getSimpleName());
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPress() {
        // Returns true when the back press is consumed here, and false to let the host handle it.
        if (mNikoLivingRoomContentFragment != null && mNikoLivingRoomContentFragment.onBackPress()) {
            return true;
        }
        // The focus guide and clear-screen guide checks apply only while playing with no end page.
        // For example, with the end page up and no fragment intercepting, this returns false.
        boolean isShowing = MediaSDKWrapper.getInstance().getLivingRoomPlayerState().getValue() == LivingRoomPlayerStateMgr.State.PLAYING;
        // 如果正在播放视频 且 没有显示结束页
        if (isShowing && !mIsShowEndFragment) {
            if(showFocusGuideFragment()){
                return true;
            }

            // 清屏引导显示时拦截返回
            if (mVGuideClearScreen != null && mVGuideClearScreen.getVisibility() == View.VISIBLE){
                return true;
            }
        }

        if (isNeedClose(null)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 首次进入直播间60秒后显示清屏引导
     */
    private void showClearScreenGuide() {
        // Content dialogs are closed first, and the guide is inflated only once per view. Its
        // empty click listener consumes taps so they do not reach the stream below.
        dismissContentFragmentDialogs();
        if (mVGuideClearScreen == null && mVsGuideClearScreen != null) {
            mVGuideClearScreen = mVsGuideClearScreen.inflate();
            mVGuideClearScreen.setVisibility(View.VISIBLE);
            mVGuideClearScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拦截点击，不传给下层
                }
            });
            ((TextView) mVGuideClearScreen.findViewById(R.id.tv_tips)).setText(LivingRoomManager.getInstance().isAudioLiveRoom() ? R.string.guide_audio_audience_living_clear_screen : R.string.guide_audience_living_clear_screen);
            mVGuideClearScreen.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides rather than removes the guide, so onBackPress sees it as not visible.
                    mVGuideClearScreen.setVisibility(View.GONE);
                }
            });
        }
    }

    public void setOnLivingRoomMainFragmentListener(OnLivingRoomMainFragmentListener onLivingRoomMainFragmentListener) {
        mOnLivingRoomMainFragmentListener = onLivingRoomMainFragmentListener;
    }

    /**
     * Implemented by the host to react to room switches. It receives the new room id, the stream
     * URLs (null for event-driven switches) and the anchor id.
     */
    public interface OnLivingRoomMainFragmentListener {
        void onSwitchVideo(long liveRoomId, String cdnUrl, String upStreamUrl, long anchorId);
    }

    private NikoTouchEventDispatcher.OnClickListener mNikoLivingRoomSplitPageHelperListener = new NikoTouchEventDispatcher.OnClickListener() {
        @Override
        public void onSingleClick() {
            // A single click adds a fly gift and may show the double-click guide, which checks its
            // own conditions.
            if (mNikoLivingRoomContentFragment != null) {
                mNikoLivingRoomContentFragment.addFlyGift();
                showDoubleClickDialog();
            }
        }

        @Override
        public void onDoubleClick() {
            // 加载中、已关注或显示结束页时不执行双击事件
            if (mStreamLoadingView.isShowing() || mNikoLivingRoomContentFragment == null || LivingRoomManager.getInstance().isFollow() || mIsShowEndFragment) {
                return;
            }
            mNikoLivingRoomContentFragment.doDoubleClick();
        }

        @Override
        public void onNoCheckSingleClick() {
            if (mNikoLivingRoomContentFragment != null) {
                //添加 冲天炮
                mNikoLivingRoomContentFragment.addFlyGift();
            }
        }
    };

    /**
     * Reached from the player fragment's listener. It shows the loading view over the given bitmap
     * and rebuilds the fragments with the link-mic flag, so the next first frame only hides the
     * loading view.
     */
    private void switchToSDKStream(Bitmap bitmap) {
        LogUtils.d("switchToSDKStream");
        mStreamLoadingView.show(bitmap);
        initLivingRoomFragment(true, false);
    }

    /**
     * 收到推特分享结果的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TwitterResultReceiver.TwitterResultEvent twitterResultEvent) {
        // Always shows a toast and tracks the result. On success the share is recorded for the
        // current anchor and room, and the success callback is triggered.
        ToastUtil.showShort(twitterResultEvent.ok ? R.string.share_success : R.string.share_fail);
        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_SETTING_SHARE_CLICK,
            "platform","twitter","result", twitterResultEvent.ok ? "success" : "failed");
        // 分享成功后记录
        if (twitterResultEvent.ok) {
            ThirdShareManager.getInstance().saveShareInfo(ThirdShareManager.Platfrom.TWITTER, mAnchorId, mRoomId);
            ThirdShareManager.getInstance().shareSuccessWithCallback(ThirdShareManager.Platfrom.TWITTER);
        }

    }

    private MediaSDKWrapper.SimpleEventHandler mSimpleEventHandler = new MediaSDKWrapper.SimpleEventHandler() {
        @Override
        public void onUserFirstVideoFrame(HYInteractiveLiveProxy.UserId userId) {
            // A first frame after a link-mic switch only hides the loading view and consumes the
            // flag. Any other first frame goes to doFirstRenderStart, which runs once per room.
            KLog.info(TAG, "onUserFirstVideoFrame mIsSwitchToVideoLinkMic:" + mIsSwitchToVideoLinkMic);
            // 切换到视频连麦时只隐藏加载视图
            if (mIsSwitchToVideoLinkMic) {
                hideStreamLoadingView();
                mIsSwitchToVideoLinkMic = false;
            } else {
                doFirstRenderStart();
            }
        }
    };


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_living_room_fragment_layout;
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

}
