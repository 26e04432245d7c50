/*
 * Integer constants for the link-mic award code: award types and the iErrCode values of the server
 * responses. LinkMicAwardApiHelper compares responses against the 0 codes as success and fills
 * DataWrapper.type with NEW_AUDIENCE_AWARD.
 */
package com.dallevex.niko.linkmic_award.manager;

/**
 * Interface fields are implicitly public static final, so callers read them as
 * LinkMicAwardConst.NAME.
 */
public interface LinkMicAwardConst {
    /**
     * 无奖励
     */
    int NONE_AWARD = 0;
    /**
     * 新用户奖励
     */
    int NEW_AUDIENCE_AWARD = 1;
    /**
     * 连麦
     */
    int JOIN_MIC_AWARD = 2;


    /**
     * 连麦错误码
     */
    int JOIN_MIC_ERRCODE_0 = 0;
    int JOIN_MIC_ERRCODE_1 = 1;
    int JOIN_MIC_ERRCODE_2 = 2;
    int JOIN_MIC_ERRCODE_3 = 3;
    int JOIN_MIC_ERRCODE_4 = 4;

    /**
     * 连麦领奖，参数 iErrCode 取值
     */
    int JOIN_MIC_AWARD_ERRCODE_0 = 0;
    int JOIN_MIC_AWARD_ERRCODE_1 = 1;
    int JOIN_MIC_AWARD_ERRCODE_2 = 2;


    /**
     * 领取新用户奖励，参数 iErrCode 取值
     */
    int GAIN_NEWAUDIENCE_AWARD_ERRCODE_0 = 0;

    int GAIN_NEWAUDIENCE_AWARD_ERRCODE_1 = 1;

    int GAIN_NEWAUDIENCE_AWARD_ERRCODE_2 = 2;

    int GAIN_NEWAUDIENCE_AWARD_ERRCODE_3 = 3;

    int GAIN_NEWAUDIENCE_AWARD_ERRCODE_4 = 4;

    int GAIN_NEWAUDIENCE_AWARD_ERRCODE_5 = 5;

    int GAIN_NEWAUDIENCE_AWARD_ERRCODE_6 = 6;



}
