/*
 * Renders comment replies as rows in a delegate-based RecyclerView adapter. isForViewType claims
 * positions whose DataWrapper carries one fixed type code. onCreateViewHolder builds a ReplyView
 * wired to the click listener given at construction, and onBindViewHolder passes the wrapper's
 * CommentReply, the activity and the position to that view.
 */
package com.dallevex.niko.dynamic.adapter.delegate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.CommentReply;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.widget.CommentView;
import com.dallevex.niko.dynamic.widget.ReplyView;

import java.util.List;

public class ReplyItemDelegate extends AdapterDelegate<List<DataWrapper>> {
    Activity mActivity;
    View.OnClickListener mClickListener;
    public ReplyItemDelegate(@NonNull Activity activity, View.OnClickListener clickListener) {
        mActivity = activity;
        mClickListener = clickListener;
    }
    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // A position at or past the end of the list answers false instead of letting items.get
        // throw.
        if(position >= items.size()) {
            return false;
        }


        DataWrapper item = items.get(position);
        // Wrappers with this code must hold a CommentReply in data, since the bind step casts it
        // without checking.
        return item.type == 536870912;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ReplyView commentView = new ReplyView(mActivity);
        commentView.setClickListener(mClickListener);

        // RecyclerView.ViewHolder is abstract, so an anonymous subclass wraps the ReplyView; the
        // bind step reaches the view again through itemView.
        return new RecyclerView.ViewHolder(commentView) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        CommentReply commentReply = (CommentReply) items.get(position).data;
        ReplyView commentView = (ReplyView) holder.itemView;
        commentView.bindData(commentReply, mActivity, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if(holder.itemView instanceof CommentView) {
        }
    }
}
