package com.dallevex.niko.livingroom.game.zilch;

public interface ZilchModule {
    /**
     * game code
     */
    String GAME_CODE_ZILCH = "zilch";
    /**
     * 开奖后、最后一轮时的pool设置为zero:有钻石
     */
    int API_ARG_DIAMAND = 0;
    /**
     * 开奖后、最后一轮时的pool设置为one:有余额
     */
    int API_ARG_GOLD = 1;

    /**
     * Zilch : 准备中
     */
    int GS_PREPARD = 1;
    /**
     * Zilch : 投注中
     */
    int GS_GAMEING = 2;
    /**
     * Zilch : 唱标中
     */
    int GS_END = 3;

    /**
     * at room boot time or defult text
     */
    String ROLL = "Roll";
    /**
     * join
     */
    String JOIN = "Join";
    /**
     * not at room boot time
     */
    String ROLL_AGAIN = "Roll Again";
    /**
     * rolled time
     */
    String ROLLED = "Rolled";

    //--------------------------history from----------------------------------
    /**
     * history is from click
     */
    String HISTORY_FROM_CLICK = "click";
    /**
     * history is from push
     */
    String HISTORY_FROM_PUSH = "push";
    /**
     * history is from queryZilchHistoryRsp delay
     */
    String HISTORY_FROM_DELAY_QUERY = "delay_query";
    //---------------------zilch dialog data KEY
    String KEY_DIALOG_DATA = "dialog_data";

    /**
     * Values for sExtras that say whether the Zilch layout must be added.
     */
    String NEED_ADD_ZILCHLAYOUT = "need";
    String NO_NEED_ADD_ZILCHLAYOUT = "no_need";


}
