/*
 * A base fragment for the living-room content layer that loads room info, reacts to player-state
 * changes, slides its root view in and out, and opens the gift panel, IM dialog, input bar and
 * login screen in response to bus events. onCreate starts the player-state subscription, and
 * initArguments reads the room and anchor ids before it requests room info, so those ids are set
 * before the request uses them. Subclasses supply the stream, keyboard, follow and visibility
 * callbacks. Subscriptions go through addDisposable and are tied to the fragment. mIsShowing, the
 * two cached animations, mCurrentRank and the inflated guide view are shared across handlers.
 */
package com.dallevex.niko.livingroom.activity.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.PropsItem;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.RoomOnlineUsersChgNotice;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.NikoSoftKeyboardStateHelper;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.common.event.NikoImShowMessageListOfSessionEvent;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.webview.WebBrowserDialogFragment;
import com.dallevex.niko.common.webview.event.NikoLivingRoomFansWebEvent;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im.liveim.NikoLiveImDialogFragment;
import com.dallevex.niko.livingroom.activity.fragment.LivingLandDialogFragment;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomFragmentForAudio;
import com.dallevex.niko.livingroom.event.FansGiftClickEvent;
import com.dallevex.niko.livingroom.event.NikoOnFocusAnchorClickEvent;
import com.dallevex.niko.livingroom.event.NikoOnSayHiClickEvent;
import com.dallevex.niko.livingroom.manager.LivingInputBarManager;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.GiftEffectResourceMgr;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.model.ILivingRoomModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomChatViewHolder;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageController;
import com.dallevex.niko.payment_barrage.NikoPaymentBarragePromptEvent;
import com.dallevex.niko.usersystem.event.NikoRefreshFollowListEvent;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FacebookEventTimesUtil;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.base.IBaseFragmentView;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class NikoBaseLivingRoomContentFragment<V extends IBaseFragmentView, P extends AbsBasePresenter<V>> extends BaseFragment<V, P> {

    private static final String TAG = "NikoBaseLivingRoomConte";

    /**
     * Created in initArguments before getRoomInfo runs, because getRoomInfo calls it at once.
     */
    private ILivingRoomModel mLivingRoomModel;
    protected NikoSoftKeyboardStateHelper mNikoSoftKeyboardStateHelper;

    /**
     * Last rank seen for the logged-in user in an online-users notice. The input bar reads it each
     * time it asks for the rank.
     */
    protected int mCurrentRank;

    protected long mRoomId;
    protected long mAnchorId;

    /**
     * Starts true, so the first show() does nothing until a hide() animation has finished and set
     * it to false.
     */
    private boolean mIsShowing = true;
    /**
     * Both animations are created lazily, once each. The listener in createAnimation tells them
     * apart by identity, so they must not be replaced.
     */
    private Animation mInAnimation;
    private Animation mOutAnimation;

    private View mGuidePaymentBarrage;
    @BindView(R.id.guide_payment_barrage)
    ViewStub mVsGuidePaymentBarrage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes before any view exists. The stream callbacks are abstract, so subclasses must
        // tolerate calls that come before their views are set up.
        listenStreamState();
        // Checks the gift-effect resource downloads off the calling thread.
        ThreadUtils.runOnOtherThread(new Runnable() {
            @Override
            public void run() {
                GiftEffectResourceMgr.getInstance().checkDownload();
            }
        });
    }


    @Override
    protected void initViewsAndEvents() {
        mNikoSoftKeyboardStateHelper = new NikoSoftKeyboardStateHelper(getActivity());

        // Turns keyboard SHOW and HIDDEN states into doKeyboardShowOrHide(true or false, height).
        // Any other state is ignored.
        mNikoSoftKeyboardStateHelper.setOnKeyboardStateListener(new NikoSoftKeyboardStateHelper.OnKeyboardStateListener() {
            @Override
            public void onStateChanged(NikoSoftKeyboardStateHelper.KeyboardState state, int height) {
                try {
                    switch (state) {
                        case SHOW:
                            doKeyboardShowOrHide(true, height);
                            break;
                        case HIDDEN:
                            doKeyboardShowOrHide(false, height);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoImShowMessageListOfSessionEvent event) {
        // With no activity there is no fragment manager to look up or show the dialog with.
        if (null == getActivity()) {
            return;
        }
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("NikoLiveImDialogFragment");
        Bundle bundle = RouterHelper.wrapSessionBundle(event.getMsgSession());

        // No IM dialog is on screen: a new one is created with the message list and shown
        // synchronously with showNow. Otherwise the session's message list is pushed into the
        // existing dialog's child fragment manager.
        if (null == fragment) {
            NikoLiveImDialogFragment.getNikoImDialogInstance(
                    "LiveImMessageListFragment",
                    bundle
            ).showNow(getActivity().getSupportFragmentManager(), "NikoLiveImDialogFragment");
        } else {
            NikoLiveImDialogFragment.addMessageFragment(
                    fragment.getChildFragmentManager(),
                    bundle,
                    "LiveImMessageListFragment"
            );
        }
    }


    @Override
    protected void initArguments() {
        super.initArguments();

        mRoomId = LivingRoomManager.getInstance().getRoomId();
        mAnchorId = LivingRoomManager.getInstance().getAnchorId();

        mLivingRoomModel = new LivingRoomModelImpl();

        getRoomInfo();
    }

    private void requestGiftDataByAnchorCountryCode() {
        GiftDataMgr.getInstance().requestDataByAnchorCountryCode();
    }

    public void onGetRoomInfoSuccess(RoomBean roomBean) {

    }

    /**
     * On success, the room info is stored with the flag set to true, then the anchor-country gift
     * data is requested, and only then is the subclass hook called. On failure, a bean carrying
     * only the current anchor and room ids is stored through the one-argument overload, and the
     * hook is not called.
     */
    private void getRoomInfo() {
        addDisposable(mLivingRoomModel.getRoomInfo(mRoomId, mAnchorId, new Consumer<RoomBean>() {
            @Override
            public void accept(RoomBean roomBean) throws Exception {
                KLog.info("RoomBean :" + roomBean);

                LivingRoomManager.getInstance().getRoomInfo().setPropertiesValue(roomBean, true);
                requestGiftDataByAnchorCountryCode();

                onGetRoomInfoSuccess(roomBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.info("RoomBean throwable:" + throwable.getMessage());

                RoomBean bean = new RoomBean();
                bean.setAnchorId(LivingRoomManager.getInstance().getAnchorId());
                bean.setId(LivingRoomManager.getInstance().getRoomId());
                LivingRoomManager.getInstance().getRoomInfo().setPropertiesValue(bean);
            }
        }));
    }

    protected abstract void onLiveStreamLoading();

    protected abstract void onLiveStreamPlaying();

    protected abstract void onLiveStreamFirstRender();

    protected abstract void onLiveStreamEnd();

    protected abstract void onLiveStreamError();

    protected abstract void onVisibilityChanged(boolean isVisible);

    protected abstract void doKeyboardShowOrHide(boolean isShow, int keyboardHeight);

    /**
     * Maps each player state to one abstract hook: LOADING, FIRST_RENDER_START, PLAYING, STOP to
     * onLiveStreamEnd, and ERROR. Any other state is ignored, and a stream error is only printed.
     */
    private void listenStreamState() {
        addDisposable(MediaSDKWrapper.getInstance().getLivingRoomPlayerState()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LivingRoomPlayerStateMgr.State>() {
                    @Override
                    public void accept(LivingRoomPlayerStateMgr.State event) throws Exception {
                        switch (event) {
                            case LOADING:
                                NikoBaseLivingRoomContentFragment.this.onLiveStreamLoading();
                                break;
                            case FIRST_RENDER_START:
                                NikoBaseLivingRoomContentFragment.this.onLiveStreamFirstRender();
                                break;
                            case PLAYING:
                                NikoBaseLivingRoomContentFragment.this.onLiveStreamPlaying();
                                break;
                            case STOP:
                                NikoBaseLivingRoomContentFragment.this.onLiveStreamEnd();
                                break;
                            case ERROR:
                                NikoBaseLivingRoomContentFragment.this.onLiveStreamError();
                                break;
                            default:
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 是否结束该房间
     *
     * @param dialogListener
     * @return 是否已拦截Activity
     */
    public abstract boolean interceptCloseLivingRoomActivity(NikoLivingRoomFragmentForAudio.DialogListener dialogListener);

    public abstract void dismissDialogs();

    /**
     * Runs only when hidden. Unlike hide(), it does not check mRootView for null.
     */
    public void show() {
        if (!mIsShowing) {
            if (mInAnimation == null) {
                mInAnimation = createAnimation(R.anim.niko_right_to_left_in);
            }
            mRootView.startAnimation(mInAnimation);
        }
    }


    public void hide() {
        if (mIsShowing) {
            if (mOutAnimation == null) {
                mOutAnimation = createAnimation(R.anim.niko_left_to_right_out);
            }
            if (null != mRootView) {
                mRootView.startAnimation(mOutAnimation);
            }
        }
    }

    /**
     * The fixed 200 ms duration overrides whatever duration the resource sets. The root is made
     * visible at the start of either animation. At the end, the in-animation marks it showing,
     * while the out-animation sets it GONE and marks it hidden. onVisibilityChanged fires after
     * either one.
     */
    private Animation createAnimation(int resId) {
        Animation animation = AnimationUtils.loadAnimation(CommonApplication.getContext(), resId);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mRootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animation == mInAnimation) {
                    mIsShowing = true;
                } else if (animation == mOutAnimation) {
                    mRootView.setVisibility(View.GONE);
                    mIsShowing = false;
                }
                onVisibilityChanged(mIsShowing);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    public void showGiftDialog() {
        showGiftDialog(null);
    }

    public void showGiftDialog(Bundle args) {
        // Repeated taps inside the fast-click window are dropped, so a quick second call opens
        // nothing.
        if (RxClickUtils.isFastClick()) {
            return;
        }

        NikoLivingRoomGiftDialog2 dialog = (NikoLivingRoomGiftDialog2) getChildFragmentManager().findFragmentByTag(NikoLivingRoomGiftDialog2.class.getName());

        // Three cases: no dialog gets a new instance. An attached dialog only has its selected
        // gift changed. A dialog that was found but is not added is reused with the new arguments.
        if (null == dialog) {
            dialog = NikoLivingRoomGiftDialog2.newInstance();
        } else if (dialog.isAdded()) {
            // The panel is open (the fans page came from its fans bar): it selects the gift asked for.
            dialog.setSelectGift(args == null ? null : args.getParcelable(NikoLivingRoomGiftDialog2.KEY_SELECTED_GIFT));
            return;
        }

        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), NikoLivingRoomGiftDialog2.class.getName());
    }

    protected abstract boolean doFollowRequest(String from, boolean anim);

    /**
     * Only writes the shared follow flag. Observers of LivingRoomManager's follow stream, such as
     * bindExitAfterFocus, react to the change.
     */
    public void updateFollowStatus(boolean isFollow) {
        LivingRoomManager.getInstance().setIsFollow(isFollow);
    }

    protected void doFollowSuccess() {
        updateFollowStatus(true);

        EventBusManager.post(new NikoRefreshFollowListEvent());
    }

    protected void doUnFollowSuccess() {
        updateFollowStatus(false);

        EventBusManager.post(new NikoRefreshFollowListEvent());
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Only event code 1027 is handled. It opens the gift panel, and a Bundle in the event data
     * becomes the dialog's arguments.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 1027:
                Object object = eventCenter.getData();

                if (object instanceof Bundle) {
                    showGiftDialog((Bundle) object);
                } else {
                    showGiftDialog();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoOnFocusAnchorClickEvent event) {
        // When logged out, it watches for RESUME events, at most two, then starts login. On a
        // resume with a logged-in user it performs the follow that was deferred. Returning early
        // means no follow request is sent before login.
        if (!UserMgr.getInstance().isLogged()) {
            addDisposable(getRxFragmentLifeManager().lifecycle()
                    .filter(fragmentEvent -> FragmentEvent.RESUME == fragmentEvent)
                    .take(2)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(fragmentEvent -> {
                        if (UserMgr.getInstance().isLogged()) {
                            if (event.isFinishActivity()) {
                                bindExitAfterFocus();
                            }

                            doFollowRequest(event.getFrom(), event.isNeedAnimation());
                        }
                    }, throwable -> KLog.error(throwable.getMessage())));

            Bundle bundle = new Bundle();
            bundle.putString("from", "follow");
            LoginActivity.launch(getActivity(), 0, bundle);
            return;
        }

        // Already following: nothing is sent and no exit is bound.
        if (LivingRoomManager.getInstance().isFollow()) {
            return;
        }

        // The exit watcher is bound before the request, so it is listening when a successful
        // follow sets the flag.
        if (event.isFinishActivity()) {
            bindExitAfterFocus();
        }

        doFollowRequest(event.getFrom(), event.isNeedAnimation());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoOnSayHiClickEvent event) {
        NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_PUBLIC_SCREEN_SAYHI_CLICK);

        showSendMessageInputDialog();
    }

    /**
     * Scans the whole list. If the current user appears more than once, the last entry's rank
     * wins, e.g. ranks 3 then 7 leave mCurrentRank at 7. A list without the user leaves the old
     * rank.
     */
    @Subscribe
    public void onRoomOnlineUsersChgNotice(RoomOnlineUsersChgNotice roomOnlineUsersChgNotice) {
        if (roomOnlineUsersChgNotice.vUserList == null || roomOnlineUsersChgNotice.vUserList.isEmpty()) {
            return;
        }

        long currentUserId = UserMgr.getInstance().getUserUdbId();

        for (RoomListUserInfo roomListUserInfo : roomOnlineUsersChgNotice.vUserList) {
            if (roomListUserInfo.lUserId == currentUserId) {
                this.mCurrentRank = roomListUserInfo.iRank;
            }
        }
    }

    @Subscribe
    public void onFansWebEvent(NikoLivingRoomFansWebEvent event) {
        // Looks up the web dialog in this fragment's own fragment manager, not the child one, and
        // dismisses it allowing state loss before the gift panel opens preselected on the fans
        // gift.
        Fragment prev = getFragmentManager().findFragmentByTag(WebBrowserDialogFragment.class.getSimpleName());

        if (null != prev) {
            ((WebBrowserDialogFragment) prev).dismissAllowingStateLoss();
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("selected_gift", GiftDataMgr.getInstance().findFansGift());
        showGiftDialog(bundle);
    }


    @Subscribe
    public void onFansGiftClickEvent(FansGiftClickEvent event) {
        //送福利
        Bundle bundle = new Bundle();
        bundle.putParcelable("selected_gift", GiftDataMgr.getInstance().findFansGift());

        // Same as showGiftDialog but with no fast-click guard, so this event always opens the
        // panel, or selects the fans gift in the panel already open.
        NikoLivingRoomGiftDialog2 dialog = (NikoLivingRoomGiftDialog2) getChildFragmentManager().findFragmentByTag(NikoLivingRoomGiftDialog2.class.getName());

        if (null == dialog) {
            dialog = NikoLivingRoomGiftDialog2.newInstance();
        } else if (dialog.isAdded()) {
            dialog.setSelectGift(bundle.getParcelable(NikoLivingRoomGiftDialog2.KEY_SELECTED_GIFT));
            return;
        }

        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), NikoLivingRoomGiftDialog2.class.getName());
        // Recorded only when a dialog is shown, not when an open panel just changes its selection.
        FacebookEventTimesUtil.onGiftPanelEvent();
    }

    /**
     * A logged-in user gets the input bar with a rank provider. A logged-out user is sent to login
     * unless the tap is a fast repeat. The guide tips are hidden on every path except that
     * fast-click return.
     */
    public void showSendMessageInputDialog() {
        if (UserMgr.getInstance().isLogged()) {
            LivingInputBarManager.getInstance().showInputBarDialog(
                    getFragmentManager(),
                    new LivingLandDialogFragment.OnGetRankListener() {
                        @Override
                        public int onGetRank() {
                            return NikoBaseLivingRoomContentFragment.this.mCurrentRank;
                        }
                    }
            );
        } else {
            if (RxClickUtils.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("from", "sayhai");
            LoginActivity.launch(getActivity(), 0, bundle);
        }
        hidePaymentBarrageGuideTips();
    }


    /**
     * Watches at most two follow-state emissions and finishes the activity on the first true
     * value, unless the activity is already gone or finishing.
     */
    private void bindExitAfterFocus() {
        addDisposable(LivingRoomManager.getInstance().getIsFollow()
                .take(2)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(b -> {
                    if (b) {
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }, throwable -> KLog.error(throwable.getMessage())));
    }

    public void dismissGiftDialog() {
        dismissFragmentDialog(NikoLivingRoomGiftDialog2.class);
    }

    public abstract void addFlyGift();

    public abstract void doDoubleClick();

    public interface GiftGiveResultListener {
        void onGiveSuccess(PropsItem item, int count);

        void onGiftInvalid();
    }

    /**
     * The default has no combo container. Subclasses that show combos override it.
     */
    protected FrameLayout getComboContainer() {
        return null;
    }

    private long mLastGiftConsumeTime = -1;

    /**
     * Opens the gift panel only for an event of type 1 that is not a fast gift, belongs to the
     * current room, is not a full-screen gift, and arrives while the room type is not 3.
     */
    protected void initComboViewStateListener() {
        addDisposable(NikoGiftViewMgr.getInstance().getComboViewSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(giftDataEvent -> {
                            if (giftDataEvent != null) {
                                LogUtils.d("GiftDataEvent =" + giftDataEvent.toString());
                                if (giftDataEvent.event == 1 && !giftDataEvent.isFastGift) {
                                    if (giftDataEvent.roomId == LivingRoomManager.getInstance().getRoomId() && !giftDataEvent.isFullScrGift) {
                                        if (LivingRoomManager.getInstance().getLivingRoomType()
                                                != 3) {
                                            showGiftDialog();
                                        }
                                    }
                                }
                            }
                        },
                        throwable -> LogUtils.d("throwable =" + throwable)));
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the payment-barrage controller singleton with the view. After that,
        // showPaymentBarrageGuideTips has to subscribe again.
        NikoPaymentBarrageController.getInstance().release();
    }

    /**
     * Only prompts whose show flag is set reach the guide view. Prompts with the flag unset are
     * ignored and do not hide the guide.
     */
    protected void showPaymentBarrageGuideTips() {
        addDisposable(NikoPaymentBarrageController.getInstance()
                .getSubjectPrompt()
                .compose(RxThreadComposeUtil.<NikoPaymentBarragePromptEvent>applySchedulers())
                .subscribe(new Consumer<NikoPaymentBarragePromptEvent>() {
                    @Override
                    public void accept(NikoPaymentBarragePromptEvent event) throws Exception {
                        if (event.mIsShowPrompt) {
                            showPaymentBarrageGuideTipsImpl(event.mPromptText);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                })
        );
    }

    private void showPaymentBarrageGuideTipsImpl(String tips) {
        // Empty or null text leaves the guide unchanged.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        // The stub can be inflated only once, so the inflated view is cached and reused for later
        // prompts.
        if (mVsGuidePaymentBarrage != null && mGuidePaymentBarrage == null) {
            mGuidePaymentBarrage = mVsGuidePaymentBarrage.inflate();
        }
        TextView tvTips = (TextView) mGuidePaymentBarrage.findViewById(R.id.tv_tips);
        tvTips.setText(tips);

        mGuidePaymentBarrage.setVisibility(View.VISIBLE);
        doAutoHidePaymentBarrageGuideTips();
    }

    private void doAutoHidePaymentBarrageGuideTips() {
        // Each shown prompt starts its own one-minute timer on the io scheduler, then hides the
        // guide on the main thread.
        addDisposable(Observable.timer(1, TimeUnit.MINUTES, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        hidePaymentBarrageGuideTips();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                })
        );
    }

    protected void hidePaymentBarrageGuideTips() {
        if (mGuidePaymentBarrage != null) {
            mGuidePaymentBarrage.setVisibility(View.GONE);
        }
    }

    protected LivingRoomChatViewHolder.OnSenderClickListener mOnSenderClickListener = new LivingRoomChatViewHolder.OnSenderClickListener() {
        @Override
        public void onClick(String icon, long uid, String name) {
            // Tapping a sender opens their user data card with a fixed source tag and options.
            LivingRoomUtil.showUserDataCardDialog(getActivity(), getFragmentManager(), uid, "follow_liveroom_userdata", 3, name, true);
        }

        // Opens the gift panel preselected on the fans gift. The panel event is recorded even when
        // the fast-click guard blocks the dialog.
        @Override
        public void onFansMedalClick() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("selected_gift", GiftDataMgr.getInstance().findFansGift());
            showGiftDialog(bundle);
            FacebookEventTimesUtil.onGiftPanelEvent();
        }
    };
}
