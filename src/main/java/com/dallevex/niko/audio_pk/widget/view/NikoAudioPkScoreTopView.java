/*
 * One slot of the live top-3 ranking, made of a rank badge and a circular avatar. setEmptyData
 * shows only a team-coloured badge. setData shows the supporter's avatar with a badge for that
 * rank and team, and makes the whole slot clickable.
 */
package com.dallevex.niko.audio_pk.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.Show.PkFans;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.utils.RxClickUtils;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * PK实时 top1、top2、top3 出头像
 */
public class NikoAudioPkScoreTopView extends BaseLayout {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivRank)
    ImageView ivRank;

    @Override
    protected int getViewLayoutId() {
        return R.layout.niko_audio_pk_score_top_view;
    }

    public NikoAudioPkScoreTopView(@NonNull Context context) {
        super(context);
    }

    public NikoAudioPkScoreTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoAudioPkScoreTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The empty state uses the rank-3 badge image whichever slot this is. It hides the avatar with
     * INVISIBLE so the slot keeps its size. Any team other than RED gets the blue badge.
     */
    public void setEmptyData(PkTeam team) {
        if (team == PkTeam.RED) {
            ivRank.setImageResource(R.drawable.img_red_top_3);
        } else {
            ivRank.setImageResource(R.drawable.img_blue_top_3);
        }
        ivRank.setVisibility(VISIBLE);
        ivAvatar.setVisibility(INVISIBLE);
    }

    /**
     * A null fans returns without touching the views, so the previous state stays visible.
     */
    public void setData(int rank, PkFans fans) {
        if (fans == null) {
            return;
        }
        ivRank.setVisibility(VISIBLE);
        ivAvatar.setVisibility(VISIBLE);
        ImageLoadManager.getInstance().with(mContext).url(fans.sImageUrl, RequestConfig.UrlSize.SMALL).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable.place_holder_avatar_circle).into(ivAvatar);
        // Ranks outside 1 to 3 keep the last badge image while the avatar still updates. For
        // example, rank 2 with fans.iTeam equal to RED's value shows img_red_top_2.
        if (rank == 1) {
            if (fans.iTeam == PkTeam.RED.getValue()) {
                ivRank.setImageResource(R.drawable.img_red_top_1);
            } else {
                ivRank.setImageResource(R.drawable.img_blue_top_1);
            }
        } else if (rank == 2) {
            if (fans.iTeam == PkTeam.RED.getValue()) {
                ivRank.setImageResource(R.drawable.img_red_top_2);
            } else {
                ivRank.setImageResource(R.drawable.img_blue_top_2);
            }
        } else if (rank == 3) {
            if (fans.iTeam == PkTeam.RED.getValue()) {
                ivRank.setImageResource(R.drawable.img_red_top_3);
            } else {
                ivRank.setImageResource(R.drawable.img_blue_top_3);
            }
        }
        // The listener sits on the whole layout, not only the avatar. It posts the fans captured
        // by this call and ignores taps flagged by isFastClick(1000).
        setOnClickListener(view -> {
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            EventBusManager.post(fans);
        });
    }
}
