/*
 * Shows a list of strings in a RecyclerView as plain TextViews, one row per string. Text color is
 * fixed, and gravity and text size are set at construction.
 */
package com.dallevex.niko.livingroom.widget.burst.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;

import java.util.List;

public class NikoBurstGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mData;
    private int mGravity;
    private int mTextSize;

    public NikoBurstGiftAdapter(List<String> data, int gravity, int textSize) {
        // The list is kept by reference, so the caller's later edits show up only after a notify
        // call on this adapter.
        mData = data;
        mGravity = gravity;
        mTextSize = textSize;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(ResourceUtils.getColor(R.color.color_646464));
        textView.setGravity(mGravity);
        // The int is passed to setTextSize(float), which reads the value in sp.
        textView.setTextSize(mTextSize);
        // Rows span the full width and wrap their text height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = mGravity;
        textView.setLayoutParams(layoutParams);
        return new NikoBurstGiftViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        NikoBurstGiftViewHolder nikoBurstSucceedViewHolder = null;
        // Holders of any other type are skipped rather than cast.
        if (viewHolder instanceof NikoBurstGiftViewHolder) {
            nikoBurstSucceedViewHolder = (NikoBurstGiftViewHolder) viewHolder;
        }
        if (nikoBurstSucceedViewHolder == null) {
            return;
        }
        nikoBurstSucceedViewHolder.textView.setText(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class NikoBurstGiftViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        NikoBurstGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a TextView as the item view.
            textView = (TextView) itemView;
        }
    }
}
