/*
 * Feeds an AdapterView with rooms from a caller's list, each shown as a cover image, a viewer
 * count and a live-state badge. getCount shows only zero, two or four rooms. getView reuses rows
 * through a cached VH holder, loads the first screenshot as the cover and sets the badge from the
 * room's live state. Tapping a cover passes that room to the OnItemClickListener given at
 * construction.
 */
package com.dallevex.niko.livingroom.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.homepage.data.bean.HomeRoomScreenShotBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

import java.util.List;

public class NikoLivingRoomEndLiveAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as given and read directly by getCount and getView, so it must not
     * be null.
     */
    private List<NikoLiveRoomBean> mDataList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;


    public NikoLivingRoomEndLiveAdapter(Context mContext, List<NikoLiveRoomBean> mDataList, OnItemClickListener onItemClickListener) {
        this.mDataList = mDataList;
        this.mContext = mContext;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // Rooms appear only in pairs, up to four: 5 rooms show 4, 3 show 2, and 1 or 0 show
        // nothing.
        if (mDataList.size() >= 4) {
            return 4;
        } else if (mDataList.size() >= 2) {
            return 2;
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Positions come from getCount, so they stay within the first four entries.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated once, and its views are cached in the tag so a recycled convertView
        // skips the findViewById lookups.
        VH vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.niko_living_room_end_live_item, parent, false);
            vh = new VH();
            vh.tvViewerCount = (TextView) convertView.findViewById(R.id.tv_viewer_count);
            vh.ivCover = (ImageView) convertView.findViewById(R.id.iv_cover);
            vh.ivLiveState = (ImageView) convertView.findViewById(R.id.img_live_state);
            convertView.setTag(vh);
        } else {
            vh = (VH) convertView.getTag();
        }
        final NikoLiveRoomBean data = mDataList.get(position);
        List<HomeRoomScreenShotBean> roomScreenshots = data.getRoomScreenshots();
        // The first screenshot is loaded at small size, with the placeholder shown while loading
        // and on error.
        if (roomScreenshots != null && roomScreenshots.size() > 0) {
            HomeRoomScreenShotBean homeRoomScreenShotBean = roomScreenshots.get(0);
            ImageLoadManager.getInstance().with(mContext)
                    .error(R.drawable.place_holder_live_room)
                    .placeHolder(R.drawable.place_holder_live_room)
                    .url(homeRoomScreenShotBean.getUrl(), RequestConfig.UrlSize.SMALL)
                    .into(vh.ivCover);
        } else {
            // Setting the placeholder directly also clears a cover left over from a recycled row.
            vh.ivCover.setImageResource(R.drawable.place_holder_live_room);
        }

        vh.setLiveState(data.getLiveState());
        vh.tvViewerCount.setText(String.valueOf(data.getViewerNum()));
        // A new listener is set on each bind, so a recycled cover reports the room at its current
        // position through the captured final data.
        vh.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(data);
            }
        });
        return convertView;
    }


    private class VH {
        public TextView tvViewerCount;
        public ImageView ivCover;
        public ImageView ivLiveState;

        /**
         * Picks the badge drawable by code: 10004 gives the audio icon, 10005 replay, 4 and 10001
         * PK, and 3 line.
         */
        public void setLiveState(int liveState) {
            switch (liveState) {
                case 10004:
                    ivLiveState.setVisibility(View.VISIBLE);
                    ivLiveState.setImageResource(R.drawable.ic_live_state_audio);
                    break;
                case 10005:
                    ivLiveState.setVisibility(View.VISIBLE);
                    ivLiveState.setImageResource(R.drawable.ic_live_state_replay);
                    break;
                case 4:
                case 10001:
                    ivLiveState.setVisibility(View.VISIBLE);
                    ivLiveState.setImageResource(R.drawable.ic_live_state_pk);

                    break;
                case 3:
                    ivLiveState.setVisibility(View.VISIBLE);
                    ivLiveState.setImageResource(R.drawable.ic_live_state_line);
                    break;
                default:
                    // Any other code hides the badge; INVISIBLE keeps its layout space and resets
                    // a badge left on a recycled row.
                    ivLiveState.setVisibility(View.INVISIBLE);
                    break;

            }
        }
    }


    /**
     * Receives the room whose cover was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(NikoLiveRoomBean data);
    }
}
