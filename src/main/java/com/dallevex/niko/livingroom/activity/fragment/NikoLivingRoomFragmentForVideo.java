/*
 * Hosts the video living room: it picks and embeds a player-area fragment, creates a content
 * fragment, and relays link-mic actions between them. The content fragment's link-mic dialog calls
 * back here to stop a link or to start a permission check. A granted check asks the player area to
 * request going up on mic, and a refused one shows a toast. The player area in turn asks this
 * fragment to open the content fragment's link-mic list dialog. mPlayerAreaFragment is set only in
 * initViewsAndEvents, so the callbacks that use it need that step to have run first.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.os.Bundle;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.NikoLinkMicPermissionHelper;
import com.dallevex.niko.linkmic.IVideoLinkMicListener;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomContentFragment;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomFragment;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoBaseLivingRoomPlayerAreaFragment;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class NikoLivingRoomFragmentForVideo extends NikoBaseLivingRoomFragment {

    private static final String TAG = "NikoLivingRoomFragmentForVideo";

    private NikoBaseLivingRoomPlayerAreaFragment mPlayerAreaFragment;

    private boolean mIsCreateSDKFragment;

    /**
     * Packs the room id, anchor id and SDK flag into the arguments bundle; initArguments reads the
     * flag back under the same "isCreateSDKFragment" key, so the keys must stay in step.
     */
    public static NikoLivingRoomFragmentForVideo newInstance(long roomId, long anchorUdbId, boolean isCreateSDKFragment) {
        NikoLivingRoomFragmentForVideo nikoLivingRoomFragmentForVideo = new NikoLivingRoomFragmentForVideo();
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        args.putLong("anchorId", anchorUdbId);
        args.putBoolean("isCreateSDKFragment", isCreateSDKFragment);
        nikoLivingRoomFragmentForVideo.setArguments(args);
        return nikoLivingRoomFragmentForVideo;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // getArguments() is dereferenced directly, so the fragment must be built through
        // newInstance or otherwise given arguments; a missing key reads as false.
        mIsCreateSDKFragment = getArguments().getBoolean("isCreateSDKFragment");
    }

    private NikoLivingRoomContentFragmentForVideo mNikoLivingRoomContentFragment;

    @Override
    public NikoBaseLivingRoomContentFragment createContentFragment() {
        // Kept in a field so the player-area listener below can later open this fragment's
        // link-mic list dialog.
        mNikoLivingRoomContentFragment = NikoLivingRoomContentFragmentForVideo.newInstance();
        mNikoLivingRoomContentFragment.setLinkMicListDialogListener(new IVideoLinkMicListener() {
            @Override
            public void stopLinkClick() {
                mPlayerAreaFragment.doStopLinkMic();
            }

            @Override
            public void requestUpMicClick() {
                // The click can arrive after this fragment was detached, when getActivity() would
                // be null for the permission helper; the request is then dropped with an error
                // log.
                if (!isAdded()) {
                    KLog.error(TAG, "LivingRoom--> requestUpMicClick isAdded() = false");
                    return;
                }
                //请求连麦权限
                requestUpMicPermission();
            }

            @Override
            public void showLinkMicDialogGuide() {

            }
        });
        return mNikoLivingRoomContentFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted to the root view so the quick up-mic check runs on a later pass of the main
        // thread; isAdded is rechecked because the fragment may be gone by then.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    KLog.info("LivingRoom--> autoUpMic,this fragment is not add ");
                    return;
                }
                if (LivingRoomManager.getInstance().isQuickUpMic()) {
                    KLog.info("LivingRoom--> autoUpMic requestUpMicPermission");
                    requestUpMicPermission();
                }
            }
        });
    }

    private NikoLinkMicPermissionHelper mNikoLinkMicPermissionHelper;

    private void requestUpMicPermission() {
        // The helper is created once, bound to the host activity and this fragment's child
        // fragment manager, and reused for later checks.
        if (mNikoLinkMicPermissionHelper == null) {
            mNikoLinkMicPermissionHelper = new NikoLinkMicPermissionHelper(getActivity(), getChildFragmentManager());
        }
        mNikoLinkMicPermissionHelper.startPermissionCheck(mOnPermissionListener);
    }

    private NikoLinkMicPermissionHelper.OnPermissionListener mOnPermissionListener = new NikoLinkMicPermissionHelper.OnPermissionListener() {
        @Override
        public void onResult(boolean isOk) {
            KLog.info("LivingRoom--> mOnPermissionListener isOk:" + isOk);
            // Only a granted permission makes the player area request up-mic; a refusal ends with
            // a short toast and no request.
            if (isOk) {
                mPlayerAreaFragment.doRequestUpMic();
            } else {
                ToastUtil.showShort(R.string.up_mic_failed);
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Three cases: with the SDK flag set the Agora player is used; otherwise room type 5 gets
        // the VOD player and any other type the Ijk player.
        if (!mIsCreateSDKFragment) {
            // room type 5 plays a recorded (VOD) stream
            if (LivingRoomManager.getInstance().getLivingRoomType() == 5) {
                mPlayerAreaFragment = new NikoVodPlayerFragment();
            } else {
                mPlayerAreaFragment = new NikoIjkPlayerFragment();
            }
        }
        else {
            mPlayerAreaFragment = new NikoAgoraPlayerFragment();
        }
        mPlayerAreaFragment.setOnBasePlayerFragmentListener(mOnBasePlayerFragmentListener);
        // Forwards the bitmap from the player area to the outer listener so it can switch to the
        // SDK stream; with no listener set, the bitmap is dropped.
        mPlayerAreaFragment.setOnLinkerListener(bitmap -> {
            if (mOnLivingRoomFragmentListener != null) {;
                mOnLivingRoomFragmentListener.switchToSDKStream(bitmap);
            }
        });
        // The player's class name serves as the fragment tag, so each player kind gets its own tag
        // in the container.
        replaceFragment(R.id.fl_player_fragment_container, mPlayerAreaFragment, mPlayerAreaFragment.getClass().getName());
    }



    private NikoBaseLivingRoomPlayerAreaFragment.OnBasePlayerFragmentListener mOnBasePlayerFragmentListener = new NikoBaseLivingRoomPlayerAreaFragment.OnBasePlayerFragmentListener() {
        @Override
        public void showLinkMicListDialog() {
            // Skips the dialog when the content fragment has not been created yet or is not
            // attached.
            if (mNikoLivingRoomContentFragment != null && mNikoLivingRoomContentFragment.isAdded()) {
                mNikoLivingRoomContentFragment.showLinkMicListDialog();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.info("NikoLivingRoomFragmentForVideo.onDestroy");
    }

    @Override
    public boolean interceptCloseLivingRoomActivity(NikoLivingRoomFragmentForAudio.DialogListener listener) {
        // Returning false means the video room never holds up closing of the activity; the
        // listener is not used.
        return false;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }
}
