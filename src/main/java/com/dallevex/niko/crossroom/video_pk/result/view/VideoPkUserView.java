/*
 * Shows one participant of a video PK result: a circular avatar, the name, the score with a team
 * icon, and a ring around the avatar whose drawable depends on the room's result. getViewLayoutId
 * supplies the layout id to the BaseLayout parent. setData fills all views and installs an avatar
 * click handler that posts a DataCardEvent for the user.
 */
package com.dallevex.niko.crossroom.video_pk.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.crossroom.bean.DataCardEvent;
import com.dallevex.niko.crossroom.video_pk.result.RoomPkResult;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.view.ui.BaseLayout;

public class VideoPkUserView extends BaseLayout {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivAvatarCircle)
    ImageView ivAvatarCircle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvScore)
    TextView tvScore;

    public VideoPkUserView(Context context) {
        this(context, null);
    }


    public VideoPkUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPkUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.video_pk_user_view;
    }

    /**
     * Each call replaces the avatar click listener, so only the latest userId is posted.
     */
    public void setData(RoomPkResult result, PkTeam team, final long userId, String name, String avatarUrl, int score) {
        ImageLoadManager.getInstance().with(mContext).url(avatarUrl,  RequestConfig.UrlSize.SMALL)
                .asCircle().placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(ivAvatar);
        tvName.setText(name);

        // Any team other than RED, null included, gets the blue icon.
        if (team == PkTeam.RED) {
            tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.audio_pk_result_red_icon,0, 0, 0);
        } else {
            tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.audio_pk_result_blue_icon,0, 0, 0);
        }

        tvScore.setText(NumberConvertUtil.formatNumberText(score));

        // DRAW and WIN each get their own ring; every other result, null included, gets the lost
        // ring.
        if (result == RoomPkResult.DRAW) {
            ivAvatarCircle.setImageResource(R.drawable.pk_win_green_circle);
        } else if (result == RoomPkResult.WIN) {
            ivAvatarCircle.setImageResource(R.drawable.pk_win_yollow_circle);
        } else {
            ivAvatarCircle.setImageResource(R.drawable.pk_win_lost_circle);
        }

        ivAvatar.setOnClickListener(view -> {
            // Clicks that RxClickUtils.isFastClick(1000) flags are dropped, so repeated taps do
            // not post repeated events.
            if (RxClickUtils.isFastClick(1000)) {
                return;
            }
            EventBusManager.post(new DataCardEvent(userId));
        });
    }
}
