/*
 * Reads rows from the base adapter's mDataList, typed as Object but cast to NikoAudioRoomTarsBean,
 * and fills each row from the bean's mLiveRoomRsp.
 */
package com.dallevex.niko.usersystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.homepage.util.NikoOnClickUtils;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import huya.com.libcommon.widget.BaseBindViewHolder;

/**
 * The audio rooms of a tag, a row each with the room's theme and its anchor; a row opens its room.
 */
public class NikoAudioRoomListAdapter extends BaseRcvAdapter<Object, NikoAudioRoomListAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_audio_room_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every item must be a NikoAudioRoomTarsBean or the cast throws, and its mLiveRoomRsp must
        // be non-null for the two texts below.
        final NikoAudioRoomTarsBean bean = (NikoAudioRoomTarsBean) mDataList.get(position);
        holder.mTvRoomTheme.setText(bean.mLiveRoomRsp.sRoomTheme);
        holder.mTvAnchorName.setText(bean.mLiveRoomRsp.sAnchorName);
        // The listener is set again on each bind, so a recycled row opens the room of the bean it
        // now shows, which is passed whole to toLiveRoom.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NikoOnClickUtils.toLiveRoom(v.getContext(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * NikoAudioRoomListAdapter$ViewHolder_ViewBinding sets and clears these two fields.
     */
    public static class ViewHolder extends BaseBindViewHolder {

        @BindView(R.id.tv_room_theme)
        TextView mTvRoomTheme;
        @BindView(R.id.tv_anchor_name)
        TextView mTvAnchorName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
