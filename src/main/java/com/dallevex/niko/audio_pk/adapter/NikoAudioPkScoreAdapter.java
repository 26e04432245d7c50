/*
 * Lists one team's user scores in the order of the data list. Each row inflates
 * niko_audio_pk_score_item and hands the user entry to its NikoAudioPkUserLayout with the NORMAL
 * reason. It also marks the rank: the first three positions show a medal image and later positions
 * show a number.
 */
package com.dallevex.niko.audio_pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.Show.PkUserScore;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkReason;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.audio_pk.widget.view.NikoAudioPkUserLayout;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import huya.com.libcommon.widget.BaseBindViewHolder;

public class NikoAudioPkScoreAdapter extends BaseRcvAdapter<PkUserScore, NikoAudioPkScoreAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private PkTeam pkTeam;

    /**
     * The inflater is created once from the given context and reused by onCreateViewHolder.
     */
    public NikoAudioPkScoreAdapter(Context cxt, PkTeam pkTeam) {
        this.pkTeam = pkTeam;
        mContext = cxt;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.niko_audio_pk_score_item, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PkUserScore data = mDataList.get(position);

        // Score rows always use the NORMAL reason, however the PK ended.
        holder.vUserItemView.update(PkReason.NORMAL, data);

        // Both rank views are set on every bind because holders are recycled. INVISIBLE rather
        // than GONE keeps the hidden view's space. Positions 0 to 2 pick the first, second or
        // third medal drawable.
        if (position == 0) {
            holder.tvIndex.setVisibility(View.INVISIBLE);
            holder.ivTop3Icon.setVisibility(View.VISIBLE);
            holder.ivTop3Icon.setImageResource(R.drawable.audio_pk_score_top_1_icon);
        } else if (position == 1) {
            holder.tvIndex.setVisibility(View.INVISIBLE);
            holder.ivTop3Icon.setVisibility(View.VISIBLE);
            holder.ivTop3Icon.setImageResource(R.drawable.audio_pk_score_top_2_icon);
        } else if (position == 2) {
            holder.tvIndex.setVisibility(View.INVISIBLE);
            holder.ivTop3Icon.setVisibility(View.VISIBLE);
            holder.ivTop3Icon.setImageResource(R.drawable.audio_pk_score_top_3_icon);
        } else {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.ivTop3Icon.setVisibility(View.INVISIBLE);

            // Ranks are one-based, so position 3 shows "4".
            holder.tvIndex.setText(String.valueOf(position + 1));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public class ViewHolder extends BaseBindViewHolder {

        NikoAudioPkUserLayout vUserItemView;
        TextView tvIndex;

        ImageView ivTop3Icon;


        /**
         * The three views are looked up once per holder and reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            vUserItemView = itemView.findViewById(R.id.vUserItemView);
            tvIndex = itemView.findViewById(R.id.tvIndex);
            ivTop3Icon = itemView.findViewById(R.id.ivTop3Icon);
        }
    }

}
