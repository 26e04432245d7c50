/*
 * Records the outcome of one match between a red side and a blue side: each side's uid and score,
 * start and end values, a winner uid and a level. It converts the record to and from the JCE
 * tagged format. Every field is a primitive, so writeTo always emits all ten tags from 0 to 9, and
 * readFrom reads them back in the same order with no cache lists. equals compares all ten fields,
 * and display lists them for debugging.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Declared final, so the getClass check in equals only ever meets this one class.
 */
public final class PkReward extends JceStruct implements Cloneable {

    public long lCrossRoomId = 0L;
    public long lPkId = 0L;
    public long lPkRedUid = 0L;
    public long lPkRedScore = 0L;
    public long lPkBlueUid = 0L;
    public long lPkBlueScore = 0L;
    /**
     * Stored as a raw long value, and no unit or range is checked here.
     */
    public long lPkStartTime = 0L;
    /**
     * Nothing here checks that this value is at least lPkStartTime.
     */
    public long lPkEndTime = 0L;
    /**
     * Not checked against lPkRedUid or lPkBlueUid anywhere in this class.
     */
    public long lWinnerUid = 0L;
    public int iLevel = 0;

    /**
     *房间ID
     */
    public long getLCrossRoomId() {
        return lCrossRoomId;
    }

    /**
     *房间ID
     */
    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    /**
     *pkid
     */
    public long getLPkId() {
        return lPkId;
    }

    /**
     *pkid
     */
    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    /**
     *红色主播
     */
    public long getLPkRedUid() {
        return lPkRedUid;
    }

    /**
     *红色主播
     */
    public void setLPkRedUid(long lPkRedUid) {
        this.lPkRedUid = lPkRedUid;
    }

    /**
     *红色主播得分
     */
    public long getLPkRedScore() {
        return lPkRedScore;
    }

    /**
     *红色主播得分
     */
    public void setLPkRedScore(long lPkRedScore) {
        this.lPkRedScore = lPkRedScore;
    }

    /**
     *蓝色主播
     */
    public long getLPkBlueUid() {
        return lPkBlueUid;
    }

    /**
     *蓝色主播
     */
    public void setLPkBlueUid(long lPkBlueUid) {
        this.lPkBlueUid = lPkBlueUid;
    }

    /**
     *蓝色主播得分
     */
    public long getLPkBlueScore() {
        return lPkBlueScore;
    }

    /**
     *蓝色主播得分
     */
    public void setLPkBlueScore(long lPkBlueScore) {
        this.lPkBlueScore = lPkBlueScore;
    }

    /**
     *开始时间
     */
    public long getLPkStartTime() {
        return lPkStartTime;
    }

    /**
     *开始时间
     */
    public void setLPkStartTime(long lPkStartTime) {
        this.lPkStartTime = lPkStartTime;
    }

    /**
     *结束时间
     */
    public long getLPkEndTime() {
        return lPkEndTime;
    }

    /**
     *结束时间
     */
    public void setLPkEndTime(long lPkEndTime) {
        this.lPkEndTime = lPkEndTime;
    }

    /**
     *赢家uid
     */
    public long getLWinnerUid() {
        return lWinnerUid;
    }

    /**
     *赢家uid
     */
    public void setLWinnerUid(long lWinnerUid) {
        this.lWinnerUid = lWinnerUid;
    }

    /**
     *奖励层级
     */
    public int getILevel() {
        return iLevel;
    }

    /**
     *奖励层级
     */
    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    /**
     * Passes each initializer back through its setter, leaving every numeric field at 0.
     */
    public PkReward() {
        setLCrossRoomId(this.lCrossRoomId);
        setLPkId(this.lPkId);
        setLPkRedUid(this.lPkRedUid);
        setLPkRedScore(this.lPkRedScore);
        setLPkBlueUid(this.lPkBlueUid);
        setLPkBlueScore(this.lPkBlueScore);
        setLPkStartTime(this.lPkStartTime);
        setLPkEndTime(this.lPkEndTime);
        setLWinnerUid(this.lWinnerUid);
        setILevel(this.iLevel);
    }

    /**
     * Sets all ten fields in tag order. Because the arguments are primitives, none of them can be
     * null.
     */
    public PkReward(long lCrossRoomId, long lPkId, long lPkRedUid, long lPkRedScore, long lPkBlueUid, long lPkBlueScore, long lPkStartTime, long lPkEndTime, long lWinnerUid, int iLevel) {
        setLCrossRoomId(lCrossRoomId);
        setLPkId(lPkId);
        setLPkRedUid(lPkRedUid);
        setLPkRedScore(lPkRedScore);
        setLPkBlueUid(lPkBlueUid);
        setLPkBlueScore(lPkBlueScore);
        setLPkStartTime(lPkStartTime);
        setLPkEndTime(lPkEndTime);
        setLWinnerUid(lWinnerUid);
        setILevel(iLevel);
    }

    /**
     * True only for an object of the same class whose ten fields all match under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PkReward other = (PkReward) o;
        return (1 != 0 && JceUtil.equals(lCrossRoomId, other.lCrossRoomId)) && (1 != 0 && JceUtil.equals(lPkId, other.lPkId)) && (1 != 0 && JceUtil.equals(lPkRedUid, other.lPkRedUid)) && (1 != 0 && JceUtil.equals(lPkRedScore, other.lPkRedScore)) && (1 != 0 && JceUtil.equals(lPkBlueUid, other.lPkBlueUid)) && (1 != 0 && JceUtil.equals(lPkBlueScore, other.lPkBlueScore)) && (1 != 0 && JceUtil.equals(lPkStartTime, other.lPkStartTime)) && (1 != 0 && JceUtil.equals(lPkEndTime, other.lPkEndTime)) && (1 != 0 && JceUtil.equals(lWinnerUid, other.lWinnerUid)) && (1 != 0 && JceUtil.equals(iLevel, other.iLevel));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Falls back to returning null if super.clone throws CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Writes every tag from 0 to 9 with no null checks, since all fields are primitives. The order
     * and numbers must match readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lCrossRoomId, 0);
        _os.write(lPkId, 1);
        _os.write(lPkRedUid, 2);
        _os.write(lPkRedScore, 3);
        _os.write(lPkBlueUid, 4);
        _os.write(lPkBlueScore, 5);
        _os.write(lPkStartTime, 6);
        _os.write(lPkEndTime, 7);
        _os.write(lWinnerUid, 8);
        _os.write(iLevel, 9);
    }

    /**
     * Reads each tag as optional, passing the current field value as the fallback for a missing
     * tag.
     */
    public void readFrom(JceInputStream _is) {
        this.setLCrossRoomId(_is.read(lCrossRoomId, 0, false));
        this.setLPkId(_is.read(lPkId, 1, false));
        this.setLPkRedUid(_is.read(lPkRedUid, 2, false));
        this.setLPkRedScore(_is.read(lPkRedScore, 3, false));
        this.setLPkBlueUid(_is.read(lPkBlueUid, 4, false));
        this.setLPkBlueScore(_is.read(lPkBlueScore, 5, false));
        this.setLPkStartTime(_is.read(lPkStartTime, 6, false));
        this.setLPkEndTime(_is.read(lPkEndTime, 7, false));
        this.setLWinnerUid(_is.read(lWinnerUid, 8, false));
        this.setILevel(_is.read(iLevel, 9, false));
    }

    /**
     * Appends all ten fields with their names to the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lCrossRoomId, "lCrossRoomId");
        _ds.display(lPkId, "lPkId");
        _ds.display(lPkRedUid, "lPkRedUid");
        _ds.display(lPkRedScore, "lPkRedScore");
        _ds.display(lPkBlueUid, "lPkBlueUid");
        _ds.display(lPkBlueScore, "lPkBlueScore");
        _ds.display(lPkStartTime, "lPkStartTime");
        _ds.display(lPkEndTime, "lPkEndTime");
        _ds.display(lWinnerUid, "lWinnerUid");
        _ds.display(iLevel, "iLevel");
    }

    /**
     * Returns the short name "Show.PkReward", without the Java package prefix.
     */
    public String className() {
        return "Show.PkReward";
    }

    public String fullClassName() {
        return "com.duowan.Show.PkReward";
    }
}
