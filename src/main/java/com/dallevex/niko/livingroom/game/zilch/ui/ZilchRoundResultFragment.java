/*
 * Shows a list of ZilchPlayerHistory entries in a vertical RecyclerView. newInstance stores the
 * list in the fragment's argument Bundle under KEY_LIST. initViewsAndEvents reads the list back,
 * gives it to a ZilchRoundResultAdapter and attaches that adapter with a LinearLayoutManager.
 * mRecyclerView is used there without a null check, so ZilchRoundResultFragment_ViewBinding must
 * already have set it.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.Show.ZilchPlayerHistory;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.game.zilch.ui.adapter.ZilchRoundResultAdapter;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.ArrayList;

/**
 * 描述: 每圈结果
 */
public class ZilchRoundResultFragment extends BaseFragment {
    /**
     * newInstance writes with this constant and initViewsAndEvents reads with it, so the two keys
     * match exactly, including the leading space.
     */
    private static final String KEY_LIST = " key_list";
    @BindView(R.id.recycler_view_zilch)
    RecyclerView mRecyclerView;

    /**
     * Stays null when the fragment has no arguments, and that null is still passed to updateData.
     */
    private ArrayList<ZilchPlayerHistory> mListZilchPlayer;


    /**
     * Keeping the list in the arguments lets it survive recreation, because the system restores
     * the argument Bundle when it calls the empty constructor.
     */
    public static ZilchRoundResultFragment newInstance(ArrayList<ZilchPlayerHistory> mListZilchPlayer) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(KEY_LIST, mListZilchPlayer);
        ZilchRoundResultFragment fragment = new ZilchRoundResultFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Callers create instances through newInstance, which sets the arguments that
     * initViewsAndEvents reads; the system uses this constructor when it recreates the fragment.
     */
    public ZilchRoundResultFragment() {
    }

    @Override
    protected void initViewsAndEvents() {
        // Without a context the LinearLayoutManager cannot be built, so all setup is skipped and
        // the list is never shown.
        if (getContext() == null) {
            return;
        }
        // Reads back the list that newInstance stored; putParcelableArrayList requires
        // ZilchPlayerHistory to be Parcelable.
        if (getArguments() != null) {
            mListZilchPlayer = getArguments().getParcelableArrayList(KEY_LIST);
        }

        // The adapter gets its data before it is attached, so the first layout pass already has
        // the rows.
        ZilchRoundResultAdapter myAdapter = new ZilchRoundResultAdapter();
        myAdapter.updateData(mListZilchPlayer);
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
    }

    @Override
    protected void onNetworkConnected(int i) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_layout_zilch_result_fragment;
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


}
