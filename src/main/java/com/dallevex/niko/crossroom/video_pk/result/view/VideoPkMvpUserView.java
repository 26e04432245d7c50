/*
 * Renders one fan slot of the PK contribution ranking. It shows a circular avatar, the name, the
 * score with a team-coloured icon and an optional team-coloured MVP badge, and an avatar tap posts
 * a DataCardEvent with the fan's uid on the event bus. The layout id comes from getViewLayoutId.
 * setData may be called repeatedly, and each call rewrites the icons, the badge and the listener.
 */
package com.dallevex.niko.crossroom.video_pk.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.Show.PkFanScore;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.crossroom.bean.DataCardEvent;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.view.ui.BaseLayout;

/**
 * 贡献榜 MVP ui
 */
public class VideoPkMvpUserView extends BaseLayout {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.vMvpIcon)
    ImageView vMvpIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvScore)
    TextView tvScore;


    public VideoPkMvpUserView(Context context) {
        this(context, null);
    }

    public VideoPkMvpUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPkMvpUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * A null pkFanScore leaves the avatar, name and score text unchanged, but the call still sets
     * the icon colours, the badge and a click listener that does nothing. RED selects red icons;
     * any other team, including null, gets blue.
     */
    public void setData(boolean isMvp, PkTeam pkTeam, PkFanScore pkFanScore) {
        if (pkFanScore != null) {
            // The avatar loads at small size as a circle, and the same placeholder is shown on
            // error.
            ImageLoadManager.getInstance().with(mContext).url(pkFanScore.sImageUrl, RequestConfig.UrlSize.SMALL)
                    .asCircle()
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle)
                    .into(ivAvatar);
            tvName.setText(pkFanScore.sName);
        }

        // 分数图标随队伍颜色
        if (pkTeam == PkTeam.RED) {
            tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.audio_pk_result_red_icon, 0, 0, 0);
        } else {
            tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.audio_pk_result_blue_icon, 0, 0, 0);
        }
        if (pkFanScore != null) {
            // Score text is formatted through NumberConvertUtil.formatNumberText.
            tvScore.setText(NumberConvertUtil.formatNumberText(pkFanScore.iScore));
        }

        // mvp 标识
        if (isMvp) {
            vMvpIcon.setVisibility(View.VISIBLE);
            if (pkTeam == PkTeam.RED) {
                vMvpIcon.setImageResource(R.drawable.ic_pk_result_red_mvp);
            } else {
                vMvpIcon.setImageResource(R.drawable.ic_pk_result_blue_mvp);
            }
        } else {
            // INVISIBLE keeps the badge's space in the layout.
            vMvpIcon.setVisibility(View.INVISIBLE);
        }

        // 点击头像打开资料卡
        ivAvatar.setOnClickListener(v -> {
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            if (pkFanScore != null) {
                EventBusManager.post(new DataCardEvent(pkFanScore.lUid));
            }

        });
    }


    private void initView() {
    }

    @Override
    protected int getViewLayoutId() {
        // Layout resource for this view's content.
        return R.layout.video_pk_mvp_user_view;
    }
}
