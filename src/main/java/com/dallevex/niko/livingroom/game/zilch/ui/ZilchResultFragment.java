/*
 * A fragment that lists ZilchPlayer and ZilchPlayerHistory entries in a RecyclerView. newInstance
 * stores both lists in the arguments bundle, and initViewsAndEvents reads them back and hands them
 * to a new ZilchResultAdapter, so the arguments are the fragment's only input. It uses no
 * presenter and no event bus, and its network and visibility hooks have empty bodies.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.ZilchPlayer;
import com.duowan.Show.ZilchPlayerHistory;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.game.zilch.ui.adapter.ZilchResultAdapter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.ArrayList;

public class ZilchResultFragment extends BaseFragment {

    /**
     * These keys only have to match between newInstance and initViewsAndEvents, which both use
     * these constants.
     */
    private static final String KEY_LIST = " key_list";
    private static final String KEY_LIST_HISTORY = " key_list_history";

    /**
     * Both lists stay null when there are no arguments or a null list was stored, and they are
     * passed to the adapter as they are.
     */
    private ArrayList<ZilchPlayer> mListZilchPlayer;
    private ArrayList<ZilchPlayerHistory> mListZilchHistory;
    @BindView(R.id.recycler_view_zilch)
    RecyclerView mRecyclerView;


    /**
     * The way callers create this fragment, so the lists always travel in the arguments and
     * survive recreation; either list may be null.
     */
    public static ZilchResultFragment newInstance(ArrayList<ZilchPlayer> listUser, ArrayList<ZilchPlayerHistory> listHistory) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LIST, listUser);
        bundle.putParcelableArrayList(KEY_LIST_HISTORY, listHistory);
        ZilchResultFragment zilchResultFragment = new ZilchResultFragment();
        zilchResultFragment.setArguments(bundle);
        return zilchResultFragment;
    }

    /**
     * Public no-argument constructor lets the system recreate the fragment by reflection; keep
     * creation through newInstance in mind.
     */
    public ZilchResultFragment() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_layout_zilch_result_fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // The fragment does not register for bus events; onEventComing has no body.
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public AbsBasePresenter createPresenter() {
        // No presenter is created; all data comes from the arguments.
        return null;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Without a context no layout manager can be built, so setup stops and the list is never
        // attached.
        if (getContext() == null) {
            return;
        }

        if (getArguments() != null) {
            mListZilchPlayer = getArguments().getParcelableArrayList(KEY_LIST);
            mListZilchHistory = getArguments().getParcelableArrayList(KEY_LIST_HISTORY);
        }
        ZilchResultAdapter zilchResultAdapter = new ZilchResultAdapter();
        // The adapter is filled before it is attached, so the first layout pass already has every
        // row.
        zilchResultAdapter.updateData(mListZilchPlayer, mListZilchHistory);

        mRecyclerView.setAdapter(zilchResultAdapter);
        // The layout manager keeps LinearLayoutManager's default vertical orientation; its
        // override only calls the parent method.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
