/*
 * Shows a notice that a viewer climbed the ranking, with the nickname and the reached tier shown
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
import com.dallevex.niko.common.bean.TransDownRankUpRsp;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class LivingRoomRankUpGuestViewHolder extends BaseLivingRoomViewHolder{

    TextView tvRankMsg;

    public LivingRoomRankUpGuestViewHolder(Context context, View itemView) {
        super(context, itemView);
        tvRankMsg = itemView.findViewById(R.id.tv_rank_msg);
    }

    @Override
    public void bindData(LivingRoomMessageEvent event) {
        TransDownRankUpRsp rankUp = event.rankUp;
        String rank = String.valueOf(rankUp.getRank());
        String strName = rankUp.getNickName();
        String msgRankUp;
        String topRank;
        int color;
        // Ranks up to 3 use the notice2 template and show "No.N" in yellow. Ranks 4 to 10 show
        // "Top 10" and ranks above 10 show "Top 20", both in blue with notice1; rank 7, for
        // example, gives "Top 10".
        if (rankUp.getRank() <= 3) {
            msgRankUp = ResourceUtils.getString(R.string.live_rank_notice2);
            topRank = "No." + rank;
            color = ResourceUtils.getColor(R.color.common_font_yellow);
        } else {
            msgRankUp = ResourceUtils.getString(R.string.live_rank_notice1);
            color = ResourceUtils.getColor(R.color.common_font_color_65a3f9);
            if (rankUp.getRank() > 10) {
                topRank = "Top 20";
            } else {
                topRank = "Top 10";
            }
        }
        String msg = String.format(msgRankUp, strName, topRank);
        // Here the name fills the first placeholder, and the tier starts at the second % shifted
        // by the name's length minus four. For example, "%1$s reached %2$s" with name "Amy" has
        // its second % at 13, so rankStart is 13-4+3 = 12, where "Top 10" begins in "Amy reached
        // Top 10".
        int nameStart = msgRankUp.indexOf("%");
        int rankStart = msgRankUp.indexOf("%", nameStart + 1) - 4 + strName.length();
        SpannableString spanString1 = new SpannableString(msg);
        spanString1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.common_font_color_1e1e1e)), nameStart, nameStart + strName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString1.setSpan(new StyleSpan(Typeface.BOLD), nameStart, nameStart + strName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString1.setSpan(new ForegroundColorSpan(color), rankStart, rankStart + topRank.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString1.setSpan(new StyleSpan(Typeface.BOLD), rankStart, rankStart + topRank.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvRankMsg.setText(spanString1);
    }
}
