/*
 * Shared base for audio and video call screens: subclasses supply permission checking, view setup
 * and state handling, while this class ties the fragment lifecycle to a NikoCallHelper and the
 * NikoMediaCallMgr singleton. onStart calls the abstract checkPermission. The two check helpers
 * here post a delayed permission request, and its listener starts the chat room for a callee
 * already in JOIN_CHANNEL, then calls initView. Call-state updates reach notifyStateChange on the
 * main thread, while a phone-state receiver and a push-click event end the call. A one-second
 * Handler loop counts and shows call time, which onDestroy reports in an IM message before tearing
 * the managers down.
 */
package com.dallevex.niko.multimedia_chat.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.PvpUser;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.common.push.ClickPushNotificationEvent;
import com.dallevex.niko.multimedia_chat.manager.NikoCallHelper;
import com.dallevex.niko.multimedia_chat.manager.NikoMediaCallMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallInfoBean;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallStateInfo;
import com.dallevex.niko.multimedia_chat.util.NikoMediaCallPermissionHelper;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment shared by audio and video calls:
 * 1. common UI handling for audio and video calls
 * 2. call time display
 * 3. ending the call on an incoming phone call
 * 4. audio/video permission check
 */

public abstract class NikoBaseCallFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Created and registered once in initViewsAndEvents, unregistered in onDestroy.
     */
    protected GsmBtReceiver mGsmReceiver;
    protected PvpUser mPvpUser;
    protected long mUserId;
    protected long mUdbUerId;
    private Handler mHandler;
    protected NikoMediaCallPermissionHelper mPermissionHelper;
    private Runnable mUpdateTimeRunnable;
    /**
     * Seconds elapsed in the call, incremented by UpdateTimeRunnable. A nonzero value at onDestroy
     * means the call was timed, so its duration is sent as an IM message.
     */
    private long mCallTime = 0;
    /**
     * When nonzero, stopCall refuses this channel and the answer button accepts it. When zero,
     * they fall back to stop() and to the manager's stored call info.
     */
    protected long mChannelId;
    protected boolean isInviter;

    /**
     * Counts delayed permission-check attempts and is reset to zero in onDestroy.
     */
    protected volatile int checkCount;
    /**
     * Stores the result so later checks skip straight to initView. Without permission it shows the
     * NO_PERMISSION view. With permission and the manager in JOIN_CHANNEL (callee side), it starts
     * the chat room as video or audio per isVideoChat before showing the view.
     */
    private NikoMediaCallPermissionHelper.OnPermissionListener mPermissionListener = (hasPermission) -> {
        LogUtils.i("Call--->hasPermission=" + hasPermission);
        this.hasPermission = hasPermission;
        //无权限直接展示UI
        if (!hasPermission) {
            initView(CallState.NO_PERMISSION);
            return;
        }
        //接收端，有权限
        if (NikoMediaCallMgr.getInstance().getState().state == CallState.JOIN_CHANNEL) {
            LogUtils.i("Call->checkPermission, startChatRoom");
            this.mNikoCallHelper.startChatRoom(isVideoChat());
        }
        // IDLE is shown as INVITE, so a caller whose call has not started yet sees the invite UI.
        // Every other state is passed through unchanged.
        initView(NikoMediaCallMgr.getInstance().getState().state == CallState.IDLE ? CallState.INVITE : NikoMediaCallMgr.getInstance().getState().state);
    };

    protected CallState mCurrentState = CallState.IDLE;
    /**
     * Set only by the permission listener. Once true, both check methods call initView without
     * requesting again.
     */
    protected volatile boolean hasPermission;
    protected NikoCallHelper mNikoCallHelper;


    /**
     * 检查权限
     */
    public abstract void checkPermission();

    /**
     * 是否是视频通话
     *
     * @return true：视频，false：音频
     */
    public abstract boolean isVideoChat();

    /**
     * 主叫，被叫是显示不同的UI
     *
     * @param state
     */
    public abstract void initView(CallState state);

    public abstract void notifyStateChange(NikoCallStateInfo nikoCallStateInfo);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("udbId=" + UserMgr.getInstance().getUserUdbId() + " userId=" + UserMgr.getInstance().getUserId());
        // Created in onCreate and shared by the timer ticks, the delayed permission checks and the
        // delayed finish.
        mHandler = new Handler();
        mNikoCallHelper = new NikoCallHelper();
        mPermissionHelper = new NikoMediaCallPermissionHelper(getActivity(), getChildFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        mNikoCallHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mNikoCallHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Switches audio back on in the media SDK before the call managers are destroyed.
        MediaSDKWrapper.getInstance().switchAudio(true);
        // Checked before cancelTime, which zeroes mCallTime. Sent with type 2 together with the
        // counted seconds.
        if (mCallTime != 0) {
            NikoMediaCallMgr.getInstance().sendIMMessage(mPvpUser, mCallTime, 2, isVideoChat());
        }
        mNikoCallHelper.destroy();
        NikoMediaCallMgr.getInstance().destroy();
        cancelTime();
        // unregisterReceiver throws if the receiver is not registered, so failures are only
        // printed and teardown continues.
        try {
            if (mGsmReceiver != null) {
                getActivity().unregisterReceiver(mGsmReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCallTime = 0;
        checkCount = 0;
        mChannelId = 0;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every pending callback (timer ticks, delayed permission checks, delayed finish) so
        // none runs after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initViewsAndEvents() {
        observeCallStateUpdate();
        // The null guard keeps the receiver from being registered twice if this runs again.
        if (mGsmReceiver == null) {
            mGsmReceiver = new GsmBtReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            getActivity().registerReceiver(mGsmReceiver, intentFilter);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Binds to EventBus so onEventMainThread receives push-click events.
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }



    protected void observeCallStateUpdate() {
        // The subscription is added to the base fragment's disposables. Updates are moved to the
        // main thread because notifyStateChange drives the UI. An error is only logged, and it
        // ends the subscription.
        addDisposable(NikoMediaCallMgr.getInstance().getChatStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        info -> notifyStateChange(info),
                        throwable -> KLog.error("Call->" + throwable.getMessage())));
    }

    /**
     * 结束通话，停止直播
     */
    public void stopCall() {
        if (mChannelId != 0) {
            NikoMediaCallMgr.getInstance().refuse(mChannelId);
        } else {
            NikoMediaCallMgr.getInstance().stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bottom_answer:
                //接受邀请
                if (mChannelId != 0) {
                    NikoMediaCallMgr.getInstance().accept(mChannelId);
                } else {
                    // Falls back to the channel held in the manager's current state. Nothing is
                    // accepted if no call info is stored.
                    NikoCallInfoBean bean = NikoMediaCallMgr.getInstance().getState().nikoCallInfoBean;
                    if (bean != null) {
                        NikoMediaCallMgr.getInstance().accept(bean.channelId);
                    }
                }
                break;
            case R.id.iv_bottom_hang_up:
                // Hanging up while still waiting for the other side sends an IM with zero duration
                // and type 1 before the call is stopped.
                if (NikoMediaCallMgr.getInstance().getState().state == CallState.WAITING_FOR_RESPONSE) {
                    NikoMediaCallMgr.getInstance().sendIMMessage(mPvpUser, 0, 1, isVideoChat());
                }
                //挂断
                stopCall();
                finish();

                break;
            case R.id.tv_go_authorize:
                PermissionTool.gotoPermissionSetting(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * When permission is already known, the view is shown directly. Otherwise a request is posted
     * 50 ms later, recreating the helper if it is null, and mPermissionListener picks the view
     * from the result.
     */
    protected void checkCameraAndAudioPermission() {
        if (hasPermission) {
            initView(NikoMediaCallMgr.getInstance().getState().state == CallState.IDLE ? CallState.INVITE : NikoMediaCallMgr.getInstance().getState().state);
        } else {
            mHandler.postDelayed(() -> {
                if (mPermissionHelper == null) {
                    mPermissionHelper = new NikoMediaCallPermissionHelper(getActivity(), getChildFragmentManager());
                }
                checkCount++;
                mPermissionHelper.checkCameraAndAudioPermission(mPermissionListener);
            }, 50);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from the settings screen rechecks permission. Once
        // granted, it only re-initialises the view.
        checkPermission();
    }

    /**
     * Same flow as checkCameraAndAudioPermission, but it requests audio permission only.
     */
    protected void checkAudioPermission() {
        if (hasPermission) {
            initView(NikoMediaCallMgr.getInstance().getState().state == CallState.IDLE ? CallState.INVITE : NikoMediaCallMgr.getInstance().getState().state);

        } else {
            mHandler.postDelayed(() -> {
                if (mPermissionHelper == null) {
                    mPermissionHelper = new NikoMediaCallPermissionHelper(getActivity(), getChildFragmentManager());
                }
                checkCount++;
                mPermissionHelper.checkAudioPermission(mPermissionListener);
            }, 50);
        }
    }


    /**
     * Stops the tick loop and zeroes the counter, so a later setupTime counts again from one.
     */
    public void cancelTime() {
        if (mHandler != null && mUpdateTimeRunnable != null) {
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
        mCallTime = 0;
    }

    /**
     * 输出Toast弹窗提示
     *
     * @param state：当前通话状态error
     */
    protected void finishWithToast(CallState state) {
        // -1 means no tracking event. TIME_OUT records fail code 1000 and ACCEPT_FAILED records
        // 1001. Every state still finishes the activity.
        int result = -1;

        switch (state) {
            case TIME_OUT:
                showShortToast(R.string.niko_call_state_timeout);
                result = 1000;
                break;
            case OVER:
                showShortToast(R.string.niko_call_state_end);
                break;
            case INVITE_CANCELED:
                showShortToast(R.string.niko_invite_cancel);
                break;
            case REFUSED:
                showShortToast(R.string.niko_invite_refuse);
                break;
            case ACCEPT_FAILED:
                showShortToast(R.string.niko_invite_accept_failed);
                result = 1001;
                break;
            default:
                break;

        }

        if (result != -1) {
            // action is "1" for video and "2" for audio.
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_1V1_SELECT_CLICK,
                    "action", isVideoChat() ? "1" : "2",
                    "result", "fail[" + result + "]");
        }
        finish();
    }

    protected void finish() {
        // Finishes the host activity after 100 ms, skipped if the fragment is detached by then.
        mHandler.postDelayed(() -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }, 100);
    }

    public void showShortToast(@StringRes int resId) {
        ToastUtil.show(getResources().getString(resId), 0);
    }

    public void showShortToast(String text) {
        ToastUtil.show(text, 0);
    }

    public void setupTime(TextView timeTv) {
        if (timeTv == null) {
            KLog.error("timeTv is null, can not setUp time");
            return;
        }
        // Removes any running tick so only one loop updates the counter. The first post runs at
        // once, so the display shows 00:01 immediately when counting from zero.
        if (mUpdateTimeRunnable != null) {
            mHandler.removeCallbacks(mUpdateTimeRunnable);
        }
        timeTv.setVisibility(View.VISIBLE);
        mUpdateTimeRunnable = new UpdateTimeRunnable(timeTv);
        mHandler.post(mUpdateTimeRunnable);
    }


    public void showInviteToast(int reason) {
        // Reason 1 uses the low-version text, 2 busy, 3 unfollow and 4 shield. Reasons 5 and 6 use
        // the living text and send an IM of type 3. Any other value uses the unknown-error text
        // and sends an IM of type 5. Each reason is tracked as fail[reason].
        String tip = "";
        switch (reason) {
            case 2:
                tip = getResources().getString(R.string.niko_im_call_text_busy);
                break;
            case 3:
                tip = getResources().getString(R.string.niko_invite_error_unfollow);
                break;
            case 4:
                tip = getResources().getString(R.string.niko_invite_error_shield);
                break;
            case 5:
            case 6:
                tip = getResources().getString(R.string.niko_invite_error_living);
                NikoMediaCallMgr.getInstance().sendIMMessage(mPvpUser, 0, 3, isVideoChat());
                break;
            case 1:
                tip = getResources().getString(R.string.niko_invite_error_low_version);
                break;
            default:
                tip = getResources().getString(R.string.unknown_error_tips_text);
                NikoMediaCallMgr.getInstance().sendIMMessage(mPvpUser, 0, 5, isVideoChat());
                break;

        }
        showShortToast(tip);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_1V1_SELECT_CLICK,
                "action", isVideoChat() ? "1" : "2",
                "result", "fail[" + reason + "]");
    }


    /**
     * Ends the call when the phone-state broadcast reports the device going off-hook.
     */
    class GsmBtReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("Call->received a GSM call, intent is :" + intent.getAction());
            //如果是来电
            if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                String extra_state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                LogUtils.d("Call->GSM phone state: " + extra_state);
                //电话已接通
                if (extra_state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    stopCall();
                    finish();
                }
            }
        }
    }

    private class UpdateTimeRunnable implements Runnable {

        private TextView timeView;

        public UpdateTimeRunnable(TextView tv) {
            timeView = tv;
        }

        @Override
        public void run() {
            mCallTime++;
            // Below one hour the format is minutes:seconds, e.g. 125 shows 02:05. From 3600 on,
            // hours are added, e.g. 3725 shows 1:02:05.
            if (mCallTime >= 3600) {
                timeView.setText(String.format(Locale.ENGLISH, "%d:%02d:%02d",
                        mCallTime / 3600, (mCallTime % 3600) / 60, (mCallTime % 60)));

            } else {
                timeView.setText(String.format(Locale.ENGLISH, "%02d:%02d",
                        (mCallTime % 3600) / 60, (mCallTime % 60)));
            }
            // Reschedules itself every second until cancelTime, setupTime or onDestroyView removes
            // it.
            mHandler.postDelayed(this, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickPushNotificationEvent event) {
        // Skips when the fragment is detached or its activity is already finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogUtils.i("Call->点击了push消息，需要关闭当前通话");
        // Stops the call and finishes at once, without the 100 ms delay that finish() uses.
        stopCall();
        getActivity().finish();
    }
}
