/*
 * Supplies the placeholder row for DataWrapper entries of type 536870913 in the watch-record
 * detail list. It matches those rows, inflates the no-data layout through the detail adapter's
 * inflater, and calls setSpanFull(true) on every bind. The holder has no views or listeners of its
 * own.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoWatchRecordDetailAdapter;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class WatchRecordNoDataDelegate extends AdapterDelegate<List<DataWrapper>>{

    /**
     * Used only for its layout inflater.
     */
    private NikoWatchRecordDetailAdapter mAdapter;

    public WatchRecordNoDataDelegate(NikoWatchRecordDetailAdapter adapter){
        this.mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Out-of-range positions give false rather than throwing.
        if (position >= items.size()) {
            return false;
        }
        DataWrapper head = items.get(position);
        if (head.type == 536870913) {
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so that the RecyclerView can add the view itself.
        return new WatchRecordNoDataDelegate.NoDataViewHolder(
                mAdapter.getInflater().inflate(R.layout.niko_item_follow_or_fans_live_no_one, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;

        // The row's data is never read; binding only sets the full-span flag.
        noDataViewHolder.setSpanFull(true);
    }

    public class NoDataViewHolder extends BaseBindViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);

        }

    }
}
