/*
 * Item binder that renders one NikoItemList item as a horizontal nested RecyclerView. Binders
 * added through register collect in mPairList and are copied into each new holder's
 * MultiTypePreVHAdapter when onCreateViewHolder runs, so registration must be done before the
 * first holder is created. Every nested RecyclerView made by one binder shares a single
 * RecycledViewPool. Binding hands the item's pre-built views and list to that holder's adapter.
 */
package com.dallevex.niko.common.binder;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypePreVHAdapter;

public abstract class RecyclerViewItemBinder<IC extends NikoItemList<Object>>
        extends ItemViewBinder<IC,RecyclerViewItemBinder.MyHolder> {
    private List<Pair<Class,ItemViewBinder>> mPairList = new ArrayList<>();

    private RecyclerView.ItemDecoration mItemDecoration;
    private RecyclerView.OnChildAttachStateChangeListener mOnChildAttachStateChangeListener;

    public RecyclerViewItemBinder(){
        super(true);
    }

    public RecyclerViewItemBinder(RecyclerView.ItemDecoration itemDecoration){
        this();
        mItemDecoration = itemDecoration;
    }

    public RecyclerViewItemBinder(RecyclerView.ItemDecoration itemDecoration, RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener){
        this();
        mItemDecoration = itemDecoration;
        mOnChildAttachStateChangeListener = onChildAttachStateChangeListener;
    }

    /**
     * Records the class and binder pair and returns this so calls can be chained. Holders that
     * already exist keep the registrations they were built with.
     */
    public <T> RecyclerViewItemBinder<IC> register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T,?> binder){
        mPairList.add(new Pair<>(clazz,binder));
        return this;
    }
    /**
     * Shared by every nested RecyclerView this binder creates, so views of the same view type can
     * be reused across rows.
     */
    private RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();


    @NonNull
    @Override
    protected MyHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Each view holder gets a fresh RecyclerView, but the same decoration and listener
        // instances are added to every one of them.
        RecyclerView recyclerView = new RecyclerView(viewGroup.getContext());
        if(mItemDecoration != null){
            recyclerView.addItemDecoration(mItemDecoration);
        }
        if(mOnChildAttachStateChangeListener != null){
            recyclerView.addOnChildAttachStateChangeListener(mOnChildAttachStateChangeListener);
        }
        return new MyHolder(recyclerView,mPairList,pool);
    }

    @Override
    protected void onBindViewHolder(@NonNull MyHolder holder, int position, @NonNull IC item) {
        // Setting an empty list and notifying first means setPreViews runs while the adapter holds
        // no items. Only then is the new item's list applied and notified.
        holder.mAdapter.setItems(new ArrayList<>());
        holder.mAdapter.notifyDataSetChanged();
        holder.mAdapter.setPreViews(item.mViewsArray);
        holder.mAdapter.setItems(item.mList);
        holder.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MyHolder holder) {
        // Stops any running animation on the nested list when its row leaves the window.
        holder.itemView.clearAnimation();
    }

    static class MyHolder extends RecyclerView.ViewHolder{
        MultiTypePreVHAdapter mAdapter;
        MyHolder(@NonNull RecyclerView itemView, List<Pair<Class, ItemViewBinder>> pairList,RecyclerView.RecycledViewPool pool){
            super(itemView);
            // Horizontal layout manager whose onLayoutChildren catches IndexOutOfBoundsException
            // and prints the stack trace. On that error the layout pass ends early instead of
            // crashing the app.
            itemView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.HORIZONTAL,false){
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try{
                        super.onLayoutChildren(recycler, state);
                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            });
            itemView.setRecycledViewPool(pool);
            mAdapter = new MultiTypePreVHAdapter();
            // The nested adapter registers types in mPairList order, repeating every register call
            // made so far.
            for(Pair<Class,ItemViewBinder> pair : pairList){
                mAdapter.register(pair.first,pair.second);
            }
            itemView.setAdapter(mAdapter);
        }
    }
}
