/*
 * Supplies a fixed-layout row for wrappers whose type equals Integer.MAX_VALUE - 2 and inflates
 * video_list_comment_item_span for them; binding sets no data.
 */
package com.dallevex.niko.videolist.comment.adapter;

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

public class VideoListCommentItemSpanDelegate extends AdapterDelegate<List<DataWrapper>> {
    private Context mContext;

    public VideoListCommentItemSpanDelegate(Context context) {
        mContext = context;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Positions past the end of the list are rejected before get, so no
        // IndexOutOfBoundsException is raised.
        if (position >= items.size()) {
            return false;
        }
        return items.get(position).type == Integer.MAX_VALUE - 2;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_list_comment_item_span, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        // The cast requires the holder to come from this delegate's onCreateViewHolder; a holder
        // of another class throws ClassCastException here.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
    }

    /**
     * Wraps the inflated view without adding fields, so the row shows the layout exactly as
     * inflated.
     */
    public class ItemViewHolder extends BaseBindViewHolder {


        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
