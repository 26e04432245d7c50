/*
 * Snapshot of one audio PK round, built from either a room-info response or an apply notice. The
 * room-info constructor turns server durations into time still left by subtracting the time since
 * each start stamp. Scores can later be replaced through updateScore.
 */
package com.dallevex.niko.audio_pk.manager.bean;

import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.NoticeAudioPkApply;
import com.duowan.ark.util.KLog;

public class AudioPkRoomInfo {
    public long mRoomId;

    public int mRedTeamNum;
    public int mBlueTeamNum;

    public int mRedTeamCount;   //红队人数
    public int mBlueTeamCount;  //蓝队人数

    public long mRedScore;
    public long mBlueScore;

    public long mPkTime;
    public long mPunDurTime;

    public boolean mIsPunishing;

    public long mPkId;
    public String mPunishmentComment;

    public boolean isPunish;

    public boolean mIsAllowCountDownAnim = true;

    public AudioPkRoomInfo(GetAudioPkRoomInfoRsp rsp, long pkId) {
        mRedTeamNum = rsp.iRedTeamNum;
        mBlueTeamNum = rsp.iBlueTeamNum;

        mRedTeamCount = rsp.iRedTeamCount;
        mBlueTeamCount = rsp.iBlueTeamCount;

        mRedScore = rsp.lRedScore;
        mBlueScore = rsp.lBlueScore;

        mPkTime = rsp.iDurTime;

        mPunishmentComment = rsp.sComment;

        isPunish = rsp.isPunish;

        mPkId = pkId;

        // Only iStatus 3 marks the room as punishing.
        mIsPunishing = rsp.iStatus == 3;
        //服务器时间缺失时用本地时间（秒）代替
        if (rsp.lCurrServerTime == 0) {
            KLog.error("pk_plugin--> iCurrServerTime is 0 !!!");
            // The fallback writes back into rsp, so the caller's response object changes too.
            rsp.lCurrServerTime = System.currentTimeMillis() / 1000;
        }

        //惩罚时间
        if (rsp.lPunStartTime == 0) {
            mPunDurTime = rsp.iPunDurTime;
        } else {
            // Example: iPunDurTime 60, lPunStartTime 970, lCurrServerTime 1000 leaves 60 - 30 =
            // 30; a zero start stamp keeps the full duration.
            mPunDurTime = rsp.iPunDurTime - (rsp.lCurrServerTime - rsp.lPunStartTime);
        }

        //pk时间
        if (rsp.lPkStartTime == 0) {
            mPkTime = rsp.iDurTime;
        } else {
            mPkTime = rsp.iDurTime - (rsp.lCurrServerTime - rsp.lPkStartTime);
        }

        //如果pk时间<10s，则取当前时间+10s的一半
        if (mPkTime < 10) {
            // Integer halving toward 10: 4 becomes 7, 0 becomes 5, -6 becomes 2, so a value under
            // 10 stays under 10.
            mPkTime = (mPkTime + 10) / 2;
        }

        KLog.info("pkTime=" + mPkTime + " punDurTime=" + mPunDurTime);
    }

    public void updateScore(long redScore, long blueScore) {
        mRedScore = redScore;
        mBlueScore = blueScore;
    }

    /**
     * Apply notices carry no start stamps, counts or scores, so times stay full durations, counts
     * and scores stay 0 and punishing is false.
     */
    public AudioPkRoomInfo(NoticeAudioPkApply rsp, long pkId) {
        mRedTeamNum = rsp.iRedTeamNum;
        mBlueTeamNum = rsp.iBlueTeamNum;
        mPkTime = rsp.iDurTime;
        mPunDurTime = rsp.iPunDurTime;
        mPunishmentComment = rsp.sComment;

        isPunish = rsp.isPunish;

        mPkId = pkId;

        mIsPunishing = false;

        if (mPkTime < 10) {
            mPkTime = (mPkTime + 10) / 2;
        }
    }

    public void setPkId(int pkId) {
        mPkId = pkId;
    }
}
