/*
 * Renders the lottery result row. It joins the winner nicknames with commas, builds the award text
 * by award type, formats both into the win-list template, then styles the result with spans. Each
 * nickname gets its own color span, and the award gets a diamond or coin icon (types 1 and 2) or a
 * color (type 3). Span offsets come from the "%" positions in the raw template, so the template is
 * expected to hold two string placeholders, names first.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.duowan.Nimo.BSLotteryEndBoardcast;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class LivingRoomWinningViewHolder extends BaseLivingRoomViewHolder {

    TextView tvWinningMsg;
    int placeHolderNum = 4;

    public LivingRoomWinningViewHolder(Context context, View itemView) {
        super(context, itemView);
        tvWinningMsg = itemView.findViewById(R.id.tv_winning_msg);
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        BSLotteryEndBoardcast bsLotteryEndBoardcast = data.winnerResult;
        // An empty winner list gives an empty array and an empty joined string, so no name spans
        // are set.
        String[] nicks = new String[bsLotteryEndBoardcast.vWinners.size()];

        for (int i = 0; i < bsLotteryEndBoardcast.vWinners.size(); i++) {
            nicks[i] = bsLotteryEndBoardcast.vWinners.get(i).getSNickName();
        }

        //获取中奖者名字
        String stringNicks = TextUtils.join(",", nicks);

        //奖品类型
        String award = "";
        int type = bsLotteryEndBoardcast.getIAwardType();
        // Types 1 and 2 produce four spaces, "*", then the amount; for example, amount 50 gives "
        // *50", and the leading spaces later host the currency icon. Any type other than 1 to 3
        // leaves the award empty.
        if (type == 1) {
            award = "    *" + String.valueOf(bsLotteryEndBoardcast.getLAwardAmount());
        } else if (type == 2) {
            award = "    *" + String.valueOf(bsLotteryEndBoardcast.getLAwardAmount());
        } else if (type == 3) {
            award = bsLotteryEndBoardcast.getSCustomAwardDesc();
        }

        String content =  ResourceUtils.getString(R.string.live_draw_commentwinlist);
        String finalResult = String.format(content, stringNicks, award);


        int index1 = content.indexOf("%");
        // The first placeholder's position is where the joined names begin in the formatted text.
        int nickStartIndex = index1;

        int index2 = content.indexOf("%", index1 + 1);
        // Offset of the award in the formatted text: the second placeholder's position, minus the
        // two characters of the first "%s" marker, plus the joined names. For example, index2 10
        // with names "ab,cd" gives 10 - 2 + 5 = 13.
        int awardIndex = index2 - "%s".length() + stringNicks.length();

        SpannableString sp = new SpannableString(finalResult);
        for (int i = 0; i < nicks.length; i++) {
            String nick = nicks[i];
            int length = nick.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.common_font_color_333333));
            sp.setSpan(colorSpan, nickStartIndex, nickStartIndex + length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Skips the nickname plus its comma; with names "ab" and "cd" starting at 5, the spans
            // cover 5 to 7 and 8 to 10.
            nickStartIndex += length + 1;
        }

        if (type == 1) {
            //钻石
            Drawable drawable = tvWinningMsg.getResources().getDrawable(R.drawable.ic_account_unit_diamond);
            drawable.setBounds(0, 0, DensityUtil.dip2px(13), DensityUtil.dip2px(13));
            ImageSpan Span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The image span covers the first three of the four leading spaces, so the icon sits
            // just before "*amount".
            sp.setSpan(Span, awardIndex, awardIndex + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type == 2) {
            //金币
            Drawable drawable = tvWinningMsg.getResources().getDrawable(R.drawable.ic_account_unit_coin);
            drawable.setBounds(0, 0, DensityUtil.dip2px(13), DensityUtil.dip2px(13));
            ImageSpan Span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            sp.setSpan(Span, awardIndex, awardIndex + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else if (type == 3){
            //给自定义奖品设置颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.common_font_color_ff7f00));
            // The custom description is colored over its full length.
            sp.setSpan(colorSpan, awardIndex, awardIndex + award.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        tvWinningMsg.setText(sp);
    }

}
