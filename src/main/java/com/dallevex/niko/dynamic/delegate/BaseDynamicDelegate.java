/*
 * Adapter delegate that claims list items which are MomentInfoMore objects with a non-null
 * momentInfo, inflates the base item layout into a DynamicViewHolder and hands binding to it. A
 * full bind happens when no payloads arrive; otherwise the holder applies only the payload change.
 * The listener given to the constructor is passed to every holder this delegate creates, and the
 * holder reports taps back through the OnItemClickListener interface.
 */
package com.dallevex.niko.dynamic.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.MomentInfoMore;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;

import java.util.List;

/**
 * @note 负责bind数据，解析到view并设置view的显示, view可以重用，解析数据，并set到view上，解析数据是独立的
 */

public class BaseDynamicDelegate extends AdapterDelegate<Object> {

    protected OnItemClickListener mItemClickListener;

    public BaseDynamicDelegate(OnItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    /**
     * Items whose momentInfo is null are rejected here, so the holder's bind methods can
     * dereference momentInfo without checking it.
     */
    @Override
    protected boolean isForViewType(@NonNull Object data, int position) {
        return data instanceof MomentInfoMore
                && (((MomentInfoMore) data).momentInfo != null);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DynamicViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_dynamic_base_item, parent, false),
                mItemClickListener
        );
    }

    @Override
    protected void onBindViewHolder(@NonNull Object data,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        if (holder instanceof DynamicViewHolder) {
            // A null or empty payload list means a full rebind, which also creates a fresh wrapper
            // in the holder; a payload bind reuses the wrapper from the last full bind, so a full
            // bind must have run on this holder first.
            if (payloads == null || payloads.isEmpty()) {
                ((DynamicViewHolder) holder).bindData((MomentInfoMore) data);
            } else {
                ((DynamicViewHolder) holder).bindDataByPayload((MomentInfoMore) data, payloads);
            }
        }
    }


    public interface OnItemClickListener {

        void onContentClick(MomentInfoMore data);

        void onUserHeaderClick(MomentInfoMore data);

        void onTopicClick(MomentInfoMore data);

        void onSharedClick(MomentInfoMore data);

        void onCommentClick(MomentInfoMore data);

        void onPraiseClick(MomentInfoMore data);

        /**
         * The holder passes 2 when the moment's user is the logged-in user, otherwise 1 or 0 from
         * the action view's selected state.
         */
        void onActionClick(int optType, MomentInfoMore data);

        void onImageClick(int index, boolean needNineGalleryTransition, ImageView itemView, MomentInfoMore data);

        void onImageClick2(int index, MomentInfoMore data);

        void onVideoClick(MomentInfoMore data);

    }

}
