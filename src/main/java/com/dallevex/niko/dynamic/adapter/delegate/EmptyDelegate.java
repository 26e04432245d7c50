/*
 * Supplies a placeholder row, inflated from the empty-data layout, for list items whose type
 * equals 536870913. Nothing is bound because the layout shows no item data. The view is inflated
 * from the Context given to the constructor, not from the parent's.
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

public class EmptyDelegate extends AdapterDelegate<List<DataWrapper>> {
    private Context mContext;

    public EmptyDelegate(Context context) {
        this.mContext = context;
    }
    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Positions past the end return false, so the type lookup cannot throw.
        if (position >= items.size()) return false;
        return items.get(position).type == 536870913;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.niko_dynamic_comment_empty_data, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    /**
     * Adds nothing to BaseBindViewHolder; it only gives the inflated view a concrete holder type.
     */
    public class EmptyViewHolder extends BaseBindViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
