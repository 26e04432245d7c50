/*
 * Carries a score update for one position in a room: a room id, an index, a user id, that user's
 * score and a room-wide score. Every field is a primitive, so writeTo calls write for all five
 * under tags 0 to 4 with no null checks. readFrom reads the same tags back, each optional and each
 * falling back to the current field value. equals and hashCode both cover all five fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NoticeScoreChange extends JceStruct implements Cloneable {
    public int iIndex;
    public int iRoomScore;
    public int iScore;
    public long lRoomId;
    public long lUid;

    /**
     * Every field starts at zero and then passes through its setter.
     */
    public NoticeScoreChange() {
        this.lRoomId = 0L;
        this.iIndex = 0;
        this.lUid = 0L;
        this.iScore = 0;
        this.iRoomScore = 0;
        setLRoomId(this.lRoomId);
        setIIndex(this.iIndex);
        setLUid(this.lUid);
        setIScore(this.iScore);
        setIRoomScore(this.iRoomScore);
    }

    /**
     * Parameter order matches tag order: lRoomId 0, iIndex 1, lUid 2, iScore 3, iRoomScore 4.
     */
    public NoticeScoreChange(long lRoomId, int iIndex, long lUid, int iScore, int iRoomScore) {
        // Fields are zeroed before the setters apply the arguments, mirroring the no-argument
        // constructor.
        this.lRoomId = 0L;
        this.iIndex = 0;
        this.lUid = 0L;
        this.iScore = 0;
        this.iRoomScore = 0;
        setLRoomId(lRoomId);
        setIIndex(iIndex);
        setLUid(lUid);
        setIScore(iScore);
        setIRoomScore(iRoomScore);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIIndex() {
        return this.iIndex;
    }

    public void setIIndex(int iIndex) {
        this.iIndex = iIndex;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public int getIScore() {
        return this.iScore;
    }

    public void setIScore(int iScore) {
        this.iScore = iScore;
    }

    public int getIRoomScore() {
        return this.iRoomScore;
    }

    public void setIRoomScore(int iRoomScore) {
        this.iRoomScore = iRoomScore;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NoticeScoreChange t = (NoticeScoreChange) o;
        // The two long ids and three ints must all match; any single differing score makes the
        // updates unequal.
        return JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.iIndex, t.iIndex) && JceUtil.equals(this.lUid, t.lUid) && JceUtil.equals(this.iScore, t.iScore) && JceUtil.equals(this.iRoomScore, t.iRoomScore);
    }

    public int hashCode() {
        // The hash array holds the fields in the same order equals compares them, so equal updates
        // hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iIndex), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.iScore), JceUtil.hashCode(this.iRoomScore)});
    }

    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * No field can be null, so all five write calls run every time; for example an update with
     * lRoomId 5, iIndex 2, lUid 7, iScore 30 and iRoomScore 0 still has write called for tag 4.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 0);
        _os.write(this.iIndex, 1);
        _os.write(this.lUid, 2);
        _os.write(this.iScore, 3);
        _os.write(this.iRoomScore, 4);
    }

    public void readFrom(JceInputStream _is) {
        // A stream holding only tags 0 and 3 leaves iIndex, lUid and iRoomScore as they were, 0 on
        // a fresh object, since each read falls back to the current value.
        setLRoomId(_is.read(this.lRoomId, 0, false));
        setIIndex(_is.read(this.iIndex, 1, false));
        setLUid(_is.read(this.lUid, 2, false));
        setIScore(_is.read(this.iScore, 3, false));
        setIRoomScore(_is.read(this.iRoomScore, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Prints each field with its name, in tag order, at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iIndex, "iIndex");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.iScore, "iScore");
        _ds.display(this.iRoomScore, "iRoomScore");
    }

    public String className() {
        // Short name with the Show prefix, while fullClassName returns the Java package path.
        return "Show.NoticeScoreChange";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeScoreChange";
    }
}
