/*
 * Builds the extra-actions menu panel with photo, camera and call buttons, and keeps the call
 * button's selected state in step with the chat partner. The partner's live status, relation and
 * id are copied from a parent ImMessageListFragment3 when the fragment attaches and again each
 * time it is shown. The call button is selected while the partner is living or not subscribed to,
 * and follow results from the event bus update it. A "new" badge is shown once, controlled by a
 * stored flag.
 */
package com.dallevex.niko.im.input;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.im.fragment.ImMessageListFragment3;
import com.dallevex.niko.im_base.api.IRelation;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;

import huya.com.libcommon.udb.UserMgr;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 其他菜单Fragment
public class ImOtherMenuFragment extends Fragment {
    private View mViewCamera;
    private View mViewPhoto;
    private View mViewCall;
    private View mViewRedNew;
    private View.OnClickListener mListener;
    private boolean mIsLiving;
    private int mUserRelation;
    private long mUserUdbId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niko_im_other_input_menu, container, false);
        // Fixes the panel at 84 dp converted to pixels, whatever the layout's own height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(84.0F));
        view.setLayoutParams(layoutParams);
        initView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent of type ImMessageListFragment3 supplies values; otherwise the fields keep
        // their defaults of false and 0.
        Fragment fragment = getParentFragment();
        if (fragment instanceof ImMessageListFragment3) {
            ImMessageListFragment3 imMessageListFragment3 = (ImMessageListFragment3) fragment;
            mIsLiving = imMessageListFragment3.isLiving();
            mUserRelation = imMessageListFragment3.getUserRelation();
            mUserUdbId = imMessageListFragment3.getUserUdbId();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Values are read again on every show because the relation or live status may have
            // changed while the panel was hidden.
            Fragment fragment = getParentFragment();
            if (fragment instanceof ImMessageListFragment3) {
                ImMessageListFragment3 imMessageListFragment3 = (ImMessageListFragment3) fragment;
                mIsLiving = imMessageListFragment3.isLiving();
                mUserRelation = imMessageListFragment3.getUserRelation();
                mUserUdbId = imMessageListFragment3.getUserUdbId();
            }
            if (mIsLiving || !IRelation.RelationType.isSubscribeTo(mUserRelation)) {
                mViewCall.setSelected(true);
            } else {
                mViewCall.setSelected(false);
            }
        }
    }

    private void initView(View view) {
        mViewPhoto = view.findViewById(R.id.btn_photo_album);
        mViewCamera = view.findViewById(R.id.btn_open_camera);
        mViewCall = view.findViewById(R.id.btn_audio_video_call);
        mViewRedNew = view.findViewById(R.id.tv_red_new);
        // The flag defaults to true, so the badge is shown the first time the view is built and
        // the flag is then stored as false; later builds hide it.
        if (getHasShowRedNew()) {
            setHasShowRedNew(false);
            mViewRedNew.setVisibility(View.VISIBLE);
        } else {
            mViewRedNew.setVisibility(View.GONE);
        }

        if (mIsLiving || !IRelation.RelationType.isSubscribeTo(mUserRelation)) {
            mViewCall.setSelected(true);
        } else {
            mViewCall.setSelected(false);
        }
        // setViewOnClickListener must be called before the view is created; otherwise none of the
        // three buttons gets a click handler.
        if (mListener != null) {
            mViewPhoto.setOnClickListener(mListener);
            mViewCamera.setOnClickListener(mListener);
            // The call button hides the badge before passing the click on to the shared listener.
            mViewCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewRedNew.setVisibility(View.GONE);
                    mListener.onClick(v);
                }
            });
        }
        // The camera is hidden inside NikoBroadcastGroupActivity, and elsewhere while the current
        // user is on the mic.
        if (getActivity() instanceof NikoBroadcastGroupActivity) {
            mViewCamera.setVisibility(View.GONE);
        } else if (NikoAudienceLinkerMgr.getInstance().isOnMic(UserMgr.getInstance().getUserUdbId())) {
            //当前用户在连麦中时隐藏相机
            mViewCamera.setVisibility(View.GONE);
        }
    }

    public void setViewOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusManager.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoLivingRoomFollowEvent followEvent) {
        // Only successful results for this chat partner matter. Following selects the call button
        // only while the partner is living; unfollowing always selects it.
        if (followEvent.anchorId == mUserUdbId) {
            if (followEvent.isSuccess) {
                if (followEvent.isFollow) {
                    if (mIsLiving) {
                        mViewCall.setSelected(true);
                    } else {
                        mViewCall.setSelected(false);
                    }
                } else {
                    mViewCall.setSelected(true);
                }
            }
        }
    }

    private void setHasShowRedNew(boolean hasShow) {
        SharedPreferenceManager.WriteBooleanPreferences("HasShowRedNew", "HasShowRedNew", hasShow);
    }

    private boolean getHasShowRedNew() {
        // Missing preference reads as true, which is what makes the badge appear on first use.
        return SharedPreferenceManager.ReadBooleanPreferences("HasShowRedNew", "HasShowRedNew", true);
    }
}
