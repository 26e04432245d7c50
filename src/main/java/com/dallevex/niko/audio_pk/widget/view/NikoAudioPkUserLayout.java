/*
 * Shows one live PK participant: name, team-coloured score and circular avatar, and a tap on the
 * avatar posts the participant. update fills these and then calls the onUpdate hook, which
 * subclasses such as NikoAudioPkUserResultLayout use for extra decoration. ivAvatarCircle is bound
 * here but is left for those subclasses to set.
 */
package com.dallevex.niko.audio_pk.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.Show.PkUserScore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkReason;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.RxClickUtils;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * PK 实时用户
 */
public class NikoAudioPkUserLayout extends BaseLayout {
    @BindView(R.id.ivAvatarCircle)
    ImageView ivAvatarCircle;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Holds the latest participant passed to update. The avatar click reads this field, so it
     * posts the current data.
     */
    private PkUserScore mPkUserScore;

    @Override
    protected int getViewLayoutId() {
        return R.layout.niko_audio_pk_user_item_view;
    }

    public NikoAudioPkUserLayout(@NonNull Context context) {
        super(context);
    }

    public NikoAudioPkUserLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoAudioPkUserLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void update(PkReason reason, PkUserScore user) {
        if (user == null) {
            KLog.error("AudioPk: PkUser is null");
            return;
        }
        mPkUserScore = user;
        tvName.setText(user.sName);
        // The score shows only for PkReason.NORMAL. It is the raw value from String.valueOf, with
        // the team icon at the end side.
        if (reason == PkReason.NORMAL) {
            tvScore.setVisibility(VISIBLE);
            tvScore.setText(String.valueOf(user.iScore));
            if (user.iTeam == PkTeam.RED.getValue()) {
                tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable
                        .audio_pk_result_red_icon, 0);
                tvScore.setTextColor(ResourceUtils.getColor(R.color.color_ff5364));
            } else if (user.iTeam == PkTeam.BLUE.getValue()) {
                tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.audio_pk_result_blue_icon, 0);
                tvScore.setTextColor(ResourceUtils.getColor(R.color.color_5995F6));
            } else {
                KLog.error("error user.iTeam = " + user.iTeam);
            }
        } else {
            tvScore.setVisibility(GONE);
        }
        ImageLoadManager.getInstance().with(mContext).url(user.sImageUrl, RequestConfig.UrlSize.SMALL).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).error(R.drawable.place_holder_avatar_circle).into(ivAvatar);
        ivAvatar.setOnClickListener(view -> {
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            EventBusManager.post(mPkUserScore);
        });
        // Called last so that overrides see the views already filled for this user. A null user
        // returns earlier and skips it.
        onUpdate(user);
    }

    protected void onUpdate(PkUserScore user) {
    }
}
