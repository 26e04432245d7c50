/*
 * A SmartRefreshLayout that creates its own vertical RecyclerView, with a MultiTypeAdapter, as its
 * content and sets custom refresh header and footer views. Items live in mDataList, which is
 * handed to the adapter when it is built, so setItems and addItems change that list and then
 * notify the adapter. A few RecyclerView methods are forwarded so callers can configure the list
 * without reaching it directly.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class SmartRefreshRecyclerView extends SmartRefreshLayout {

    /**
     * Changed only by setItems and addItems, each followed by an adapter notify call; MyAdapter's
     * constructor hands it to the adapter.
     */
    private final List<Object> mDataList = new ArrayList<>();


    MultiTypeAdapter mAdapter;
    RecyclerView mRecyclerView;



    public SmartRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SmartRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SmartRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        /************** 初始化RecyclerView **************/
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // The adapter is stored in mAdapter so register and the notify calls reach the same
        // instance the list uses.
        mRecyclerView.setAdapter(mAdapter = new MyAdapter());

        //防止刷新时列表item获取焦点
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);

        // The list is added before the header and footer are set.
        addView(mRecyclerView);
        setRefreshHeader(new NikoImageHeader(getContext()));
        setRefreshFooter(new NikoImageFooter(getContext()));
    }


    @Override
    public RefreshLayout finishRefresh() {
        return super.finishRefresh().setNoMoreData(false); //重置"没有更多数据"的状态
    }



    // RecyclerView Interface

    @NonNull
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return mRecyclerView.getRecycledViewPool();
    }
    /**
     * Replaces the vertical LinearLayoutManager installed in init.
     */
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }
    public void scrollToPosition(int position) {mRecyclerView.scrollToPosition(position);}
    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration decor) {mRecyclerView.addItemDecoration(decor);}
    public void addOnChildAttachStateChangeListener(@NonNull RecyclerView.OnChildAttachStateChangeListener listener) {mRecyclerView.addOnChildAttachStateChangeListener(listener);}
    /**
     * Binders must be registered for each item class before items of that class are shown.
     */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        mAdapter.register(clazz, binder);
    }


    /**
     * Counts mDataList, which holds the same items the adapter is notified about.
     */
    public int getItemCount() {
        return mDataList.size();
    }

    public void setItems(List<Object> items) {
        // A null or empty list is ignored, so this method cannot clear the current items.
        if (items == null || items.size() <= 0) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(items);
        mAdapter.notifyDataSetChanged();
    }
    public void addItems(List<Object> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // The adapter's count is the end of the list, so new items are appended. Example: with 10
        // items, adding 5 inserts them at positions 10 to 14.
        int itemCount = mAdapter.getItemCount();
        mDataList.addAll(itemCount, items);
        mAdapter.notifyItemRangeInserted(itemCount, items.size());
    }


    class MyAdapter extends MultiTypeAdapter {
        MyAdapter() {
            super();
            setItems(mDataList);
        }
    }


}
