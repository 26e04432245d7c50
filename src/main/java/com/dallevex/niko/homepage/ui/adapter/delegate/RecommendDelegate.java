/*
 * Renders recommendation rows in the home list, each backed by a hot-picture bean. isForViewType
 * claims rows by wrapper type, and onCreateViewHolder inflates the row layout. onBindViewHolder
 * loads the picture and, when a live room is attached, its name, counts and live-state icon. Row
 * clicks go to the adapter's item click listener.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.data.bean.NikoHotPictureTarsBean;
import com.dallevex.niko.homepage.ui.adapter.NikoHomeRecyclerViewAdapter;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class RecommendDelegate extends AdapterDelegate<List<DataWrapper>> {
    private NikoHomeRecyclerViewAdapter mAdapter;

    public RecommendDelegate(NikoHomeRecyclerViewAdapter adapter) {
        mAdapter=adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> listData, int position) {
        // Positions beyond the list never match. Otherwise, only wrapper type 536870915 is
        // claimed.
        if (position>=listData.size()){
            return  false;
        }
        int type = listData.get(position).type;
        return type == 536870915;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The row is inflated against the parent without being attached, since RecyclerView adds
        // it itself.
        final View view = mAdapter.getInflater().inflate(R.layout.home_recommend_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> listData, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        DataWrapper dataWrapper = listData.get(position);
        Object data = dataWrapper.data;
        // Entries whose data is not a hot-picture bean are left unbound, so the holder keeps
        // whatever it showed before.
        if (data instanceof NikoHotPictureTarsBean) {
            NikoHotPictureTarsBean temp = (NikoHotPictureTarsBean) data;
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Loads the picture URL into the cover. The same recommend placeholder drawable is
            // shown while loading and on error.
            ImageLoadManager.getInstance()
                    .with(viewHolder.recommendCoverIv.getContext())
                    .url(temp.mHotPictureRsp.sUrl)
                    .scale(1)
                    .placeHolder(R.drawable.place_holder_recommend)
                    .error(R.drawable.place_holder_recommend)
                    .into(viewHolder.recommendCoverIv);

            // Name, fans, viewers and state are set only when a live room is attached; otherwise
            // they are cleared and the state icon is hidden.
            if(temp.mHotPictureRsp.getLiveRoom()!=null){
                viewHolder.recommendNameTv.setText(temp.mHotPictureRsp.getLiveRoom().sRoomTheme);
                viewHolder.fanCountTv.setText(NumberConvertUtil.formatNumberText(temp.mHotPictureRsp.getLiveRoom().ifanCount));
                viewHolder.viewerCountTv.setText(NumberConvertUtil.formatNumberText(temp.mHotPictureRsp.getLiveRoom().iViewerNum));
                int state ;
                // Uses the same mapping as the live-room player rows: type 1 gives 10001, type 2
                // gives 10005, and type 3 with iPkState 4 gives 4. Any other type 3 gives 10004,
                // and anything else passes iPkState on.
                if(temp.mHotPictureRsp.getLiveRoom().iLiveType==1) state = 10001 ;
                else if(temp.mHotPictureRsp.getLiveRoom().iLiveType==2) state = 10005;
                else if(temp.mHotPictureRsp.getLiveRoom().iLiveType==3&&temp.mHotPictureRsp.getLiveRoom().iPkState== 4) state = temp.mHotPictureRsp.getLiveRoom().iPkState;
                else if(temp.mHotPictureRsp.getLiveRoom().iLiveType==3) state = 10004 ;
                else state = temp.mHotPictureRsp.getLiveRoom().iPkState;
                UIUtil.showLiveStateIcon(viewHolder.itemView.getContext(),viewHolder.liveStateTv,state);
            } else {
                viewHolder.recommendNameTv.setText("");
                viewHolder.fanCountTv.setText("");
                viewHolder.viewerCountTv.setText("");
                viewHolder.liveStateTv.setVisibility(View.GONE);
            }
            // The bean is set as the tag in both branches, so the view passed to the click
            // listener always carries it.
            viewHolder.itemView.setTag(temp);
        }
    }

    public class ItemViewHolder extends BaseBindViewHolder {

        @BindView(R.id.recommend_cover_iv)
        ImageView recommendCoverIv ;

        @BindView(R.id.fan_count)
        TextView fanCountTv ;

        @BindView(R.id.recommend_name)
        TextView recommendNameTv ;

        @BindView(R.id.viewer_count)
        TextView viewerCountTv ;

        @BindView(R.id.tv_live_state)
        TextView liveStateTv ;

        public ItemViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the adapter and its listener are checked, so clicks made before a
                    // listener is set are dropped.
                    if(mAdapter!=null&&mAdapter.getItemClickListener()!=null) {
                        mAdapter.getItemClickListener().onRecommendItemClick(v);
                    }
                }
            });
        }

    }

}
