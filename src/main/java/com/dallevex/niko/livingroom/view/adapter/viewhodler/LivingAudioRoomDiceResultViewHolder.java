/*
 * Renders a dice game result in the audio room public chat: the player's nickname as a colored
 * prefix, then one image per die. Each die value becomes a digit string, and a CenterImageSpan
 * over its whole length replaces the digit with the die image. Image sizes come from dimensions
 * read once when the class loads.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.livingroom.game.event.GameDiceResultPublicEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.widget.CenterImageSpan;

public class LivingAudioRoomDiceResultViewHolder extends BaseLivingRoomViewHolder {

    /**
     * Read through the application context when the class loads, not through the holder's context.
     */
    final static int DICE_WIDTH = CommonApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.livingroom_public_msg_dice_width);
    final static int DICE_HEIGHT = CommonApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.livingroom_public_msg_dice_height);

    TextView mTextView;
    Resources mResource;

    public LivingAudioRoomDiceResultViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTextView = (TextView) itemView.findViewById(R.id.content);
        mResource = context.getResources();
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        // Only message type 28 is drawn, and its extraData is expected to be a
        // GameDiceResultPublicEvent. Other types leave the view as it was.
        if (data.messageType == 28) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            GameDiceResultPublicEvent diceResultPublicEvent = (GameDiceResultPublicEvent) data.extraData;
            SpannableString preffix = new SpannableString(String.format("%s: ", diceResultPublicEvent.mUserinfo.sNickName));
            int color = mResource.getColor(R.color.color_646464);
            // The current user's own results get a different prefix color from other players.
            if (diceResultPublicEvent.mUserinfo.lUserId == UserMgr.getInstance().getUserUdbId()) {
                color = mResource.getColor(R.color.color_d157d2);
            }
            preffix.setSpan(new ForegroundColorSpan(color), 0, preffix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(preffix);
            for (int dice : diceResultPublicEvent.mDiceList) {
                // With rolls 3 and 5, the line reads "Nick: " then "3" and "5", each covered by
                // its die image and followed by a space.
                SpannableString diceSp = new SpannableString(dice + "");
                int drawableId = getDiceDrawableId(dice);
                Drawable drawable = mResource.getDrawable(drawableId);
                drawable.setBounds(0, 0, DICE_WIDTH, DICE_HEIGHT);//必须设置图片大小，否则不显示
                CenterImageSpan span = new CenterImageSpan(drawable);
                diceSp.setSpan(span, 0, diceSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(diceSp).append(" ");
            }
            mTextView.setText(spannableStringBuilder);
        }
    }

    /**
     * Maps 1 to 6 to their dice drawables. Any other value falls back to the 1 image, because
     * drawableId starts there.
     */
    private static int getDiceDrawableId(int dice) {
        int drawableId = R.drawable.niko_game_dice_1;
        switch (dice) {
            case 1:
                drawableId = R.drawable.niko_game_dice_1;
                break;
            case 2:
                drawableId = R.drawable.niko_game_dice_2;
                break;
            case 3:
                drawableId = R.drawable.niko_game_dice_3;
                break;
            case 4:
                drawableId = R.drawable.niko_game_dice_4;
                break;
            case 5:
                drawableId = R.drawable.niko_game_dice_5;
                break;
            case 6:
                drawableId = R.drawable.niko_game_dice_6;
                break;
        }
        return drawableId;
    }
}
