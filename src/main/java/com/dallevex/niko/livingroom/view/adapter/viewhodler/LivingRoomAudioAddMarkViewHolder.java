/*
 * Shows a public message that a user took a mic seat in the audio room. It formats the nickname
 * and seat index into a localized template and draws the text in white. It also declares an inner
 * ReplacementSpan that draws a number centered on a background drawable, with a fixed width.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class LivingRoomAudioAddMarkViewHolder extends BaseLivingRoomViewHolder {
    private TextView mTvInfo;

    public LivingRoomAudioAddMarkViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvInfo = itemView.findViewById(R.id.tv_info);
    }

    @Override
    public void bindData(final LivingRoomMessageEvent data) {
        // The click listener is cleared before the type check, so a recycled row loses any earlier
        // listener even when nothing else is bound.
        itemView.setOnClickListener(null);
        if (data.messageType != 26) {
            return;
        }
        mTvInfo.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
        String showTxtFormat = ResourceUtils.getString(R.string.niko_public_message_audio_add_mic);
        // The nickname gets a trailing space and the index is passed as a string. For nickName
        // "Ann" and markIndex 3, the arguments are "Ann " and "3".
        String msgTxt = String.format(showTxtFormat, data.nickName + " ", String.valueOf(data.markIndex));
        mTvInfo.setText(msgTxt);
    }

    /**
     * Replaces the characters it covers with mMarkIndex drawn in white, centered on
     * niko_mark_index_bg. Its width does not depend on the covered text.
     */
    class MarkIndexReplacementSpan extends ReplacementSpan {
        private RectF mTmpRect = new RectF();
        private Rect mTmpRectRound = new Rect();
        private Drawable mDrawable = ResourceUtils.getDrawableWithIntrinsic(R.drawable.niko_mark_index_bg);
        private int mTextSize = CommonUtil.dp2px(10f);
        private int mWidth = CommonUtil.dp2px(14f);
        private int mMarginLeft = 0;
        private int mMarginRight = CommonUtil.dp2px(5f);

        private int mMarkIndex = 0;

        MarkIndexReplacementSpan(int markIndex) {
            this.mMarkIndex = markIndex;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            paint.setTextSize(mTextSize);
            return mWidth + mMarginLeft + mMarginRight;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            paint.setTextSize(mTextSize);
            paint.setAntiAlias(true);
            final Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            final int outerHeight = bottom - top;
            final int innerWidth = mWidth;
            final int innerHeight = metricsInt.bottom - metricsInt.top;
            // v is half the difference between the line height and the 10dp text height. A 40px
            // line with 30px text gives v 5, so the badge runs from top+5 to bottom-5. When the
            // text is taller than the line, v is negative and max/min clamp the rect to the line.
            int v = (outerHeight - innerHeight) / 2;
            mTmpRect.left = x + mMarginLeft;
            mTmpRect.top = Math.max(top, top + v + 0);
            mTmpRect.bottom = Math.min(bottom, bottom - v);
            mTmpRect.right = mTmpRect.left + innerWidth;

            // roundOut expands fractional edges to whole pixels for the drawable bounds.
            mTmpRect.roundOut(mTmpRectRound);
            mDrawable.setBounds(mTmpRectRound);

            mDrawable.draw(canvas);

            paint.setColor(Color.WHITE);
            float dx;
            // metricsInt.top is negative, so this baseline puts the text top at the badge top.
            // When v is negative, the baseline moves up by the amount the rect was clamped.
            int dy = mTmpRectRound.top - metricsInt.top;
            if (v < 0) {
                dy += v;
            }
            String markIndexStr = String.valueOf(mMarkIndex);
            float markIndexWidth = paint.measureText(markIndexStr);
            // dx centers the digits within the 14dp badge width.
            dx = (mWidth - markIndexWidth) / 2;
            canvas.drawText(markIndexStr, x + dx + mMarginLeft, dy, paint);
        }
    }

}
