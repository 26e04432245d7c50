/*
 * Base for living-room fragments. It reads the room and anchor ids from the arguments, then hands
 * off to the subclass's initData. It keeps the room subscribed to push notices from activity
 * creation until the view is destroyed. Subclasses provide the content fragment and decide whether
 * closing the activity must be intercepted through a dialog listener. The inherited event, network
 * and loading-view hooks are left empty.
 */
package com.dallevex.niko.livingroom.activity.fragment.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.websocket.PushNoticeUtil;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomFragmentForAudio;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

public abstract class NikoBaseLivingRoomFragment<T, P extends AbsBasePresenter<T>> extends BaseFragment<T, P> {
    protected OnLivingRoomFragmentListener mOnLivingRoomFragmentListener;
    protected long mRoomId;
    protected long mAnchorId;

    public NikoBaseLivingRoomFragment() {
    }

    public void setOnLivingRoomFragmentListener(OnLivingRoomFragmentListener onLivingRoomFragmentListener) {
        this.mOnLivingRoomFragmentListener = onLivingRoomFragmentListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_liviving_room_fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initArguments() {
        // Both ids come from the arguments bundle, which must be set before this runs; a missing
        // key reads as 0.
        mRoomId = getArguments().getLong("roomId");
        mAnchorId = getArguments().getLong("anchorId");
        // Called only after both ids are stored, so subclasses can use them in initData.
        initData();
    }

    protected abstract void initData();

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

    public abstract NikoBaseLivingRoomContentFragment createContentFragment();

    public abstract boolean interceptCloseLivingRoomActivity(final NikoLivingRoomFragmentForAudio.DialogListener listener);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PushNoticeUtil.getInstance().subscribe(mRoomId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes with the current mRoomId, so it must still hold the id that was subscribed
        // in onActivityCreated.
        PushNoticeUtil.getInstance().unSubscribe(mRoomId);
    }

    public interface OnLivingRoomFragmentListener{
        void switchToSDKStream(@Nullable Bitmap bitmap);
    }
}
