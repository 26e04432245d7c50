/*
 * Shows one team's page of a cross-room PK fan ranking as a pull-to-refresh, load-more list driven
 * by a presenter. setData stores the cross-room, room and anchor ids that every query passes on,
 * and tells the adapter the team color. loadData shows the loading panel and asks for the first
 * page, onRefresh asks for it again, and onLoadMore asks for the next one. The presenter answers
 * through refreshRank or refreshFail, which choose among content, empty and error panels. Row taps
 * reach the listener set through setOnItemClickListener.
 */
package com.dallevex.niko.crossroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.PkFanScore;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.crossroom.presenter.NikoLivingRoomCRPKRankPresenter;
import com.dallevex.niko.crossroom.view.INikoLivingRoomCRPKRankView;
import com.dallevex.niko.crossroom.view.adapter.NikoLivingRoomCRPKRankAdapter;

import huya.com.libcommon.view.ui.NikoBaseFrameLayoutView;
import huya.com.libcommon.widget.OnLoadMoreListener;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import java.util.List;

public class NikoLivingRoomCRPKRankView extends NikoBaseFrameLayoutView<INikoLivingRoomCRPKRankView, NikoLivingRoomCRPKRankPresenter>
        implements INikoLivingRoomCRPKRankView, OnRefreshListener, OnLoadMoreListener {

    /**
     * These three ids are passed unchanged to every presenter query. Until setData runs they hold
     * Java's default of zero.
     */
    private long mRankRoomId;
    private long mRankAnchorId;
    private long mCrossRoomId;
    private boolean mIsRedTeam;
    private SnapPlayRecyclerView mListView;
    private View mLineEmpty;
    private View mLineLoading;
    private View mLineNoNetwork;
    private View mLineError;
    private TextView mTvError;
    /**
     * The list's load-more footer. It shows loading while a further page is requested and is
     * hidden when a page arrives.
     */
    protected CommonLoaderMoreView mLoadMoreView;
    private NikoLivingRoomCRPKRankAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public NikoLivingRoomCRPKRankView(@NonNull Context context) {
        this(context, null);
    }

    public NikoLivingRoomCRPKRankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRefresh() {
        // Re-queries the first page with the same ids. The answer comes back to refreshRank with
        // isFirstPage true and replaces the rows.
        mPresenter.queryRankingFirstPage(mCrossRoomId, mRankRoomId, mRankAnchorId);
    }

    @Override
    public void onLoadMore() {
        // The footer is set to loading before the request so that it is visible while the next
        // page is fetched.
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
        mPresenter.queryRankingMorePage(mCrossRoomId, mRankRoomId, mRankAnchorId);
    }

    @Override
    public void refreshRank(boolean isFirstPage, boolean isLastPage, List<PkFanScore> list) {
        // Every result stops the refresh spinner. Load-more stays enabled only until the presenter
        // reports the last page.
        mListView.setRefreshing(false);
        mListView.setLoadMoreEnabled(!isLastPage);
        // An empty or null first page shows the empty panel; an empty later page keeps the rows
        // shown and only hides the load-more footer.
        if (list == null || list.size() <= 0) {
            if (isFirstPage) {
                showEmpty();
            } else {
                mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
            }
        } else {
            // A first page shows the list and replaces the adapter's data through setData. A later
            // page goes through appendData and then hides the footer.
            if (isFirstPage) {
                showContent();
                mAdapter.setData(list);
            } else {
                mAdapter.appendData(list);
                mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
            }
        }
    }

    @Override
    public void refreshFail(String msg) {
        // The error panel hides the list and shows msg as it was given.
        showError(msg);
        mListView.setRefreshing(false);
    }

    @Override
    public void onFirstPositionTop(int firstDataIndex) {

    }

    @Override
    public void onScroll(int recyclerViewCurrentFirstItem, int recyclerViewCurrentLastItem, boolean isRefreshing) {

    }

    @Override
    protected NikoLivingRoomCRPKRankPresenter createPresenter() {
        return new NikoLivingRoomCRPKRankPresenter();
    }

    @Override
    protected void loadData() {
        // The loading panel replaces whatever panel was showing until refreshRank or refreshFail
        // picks the next one.
        showLoading();
        mPresenter.queryRankingFirstPage(mCrossRoomId, mRankRoomId, mRankAnchorId);
    }

    @Override
    protected void initListener() {
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadMoreListener(this);
        mAdapter.setOnItemViewClickListener(new NikoLivingRoomCRPKRankAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(PkFanScore fanScore) {
                // A tap is dropped when no listener has been set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(fanScore);
                }
            }
        });
    }

    @Override
    protected void initView() {
        mLineEmpty = findViewById(R.id.ll_empty_panel);
        mListView = findViewById(R.id.rank_list_view);
        mLineError = findViewById(R.id.line_error);
        mTvError = findViewById(R.id.tv_common_exception);
        mLineLoading = findViewById(R.id.line_loading);
        mLineNoNetwork = findViewById(R.id.line_no_network);
        // The footer is cast to CommonLoaderMoreView, so the list must supply that type or the
        // cast throws.
        mLoadMoreView = (CommonLoaderMoreView) mListView.getLoadMoreFooterView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mListView.setLayoutManager(layoutManager);
        mAdapter = new NikoLivingRoomCRPKRankAdapter(getContext());
        mListView.setRecycleViewAdapter(mAdapter);
        // Refresh is enabled and started at once. The spinner keeps running until refreshRank or
        // refreshFail turns it off.
        mListView.setRefreshEnabled(true);
        mListView.setRefreshing(true);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_living_room_pk_rank_layout;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * This writes to mAdapter, which initView creates, so setData relies on initView having run
     * first. The ids take effect on the next query, not on rows already shown.
     */
    public void setData(long crossRoomId, long rankRoomId, long rankAnchorId, boolean isRedTeam) {
        mRankRoomId = rankRoomId;
        mRankAnchorId = rankAnchorId;
        mCrossRoomId = crossRoomId;
        mIsRedTeam = isRedTeam;
        mAdapter.setRedTeam(mIsRedTeam);
    }

    private void showNoNetwork() {
        mListView.setVisibility(GONE);
        mLineLoading.setVisibility(GONE);
        mLineNoNetwork.setVisibility(VISIBLE);
        mLineError.setVisibility(GONE);
    }

    /**
     * Each show method makes one panel visible and hides the others, so only one state is on
     * screen at a time.
     */
    private void showError(String msg) {
        mLineEmpty.setVisibility(GONE);
        mListView.setVisibility(GONE);
        mLineLoading.setVisibility(GONE);
        mLineNoNetwork.setVisibility(GONE);
        mLineError.setVisibility(VISIBLE);
        mTvError.setText(msg);
    }

    private void showLoading() {
        mLineEmpty.setVisibility(GONE);
        mListView.setVisibility(GONE);
        mLineLoading.setVisibility(VISIBLE);
        mLineNoNetwork.setVisibility(GONE);
        mLineError.setVisibility(GONE);
    }

    private void showContent() {
        mLineEmpty.setVisibility(GONE);
        mListView.setVisibility(VISIBLE);
        mLineLoading.setVisibility(GONE);
        mLineNoNetwork.setVisibility(GONE);
        mLineError.setVisibility(GONE);
    }

    private void showEmpty() {
        mLineEmpty.setVisibility(VISIBLE);
        mListView.setVisibility(GONE);
        mLineLoading.setVisibility(GONE);
        mLineNoNetwork.setVisibility(GONE);
        mLineError.setVisibility(GONE);
    }

    /**
     * Receives the PkFanScore of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(PkFanScore fanScore);
    }
}
