/*
 * Renders single live-room cards in the home list. The delegate claims rows of wrapper type 2 and
 * inflates the card through the outer adapter's inflater. On bind it fills cover, title, viewer
 * count and debug text from the room response, then picks either a treasure-box badge or a
 * live-state icon. Extra debug labels show only outside the official environment, decided once per
 * holder. Recycling asks the image loader to clear the cover view, and taps go to the outer
 * adapter's item click listener.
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
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.common.widget.adapterdelegate.AdapterDelegate;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomTarsBean;
import com.dallevex.niko.homepage.ui.adapter.NikoHomeRecyclerViewAdapter;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class LiveRoomDelegate extends AdapterDelegate<List<DataWrapper>> {

    private NikoHomeRecyclerViewAdapter mAdapter;

    public LiveRoomDelegate(NikoHomeRecyclerViewAdapter adapter){
        mAdapter = adapter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataWrapper> datas, int position) {
        return position >= datas.size() ? false : datas.get(position).type == 2;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Reads the inflater from mAdapter, so the adapter must be non-null here even though the
        // click path checks for null.
        return new ItemViewHolder(mAdapter.getInflater().inflate(R.layout.niko_live_room_item2, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<DataWrapper> datas, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final DataWrapper dataWrapper = datas.get(position);
        if (dataWrapper.data instanceof NikoLiveRoomTarsBean) {
            NikoLiveRoomTarsBean liveRoomTarsBean = (NikoLiveRoomTarsBean)dataWrapper.data;
            // Rows without a room response return early, leaving the holder's views unchanged.
            if (liveRoomTarsBean.mLiveRoomRsp == null){
                return;
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ImageUtil.loadLiveRoomCoverCornerTars(liveRoomTarsBean, itemViewHolder.ivCover);

            itemViewHolder.tvName.setText(liveRoomTarsBean.mLiveRoomRsp.sRoomTheme);
            itemViewHolder.tvViewerCount.setText(NumberConvertUtil.formatNumberText(liveRoomTarsBean.mLiveRoomRsp.iViewerNum));
            itemViewHolder.tvHeatCount.setText(liveRoomTarsBean.mLiveRoomRsp.iHeat + "");
            // Debug text joins country code and language id with '==', e.g. code US with id 1033
            // gives US==1033.
            itemViewHolder.tvExtInfo.setText(liveRoomTarsBean.mLiveRoomRsp.sCountryCode + "==" + liveRoomTarsBean.mLiveRoomRsp.iLcid);
            itemViewHolder.tvTestSex.setText("sex="+liveRoomTarsBean.mLiveRoomRsp.iSex);
            // Shows live type and PK state, e.g. liveType=3/4.
            itemViewHolder.liveTypeTv.setText("liveType="+liveRoomTarsBean.mLiveRoomRsp.iLiveType+"/"+liveRoomTarsBean.mLiveRoomRsp.iPkState);
            // Stores the bean on the row view, which is the view handed to the click listener.
            itemViewHolder.itemView.setTag(liveRoomTarsBean);

            // Badge values 1 and 2 show the badge with different drawables and hide the live-state
            // label; any other value hides the badge and shows the label.
            if(liveRoomTarsBean.mLiveRoomRsp.iTreasureBox == 1){
                itemViewHolder.ivTreasureBox.setVisibility(View.VISIBLE);
                itemViewHolder.ivTreasureBox.setImageResource(R.drawable.ic_live_state_draw);
                itemViewHolder.liveStateTv.setVisibility(View.GONE);
            }else if(liveRoomTarsBean.mLiveRoomRsp.iTreasureBox == 2){
                itemViewHolder.ivTreasureBox.setVisibility(View.VISIBLE);
                itemViewHolder.ivTreasureBox.setImageResource(R.drawable.ic_living_room_small_treasure_box_cover);
                itemViewHolder.liveStateTv.setVisibility(View.GONE);
            }else{
                itemViewHolder.ivTreasureBox.setVisibility(View.GONE);
                itemViewHolder.liveStateTv.setVisibility(View.VISIBLE);

                // map the live type (and PK state) to the live state icon type
                int type = liveRoomTarsBean.mLiveRoomRsp.iPkState;
                // The type starts as iPkState. Live type 1 gives 10001 and live type 2 gives
                // 10005. Live type 3 gives 10004 unless the PK state is 4, which keeps 4. Any
                // other live type keeps the raw PK state, e.g. live type 0 with PK state 2 passes
                // 2.
                if (liveRoomTarsBean.mLiveRoomRsp.iLiveType == 1) {
                    type = 10001;
                } else if (liveRoomTarsBean.mLiveRoomRsp.iLiveType == 2) {
                    type = 10005;
                } else if (liveRoomTarsBean.mLiveRoomRsp.iLiveType == 3 && liveRoomTarsBean.mLiveRoomRsp.iPkState == 4) {
                    type = liveRoomTarsBean.mLiveRoomRsp.iPkState;
                } else if (liveRoomTarsBean.mLiveRoomRsp.iLiveType == 3) {
                    type = 10004;
                }
                UIUtil.showLiveStateIcon(itemViewHolder.itemView.getContext(), itemViewHolder.liveStateTv, type);

            }

        }
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only this delegate's holders carry ivCover, so other holders are skipped.
        if (holder instanceof ItemViewHolder) {
            ImageLoadManager.getInstance().clearViewCache(((ItemViewHolder) holder).ivCover);
        }
    }

    public class ItemViewHolder extends BaseBindViewHolder {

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

        public ItemViewHolder(View itemView) {
            super(itemView);

            // The bound fields are used right after super(itemView), so they must be bound by
            // then; debug labels are visible only outside the official environment, and this is
            // set once here, not per bind.
            tvHeatCount.setVisibility(!NikoEnv.isOfficial() ? View.VISIBLE : View.GONE);
            tvExtInfo.setVisibility(!NikoEnv.isOfficial() ? View.VISIBLE : View.GONE);
            tvTestSex.setVisibility(!NikoEnv.isOfficial() ? View.VISIBLE: View.GONE);
            liveTypeTv.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped when no outer adapter or listener is set.
                    if (mAdapter != null && mAdapter.getItemClickListener() != null){
                        mAdapter.getItemClickListener().onLiveRoomItemViewClick(v);
                    }
                }
            });
        }

    }
}
