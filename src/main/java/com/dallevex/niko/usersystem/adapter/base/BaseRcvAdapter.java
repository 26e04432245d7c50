/*
 * Keeps a list of items behind a RecyclerView and changes it through append, setData, remove and
 * clear, each of which tells the adapter which rows changed so the view redraws. Subclasses supply
 * view creation, binding and the item count. They also fire the stored click and long-click
 * listeners themselves.
 */
package com.dallevex.niko.usersystem.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRcvAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    protected List<T> mDataList;
    protected OnItemClickListener mItemClickListener;
    protected OnItemLongClickListener mItemLongClickListener;

    public BaseRcvAdapter() {
        mDataList = new ArrayList<T>();
    }

    /**
     * Holds the caller's list itself rather than a copy, so later changes made outside show up in
     * the adapter.
     */
    public BaseRcvAdapter(List<T> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public abstract V onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(V holder, int position);

    @Override
    public abstract int getItemCount();

    /**
     * Only a non-empty append onto a non-empty list gets a ranged insert notice. For example, 5
     * items added to 10 give notifyItemRangeInserted(10, 5). An empty list or an empty batch falls
     * back to a full refresh.
     */
    public void append(List<T> data) {
        int positionStart = mDataList.size();
        int itemCount = data.size();
        mDataList.addAll(data);
        if (positionStart > 0 && itemCount > 0) {
            notifyItemRangeInserted(positionStart, itemCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setData(List<T> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View view, T data, int position);
    }

}
