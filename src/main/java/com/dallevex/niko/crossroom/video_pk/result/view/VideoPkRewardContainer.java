/*
 * Shows the rewards of a video PK result in three fixed slots, two short slots filled in order and
 * one long slot, or a tip text when there are no rewards. setWinRewards resets the free-slot
 * counters and hides every slot. It then routes each reward through showShortRewardItem or
 * showLongRewardItem, which pick a free slot holder and pass it to showRewardItem to fill the
 * image and text. Rewards beyond the free slots are logged and dropped. adaptGaps reads the
 * counters the loop leaves behind, so it must run after the loop.
 */
package com.dallevex.niko.crossroom.video_pk.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.RewardItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;

import huya.com.image.manager.ImageLoadManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class VideoPkRewardContainer extends RelativeLayout {

    static final String TAG = "VideoPkRewardContainer";
    /**
     * Slot counts per kind: two short slots (holders 1 and 2) and one long slot (holder 3).
     */
    static final int SHORT_REWARD_SUM = 2;
    static final int LONG_REWARD_SUM = 1;

    /**
     * Values compared against RewardItem.getIRewardType(); setWinRewards places no reward of any
     * other type.
     */
    public static final int REWARD_TYPE_DIAMOND = 1;
    public static final int REWARD_TYPE_COIN = 2;
    public static final int REWARD_TYPE_GOODS = 3;

    /**
     * Free short slots left in the current setWinRewards pass; counts down from 2 to 0 and decides
     * which holder the next short reward uses.
     */
    int remainShortSum = SHORT_REWARD_SUM;
    /**
     * Free long slots left in the current pass; counts down from 1 to 0.
     */
    int remainLongSum = LONG_REWARD_SUM;

    @BindView(R.id.layout_container)
    LinearLayout mLayoutContainer;
    @BindView(R.id.layout_reward1)
    LinearLayout mLayoutReward1;
    @BindView(R.id.iv_reward1)
    ImageView mIvReward1;
    @BindView(R.id.tv_reward_name1)
    TextView mTvRewardName1;
    @BindView(R.id.tv_reward_time1)
    TextView mTvRewardTime1;
    @BindView(R.id.v_gap1)
    View mVGap1;
    @BindView(R.id.layout_reward2)
    LinearLayout mLayoutReward2;
    @BindView(R.id.iv_reward2)
    ImageView mIvReward2;
    @BindView(R.id.tv_reward_name2)
    TextView mTvRewardName2;
    @BindView(R.id.tv_reward_time2)
    TextView mTvRewardTime2;
    @BindView(R.id.v_gap2)
    View mVGap2;
    @BindView(R.id.layout_reward3)
    LinearLayout mLayoutReward3;
    @BindView(R.id.iv_reward3)
    ImageView mIvReward3;
    @BindView(R.id.tv_reward_name3)
    TextView mTvRewardName3;
    @BindView(R.id.tv_reward_time3)
    TextView mTvRewardTime3;
    @BindView(R.id.tv_no_reward_tip)
    TextView tvNoRewardTip;

    /**
     * Holders 1 and 2 are the short slots and holder 3 is the long slot.
     */
    RewardItemViewHolder mRewardItemVH1;
    RewardItemViewHolder mRewardItemVH2;
    RewardItemViewHolder mRewardItemVH3;

    public VideoPkRewardContainer(Context context) {
        this(context, null);
    }

    public VideoPkRewardContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPkRewardContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true makes the layout's views children of this container, so
        // ButterKnife.bind(this) can find them by id and fill the @BindView fields.
        LayoutInflater.from(context).inflate(R.layout.video_pk_reward_container, this, true);
        ButterKnife.bind(this);

        // The holders are built after bind because they capture the field values; built earlier,
        // they would hold nulls.
        mRewardItemVH1 = new RewardItemViewHolder(mLayoutReward1, mIvReward1, mTvRewardName1, mTvRewardTime1);
        mRewardItemVH2 = new RewardItemViewHolder(mLayoutReward2, mIvReward2, mTvRewardName2, mTvRewardTime2);
        mRewardItemVH3 = new RewardItemViewHolder(mLayoutReward3, mIvReward3, mTvRewardName3, mTvRewardTime3);
    }

    /**
     * Can be called again for a new result, since the counters and slot visibility are reset on
     * every call. A null or empty list hides the slot row and shows the tip, and showMaxTip only
     * changes the tip's text.
     */
    public void setWinRewards(boolean showMaxTip, ArrayList<RewardItem> rewards) {
        remainShortSum = SHORT_REWARD_SUM;
        remainLongSum = LONG_REWARD_SUM;
        if (showMaxTip)
            tvNoRewardTip.setText(R.string.pk_win_max_reward_tips);
        if (rewards == null || rewards.size() == 0) {
            mLayoutContainer.setVisibility(View.GONE);
            tvNoRewardTip.setVisibility(View.VISIBLE);
        } else {
            mLayoutContainer.setVisibility(View.VISIBLE);
            // Slots start hidden because showRewardItem only ever makes a slot visible; without
            // this, a slot filled by an earlier call would stay on screen.
            mLayoutReward1.setVisibility(View.GONE);
            mLayoutReward2.setVisibility(View.GONE);
            mLayoutReward3.setVisibility(View.GONE);
            tvNoRewardTip.setVisibility(View.GONE);
            for (RewardItem item : rewards) {
                // Diamonds and coins always take a short slot; goods take the long slot only when
                // their item type is 3 and a short slot otherwise; rewards of any other type fill
                // nothing.
                if (item.getIRewardType() == REWARD_TYPE_DIAMOND || item.getIRewardType() == REWARD_TYPE_COIN) {
                    showShortRewardItem(item);
                } else if (item.getIRewardType() == REWARD_TYPE_GOODS) {
                    if (item.getLItemType() == 3) {
                        // 长礼物
                        showLongRewardItem(item);
                    } else {
                        showShortRewardItem(item);
                    }
                }
            }

            // Example: one coin and one goods of item type 3 leave remainShortSum 1 and
            // remainLongSum 0, so adaptGaps gets 1 and hides only mVGap2.
            adaptGaps();
        }

    }

    // hides the gaps depending on how many reward slots stay empty
    private void adaptGaps() {
        // A sum of 0 means all three slots are filled and both gaps stay; 3 arises when no reward
        // in a non-empty list matched a slot.
        int remainSum = remainShortSum + remainLongSum;
        switch (remainSum) {
            case 0:
                break;
            case 1:
                mVGap2.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                mVGap1.setVisibility(View.GONE);
                mVGap2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示短礼物
     */
    private void showShortRewardItem(RewardItem item) {
        // Slot 1 is used while both short slots are free, then slot 2; e.g. coin, diamond, coin
        // puts the first coin in slot 1, the diamond in slot 2, and logs the last coin.
        if (remainShortSum == SHORT_REWARD_SUM) {
            showRewardItem(mRewardItemVH1, item);
            remainShortSum--;
        } else {
            if (remainShortSum == 1) {
                showRewardItem(mRewardItemVH2, item);
                remainShortSum--;
            } else {
                KLog.info(TAG, "remainShortSum == 0, ignore item " + item);
            }
        }
    }

    /**
     * 显示长礼物
     */
    private void showLongRewardItem(RewardItem item) {
        // Only the first long reward in the list is shown; any later one is logged.
        if (remainLongSum == LONG_REWARD_SUM) {
            showRewardItem(mRewardItemVH3, item);
            remainLongSum--;
        } else {
            KLog.info(TAG, "remainLongSum == 0, ignore item " + item);
        }
    }

    /**
     * 显示一个奖励项
     */
    private void showRewardItem(RewardItemViewHolder holder, RewardItem item) {
        holder.mLayoutReward.setVisibility(View.VISIBLE);
        // Diamond and coin show the item count with a fixed local icon; goods show the name and
        // load sImageUrl with the downloaded source data cached on disk.
        switch (item.getIRewardType()) {
            case REWARD_TYPE_DIAMOND:
                holder.mTvRewardName.setText(item.iItemCount + "");
                holder.mIvReward.setImageResource(R.drawable.pk_win_diamond);
                break;
            case REWARD_TYPE_COIN:
                holder.mTvRewardName.setText(item.iItemCount + "");
                holder.mIvReward.setImageResource(R.drawable.pk_win_coin);
                break;
            case REWARD_TYPE_GOODS:
                holder.mTvRewardName.setText(item.sName);
                ImageLoadManager.getInstance().with(getContext()).url(item.sImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.mIvReward);
                // Integer division drops the remainder, e.g. an iExpir of 50 gives "2days".
                holder.mTvRewardTime.setText((item.iExpir / 24) + "days");
                break;
            default:
                break;
        }
    }

    /**
     * Groups the four views of one slot so showRewardItem can fill any slot the same way.
     */
    static class RewardItemViewHolder {
        LinearLayout mLayoutReward;
        ImageView mIvReward;
        TextView mTvRewardName;
        TextView mTvRewardTime;

        public RewardItemViewHolder(LinearLayout mLayoutReward, ImageView mIvReward, TextView mTvRewardName, TextView mTvRewardTime) {
            this.mLayoutReward = mLayoutReward;
            this.mIvReward = mIvReward;
            this.mTvRewardName = mTvRewardName;
            this.mTvRewardTime = mTvRewardTime;
        }
    }

    /**
     * Lint-checked set of the three reward types; kept only in source, so it has no runtime cost.
     */
    @IntDef({REWARD_TYPE_DIAMOND, REWARD_TYPE_COIN, REWARD_TYPE_GOODS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RewardType {
    }
}
