/*
 * Shared RecyclerView base for the audio room's audience and waiting lists. It keeps the rows in
 * an untyped list and inflates the same item layout for every position. Binding is handed to the
 * subclass with the row object, which the subclass checks and casts.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.UserInfoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 嘿咪 观众列表栏 item view
 */
public abstract class NikoAudioViewerListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    /**
     * Filled and changed only by subclasses. The element type is whatever the subclass stores,
     * such as RoomListUserInfo or McUser.
     */
    protected List<Object> mDataList = new ArrayList<>();

    public NikoAudioViewerListBaseAdapter(Context context) {
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The view type is ignored, so every row uses the same layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.niko_audio_viewer_list_item, viewGroup, false);
        return new ViewerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Object obj = mDataList.get(position);
        // The cast always holds, because onCreateViewHolder only ever creates a ViewerHolder.
        bindViewerHolder((ViewerHolder)viewHolder, obj);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Caches the row's root view, its user info block and its action button, so they are looked up
     * once per holder.
     */
    public class ViewerHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public UserInfoLayout vUserInfoLayout;
        public TextView tvAction;

        public ViewerHolder(View view) {
            super(view);
            this.rootView = view;
            vUserInfoLayout = view.findViewById(R.id.vUserInfoLayout);
            tvAction = view.findViewById(R.id.tvAction);
        }
    }


    protected abstract void bindViewerHolder(ViewerHolder viewerHolder, Object roomListUserInfo);
}
