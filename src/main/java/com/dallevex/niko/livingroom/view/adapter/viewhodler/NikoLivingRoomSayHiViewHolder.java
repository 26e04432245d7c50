/*
 * Renders a say-hi chat row in a single TextView. The row has a 14sp prefix built from the
 * nickname, with the nickname tinted. It is followed by a suffix drawn on a drawable background;
 * tapping the suffix posts a click event on the event bus. The constructor gives the view a link
 * movement method so the clickable span receives taps. Callers must use the two-argument bindData,
 * because the inherited one leaves the view untouched.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.FixedLinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.livingroom.event.NikoOnSayHiClickEvent;

import huya.com.libcommon.widget.BackgroundSpan;

public class NikoLivingRoomSayHiViewHolder extends BaseLivingRoomViewHolder {

    private TextView mTvSayHi;

    public NikoLivingRoomSayHiViewHolder(Context ctx,
                                         View itemView) {
        // The item view itself must be the TextView, or this cast fails. Without a movement
        // method, ClickableSpan.onClick never fires.
        super(ctx, itemView);
        ((TextView) itemView).setMovementMethod(FixedLinkMovementMethod.getInstance());
    }

    /**
     * Intentionally empty: text is set only through the overload that takes a nickname.
     */
    @Override
    public void bindData(LivingRoomMessageEvent event) {

    }

    public void bindData(LivingRoomMessageEvent event, String userNickName) {
        TextView view = (TextView) itemView;
        Context ctx = itemView.getContext();

        SpannableStringBuilder builder = new SpannableStringBuilder();

        Resources resources = ctx.getResources();
        // A null nickname is replaced by an empty string, so the format call never inserts the
        // word null.
        String prefixText = String.format(resources.getString(R.string.living_room_public_msg_say_hi_prefix_new), userNickName != null ? userNickName : "");
        builder.append(prefixText);
        int start = 0;
        int end = prefixText.length();
        // INCLUSIVE_EXCLUSIVE keeps the size span from spreading onto the suffix appended at the
        // end.
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(14f)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(userNickName)) {
            // Only the first occurrence of the nickname inside the formatted prefix gets the
            // color.
            int index = prefixText.indexOf(userNickName);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa5ae")), index, userNickName.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String clickableText = resources.getString(R.string.living_room_public_msg_say_hi_suffix);

        SpannableString ss = new SpannableString(clickableText);
        // The suffix is drawn over the niko_bg_say_hi drawable in white, with its size and padding
        // values converted from sp and dp to pixels.
        ss.setSpan(new BackgroundSpan(resources.getDrawable(R.drawable.niko_bg_say_hi), 0xFFFFFFFF, DensityUtil.sp2px(14), DensityUtil.dip2px(8f),
                DensityUtil.dip2px(2f), DensityUtil.dip2px(2f), clickableText), 0, clickableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The tap behavior is left to subscribers of NikoOnSayHiClickEvent; this holder only posts
        // the event.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventBusManager.post(new NikoOnSayHiClickEvent());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Because super is not called, the default link color and underline are skipped
                // and the text stays white.
                ds.setColor(0xFFFFFFFF);
            }
        }, 0, clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(ss);

        // setText replaces everything, so a recycled holder keeps nothing from its previous bind.
        view.setText(builder);
    }
}
