/*
 * Runs a live room screen. It reads room and anchor parameters from the launching intent, puts a
 * main fragment built from them into the content container, and passes that fragment's video
 * switches on to the presenter. On create it marks the shared room manager as in-room, keeps the
 * screen on, takes a partial wake lock and starts delayed reporting timers; onDestroy undoes these
 * and resets the shared managers. Kick handling arrives by two paths, the presenter's kick status
 * check and a main-thread event bus message; both end in either a toast and finish or a dialog
 * that closes the screen after a countdown. Activity results are passed on to login, share and
 * follow handling.
 */
package com.dallevex.niko.livingroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.comment.event.FiveStarCommentEvent;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.widget.CommonDialog;
import com.dallevex.niko.homepage.util.ScoreUtils;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoLivingRoomMainFragment;
import com.dallevex.niko.livingroom.bean.FollowResult;
import com.dallevex.niko.livingroom.manager.LivingDataSessionManager;
import com.dallevex.niko.livingroom.manager.LivingMediaSessionManager;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.download.NikoResourceDownloadManager;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomActivityPresenter;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.utils.SharePublicMsgManager;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.utils.ThirdShareManager;
import com.dallevex.niko.livingroom.view.ILivingRoomActivityView;
import com.dallevex.niko.livingroom.widget.share.NikoShareTwitterDelegate;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.libcommon.datastats.AppsFlyerSdk;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoLivingRoomActivity extends BaseActivity<ILivingRoomActivityView, NikoLivingRoomActivityPresenter>
        implements NikoShareTwitterDelegate, ILivingRoomActivityView {
    private static final String TAG = "NikoLivingRoomActivity";
    /**
     * In milliseconds; with the 1000 ms tick used in showKickSuccessDialog, the timer runs about
     * three ticks before onFinish closes the screen.
     */
    public static final int TIME_TO_CLOSE = 3000;    //exit live room countdown time

    private CommonDialog dialog;
    private CountDownTimer timer;

    private long mRoomId;
    private long mAnchorId;
    private String mStreamUrl;
    private String mStream;
    /**
     * Set true only when a result with request code 1000 arrives; the next follow-state emission
     * reads it and then always resets it to false, so it triggers at most one follow attempt.
     */
    private boolean mIsImFalseMessageLoginIn;

    private NikoResourceEvent mResourceStatEvent;
    /**
     * Non-null from shareToTwitter until the next activity result; only while it is set are
     * results handed to ThirdLoginUtil.
     */
    private Consumer<Boolean> mPendingShareToTwitter;
    private String mFrom;
    private PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Elapsed time from the recorded room-entry time, e.g. entry at 1000 ms and now 1800 ms
        // gives 800 ms; if the entry time was reset to 0 in onDestroy, the result equals the
        // current clock value.
        long currentTimeMillis = System.currentTimeMillis();
        long time = currentTimeMillis - LivingRoomManager.getInstance().getEnterLivingRoomTime();
        KLog.debug(TAG, "time from click to onCreate: " + time);
        NikoMonitorManager.getInstance().getNikoVideoQualityCollector().setCreateActivityTime(time);
        LivingRoomManager.getInstance().setLivingRoomOnCreateTime(currentTimeMillis);
        // Set before super.onCreate runs and cleared again in onDestroy.
        LivingRoomManager.getInstance().setIsInLivingRoom(true);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only on the user's first day: a one-shot 10-minute timer on the io scheduler sends a
        // market event, and its disposable is registered through addDisposable with the activity.
        if (ScoreUtils.isFirstDay()) {
            addDisposable(Observable.timer(10, TimeUnit.MINUTES, Schedulers.io()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    AppsFlyerSdk.getInstance().onEvent(EventEnum.EVENT_MARKET_FIRST_DAY_WATCH_TEN_MINS, null);
                }

            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            }));
        }
        //加载直播间的fragment来展示内容
        initLivingRoomMainFragment();
        initPowerManager();
        // report living room first frame render success 10s later
        addDisposable(Observable.timer(10, TimeUnit.SECONDS, Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                LivingMediaSessionManager.getInstance().reportFirstFrameRender(mRoomId);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));
        // Receives follow-state emissions for the current anchor; errors are only printed.
        addDisposable(LivingRoomManager.getInstance().getIsFollow().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

                // Example: the user returns from request code 1000, so the flag is true; a false
                // emission then sends a follow request with mAnchorId and the current user id. The
                // follow result is ignored.
                if (!aBoolean && mIsImFalseMessageLoginIn) {
                    addDisposable(LivingRoomUtil.followAnchor(mAnchorId, UserMgr.getInstance().getUserUdbId(), new io.reactivex.functions.Consumer<FollowResult>() {
                        @Override
                        public void accept(FollowResult followResult) throws Exception {

                        }
                    }));
                }
                mIsImFalseMessageLoginIn = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }));

        // false marks the check made on entry; the check after a finished login passes true.
        presenter.checkKickStatus(false);
        KLog.info("LivingRoomActivity-->userInfo:" + UserMgr.getInstance().getUserInfo());
        // Called once per room entry, after the fragment and timers are set up.
        NikoResourceDownloadManager.getInstance().reduceThreadCount();
    }

    /**
     * The wake lock has no timeout and is released only in onDestroy; each activity instance takes
     * its own lock, tagged with the class name.
     */
    private void initPowerManager() {
        PowerManager pm = (PowerManager) getApplication().getSystemService(POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, NikoLivingRoomActivity.class.getName());
        mWakeLock.acquire();
    }

    /**
     * Reads mRoomId, mAnchorId, mStreamUrl, mStream and mFrom, which are filled in handleIntent.
     */
    private void initLivingRoomMainFragment() {
        NikoLivingRoomMainFragment fragment = NikoLivingRoomMainFragment.newInstance(mRoomId, mAnchorId, mStreamUrl, mStream, mFrom);

        fragment.setOnLivingRoomMainFragmentListener(new NikoLivingRoomMainFragment.OnLivingRoomMainFragmentListener() {
            // Passes the switch to the presenter with the arguments in a different order: stream,
            // streamUrl, roomId, anchorId.
            @Override
            public void onSwitchVideo(long roomId, String stream, String streamUrl, long anchorId) {
                presenter.onSwitchVideo(stream, streamUrl, roomId, anchorId);
            }
        });
        addFirstFragment(fragment, NikoLivingRoomMainFragment.class.getName());


        // When the in-room time check fails, a redirect dialog is shown; which one depends on
        // isNimoBroadcast for the anchor, and both are given the source "liveroom".
        if (!GotoNimoUtil.checkInRoomTime(this, mAnchorId)) {
            if (GotoNimoUtil.isNimoBroadcast(mAnchorId)) {
                GotoNimoUtil.showGotoNimoDialog(this, mAnchorId, "liveroom");
            } else {
                GotoNimoUtil.showYomeGotoNimoDialog(this, mAnchorId, "liveroom");
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Empty body, so any orientation request made through this method has no effect.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }


    @Override
    protected void initViewsAndEvents() {
    }

    /**
     * With no extras, every field keeps its default (0 or null). With extras present, a missing
     * roomId key becomes 6669 and a missing anchorId becomes 0.
     */
    @Override
    protected void handleIntent(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mRoomId = bundle.getLong("roomId", 6669);
            mAnchorId = bundle.getLong("anchorId", 0);
            mStreamUrl = bundle.getString("stream_url");
            mStream = bundle.getString("stream");
            // The resource stat event is kept only to be passed on in onGetPlayParamsSuccess.
            mResourceStatEvent = (NikoResourceEvent) bundle.getSerializable("ResStatEvent");
            mFrom = bundle.getString("from");
            KLog.info("NikoLivingRoomActivity: roomId = %s anchorId = %s liveType = %s uid = %s", String.valueOf(mRoomId), String.valueOf(mAnchorId), String.valueOf(UserMgr.getInstance().getUserUdbId()));
        }
    }

    /**
     * Returning true lets the base class register this activity for event bus messages such as the
     * kick event below.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void addFirstFragment(Fragment fragment, String tag) {
        super.addFirstFragment(fragment, tag);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_living_room_main_layout;
    }

    @Override
    public NikoLivingRoomActivityPresenter createPresenter() {
        return new NikoLivingRoomActivityPresenter();
    }

    @Override
    protected String getCurrentPage() {
        // Page name the base class reports for this screen.
        return "直播间";
    }


    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_content;
    }

    /**
     * super.onDestroy runs first, then shared singletons are reset so that the next room entry
     * starts with no room info, selected gift, tracker params or share messages left over.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LivingRoomManager.getInstance().resetLiveRoomType();
        LivingRoomManager.getInstance().setIsInLivingRoom(false);
        LivingRoomManager.getInstance().setIsSwitchLivingRoom(false);
        MediaSDKWrapper.getInstance().releasePlayer(true);
        // Resetting the entry time to 0 means onCreate measures from 0 unless a new entry time is
        // set before the next launch.
        LivingRoomManager.getInstance().setEnterLivingRoomTime(0);
        GiftDataMgr.getInstance().clearSelectedGift();
        LivingRoomManager.getInstance().clearRoomInfo();
        LivingDataSessionManager.getInstance().resetStatus();
        ThirdLoginUtil.getInstance().deInit();
        NikoTrackerManager.getInstance().clearLivingParams();
        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ENDLIVE_CHARACTER, "character", "user");
        // Releases the lock acquired in initPowerManager; mWakeLock is non-null here because
        // onCreate always calls initPowerManager.
        mWakeLock.release();
        SharePublicMsgManager.getInstance().clear();
        // Posted last, after every reset above.
        EventBusManager.post(new FiveStarCommentEvent());
    }

    @Override
    public void shareToTwitter(String text, Uri photo, String photoUrl, Consumer<Boolean> consumer) {
        // The consumer is stored so that onActivityResult knows a Twitter share is pending and
        // passes the next result to ThirdLoginUtil.
        mPendingShareToTwitter = consumer;
        ShareUtil.shareToTwitter(this, text, photo, photoUrl, consumer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000 sets the flag that the follow-state subscriber in onCreate reads.
        if (requestCode == 1000) {
            mIsImFalseMessageLoginIn = true;
        }
        // The pending share is cleared after the first result, whatever its request code.
        if (mPendingShareToTwitter != null) {
            ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
            mPendingShareToTwitter = null;
        }
        // Every result goes to the Facebook callback manager and, at the end, to the third-party
        // share manager, whatever its request code.
        ShareUtil.getFBShareCallbackManager().onActivityResult(requestCode, resultCode, data);
        String from = null;
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                from = extras.getString("from");
            }
        }
        // Only a successful result whose extras carry from = "login_finish" repeats the kick
        // check, this time with true.
        if (resultCode == RESULT_OK && "login_finish".equals(from)) {
            presenter.checkKickStatus(true);
        }
        ThirdShareManager.getInstance().onActivityResultForThirdShare(requestCode, resultCode, data);
    }


    /**
     * Delivered on the main thread, so the dialog can be built directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingRoomMessageEvent livingRoomMessageEvent) {
        // 15: the current user was kicked from a room
        if (livingRoomMessageEvent.messageType == 15) {
            // The dialog is shown only when both the user id and the room id match the current
            // session; kicks of other users or rooms are ignored.
            if (livingRoomMessageEvent.udbUserId == UserMgr.getInstance().getUserUdbId()
                    && livingRoomMessageEvent.roomId == LivingRoomManager.getInstance().getRoomId()) {
                showKickSuccessDialog(this);
            }
        }
    }


    /**
     * Builds a dialog (show type 12) that cannot be closed by tapping outside and starts a
     * 3-second timer that finishes the activity. The positive button cancels the timer and
     * finishes at once; any dismissal cancels the timer, so the screen then stays open.
     */
    public void showKickSuccessDialog(Activity act) {
        dialog = new CommonDialog(act).
                setShowType(12).
                setTitle(ResourceUtils.getString(NiMoApplication.getContext(), R.string.living_room_data_card_promopt_title)).
                setMessage(ResourceUtils.getString(NiMoApplication.getContext(), R.string.living_room_data_card_you_are_kick)).
                setPositiveButtonText(ResourceUtils.getString(NiMoApplication.getContext(), R.string.living_room_data_card_comfim)).
                setOutsideCancelable(false).
                setShowNavigation(false).
                setDialogListener(new CommonDialog.NormalDialogListener() {
                    @Override
                    public void onPositiveButtonClick(View btn) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        finish();
                    }

                    @Override
                    public void onNegativeButtonClick(View btn) {
                    }

                    @Override
                    public void onDismiss(int showType) {
                        if (timer != null) {
                            timer.cancel();
                        }
                    }

                });
        // The ticks do nothing; only onFinish acts, after TIME_TO_CLOSE milliseconds.
        timer = new CountDownTimer(TIME_TO_CLOSE, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
        dialog.show();
    }

    @Override
    public void onCheckKickStatusNeedFinish(boolean isKick) {
        if (isKick) {
            ToastUtil.showLong(ResourceUtils.getString(R.string.living_room_data_card_you_are_kick_toast));
            finish();
        } else {
            showKickSuccessDialog(this);
        }
    }

    @Override
    public void onGetPlayParamsSuccess(long anchorId, long roomId) {
        presenter.reportChannelStartUp(anchorId, roomId, mResourceStatEvent);
    }
}
