/*
 * Renders live room entries within a multi-type list, one delegate per item kind. It claims
 * wrappers of type 2, inflates a room card, and binds cover, labels and live state from the
 * wrapped NikoLiveRoomBean. The owning adapter is captured on attach and used by card clicks. A
 * click reaches the item callback only when the tag holds a room and the owner is a
 * NikoAllHotLiveListAdapter.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.common.widget.NiMoFitScaleImageView;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoAllHotLiveListAdapter;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class AllHotLiveItemDelegate extends AdapterDelegate<List<DataWrapper>> {

    /**
     * Set in onAttachToAdapter; stays null until then, so clicks before attachment are ignored by
     * the instanceof check.
     */
    private RecyclerView.Adapter mAdapter;

    @Override
    protected void onAttachToAdapter(@NonNull RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // Positions past the end are rejected so other delegates or a fallback can handle them.
        if (position >= items.size()) return false;

        return items.get(position).type == 2;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LiveRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_live_room_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Wrappers of type 2 must carry a NikoLiveRoomBean, or this cast fails.
        Object object = items.get(position).data;
        NikoLiveRoomBean liveRoomBean = (NikoLiveRoomBean) object;
        LiveRoomViewHolder liveRoomViewHolder = (LiveRoomViewHolder) holder;
        // Resets the cover to the placeholder before loading, so a recycled card does not keep the
        // previous room's image meanwhile.
        liveRoomViewHolder.ivCover.setImageResource(R.drawable.place_holder_live_room);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) liveRoomViewHolder.itemView.getLayoutParams();
        // Bottom margin is forced to zero on every bind, overriding whatever the layout or an
        // earlier bind set.
        layoutParams.bottomMargin = 0;
        liveRoomViewHolder.itemView.setLayoutParams(layoutParams);
        ImageUtil.loadLiveRoomCover(liveRoomBean, liveRoomViewHolder.ivCover, 2);
        liveRoomViewHolder.tvName.setText(liveRoomBean.getRoomTheme());
        liveRoomViewHolder.tvHeatCount.setText("" + liveRoomBean.getHeat());
        liveRoomViewHolder.tvExtInfo.setText(liveRoomBean.getCountryCode()+"=="+liveRoomBean.getLcid());
        liveRoomViewHolder.tvViewerCount.setText( "" + liveRoomBean.getHeat());
        UIUtil.showLiveStateIcon(liveRoomViewHolder.itemView.getContext(), liveRoomViewHolder.liveStateTv, liveRoomBean.getLiveState());
        // The tag is what the click handler reads to find the room.
        holder.itemView.setTag(liveRoomBean);
    }

    public class LiveRoomViewHolder extends BaseBindViewHolder {
        @BindView(R.id.tv_cover)
        NiMoFitScaleImageView ivCover;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_viewer_count)
        TextView tvViewerCount;
        @BindView(R.id.tv_heat_count)
        TextView tvHeatCount;


        @BindView(R.id.tv_ext_info)
        TextView tvExtInfo;


        @BindView(R.id.tv_live_state)
        TextView liveStateTv;

        int iconSize;

        public LiveRoomViewHolder(View itemView) {
            super(itemView);
            // In the official environment all four text labels are hidden, unlike the watch record
            // holder, which always hides the viewer count.
            tvViewerCount.setVisibility(NikoEnv .isOfficial()  ? View.GONE : View.VISIBLE);
            tvHeatCount.setVisibility(NikoEnv .isOfficial()  ? View.GONE : View.VISIBLE);
            tvName.setVisibility(NikoEnv .isOfficial()  ? View.GONE : View.VISIBLE);
            tvExtInfo.setVisibility(NikoEnv.isOfficial()  ? View.GONE : View.VISIBLE);
            liveStateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            // Margins of 6dp apply only when the label's parent is a RelativeLayout.
            if (liveStateTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                int margin = DisplayUtils.dp(6);
                ((RelativeLayout.LayoutParams) liveStateTv.getLayoutParams()).setMarginStart(margin);
                ((RelativeLayout.LayoutParams) liveStateTv.getLayoutParams()).topMargin = margin;
            }
            // Gives 6dp start, 3dp top and bottom and 9dp end padding.
            int paddingVertical = DisplayUtils.dp(3);
            liveStateTv.setPaddingRelative(paddingVertical * 2, paddingVertical, paddingVertical * 3, paddingVertical);
            liveStateTv.setCompoundDrawablePadding(DisplayUtils.dp(2));
            iconSize = DisplayUtils.dp(12);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the first bind have no tag and are ignored. The owner's
                    // getOnItemClickListener must return a listener, because it is called without
                    // a check.
                    if (v.getTag() != null && mAdapter instanceof NikoAllHotLiveListAdapter) {
                        ((NikoAllHotLiveListAdapter) mAdapter).getOnItemClickListener().onItemClick((NikoLiveRoomBean) v.getTag());
                    }
                }
            });
        }

    }
}
