/*
 * Fills positions whose DataWrapper carries one fixed type code with the niko_dynamic_span_item
 * layout, inflated through the context given at construction. Binding reads nothing from the item,
 * so every such row shows the layout exactly as inflated.
 */
package com.dallevex.niko.dynamic.adapter.delegate;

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

public class SpanDelegate extends AdapterDelegate<List<DataWrapper>> {
    private Context mContext;
    public SpanDelegate(@NonNull Context context) {
        mContext = context;
    }
    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Out-of-range positions answer false rather than reaching items.get.
        if(position >= items.size()) {
            return false;
        }


        DataWrapper item = items.get(position);
        return item.type == 2147483645;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false lets the layout's params resolve against the
        // RecyclerView while leaving the adding of the view to RecyclerView itself.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.niko_dynamic_span_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
    }

    public class ItemViewHolder extends BaseBindViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
