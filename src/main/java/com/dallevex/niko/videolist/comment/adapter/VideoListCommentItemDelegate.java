/*
 * Builds and binds the comment rows. It claims wrappers typed DETAIL_COMMENT_LIST_TYPE and creates
 * a VideoListCommentView in code for each holder. On bind it hands that view the wrapped
 * CommentInfo, the activity and the row position.
 */
package com.dallevex.niko.videolist.comment.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.CommentInfo;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.widget.CommentView;
import com.dallevex.niko.videolist.comment.VideoListCommentView;

import java.util.List;

public class VideoListCommentItemDelegate extends AdapterDelegate<List<DataWrapper>> {
    Activity mActivity;
    View.OnClickListener mClickListener;
    public VideoListCommentItemDelegate(Activity activity,View.OnClickListener clickListener) {
        mActivity = activity;
        mClickListener=clickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        if (position >= items.size()) {
            return false;
        }
        return items.get(position).type == VideoListCommentAdapter.DETAIL_COMMENT_LIST_TYPE;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is built directly rather than inflated, and it gets the shared click listener
        // once here, so rebinding never resets it.
        VideoListCommentView view = new VideoListCommentView(mActivity);
        view.setClickListener(mClickListener);
        // RecyclerView.ViewHolder is abstract, so an anonymous subclass is needed to wrap the
        // view.
        return new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        // Any wrapper of this type must carry a CommentInfo, otherwise this cast throws
        // ClassCastException.
        CommentInfo commentInfo = (CommentInfo) items.get(position).data;
        VideoListCommentView videoListCommentView = (VideoListCommentView) holder.itemView;
        videoListCommentView.bindData(commentInfo,mActivity,position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only holder views that are CommentView instances get onRecycled; any other view is left
        // as it is.
        if (holder.itemView instanceof CommentView){
            ((CommentView) holder.itemView).onRecycled();
        }
    }
}
