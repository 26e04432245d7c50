/*
 * Holds the client's view of one mic seat: the McUser seated there, mute and lock flags, the seat
 * index, an empty flag and scores. Seat 0 counts as the anchor's, equality follows the seated
 * user's uid, and toString prints every field through JceDisplayer.
 */
package com.dallevex.niko.livingroom.manager.audio_room.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.McUser;
import com.duowan.taf.jce.JceDisplayer;

public class SeatInfo {

    /**
     * Starts as a blank McUser, so it is non-null right after construction, and copySeatInfo can
     * write into it.
     */
    public McUser mcUser = new McUser();

    /**
     * 当前是否禁言
     */
    public boolean isForbidSpeak;

    /**
     * 是否被锁定
     */
    public boolean isLocked;
    /**
     * 座位的索引位置
     */
    public int index;

    /**
     * 是否是空座位
     */
    public boolean isEmptySeat = true;

    /**
     * 玩家麦序得分
     */
    public int score;
    /**
     * 房间的魅力值
     */
    public int roomScore;

    /**
     * 是否是主播
     */
    public boolean isAnchor(){
        return index == 0;
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(mcUser, "mcUser");
        _ds.display(isForbidSpeak, "isForbidSpeak");
        _ds.display(isLocked, "isLocked");
        _ds.display(index, "index");
        _ds.display(isEmptySeat, "isEmptySeat");
        _ds.display(score, "score");
        _ds.display(roomScore, "roomScore");
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two seats are equal when both have a non-null McUser with the same lUid, even at
        // different indexes: uid 100 at seat 2 equals uid 100 at seat 5. In every other case,
        // Object identity decides.
        if (obj instanceof SeatInfo && mcUser != null) {
            McUser mcUser = ((SeatInfo) obj).mcUser;
            if (mcUser != null) {
                return mcUser.lUid == this.mcUser.lUid;
            }
        }

        return super.equals(obj);
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
