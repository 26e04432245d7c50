/*
 * Shows a lucky-gift win notice. It inflates a layout holding the winner's avatar, the anchor's
 * avatar and a tip text, fills them from the notice, and selects the tip after the entry
 * animation. The notice must be non-null when generatorView runs, because its fields are read
 * there without a check. The host shows the banner for 6000 ms.
 */
package com.dallevex.niko.livingroom.widget.livingbanner.impl;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.Show.LuckGiftAwardNotice;
import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoIBannerBroadcast;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

public class NikoLuckyGiftWinBannerBroadcast implements NikoIBannerBroadcast {

    private LuckGiftAwardNotice mNotice;

    private ImageView mIvUserAvatar;
    private ImageView mIvAnchorAvatar;
    private TextView mTvTips;

    public NikoLuckyGiftWinBannerBroadcast(LuckGiftAwardNotice notice) {
        this.mNotice = notice;
    }

    @Override
    public View generatorView(ViewGroup parent, LayoutInflater factory) {
        View view = factory.inflate(R.layout.niko_layout_lucky_gift_win_broadcast, parent, false);
        // Inflating against the parent gives layout params of the parent's type, so this cast
        // needs the parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);

        // The views are kept in fields so that onEnterAnimEnd can reach the tip text later.
        mIvUserAvatar = view.findViewById(R.id.iv_avatar_user);
        mIvAnchorAvatar = view.findViewById(R.id.iv_avatar_anchor);
        mTvTips = view.findViewById(R.id.tv_broadcast_tips);

        // Each avatar is requested at the small URL size, with the same circular placeholder while
        // loading and on error, and without the load animation.
        ImageLoadManager.getInstance().with(parent.getContext()).url(mNotice.sUserHeadIcon, RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .dontAnimate()
                .into(mIvUserAvatar);

        ImageLoadManager.getInstance().with(parent.getContext()).url(mNotice.sAnchorHeadIcon, RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .dontAnimate()
                .into(mIvAnchorAvatar);

        // lAwardAmount is turned into a string and substituted into the localized win format
        // string.
        mTvTips.setText(String.format(parent.getResources().getString(R.string.lucky_gift_win_broadcast), String.valueOf(mNotice.lAwardAmount)));

        return view;
    }

    @Override
    public void onEnterAnimEnd() {
        // The tip is selected only after the entry animation, and only if the view has been built.
        if (mTvTips != null) {
            mTvTips.setSelected(true);
        }

    }

    @Override
    public long getDuration() {
        // The time is fixed at 6000 ms whatever the award amount.
        return 6 * 1000;
    }

    @Override
    public int getWeight() {
        return 0;
    }

}
