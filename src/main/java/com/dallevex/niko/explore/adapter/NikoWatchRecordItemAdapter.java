/*
 * Adapter that shows NikoLiveRoomBean rooms as fixed-width cards with a single view type.
 * setLiveRoomList copies the rooms into the adapter's own list and redraws. onBindViewHolder fills
 * the cover, the texts and the live-state icon from the room at each position and tags the item
 * view with the bean. WatchRecordHolder sizes and styles each card once, hides the debug rows in
 * the official environment and forwards item clicks to the ClickListener that the adapter holds.
 */
package com.dallevex.niko.explore.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dallevex.niko.common.widget.NiMoFitScaleImageView;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看记录
 */
public class NikoWatchRecordItemAdapter extends RecyclerView.Adapter<NikoWatchRecordItemAdapter.WatchRecordHolder> {

    /**
     * Returned for every position, so all rows share one view type and one pool of holders.
     */
    private static final int EXPLORE_WATCH_RECORD_TYPE = 0x00000002;
    private Context mContext;
    /**
     * Filled by setLiveRoomList and null until its first call, which getItemCount reports as zero
     * items.
     */
    private List<NikoLiveRoomBean> mLiveRoomList;
    private ClickListener clickListener;

    public NikoWatchRecordItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public WatchRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_live_room_item, parent, false);
        return new WatchRecordHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(WatchRecordHolder holder, int position) {
        NikoLiveRoomBean liveRoom = mLiveRoomList.get(position);
        ImageUtil.loadLiveRoomCover(liveRoom, holder.ivCover, 2);
        holder.tvName.setText(liveRoom.getRoomTheme());

        holder.tvHeatCount.setText("" + liveRoom.getHeat());
        // The extra-info text joins the country code and lcid with "==".
        holder.tvExtInfo.setText(liveRoom.getCountryCode() + "==" + liveRoom.getLcid());
        holder.tvViewerCount.setText("" + liveRoom.getHeat());


        holder.tvTestSex.setText("sex=" + liveRoom.getSex());
        holder.liveTypeTv.setText("liveType=" + liveRoom.getLiveType() + "/" + liveRoom.getPkState());
        // The whole bean is stored as the item view's tag, so a ClickListener, which receives only
        // the view, can read the room back from it.
        holder.itemView.setTag(liveRoom);
        UIUtil.showLiveStateIcon(holder.itemView.getContext(), holder.liveStateTv, liveRoom.getLiveState());
    }

    /**
     * Screen width divided by three, minus 20dp. For example, 1080px at density 3 gives 360 - 60 =
     * 300px. The holder constructor applies it once per holder.
     */
    protected int getItemWidth() {
        return CommonUtil.getScreenWidth(NiMoApplication.getContext()) / 3 - DensityUtil.dip2px(20);
    }

    public class WatchRecordHolder extends BaseBindViewHolder {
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

        @BindView(R.id.tv_test_sex)
        TextView tvTestSex;

        @BindView(R.id.tv_live_state)
        TextView liveStateTv;

        @BindView(R.id.tv_live_type)
        TextView liveTypeTv;

        int iconSize;

        /**
         * The bound fields are used right after super(viewItem), so they must already be bound by
         * then.
         */
        WatchRecordHolder(View viewItem) {
            super(viewItem);
            // In the official environment only the cover and the live-state label stay visible.
            // Otherwise the name, heat, extra-info, sex and live-type rows are shown. The viewer
            // count is hidden in both cases.
            tvName.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            tvViewerCount.setVisibility(View.GONE);
            tvHeatCount.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            tvExtInfo.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            tvTestSex.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            liveTypeTv.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);

            liveStateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // Margins are changed only when the label sits in a RelativeLayout, whose params type
            // the cast needs; otherwise the layout's own values stay.
            if (liveStateTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {

                int distance = DisplayUtils.dp(6);

                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) liveStateTv.getLayoutParams();
                llp.setMarginStart(distance);
                llp.topMargin = distance;
            }
            int paddingV = DisplayUtils.dp(3);
            // With paddingV = 3dp, the label gets 6dp start, 3dp top, 9dp end and 3dp bottom
            // padding.
            liveStateTv.setPaddingRelative(paddingV * 2, paddingV, paddingV * 3, paddingV);
            liveStateTv.setCompoundDrawablePadding(DisplayUtils.dp(2));

            iconSize = DisplayUtils.dp(12);

            // Inflating against the RecyclerView parent gives the root its layout params, which
            // are cast here so the width can be fixed to getItemWidth().
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewItem.getLayoutParams();
            params.width = getItemWidth();
            viewItem.setLayoutParams(params);

            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the holders exist still
                    // takes effect. Clicks do nothing while it is null.
                    if (clickListener != null) {
                        clickListener.onClick(viewItem);
                    }
                }
            });
        }

        /**
         * Only state 1 shows the super-task label with a gift icon sized iconSize. Any other value
         * hides the label with INVISIBLE, which keeps its space in the layout.
         */
        public void isGoingSuperLv(int state) {
            if (state == 1) {
                liveStateTv.setVisibility(View.VISIBLE);
                liveStateTv.setText("Super tasks");
                liveStateTv.setCompoundDrawablesRelative(ResourceUtils.getDrawableWithIntrinsic(itemView.getContext(), R.drawable.icon_explore_gift, iconSize), null, null, null);
            } else {
                liveStateTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mLiveRoomList == null ? 0 : mLiveRoomList.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public interface ClickListener {
        void onClick(View view);
    }

    public void setLiveRoomList(List<NikoLiveRoomBean> liveRoomList) {
        if (mLiveRoomList == null) {
            mLiveRoomList = new ArrayList<>();
        } else {
            mLiveRoomList.clear();
        }
        // Rooms are copied in, so null or empty input leaves the list empty. Each call redraws all
        // rows.
        if (liveRoomList != null && liveRoomList.size() > 0) {
            mLiveRoomList.addAll(liveRoomList);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return EXPLORE_WATCH_RECORD_TYPE;
    }
}
