/*
 * Runs the anchor side of an audio live room: it wires the streaming SDK, a seat layout, a content
 * fragment and a mini-game, and tears them down again. initViewsAndEvents builds the report
 * handlers and registers with EventBus. lazyLoad then creates the live helper, attaches those
 * handlers to the MediaSDKWrapper singleton and checks microphone permission. When the base class
 * calls realStartLive, the room manager is initialised and the stream parameters are stored. The
 * live helper starts pushing, then seats, touch routing and the game are set up. release, run from
 * onDestroy, undoes these steps, and interceptCloseLivingRoomActivity can hold back closing behind
 * confirmation dialogs.
 */
package com.dallevex.niko.broadcast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.Show.QueryGameAnchorBonusRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.LifecycleHandler;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.ViewPagerChangeEvent;
import com.dallevex.niko.broadcast.activity.audio.AudioRoomInviteHelper;
import com.dallevex.niko.broadcast.activity.audio.viewer.NikoAudioViewerListAnchorDialog;
import com.dallevex.niko.broadcast.activity.base.NikoAnchorLiveContentFragmentBase;
import com.dallevex.niko.broadcast.activity.base.NikoAnchorLiveRoomFragmentBase;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.presenter.NikoAnchorAudioRoomPresenter;
import com.dallevex.niko.broadcast.report.ErrorAndWarningReportHandler;
import com.dallevex.niko.broadcast.report.LiveStreamReportHandler;
import com.dallevex.niko.broadcast.report.UserLinkType;
import com.dallevex.niko.broadcast.view.INikoAnchorAudioRoomView;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.NikoBottomSelectDialog;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.livingroom.game.zilch.ZilchModule;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchAnchor;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchBase;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomLiveUtil;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.widget.roomseat.IOnSeatClickListener;
import com.dallevex.niko.livingroom.widget.roomseat.NikoLivingRoomSeatsLayout;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.permission.RxPermissionHelper;
import huya.com.libcommon.udb.UserMgr;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the audio-room view contract for NikoAnchorAudioRoomPresenter and ZilchModule, so it
 * can be handed to ZilchAnchor.initZilch as the module.
 */
public class NikoAnchorLiveRoomFragmentAudio extends NikoAnchorLiveRoomFragmentBase<INikoAnchorAudioRoomView, NikoAnchorAudioRoomPresenter> implements INikoAnchorAudioRoomView, ZilchModule {

    private static final String TAG = "NikoAnchorLiveRoomFragmentAudio";

    /**
     * Created once in lazyLoad and used by realStartLive, release and both exception paths;
     * endLiveAndShowException and maybeVideoEncodingFailure call it without a null check, so they
     * depend on lazyLoad having run.
     */
    private AnchorAudioRoomLiveUtil mAnchorAudioRoomLiveUtil;

    /**
     * Holds the int pushYUrl argument of realStartLive and is passed on to startLive as the stream
     * key.
     */
    private int mMyStreamKey;
    /**
     * Set from pushNUrl in realStartLive; stopLiving also sends it in the forward-end report.
     */
    private String mPublishStreamUrl;

    /**
     * Both handlers are created in initView and attached to MediaSDKWrapper in initEngine.
     * releaseEngine detaches them, and realStartLive fills in room id, bitrate and fps once they
     * are known.
     */
    private LiveStreamReportHandler liveStreamReportHandler;
    private ErrorAndWarningReportHandler errorAndWarningReportHandler;

    /**
     * Assigned in initContentFragment; seat views and the game container are registered as touch
     * views or layouts on it, and it gets the first chance at back presses.
     */
    private NikoAnchorLiveContentFragmentAudio mAnchorLiveContentFragmentAudio;

    /**
     * Returned unchanged by getMemTotal and getMemFree, so both read whatever value these fields
     * hold.
     */
    private int mMemTotal = 0;
    private int mMemAvail = 0;

    @BindView(R.id.root_view)
    ConstraintLayout mRootView;
    @BindView(R.id.fl_seat_container)
    FrameLayout mFlSeatContainer;
    @BindView(R.id.vZilchContainer)
    FrameLayout vZilchContainer;
    /**
     * Stays null until initZilch runs inside realStartLive, which is why isZilching and release
     * check it first.
     */
    ZilchAnchor zilchGame;

    /**
     * Built in showSeatLayout during realStartLive, so it is null before the live starts; every
     * touch registration path checks it for that reason.
     */
    NikoLivingRoomSeatsLayout mSeatsLayout;


    public static NikoAnchorLiveRoomFragmentAudio newInstance() {
        return new NikoAnchorLiveRoomFragmentAudio();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("Broadcast->onStart");

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("Broadcast->onStop");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.info("Broadcast->onDestroy");
        // Teardown runs after the base class's onDestroy, so base cleanup has already happened
        // when release stops the stream.
        release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the invite helper singleton together with the view, so invite state does not
        // outlive this screen.
        AudioRoomInviteHelper.instance().clear();
        KLog.info("Broadcast->onDestroyView");
    }

    @Override
    public NikoAnchorAudioRoomPresenter createPresenter() {
        return new NikoAnchorAudioRoomPresenter();
    }

    /**
     * The order matters: EventBus goes first so a late ViewPagerChangeEvent cannot register seat
     * views again during teardown. Then the stream stops (stopLiving does nothing if already
     * stopped), SDK handlers are detached, and the room manager set up in realStartLive is
     * destroyed.
     */
    public void release() {
        KLog.info("Broadcast->release");
        EventBusManager.unregister(this);
        stopLiving(-1);
        releaseEngine();
        if (mAnchorAudioRoomLiveUtil != null) {
            mAnchorAudioRoomLiveUtil.stopLive();
        }

        AnchorAudioRoomMgr.getInstance().destroy();
        if (mAnchorLiveContentFragmentAudio != null && mSeatsLayout != null) {
            for (View view : mSeatsLayout.getSeatViews()) {
                mAnchorLiveContentFragmentAudio.unRegisterTouchView(view);
            }
        }
        // Undoes the registerTouchLayout that the game listener makes when a game starts.
        if (mAnchorLiveContentFragmentAudio != null && vZilchContainer != null) {
            mAnchorLiveContentFragmentAudio.unRegisterTouchLayout(vZilchContainer);
        }

        if (zilchGame != null) {
            zilchGame.destroyZilchObserver();
        }
    }

    @Override
    protected void stopLiving(int exitCode) {
        //重复调用
        if (!mIsLiving) {
            return;
        }

        KLog.debug(TAG, "stopLiving %d", exitCode);

        // Uses the room id and push URL saved in realStartLive, together with the caller's exit
        // code, for example -1 from release or -8 from maybeVideoEncodingFailure.
        AnchorLiveStateReporter.reportForwardEnd(mRoomId, mPublishStreamUrl, exitCode);
        AnchorLiveStateReporter.reportStreamEndAndChannelClose(mRoomId, exitCode);

        MediaSDKWrapper mediaSDKWrapper = MediaSDKWrapper.getInstance();
        mediaSDKWrapper.stopPublish();

        LivingRoomManager.getInstance().setIsBroadcast(false);
        KLog.info(TAG, "LivingRoom-->stopLiving MediaSDKWrapper.leave");
        mediaSDKWrapper.leave();

        super.stopLiving(exitCode);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        LogUtils.d("Broadcast->initViewsAndEvents");
        initView();
    }

    @Override
    protected void realStartLive(String pullUrl, String token, long roomId, String channelName, int pushYUrl, String pushNUrl, int width, int height, int fps, int bitrate) {
        NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector().setRoomType(getLiveType());
        AnchorAudioRoomMgr.getInstance().init(roomId);
        super.realStartLive(pullUrl, token, roomId, channelName, pushYUrl, pushNUrl, width, height, fps, bitrate);

        this.mChannelName = channelName;
        this.mToken = token;
        this.mRoomId = roomId;
        this.mMyStreamKey = pushYUrl;
        this.mPublishStreamUrl = pushNUrl;

        // The handlers were built in initView with the room id known at that time; this replaces
        // it with the id of the room actually started.
        errorAndWarningReportHandler.setlRoomId(mRoomId);
        liveStreamReportHandler.setlRoomId(mRoomId);
        // Integer division turns bitrate into the handler's units, e.g. 64000 becomes 64 and
        // anything below 1000 becomes 0.
        liveStreamReportHandler.setObps(bitrate / 1000);
        liveStreamReportHandler.setOfps(fps);

        // The listener only logs, and shows a toast on success when not in the official
        // environment; a failure does not stop the live from this class.
        mAnchorAudioRoomLiveUtil.startLive(getActivity(), mRoomId, mToken, mChannelName,
                mMyStreamKey, pullUrl, mPublishStreamUrl, new AnchorAudioRoomLiveUtil.Listener() {
                    @Override
                    public void onSuccess() {
                        if (!NikoEnv.isOfficial()) {
                            ToastUtil.showShort("开播成功");
                        }

                        KLog.info("LivingRoom-->开播成功");
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        KLog.info("LivingRoom-->开播失败：" + errorCode);
                    }
                });

        registerLiveMonitor(mRoomId);

        if (mAnchorLiveListener != null) {
            mAnchorLiveListener.onRealStartLive();
        }

        // showSeatLayout must come first because seatsLayoutRegisterTouchView does nothing while
        // mSeatsLayout is null.
        showSeatLayout();
        seatsLayoutRegisterTouchView();

        initZilch();
        // Asks the presenter for game permissions only after the room and game view exist.
        presenter.queryGameJurisdiction();
    }

    /**
     * Attaches both report handlers so SDK callbacks reach them; releaseEngine detaches the same
     * two instances.
     */
    private void initEngine() {
        MediaSDKWrapper mediaSDKWrapper = MediaSDKWrapper.getInstance();
        mediaSDKWrapper.addHandler(errorAndWarningReportHandler);
        mediaSDKWrapper.addHandler(liveStreamReportHandler);
    }

    private void releaseEngine() {
        MediaSDKWrapper mediaSDKWrapper = MediaSDKWrapper.getInstance();
        mediaSDKWrapper.removeHandler(errorAndWarningReportHandler);
        mediaSDKWrapper.removeHandler(liveStreamReportHandler);
        mediaSDKWrapper.stopPublish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewPagerChangeEvent event) {
        if (event != null) {
            if (event.getData() == 1) {
                seatsLayoutRegisterTouchView();
            } else {
                if (mAnchorLiveContentFragmentAudio != null && mSeatsLayout != null) {
                    for (View view : mSeatsLayout.getSeatViews()) {
                        mAnchorLiveContentFragmentAudio.unRegisterTouchView(view);
                    }
                }
            }
        }
    }

    private void seatsLayoutRegisterTouchView() {
        if (mAnchorLiveContentFragmentAudio != null && mSeatsLayout != null) {
            for (View view : mSeatsLayout.getSeatViews()) {
                mAnchorLiveContentFragmentAudio.registerTouchView(view);
            }
        }
    }

    /**
     * The content fragment gets the room and anchor ids under "room_id" and "anchor_id", and the
     * reference is kept for touch routing and back handling.
     */
    @Override
    protected NikoAnchorLiveContentFragmentBase initContentFragment(long roomId, long anchorId) {
        mAnchorLiveContentFragmentAudio = NikoAnchorLiveContentFragmentBase.create(NikoAnchorLiveContentFragmentAudio.class);
        Bundle bundle = new Bundle();
        bundle.putLong("room_id", roomId);
        bundle.putLong("anchor_id", anchorId);
        mAnchorLiveContentFragmentAudio.setArguments(bundle);
        return mAnchorLiveContentFragmentAudio;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_anchor_live_room_audio;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.fl_audio_container;
    }

    @Override
    public void callActivityResult(int requestCode, int resultCode, Intent data) {
        super.callActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Facebook share callback manager so share flows started from
        // this room get their outcome.
        ShareUtil.getFBShareCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onGiftGuideVisibilityChanged(boolean visible) {
    }

    @Override
    public int getLiveType() {
        // realStartLive passes this value to the quality collector as the room type.
        return 1;
    }

    @Override
    public boolean isBeautyEnable() {
        return false;
    }

    @Override
    protected boolean interceptCloseLivingRoomActivity(QueryGameAnchorBonusRsp rsp) {
        if (isZilching() || AudioPkMgr.getInstance().isPK() || AudioPkMgr.getInstance().isInviting() || AudioPkMgr.getInstance().isPunishment()) {
            // An empty title means no title is set, so only the PK or punishment case shows a red
            // title.
            String title = "";
            String message;
            if (isZilching()) {
                message = getString(R.string.niko_close_living_room_zilching_anchor);
            } else if (AudioPkMgr.getInstance().isInviting()) {
                message = getString(R.string.niko_audio_pk_quit_pk_msg2);
            } else {
                title = getString(R.string.niko_audio_pk_ing);
                message = getString(R.string.niko_audio_pk_end_living);
            }
            // Kept in the field so onAudioPkStopEvent can dismiss it later.
            mCloseRoomDialog = new NikoNormalDialog(getActivity());
            if (!TextUtils.isEmpty(title)) {
                mCloseRoomDialog.setTitleText(title);
                mCloseRoomDialog.setTitleColor(getResources().getColor(R.color.color_FF5364));
            }
            mCloseRoomDialog.setMessage(message)
                    .setPositiveButtonText(getString(R.string.button_sure_default))
                    .setNegativeButtonText(getString(R.string.cancel))
                    .setListener(new NikoNormalDialog.Listener() {
                        @Override
                        public void onPositiveButtonClick(View button) {
                            dialogPositiveClick();
                        }

                        @Override
                        public void onNegativeButtonClick(View button) {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    })
                    .show();
            return true;
        }
        if (null != rsp) {
            // A game name of "NO" (any case) means there is no bonus to announce, so the close
            // goes ahead without a dialog.
            if (rsp.sGameName.equalsIgnoreCase("NO")) {
                return false;
            }
            // "ALL" uses the all-games text without a name; otherwise the name is inserted as the
            // second argument. Numbers become strings, e.g. iUserNum 3 gives "3", so the resource
            // placeholders must take strings in this order.
            String msg = rsp.sGameName.equalsIgnoreCase("ALL")
                    ? String.format(getContext().getString(R.string.niko_win_diamond_in_all_game), "" + rsp.iUserNum, "" + rsp.iDiamond, "" + rsp.iProfit)
                    : String.format(getContext().getString(R.string.niko_win_diamond_in_game), "" + rsp.iUserNum, rsp.sGameName, "" + rsp.iDiamond, "" + rsp.iProfit);
            mCloseRoomDialog = new NikoNormalDialog(getActivity());
            mCloseRoomDialog.setTitleText(getString(R.string.niko_audio_pk_end_living))
                    .setTitleColor(getResources().getColor(R.color.color_FF5364))
                    .setMessage(msg)
                    .setPositiveButtonText(getString(R.string.button_sure_default))
                    .setNegativeButtonText(getString(R.string.cancel))
                    .setListener(new NikoNormalDialog.Listener() {
                        @Override
                        public void onPositiveButtonClick(View button) {
                            dialogPositiveClick();
                        }

                        @Override
                        public void onNegativeButtonClick(View button) {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    })
                    .show();
            return true;
        }
        return false;
    }

    private void initView() {
        // Hides the soft keyboard only while the setting fragment tagged "SETTING_FRAGMENT_TAG" is
        // attached; returning false leaves the touch unconsumed for other handlers.
        mRootView.setOnTouchListener((v, event) -> {
            NikoAnchorLiveSettingFragment settingFragment = (NikoAnchorLiveSettingFragment) getFragmentManager().findFragmentByTag("SETTING_FRAGMENT_TAG");
            if (settingFragment != null) {
                SystemUI.hideSoftInputIfNeeded(getActivity(), event);
            }
            return false;
        });

        errorAndWarningReportHandler = new ErrorAndWarningReportHandler(mRoomId, UserMgr.getInstance().getUserUdbId(), UserLinkType.LINKER);
        // Bitrate and fps start at 0 here and are set in realStartLive.
        liveStreamReportHandler = new LiveStreamReportHandler(mRoomId, UserMgr.getInstance().getUserUdbId(), UserLinkType.LINKER, 0, 0);

        // Needed for onEventMainThread; release unregisters it.
        EventBusManager.register(this);
    }

    @Override
    protected void lazyLoad() {
        KLog.info("Broadcast->lazyLoad");
        if (mAnchorAudioRoomLiveUtil == null) {
            mAnchorAudioRoomLiveUtil = new AnchorAudioRoomLiveUtil();
        }

        initEngine();
        checkLiveRoomInfo();
        checkPermissions();

    }

    @Override
    protected void onVisible() {
        KLog.info("Broadcast->onVisible");
    }

    private void checkPermissions() {
        mRxPermissionHelper = new RxPermissionHelper(getActivity());
        // 1 when the microphone permission is granted, 0 otherwise; the value is logged and
        // decides whether to request it.
        int status = hasMicrophonePermission() ? 1 : 0;
        LogManager.i("NikoAnchorLiveRoomFragmentAudio", "onCreate %d", status);
        // LifecycleHandler is created lazily and reused across calls.
        if (mHandler == null) {
            mHandler = new LifecycleHandler(this);
        }
        // Posting defers the permission request until after the current message, so lazyLoad
        // finishes first; nothing is requested when permission is already granted.
        mHandler.post(() -> {
            if (status != 1) {
                requestPermissionFirst(false, status == 1);
            }
        });
    }

    @Override
    public int getMemFree() {
        return mMemAvail;
    }

    @Override
    public int getMemTotal() {
        return mMemTotal;
    }

    @Override
    public void endLiveAndShowException(int exitCode) {
        // Reports the exit code through the live helper before opening the exception screen.
        mAnchorAudioRoomLiveUtil.reportLivePush(exitCode);
        showLiveEndExceptionActivity(exitCode);
    }

    @Override
    public void maybeVideoEncodingFailure() {
        // The same code -8 goes to the push report, stopLiving and, through stopLiving, the end
        // reports. The activity is then finished and a tracker event with the room id is sent.
        mAnchorAudioRoomLiveUtil.reportLivePush(-8);
        stopLiving(-8);
        getActivity().finish();
        ToastUtil.showShort(R.string.device_can_not_support_broadcasting);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_ENCODE_ERROR, "roomId", String.valueOf(mRoomId));  //主播数据埋点上报
    }

    @Override
    public boolean onBackPress() {
        // The content fragment handles back first; true means it consumed the press and the base
        // class is skipped.
        if (mAnchorLiveContentFragmentAudio != null && mAnchorLiveContentFragmentAudio.onBackPress()) {
            return true;
        }
        return super.onBackPress();
    }

    @Override
    public void inviteUserUpMicResult(boolean isSuccess) {
        ToastUtil.showShort("inviteUserUpMicResult " + isSuccess);
    }

    @Override
    public void responseUpMicRequestResult(boolean isSuccess) {
        ToastUtil.showShort("responseUpMicRequestResult " + isSuccess);
    }

    @Override
    public void onAudioPkStopEvent(NoticeAudioPkStop rsp) {
        // When a PK ends, a close prompt still on screen is dismissed and the field is cleared.
        if (mCloseRoomDialog != null && mCloseRoomDialog.isShowing()) {
            mCloseRoomDialog.dismissDialog();
            mCloseRoomDialog = null;
        }
    }

    //主播占位符点击回调
    private IOnSeatClickListener mOnSeatClickListener = new IOnSeatClickListener() {
        @Override
        public void onSeatClick(@NonNull SeatInfo seatInfo, int seatIndex) {
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            if (seatInfo.isEmptySeat || seatInfo.isLocked) {
                showActionDialog(seatInfo.isLocked, seatIndex);
                return;
            }
            if (mAnchorLiveContentFragmentAudio != null) {
                mAnchorLiveContentFragmentAudio.showGiftDialog(seatInfo);
            }
        }

        @Override
        public void onAnchorSeatClick(@NonNull SeatInfo seatInfo) {
            LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(),
                    mAnchorId, "follow_out of live_userdata", true);
        }
    };

    private void showSeatLayout() {
        // A new layout is built and added on each call; once it is in place, presenter.getMicInfo
        // fetches seat data to fill it.
        mSeatsLayout = new NikoLivingRoomSeatsLayout(mAnchorId, true, this);
        mSeatsLayout.setOnSeatClickListener(mOnSeatClickListener);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mFlSeatContainer.addView(mSeatsLayout, lp);
        presenter.getMicInfo();
    }

    /**
     * 主播点击座位时弹出操作dialog
     *
     * @param isLocked  麦位是否被锁定
     * @param seatIndex 麦位位置
     */
    private void showActionDialog(boolean isLocked, int seatIndex) {

        // Shows a two-item sheet: item 0 invites a viewer to this seat, and item 1 locks or
        // unlocks it, labelled by the current lock state.
        NikoBottomSelectDialog bottomSelectDialog = NikoBottomSelectDialog.newInstance();
        bottomSelectDialog.setItemLayoutId(R.layout.niko_item_gender_select);
        bottomSelectDialog.setDismissTitle(true);
        bottomSelectDialog.setItemCount(2);
        bottomSelectDialog.setOnBindItemViewListener((itemView, position) -> {
            TextView tv = itemView.findViewById(R.id.tv_title);
            View ivIcon = itemView.findViewById(R.id.iv_icon);
            ivIcon.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    tv.setText(R.string.niko_invite);
                    break;
                case 1:
                    tv.setText(isLocked ? R.string.niko_unlock_mic : R.string.niko_lock_mic);
                    break;
            }
            itemView.setOnClickListener(v -> {
                switch (position) {
                    case 0:
                        // The viewer list dialog gets the seat index and KEY_TYPE 1 through its
                        // bundle.
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_SEAT_INDEX", seatIndex);
                        bundle.putInt("KEY_TYPE", 1);
                        NikoAudioViewerListAnchorDialog nikoAudioViewerListAnchorDialog = NikoAudioViewerListAnchorDialog.newInstance(bundle);
                        nikoAudioViewerListAnchorDialog.show(getFragmentManager(), NikoAudioViewerListAnchorDialog.class.getName());
                        NikoTrackerManager.getInstance().onEvent(EventEnum.HOST_SEAT_CLICK, "action", "invite");
                        break;
                    case 1:
                        // Asks the presenter for the opposite of the current lock state; the sheet
                        // is dismissed after either item.
                        presenter.setIsLockSeat(!isLocked, seatIndex);
                        break;
                }
                bottomSelectDialog.dismiss();
            });

        });
        bottomSelectDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    private void initZilch() {
        // Uses the game container bound in the layout; the listener mirrors game state into the
        // seats layout and the content fragment.
        zilchGame = new ZilchAnchor();
        zilchGame.initZilch(this, vZilchContainer, new ZilchBase.ZilchListner() {
            @Override
            public void onGameState(boolean isPlaying) {
                if (mSeatsLayout != null) {
                    mSeatsLayout.setGameState(isPlaying);
                }
                if (mAnchorLiveContentFragmentAudio != null) {
                    // The container is registered for touches only when a game starts, and is
                    // unregistered in release; the content fragment gets state 1 when a game is
                    // playing, 0 otherwise.
                    if (isPlaying) {
                        mAnchorLiveContentFragmentAudio.registerTouchLayout(vZilchContainer);
                    }
                    mAnchorLiveContentFragmentAudio.setGameState(isPlaying ? 1 : 0);
                }
            }

            @Override
            public void showZilchRule() {
                if (mAnchorLiveContentFragmentAudio != null) {
                    mAnchorLiveContentFragmentAudio.showZilchRule();
                }
            }
        });
    }

    @Override
    protected boolean isZilching() {
        // Returns false before initZilch has run, so close checks and other callers see no game in
        // progress until the live has started.
        return zilchGame != null ? zilchGame.isZilching() : false;
    }
}
