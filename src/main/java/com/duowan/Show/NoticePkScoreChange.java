/*
 * Carries a room PK score change: a cross-room id, a list of per-user scores, a PK id and the
 * match's starting box level. It moves through the TAF Jce tagged format. writeTo writes tags 0 to
 * 3 and omits a null score list. readFrom reads the same tags as optional, decoding the list
 * through a one-element static template shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 房间pk积分变更
 *
 */
public final class NoticePkScoreChange extends JceStruct implements Cloneable {


    public long lCrossRoomId = 0L;

    /**
     * 所有变更积分的下麦用户
     */
    public ArrayList<PkRoomScore> vUserScores = null;

    public long lPkId = 0L;

    /**
     * 对局初始宝箱等级
     */
    public int iPkBoxLevel = 0;

    /**
     * Runs each initializer value through its setter, so the score list starts null and tag 1
     * stays unwritten until it is set.
     */
    public NoticePkScoreChange() {
        this.setLCrossRoomId(this.lCrossRoomId);
        this.setVUserScores(this.vUserScores);
        this.setLPkId(this.lPkId);
        this.setIPkBoxLevel(this.iPkBoxLevel);
    }

    /**
     * Keeps the given list by reference; changes the caller makes to it afterwards appear in this
     * notice and in what writeTo sends.
     */
    public NoticePkScoreChange(long lCrossRoomId, ArrayList<PkRoomScore> vUserScores, long lPkId, int iPkBoxLevel) {
        this.setLCrossRoomId(lCrossRoomId);
        this.setVUserScores(vUserScores);
        this.setLPkId(lPkId);
        this.setIPkBoxLevel(iPkBoxLevel);
    }

    public long getLCrossRoomId() {
        return lCrossRoomId;
    }

    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    public ArrayList<PkRoomScore> getVUserScores() {
        return vUserScores;
    }

    public void setVUserScores(ArrayList<PkRoomScore> vUserScores) {
        this.vUserScores = vUserScores;
    }

    public long getLPkId() {
        return lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    public int getIPkBoxLevel() {
        return iPkBoxLevel;
    }

    public void setIPkBoxLevel(int iPkBoxLevel) {
        this.iPkBoxLevel = iPkBoxLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NoticePkScoreChange other = (NoticePkScoreChange) o;
        // Compares all four fields with JceUtil.equals, the score list included.
        return (JceUtil.equals(lCrossRoomId, other.lCrossRoomId)) &&
                (JceUtil.equals(vUserScores, other.vUserScores)) &&
                (JceUtil.equals(lPkId, other.lPkId)) &&
                (JceUtil.equals(iPkBoxLevel, other.iPkBoxLevel));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns super.clone(), or null when that throws CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return o;
    }

    /**
     * Writes tags 0 to 3 in order; the primitive id and level are written even when zero.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lCrossRoomId, 0);

        // A null list is left out entirely, so the reader sees no tag 1.
        if (this.vUserScores != null) {
            _os.write(this.vUserScores, 1);
        }
        _os.write(this.lPkId, 2);
        _os.write(this.iPkBoxLevel, 3);
    }

    /**
     * Class-wide template for the score list, built on the first read and shared by all instances.
     */
    static ArrayList<PkRoomScore> cache_vUserScores = null;

    /**
     * Reads tags 0 to 3 as optional; the primitive fields pass their current values as defaults,
     * so an absent tag leaves them as they were.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setLCrossRoomId(_is.read(this.lCrossRoomId, 0, false));

        // One PkRoomScore is added so the stream has a sample element to take the list's element
        // type from.
        if (cache_vUserScores == null) {
            cache_vUserScores = new ArrayList<>();
            PkRoomScore pkRoomScore = new PkRoomScore();
            cache_vUserScores.add(pkRoomScore);
        }
        this.setVUserScores(_is.read(cache_vUserScores, 1, false));
        this.setLPkId(_is.read(this.lPkId, 2, false));
        this.setIPkBoxLevel(_is.read(this.iPkBoxLevel, 3, false));
    }

    /**
     * Appends the four fields with their names to the builder at the given indent level, in tag
     * order.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lCrossRoomId, "lCrossRoomId");
        _ds.display(this.vUserScores, "vUserScores");
        _ds.display(this.lPkId, "lPkId");
        _ds.display(this.iPkBoxLevel, "iPkBoxLevel");
    }

    public String className() {
        return "Show.NoticePkScoreChange";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticePkScoreChange";
    }
}
