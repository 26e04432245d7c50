/*
 * Runs the video-call screen for one call. newInstance packs the other party and channel into the
 * arguments, and initArguments reads them back and works out whether the local user is the
 * inviter. Call states arrive first through initView and later through notifyStateChange. Both
 * pass the state to the menu, bottom bar and state layout, place the local and remote video in the
 * small and large containers, and record the result in the shared mCurrentState. Beauty values
 * from the saved config are applied to the camera push view at setup, and the dialog listener
 * pushes later slider changes to the same view.
 */
package com.dallevex.niko.multimedia_chat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NoticePvpConfChange;
import com.duowan.Show.PvpUser;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.NikoAnchorBeautySettingConfig;
import com.dallevex.niko.broadcast.activity.NikoAnchorBeautySettingsDialog;
import com.dallevex.niko.broadcast.beautysdk.BeautyParam;
import com.dallevex.niko.broadcast.beautysdk.IBeautyHelper;
import com.dallevex.niko.broadcast.widget.CameraPushView;
import com.dallevex.niko.multimedia_chat.manager.NikoMediaCallMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallStateInfo;
import com.dallevex.niko.multimedia_chat.widget.CallBottomBar;
import com.dallevex.niko.multimedia_chat.widget.CallStateLayout;
import com.dallevex.niko.multimedia_chat.widget.LargeCloseCameraView;
import com.dallevex.niko.multimedia_chat.widget.SmallCloseCameraView;
import com.dallevex.niko.multimedia_chat.widget.VideoSettingMenu;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoVideoCallFragment extends NikoBaseCallFragment implements View.OnClickListener {

    @BindView(R.id.large_preview)
    FrameLayout mLPreviewContainer;
    @BindView(R.id.small_preview)
    FrameLayout mSPreviewContainer;
    @BindView(R.id.setting_menu_container)
    VideoSettingMenu mSettingMenu;
    @BindView(R.id.bottom_btn_container)
    CallBottomBar mBottomBarContainer;
    @BindView(R.id.call_state_layout)
    CallStateLayout mCallStateLayout;
    @BindView(R.id.mask_layer_view)
    View mMaskLayerView;

    /**
     * Created on the first main-thread config-change notice and bound to mPvpUser as it was at
     * that moment; later changes to mPvpUser do not rebind it.
     */
    private LargeCloseCameraView mLCloseCameraView;
    /**
     * Created on the first close-camera click and bound to a PvpUser built from the signed-in
     * user's nickname and avatar, then reused for every later toggle.
     */
    private SmallCloseCameraView mSCloseCameraView;

    /**
     * Created on the first beauty toggle with mBeautyListener attached, then reused so its state
     * survives being dismissed and shown again.
     */
    private NikoAnchorBeautySettingsDialog mBeautySettingsDialog;

    /**
     * Each slider callback wraps its value in a BeautyParam with the matching BeautyIndex and
     * applies it at once. The camera push view is fetched from mNikoCallHelper on every call, so
     * the current view gets the change.
     */
    private NikoAnchorBeautySettingsDialog.Listener mBeautyListener = new NikoAnchorBeautySettingsDialog.Listener() {

        @Override
        public void onUpdateSkinFactor(int val) {
            mNikoCallHelper.getCameraPushView().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.SMOOTH,val));
        }

        @Override
        public void onUpdateWhiteFactor(int val) {
            mNikoCallHelper.getCameraPushView().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.WHITE,val));
        }

        @Override
        public void onUpdateEyeFactor(int val) {
            mNikoCallHelper.getCameraPushView().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.BIG_EYE,val));
        }

        @Override
        public void onUpdateFaceFactor(int val) {
            mNikoCallHelper.getCameraPushView().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.THIN_FACE,val));
        }

        @Override
        public void onFilterSelected(NikoAnchorBeautySettingConfig.Filter filter, float strength, int position) {
            CameraPushView pushView = mNikoCallHelper.getCameraPushView();
            // A null filter or an empty path turns filtering off instead of applying an empty
            // style; otherwise the filter is enabled before its style and strength are set.
            if(filter == null || TextUtils.isEmpty(filter.path)) {
                pushView.enableFilter(false);
            } else {
                pushView.enableFilter(true);
                pushView.setFilterStyle(filter.path);
                pushView.setFilterStrength(strength);
            }
        }

    };

    /**
     * The bundle keys here must match the ones initArguments reads back; PvpUser goes in as a
     * Serializable.
     */
    public static NikoVideoCallFragment newInstance(PvpUser calledUser, long calledUdbId, long calledUserID, long channelId) {
        NikoVideoCallFragment fragment = new NikoVideoCallFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("callUserObj", calledUser);
        bundle.putLong("udbUserId", calledUdbId);
        bundle.putLong("userId", calledUserID);
        bundle.putLong("channelId", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        if (getArguments() != null) {
            mPvpUser = (PvpUser) getArguments().getSerializable("callUserObj");
            mUdbUerId = getArguments().getLong("udbUserId");
            mUserId = getArguments().getLong("userId");
            mChannelId = getArguments().getLong("channelId");
            // The local user is the inviter when the udb id passed in is someone else's. For
            // example, if the signed-in id is 100 and 200 was passed, isInviter is true; if 100
            // was passed, this side is being called.
            isInviter = !(mUdbUerId == UserMgr.getInstance().getUserUdbId());
        }
    }

    /**
     * Sets up rendering and applies the four saved beauty factors and the saved filter. It runs on
     * both INVITE and JOIN_CHANNEL_SUCCESS, so the settings are applied again after the preview
     * containers swap. Only a null check guards the filter here, and a missing filter leaves
     * filtering as it was rather than disabling it.
     */
    protected void initCameraView() {
        CameraPushView cameraPushView = mNikoCallHelper.getCameraPushView();
        cameraPushView.setKeepScreenOn(true);
        cameraPushView.setRenderMode(1);
        cameraPushView.setBeautyEnable(true);

        cameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.SMOOTH, NikoAnchorBeautySettingConfig.getInstance(getActivity()).getSkinFactor()));
        cameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.WHITE, NikoAnchorBeautySettingConfig.getInstance(getActivity()).getWhiteFactor()));
        cameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.BIG_EYE,NikoAnchorBeautySettingConfig.getInstance(getActivity()).getEyeFactor()));
        cameraPushView.setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.THIN_FACE,NikoAnchorBeautySettingConfig.getInstance(getActivity()).getFaceFactor()));
        NikoAnchorBeautySettingConfig.Filter filter = NikoAnchorBeautySettingConfig.getInstance(getActivity()).getFilter();
        if (filter != null) {
            cameraPushView.enableFilter(true);
            cameraPushView.setFilterStyle(filter.path);
            cameraPushView.setFilterStrength(NikoAnchorBeautySettingConfig.getInstance(getActivity()).getFilterStrength());
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_video_call;
    }

    @Override
    protected void initViewsAndEvents() {
        // Computed before the base setup runs. notifyStateChange reads it to decide whether the
        // widgets are shown the real state or NO_PERMISSION.
        hasPermission = mPermissionHelper.hasCameraPermission() && mPermissionHelper.hasMicrophonePermission();
        // All three widgets send their clicks back to this fragment's onClick.
        mSettingMenu.setClickListener(this::onClick);
        mBottomBarContainer.setClickListener(this::onClick);
        mCallStateLayout.setClickListener(this::onClick);
        super.initViewsAndEvents();
    }

    @Override
    public void checkPermission() {
        checkCameraAndAudioPermission();
    }

    @Override
    public boolean isVideoChat() {
        return true;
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
            case R.id.large_preview:
                // Each of the three overlays is flipped on its own. JOIN_CHANNEL_SUCCESS hides all
                // three, so taps on the large preview then show and hide them together.
                mSettingMenu.setVisibility(mSettingMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mBottomBarContainer.setVisibility(mBottomBarContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mCallStateLayout.setVisibility(mCallStateLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_switch_camera:
                if (mNikoCallHelper.getCameraPushView() != null) {
                    mNikoCallHelper.getCameraPushView().switchCamera();
                }
                break;
            case R.id.iv_beauty:
                toggleBeautySettings();
                break;
            case R.id.iv_mute:
                // The argument is the negation of the button's selected flag at click time.
                mNikoCallHelper.switchAudio(!v.isSelected());
                break;
            case R.id.iv_close_camera:
                // Without a camera view nothing happens, including the placeholder handling below.
                if (mNikoCallHelper.getCameraPushView() == null) return;
                mNikoCallHelper.switchVideo(!v.isSelected());
                if (mSCloseCameraView == null) {
                    mSCloseCameraView = new SmallCloseCameraView(getActivity());
                    PvpUser user = new PvpUser();
                    user.sName = UserMgr.getInstance().getUserInfo().nickName;
                    user.sImageUrl = UserMgr.getInstance().getUserInfo().avatarUrl;
                    mSCloseCameraView.bindData(user);
                }
                // The selected flag is read again after switchVideo. When it is set the
                // placeholder covers the small preview, and otherwise it is removed.
                if (v.isSelected()) {
                    mSPreviewContainer.addView(mSCloseCameraView);
                } else {
                    mSPreviewContainer.removeView(mSCloseCameraView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the dialog if it is showing; otherwise creates it once if needed and shows it on
     * the host activity.
     */
    private void toggleBeautySettings(){
        if(mBeautySettingsDialog != null && mBeautySettingsDialog.isShowing()){
            mBeautySettingsDialog.dismiss();
        } else {
            if(mBeautySettingsDialog == null) {
                mBeautySettingsDialog = new NikoAnchorBeautySettingsDialog();
                mBeautySettingsDialog.setListener(mBeautyListener);
            }
            mBeautySettingsDialog.show(getActivity());
        }
    }

    @Override
    public void initView(CallState callState) {
        if (mCurrentState == callState) {
            LogUtils.i("Call->mCurrentState == callState, no need initView again");
            return;
        }
        if (callState == CallState.IDLE) {
            LogUtils.i("Call->callState == IDLE, no need initView again");
            finish();
            return;
        }

        LogUtils.i("Call->initView, state:" + callState);
        mSettingMenu.notifyStateChange(callState, 2);
        mBottomBarContainer.notifyStateChange(callState, 2);
        mCallStateLayout.setPvpUser(mPvpUser);
        mCallStateLayout.notifyStateChange(callState, 2);
        switch (callState) {
            case JOIN_CHANNEL_SUCCESS:
                mSPreviewContainer.setVisibility(View.VISIBLE);
                mNikoCallHelper.setMySelfViewContainer(mSPreviewContainer, true);
                mNikoCallHelper.setOtherSideViewContainer(mLPreviewContainer, false);
                mLPreviewContainer.setOnClickListener(this::onClick);
                initCameraView();

                setupTime(mCallStateLayout.getTimeView());
                mSettingMenu.setVisibility(View.GONE);
                mBottomBarContainer.setVisibility(View.GONE);
                mCallStateLayout.setVisibility(View.GONE);
                mMaskLayerView.setVisibility(View.GONE);
                mChannelId = 0;
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_1V1_SELECT_CLICK,
                        "action", "1", "result", "success");
                break;
            case INVITE:
                mNikoCallHelper.setMySelfViewContainer(mLPreviewContainer, false);
                mNikoCallHelper.setOtherSideViewContainer(mSPreviewContainer, true);
                initCameraView();
                if (isInviter) {
                    // Only the inviter sends the invite; the callee just shows its own preview
                    // while it waits.
                    NikoMediaCallMgr.getInstance().invite(mUdbUerId, mUserId,false);
                }
                // The mask stays over the screen while the invite is pending and is hidden once
                // the channel join succeeds.
                mMaskLayerView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        mCurrentState = callState;
    }


    @Override
    public void notifyStateChange(NikoCallStateInfo info) {
        LogUtils.i("Call->notifyStateChange, state:" + info.state);
        if (info.state == CallState.IDLE) {
            LogUtils.i("Call->callState == IDLE, no need notifyStateChange");
            return;
        }
        PvpUser user = null;
        if (info.nikoCallInfoBean != null) {
            user = isInviter ? info.nikoCallInfoBean.invitee : info.nikoCallInfoBean.inviter;
        }
        if (user != null) {
            mPvpUser = user;
        }
        // Only the widgets see NO_PERMISSION; the switch below still uses the real state. For
        // example, without permission a JOIN_CHANNEL update shows NO_PERMISSION, skips
        // startChatRoom and still resets mChannelId to 0.
        mSettingMenu.notifyStateChange(hasPermission ? info.state : CallState.NO_PERMISSION, 2);
        mBottomBarContainer.notifyStateChange(hasPermission ? info.state : CallState.NO_PERMISSION, 2);
        mCallStateLayout.setPvpUser(mPvpUser);
        mCallStateLayout.notifyStateChange(hasPermission ? info.state : CallState.NO_PERMISSION, 2);
        switch (info.state) {
            case JOIN_CHANNEL_SUCCESS:
                mSPreviewContainer.setVisibility(View.VISIBLE);
                mNikoCallHelper.setMySelfViewContainer(mSPreviewContainer, true);
                mNikoCallHelper.setOtherSideViewContainer(mLPreviewContainer, false);
                mLPreviewContainer.setOnClickListener(this::onClick);
                initCameraView();

                setupTime(mCallStateLayout.getTimeView());
                mSettingMenu.setVisibility(View.GONE);
                mBottomBarContainer.setVisibility(View.GONE);
                mCallStateLayout.setVisibility(View.GONE);
                mMaskLayerView.setVisibility(View.GONE);
                mChannelId = 0;
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_1V1_SELECT_CLICK,
                        "action", "1", "result", "success");
                break;
            case JOIN_CHANNEL:
                if (hasPermission) {
                    LogUtils.i("Call->notifyStateChange, startChatRoom");
                    mNikoCallHelper.startChatRoom(true);
                }
                mChannelId = 0;
                break;
            // An invite failure shows a toast chosen by info.code and closes the screen, while the
            // terminal states below close it through finishWithToast with that state.
            case INVITE_FAILED:
                showInviteToast(info.code);
                finish();
                break;
            case TIME_OUT:
            case OVER:
            case INVITE_CANCELED:
            case ACCEPT_FAILED:
            case REFUSED:
                finishWithToast(info.state);
                break;
            default:
                break;
        }
        // Recorded even for states that close the screen, so initView later skips the same state.
        mCurrentState = info.state;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticePvpConfChange notice) {
        LogUtils.i("Call->对方Pvp通话设置有变化:");
        if (mLCloseCameraView == null) {
            mLCloseCameraView = new LargeCloseCameraView(getActivity());
            mLCloseCameraView.bindData(mPvpUser);
        }
        if (notice.iType == 1) {
            // value 0: the other side turned the camera off, so cover the large preview and move the timer onto it
            if (notice.iValue == 0) {
                // The parent check keeps repeated camera-off notices from adding the placeholder
                // twice.
                if (mLCloseCameraView.getParent() == null) {
                    mLPreviewContainer.addView(mLCloseCameraView);
                }
                // The call timer moves from the state layout onto the placeholder so it stays
                // visible while the large preview is covered; the else branch moves it back.
                mCallStateLayout.getTimeView().setVisibility(View.GONE);
                setupTime(mLCloseCameraView.getTvCallTime());
            } else {
                mLPreviewContainer.removeView(mLCloseCameraView);
                mCallStateLayout.getTimeView().setVisibility(View.VISIBLE);
                setupTime(mCallStateLayout.getTimeView());
            }
        }
    }

}
