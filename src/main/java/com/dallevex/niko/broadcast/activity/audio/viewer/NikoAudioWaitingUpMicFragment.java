/*
 * Shows the queue of users waiting to go up to a mic seat in an audio room, with a presenter that
 * fetches the waiting list and the room's mic info. View setup wires the adapter's tap callbacks,
 * registers an event listener with the anchor-side or audience-side room manager depending on
 * whether the current user is broadcasting, and loads once. Pull-to-refresh reloads the same way.
 * Live room events then add or remove single users in the adapter without refetching, and after
 * each change the optional listener is told the new count. The event listener is dropped in
 * onDestroyView, using the same broadcast check to pick the manager.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.McUser;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.activity.audio.viewer.adapter.NikoAudioWaitingListAdapter;
import com.dallevex.niko.broadcast.activity.audio.viewer.presenter.NikoAudioWaitingListPresenter;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.IAudioViewerModule;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.INikoAudioWaitingListView;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

/**
 *
 * 连麦申请列表
 */
public class NikoAudioWaitingUpMicFragment extends BaseFragment<INikoAudioWaitingListView, NikoAudioWaitingListPresenter> implements INikoAudioWaitingListView, IAudioViewerModule {

    @BindView(R.id.rvViewers)
    SnapPlayRecyclerView rvViewers;

    private NikoAudioWaitingListAdapter mAdapter;
    private long mAnchorId;
    private long mRoomId;
    private IAudioViewerListListener mListener;
    private AudioRoomEventListener mAudioRoomEventListener;
    /**
     * Seat the anchor assigns when accepting a user; read from KEY_SEAT_INDEX and left at 0 when
     * there are no arguments or the key is absent.
     */
    private int seatIndex;

    public static NikoAudioWaitingUpMicFragment newInstance(Bundle param) {
        NikoAudioWaitingUpMicFragment f = new NikoAudioWaitingUpMicFragment();
        f.setArguments(param);
        return f;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_audio_viewer_list;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Anchor and room ids are captured once here and are used only when sharing the room from
        // the empty view.
        mAnchorId = LivingRoomManager.getInstance().getAnchorId();
        mRoomId = LivingRoomManager.getInstance().getRoomId();
        if (getArguments() != null) {
            seatIndex = getArguments().getInt("KEY_SEAT_INDEX", 0);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The anonymous subclass only calls super, so it lays out like a plain vertical
        // LinearLayoutManager.
        rvViewers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });

        this.mAdapter = new NikoAudioWaitingListAdapter(getContext());
        rvViewers.setRecycleViewAdapter(mAdapter);
        rvViewers.setRefreshEnabled(true);
        // Load-more is off, so each refresh fetches the whole list in one call.
        rvViewers.setLoadMoreEnabled(false);
        rvViewers.setOnRefreshListener(() -> load());
        mAdapter.setOnItemClickListener(new NikoAudioWaitingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(McUser data) {
                // Repeated taps inside the 1000 ms window passed to isFastClick are dropped before
                // the card dialog opens.
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                LivingRoomUtil.showUserDataCardDialog(getActivity(),getFragmentManager(),data.lUid,"liveroom",true);
                // The tracked action differs by role: "3" under the host event when broadcasting,
                // "2" under the audience event otherwise.
                if(LivingRoomManager.getInstance().isBroadcast()){
                    NikoTrackerManager.getInstance().onEvent(EventEnum.WAITING_LIST_CLICK_HOST, "action", "3");
                }else{
                    NikoTrackerManager.getInstance().onEvent(EventEnum.WAITING_LIST_CLICK_AUDIENCE, "action", "2");
                }

            }

            @Override
            public void onUpMic(McUser user) {
                // Debounced the same way as item taps, so a double tap cannot send two accept
                // requests for one user.
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                // Accepts the request and seats the user at seatIndex. On success the user is
                // removed locally and the count is re-reported, with no reload. Error code 1 shows
                // a mic-full toast and code 2 a user-left toast; any other code is only logged.
                AnchorAudioRoomMgr.getInstance().responseUpMicRequest(user, seatIndex,true, (rspUpMic) -> {
                    // 从等待列表移除该用户
                    mAdapter.remove(user);
                    if (mListener != null)
                        mListener.onCount(mAdapter.getItemCount(), null);
                }, error -> {
                    KLog.error("serverError="+error);
                    if(error.code == 1){
                        ToastUtil.showShort(R.string.niko_mic_full);
                    }else if(error.code == 2){
                        ToastUtil.showShort(R.string.niko_user_leave_room);
                    }
                });

                // Sent when the accept is issued, not from the callbacks, so it is counted whether
                // or not the server accepts.
                NikoTrackerManager.getInstance().onEvent(EventEnum.WAITING_LIST_CLICK_HOST, "action", "4");
            }
        });
        addRoomEventListener();
        load();
    }

    /**
     * Pairs with removeRoomEventListener. Both read isBroadcast at call time, so the same manager
     * is used only if that value has not changed in between.
     */
    private void addRoomEventListener() {
        mAudioRoomEventListener = new AudioRoomEventListener();
        if(LivingRoomManager.getInstance().isBroadcast()) {
            AnchorAudioRoomMgr.getInstance().addOnAudioRoomEventListener(mAudioRoomEventListener);
        }else{
            AudienceAudioRoomMgr.getInstance().addOnAudioRoomEventListener(mAudioRoomEventListener);
        }
    }

    private void removeRoomEventListener() {
        if(LivingRoomManager.getInstance().isBroadcast()) {
            AnchorAudioRoomMgr.getInstance().removeOnAudioRoomEventListener(mAudioRoomEventListener);
        }else{
            AudienceAudioRoomMgr.getInstance().removeOnAudioRoomEventListener(mAudioRoomEventListener);
        }
    }

    @Override
    public NikoAudioWaitingListPresenter createPresenter() {
        return new NikoAudioWaitingListPresenter();
    }

    /**
     * Results come back through onData or onFailed.
     */
    public void load() {
        presenter.getRoomMcWaitingList();
    }

    public void onSwitchStatusChanged(boolean isOpen) {
        if(mAdapter != null){
            mAdapter.onSwitchStatusChanged(isOpen);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return rvViewers;
    }

    @Override
    public void onData(GetRoomMcListRsp data, GetRoomMcInfoRsp gmet, Object object) {
        // The refresh spinner is stopped before anything else, on both the data path and the
        // failure path.
        rvViewers.setRefreshing(false);
        if (mListener != null) {
            // Mic info is forwarded even when the waiting list is empty.
            mListener.onMicInfo(gmet, null);
        }

        // A null or empty user list shows the empty view and reports 0; otherwise the adapter
        // takes the new data and its item count is reported.
        if (data.vUserList != null && data.vUserList.size() > 0) {
            mAdapter.setData(data, gmet);
            if (mListener != null) {
                mListener.onCount(mAdapter.getItemCount(), null);
            }
        } else {
            showNoData(null);
            if (mListener != null) {
                mListener.onCount(0, null);
            }
        }
    }

    @Override
    public void onFailed(Throwable throwable, Object object) {
        // A failed fetch leaves the current list and the last reported count as they were.
        rvViewers.setRefreshing(false);
    }

    @Override
    protected void onNetworkConnected(int i) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean isShowRetryButton() {
        return false;
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // The click listener reads the helper's State from the clicked view's tag and passes it to
        // onRefreshClick. The empty layout supplies the share control.
        return new NikoStateViewHelper.Builder(getContext())
                .setContentObject(rvViewers)
                .setIsShowRetryButton(isShowRetryButton())
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.niko_gift_dialog_loading_layout, R.id.loading_text)
                .setEmptyView(R.layout.niko_viewer_empty_view,R.id.tvText,R.id.tv_share)
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        INikoStateViewHelper.State state = (INikoStateViewHelper.State) view.getTag();
                        onRefreshClick(state);
                    }
                })
                .build();
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        // The state argument is not consulted. Logged-in users get the room share sheet and others
        // are sent to login. A fast repeat tap while logged out returns early, so the parent stays
        // open in that case.
        if (getActivity() != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            if (UserMgr.getInstance().isLogged()) {
                ShareUtil.shareLiveRoom(manager, mRoomId, mAnchorId, null, false);
            } else {
                if (RxClickUtils.isFastClick()) {
                    return;
                }
                LoginActivity.launch(getActivity(), 0, new Bundle());
            }
            Fragment parent = getParentFragment();
            if (parent != null && parent.isAdded()) {
                // The parent fragment, presumably the container hosting this list, is closed after
                // sharing or login starts. commitAllowingStateLoss avoids an exception if the
                // activity's state is already saved.
                manager.beginTransaction().remove(parent).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public NikoAudioWaitingUpMicFragment setListener(IAudioViewerListListener mListener) {
        this.mListener = mListener;
        return this;
    }

    /**
     * Receives events from whichever room manager it was registered with and keeps the adapter in
     * step with the server-side queue.
     */
    public class AudioRoomEventListener extends SimpleAudioRoomEventListener {
        @Override
        public void onUserJoinWaitingList(McUser user) {
            if(user != null){
                //主动隐藏“没有数据”的布局，方便进入这个页面时没有展示“没有数据”的布局就会数据过来了。
                if(mAdapter.getItemCount()<=0){
                    hideEmpty();
                }
                // Appended at the end, so the list keeps arrival order.
                mAdapter.addLast(user);
                if (mListener != null) {
                    mListener.onCount(mAdapter.getItemCount(), null);
                }
            }
        }

        @Override
        public void onUserLeaveWaitingList(McUser user) {
            if(user != null){
                mAdapter.remove(user);
                // Removing the last user switches to the empty view, the mirror of hideEmpty on
                // join.
                if(mAdapter.getItemCount()<=0){
                    showNoData(null);
                }
                if (mListener != null) {
                    mListener.onCount(mAdapter.getItemCount(), null);
                }
            }
        }

        @Override
        public void onUserUpMic(SeatInfo seatInfo) {
            // A user who takes a seat leaves the queue, so this follows the same path as leaving
            // the waiting list.
            if(seatInfo != null && seatInfo.mcUser != null){
                mAdapter.remove(seatInfo.mcUser);
                if(mAdapter.getItemCount()<=0){
                    showNoData(null);
                }
                if (mListener != null) {
                    mListener.onCount(mAdapter.getItemCount(), null);
                }
            }
        }

        /**
         * A user stepping down from a seat is not re-added to the queue here.
         */
        @Override
        public void onUserDownMic(SeatInfo seatInfo) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered after super so later room events no longer reach this fragment's adapter or
        // views.
        removeRoomEventListener();
    }
}
