/*
 * Shows an audio-only call screen: newInstance packs the other user and the ids into the
 * arguments, and initArguments reads them back and decides whether this side is the inviter. The
 * call manager then drives the screen through initView and notifyStateChange. Both methods push
 * the state to the bottom bar and the state layout, start the call timer once the channel is
 * joined, and remember the last state in mCurrentState. notifyStateChange also picks the other
 * party's profile, starts the chat room, and closes the screen on terminal states.
 */
package com.dallevex.niko.multimedia_chat.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.PvpUser;
import com.dallevex.niko.R;
import com.dallevex.niko.multimedia_chat.manager.NikoMediaCallMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallStateInfo;
import com.dallevex.niko.multimedia_chat.widget.CallBottomBar;
import com.dallevex.niko.multimedia_chat.widget.CallStateLayout;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

public class NikoAudioCallFragment extends NikoBaseCallFragment implements View.OnClickListener {

    @BindView(R.id.bottom_btn_container)
    CallBottomBar mBottomBarContainer;
    @BindView(R.id.call_state_layout)
    CallStateLayout mCallStateLayout;

    public NikoAudioCallFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle keys must match those read back in initArguments; the second argument is stored
     * under "udbUserId".
     */
    public static NikoAudioCallFragment newInstance(PvpUser pvpUser, long udbUerId, long userId, long channelId) {
        NikoAudioCallFragment fragment = new NikoAudioCallFragment();
        Bundle args = new Bundle();
        args.putSerializable("callUserObj", pvpUser);
        args.putLong("udbUserId", udbUerId);
        args.putLong("userId", userId);
        args.putLong("channelId", channelId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 初始化界面传递参数
     */
    @Override
    protected void initArguments() {
        super.initArguments();
        if (getArguments() != null) {
            mPvpUser = (PvpUser) getArguments().getSerializable("callUserObj");
            mUdbUerId = getArguments().getLong("udbUserId");
            mUserId = getArguments().getLong("userId");
            mChannelId = getArguments().getLong("channelId");
            // Example: with udbUserId 500 in the arguments and 500 as the own udb id, isInviter is
            // false; any other value makes it true.
            isInviter = mUdbUerId != UserMgr.getInstance().getUserUdbId();// 1v1对方传递过来的的udbUserId跟自己的一致则为被邀请人
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Sampled once here and read by notifyStateChange, which shows NO_PERMISSION instead of
        // the real state while this is false.
        hasPermission = mPermissionHelper.hasMicrophonePermission();
        mBottomBarContainer.setClickListener(this::onClick);
        mCallStateLayout.setClickListener(this::onClick);
        super.initViewsAndEvents();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_audio_call;
    }


    @Override
    public void checkPermission() {
       checkAudioPermission();
    }



    @Override
    public boolean isVideoChat() {
        return false;
    }



    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.iv_bottom_mute:
                // The new mute value is the opposite of the button's current selected flag, so an
                // unselected button passes true.
                mNikoCallHelper.switchAudio(!v.isSelected());
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(CallState callState) {
        // Repeating the current state does nothing; mCurrentState is only set at the end, so an
        // early return leaves it unchanged.
        if (mCurrentState == callState) {
            LogUtils.i("Call->mCurrentState == callState, no need initView again");
            return;
        }
        // notifyStateChange ignores IDLE, but here IDLE closes the screen.
        if (callState == CallState.IDLE) {
            LogUtils.i("Call->callState == IDLE, no need initView again");
            finish();
            return;
        }
        LogUtils.i("Call->initView, state:" + callState);
        mBottomBarContainer.notifyStateChange(callState, 1);
        mCallStateLayout.setPvpUser(mPvpUser);
        mCallStateLayout.notifyStateChange(callState, 1);

        switch (callState) {
            case INVITE:
                // Only the inviter sends the invite through the call manager; the invitee just
                // shows the INVITE state.
                if (isInviter) {
                    NikoMediaCallMgr.getInstance().invite(mUdbUerId, mUserId, true);
                }
                break;
            case JOIN_CHANNEL_SUCCESS:
                setupTime(mCallStateLayout.getTimeView());
                // Cleared once the channel is joined, as notifyStateChange also does for
                // JOIN_CHANNEL and JOIN_CHANNEL_SUCCESS.
                mChannelId = 0;
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_1V1_SELECT_CLICK, "action", "2", "result", "success");
                break;
            default:
                break;
        }
        mCurrentState = callState;
    }

    @Override
    public void notifyStateChange(NikoCallStateInfo callState) {
        if (callState.state == CallState.IDLE) {
            LogUtils.i("Call->callState == IDLE, no need initView again");
            return;
        }
        LogUtils.i("Call->notifyStateChange, state:" + callState.state);

        PvpUser pvpUser = null;
        if (callState.nikoCallInfoBean != null) {
            // The inviter displays the invitee and the invitee displays the inviter; a missing
            // bean or user keeps the previous mPvpUser.
            pvpUser = isInviter ? callState.nikoCallInfoBean.invitee : callState.nikoCallInfoBean.inviter;
        }
        if (pvpUser != null) mPvpUser = pvpUser;

        // Without microphone permission both widgets show NO_PERMISSION, but the switch below
        // still acts on the real state, so terminal states still close the screen and
        // mCurrentState records the real state.
        mBottomBarContainer.notifyStateChange(hasPermission ? callState.state : CallState.NO_PERMISSION, 1);
        mCallStateLayout.setPvpUser(mPvpUser);
        mCallStateLayout.notifyStateChange(hasPermission ? callState.state : CallState.NO_PERMISSION, 1);
        switch (callState.state) {
            case JOIN_CHANNEL:
                // The chat room is only started with permission, but mChannelId is cleared either
                // way.
                if (hasPermission) {
                    LogUtils.i("Call->notifyStateChange, startChatRoom");
                    mNikoCallHelper.startChatRoom(false);
                }
                mChannelId = 0;
                break;
            case JOIN_CHANNEL_SUCCESS:
                setupTime(mCallStateLayout.getTimeView());
                mChannelId = 0;
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_1V1_SELECT_CLICK, "action", "2", "result", "success");
                break;
            case TIME_OUT:
            case OVER:
            case INVITE_CANCELED:
            case ACCEPT_FAILED:
            case REFUSED:
                // These five states close the screen through finishWithToast, which receives the
                // state.
                finishWithToast(callState.state);
                break;
            case INVITE_FAILED:
                // The code from the state info goes to showInviteToast before the screen closes.
                showInviteToast(callState.code);
                finish();
                break;
            default:
                break;

        }
        mCurrentState = callState.state;
    }
}
