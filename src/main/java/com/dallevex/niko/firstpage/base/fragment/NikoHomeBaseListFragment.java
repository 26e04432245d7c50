/*
 * Base for list pages: findViewById wires a RecyclerView, an optional SmartRefreshLayout and a
 * MyAdapter whose item binders subclasses register. The first visible dispatch starts loading,
 * either by an animated pull-down refresh or by a loading state plus refresh(0). After that,
 * pull-down and retry call refresh with the current item count, and pull-up calls
 * presenter.loadMore. The presenter answers through setupData, which replaces the list on a
 * refresh and appends on load-more, then closes the refresh layout's header or footer. If the
 * adapter carries a NikoItemPlayerManager, it is told about each refresh, first-page load and
 * attach or detach.
 */
package com.dallevex.niko.firstpage.base.fragment;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.base.presenter.AbsHomeListPresenter;
import com.dallevex.niko.firstpage.base.view.IHomeListView;
import com.dallevex.niko.firstpage.manager.NikoItemPlayerManager;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.monitor.NikoMonitorManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.drakeet.multitype.MultiTypePreVHAdapter;

/**
 * 列表页面抽象类
 * 内部下属RecyclerView。
 * 提供自动下拉刷新等
 */
public abstract class NikoHomeBaseListFragment<T extends IHomeListView,D extends AbsHomeListPresenter<T>> extends NikoHomeMonitorFragment<T,D> implements IHomeListView {
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Created by createAdapter; a subclass override can supply one that carries a
     * NikoItemPlayerManager.
     */
    protected MyAdapter mAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_list_fragment_default_layout;
    }

    @Override
    protected void findViewById() {
        // The refresh layout may be missing from a subclass layout, so it is null-checked
        // everywhere; the RecyclerView is used without a check.
        mRefreshLayout = (SmartRefreshLayout) findViewById(getSmartRefreshLayoutViewId());
        mRecyclerView = (RecyclerView) findViewById(getRecyclerViewId());
        // The adapter has to exist before registerItemViewBinder runs, because subclasses register
        // their binders on it.
        mAdapter = createAdapter();
        registerItemViewBinder();
        // Blocking descendant focus stops item children from taking focus, which would make the
        // list scroll to them.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnChildAttachStateChangeListener(mOnChildAttachStateChangeListener);
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshLoadMoreListener());
        }
    }

    protected int getSmartRefreshLayoutViewId() {
        return R.id.smart_refresh_layout;
    }

    protected int getRecyclerViewId() {
        return R.id.smart_refresh_recycler_view;
    }

    protected MyAdapter createAdapter() {
        return new MyAdapter();
    }

    protected abstract void registerItemViewBinder();

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /** A grid's span sizes: an item takes the spans its binder sets, the others the whole row. */
    protected GridLayoutManager.SpanSizeLookup binderSpans(GridLayoutManager grid) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Looks up the binder registered for the view type of the item at this position.
                Object binder = mAdapter.getTypePool().getItemViewBinder(mAdapter.getItemViewType(position));
                int spans = binder instanceof BaseItemViewBinder ? ((BaseItemViewBinder<?>) binder).getSpanCount() : 0;
                // Example with a 2-span grid: an item whose binder reports 1 takes one column, so
                // two such items share a row. A binder reporting 0, or one that is not a
                // BaseItemViewBinder, takes both spans.
                return spans > 0 ? spans : grid.getSpanCount();
            }
        };
    }


    protected int getItemCount(){
        // Returns 0 before findViewById has created the adapter.
        return mAdapter == null ? 0 : mAdapter.getItemCount() ;
    }

    /**
     * 是否支持下拉刷新，这是相对于上拉加载而言，
     * 默认不支持，直接滑动
     */
    protected boolean isAutoDropDownRefresh() {
        return false;
    }

    @Override
    protected void onFragmentResume(boolean isFirstVisible) {
        super.onFragmentResume(isFirstVisible);
        // Only the first visible dispatch starts a load; later returns keep the data already
        // shown.
        if (!isFirstVisible) {
            return;
        }
        if (mRefreshLayout != null) {
            if (isAutoDropDownRefresh()) {
                // Animates the header after a 250 ms delay over 300 ms. Because animationOnly is
                // false, the layout then fires onRefresh, which calls refresh with the current
                // count.
                mRefreshLayout.autoRefresh(250, 300, 1, false);
            } else {
                // Without auto refresh, the loading state is shown and the first page is requested
                // with an item count of 0.
                showLoading();
                refresh(0);
            }
        } else {
            showLoading();
            refresh(0);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mRefreshLayout;
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        if (presenter != null && mAdapter != null) {
            showLoading();
            // Retry passes the current item count rather than 0, the same as a pull-down refresh.
            refresh(mAdapter.getItemCount());
        }
    }

    /**
     * Does nothing until both presenter and adapter exist; the player manager hears of the refresh
     * before the presenter is asked to reload, and the count is passed through unchanged.
     */
    protected void refresh(final int itemcount) {
        if (presenter != null && mAdapter != null) {
            if(mAdapter.mItemPlayerManager != null){
                mAdapter.mItemPlayerManager.onRefreshData(mRecyclerView);
            }
            presenter.refresh(itemcount);
        }
    }

    @Override
    public void setupItemViews(SparseArray<LinkedList<View>> itemViewReferences) {
        mAdapter.setPreViews(itemViewReferences);
    }

    @Override
    public void setupData(List<Object> datas, boolean isLoadMore, boolean hasMore) {

        // A refresh with a null or empty list shows the no-data state and leaves the adapter's
        // previous items in place.
        if(!isLoadMore){
            if (datas != null && datas.size() != 0) {
                // The player manager is notified on both sides of setItemData, before and after
                // the new items are set.
                if(mAdapter.mItemPlayerManager != null){
                    mAdapter.mItemPlayerManager.onLoadFirstPageDataStart(mRecyclerView);
                }
                showContent();
                NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataUse(getMonitorPageNme());
                mAdapter.setItemData(datas);
                // 做上报操作
                mRecyclerView.post(() -> {
                    NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataShow(getMonitorPageNme());
                });

                if(mAdapter.mItemPlayerManager != null){
                    mAdapter.mItemPlayerManager.onLoadFirstPageData(mRecyclerView);
                }
            }else{
                showNoData();
            }

            // The header is closed on every refresh, and a refresh with hasMore false also
            // disables load-more at once.
            if(mRefreshLayout != null){
                mRefreshLayout.finishRefresh();
                if(!hasMore){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

        }else{
            // On load-more, an empty page adds nothing but still closes the footer, and hasMore
            // false marks the end of the list.
            if(datas != null && datas.size() > 0){
                mAdapter.addItemData(datas);
            }

            if(hasMore){
                if(mRefreshLayout != null){
                    mRefreshLayout.finishLoadMore();
                }
            }else{
                if(mRefreshLayout != null){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * Called for each item view as the RecyclerView attaches it.
     */
    protected abstract void onItemChildViewAttachedToWindow(View child);


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onNetworkConnected(int intExtra) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean needMonitorNetWork() {
        return false;
    }

    /**
     * Subclasses can supply their own listener; whichever is returned is installed only when the
     * refresh layout exists.
     */
    protected OnRefreshLoadMoreListener getRefreshLoadMoreListener() {
        return mOnRefreshLoadMoreListener;
    }

    private OnRefreshLoadMoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            presenter.loadMore();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Pull-down goes through refresh, so the player manager is notified the same way as
            // for retry.
            refresh(getItemCount());
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener mOnChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            onItemChildViewAttachedToWindow(view);
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };


    /**
     * Adapter over one list that it owns: setItems receives mDataList once, and every update
     * changes that same list and then notifies the view.
     */
    public static class MyAdapter extends MultiTypePreVHAdapter {

        private final List<Object> mDataList = new ArrayList();
        public NikoItemPlayerManager mItemPlayerManager;

        /**
         * Package-private; subclasses in other packages must use the constructor that takes a
         * player manager.
         */
        MyAdapter() {
            setItems(mDataList);
        }

        public MyAdapter(NikoItemPlayerManager itemPlayerManager){
            setItems(mDataList);
            mItemPlayerManager = itemPlayerManager;
        }

        public void setItemData(List<Object> datas){
            // A null or empty input keeps the current items.
            if (datas == null || datas.size() <= 0) {
                return;
            }
            // Clears and notifies before adding, so replacing 10 items with 4 issues two full
            // change notifications, the first for an empty list.
            if(mDataList.size() > 0){
                mDataList.clear();
                notifyDataSetChanged();
            }

            mDataList.addAll(datas);
            notifyDataSetChanged();
        }

        public void addItemData(List<Object> datas){
            if (datas != null && datas.size() > 0) {
                // Appends at the end: with 10 items and 5 new ones, it inserts positions 10 to 14
                // and notifies that range.
                int pos = getItemCount();
                mDataList.addAll(pos, datas);
                notifyItemRangeInserted(pos,datas.size());
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Attach and detach are passed on to the player manager only when one is set.
            if(mItemPlayerManager != null){
                mItemPlayerManager.onAttachedToRecyclerView(recyclerView);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            if(mItemPlayerManager != null){
                mItemPlayerManager.onDetachedFromRecyclerView(recyclerView);
            }
        }

        /**
         * Returns the live list, not a copy; changing it without a notify call leaves the view out
         * of step.
         */
        public List<Object> getDataList() {
            return mDataList;
        }
    }
}
