package com.dallevex.niko.linkmic_award.widget.view.data;

/**
 * 业务状态，奖励状态
 */
public enum AwardStatus {
    /**
     * Each status is returned by TaskDataUtil.awardStatus from the level and gain counters.
     */
    HAS_NO_GAINED,//有奖励没领取
    GAINED,//有奖励并且已经领取
    ALL_GAINED,//所有奖励已经领完
    ;
}
