package com.dallevex.niko.livingroom.bean;

import com.duowan.Show.FanMedal;

public class FansMedalWrapper {
    /**
     * 功能
     * 0：未开通
     * 1：已开通
     * 2：设置中
     * 3：服务中
     * 4：停止中
     */
    public int status;



    /**
     * Paired with status; this holder puts no rule between the two.
     */
    public FanMedal fanMedal;
}
