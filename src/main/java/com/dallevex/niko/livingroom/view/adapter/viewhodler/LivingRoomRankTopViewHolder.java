/*
 * Shows the message welcoming a viewer who holds a top rank, with the rank and the nickname shown
 * bold and coloured inside a localized template.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.bean.TransDownRankTopRsp;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class LivingRoomRankTopViewHolder extends BaseLivingRoomViewHolder{

    TextView tvTopMsg;

    public LivingRoomRankTopViewHolder(Context context, View itemView) {
        super(context, itemView);
        tvTopMsg = itemView.findViewById(R.id.tv_rank_msg);
    }

    @Override
    public void bindData(LivingRoomMessageEvent event) {
        if (event.messageType == 10) {
            TransDownRankTopRsp rankTop = event.rankTop;

            String nickName = rankTop.getNickName();
            String rank = "No." + rankTop.getRank();
            String tops = ResourceUtils.getString(R.string.live_rank_welcome);
            String msg = String.format(tops, rank, nickName);

            // Span positions come from the template, and the rank starts at the first %. The
            // nickname start is the second % moved left by four, the length of a placeholder such
            // as "%1$s", and right by the rank's length. For example, "A %1$s B %2$s" with rank
            // "No.3" gives rankStart 2; the second % is at 9, so tvStart is 9-4+4 = 9.
            int rankStart = tops.indexOf("%");
            int tvStart = tops.indexOf("%", rankStart + 1) - 4 + rank.length();
            SpannableString spanString1 = new SpannableString(msg);
            spanString1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.common_font_color_1e1e1e)), rankStart, rankStart + rank.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString1.setSpan(new StyleSpan(Typeface.BOLD), rankStart, rankStart + rank.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.common_font_yellow)), tvStart, tvStart + nickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString1.setSpan(new StyleSpan(Typeface.BOLD), tvStart, tvStart + nickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvTopMsg.setText(spanString1);
        }
    }
}
