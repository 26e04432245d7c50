/*
 * Flattens a list of round histories into one list of rows: a header, one row per player, and a
 * spacer row for each round, where each bean's type is its view type. Player rows show a die image
 * per slot, the sum of the rolled faces and a "?" for each unrolled die, and the current user's
 * row gets its own highlight color. Within ZilchResultAdapter this class is driven through its
 * public methods with positions relative to the history section.
 */
package com.dallevex.niko.livingroom.game.zilch.ui.adapter;

import android.content.Context;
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
import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Zilch游戏
 * 结算后的历史结果详情
 */
public class ZilchRoundResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each round adds its player count plus two entries, for the header and the bottom spacer.
     */
    private ArrayList<ZilchRoundResultBean> mListZilchPlayer = new ArrayList<>();

    /**
     * The index is the die face. Index 0 is shown for non-positive values, and values above 6 are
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
     * These values are stored in each bean and returned unchanged as view types.
     * ZilchResultAdapter adds its offset to them.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_BOTTOM = 2;

    /**
     * A null list keeps the existing rows and skips the refresh. Otherwise the list is rebuilt
     * from scratch. For example, two rounds with 3 and 2 players produce 5 + 4 = 9 rows.
     */
    public void updateData(ArrayList<ZilchPlayerHistory> listRecord) {
        if (listRecord == null) {
            return;
        }

        mListZilchPlayer.clear();
        for (ZilchPlayerHistory history : listRecord) {
            ZilchRoundResultBean headerBean = new ZilchRoundResultBean();
            headerBean.type = TYPE_HEADER;
            headerBean.round = history.iRound;
            mListZilchPlayer.add(headerBean);

            // An empty player list still yields a header followed directly by a bottom spacer for
            // that round.
            for (ZilchPlayer zilchPlayer : history.vZilchPlayerList) {
                ZilchRoundResultBean bean = new ZilchRoundResultBean();
                bean.type = TYPE_ITEM;
                bean.round = history.iRound;
                bean.zilchPlayer = zilchPlayer;
                mListZilchPlayer.add(bean);
            }

            ZilchRoundResultBean bottomBean = new ZilchRoundResultBean();
            bottomBean.type = TYPE_BOTTOM;
            bottomBean.round = history.iRound;
            mListZilchPlayer.add(bottomBean);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // position must be a valid index into the flattened list, so callers must stay below
        // getItemCount.
        return mListZilchPlayer.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_ITEM) {
            View holder = LayoutInflater.from(context).inflate(R.layout.niko_layout_zilch_round_result_fragment_item, parent, false);
            return new ZilchRoundResultAdapterViewHolder(holder);
        } else if (viewType == TYPE_HEADER) {
            View holder = LayoutInflater.from(context).inflate(R.layout.niko_layout_zilch_round_result_fragment_item_header, parent, false);
            return new ZilchRoundResultHeaderViewHolder(holder);
        } else {
            // The bottom row has no layout file. It is a plain full-width view whose height is
            // read from R.dimen.dp22 and whose background matches the even rows.
            View holder = new View(context);
            int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.dp22);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelOffset);

            holder.setLayoutParams(layoutParams);
            holder.setBackgroundResource(R.color.color_f1e7ff);
            return new ZilchRoundResultBottomViewHolder(holder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEADER:
                if (holder instanceof ZilchRoundResultHeaderViewHolder) {
                    ZilchRoundResultBean resultBean = mListZilchPlayer.get(position);
                    ZilchRoundResultHeaderViewHolder roundHolder = (ZilchRoundResultHeaderViewHolder) holder;
                    // The header shows the round number from the bean, for example "Round 3".
                    roundHolder.tvRoundNum.setText("Round " + resultBean.round);
                }
                break;
            case TYPE_ITEM:
            // Bottom rows also reach this branch through default, but the instanceof check skips
            // them because their holder has nothing to bind.
            default:
                if (holder instanceof ZilchRoundResultAdapterViewHolder) {
                    // Only item beans carry a player. Header and bottom beans leave zilchPlayer
                    // null, which is why the type check comes first.
                    ZilchPlayer zilchPlayer = mListZilchPlayer.get(position).zilchPlayer;
                    ZilchRoundResultAdapterViewHolder adapterHolder = (ZilchRoundResultAdapterViewHolder) holder;
                    ImageLoadManager.getInstance().with(adapterHolder.ivAvatar.getContext())
                            .url(zilchPlayer.sAvatarUrl)
                            .asCircle()
                            .placeHolder(R.drawable.place_holder_avatar_circle)
                            .into(adapterHolder.ivAvatar);
                    List<Integer> JsonResult = null;
                    try {
                        JsonResult = GsonUtil.fromJson(zilchPlayer.sResult, new TypeToken<List<Integer>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (JsonResult != null) {
                        int sum = 0;
                        int noRoll = 0;
                        // Every child view gets an image. Entries past the JSON length are not
                        // counted as unrolled.
                        for (int i = 0; i < adapterHolder.llDiceIcon.getChildCount(); i++) {
                            ImageView icon = (ImageView) adapterHolder.llDiceIcon.getChildAt(i);
                            if (i < JsonResult.size()) {
                                int resultDiceNum = JsonResult.get(i);
                                // A non-positive value counts as an unrolled die, is shown with
                                // the face-0 image and adds nothing to the sum.
                                if (resultDiceNum <= 0) {
                                    noRoll++;
                                    resultDiceNum = 0;
                                } else {
                                    sum += resultDiceNum;
                                }
                                // Faces above 6 are clamped to the last image index for display,
                                // but the sum above has already added the unclamped value.
                                resultDiceNum = resultDiceNum >= mResIcon.length - 1 ? mResIcon.length - 1 : resultDiceNum;
                                icon.setImageResource(mResIcon[resultDiceNum]);
                            } else {
                                icon.setImageResource(ResourceUtils.getColor(R.color.transparent));
                            }
                        }
                        // For example, [4, 0, 6, -1] gives sum 10 and noRoll 2, so the text is
                        // "10+??". With no unrolled dice the text is just "10".
                        StringBuilder sb = new StringBuilder();
                        sb.append(sum);
                        if (noRoll > 0) sb.append("+");
                        while (noRoll > 0) {
                            sb.append("?");
                            noRoll--;
                        }
                        adapterHolder.tvDiceNum.setText(sb);
                    }

                    // The current user's row takes the highlight color whatever its position,
                    // instead of a stripe.
                    if (zilchPlayer.lUserId == UserMgr.getInstance().getUserId()) {
                        adapterHolder.itemView.setBackgroundResource(R.color.color_60ffd527);
                    } else {
                        // position is relative to this adapter, so when it is nested the stripes
                        // restart at the first history row rather than continuing from the result
                        // rows.
                        if (position % 2 == 0) {
                            adapterHolder.itemView.setBackgroundResource(R.color.color_f1e7ff);
                        } else {
                            adapterHolder.itemView.setBackgroundResource(R.color.color_d8bdff);
                        }
                    }
                }
        }
    }

    @Override
    public int getItemCount() {
        return mListZilchPlayer.size();
    }

    private static class ZilchRoundResultAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvDiceNum;
        LinearLayout llDiceIcon;

        ZilchRoundResultAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvDiceNum = itemView.findViewById(R.id.tv_dice_num);
            llDiceIcon = itemView.findViewById(R.id.ll_dice_icon);
        }
    }

    private static class ZilchRoundResultHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvRoundNum;

        ZilchRoundResultHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRoundNum = itemView.findViewById(R.id.tv_round_num);
        }
    }

    private static class ZilchRoundResultBottomViewHolder extends RecyclerView.ViewHolder {
        ZilchRoundResultBottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * One flattened row: type selects the layout, round is set on every row, and zilchPlayer is
     * set only on item rows.
     */
    static class ZilchRoundResultBean {
        int type;
        int round;
        ZilchPlayer zilchPlayer;
    }
}
