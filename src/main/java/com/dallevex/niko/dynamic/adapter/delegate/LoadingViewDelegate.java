/*
 * Supplies the loading row for list items whose type equals 536870915, inflated from the comment
 * loading layout. Binding does nothing, and the holder only looks up the rotating animation view.
 * When onAttachToAdapter is called, the adapter this delegate is attached to is kept in mAdapter.
 */
package com.dallevex.niko.dynamic.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.widget.NikoRotateAnimView;

import java.util.List;

public class LoadingViewDelegate extends AdapterDelegate<List<DataWrapper>> {
    private RecyclerView.Adapter mAdapter;

    public LoadingViewDelegate() {
    }

    @Override
    protected void onAttachToAdapter(@NonNull RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Positions past the end return false before the lookup, so get() never throws here.
        if (position >= items.size()) return false;

        return items.get(position).type == 536870915;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_comment_loading_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        NikoRotateAnimView lottieAnimationView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once when the holder is created; the bind step does not touch
            // it.
            lottieAnimationView = itemView.findViewById(R.id.dialog_loading_lottie_view);
        }
    }


}
