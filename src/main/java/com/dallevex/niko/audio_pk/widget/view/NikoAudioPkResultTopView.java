/*
 * Shows one top supporter in the PK result: a circular avatar, an MVP badge and a team-tinted
 * score. setData fills the avatar and score and wires the avatar click. setIsMvp toggles the badge
 * on its own, so callers invoke both.
 */
package com.dallevex.niko.audio_pk.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.Show.PkFans;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkReason;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * PK结果  top1、top2、top3 出头像
 */
public class NikoAudioPkResultTopView extends BaseLayout {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.vMvpIcon)
    ImageView vMvpIcon;
    @BindView(R.id.tvScore)
    TextView tvScore;

    @Override
    protected int getViewLayoutId() {
        return R.layout.niko_audio_pk_result_top_view;
    }

    public NikoAudioPkResultTopView(@NonNull Context context) {
        super(context);
    }

    public NikoAudioPkResultTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoAudioPkResultTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The badge shows only when isMvp is true, and its colour follows fans.iTeam: any value other
     * than the red team's value gets the blue badge. A null fans returns early and leaves the
     * badge as it was.
     */
    public void setIsMvp(boolean isMvp, PkFans fans) {
        if (fans == null) {
            KLog.error("AudioPk: fans == null");
            return;
        }
        if (isMvp) {
            vMvpIcon.setVisibility(VISIBLE);
            if (fans.iTeam == PkTeam.RED.getValue()) {
                vMvpIcon.setImageResource(R.drawable.ic_pk_result_red_mvp);
            } else {
                vMvpIcon.setImageResource(R.drawable.ic_pk_result_blue_mvp);
            }
        } else {
            vMvpIcon.setVisibility(GONE);
        }
    }

    public void setData(PkReason reason, PkFans fans) {
        if (fans == null) {
            KLog.error("AudioPk: fans == null");
            return;
        }
        ImageLoadManager.getInstance().with(mContext).url(fans.sImageUrl, RequestConfig.UrlSize.SMALL).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable.place_holder_avatar_circle).into(ivAvatar);
        // The score row appears only for PkReason.NORMAL. For any other reason the score is hidden
        // while the avatar still loads.
        if (reason == PkReason.NORMAL) {
            tvScore.setVisibility(VISIBLE);
            tvScore.setText(NumberConvertUtil.formatNumberText(fans.iScore));
            if (fans.iTeam == PkTeam.RED.getValue()) {
                tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.audio_pk_result_red_icon, 0, 0, 0);
            } else {
                tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.audio_pk_result_blue_icon, 0, 0, 0);
            }
        } else {
            tvScore.setVisibility(GONE);
        }
        // Each setData call replaces the listener, so a tap posts the fans object from the latest
        // call. Taps that isFastClick(1000) flags are dropped.
        ivAvatar.setOnClickListener(view -> {
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            EventBusManager.post(fans);
        });
    }
}
