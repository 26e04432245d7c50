/*
 * Shows a fixed localized line announcing a team audio PK start. It acts only on message type 30
 * with a NoticeAudioPkApply payload. The text comes only from a string resource, so every such
 * message shows the same line.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.duowan.Show.NoticeAudioPkApply;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

public class AudioPKTeamStartViewHolder extends BaseLivingRoomViewHolder {
    TextView mTextView;
    Resources mResource;

    public AudioPKTeamStartViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTextView = (TextView) itemView.findViewById(R.id.content);
        mResource = context.getResources();
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        // Any other type or payload returns without touching the view.
        if (data == null
                || data.messageType != 30
                || data.extraData == null
                || !(data.extraData instanceof NoticeAudioPkApply)) {
            return;
        }
        NoticeAudioPkApply noticeAudioPkApply = (NoticeAudioPkApply) data.extraData;
        mTextView.setText(R.string.niko_audio_pk_team_start);
        // Background and text color are reset on each bind, because holders can be recycled.
        mTextView.setBackgroundResource(R.color.transparent);
        mTextView.setTextColor(ResourceUtils.getColor(R.color.white));
    }
}
