/*
 * Lists per-user PK result rows, each rendered by a NikoAudioPkUserResultLayout. The PK outcome is
 * fixed for the adapter and is handed to each row view when the view is created. The reason and
 * the user's score are pushed in on every bind.
 */
package com.dallevex.niko.audio_pk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.Show.PkUserScore;
import com.dallevex.niko.audio_pk.PkReason;
import com.dallevex.niko.audio_pk.PkResult;
import com.dallevex.niko.audio_pk.widget.view.NikoAudioPkUserResultLayout;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.List;

public class NikoAudioPkResultAdapter extends BaseRcvAdapter<PkUserScore, NikoAudioPkResultAdapter.ViewHolder> {

    private Context mContext;

    private PkResult pkResult;

    private PkReason pkReason;

    public NikoAudioPkResultAdapter(PkResult pkResult, PkReason pkReason, List<PkUserScore> list) {
        // The caller's list is kept by reference, not copied, and getItemCount reads its size
        // directly.
        mDataList = list;
        this.pkResult = pkResult;
        this.pkReason = pkReason;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent so that each row view is built with the hosting
        // screen's context.
        mContext = parent.getContext();
        NikoAudioPkUserResultLayout itemView = new NikoAudioPkUserResultLayout(mContext, pkResult);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PkUserScore fansRankBean = mDataList.get(position);

        holder.view.update(pkReason, fansRankBean);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public class ViewHolder extends BaseBindViewHolder {

        NikoAudioPkUserResultLayout view;

        /**
         * The cast holds because onCreateViewHolder always creates a NikoAudioPkUserResultLayout
         * as the item view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            view = (NikoAudioPkUserResultLayout) itemView;
        }
    }

}
