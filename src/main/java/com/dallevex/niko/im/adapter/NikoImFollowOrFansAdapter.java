/*
 * Adapts a list of DataWrapper entries to a RecyclerView by handing every view-type, create and
 * bind call to an AdapterDelegatesManager, which holds the per-type logic. The constructor
 * registers one delegate, the contacts item delegate, and passes it this adapter so it can reach
 * the inflater and the click listener kept here. Data arrives through setData, which either
 * replaces or extends the list and then redraws every row. The delegates read that same list on
 * each bind.
 */
package com.dallevex.niko.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegatesManager;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.im.adapter.delegate.NikoImContactsItemAdapterDelegate;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import java.util.ArrayList;
import java.util.List;

public class NikoImFollowOrFansAdapter extends RecyclerView.Adapter {
    /**
     * Key under which the constructor registers the contacts delegate with the manager.
     */
    public static final int VIEW_TYPE_NO_LIVE_ITEM = 1 << 29;

    public static final int DATA_TYPE_NO_LIVE_FOLLOW = 1;
    public static final int DATA_TYPE_NO_LIVE_FANS = 2;

    /**
     * Limits annotated ints to the two data type constants, so lint can flag any other value.
     */
    @IntDef({DATA_TYPE_NO_LIVE_FOLLOW, DATA_TYPE_NO_LIVE_FANS})
    public @interface DataType {
    }

    private LayoutInflater mInflater;
    private List<DataWrapper> mDataList;
    private AdapterDelegatesManager<List<DataWrapper>> mDelegatesManager;
    private OnItemClickListener mItemClickListener;

    public NikoImFollowOrFansAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mDelegatesManager = new AdapterDelegatesManager<>();
        mDelegatesManager.addDelegate(VIEW_TYPE_NO_LIVE_ITEM, new NikoImContactsItemAdapterDelegate(this));
    }

    /**
     * A null or empty list returns before anything changes, so it neither clears the shown rows
     * nor triggers a redraw. With append false, the caller's list object itself becomes the
     * adapter's list, so later changes the caller makes to it appear on the next bind. With append
     * true, the entries are added to the current list. Either way, notifyDataSetChanged rebinds
     * every row.
     */
    public void setData(ArrayList<DataWrapper> dataList, boolean append) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        if (append) {
            mDataList.addAll(dataList);
        } else {
            mDataList = dataList;
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mDelegatesManager.onBindViewHolder(mDataList, position, holder);
    }

    @Override
    public int getItemCount() {
        // The list is null until setData first stores one, and a null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mDataList, position);
    }

    public interface OnItemClickListener {
        void onItemClick(NikoAnchorFollowInfoBean bean);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    }
}
