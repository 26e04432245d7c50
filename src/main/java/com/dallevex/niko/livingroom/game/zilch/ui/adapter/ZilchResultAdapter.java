/*
 * Joins two sections into one scrolling list: first one row per final-result player, then every
 * row of an embedded ZilchRoundResultAdapter for the round history. Positions past the result rows
 * are shifted down by the result count and passed to the inner adapter for type, holder creation
 * and binding. Inner view types are shifted up by an offset so they cannot collide with the result
 * type 0. updateData fills both sections and then refreshes the whole list once.
 */
package com.dallevex.niko.livingroom.game.zilch.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.ZilchPlayer;
import com.duowan.Show.ZilchPlayerHistory;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

import huya.com.image.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

public class ZilchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Result rows take positions 0 to size-1. Every later position belongs to the history section.
     */
    private ArrayList<ZilchPlayer> mListZilchPlayer = new ArrayList<>();
    /**
     * Holds the history rows. This adapter calls its getItemViewType, onCreateViewHolder,
     * onBindViewHolder and getItemCount directly, with translated positions and types.
     */
    private ZilchRoundResultAdapter mAdapterHistory;
    /**
     * The index is the die face. Index 0 is used for non-positive values, and values above 6 are
     * clamped to the last entry.
     */
    private int[] mResIcon = {
            R.drawable.niko_game_dice_0,
            R.drawable.niko_game_dice_1,
            R.drawable.niko_game_dice_2,
            R.drawable.niko_game_dice_3,
            R.drawable.niko_game_dice_4,
            R.drawable.niko_game_dice_5,
            R.drawable.niko_game_dice_6
    };
    /**
     * The inner adapter's types 0, 1 and 2 become 10, 11 and 12 here, so none of them equals this
     * value.
     */
    private static final int TYPE_ITEM_RESULT = 0;
    // History view types are the inner adapter's types shifted by this offset
    private static final int TYPE_ITEM_HISTORY_PRE = 10;

    public ZilchResultAdapter() {
        mAdapterHistory = new ZilchRoundResultAdapter();
    }

    /**
     * A null argument leaves that section unchanged, so a caller can refresh only one section. An
     * empty list clears it. The single notifyDataSetChanged call redraws both sections.
     */
    public void updateData(ArrayList<ZilchPlayer> listResultPlayer,
                           ArrayList<ZilchPlayerHistory> listRecord) {
        if (listResultPlayer != null) {
            mListZilchPlayer.clear();
            mListZilchPlayer.addAll(listResultPlayer);
        }
        if (listRecord != null) {
            mAdapterHistory.updateData(listRecord);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int resultSzie = mListZilchPlayer.size();
        if (position < resultSzie) {
            return TYPE_ITEM_RESULT;
        }
        // For example, with 3 result players, position 5 is inner position 2. If that inner row is
        // a header (type 1), this returns 11.
        int historyType = mAdapterHistory.getItemViewType(position - resultSzie);
        return historyType + TYPE_ITEM_HISTORY_PRE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_RESULT) {
            View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_layout_zilch_result_fragment_item, parent, false);
            return new ZilchResultAdapterViewHolder(holder);
        } else {
            // Subtracting the offset recovers the inner adapter's own type, which is the only
            // thing it checks.
            return mAdapterHistory.onCreateViewHolder(parent, viewType - TYPE_ITEM_HISTORY_PRE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type != TYPE_ITEM_RESULT) {
            // The subtraction must match the one in getItemViewType so the inner adapter binds the
            // same row it reported the type for.
            mAdapterHistory.onBindViewHolder(holder, position - mListZilchPlayer.size());
            return;
        }

        if (holder instanceof ZilchResultAdapterViewHolder) {
            ZilchPlayer zilchPlayer = mListZilchPlayer.get(position);
            ZilchResultAdapterViewHolder adapterHolder = (ZilchResultAdapterViewHolder) holder;
            ImageLoadManager.getInstance().with(adapterHolder.ivAvatar.getContext())
                    .url(zilchPlayer.sAvatarUrl)
                    .asCircle()
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .into(adapterHolder.ivAvatar);
            // The reward is shown as "x" followed by the diamond count, for example "x50".
            adapterHolder.tvDiceCoin.setText("x" + zilchPlayer.iRewardDiamond);
            List<Integer> JsonResult = null;
            try {
                // sResult is expected to be a JSON array of integers. If parsing fails, the
                // exception is printed and JsonResult stays null, so the dice icons below are left
                // as they are.
                JsonResult = GsonUtil.fromJson(zilchPlayer.sResult, new TypeToken<List<Integer>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (JsonResult != null) {
                // The loop runs over the row's child views, not over the JSON length, and a
                // missing entry counts as 0. For example, [2, 9] with five children gives die 2,
                // then 9 clamped to 6, then the face-0 case for the last three.
                for (int i = 0; i < adapterHolder.llDiceIcon.getChildCount(); i++) {
                    int resultDiceNum = 0;
                    if (i < JsonResult.size()) {
                        resultDiceNum = JsonResult.get(i);
                    }
                    resultDiceNum = resultDiceNum <= 0 ? 0 : resultDiceNum;
                    resultDiceNum = resultDiceNum >= mResIcon.length - 1 ? mResIcon.length - 1 : resultDiceNum;
                    ImageView icon = (ImageView) adapterHolder.llDiceIcon.getChildAt(i);
                    if (resultDiceNum == 0) {
                        icon.setImageResource(ResourceUtils.getColor(R.color.transparent));
                    } else {
                        icon.setImageResource(mResIcon[resultDiceNum]);
                    }
                }
            }
            // Stripes alternate on the absolute list position, so the first result row uses the
            // lighter color.
            if (position % 2 == 0) {
                adapterHolder.itemView.setBackgroundResource(R.color.color_f1e7ff);
            } else {
                adapterHolder.itemView.setBackgroundResource(R.color.color_d8bdff);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListZilchPlayer.size() + mAdapterHistory.getItemCount();
    }

    private static class ZilchResultAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvDiceCoin;
        LinearLayout llDiceIcon;

        ZilchResultAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvDiceCoin = itemView.findViewById(R.id.tv_dice_coin);
            llDiceIcon = itemView.findViewById(R.id.ll_dice_icon);
        }
    }
}
