/*
 * Shows video moments as rounded, center-cropped thumbnails in a RecyclerView and opens the video
 * list screen for the tapped item. setVideoList replaces the backing list and refreshes it.
 * onBindViewHolder tags each image with its adapter position. The shared click listener reads that
 * tag back to find the item, whose udb id and moment id are then passed on.
 */
package com.dallevex.niko.common.widget.newdatacardDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dallevex.niko.R;
import com.dallevex.niko.videolist.NikoMaterialVideoListActivity;
import com.dallevex.niko.videolist.bean.VideoListBean;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VideoMonentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<VideoListBean> mVideoList = new ArrayList<>();
    Context mContext;
    /**
     * Built once per adapter and reused for every image load. The image is center-cropped first,
     * then its corners are rounded with a radius of the dp4 dimension in pixels and no margin.
     */
    private CenterCrop sCenterCrop;
    private RoundedCornersTransformation roundedCornersTransformation;

    public VideoMonentAdapter(Context context) {
        mContext = context;
        sCenterCrop = new CenterCrop(context);
        roundedCornersTransformation = new RoundedCornersTransformation(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.dp4), 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_data_card_video_moment_item, parent, false);
        return new VideoMonentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoMonentViewHolder holder1 = null;
        if (holder instanceof VideoMonentViewHolder) {
            holder1 = (VideoMonentViewHolder) holder;
        }

        // A holder of any other type is left unbound.
        if (holder1 == null) return;

        // The click listener later uses the position stored in this tag to index mVideoList.
        holder1.ivView.setTag(position);
        holder1.ivView.setOnClickListener(onClickListener);
        Glide.with(holder1.ivView.getContext())
                .load(mVideoList.get(position).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .bitmapTransform(sCenterCrop,
                        roundedCornersTransformation)
                .into(holder1.ivView);
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public void setVideoList(List<VideoListBean> _list) {
        // A null or empty list is ignored, so the items already shown stay in place. Otherwise the
        // contents are copied into mVideoList.
        if (_list != null && _list.size() > 0) {
            mVideoList.clear();
            mVideoList.addAll(_list);
            notifyDataSetChanged();
        }
    }

    static class VideoMonentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivView;

        VideoMonentViewHolder(@NonNull View itemView) {
            super(itemView);
            ivView = (ImageView) itemView.findViewById(R.id.tv_audio_pk_people_num);
        }
    }

    /**
     * One listener is shared by all thumbnails. A view without an Integer tag does nothing when
     * clicked.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int position = (int) tag;
                VideoListBean videoBean = mVideoList.get(position);
                Context context = v.getContext();

                NikoMaterialVideoListActivity.startActivityWithUdbId(context, videoBean.getUdbId(), videoBean.getMomId());
            }
        }
    };
}
