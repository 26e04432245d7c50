/*
 * Carries the notice sent when a PK ends, with the cross-room id, the result, both sides' scores
 * and an end reason. It encodes and decodes itself in the TAF Jce tagged format. writeTo puts the
 * five fields under tags 0 to 4 and leaves out a null score. readFrom reads the same tags back as
 * optional, using static score templates shared by all instances. The same five fields under the
 * same tags also open NoticePkOverResult.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * PK结束通知
 *
 */
public final class NoticePkResult extends JceStruct implements Cloneable {


    public long lCrossRoomId = 0L;

    /**
     * enum eResult
     */
    public int iResult = 0;

    /**
     * 红方积分及奖励
     */
    public PkRoomScore tRedUser = null;

    /**
     * 蓝方积分及奖励
     */
    public PkRoomScore tBlueUser = null;

    /**
     * 结束原因
     */
    public int iReason = 0;

    /**
     * Runs each field's initializer value through its setter, leaving zeros and null scores.
     */
    public NoticePkResult() {
        this.setLCrossRoomId(this.lCrossRoomId);
        this.setIResult(this.iResult);
        this.setTRedUser(this.tRedUser);
        this.setTBlueUser(this.tBlueUser);
        this.setIReason(this.iReason);
    }

    /**
     * Stores every argument unchecked; the two PkRoomScore objects are kept by reference, not
     * copied.
     */
    public NoticePkResult(long lCrossRoomId, int iResult, PkRoomScore tRedUser, PkRoomScore tBlueUser, int iReason) {
        this.setLCrossRoomId(lCrossRoomId);
        this.setIResult(iResult);
        this.setTRedUser(tRedUser);
        this.setTBlueUser(tBlueUser);
        this.setIReason(iReason);
    }

    public long getLCrossRoomId() {
        return lCrossRoomId;
    }

    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    public int getIResult() {
        return iResult;
    }

    public void setIResult(int iResult) {
        this.iResult = iResult;
    }

    public PkRoomScore getTRedUser() {
        return tRedUser;
    }

    public void setTRedUser(PkRoomScore tRedUser) {
        this.tRedUser = tRedUser;
    }

    public PkRoomScore getTBlueUser() {
        return tBlueUser;
    }

    public void setTBlueUser(PkRoomScore tBlueUser) {
        this.tBlueUser = tBlueUser;
    }

    public int getIReason() {
        return iReason;
    }

    public void setIReason(int iReason) {
        this.iReason = iReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NoticePkResult other = (NoticePkResult) o;
        // Equal only when all five fields match under JceUtil.equals, the nested red and blue
        // scores included.
        return (JceUtil.equals(lCrossRoomId, other.lCrossRoomId)) &&
                (JceUtil.equals(iResult, other.iResult)) &&
                (JceUtil.equals(tRedUser, other.tRedUser)) &&
                (JceUtil.equals(tBlueUser, other.tBlueUser)) &&
                (JceUtil.equals(iReason, other.iReason));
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

    @Override
    public Object clone() {
        // Returns super.clone(); a CloneNotSupportedException is dropped and null is returned in
        // its place.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return o;
    }

    /**
     * Writes tags 0 to 4 in order; readFrom must keep the same tag numbers for each field.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lCrossRoomId, 0);
        _os.write(this.iResult, 1);

        // A null score is skipped, so its tag is absent from the stream; readFrom treats every tag
        // as optional.
        if (this.tRedUser != null) {
            _os.write(this.tRedUser, 2);
        }

        if (this.tBlueUser != null) {
            _os.write(this.tBlueUser, 3);
        }
        _os.write(this.iReason, 4);
    }

    /**
     * Lazily created templates shared by every instance, telling the stream which type to decode
     * for tags 2 and 3.
     */
    static PkRoomScore cache_tRedUser = null;
    static PkRoomScore cache_tBlueUser = null;

    /**
     * Reads tags 0 to 4, none required. The primitive fields pass their current values as
     * defaults, so a missing tag leaves the field unchanged.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setLCrossRoomId(_is.read(this.lCrossRoomId, 0, false));
        this.setIResult(_is.read(this.iResult, 1, false));

        if (cache_tRedUser == null) {
            cache_tRedUser = new PkRoomScore();
        }
        this.setTRedUser((PkRoomScore) _is.read(cache_tRedUser, 2, false));

        if (cache_tBlueUser == null) {
            cache_tBlueUser = new PkRoomScore();
        }
        this.setTBlueUser((PkRoomScore) _is.read(cache_tBlueUser, 3, false));
        this.setIReason(_is.read(this.iReason, 4, false));
    }

    /**
     * Appends the five fields with their names to the builder at the given indent level, in tag
     * order.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lCrossRoomId, "lCrossRoomId");
        _ds.display(this.iResult, "iResult");
        _ds.display(this.tRedUser, "tRedUser");
        _ds.display(this.tBlueUser, "tBlueUser");
        _ds.display(this.iReason, "iReason");
    }

    public String className() {
        return "Show.NoticePkResult";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticePkResult";
    }
}
