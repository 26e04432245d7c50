/*
 * Lists bonus winners in a RecyclerView, one TextView per winner. Each row is formatted from a
 * string resource with the winner's nickname and the prize text followed by "x" and the count.
 * setData replaces the whole list and refreshes all rows.
 */
package com.dallevex.niko.livingroom.widget.burst.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.LiveRoomBonusWinner;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.livingroom.bean.NikoLivingRoomBurstBroadcastBean;

import java.util.ArrayList;
import java.util.List;

public class NikoBurstSucceedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is owned by the adapter and starts empty, so the item count is 0 until setData
     * runs.
     */
    private List<LiveRoomBonusWinner> mData = new ArrayList<>();

    public void setData(List<LiveRoomBonusWinner> data) {
        // Copies the given elements rather than keeping the caller's list; data must be non-null
        // because addAll rejects null.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NikoBurstSucceedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(ResourceUtils.getColor(R.color.color_646464));
        int padding = parent.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp12);
        // dp12 padding on left, top and right, with only dp2 at the bottom, so consecutive rows
        // sit close together.
        textView.setPadding(padding, padding, padding
                , parent.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.dp2));
        textView.setTextSize(12f);
        return new NikoBurstSucceedViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        NikoBurstSucceedViewHolder nikoBurstSucceedViewHolder = null;
        if (viewHolder instanceof NikoBurstSucceedViewHolder) {
            nikoBurstSucceedViewHolder = (NikoBurstSucceedViewHolder) viewHolder;
        }
        if (nikoBurstSucceedViewHolder == null) {
            return;
        }
        LiveRoomBonusWinner liveRoomBonusWinner = mData.get(i);
        // The prize name comes from the prize type and language, and then the count is appended: a
        // prize text "Gem" with iNum 5 gives "Gemx5".
        String bonusStr = NikoLivingRoomBurstBroadcastBean.buildBonusStr(liveRoomBonusWinner.tLiveRoomBonusPrize.iType,
                liveRoomBonusWinner.tLiveRoomBonusPrize.sLanguage);
        int iNum = liveRoomBonusWinner.tLiveRoomBonusPrize.iNum;
        String text = viewHolder.itemView.getContext().getResources().getString(R.string.niko_living_room_burst_dialog_gift_succeed_user_tips,
                liveRoomBonusWinner.sNickName, bonusStr + "x" + iNum);
        ((TextView) nikoBurstSucceedViewHolder.itemView).setText(text);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class NikoBurstSucceedViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds no fields; binding casts itemView to TextView, which is valid because
         * onCreateViewHolder always creates a TextView.
         */
        NikoBurstSucceedViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
