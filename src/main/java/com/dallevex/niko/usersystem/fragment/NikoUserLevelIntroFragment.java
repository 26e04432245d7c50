/*
 * Shows one of three level-intro lists in a RecyclerView that is built in code rather than
 * inflated from a layout. newInstance stores the list type in the arguments. initViewsAndEvents
 * reads the type back, sets up the list and passes the type to the presenter's loadData. The
 * presenter comes from createPresenter and hands rows back through setupData, which fills the
 * adapter. The base-class hooks for network, events and first visibility do nothing here.
 */
package com.dallevex.niko.usersystem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.userlevel.NikoUserLevelIntroAdapter;
import com.dallevex.niko.usersystem.presenter.NikoAbsUserLevelIntroPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoUserLevelIntroPresenter;
import com.dallevex.niko.usersystem.view.NikoIUserLevelIntroView;

import huya.com.libcommon.view.ui.BaseFragment;

import java.util.List;

/**
 *
 * 等级功能介绍列表，类型决定加载哪种列表：等级、活动特效、广播
 *
 */
public class NikoUserLevelIntroFragment extends BaseFragment<NikoIUserLevelIntroView,NikoAbsUserLevelIntroPresenter> implements NikoIUserLevelIntroView {

    /**
     * Limits the ints accepted by newInstance to TYPE_LEVEL, TYPE_ANIM and TYPE_BROADCAST.
     */
    @IntDef({TYPE_LEVEL,TYPE_ANIM,TYPE_BROADCAST})
    public @interface Type{}

    public static final int TYPE_LEVEL=1;
    public static final int TYPE_ANIM=2;
    public static final int TYPE_BROADCAST=3;

    private static final String EXTRA_KEY_TYPE="type";

    private RecyclerView mRecyclerView;
    private NikoUserLevelIntroAdapter mAdapter;

    private int mType;

    /**
     * Puts the type in the argument bundle, where initViewsAndEvents reads it back.
     */
    public static NikoUserLevelIntroFragment newInstance(@Type int type){
        Bundle bundle=new Bundle();

        bundle.putInt(EXTRA_KEY_TYPE,type);

        NikoUserLevelIntroFragment fragment=new NikoUserLevelIntroFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The RecyclerView is built before super.onCreateView is called, and the base's return
        // value is ignored, so this RecyclerView is the fragment's whole view.
        mRecyclerView=new RecyclerView(getContext());

        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        super.onCreateView(inflater, container, savedInstanceState);

        return mRecyclerView;
    }

    @Override
    protected void initViewsAndEvents() {
        // Requires arguments set by newInstance. A fragment created without arguments has no
        // bundle to read from here.
        mType = getArguments().getInt(EXTRA_KEY_TYPE);

        mRecyclerView.setFocusable(false);
        // Nested scrolling is turned off and the list cannot take focus, so a scrolling parent
        // handles the scroll and the list does not jump into view.
        mRecyclerView.setNestedScrollingEnabled(false);

        // The override only calls super, so it behaves as a plain LinearLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
        mRecyclerView.setAdapter(mAdapter=new NikoUserLevelIntroAdapter(getContext()));

        // The type read above chooses which list the presenter loads.
        presenter.loadData(mType);
    }

    @Override
    protected void onNetworkConnected(int currentNetWorkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because onCreateView supplies the RecyclerView directly instead of inflating a
        // layout.
        return 0;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void setupData(List<DataWrapper> datas) {
        // Replaces the adapter's rows. This relies on initViewsAndEvents having created mAdapter
        // first.
        mAdapter.setData(datas);
    }

    @Override
    public NikoAbsUserLevelIntroPresenter createPresenter() {

        return new NikoUserLevelIntroPresenter();
    }
}
