/*
 * Displays a live-room tile inside a FrameLayout: cover, name, formatted viewer count and
 * live-state badge, plus the same four extra text fields as the card widget, hidden when
 * NikoEnv.isOfficial() is true. bindView copies a NikoRoomCardBean into the views. The hide/show
 * pairs let a caller drop the name, viewer count or state badge per use. This widget sets no click
 * handlers.
 */
package com.dallevex.niko.dynamic.view.custom_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoRoomCardBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.image.manager.ImageLoadManager;

public class NikoLiveRoomWidget extends FrameLayout {
    ImageView ivCover;
    TextView tvName;
    TextView tvViewerCount;
    TextView liveStateTv;
    TextView tvHeatCount;
    TextView tvExtInfo;
    TextView tvTestSex;
    TextView liveTypeTv;

    public NikoLiveRoomWidget(Context context) {
        this(context, null);
    }

    public NikoLiveRoomWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are resolved once after inflation. The four extra fields keep the visibility set here,
     * since no other method changes it.
     */
    public NikoLiveRoomWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.niko_widget_live_room, this, true);
        ivCover = findViewById(R.id.tv_cover);
        tvName = findViewById(R.id.tv_name);
        tvViewerCount = findViewById(R.id.tv_viewer_count);
        liveStateTv = findViewById(R.id.tv_live_state);
        tvHeatCount = findViewById(R.id.tv_heat_count);
        tvExtInfo = findViewById(R.id.tv_ext_info);
        tvTestSex = findViewById(R.id.tv_test_sex);
        liveTypeTv = findViewById(R.id.tv_live_type);
        tvHeatCount.setVisibility(NikoEnv.isOfficial()?View.GONE:View.VISIBLE);
        tvExtInfo.setVisibility(NikoEnv.isOfficial()?View.GONE:View.VISIBLE);
        tvTestSex.setVisibility(NikoEnv.isOfficial()?View.GONE:View.VISIBLE);
        liveTypeTv.setVisibility(NikoEnv.isOfficial()?View.GONE:View.VISIBLE);
    }

    /**
     * Expects a non-null bean, because every field is read without a check. The viewer count goes
     * through NumberConvertUtil.formatNumberText instead of being shown raw. Visibility chosen
     * through the hide/show methods is not reset here, so it survives rebinding.
     */
    public void bindView(NikoRoomCardBean bean) {
        ImageUtil.loadLiveRoomCoverCorner(bean,ivCover);

        tvName.setText(bean.mRoomName);
        tvViewerCount.setText(NumberConvertUtil.formatNumberText(bean.mViewerNum));
        UIUtil.showLiveStateIcon(liveStateTv.getContext(), liveStateTv, bean.mPkState);
        tvExtInfo.setText(bean.countryCode+"=="+bean.lcid);
        tvHeatCount.setText(bean.heat+"");
        tvTestSex.setText("sex="+bean.sex);
        liveTypeTv.setText("liveType="+bean.mLiveType+"/"+bean.mPkState);
    }

    /**
     * 隐藏主播名字
     */
    public void hideUIOfName() {
        // The constructor assigns every field, so this check only matters when the inflated layout
        // lacks the view id.
        if (tvName != null) {
            tvName.setVisibility(GONE);
        }
    }

    /**
     * 显示主播名字
     */
    public void showUIOfName() {
        if (tvName != null) {
            tvName.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏直播观众
     */
    public void hideUIOfViewerCount() {
        if (tvViewerCount != null) {
            tvViewerCount.setVisibility(GONE);
        }
    }

    /**
     * 显示直播观众
     */
    public void showUIOfViewerCount() {
        if (tvViewerCount != null) {
            tvViewerCount.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏直播间的直播状态
     */
    public void hideUIOfLiveState() {
        if (liveStateTv != null) {
            liveStateTv.setVisibility(GONE);
        }
    }

    /**
     * 显示直播间的直播状态
     */
    public void showUIOfLiveState() {
        if (liveStateTv != null) {
            liveStateTv.setVisibility(VISIBLE);
        }
    }

    /**
     * Call when the holding item is recycled; only the cover image request is cleared.
     */
    public void onViewRecycledImage() {
        ImageLoadManager.getInstance().clearViewCache(ivCover);
    }
}
