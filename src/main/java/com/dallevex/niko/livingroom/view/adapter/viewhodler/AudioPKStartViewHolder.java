/*
 * Renders the public chat line announcing that an audio PK has started. A localized template is
 * filled with the mode text and the topic, and both inserted pieces are colored yellow-ish through
 * ForegroundColorSpan. bindData only acts on message type 29 carrying a NoticeAudioPkStart
 * payload.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.NoticeAudioPkStart;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class AudioPKStartViewHolder extends BaseLivingRoomViewHolder {
    TextView mTextView;
    Resources mResource;

    public AudioPKStartViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTextView = (TextView) itemView.findViewById(R.id.content);
        mResource = context.getResources();
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        // Any other event returns early, leaving the view as it was last bound.
        if (data == null
                || data.messageType != 29
                || data.extraData == null
                || !(data.extraData instanceof NoticeAudioPkStart)) {
            return;
        }
        NoticeAudioPkStart noticeAudioPkStart = (NoticeAudioPkStart) data.extraData;
        int color1 = mResource.getColor(R.color.color_ffee52);
        String strCompetition = mResource.getString(R.string.niko_audio_pk_start);
        String mod = mResource.getString(R.string.niko_audio_pk_mod);
        String pTitle = null;
        // A missing comment falls back to a localized placeholder, so pTitle is non-empty before
        // format and indexOf use it.
        if (TextUtils.isEmpty(noticeAudioPkStart.sComment)) {
            pTitle = mResource.getString(R.string.niko_audio_pk_none);
        } else {
            pTitle = noticeAudioPkStart.sComment;
        }
        // mod and pTitle fill the template's format specifiers. With the template "%1$s starts:
        // %2$s", mod "PK" and title "Song", the text is "PK starts: Song", with index1 0 and
        // index2 11.
        String text = String.format(strCompetition, mod, pTitle);
        LogUtils.d("AudioPKStartViewHolder txt=" + text);
        // Span setup is wrapped because setSpan throws when an index is -1, meaning a piece is not
        // found in the formatted text. The error is logged, and the text and style updates are
        // skipped.
        try {
            int index1 = text.indexOf(mod);
            // indexOf returns the first occurrence, so if the title text also appears earlier in
            // the line, that earlier copy gets the color.
            int index2 = text.indexOf(pTitle);
            LogUtils.d("AudioPKStartViewHolder txt=" + text + "  index1=" + index1 + " index2=" + index2);
            SpannableString msp = new SpannableString(text);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            msp.setSpan(new ForegroundColorSpan(color1), index1, index1 + mod.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(color1), index2, index2 + pTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(msp);
            mTextView.setText(spannableStringBuilder);
            // The transparent background and white base color are applied only when the spans were
            // set without error.
            mTextView.setBackgroundResource(R.color.transparent);
            mTextView.setTextColor(ResourceUtils.getColor(R.color.white));
        } catch (Throwable throwable) {
            KLog.error("throwable=" + throwable);
        }
    }
}
