/*
 * Supplies the placeholder row shown when there are no comments: it claims positions whose wrapper
 * type is COMMENT_EMPTY_TYPE and inflates a fixed layout for them.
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

public class VideoListCommentEmptyDelegate extends AdapterDelegate<List<DataWrapper>> {
    private Context mContext;

    public VideoListCommentEmptyDelegate(Context context) {
        mContext = context;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Positions past the end return false rather than letting get throw
        // IndexOutOfBoundsException.
        if (position >= items.size()) {
            return false;
        }
        return items.get(position).type == VideoListCommentAdapter.COMMENT_EMPTY_TYPE;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.videolist_comment_empty_data, parent, false));
    }

    /**
     * The layout carries no per-item data, so binding does nothing.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {

    }

    /**
     * Plain holder around the inflated view; it adds nothing to BaseBindViewHolder.
     */
    public class EmptyViewHolder extends BaseBindViewHolder {


        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
