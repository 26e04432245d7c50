/*
 * Base fragment for a living-room player area that lays out two side slots for co-host ("link
 * mic") views over the player and drives the audience side of mic requests and anchor invitations.
 * After layout, initViewsAndEvents builds the container, then posts a task that creates the two
 * slot FrameLayouts and publishes their geometry as a sticky NikoLivingPlayerSizeEvent.
 * NikoAudienceLinkerMgr callbacks and EventBus notices route into abstract doUpMic/doDownMic hooks
 * and into replies sent through the presenter. Cross-room and PK states suppress slots. Room and
 * anchor ids are captured in onCreate and used by every request.
 */
package com.dallevex.niko.livingroom.activity.fragment.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.NoticeMcRequest;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.Show.NoticeWaitUserLeave;
import com.duowan.Show.NoticeWaitUserUpMc;
import com.duowan.Show.RecommerMCUserInfo;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.common.utils.NikoLinkMicPermissionHelper;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.linkmic.ILinkerView;
import com.dallevex.niko.linkmic.fast.FastLinkMicRecomendDialog;
import com.dallevex.niko.livingroom.event.NikoLivingPlayerSizeEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomPlayerAreaPresenter;
import com.dallevex.niko.livingroom.utils.LivingUtils;
import com.dallevex.niko.livingroom.view.INikoLivingRoomPlayerAreaView;
import com.dallevex.niko.livingroom.widget.NikoEmptyMicLinkerView;
import com.dallevex.niko.livingroom.widget.NikoLinkInvitationDialog;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.AspectCropLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class NikoBaseLivingRoomPlayerAreaFragment extends BaseFragment<INikoLivingRoomPlayerAreaView, NikoLivingRoomPlayerAreaPresenter>
        implements INikoLivingRoomPlayerAreaView {
    /**
     * Receiver for switchToAgoraFragment; only stored here, so subclasses decide when to call it.
     */
    protected OnLinkerListener mOnLinkerListener;
    /**
     * mContainerView is either the root itself (Agora player) or a FrameLayout inside an
     * AspectCropLayout; the two slot containers are children of it and stay null until the posted
     * layout task in initLinkerViewContainer has run.
     */
    protected FrameLayout mContainerView, mFirstLinkerContainer, mSecondLinkerContainer;
    /**
     * Non-null only while an anchor invitation is showing and unanswered; onDestroy uses that to
     * send a refusal for an invitation left open.
     */
    private NikoLinkInvitationDialog mNikoLinkInvitationDialog;
    /**
     * Created lazily on the first self-initiated up-mic request and reused after that.
     */
    private NikoLinkMicPermissionHelper mPermissionHelper;
    /**
     * At most one placeholder exists at a time, because addEmptyMicLinkerView removes the previous
     * one before creating a new one.
     */
    protected NikoEmptyMicLinkerView mEmptyMicLinkerView;
    /**
     * Handles taps on the empty-slot placeholder: closing it hides placeholders, and tapping it
     * starts the self-initiated up-mic flow.
     */
    private NikoEmptyMicLinkerView.OnViewClickListener mEmptyMicLinkerViewListener = new NikoEmptyMicLinkerView.OnViewClickListener() {
        @Override
        public void onCloseClick() {
            // Clearing the flag makes later addEmptyMicLinkerView calls return early, so the
            // placeholder stays hidden until something sets the flag again.
            NikoAudienceLinkerMgr.getInstance().setIsShowEmptyMic(false);
            removeEmptyMicLinkerView();
        }

        @Override
        public void onRequestUpMic() {
            // The up-mic flow continues only when showGotoNimoDialog returns false; on true this
            // handler does nothing more.
            boolean canLive = GotoNimoUtil.showGotoNimoDialog(getActivity(), mAnchorId, "Line");
            if (!canLive) {
                // Visitors are sent to login and the request stops there; it is not resumed after
                // login.
                if (!UserMgr.getInstance().isLogged()) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_VISITOR_GUESTLIVE, "click", "empty position");
                    LoginActivity.launch(getActivity(), 0, new Bundle());
                    return;
                }
                // A device without texture encoding gets a toast and no permission prompt.
                if(!isSupportTextureEncode()) {
                    return;
                }
                // A granted permission ends in mLinkMicPermissionListener, which opens the
                // link-mic list dialog through the host listener.
                startCheckUpMicPermission();
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "from", "empty position");
                FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "from", "empty position");
            }
        }
    };

    /**
     * The fragment's root view, cast in initViewsAndEvents; every post in this class queues on it,
     * so posted tasks run in the order they were queued.
     */
    protected FrameLayout mRootView;
    /**
     * 10-second invitation timeout; set by startInvitationTimer and cleared on cancel or when it
     * fires.
     */
    private Disposable mInvitationTimer;
    /**
     * Set true when the timeout fires so a permission result arriving later is ignored instead of
     * sending a second reply.
     */
    private boolean mIsInvitationTimerFinish;
    /**
     * Copied from LivingRoomManager in onCreate and used as the room and anchor for every
     * presenter request here.
     */
    protected long mRoomId, mAnchorId;

    /**
     * Host that actually shows the link-mic list dialog; if null, showLinkMicListDialog does
     * nothing.
     */
    private OnBasePlayerFragmentListener mOnBasePlayerFragmentListener;

    /**
     * Result of the self-initiated permission check: granted opens the list dialog; denied shows a
     * toast and records a failed application.
     */
    private NikoLinkMicPermissionHelper.OnPermissionListener mLinkMicPermissionListener = granted -> {
        if (granted) {
            showLinkMicListDialog();
        } else {
            ToastUtil.showShort(ResourceUtils.getString(R.string.no_audio_recode_permission_tips));
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "失败[用户授权失败]");
            FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "失败[用户授权失败]");
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 添加一个linker到container
     *
     * @param view 要添加的linker view
     */
    protected void addLinkerView(View view, int index, List<UserActivityPrivilege> privileges) {
        // Logged before the guard so rejected calls are also traced.
        if (view != null)
            KLog.info("LivingRoom-->link mic addLinkerView step1 index:" + index + "   view:" + view.getClass().getName() +
                    "  isCrossRoom:" + NikoAnchorPKController.getInstance().isCrossRoom() + "  isPKing:" + NikoAnchorPKController.getInstance().isPKing()
            );
        // No slot is filled while a cross-room or PK session is active; the cross-room
        // subscription clears slots when such a session starts.
        if (view == null || NikoAnchorPKController.getInstance().isCrossRoom() || NikoAnchorPKController.getInstance().isPKing())
            return;
        KLog.info("LivingRoom-->link mic addLinkerView step2 index:" + index + "   view:" + view.getClass().getName());
        // Posting defers the insert until after the task that creates the slot containers, which
        // was queued earlier on the same view, so the containers exist when this runs.
        mRootView.post(() -> {
            KLog.info("LivingRoom-->link mic addLinkerView step3 index:" + index + "   view:" + view.getClass().getName());
            // Index 1 fills mSecondLinkerContainer and index 2 fills mFirstLinkerContainer; any
            // other index adds nothing. Each fill first removes what the slot held.
            if (index == 1 && mFirstLinkerContainer != null) {
                mSecondLinkerContainer.removeAllViews();
                mSecondLinkerContainer.addView(view);
                mSecondLinkerContainer.setBackgroundResource(R.drawable.niko_linker_view_bg);
            } else if (index == 2 && mSecondLinkerContainer != null) {
                mFirstLinkerContainer.removeAllViews();
                mFirstLinkerContainer.addView(view);
                mFirstLinkerContainer.setBackgroundResource(R.drawable.niko_linker_view_bg);
            }
            // Privilege badges need the slot as parent, so they are shown only once the view is
            // actually attached to one.
            if (view instanceof ILinkerView) {
                if (view.getParent() != null)
                    ((ILinkerView) view).showPrivilege((ViewGroup) view.getParent(), privileges);
            }
        });
    }

    /**
     * Entry point for the free-position request. Order of checks: device support, then quick mode,
     * then whether the room auto-accepts mics.
     */
    public void doRequestUpMic() {
        if (!isSupportTextureEncode()) {
            return;
        }
        KLog.info("LivingRoom--> doRequestUpMic,isQuickUpMic:" + LivingRoomManager.getInstance().isQuickUpMic());
        // Quick mode bypasses both the auto-mic and the apply paths and returns at once.
        if (LivingRoomManager.getInstance().isQuickUpMic()) {
            presenter.requestQuickUpMic(mAnchorId, mRoomId);
            return;
        }
        // In auto-mic rooms the request uses code 1, and success fetches push info so the user
        // goes straight on mic; isCanUpMic throttles repeats and shows a "too frequent" toast
        // instead.
        if (NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().isAutoMc) {
            if (NikoAudienceLinkerMgr.getInstance().isCanUpMic()) {
                presenter.requestUpMcReq(mRoomId, 1);
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_VISITOR_GUESTLIVE, "click", "free position");
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "from", "free position");
                FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "from", "free position");
            } else {
                ToastUtil.showShort(ResourceUtils.getString(R.string.request_frequently_tips_text));
            }
        } else {
            // Rooms without auto-mic send an application with code 2, and success only shows a
            // toast because the anchor must still approve.
            presenter.requestUpMcReq(mRoomId, 2);
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_VISITOR_GUESTLIVE, "click", "apply");
        }
    }

    /**
     * Returns false and shows a toast when the media SDK cannot texture-encode; callers abort on
     * false.
     */
    private boolean isSupportTextureEncode() {
        if (!MediaSDKWrapper.getInstance().isTextureEncodeSupport()) {
            ToastUtil.showShort(R.string.device_can_not_support_link_mic);
            return false;
        }
        return true;
    }

    /**
     * The permission result is delivered to mLinkMicPermissionListener, not returned from here.
     */
    protected void startCheckUpMicPermission() {
        if (mPermissionHelper == null) {
            mPermissionHelper = new NikoLinkMicPermissionHelper(getActivity(), getChildFragmentManager());
        }
        mPermissionHelper.startPermissionCheck(mLinkMicPermissionListener);
    }

    /**
     * 添加空麦的linker
     */
    protected void addEmptyMicLinkerView(int emptyMicIndex) {
        // Devices without link-mic support never get a placeholder.
        if (!MediaSDKWrapper.getInstance().isSupportLinkMic()) {
            return;
        }
        // Skipped when the view is gone, the current user is already on mic, placeholders were
        // closed, or the index is 0 (no free slot).
        if (getContext() == null || NikoAudienceLinkerMgr.getInstance().isOnMic(UserMgr.getInstance().getUserUdbId())
                || !NikoAudienceLinkerMgr.getInstance().isShowEmptyMic()
                || emptyMicIndex == 0) {
            KLog.info("LivingRoom-->link mic NikoBaseLivingRoomPlayerAreaFragment:addEmptyMicLinkerView,exception");
            return;
        }

        // Removing first keeps a single placeholder and lets a new index move it between slots.
        removeEmptyMicLinkerView();
        KLog.info("LivingRoom-->link mic NikoBaseLivingRoomPlayerAreaFragment:addEmptyMicLinkerView:" + emptyMicIndex);
        mEmptyMicLinkerView = new NikoEmptyMicLinkerView(getContext());
        mEmptyMicLinkerView.setOnViewClickListener(mEmptyMicLinkerViewListener);
        addLinkerView(mEmptyMicLinkerView, emptyMicIndex, null);
    }

    /**
     * Forwards to the host listener; reached from the granted permission path.
     */
    public void showLinkMicListDialog() {
        if (mOnBasePlayerFragmentListener != null) {
            mOnBasePlayerFragmentListener.showLinkMicListDialog();
        }
    }

    /**
     * 移除空麦的linker
     */
    protected void removeEmptyMicLinkerView() {
        // The reference is cleared even if the view was not found in either slot.
        removeLinkerView(mEmptyMicLinkerView);
        mEmptyMicLinkerView = null;
    }

    /**
     * 移除所有linker view
     */
    protected void removeAllLinkerView() {
        // Clears both slots and their backgrounds; null checks cover calls made before the posted
        // layout task has created them.
        if (mFirstLinkerContainer != null) {
            mFirstLinkerContainer.removeAllViews();
            mFirstLinkerContainer.setBackgroundResource(0);
        }
        if (mSecondLinkerContainer != null) {
            mSecondLinkerContainer.removeAllViews();
            mSecondLinkerContainer.setBackgroundResource(0);
        }
    }

    /**
     * 移除一个linker view
     *
     * @param view 要移除的linker view
     */
    protected void removeLinkerView(View view) {
        // A null view is ignored, so removing an absent placeholder is harmless.
        if (view == null) return;

        // The view is located by comparing its parent to each slot; a view in neither slot is only
        // logged.
        if (view.getParent() != null && view.getParent() == mFirstLinkerContainer) {
            if (mEmptyMicLinkerView == view) {
                KLog.info("LivingRoom-->link mic removeLinkerView 空麦位在mFirstLinkerContainer");
            }
            mFirstLinkerContainer.removeView(view);
            mFirstLinkerContainer.setBackgroundResource(0);
        } else if (view.getParent() != null && view.getParent() == mSecondLinkerContainer) {
            KLog.info("LivingRoom-->link mic removeLinkerView 空麦位在mSecondLinkerContainer");
            mSecondLinkerContainer.removeView(view);
            mSecondLinkerContainer.setBackgroundResource(0);
        } else {
            KLog.info("LivingRoom-->link mic 找不到空麦位的位置:" + view.getParent());
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_base_living_room_player_area_fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the sticky size event so a later fragment does not receive geometry from this one.
        EventBusManager.removeStickyEventByClass(NikoLivingPlayerSizeEvent.class);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter center) {
    }

    @Override
    protected void onNetworkConnected(int currentNetworkType) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    public void onDestroy() {
        // A still-open invitation is refused before the dialog is dismissed, so the anchor gets a
        // reply.
        if (mNikoLinkInvitationDialog != null) {
            refuseLinkMic();
            if (!mNikoLinkInvitationDialog.isDetached()) {
                mNikoLinkInvitationDialog.dismissAllowingStateLoss();
            }
        }
        // Also tells the server to stop waiting for this user's mic and cancels any pending
        // timeout.
        presenter.requestStopWaitMic(mRoomId);
        cancelInvitationTimer();
        super.onDestroy();
    }

    @Override
    protected void initViewsAndEvents() {
        // Must come first: the container setup and every post below depend on mRootView.
        mRootView = (FrameLayout) getView();
        // Registering here routes mic up/down, heartbeat failure and mic config changes to the
        // subclass hooks.
        NikoAudienceLinkerMgr.getInstance().setOnLinkerListener(mOnLinkerMgrListener);
        // Runs before initPlayerView, but the slots themselves are only created in a posted task
        // after layout.
        initLinkerViewContainer();
        initPlayerView();
        initListener();
        loadData();
        listenCrossRoomState();
    }

    /**
     * Keeps slot layout in step with the cross-room state; the subscription is handed to
     * addDisposable and runs on the main thread.
     */
    private void listenCrossRoomState() {
        addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NikoAnchorPKController.CrossRoomStatus>() {
                    @Override
                    public void accept(NikoAnchorPKController.CrossRoomStatus crossRoomStatus) throws Exception {
                        switch (crossRoomStatus) {
                            case CROSS_ROOM_NONE:
                                // Gravity is only changed when mContainerView sits inside an
                                // AspectCropLayout, which happens only for non-Agora players;
                                // leaving cross-room puts the video back to the right.
                                if (mContainerView.getParent() instanceof AspectCropLayout)
                                    ((AspectCropLayout) mContainerView.getParent()).setGravity(Gravity.RIGHT);
                                doCrossRoomNone();
                                break;
                            case CROSS_ROOM_SUCCEED:
                                // On cross-room success the video is centered and every linker
                                // slot cleared before the subclass hook runs.
                                if (mContainerView.getParent() instanceof AspectCropLayout)
                                    ((AspectCropLayout) mContainerView.getParent()).setGravity(Gravity.CENTER);
                                removeAllLinkerView();
                                doCrossRoomSuccess();
                                break;
                            default:
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    private void initLinkerViewContainer() {
        mContainerView = mRootView;
        // Non-Agora players are letterboxed in an AspectCropLayout aligned right and vertically
        // centered.
        if (!isAgoraPlayer()) {
            AspectCropLayout aspectCropLayout = new AspectCropLayout(getContext());
            Pair<Integer, Integer> bigAnchorWidthAndHeight = NikoAudienceLinkerMgr.getInstance().getBigAnchorWidthAndHeight();
            // Aspect is width over height of the main anchor stream; for example 720 by 1280 gives
            // 0.5625.
            aspectCropLayout.setAspect(1.0f * bigAnchorWidthAndHeight.first / bigAnchorWidthAndHeight.second);
            aspectCropLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            mRootView.addView(aspectCropLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mContainerView = new FrameLayout(getContext());
            aspectCropLayout.addView(mContainerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Deferred until after layout so measured sizes and the on-screen position are available.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                // Publishes the root height to the PK controller before the context check, so it
                // happens even if the fragment has already detached.
                NikoAnchorPKController.getInstance().setIjkPlayerContainerViewHeight(mRootView.getHeight());
                Context context = getContext();
                if (context == null) return;
                for (int i = 0; i < 2; i++) {
                    int margin = DensityUtil.dip2px(1);
                    // Measured sizes are read on each pass; a 0 means the view has not been
                    // measured, and the LivingRoomManager container size is used instead.
                    int containerViewMeasuredWidth = mContainerView.getMeasuredWidth();
                    int containerViewMeasuredHeight = mContainerView.getMeasuredHeight();
                    if (containerViewMeasuredWidth == 0) {
                        containerViewMeasuredWidth = LivingRoomManager.getInstance().getPlayerContainerWidth();
                    }
                    if (containerViewMeasuredHeight == 0) {
                        containerViewMeasuredHeight = LivingRoomManager.getInstance().getPlayerContainerHeight();
                    }
                    int[] ijkPlayerLocation = new int[2];
                    mContainerView.getLocationOnScreen(ijkPlayerLocation);
                    FrameLayout.LayoutParams linkerViewParams = new FrameLayout.LayoutParams(0, 0);
                    // Fills linkerViewParams with size and margins for slot i out of 2, based on
                    // the container size and a 1 dp margin.
                    LivingUtils.calcLinkMicSlotSize(containerViewMeasuredWidth, containerViewMeasuredHeight, margin, i, 2, linkerViewParams);
                    if (i == 1) {
                        // Only slot 1's geometry goes into the sticky event, together with the
                        // container's screen y position and height.
                        EventBusManager.postSticky(new NikoLivingPlayerSizeEvent(ijkPlayerLocation[1], containerViewMeasuredHeight, linkerViewParams.width, linkerViewParams.height, margin, linkerViewParams.topMargin));
                    }
                    // Slot 0 becomes mFirstLinkerContainer and slot 1 mSecondLinkerContainer, each
                    // padded by the same 1 dp margin.
                    if(i == 0) {
                        mFirstLinkerContainer = new FrameLayout(getContext());
                        mFirstLinkerContainer.setPadding(margin, margin, margin, margin);
                        mContainerView.addView(mFirstLinkerContainer, linkerViewParams);
                    } else {
                        mSecondLinkerContainer = new FrameLayout(getContext());
                        mSecondLinkerContainer.setPadding(margin, margin, margin, margin);
                        mContainerView.addView(mSecondLinkerContainer, linkerViewParams);
                    }
                }
            }
        });
    }

    /*查询自己的上麦信息*/
    protected void getMyPushInfo() {
        presenter.getMyPushInfo(mRoomId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeWaitUserUpMc noticeWaitUserUpMc) {
        // Compared against LivingRoomManager's current room, not mRoomId, so a notice for another
        // room is ignored.
        if (noticeWaitUserUpMc.lRoomId != LivingRoomManager.getInstance().getRoomId())
            return;

        // Only the current user's notice counts: the timeout is cancelled and an acceptance is
        // sent with the user's own uid.
        if (noticeWaitUserUpMc.lUid == UserMgr.getInstance().getUserUdbId()) {
            cancelInvitationTimer();
            presenter.sendMcReqResult(noticeWaitUserUpMc.lRoomId, true, noticeWaitUserUpMc.lUid);
            // 同意主播邀请上麦
            ToastUtil.showLong(ResourceUtils.getString(R.string.response_up_mic_success));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeWaitUserLeave noticeWaitUserLeave) {
        if (noticeWaitUserLeave.lRoomId != LivingRoomManager.getInstance().getRoomId())
            return;

        if (noticeWaitUserLeave.lUid == UserMgr.getInstance().getUserUdbId()) {
            ToastUtil.showShort(ResourceUtils.getString(R.string.response_up_mic_refuse));
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[rejected by streamer]");
            FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[rejected by streamer]");
        }
    }

    /**
     * Starts a fresh 10-second window after cancelling any earlier one; if it expires first, a
     * refusal is sent automatically.
     */
    private void startInvitationTimer() {
        cancelInvitationTimer();
        mIsInvitationTimerFinish = false;
        // The callback runs off the main thread, and only presenter calls and analytics are made
        // there.
        mInvitationTimer = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Setting the flag before refusing makes the pending permission callback
                        // return without sending its own reply.
                        mIsInvitationTimerFinish = true;
                        refuseLinkMic();
                        mInvitationTimer = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * A timer that already fired or was disposed is left as is; mInvitationTimer is nulled only on
     * an actual dispose.
     */
    private void cancelInvitationTimer() {
        if (null != mInvitationTimer && !mInvitationTimer.isDisposed()) {
            mInvitationTimer.dispose();
            mInvitationTimer = null;
        }
    }

    /**
     * Sends a refusal to the anchor for the current room and records it in both analytics
     * trackers.
     */
    private void refuseLinkMic() {
        presenter.sendMcReqResult(mRoomId, false, mAnchorId);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[reject invitation]");
        FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "result", "faild[reject invitation]");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeMcRequest request) {
        // Invitations for another room, or on devices lacking texture encoding or link-mic
        // support, are refused at once with the request's own uid.
        if (request.lRoomId == mRoomId && isSupportTextureEncode() && MediaSDKWrapper.getInstance().isSupportLinkMic()) {
            if (getFragmentManager() != null) {
                // Without a fragment manager no dialog is shown and no reply is sent.
                mNikoLinkInvitationDialog = NikoLinkInvitationDialog.newInstance(mRoomId);
                mNikoLinkInvitationDialog.setOnInvitationListener(new NikoLinkInvitationDialog.OnInvitationListener() {
                    @Override
                    public void onAccept() {
                        // The timer starts before the permission prompt, so a user who takes over
                        // 10 seconds to answer it is refused.
                        startInvitationTimer();
                        // A new helper is built per invitation rather than reusing
                        // mPermissionHelper.
                        new NikoLinkMicPermissionHelper(getActivity(), getChildFragmentManager())
                                .startPermissionCheck(new NikoLinkMicPermissionHelper.OnPermissionListener() {
                                    @Override
                                    public void onResult(boolean granted) {
                                        mNikoLinkInvitationDialog = null;
                                        // Once the timeout has already refused, the permission
                                        // result is dropped.
                                        if (mIsInvitationTimerFinish) {
                                            return;
                                        }
                                        cancelInvitationTimer();
                                        if (granted) {
                                            presenter.sendMcReqResult(mRoomId, true, mAnchorId);
                                            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "from", "streamer invitation");
                                            FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_GUESTLIVE_APPLICATION, "from", "streamer invitation");
                                        } else {
                                            refuseLinkMic();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onIgnore() {
                        // Ignoring cancels the timer and refuses straight away.
                        cancelInvitationTimer();
                        mNikoLinkInvitationDialog = null;
                        refuseLinkMic();
                    }
                });
                mNikoLinkInvitationDialog.show(getFragmentManager(), NikoLinkInvitationDialog.class.getName());
            }
        } else {
            // The refusal goes to request.lUid, not mAnchorId.
            presenter.sendMcReqResult(request.lRoomId, false, request.lUid);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before the views are built, so initViewsAndEvents and loadData see the ids.
        mRoomId = LivingRoomManager.getInstance().getRoomId();
        mAnchorId = LivingRoomManager.getInstance().getAnchorId();
    }

    @Override
    public NikoLivingRoomPlayerAreaPresenter createPresenter() {
        return new NikoLivingRoomPlayerAreaPresenter();
    }

    public void setOnLinkerListener(OnLinkerListener onLinkerListener) {
        mOnLinkerListener = onLinkerListener;
    }

    /**
     * Bridge from NikoAudienceLinkerMgr events to the abstract hooks that subclasses implement.
     */
    private NikoAudienceLinkerMgr.OnLinkerMgrListener mOnLinkerMgrListener = new NikoAudienceLinkerMgr.OnLinkerMgrListener() {
        @Override
        public void onMicInfoChanged(NoticeRoomMcEvent noticeRoomMcEvent) {
            // Type 1 is a user going on mic and type 2 going off; other types are ignored.
            switch (noticeRoomMcEvent.type) {
                case 1:
                    doUpMic(noticeRoomMcEvent.lRoomId, noticeRoomMcEvent.lUid, noticeRoomMcEvent.sName, noticeRoomMcEvent.iIndex, (int) noticeRoomMcEvent.sStreamKey, noticeRoomMcEvent.iLevel, noticeRoomMcEvent.vPrivilegeList);

                    // With two users listed both slots are taken, so the empty-mic placeholder is
                    // removed after doUpMic.
                    if (NikoAudienceLinkerMgr.getInstance().getRoomMcInfo().vUserList.size() == 2) {
                        NikoBaseLivingRoomPlayerAreaFragment.this.removeEmptyMicLinkerView();
                    }
                    break;
                case 2:
                    doDownMic(noticeRoomMcEvent);
                    break;
            }
        }

        @Override
        public void onLinkerHeartBeatSendFailed() {
            doStopLinkMic();
        }

        @Override
        public void onMicConfigChanged(boolean hasMic, boolean hasCamera) {
            doMicConfigChange(hasMic, hasCamera);
        }
    };

    /**
     * Request codes match doRequestUpMic: 1 (auto-mic) goes on to fetch push info, 2 (application)
     * only confirms with a toast.
     */
    @Override
    public void onRequestUpMicSuccess(int requestCode) {
        switch (requestCode) {
            case 1:
                getMyPushInfo();
                break;
            case 2:

                ToastUtil.showShort(ResourceUtils.getString(R.string.request_up_mic_success));
                break;
        }

    }

    @Override
    public void onGetRoomMicInfoSuccess(GetRoomMcInfoRsp rsp) {

    }

    @Override
    public final void onMicListOverflow(ArrayList<RecommerMCUserInfo> list) {
        KLog.info("FastLinkMicRecomendDialog show");
        // Shown with getFragmentManager; final so subclasses cannot change this handling.
        FastLinkMicRecomendDialog.newInstance(list).show(getFragmentManager(), FastLinkMicRecomendDialog.class.getSimpleName());
        NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_SHOW_WAITING_CALL_INVITATION_ROOM);
    }

    @Override
    public void onAgreeInvitation(boolean agree) {
        // Only an accepted invitation fetches push info; a refusal needs nothing more here.
        if (agree) {
            getMyPushInfo();
        }
    }

    /**
     * Decides in initLinkerViewContainer whether the container is wrapped in an AspectCropLayout.
     */
    public abstract boolean isAgoraPlayer();

    protected abstract void initPlayerView();

    public void doStopLinkMic() {
    }

    protected void doCrossRoomNone() {
    }

    protected void doCrossRoomSuccess() {
    }

    /**
     * Called for type-1 mic events with the fields copied from the notice, the stream key cast to
     * int.
     */
    protected abstract void doUpMic(long lRoomId, long lUid, String sName, int iIndex, int sStreamKey, int iLevel, List<UserActivityPrivilege> vPrivilegeList);

    protected abstract void doDownMic(NoticeRoomMcEvent noticeRoomMcEvent);

    protected abstract void doMicConfigChange(boolean hasMic, boolean hasCamera);

    protected abstract void loadData();

    protected abstract void initListener();

    public void setOnBasePlayerFragmentListener(OnBasePlayerFragmentListener onBasePlayerFragmentListener) {
        mOnBasePlayerFragmentListener = onBasePlayerFragmentListener;
    }

    /**
     * Implemented by the host to show the link-mic list dialog after the permission check passes.
     */
    public interface OnBasePlayerFragmentListener {
        void showLinkMicListDialog();
    }

    /**
     * Implemented by the host to switch player fragments, given a Bitmap.
     */
    public interface OnLinkerListener {
        void switchToAgoraFragment(Bitmap bitmap);
    }
}
