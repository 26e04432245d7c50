/*
 * Renders one hot live room card for each wrapper of the hot-live type. The delegate inflates a
 * LiveRoomViewHolder and binds a NikoLiveRoomBean into its cover, text fields and badge. When the
 * holder is recycled, it passes the cover view to the image manager. The bean is also stored as
 * the row view's tag, and the holder's click handler passes that row view to the explore adapter's
 * item click listener. Which text fields are shown is decided once, at holder creation, from
 * whether the environment is official.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.adapter.NikoExploreRecyclerViewAdapter;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class HotLiveDelegate extends AdapterDelegate<List<DataWrapper>> {

    private NikoExploreRecyclerViewAdapter mAdapter;

    public HotLiveDelegate(NikoExploreRecyclerViewAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * Type 2 marks a hot live room; positions past the list end are rejected rather than indexed.
     */
    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> items, int position) {
        // 2: hot live room row
        return position < items.size() && items.get(position).type == 2;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LiveRoomViewHolder(mAdapter.getInflater().inflate(R.layout.niko_live_room_item2, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        DataWrapper dataWrapper = items.get(position);

        // Wrappers with any other payload type are skipped, leaving the holder's previous content
        // in place.
        if (dataWrapper.data instanceof NikoLiveRoomBean) {
            NikoLiveRoomBean nikoLiveRoomBean = (NikoLiveRoomBean) dataWrapper.data;

            // The bean is set as the itemView tag below because click handling receives only the
            // row view and must read the bean back from it.
            ImageUtil.loadLiveRoomCoverCorner(nikoLiveRoomBean, ((LiveRoomViewHolder) holder).ivCover, 2);
            ((LiveRoomViewHolder) holder).tvName.setText(nikoLiveRoomBean.getRoomTheme());
            ((LiveRoomViewHolder) holder).tvExtInfo.setText(nikoLiveRoomBean.getCountryCode() + "==" + nikoLiveRoomBean.getLcid());
            ((LiveRoomViewHolder) holder).tvHeatCount.setText("" + nikoLiveRoomBean.getHeat());
            ((LiveRoomViewHolder) holder).tvTestSex.setText("sex=" + nikoLiveRoomBean.getSex());
            ((LiveRoomViewHolder) holder).liveTypeTv.setText("liveType=" + nikoLiveRoomBean.getLiveType() + "/" + nikoLiveRoomBean.getPkState());
            ((LiveRoomViewHolder) holder).itemView.setTag(nikoLiveRoomBean);

            // A treasure box value of 1 or 2 shows the badge image, with one drawable per value,
            // and hides the live state label. Any other value, 0 for example, hides the badge and
            // shows the live state icon derived from getLiveState. Every branch sets both views'
            // visibility, because a recycled holder would otherwise keep the previous row's state.
            if (nikoLiveRoomBean.getTreasureBox() == 1) {
                ((LiveRoomViewHolder) holder).ivTreasureBox.setVisibility(View.VISIBLE);
                ((LiveRoomViewHolder) holder).ivTreasureBox.setImageResource(R.drawable.ic_live_state_draw);
                ((LiveRoomViewHolder) holder).liveStateTv.setVisibility(View.GONE);
            } else if (nikoLiveRoomBean.getTreasureBox() == 2) {
                ((LiveRoomViewHolder) holder).ivTreasureBox.setVisibility(View.VISIBLE);
                ((LiveRoomViewHolder) holder).ivTreasureBox.setImageResource(R.drawable.ic_living_room_small_treasure_box_cover);
                ((LiveRoomViewHolder) holder).liveStateTv.setVisibility(View.GONE);
            } else {
                ((LiveRoomViewHolder) holder).ivTreasureBox.setVisibility(View.GONE);
                ((LiveRoomViewHolder) holder).liveStateTv.setVisibility(View.VISIBLE);
                UIUtil.showLiveStateIcon(((LiveRoomViewHolder) holder).itemView.getContext(), ((LiveRoomViewHolder) holder).liveStateTv, nikoLiveRoomBean.getLiveState());
            }

        }
    }

    /**
     * Only LiveRoomViewHolder instances have a cover; their cover view is handed to clearViewCache
     * before the holder is reused.
     */
    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof LiveRoomViewHolder) {
            ImageLoadManager.getInstance().clearViewCache(((LiveRoomViewHolder) holder).ivCover);
        }
    }

    /**
     * Inner, not static, so the click handler can reach the enclosing delegate's mAdapter.
     */
    public class LiveRoomViewHolder extends BaseBindViewHolder {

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
         * Pixel size for the gift icon drawn by isGoingSuperLv, computed once in the constructor.
         */
        int iconSize;


        public LiveRoomViewHolder(View itemView) {
            super(itemView);
            // Visibility is fixed per holder at creation, so a holder keeps the same set of shown
            // fields for its whole life.
            tvViewerCount.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            tvHeatCount.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            tvName.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            tvExtInfo.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            tvTestSex.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
            tvName.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);

            liveTypeTv.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);

            // The row view, not the clicked view v, is passed on so the listener can read the bean
            // from its tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.getItemClickListener().onHotLiveItemClick(itemView);

                }
            });
            // The live state label is set to 10sp. Start and top margins of dp(6) are applied only
            // when the parent uses RelativeLayout params; otherwise the margins are left as
            // inflated.
            liveStateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            if (liveStateTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                int margin = DisplayUtils.dp(6);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) liveStateTv.getLayoutParams();
                lp.setMarginStart(margin);
                lp.topMargin = margin;
            }
            // Padding is built in steps of dp(3): twice that at the start, three times at the end,
            // and once at the top and bottom.
            int mini = DisplayUtils.dp(3);
            liveStateTv.setPaddingRelative(mini * 2, mini, mini * 3, mini);
            liveStateTv.setCompoundDrawablePadding(DisplayUtils.dp(2));
            iconSize = DisplayUtils.dp(12);
        }


        /**
         * State 1 shows "Super tasks" with the gift icon at iconSize. Any other value makes the
         * label INVISIBLE, so it keeps its space instead of collapsing as GONE would.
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
}
