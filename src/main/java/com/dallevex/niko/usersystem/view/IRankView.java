/*
 * Declares callbacks for a ranking screen that binds daily and weekly rank pages, handles item
 * clicks and reports a rank result.
 */
package com.dallevex.niko.usersystem.view;

import android.view.View;

import com.duowan.Show.NrDataObj;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface IRankView extends IBaseFragmentView {



    /**
     * Rank type codes: streamer is 1 and user is 2.
     */
    public static final int TYPE_RANK_STREAMER = 1;
    public static final int TYPE_RANK_USER = 2;

    /**
     * 奖励类型：无
     */
    public static final int AWARD_TYPE_NONE = 0;

    /**
     * Award types run 0 for none, 1 for diamond and 2 for coins.
     */
    public static final int AWARD_TYPE_DIAMOND = 1;

    public static final int AWARD_TYPE_COINS = 2;


    /**
     *  绑定日排行榜数据
     * @param targetPosition
     * @param data
     */
    void bindDailyRankList(int targetPosition, List<NrDataObj> data, int id, int currentPage,  long channelId);

    /**
     *  绑定周排行榜数据
     * @param targetPosition
     * @param data
     */
    void bindWeeklyRankList(int targetPosition, List<NrDataObj> data, int id, int currentPage, long channelId);


    /**
     * itemView点击事件
     * @param view
     */
    void onRankItemClick(View view);


    void onRankResult(int partnerId, int rewardType, int starId, NrDataObj nrDataObj);
}
