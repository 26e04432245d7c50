/*
 * Wraps an audio PK award notice as a banner item. The banner host reads its display time, builds
 * its one TextView through generatorView, and calls onEnterAnimEnd after the entry animation to
 * select that view.
 */
package com.dallevex.niko.livingroom.widget.livingbanner.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.Show.NoticeAutioPkAward;
import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoIBannerBroadcast;

public class NikoAudioPkAwardBannerBroadcast implements NikoIBannerBroadcast {

    private NoticeAutioPkAward mNotice;

    private TextView mView;

    public NikoAudioPkAwardBannerBroadcast(NoticeAutioPkAward noticeAutioPkAward) {
        this.mNotice = noticeAutioPkAward;
    }

    @Override
    public long getDuration() {
        // iTimeOut is read as seconds and returned in milliseconds; a null notice or a timeout of
        // 0 or less falls back to 15000 ms, and iTimeOut 8 gives 8000.
        return mNotice == null || mNotice.iTimeOut <= 0 ? 15 * 1000 : mNotice.iTimeOut * 1000;
    }

    @Override
    public View generatorView(ViewGroup parent, LayoutInflater factory) {
        TextView textView = (TextView) factory.inflate(R.layout.niko_item_audio_pk_award_broadcast, parent, false);
        // The lAward amount is turned into a string and substituted into the localized award
        // format string.
        textView.setText(String.format(parent.getResources().getString(R.string.niko_audio_pk_award), String.valueOf(mNotice.lAward)));
        // Kept so that onEnterAnimEnd can select the same view later.
        mView = textView;
        return textView;
    }

    @Override
    public int getWeight() {
        return 0;
    }

    @Override
    public void onEnterAnimEnd() {
        // The view is selected only if generatorView has already run.
        if (mView != null) {
            mView.setSelected(true);
        }
    }
}
