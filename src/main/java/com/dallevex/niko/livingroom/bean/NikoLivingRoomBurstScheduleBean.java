/*
 * Holds the room burst progress: bonus id, round, current score and the current level's target
 * score, all 0 until set. toString renders these fields through JceDisplayer.
 */
package com.dallevex.niko.livingroom.bean;

import androidx.annotation.NonNull;

import com.duowan.taf.jce.JceDisplayer;

/**
 * 直播间当前room的爆满进度
 */
public class NikoLivingRoomBurstScheduleBean {


    /**
     * 奖励编号
     */
    private long lLiveRoomBonusId = 0;
    /**
     * 当前积分
     */
    private int iScore = 0;
    /**
     * 当前等级的目标积分
     */
    private int iTopScore = 0;

    private int iRound;


    public long getlLiveRoomBonusId() {
        return lLiveRoomBonusId;
    }

    public void setlLiveRoomBonusId(long lLiveRoomBonusId) {
        this.lLiveRoomBonusId = lLiveRoomBonusId;
    }

    public int getiScore() {
        return iScore;
    }

    public void setiScore(int iScore) {
        this.iScore = iScore;
    }

    public int getiTopScore() {
        return iTopScore;
    }

    public void setiTopScore(int iTopScore) {
        this.iTopScore = iTopScore;
    }

    public int getiRound() {
        return iRound;
    }

    public void setiRound(int iRound) {
        this.iRound = iRound;
    }

    /**
     * Writes lLiveRoomBonusId, iRound, iTopScore and iScore, in that order. _level sets
     * JceDisplayer's indent depth, and toString passes 0 so the output starts unindented.
     */
    private void display(StringBuilder _sb, int _level) {

        JceDisplayer _ds = new JceDisplayer(_sb, _level);
        _ds.display(this.lLiveRoomBonusId, "lLiveRoomBonusId");
        _ds.display(this.iRound, "iRound");
        _ds.display(this.iTopScore, "iTopScore");
        _ds.display(this.iScore, "iScore");
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        this.display(sb, 0);

        return sb.toString();
    }
}
