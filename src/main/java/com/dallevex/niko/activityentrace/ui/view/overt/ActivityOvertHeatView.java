/*
 * Shows the listed audience member's nickname, formatted score and circular avatar from a rank
 * response. When the response has no audience entry, the name, line and number views are hidden
 * and a placeholder view is shown instead. Anchor info is not needed here.
 */
package com.dallevex.niko.activityentrace.ui.view.overt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.Show.LiveRoomRankInfoRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

public class ActivityOvertHeatView extends BaseActivityOvertView {

    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvNoPoint)
    View tvNoPoint;
    @BindView(R.id.vNum)
    View vNum;

    public ActivityOvertHeatView(@NonNull Context context) {
        super(context);
    }

    public ActivityOvertHeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityOvertHeatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_entr_heat_view;
    }

    @Override
    public void setData(LiveRoomRankInfoRsp rank) {

        // Only a null response is rejected. A missing anchor entry still reaches the base class.
        if (rank == null) {
            return;
        }
        super.setData(rank);

        // INVISIBLE keeps layout space, so toggling between the data and the placeholder does not
        // move the neighbouring views.
        if(rank.tAudienceInfo==null){
            tvName.setVisibility(INVISIBLE);
            vLine.setVisibility(INVISIBLE);
            vNum.setVisibility(INVISIBLE);
            tvNoPoint.setVisibility(VISIBLE);
        }else{
            tvName.setVisibility(VISIBLE);
            vLine.setVisibility(VISIBLE);
            vNum.setVisibility(VISIBLE);
            tvNoPoint.setVisibility(INVISIBLE);
            tvName.setText(rank.tAudienceInfo.sNickName);

            // The score goes through the same NumberConvertUtil format call, with pattern "0.##"
            // and 7, that the anchor view uses.
            tvNum.setText(NumberConvertUtil.format(rank.tAudienceInfo.iScore, "0.##",
                    7));

            // A small circular avatar is loaded, with the circle placeholder used both while
            // loading and on failure.
            ImageLoadManager.getInstance().with(mContext).url(rank.tAudienceInfo.sAvatar, RequestConfig.UrlSize.SMALL).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable.place_holder_avatar_circle).into(ivUserHead);
        }



    }


}
