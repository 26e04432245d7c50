/*
 * Builds a fixed lucky-gift-open banner entirely in code, with no notice data. It is a single-line
 * white TextView with a leading icon, and it marquee-scrolls once onEnterAnimEnd selects it. The
 * host shows it for 6000 ms.
 */
package com.dallevex.niko.livingroom.widget.livingbanner.impl;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoIBannerBroadcast;

public class NikoLuckyGiftOpenBannerBroadcast implements NikoIBannerBroadcast {

    private TextView mView;

    @Override
    public View generatorView(ViewGroup parent, LayoutInflater factory) {

        mView = new TextView(parent.getContext());
        // Width fills the parent, height comes from the dp32 dimension, and the view is centered
        // in the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, parent.getResources().getDimensionPixelSize(R.dimen.dp32));
        layoutParams.gravity = Gravity.CENTER;
        mView.setLayoutParams(layoutParams);

        Drawable drawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_lucky_gift_open_broadcast);
        // The drawable is bounded to its intrinsic size, since compound drawables are drawn only
        // with bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The icon sits in the start slot, so it appears on the left in LTR and on the right in
        // RTL.
        mView.setCompoundDrawablesRelative(drawable, null, null, null);

        mView.setCompoundDrawablePadding(parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp4));

        mView.setText(R.string.lucky_gift_open_broadcast);
        mView.setBackgroundResource(R.drawable.niko_bg_lucky_gift_broadcast);
        // The plain setTextSize call takes scaled pixels, so this is 12sp.
        mView.setTextSize(12);
        mView.setTextColor(Color.WHITE);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp12);
        // The dp12 padding is set at start and end rather than left and right, so it follows the
        // layout direction.
        mView.setPaddingRelative(padding, 0, padding, 0);
        mView.setSingleLine(true);
        // A marquee runs only while the view is selected, and onEnterAnimEnd sets that.
        mView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 keeps the marquee scrolling without end.
        mView.setMarqueeRepeatLimit(-1);
        return mView;
    }

    @Override
    public void onEnterAnimEnd() {
        if (mView != null) {
            mView.setSelected(true);
        }

    }

    @Override
    public long getDuration() {
        // The time is fixed at 6000 ms whatever the content.
        return 6 * 1000;
    }

    @Override
    public int getWeight() {
        return 0;
    }

}
