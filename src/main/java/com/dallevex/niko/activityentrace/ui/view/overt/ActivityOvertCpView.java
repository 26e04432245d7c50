/*
 * Shows the anchor's avatar and, when an audience entry exists, that viewer's avatar together with
 * the anchor's capped rank. Without an audience entry the rank text and icon are hidden and a
 * placeholder view takes their place. The anchor avatar loads on every call that has anchor info.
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
import com.duowan.Show.LiveRoomRankUserEntity;
import com.dallevex.niko.R;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

public class ActivityOvertCpView extends BaseActivityOvertView {

    @BindView(R.id.ivAnchorHead)
    ImageView ivAnchorHead;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.vIcon)
    View vIcon;
    @BindView(R.id.tvNO)
    TextView tvNO;
    @BindView(R.id.tvNoPoint)
    View tvNoPoint;

    public ActivityOvertCpView(@NonNull Context context) {
        super(context);
    }

    public ActivityOvertCpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityOvertCpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_entr_cp_view;
    }

    @Override
    public void setData(LiveRoomRankInfoRsp rank) {


        // Missing anchor info makes the whole update a no-op, even when audience info is present.
        if (rank == null || rank.tAnchorInfo == null) {
            return;
        }
        super.setData(rank);

        LiveRoomRankUserEntity anchorInfo = rank.tAnchorInfo;

        // INVISIBLE hides views but keeps their layout space, so switching between the rank and
        // the placeholder does not shift the avatars.
        if(rank.tAudienceInfo==null){
            tvNO.setVisibility(INVISIBLE);
            vIcon.setVisibility(INVISIBLE);
            tvNoPoint.setVisibility(VISIBLE);
        }else{
            tvNO.setVisibility(VISIBLE);
            vIcon.setVisibility(VISIBLE);
            tvNoPoint.setVisibility(INVISIBLE);

            // The same cap applies here: iSort 120 with threshold 100 reads "No.100+".
            if (anchorInfo.iSort > rank.sRankThreshold) {
                tvNO.setText("No."+rank.sRankThreshold+"+");
            } else {
                tvNO.setText("No."+anchorInfo.iSort);
            }
            // Loads a small circular avatar, and the same circle drawable serves as the
            // placeholder while loading and on error.
            ImageLoadManager.getInstance().with(mContext).url(rank.tAudienceInfo.sAvatar, RequestConfig.UrlSize.SMALL).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable.place_holder_avatar_circle).into(ivUserHead);
        }

        // The anchor avatar loads in both branches, after any audience avatar.
        ImageLoadManager.getInstance().with(mContext).url(anchorInfo.sAvatar, RequestConfig.UrlSize.SMALL).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable.place_holder_avatar_circle).into(ivAnchorHead);

    }


}
