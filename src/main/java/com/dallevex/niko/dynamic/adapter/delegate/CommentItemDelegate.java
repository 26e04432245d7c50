/*
 * Shows a comment as a CommentView for list items whose type equals 536870912. The view is built
 * in code with the Activity and click listener given to the constructor. Binding hands it the
 * CommentInfo, the Activity and the adapter position, and recycling calls CommentView.onRecycled.
 */
package com.dallevex.niko.dynamic.adapter.delegate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.CommentInfo;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.widget.CommentView;

import java.util.List;

public class CommentItemDelegate extends AdapterDelegate<List<DataWrapper>> {
    Activity mActivity;
    View.OnClickListener mClickListener;

    public CommentItemDelegate(Activity activity, View.OnClickListener listener) {
        mActivity = activity;
        mClickListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Positions past the end return false instead of reaching get(), which would throw.
        if (position >= items.size()) return false;
        return items.get(position).type == 536870912;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        CommentView commentView = new CommentView(mActivity);
        commentView.setClickListener(mClickListener);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
        // CommentView; its toString override only defers to super.
        return new RecyclerView.ViewHolder(commentView) {
            @NonNull
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        CommentInfo commentInfo = (CommentInfo) items.get(position).data;
        CommentView commentView = (CommentView) holder.itemView;
        // The position passed here is the one current at bind time and is not refreshed if items
        // later move.
        commentView.bindData(commentInfo, mActivity, position);
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The instanceof check leaves a holder whose view is not a CommentView untouched instead
        // of failing on the cast.
        if (holder.itemView instanceof CommentView) {
            CommentView commentView = (CommentView) holder.itemView;
            commentView.onRecycled();
        }
    }
}
