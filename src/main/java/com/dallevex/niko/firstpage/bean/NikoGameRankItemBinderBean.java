/*
 * Extends the game item with a rank background chosen by position and a formatted currency count.
 */
package com.dallevex.niko.firstpage.bean;

import androidx.annotation.DrawableRes;

import com.duowan.Show.GameEntity;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

public class NikoGameRankItemBinderBean extends NikoGameBinderBean {

    @DrawableRes
    public int mBackgroundResId;
    public CharSequence mCurrencyNum;

    public NikoGameRankItemBinderBean(GameEntity gameEntity, String cInfoBeanStr, int position) {
        super(gameEntity, cInfoBeanStr);

        mBackgroundResId = getBackgroundRes(position);
        mCurrencyNum = NumberConvertUtil.formatNumberText(gameEntity.iCurrencyNum, 9);
    }

    /**
     * Backgrounds repeat every five positions: position 0 gives top1, 4 gives top5, and 7 gives 7
     * % 5 = 2, which is top3. A negative position gives a negative remainder that matches no case,
     * so the top1 default is kept.
     */
    private int getBackgroundRes(int position) {
        int color = R.drawable.niko_home_game_rank_item_top1;

        // cycles through the five rank backgrounds
        switch (position % 5) {
            case 0:
                color = R.drawable.niko_home_game_rank_item_top1;
                break;
            case 1:
                color = R.drawable.niko_home_game_rank_item_top2;
                break;
            case 2:
                color = R.drawable.niko_home_game_rank_item_top3;
                break;
            case 3:
                color = R.drawable.niko_home_game_rank_item_top4;
                break;
            case 4:
                color = R.drawable.niko_home_game_rank_item_top5;
                break;
        }

        return color;
    }
}
