/*
 * Adds a spacer row for wrappers carrying the space type code. It inflates a fixed layout with the
 * context supplied at construction and, on every bind, calls setSpanFull(true) on the holder.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class SpaceViewDelegate extends AdapterDelegate<List<DataWrapper>> {

    private Context mContext;

    public SpaceViewDelegate(Context context) {

        this.mContext = context;
    }

    /**
     * The size check returns false for a position past the list end rather than indexing it.
     */
    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> dataWrappers, int position) {
        // 2147483645: space row
        return position < dataWrappers.size() && dataWrappers.get(position).type == 2147483645;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates from the stored context rather than an explore adapter's inflater, so this
        // delegate needs no adapter reference.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.niko_space_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The cast relies on isForViewType having matched, so only ItemViewHolder instances reach
        // here; setSpanFull(true) is reapplied on each bind.
        viewHolder.setSpanFull(true);

    }

    /**
     * A bare holder that only gives the spacer view a ViewHolder type.
     */
    public class ItemViewHolder extends BaseBindViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
