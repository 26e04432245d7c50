/*
 * Shows a horizontal list of live rooms, each item a third of the screen wide, as covers with
 * labels. setLiveRoomList copies the rooms into the adapter's own list and refreshes it;
 * onBindViewHolder then fills each WatchRecordHolder from the room at its position. Each holder
 * fixes its width, styling and environment-dependent label visibility once when created. Taps go
 * through the listener set by setOnItemClickListener, which is read at tap time, so it can be set
 * or replaced after holders exist. Each bind also stores the room on the item view as its tag.
 */
package com.dallevex.niko.explore.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Explore watch record item adapter.
 */
public class NikoWatchRecordItemAdapter2 extends RecyclerView.Adapter<NikoWatchRecordItemAdapter2.WatchRecordHolder> {


    /**
     * Used both as the only view type and as the cover style passed to ImageUtil when loading
     * covers.
     */
    private static final int EXPLORE_WATCH_RECORD_TYPE = 2;
    private Context mContext;
    /**
     * Adapter-owned copy of the rooms; null until the first setLiveRoomList call, which
     * getItemCount treats as empty.
     */
    private List<NikoLiveRoomBean> mLiveRoomList;
    private ClickListener clickListener;

    public NikoWatchRecordItemAdapter2(Context context) {
        this.mContext = context;
    }

    @Override
    public WatchRecordHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but without attaching gives the item RecyclerView layout
        // params, which the holder constructor casts and resizes.
        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_live_room_item2, viewGroup, false);
        return new WatchRecordHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(final WatchRecordHolder holder, final int i) {
        // Position comes from RecyclerView and is below getItemCount, so it indexes the current
        // copy directly.
        NikoLiveRoomBean liveRoomBean = mLiveRoomList.get(i);
        ImageUtil.loadLiveRoomCoverCorner(liveRoomBean, holder.ivCover, EXPLORE_WATCH_RECORD_TYPE);
        holder.tvName.setText(liveRoomBean.getRoomTheme());
        holder.tvHeatCount.setText(liveRoomBean.getHeat() + "");
        holder.tvExtInfo.setText(liveRoomBean.getCountryCode() + "==" + liveRoomBean.getLcid());
        holder.tvViewerCount.setText(liveRoomBean.getHeat() + "");
        holder.tvTestSex.setText("sex=" + liveRoomBean.getSex());
        holder.liveTypeTv.setText("liveType=" + liveRoomBean.getLiveType()+"/"+liveRoomBean.getPkState());
        holder.itemView.setTag(liveRoomBean);

        {
            //宝箱
            if (liveRoomBean.getTreasureBox() == 1) {
                // Box value 1 or 2 replaces the live state label with one of two box icons; any
                // other value hides the icon and shows the live state instead.
                holder.ivTreasureBox.setVisibility(View.VISIBLE);
                holder.ivTreasureBox.setImageResource(R.drawable.ic_live_state_draw);
                holder.liveStateTv.setVisibility(View.GONE);
            } else if (liveRoomBean.getTreasureBox() == 2) {
                holder.ivTreasureBox.setVisibility(View.VISIBLE);
                holder.ivTreasureBox.setImageResource(R.drawable.ic_living_room_small_treasure_box_cover);
                holder.liveStateTv.setVisibility(View.GONE);
            } else {
                holder.ivTreasureBox.setVisibility(View.GONE);
                holder.liveStateTv.setVisibility(View.VISIBLE);
                // The live state label is styled from the room's live state only on this branch;
                // on the box branches it stays hidden.
                UIUtil.showLiveStateIcon(holder.itemView.getContext(), holder.liveStateTv, liveRoomBean.getLiveState());
            }
        }

        holder.itemView.setTag(liveRoomBean);
    }


    /**
     * Screen width divided by three, minus a 20dp gap converted to pixels; e.g. 1080px wide at
     * density 3 gives 1080/3 - 60 = 300px.
     */
    protected int getItemWidth() {
        return CommonUtil.getScreenWidth(NiMoApplication.getContext()) / 3 - DensityUtil.dip2px(20f);
    }

    @Override
    public int getItemCount() {
        // A null list, before any data is set, reads as zero items.
        return mLiveRoomList == null ? 0 : mLiveRoomList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return EXPLORE_WATCH_RECORD_TYPE;
    }

    /**
     * Replaces any earlier listener; null disables tap callbacks without error.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Reuses one backing list: the first call creates it, later calls clear it before copying. A
     * null or empty argument leaves the list empty, and the refresh runs in every case. Later
     * changes to the caller's list do not affect the adapter.
     */
    public void setLiveRoomList(List<NikoLiveRoomBean> liveRoomList) {
        if (mLiveRoomList == null) {
            mLiveRoomList = new ArrayList<>();
        } else {
            mLiveRoomList.clear();
        }

        if (liveRoomList != null && liveRoomList.size() > 0) {
            this.mLiveRoomList.addAll(liveRoomList);
        }
        notifyDataSetChanged();
    }

    /**
     * Non-static so its constructor can read the outer item width and its click handler can read
     * the outer listener.
     */
    public class WatchRecordHolder extends BaseBindViewHolder {

        @BindView(R.id.tv_cover)
        ImageView ivCover;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_viewer_count)
        TextView tvViewerCount;

        @BindView(R.id.tv_heat_count)
        TextView tvHeatCount;

        @BindView(R.id.tv_ext_info)
        TextView tvExtInfo;

        @BindView(R.id.tv_test_sex)
        TextView tvTestSex;

        @BindView(R.id.tv_live_state)
        TextView liveStateTv;

        @BindView(R.id.tv_live_type)
        TextView liveTypeTv;

        @BindView(R.id.iv_treasure_box)
        ImageView ivTreasureBox;

        /**
         * Pixel size of the icon drawn beside the live state label by isGoingSuperLv, computed
         * once here.
         */
        int iconSize;

        WatchRecordHolder(final View viewItem) {
            super(viewItem);
            // In the official environment, the name, heat, extra info, sex and live type labels
            // are hidden; the viewer count label is hidden in every environment.
            tvName.setVisibility(NikoEnv .isOfficial()  ? View.GONE : View.VISIBLE);
            tvViewerCount.setVisibility(View.GONE);
            tvHeatCount.setVisibility(NikoEnv .isOfficial()  ? View.GONE : View.VISIBLE);
            tvExtInfo.setVisibility(NikoEnv .isOfficial()  ? View.GONE : View.VISIBLE);
            tvTestSex.setVisibility(NikoEnv .isOfficial()  ? View.GONE : View.VISIBLE);
            tvName.setVisibility(NikoEnv .isOfficial()  ? View.GONE : View.VISIBLE);
            liveTypeTv.setVisibility(NikoEnv.isOfficial()  ? View.GONE : View.VISIBLE);
            liveStateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            // Margins are set only when the label sits in a RelativeLayout; other parents keep
            // their layout margins.
            if (liveStateTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                int margin = DisplayUtils.dp(6);
                ((RelativeLayout.LayoutParams) liveStateTv.getLayoutParams()).setMarginStart(margin);
                ((RelativeLayout.LayoutParams) liveStateTv.getLayoutParams()).topMargin = margin;
            }
            // Padding of 6dp at the start, 3dp top and bottom and 9dp at the end, all derived from
            // the 3dp unit.
            int paddingVertical = DisplayUtils.dp(3);
            liveStateTv.setPaddingRelative(paddingVertical * 2, paddingVertical, paddingVertical * 3, paddingVertical);
            liveStateTv.setCompoundDrawablePadding(DisplayUtils.dp(2));
            iconSize = DisplayUtils.dp(12);

            // The cast requires RecyclerView params, which hold because onCreateViewHolder
            // inflates with the RecyclerView as parent.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewItem.getLayoutParams();
            layoutParams.width = getItemWidth() ;
            viewItem.setLayoutParams(layoutParams);

            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Passes the item view, whose tag holds the room from the last bind,
                        // rather than the room itself.
                        clickListener.onClick(viewItem);
                    }
                }
            });
        }


        /**
         * Shows the "Super tasks" badge when state is 1, otherwise hides the live state label.
         */
        public void isGoingSuperLv(int state) {
            // Shows the label only when state is exactly 1. Other values make it INVISIBLE, which
            // keeps its space, unlike GONE.
            if (state == 1) {
                liveStateTv.setVisibility(View.VISIBLE);
                liveStateTv.setText("Super tasks");
                liveStateTv.setCompoundDrawablesRelative(ResourceUtils.getDrawableWithIntrinsic(itemView.getContext(), R.drawable.icon_explore_gift, iconSize), null, null, null);
            } else {
                liveStateTv.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * Callback for item taps; receives the tapped item view.
     */
    public interface ClickListener {
        void onClick(View view);
    }
}
