/*
 * Shows one avatar per player from the list held by the base adapter, marking each player whose
 * iRoll is 1 with an extra icon.
 */
package com.dallevex.niko.livingroom.game.zilch.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.Show.ZilchPlayer;
import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import huya.com.libcommon.widget.BaseBindViewHolder;

public class PlayerAdapter extends BaseRcvAdapter<ZilchPlayer, PlayerAdapter.ZilchPlayerViewHolder> {

    private Context mContext;

    @Override
    public ZilchPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.niko_zilch_player_item,
                parent, false);
        return new ZilchPlayerViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ZilchPlayerViewHolder holder, int position) {
        // mDataList is inherited from BaseRcvAdapter, and position must fall inside it because
        // getItemCount returns its size.
        ZilchPlayer zilchPlayer = mDataList.get(position);
        // Only an iRoll of exactly 1 shows the icon. INVISIBLE rather than GONE keeps the icon's
        // space, so every row has the same layout whether or not the player has rolled.
        if (zilchPlayer.iRoll == 1) {
            holder.ivRolled.setVisibility(View.VISIBLE);
        } else {
            holder.ivRolled.setVisibility(View.INVISIBLE);
        }

        // This is set on every bind because holders are recycled, and a holder would otherwise
        // keep what an earlier row set on it.
        holder.ivAvatar.setWidgetResId(0);
        holder.ivAvatar.setAvatarUrl(zilchPlayer.sAvatarUrl);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ZilchPlayerViewHolder extends BaseBindViewHolder {
        NikoAvatarView ivAvatar;
        ImageView ivRolled;

        public ZilchPlayerViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            ivRolled = itemView.findViewById(R.id.ivRolled);
        }
    }
}
