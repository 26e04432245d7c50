/*
 * A paged list backed by NikoAudioViewerListPresenter. load asks for page 1 and the mic settings,
 * pull-to-refresh calls load again, and reaching the end asks for mPage + 1. The presenter's
 * answers come back through onRefresh, onLoadMore, onMicInfo and onFailed, and each change in the
 * row count is passed on to the IAudioViewerListListener. A listener on AnchorAudioRoomMgr drops
 * viewers from the list as they go up a mic. It is added in initViewsAndEvents and removed in
 * onDestroyView.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.duowan.Show.GetRoomAudienceListRsp;
import com.duowan.Show.GetRoomMcInfoRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.activity.audio.viewer.adapter.NikoAudioViewerListAdapter;
import com.dallevex.niko.broadcast.activity.audio.viewer.presenter.NikoAudioViewerListPresenter;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.IAudioViewerModule;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.INikoAudioViewerListView;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;

import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

/**
 * 观众列表: the audio room's viewers, page by page, each with a button for the anchor to invite
 * them to the mic seat passed as KEY_SEAT_INDEX. Viewers who go up a mic leave the list.
 */
public class NikoAudioViewerFragment extends BaseFragment<INikoAudioViewerListView, NikoAudioViewerListPresenter> implements INikoAudioViewerListView, IAudioViewerModule {

    /**
     * Viewers asked for per request; page numbers start at 1.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.rvViewers)
    SnapPlayRecyclerView rvViewers;

    private NikoAudioViewerListAdapter mAdapter;
    private IAudioViewerListListener mListener;
    private long mRoomId;
    private int mSeatIndex;
    /**
     * The last page that came back: reset to 1 on refresh and set to the server's page on load
     * more.
     */
    private int mPage = 1;

    private final SimpleAudioRoomEventListener mAudioRoomEventListener = new SimpleAudioRoomEventListener() {
        @Override
        public void onUserUpMic(SeatInfo seatInfo) {
            // Nothing is removed for a seat with no user, or before the adapter exists.
            if (seatInfo != null && seatInfo.mcUser != null && mAdapter != null) {
                mAdapter.remove(seatInfo.mcUser);
                if (mListener != null) {
                    // The count sent is what is left in the list. For example, 20 loaded and one
                    // going up a mic gives 19.
                    mListener.onCount(mAdapter.getItemCount(), null);
                }
            }
        }
    };

    public static NikoAudioViewerFragment newInstance(Bundle param) {
        NikoAudioViewerFragment f = new NikoAudioViewerFragment();
        f.setArguments(param);
        return f;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public NikoAudioViewerFragment setListener(IAudioViewerListListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_audio_viewer_list;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // The room comes from the shared room manager, not the arguments. Only the seat index is
        // read from the arguments, and it defaults to seat 0.
        mRoomId = LivingRoomManager.getInstance().getRoomId();
        if (getArguments() != null) {
            mSeatIndex = getArguments().getInt(KEY_SEAT_INDEX, 0);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        rvViewers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new NikoAudioViewerListAdapter(getContext());
        mAdapter.setSeatIndex(mSeatIndex);
        rvViewers.setRecycleViewAdapter(mAdapter);
        rvViewers.setRefreshEnabled(true);
        rvViewers.setLoadMoreEnabled(true);
        rvViewers.setOnRefreshListener(this::load);
        // Asks for the page after the last one that came back. mPage only moves in onLoadMore, so
        // after a failed request the same page is asked for again.
        rvViewers.setOnLoadMoreListener(() -> presenter.getRoomAudienceList(mRoomId, PAGE_SIZE, mPage + 1, true));
        mAdapter.setOnItemClickListener(info -> {
            // Taps that RxClickUtils counts as too fast at 1000 ms are dropped, so a quick double
            // tap opens one card.
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            LivingRoomUtil.showUserDataCardDialog(getActivity(), getFragmentManager(), info.lUserId, "liveroom", true);
        });
        AnchorAudioRoomMgr.getInstance().addOnAudioRoomEventListener(mAudioRoomEventListener);
        load();
    }

    private void load() {
        // Page 1 with false, where load more passes true. The mic settings are asked for alongside
        // the list.
        presenter.getRoomAudienceList(mRoomId, PAGE_SIZE, 1, false);
        presenter.getMicInfo();
    }

    @Override
    public NikoAudioViewerListPresenter createPresenter() {
        return new NikoAudioViewerListPresenter();
    }

    @Override
    public void onRefresh(GetRoomAudienceListRsp rsp, Object object) {
        rvViewers.setRefreshing(false);
        mPage = 1;
        // An empty first page shows the empty view and reports 0 without calling setData on the
        // adapter.
        if (rsp.getVUserList() == null || rsp.getVUserList().isEmpty()) {
            showNoData(null);
            if (mListener != null) {
                mListener.onCount(0, null);
            }
            return;
        }
        hideEmpty();
        mAdapter.setData(rsp);
        // Load more stays on only while pages remain. For example, iCurPage 1 of iMaxPage 3 keeps
        // it on, and 3 of 3 turns it off.
        rvViewers.setLoadMoreEnabled(rsp.iCurPage < rsp.iMaxPage);
        if (mListener != null) {
            mListener.onCount(mAdapter.getItemCount(), null);
        }
    }

    @Override
    public void onLoadMore(GetRoomAudienceListRsp rsp, Object object) {
        // Takes the page the server reports, not mPage + 1.
        mPage = rsp.iCurPage;
        if (rsp.getVUserList() != null && !rsp.getVUserList().isEmpty()) {
            mAdapter.appendData(rsp.getVUserList());
        }
        rvViewers.setLoadMoreEnabled(rsp.iCurPage < rsp.iMaxPage);
        if (mListener != null) {
            mListener.onCount(mAdapter.getItemCount(), null);
        }
    }

    @Override
    public void onMicInfo(GetRoomMcInfoRsp getMicInfoRsp, Object object) {
        if (mListener != null) {
            // The settings are passed on unchanged. This fragment passes null as ext in every
            // listener call.
            mListener.onMicInfo(getMicInfoRsp, null);
        }
    }

    @Override
    public void onFailed(Throwable e, Object object) {
        // Only stops the refresh spinner; the rows and mPage stay as they were.
        rvViewers.setRefreshing(false);
    }

    @Override
    protected View getLoadingTargetView() {
        return rvViewers;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in initViewsAndEvents, so the manager stops calling into this
        // fragment once its view is gone.
        AnchorAudioRoomMgr.getInstance().removeOnAudioRoomEventListener(mAudioRoomEventListener);
    }
}
