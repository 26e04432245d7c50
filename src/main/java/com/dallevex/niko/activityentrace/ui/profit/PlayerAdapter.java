/*
 * Lists online players as rows with a circular avatar, the nickname and "ID:" followed by the user
 * id. The activity hands it the response's player list through setPlayers, and the adapter then
 * redraws every row.
 */
package com.dallevex.niko.activityentrace.ui.profit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.GamePlayer;
import com.dallevex.niko.R;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

import java.util.ArrayList;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.Holder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before the first setPlayers call.
     */
    private ArrayList<GamePlayer> players = new ArrayList<>();

    public PlayerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    public void setPlayers(ArrayList<GamePlayer> newData) {
        players = newData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.live_profit_player_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GamePlayer gamePlayer = players.get(position);
        holder.tvName.setText(gamePlayer.sNickName);
        holder.tvId.setText("ID:" + gamePlayer.lUserId);
        // Loads the small-size avatar cropped to a circle, with the same placeholder used while
        // loading and on error.
        ImageLoadManager.getInstance().with(mContext)
                .url(gamePlayer.sAvatarUrl, RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(holder.ivAvatar);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvName, tvId;

        public Holder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvId = itemView.findViewById(R.id.tvId);
        }
    }
}
