/*
 * A standalone holder for a live room card fed by a LiveRoomRsp. The constructor hides debug
 * fields in official builds and styles the live state label. setData fills the card, stores the
 * response and position for later reads through getData and position(), and reduces live type and
 * PK state to a single state code for the live state icon. setNearbyDistance replaces the viewer
 * count with a distance label.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils;
import com.duowan.Show.LiveRoomRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UIUtil;

import huya.com.libcommon.widget.BaseBindViewHolder;

public class LiveRoomViewHolder extends BaseBindViewHolder {

    /**
     * Both fields hold the values from the last setData call; before the first call they stay 0
     * and null.
     */
    int position;
    LiveRoomRsp mData;


    @BindView(R.id.tv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_viewer_count)
    TextView tvViewerCount;
    @BindView(R.id.tv_heat_count)
    TextView tvHeatCount;
    @BindView(R.id.tv_nearby_distance)
    TextView tvNearbyDistance;
    @BindView(R.id.tv_ext_info)
    TextView tvExtInfo;
    @BindView(R.id.tv_test_sex)
    TextView tvTestSex;
    @BindView(R.id.tv_live_state)
    TextView liveStateTv;
    @BindView(R.id.tv_live_type)
    TextView liveTypeTv;
    int iconSize;


    public LiveRoomViewHolder(View itemView) {
        super(itemView);
        tvViewerCount.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
        tvHeatCount.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
        tvName.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
        tvExtInfo.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
        tvTestSex.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
        liveTypeTv.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
        liveStateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        if (liveStateTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            int margin = DisplayUtils.dp(6);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) liveStateTv.getLayoutParams();
            lp.setMarginStart(margin);
            lp.topMargin = margin;
        }
        int mini = DisplayUtils.dp(3);
        liveStateTv.setPaddingRelative(mini * 2, mini, mini * 3, mini);
        liveStateTv.setCompoundDrawablePadding(DisplayUtils.dp(2));
        iconSize = DisplayUtils.dp(12);
    }

    /**
     * Besides filling the views, this stores data as the itemView tag so code given only the row
     * view can recover the response.
     */
    public void setData(LiveRoomRsp data, int position) {
        mData = data;
        this.position = position;

        ImageUtil.loadLiveRoomCoverCorner(data, ivCover);
        tvName.setText(data.sRoomTheme);
        tvExtInfo.setText(data.sCountryCode+"=="+data.iLcid);
        tvHeatCount.setText(""+data.iHeat);
        tvTestSex.setText("sex="+data.iSex);
        liveTypeTv.setText("liveType="+data.iLiveType+"/"+data.iPkState);
        //设置到itemView
        itemView.setTag(data);
        // map live type / pk state to the live state icon code
        int state = 4;
        // Branches run in order, so live type takes priority over PK state. Live types 1, 2 and 3
        // map to fixed codes, and type 3 with PK state 4 gives 4. Otherwise PK state 3 passes
        // through, then an mcReward attribute of "1" gives 10006 (a null attribute map skips this
        // check), and anything else passes PK state through. Example: live type 0, PK state 3 and
        // mcReward "1" yields 3, not 10006.
        if (data.iLiveType == 1) {
            state = 10001;
        } else if (data.iLiveType == 2) {
            state = 10005;
        } else if (data.iLiveType == 3 && data.iPkState == 4) {

            state = 4;
        } else if (data.iLiveType == 3) {

            state = 10004;

        } else if (data.iPkState == 3) {

            state = data.iPkState;
        } else if (data.mAttr != null && "1".equals(data.mAttr.get("mcReward"))) {

            state = 10006;
        } else {

            state = data.iPkState;
        }

        UIUtil.showLiveStateIcon(liveStateTv.getContext(), liveStateTv, state);
    }

    /**
     * Formats with one decimal and a KM suffix, so 2.46f becomes "2.5KM". String.format uses the
     * default locale, so some locales print a comma as the separator.
     */
    public void setNearbyDistance(float distance) {
        tvViewerCount.setVisibility(View.GONE);
        tvNearbyDistance.setVisibility(View.VISIBLE);
        tvNearbyDistance.setText(String.format("%.1fKM", distance));
    }

    public LiveRoomRsp getData() {
        return mData;
    }

    public int position() {
        return position;
    }
}
