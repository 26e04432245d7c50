/*
 * Supplies the placeholder row for wrappers with the empty-data type code. It inflates a fixed
 * layout through the explore adapter's inflater and binds nothing, so the row's content comes
 * entirely from the layout.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoExploreRecyclerViewAdapter;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class EmptyDelegate extends AdapterDelegate<List<DataWrapper>> {
    private NikoExploreRecyclerViewAdapter mAdapter;

    public EmptyDelegate(NikoExploreRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * The size check returns false for a position past the list end instead of indexing it.
     */
    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> dataWrappers, int position) {
        // 536870915: empty data row
        return position < dataWrappers.size() && dataWrappers.get(position).type == 536870915;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EmptyViewHolder(mAdapter.getInflater().inflate(R.layout.niko_item_empty_data, parent, false));
    }

    /**
     * Binding is empty because the layout is static, so a reused holder needs no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> dataWrappers, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    /**
     * A bare holder whose only role is to give the inflated view a ViewHolder type.
     */
    public class EmptyViewHolder extends BaseBindViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
