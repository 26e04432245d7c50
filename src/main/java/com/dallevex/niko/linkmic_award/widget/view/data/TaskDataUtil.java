/*
 * Turns the overall-info response into one Task row per level config, and derives the current
 * level and award state from the same response. Rows are numbered from 1 once any level is
 * reached, otherwise from 0, and each row's bases come from the previous config.
 */
package com.dallevex.niko.linkmic_award.widget.view.data;

import com.duowan.Show.JoinMicConfig;
import com.duowan.Show.QueryOverAllInfoRsp;

import java.util.ArrayList;

public class TaskDataUtil {
    public static ArrayList<Task> from(QueryOverAllInfoRsp rsp) {

        ArrayList<Task> data = new ArrayList<>();
        if (rsp == null) return data;
        if (rsp.iErrCode != 0) return data;
        if (rsp.vJoinMicConfig == null || rsp.vJoinMicConfig.size() <= 0)
            return data;
        int iCurrJoinMicLevel = rsp.iCurrJoinMicLevel;
        //如果当前任务还有官方配置的未完成的，则是iLevel的值，
        //否则就是iLevel+1
        int iCurrJoinMicGain = rsp.iCurrJoinMicGain;
        int iCurrJoinMicPeople = rsp.iCurrJoinMicPeople;
        int iCurrJoinMicDuration = rsp.iCurrJoinMicDuration / 60;
        // With current level 3 and ten configs the rows are levels 1 to 10; with current level 0
        // they are 0 to 9.
        int iLevel = rsp.iCurrJoinMicLevel > 0 ? 1 : 0;
        for (int index = 0; index < rsp.vJoinMicConfig.size(); index++) {
            JoinMicConfig config = rsp.vJoinMicConfig.get(index);
            Task task = new Task();
            task.config = config;
            if (iLevel == iCurrJoinMicLevel) {
                task.isCur = true;
            } else {
                task.isCur = false;
            }
            // At level 0 only the first row is open; otherwise rows up to one past the current
            // level are, e.g. levels 1 to 4 at level 3.
            if ((iCurrJoinMicLevel == 0) && (iLevel == iCurrJoinMicLevel)) {
                task.isOpened = true;
            } else if (iCurrJoinMicLevel != 0 && iLevel <= iCurrJoinMicLevel + 1) {
                task.isOpened = true;
            } else {
                task.isOpened = false;
            }
            if ((iCurrJoinMicLevel == 0) && (iLevel == iCurrJoinMicLevel)) {//当前0级，0级不完成
                task.isFinished = false;
            } else if (iLevel <= iCurrJoinMicLevel) {
                task.isFinished = true;
            } else {
                task.isFinished = false;
            }
            task.personCount = iCurrJoinMicPeople;
            task.duration = iCurrJoinMicDuration;
            if (index == 0) {
                task.beginDuration = 0;//开始时间
                task.beginPersonCount = 0;
            } else {
                // Bases are the previous row's targets, duration divided by 60 like the totals, so
                // progress counts from the level below.
                task.beginDuration = data.get(index - 1).config.iDuration / 60;
                task.beginPersonCount = data.get(index - 1).config.iPeople;
            }
            data.add(task);
            iLevel++;
        }
        return data;
    }

    public static int curLevel(QueryOverAllInfoRsp rsp) {
        if (rsp == null) return 0;
        if (rsp.iCurrJoinMicLevel <= 0) return 0;
        // A level at or past the config count is clamped below it: level 10 of 10 configs returns
        // 9, level 4 returns 4.
        if (rsp.iCurrJoinMicLevel >= rsp.vJoinMicConfig.size()) {//最大有奖励
            return rsp.iCurrJoinMicLevel - 1;
        } else {
            return rsp.iCurrJoinMicLevel;
        }
    }

    public static AwardStatus awardStatus(QueryOverAllInfoRsp userInfo) {
        if (userInfo == null) return AwardStatus.GAINED;
        AwardStatus status = AwardStatus.GAINED;
        // More reached levels than claimed awards means one is unclaimed, e.g. level 5 with gain
        // 3; otherwise a gain count at or above the config count means all are claimed.
        if (userInfo.iCurrJoinMicLevel > userInfo.iCurrJoinMicGain) {
            status = AwardStatus.HAS_NO_GAINED;
        } else {
            if (userInfo.vJoinMicConfig == null) {
                status = AwardStatus.GAINED;
            } else {
                if (userInfo.vJoinMicConfig.size() <= userInfo.iCurrJoinMicGain) {//所有奖励都拿完了
                    status = AwardStatus.ALL_GAINED;
                } else {
                    status = AwardStatus.GAINED;
                }
            }
        }
        return status;
    }
}
