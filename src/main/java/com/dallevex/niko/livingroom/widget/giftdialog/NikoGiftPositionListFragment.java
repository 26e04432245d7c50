/*
 * Lists the seats a gift can be sent to as a horizontal row, with the anchor's seat first and then
 * every occupied seat that is not the current user. The list comes from the anchor or audience
 * room manager, chosen by the user's role. A room listener keeps it current: it rebuilds the list
 * when someone joins the mic and removes the entry when someone leaves. The adapter holds the
 * selection, which getSeatInfo returns.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.base.BaseAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;
import com.dallevex.niko.livingroom.widget.giftdialog.adapter.NikoGiftPositionSelectorAdapter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NikoGiftPositionListFragment extends BaseFragment {
    /**
     * Backing list handed to the adapter; it changes only on the UI thread, from
     * initViewsAndEvents or from runnables posted to the recycler view.
     */
    private List<SeatInfo> mListData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private NikoGiftPositionSelectorAdapter mAdapter;
    private BaseAudioRoomMgr mBaseAudioRoomMgr;


    private SimpleAudioRoomEventListener mListener = new SimpleAudioRoomEventListener() {
        @Override
        public void onUserUpMic(SeatInfo seatInfo) {
            // The work is posted to the recycler view so list and adapter changes run on the UI
            // thread; contains relies on SeatInfo's equals.
            if (seatInfo != null && seatInfo.mcUser != null) {
                mRecyclerView.post(() -> {
                    if (!mListData.contains(seatInfo)) {
                        // A full rebuild reapplies the empty-seat and self filters, so the current
                        // user joining the mic does not add a card.
                        buildList();
                        mAdapter.updateData(mListData);
                    }
                });
            }
        }

        @Override
        public void onUserDownMic(SeatInfo seatInfo) {
            if (seatInfo != null && seatInfo.mcUser != null) {
                mRecyclerView.post(() -> {
                    if (mListData.contains(seatInfo)) {
                        // Only the leaving seat is removed; the rest of the list keeps its order.
                        mListData.remove(seatInfo);
                        mAdapter.updateData(mListData);
                    }
                });
            }
        }

    };

    public static NikoGiftPositionListFragment newInstance() {
        NikoGiftPositionListFragment fragment = new NikoGiftPositionListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_gift_position_selector_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mBaseAudioRoomMgr = LivingRoomManager.getInstance().isMeAnchor() ? AnchorAudioRoomMgr.getInstance() : AudienceAudioRoomMgr.getInstance();
        // With no manager, no listener is added and the adapter is never created, so nothing is
        // listed.
        if (mBaseAudioRoomMgr == null) return;
        mBaseAudioRoomMgr.addOnAudioRoomEventListener(mListener);


        mAdapter = new NikoGiftPositionSelectorAdapter();
        buildList();
        mAdapter.updateData(mListData);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void buildList() {
        if (mBaseAudioRoomMgr == null) return;
        mListData.clear();
        // The anchor entry is added unconditionally and skips the empty-seat and self checks
        // applied to the other seats.
        mListData.add(mBaseAudioRoomMgr.getAnchorSeatInfo());
        for (SeatInfo seatInfo : mBaseAudioRoomMgr.getSeatList()) {
            if (!seatInfo.isEmptySeat && !isMySelf(seatInfo)) {
                mListData.add(seatInfo);
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initViewsAndEvents.
        if (mBaseAudioRoomMgr != null) {
            mBaseAudioRoomMgr.removeOnAudioRoomEventListener(mListener);
        }
    }

    private boolean isMySelf(SeatInfo info) {
        // A seat counts as self only when the user is logged in and the seat user's uid equals the
        // user's own id; a null seat or seat user is never self.
        return info != null && info.mcUser != null && UserMgr.getInstance().isLogged()
                && UserMgr.getInstance().getUserUdbId() == info.mcUser.lUid;
    }

    public SeatInfo getSeatInfo() {
        return this.mAdapter.getSelectedSeatInfo();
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

    @Override
    public AbsBasePresenter createPresenter() {
        // There is no presenter; this fragment works with the room manager directly.
        return null;
    }
}
