/*
 * Renders hot topics as rows of a rounded, bordered icon and a name, and opens the topic screen
 * when a row is tapped. onCreateViewHolder captures the parent's context and converts the size
 * constants from dp to pixels. onBindViewHolder reads those fields, so it depends on a holder
 * having been created first, which RecyclerView does before any bind. A tap is throttled, logged
 * as a tracker event and then launches the topic screen.
 */
package com.dallevex.niko.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.duowan.Show.MomentKeyword;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.dynamic.NikoDynamicHotTopicActivity;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.BaseBindViewHolder;
import huya.com.libcommon.widget.BorderRoundedCornersTransformation;

public class HotTopAdapter extends BaseRcvAdapter<MomentKeyword,HotTopAdapter.HotTopViewHolder> {

    /**
     * Corner radius and icon size in dp, converted to pixels with CommonUtil.dp2px each time a
     * holder is created.
     */
    private static final int CORNOR = 4;
    private static final int ICON_SIZE = 56;
    private Context mContext;
    private int iconSize;
    private int cornor;

    @Override
    public HotTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        iconSize = CommonUtil.dp2px(ICON_SIZE);
        cornor = CommonUtil.dp2px(CORNOR);
        View view = LayoutInflater.from(mContext).inflate(R.layout.niko_dynamic_hot_top_item,parent,false);
        return new HotTopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotTopViewHolder holder, int position) {
        final MomentKeyword momentKeyword = mDataList.get(position);
        // A new transformation is built on every bind from the pixel corner radius, a 1 dp border
        // width and the border colour resource.
        BorderRoundedCornersTransformation transformation =
                new BorderRoundedCornersTransformation(mContext, cornor,
                        1,
                        CommonUtil.dp2px(1), mContext.getResources().getColor(R.color.color_979797));
        // Glide applies CenterCrop before the border transformation, so the image is cropped to
        // the view before the corners and border are drawn. The same placeholder drawable is shown
        // while loading and when loading fails.
        Glide.with(mContext)
                .load(momentKeyword.sIcoUrl)
                .asBitmap()
                .placeholder(R.drawable.place_holder_live_topic)
                .error(R.drawable.place_holder_live_topic)
                .transform(new CenterCrop(mContext), transformation)
                .into(holder.ivIcon);
        holder.tvName.setText(momentKeyword.sName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when RxClickUtils, called with 1000, reports a click too close to
                // the last one, so a burst of taps launches the topic screen only once.
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                if (momentKeyword != null) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FIND_HOTTOPIC_CLICK,"topic",momentKeyword.sName);
                }
                NikoDynamicHotTopicActivity.launch(mContext,momentKeyword);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class HotTopViewHolder extends BaseBindViewHolder{

        ImageView ivIcon;
        TextView tvName;

        public HotTopViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
