/*
 * Shows a static placeholder row for wrappers of type 7. The row binds no data and handles no
 * clicks; the only per-bind step is making it full-span.
 */
package com.dallevex.niko.usersystem.adapter.followOrFans.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoIFollowOrFansAdapter;

import huya.com.libcommon.widget.AbsViewHolder;

import java.util.List;

/**
 * 直播列表没有人的时候
 */
public class LiveNoOneItemAdapterDelegate extends AdapterDelegate<List<DataWrapper>> {

    private NikoIFollowOrFansAdapter mAdapter;

    public LiveNoOneItemAdapterDelegate(NikoIFollowOrFansAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        if (position >= items.size()) {
            return false;
        }
        int dataType = items.get(position).type;
        // Only type 7 matches. Positions past the end return false rather than being read.
        return (dataType == 7);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NoOneViewHolder(mAdapter.getInflater().inflate(R.layout.niko_item_follow_or_fans_live_no_one, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        NoOneViewHolder itemViewHolder = (NoOneViewHolder) holder;
        // Full-span, so the placeholder takes the whole row instead of one card slot beside live
        // cards.
        itemViewHolder.setSpanFull(true);
    }


    /**
     * Holds no view references, because the inflated layout needs no per-item changes.
     */
    private class NoOneViewHolder extends AbsViewHolder {

        public NoOneViewHolder(View itemView) {
            super(itemView);
        }
    }
}
