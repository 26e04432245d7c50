/*
 * RecyclerView adapter that renders each video entry as one full page. It inflates the item
 * layout, loads the cover image with Glide and hands the bean to the cover view. It reads the list
 * given to its constructor directly, so the owner's changes appear after a notify call.
 */
package com.dallevex.niko.videolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dallevex.niko.R;
import com.dallevex.niko.videolist.bean.VideoListBean;

import java.util.List;

public class NikoVideoListAdapter extends RecyclerView.Adapter<NikoVideoListAdapter.VideoHolder> {

    /**
     * Holds the caller's list itself, not a copy, so size and contents follow the owner's edits.
     */
    private List<VideoListBean> mListData;


    public NikoVideoListAdapter(List<VideoListBean> mListData) {
        this.mListData = mListData;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.niko_item_material_video_list, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        // The position must be within the current list size, which holds as long as every list
        // change is followed by a notify call.
        VideoListBean bean = mListData.get(position);
        Glide.with(holder.thumb.getContext())
                .load(bean.getSImageUrl())
                .placeholder(R.color.color_1e1e1e)
                .into(holder.thumb);

        // Passes the whole bean so the cover view can show that entry's details over the
        // thumbnail.
        holder.videoListCoverView.setData(bean);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Looks up the thumbnail and cover view once per inflated page so binding does not search the
     * tree again.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        private ImageView thumb;
        private NikoVideoListCoverView videoListCoverView;

        VideoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            videoListCoverView = itemView.findViewById(R.id.video_list_cover_view);
        }
    }
}
