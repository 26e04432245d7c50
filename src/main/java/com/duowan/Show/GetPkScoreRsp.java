/*
 * Reports the state of a cross-room PK: the cross room id, a score record for the red side and one
 * for the blue side, the PK id and the box level. The fields map to JCE tags 0 to 4. Both sides
 * use the PkRoomScore type, and each is decoded through its own static template. writeTo and
 * readFrom must keep red at tag 1 and blue at tag 2, or a peer would see the sides swapped. Unlike
 * GetPkScoreReq, it also reports its package-qualified class name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 拉取PK数据的接口rsp
 */
public final class GetPkScoreRsp extends JceStruct implements Cloneable {

    /**
     * * 关联的跨房房间ID*
     */
    public long lCrossRoomId = 0;
    /**
     * * 红方成员*
     */
    public PkRoomScore tRedUser = null;
    /**
     * * 蓝方成员*
     */
    public PkRoomScore tBlueUser = null;
    /**
     * * 当前PK ID*
     */
    public long lPkId = 0;
    /**
     * * PK箱子等级*
     */
    public int iPkBoxLevel = 0;

    /**
     * New responses start with both sides null and the ids and level at 0.
     */
    public GetPkScoreRsp() {
        setLCrossRoomId(this.lCrossRoomId);
        setTRedUser(this.tRedUser);
        setTBlueUser(this.tBlueUser);
        setLPkId(this.lPkId);
        setIPkBoxLevel(this.iPkBoxLevel);
    }

    /**
     * Parameters follow tag order: cross room, red, blue, PK id, box level.
     */
    public GetPkScoreRsp(long lCrossRoomId, PkRoomScore tRedUser, PkRoomScore tBlueUser, long lPkId, int iPkBoxLevel) {
        setLCrossRoomId(lCrossRoomId);
        setTRedUser(tRedUser);
        setTBlueUser(tBlueUser);
        setLPkId(lPkId);
        setIPkBoxLevel(iPkBoxLevel);
    }

    /**
     * * 关联的跨房房间ID*
     */
    public long getLCrossRoomId() {
        return lCrossRoomId;
    }

    /**
     * * 关联的跨房房间ID*
     */
    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    /**
     * * 红方成员*
     */
    public PkRoomScore getTRedUser() {
        return tRedUser;
    }

    /**
     * * 红方成员*
     */
    public void setTRedUser(PkRoomScore tRedUser) {
        this.tRedUser = tRedUser;
    }

    /**
     * * 蓝方成员*
     */
    public PkRoomScore getTBlueUser() {
        return tBlueUser;
    }

    /**
     * * 蓝方成员*
     */
    public void setTBlueUser(PkRoomScore tBlueUser) {
        this.tBlueUser = tBlueUser;
    }

    /**
     * * 当前PK ID*
     */
    public long getLPkId() {
        return lPkId;
    }

    /**
     * * 当前PK ID*
     */
    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    /**
     * * PK箱子等级*
     */
    public int getIPkBoxLevel() {
        return iPkBoxLevel;
    }

    /**
     * * PK箱子等级*
     */
    public void setIPkBoxLevel(int iPkBoxLevel) {
        this.iPkBoxLevel = iPkBoxLevel;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetPkScoreRsp t = (GetPkScoreRsp) o;
        // Compares the red and blue records by position, so a response with the sides swapped is
        // not equal.
        return (JceUtil.equals(this.lCrossRoomId, t.lCrossRoomId)
                && JceUtil.equals(this.tRedUser, t.tRedUser)
                && JceUtil.equals(this.tBlueUser, t.tBlueUser)
                && JceUtil.equals(this.lPkId, t.lPkId)
                && JceUtil.equals(this.iPkBoxLevel, t.iPkBoxLevel)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        GetPkScoreRsp o = null;
        try {
            o = (GetPkScoreRsp) super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lCrossRoomId, 0);
        // Each side is written only when present. A null red side drops tag 1 while the blue side
        // can still go out under tag 2.
        if (null != this.tRedUser) {
            _os.write(this.tRedUser, 1);
        }
        if (null != this.tBlueUser) {
            _os.write(this.tBlueUser, 2);
        }
        // The PK id and the box level are written in every case.
        _os.write(this.lPkId, 3);
        _os.write(this.iPkBoxLevel, 4);
    }

    /**
     * Each side has its own template even though both share one type. Both templates are created
     * lazily on the first decode and shared by all instances.
     */
    static PkRoomScore cache_tRedUser;

    static PkRoomScore cache_tBlueUser;

    public void readFrom(JceInputStream _is) {
        // Reads in tag order, with every field optional and the current value as the fallback for
        // the numbers.
        setLCrossRoomId(_is.read(this.lCrossRoomId, 0, false));
        if (cache_tRedUser == null) {
            cache_tRedUser = new PkRoomScore();
        }
        // The red side is decoded from tag 1 and cast back to PkRoomScore.
        setTRedUser((PkRoomScore) _is.read(cache_tRedUser, 1, false));
        if (cache_tBlueUser == null) {
            cache_tBlueUser = new PkRoomScore();
        }
        // The blue side is decoded from tag 2 in the same way, using its own template.
        setTBlueUser((PkRoomScore) _is.read(cache_tBlueUser, 2, false));
        setLPkId(_is.read(this.lPkId, 3, false));
        // A stream without tag 4 keeps the current box level, which is 0 on a fresh response.
        setIPkBoxLevel(_is.read(this.iPkBoxLevel, 4, false));
    }

    /**
     * Prints the five fields with their labels at the given indent level, red before blue.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lCrossRoomId, "lCrossRoomId");
        _ds.display(this.tRedUser, "tRedUser");
        _ds.display(this.tBlueUser, "tBlueUser");
        _ds.display(this.lPkId, "lPkId");
        _ds.display(this.iPkBoxLevel, "iPkBoxLevel");
    }

    public String className() {
        return "Show.GetPkScoreRsp";
    }

    /**
     * Gives the Java package-qualified name, while className gives the short Show-prefixed one.
     */
    public String fullClassName() {
        return "com.duowan.Show.GetPkScoreRsp";
    }

}
