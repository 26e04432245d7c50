/*
 * Shows one ranking list for a room, using a presenter whose queryRanking call takes the room id,
 * currency type and query type held here. The presenter reports back through refreshRank or
 * refreshFail, and these switch between the list and an empty panel and stop the refresh
 * indicator. A query is issued by loadData, by pull-to-refresh and again each time the view
 * becomes visible. Taps on rank rows are passed to an optional OnItemClickListener.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.bean.NikoRankBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomRankPresenterImpl;
import com.dallevex.niko.livingroom.view.INikoLivingRoomRankView;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomRankAdapter;

import huya.com.libcommon.view.ui.NikoBaseFrameLayoutView;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.List;

public class NikoLivingRoomRankView extends NikoBaseFrameLayoutView<INikoLivingRoomRankView, NikoLivingRoomRankPresenterImpl>
implements INikoLivingRoomRankView, OnRefreshListener {

    private NikoLivingRoomRankAdapter mAdapter;
    private SnapPlayRecyclerView mListView;
    private View mEmptyPanel;
    private long mAnchorId;
    private long mRoomId;
    private int mQueryType;
    private int mCurrencyType;

    /**
     * Only stores the parameters and does not start a query. The next loadData, refresh or
     * visibility change uses them.
     */
    public void setData(long roomId, int queryType, int currencyType) {
        mRoomId = roomId;
        mQueryType = queryType;
        mCurrencyType = currencyType;
    }

    public NikoLivingRoomRankView(@NonNull Context context) {
        super(context);
    }

    public NikoLivingRoomRankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation from XML seeds the room id from LivingRoomManager; a later setData call
        // overrides it.
        mRoomId = LivingRoomManager.getInstance().getRoomId();
        mAnchorId = LivingRoomManager.getInstance().getAnchorId();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_living_room_rank_layout;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        mEmptyPanel = findViewById(R.id.ll_empty_panel);
        mListView = findViewById(R.id.rank_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mListView.setLayoutManager(linearLayoutManager);
        mAdapter = new NikoLivingRoomRankAdapter(getContext());
        mListView.setRecycleViewAdapter(mAdapter);
        mListView.setRefreshEnabled(true);
        // The indicator starts in the refreshing state; refreshRank or refreshFail turns it off.
        mListView.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        mListView.setOnRefreshListener(this);
        mAdapter.setOnItemViewClickListener(new NikoLivingRoomRankAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(NikoRankBean.Rank rank) {
                // Row taps are ignored until a listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(rank);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.queryRanking(mRoomId, mCurrencyType, mQueryType);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Re-queries every time this view or an ancestor becomes visible, so reopening the panel
        // reloads the ranking.
        if (visibility == VISIBLE) {
            mPresenter.queryRanking(mRoomId, mCurrencyType, mQueryType);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected NikoLivingRoomRankPresenterImpl createPresenter() {
        return new NikoLivingRoomRankPresenterImpl();
    }

    @Override
    public void refreshRank(List<NikoRankBean.Rank> rankList) {
        // The spinner is stopped first so that every outcome, including an empty result, ends the
        // refresh.
        mListView.setRefreshing(false);
        // A null list and an empty list are both shown as the empty panel.
        if (rankList != null && rankList.size() > 0) {
            mEmptyPanel.setVisibility(GONE);
            if (mListView.getVisibility() != VISIBLE) {
                mListView.setVisibility(VISIBLE);
            }
            mAdapter.setData(rankList);
        } else {
            mListView.setVisibility(GONE);
            mEmptyPanel.setVisibility(VISIBLE);
        }
    }

    @Override
    public void refreshFail() {
        mListView.setVisibility(GONE);
        mEmptyPanel.setVisibility(VISIBLE);
        mListView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same query as the initial load.
        loadData();
    }

    public interface OnItemClickListener {
        void onItemClick(NikoRankBean.Rank rank);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
