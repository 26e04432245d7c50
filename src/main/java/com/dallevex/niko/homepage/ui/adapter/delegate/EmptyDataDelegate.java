/*
 * Supplies a placeholder row for an empty home list. It claims the entry whose wrapper type equals
 * the empty-data code and inflates the empty-data layout with the adapter's inflater. Binding is
 * left empty because the row's content does not depend on any item.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.ui.adapter.NikoHomeRecyclerViewAdapter;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

@Deprecated
public class EmptyDataDelegate extends AdapterDelegate<List<DataWrapper>> {

    private NikoHomeRecyclerViewAdapter mAdapter;

    public EmptyDataDelegate(NikoHomeRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // An index at or past the list size returns false before get is called. For example,
        // position 5 in a five-entry list yields false.
        if (position >= items.size()) {
            return false;
        }
        // empty data item view type
        return items.get(position).type == 536870914;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(
                mAdapter.getInflater().inflate(
                        R.layout.niko_item_empty_data, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> item, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    /**
     * Holds only the inflated root view, with no fields and no click handling.
     */
    public class ItemViewHolder extends BaseBindViewHolder {

        public ItemViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
