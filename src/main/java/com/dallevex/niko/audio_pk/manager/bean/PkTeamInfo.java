/*
 * Mutable record of one participant's PK entry: a udb id, a team value and a result, where
 * mPkResult stays -1 until setPkResult is called.
 */
package com.dallevex.niko.audio_pk.manager.bean;

public class PkTeamInfo{
    public long mUdbId;
    public int mPkResult = -1;
    public int mTeam;

    public void setUdbId(long udbId) {
        mUdbId = udbId;
    }

    public void setPkResult(int pkResult) {
        mPkResult = pkResult;
    }

    public void setTeam(int team) {
        mTeam = team;
    }

    @Override
    public String toString() {
        return "PkTeamInfo{" +
                "mUdbId=" + mUdbId +
                ", mPkResult=" + mPkResult +
                ", mTeam=" + mTeam +
                '}';
    }
}
