/*
 * Shows a header row whose text is the niko_all_reply string, for positions whose DataWrapper
 * carries one fixed type code. The text is set once when the holder is built, so binding needs no
 * item data and a recycled holder keeps the same title. The adapter is captured when the delegate
 * is attached to it.
 */
package com.dallevex.niko.dynamic.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import java.util.List;

public class TitleDelegate extends AdapterDelegate<List<DataWrapper>> {

    /**
     * Null until onAttachToAdapter runs.
     */
    private RecyclerView.Adapter mAdapter;

    @Override
    protected void onAttachToAdapter(@NonNull RecyclerView.Adapter adapter) {
        mAdapter =  adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        if(position >= items.size()) {
            return false;
        }


        DataWrapper item = items.get(position);
        return item.type == 536870914;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_comment_category_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView  mTvTitle;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout must contain a TextView with id title; otherwise the cast fails or
            // setText meets null.
            mTvTitle = (TextView) itemView.findViewById(R.id.title);
            // Resources come from the application context rather than the item view's context.
            mTvTitle.setText(NiMoApplication.getContext().getResources().getString(R.string.niko_all_reply));
        }
    }
}
