/*
 * Shows a list of live-room beans as fixed-width cards in a RecyclerView. setLiveRoomList copies
 * the supplied beans into the adapter's own list and refreshes everything. onBindViewHolder fills
 * each card's cover, text fields and live-state badge from the bean's room response. Each holder
 * sets its width, its debug-field visibility and its badge styling once, when it is created.
 * Clicks go to the registered ClickListener, which gets the row view whose tag holds the bound
 * bean.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NikoWatchRecordItemTarsAdapter extends RecyclerView.Adapter<NikoWatchRecordItemTarsAdapter.WatchRecordHolder> {

    private Context mContext;
    /**
     * Stays null until setLiveRoomList is first called; after that the same list instance is
     * reused.
     */
    private List<NikoLiveRoomTarsBean> mLiveRoomList;
    private static final int EXPLORE_WATCH_RECORD_TYPE = 2;
    /**
     * Optional; when it is null, clicks on items are ignored.
     */
    private NikoWatchRecordItemTarsAdapter.ClickListener clickListener;

    public NikoWatchRecordItemTarsAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public WatchRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so it receives
        // RecyclerView layout params; the holder constructor depends on that cast.
        View textViewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_live_room_item2, parent, false);
        return new WatchRecordHolder(textViewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull WatchRecordHolder holder, int position) {
        // Binding runs only when getItemCount is above zero, and that needs the list to exist, so
        // the list is non-null here.
        final NikoLiveRoomTarsBean roomData = mLiveRoomList.get(position);

        ImageUtil.loadLiveRoomCoverCornerTars(roomData, holder.ivCover);
        holder.tvName.setText(roomData.mLiveRoomRsp.sRoomTheme);
        holder.tvHeatCount.setText(roomData.mLiveRoomRsp.iHeat+"");
        // Debug text, for example a country code "US" and an lcid 1033 give "US==1033".
        holder.tvExtInfo.setText(roomData.mLiveRoomRsp.sCountryCode+"=="+roomData.mLiveRoomRsp.iLcid);
        // The viewer-count view also shows the heat value, but the holder always hides that view.
        holder.tvViewerCount.setText(roomData.mLiveRoomRsp.iHeat+"");
        holder.tvTestSex.setText("sex="+roomData.mLiveRoomRsp.iSex);

        holder.itemView.setTag(roomData);

        // The badge state is derived from both the live type and the PK state.
        UIUtil.showLiveStateIcon(mContext, holder.liveStateTv, UIUtil.getLiveState(roomData.mLiveRoomRsp.iLiveType, roomData.mLiveRoomRsp.iPkState));
        holder.itemView.setTag(roomData);

    }

    protected int getItemWidth() {
        // A third of the screen width minus a 20dp gutter, using integer division. For example, a
        // 1080px screen with dip2px(20) returning 60 gives 360 - 60 = 300px.
        return CommonUtil.getScreenWidth(NiMoApplication.getContext()) / 3 - DensityUtil.dip2px(20);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before data arrives.
        return mLiveRoomList == null ? 0 : mLiveRoomList.size();
    }

    public void setOnItemClickListener(NikoWatchRecordItemTarsAdapter.ClickListener listener) {
        this.clickListener = listener;
    }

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

        @BindView(R.id.tv_live_state) TextView liveStateTv;
        int iconSize;

        WatchRecordHolder(final View viewItem) {
            super(viewItem);
            // In the official environment the name, heat, ext-info and sex debug fields are
            // hidden; otherwise they are shown.
            tvName.setVisibility(NikoEnv.isOfficial() ? View.GONE :View.VISIBLE);
            tvViewerCount.setVisibility( View.GONE);
            tvHeatCount.setVisibility( NikoEnv.isOfficial() ? View.GONE :View.VISIBLE);
            tvExtInfo.setVisibility( NikoEnv.isOfficial() ? View.GONE :View.VISIBLE);
            tvTestSex.setVisibility( NikoEnv.isOfficial() ? View.GONE :View.VISIBLE);
            tvName.setVisibility( NikoEnv.isOfficial() ? View.GONE :View.VISIBLE);

            liveStateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            ViewGroup.LayoutParams lp = liveStateTv.getLayoutParams();
            // Margins are adjusted only when the badge sits in a RelativeLayout; with other params
            // the badge keeps its layout margins.
            if (lp instanceof RelativeLayout.LayoutParams) {
                int margin = DisplayUtils.dp(6);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
                layoutParams.setMarginStart(margin);
                layoutParams.topMargin = margin;
            }
            int padding = DisplayUtils.dp(3);
            // With p = dp(3), the badge padding is start 2p, top p, end 3p and bottom p.
            liveStateTv.setPaddingRelative(2 * padding, padding, 3 * padding, padding);
            liveStateTv.setCompoundDrawablePadding(DisplayUtils.dp(2));
            // Cached so that isGoingSuperLv can size the gift icon without converting again.
            iconSize = DisplayUtils.dp(12);


            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewItem.getLayoutParams();
            // Overrides the inflated width so that about three cards fit across the screen.
            layoutParams.width = getItemWidth();
            viewItem.setLayoutParams(layoutParams);
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Passes the row view rather than a position; the listener reads the bean
                        // from the view's tag.
                        clickListener.onClick(viewItem);
                    }
                }
            });
        }

        /**
         * Only liveType 1 shows the "Super tasks" badge with a gift icon; any other value hides
         * the badge.
         */
        public void isGoingSuperLv(int liveType) {
            if (liveType == 1) {
                liveStateTv.setVisibility(View.VISIBLE);
                liveStateTv.setText("Super tasks");
                liveStateTv.setCompoundDrawablesRelative(ResourceUtils.getDrawableWithIntrinsic(itemView.getContext(), R.drawable.icon_explore_gift, iconSize), null, null, null);
            } else {
                // INVISIBLE rather than GONE, so the badge keeps its space and the layout does not
                // shift.
                liveStateTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setLiveRoomList(List<NikoLiveRoomTarsBean> liveRoomList) {
        // The first call creates the backing list, and later calls clear it, so callers' lists are
        // never held directly.
        if (mLiveRoomList == null) {
            mLiveRoomList = new ArrayList<>();
        } else {
            mLiveRoomList.clear();
        }
        // A null or empty input leaves the adapter empty.
        if (liveRoomList != null && liveRoomList.size() > 0) {
            mLiveRoomList.addAll(liveRoomList);
        }
        // A full refresh, because the whole contents may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so all rows share one holder pool.
        return EXPLORE_WATCH_RECORD_TYPE;
    }

    public interface ClickListener {
        void onClick(View view);
    }
}
