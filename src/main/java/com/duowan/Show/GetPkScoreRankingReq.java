/*
 * Asks for a page of fan contribution scores tied to a cross-room PK. It names the cross room, the
 * current user, the room, the owner uid, the page size and the page number. The six fields map to
 * JCE tags 0 through 5 in declaration order, and writeTo, readFrom and display all walk them in
 * that order. The class is final and not Parcelable, so it travels only through the JCE stream
 * methods. A static user template is shared by every instance that decodes.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 获取PK数据的勉费/QQ排行
 */
public final class GetPkScoreRankingReq extends JceStruct implements Cloneable {

    /**
     * * 关联的跨房房间ID*
     */
    public long lCrossRoomId = 0;
    /**
     * * 当前用户*
     */
    public UserId sUser = null;
    /**
     * * 房间ID*
     */
    public long lRoomId = 0;
    /**
     * * 房主Uid*
     */
    public long lUid = 0;
    /**
     * * 页数*
     */
    public int iPageSize = 0;
    /**
     * * 页码*
     */
    public int iPageNum = 0;

    /**
     * Applies the field initializers through the setters, so a new request has no user and every
     * numeric field at 0.
     */
    public GetPkScoreRankingReq() {
        setLCrossRoomId(this.lCrossRoomId);
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIPageSize(this.iPageSize);
        setIPageNum(this.iPageNum);
    }

    /**
     * Parameters come in the same order as the JCE tags 0 to 5.
     */
    public GetPkScoreRankingReq(long lCrossRoomId, UserId sUser, long lRoomId, long lUid, int iPageSize, int iPageNum) {
        setLCrossRoomId(lCrossRoomId);
        setSUser(sUser);
        setLRoomId(lRoomId);
        setLUid(lUid);
        setIPageSize(iPageSize);
        setIPageNum(iPageNum);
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
     * * 当前用户*
     */
    public UserId getSUser() {
        return sUser;
    }

    /**
     * * 当前用户*
     */
    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    /**
     * * 房间ID*
     */
    public long getLRoomId() {
        return lRoomId;
    }

    /**
     * * 房间ID*
     */
    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    /**
     * * 房主Uid*
     */
    public long getLUid() {
        return lUid;
    }

    /**
     * * 房主Uid*
     */
    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    /**
     * * 页数*
     */
    public int getIPageSize() {
        return iPageSize;
    }

    /**
     * * 页数*
     */
    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    /**
     * * 页码*
     */
    public int getIPageNum() {
        return iPageNum;
    }

    /**
     * * 页码*
     */
    public void setIPageNum(int iPageNum) {
        this.iPageNum = iPageNum;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetPkScoreRankingReq t = (GetPkScoreRankingReq) o;
        // Two requests are equal only when all six fields match, checked in tag order.
        return (JceUtil.equals(this.lCrossRoomId, t.lCrossRoomId)
                && JceUtil.equals(this.sUser, t.sUser)
                && JceUtil.equals(this.lRoomId, t.lRoomId)
                && JceUtil.equals(this.lUid, t.lUid)
                && JceUtil.equals(this.iPageSize, t.iPageSize)
                && JceUtil.equals(this.iPageNum, t.iPageNum)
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
        GetPkScoreRankingReq o = null;
        try {
            o = (GetPkScoreRankingReq) super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Each field keeps a fixed tag number. Renumbering a write without changing readFrom and
        // the peer would misread the field.
        _os.write(this.lCrossRoomId, 0);
        // The user is the only field that can be omitted. When it is null tag 1 is absent, and the
        // other five tags are still written.
        if (null != this.sUser) {
            _os.write(this.sUser, 1);
        }
        _os.write(this.lRoomId, 2);
        _os.write(this.lUid, 3);
        _os.write(this.iPageSize, 4);
        _os.write(this.iPageNum, 5);
    }

    /**
     * Static, so it exists before any readFrom even though it is declared after writeTo. It is
     * created on the first decode and reused by all later reads.
     */
    static UserId cache_sUser;

    public void readFrom(JceInputStream _is) {
        // Each tag is read as optional with the current field value as its fallback. A missing
        // page size or page number keeps its previous value, which is 0 on a fresh instance.
        setLCrossRoomId(_is.read(this.lCrossRoomId, 0, false));
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        setSUser((UserId) _is.read(cache_sUser, 1, false));
        setLRoomId(_is.read(this.lRoomId, 2, false));
        setLUid(_is.read(this.lUid, 3, false));
        setIPageSize(_is.read(this.iPageSize, 4, false));
        setIPageNum(_is.read(this.iPageNum, 5, false));
    }

    /**
     * Prints the six fields with their labels in tag order, at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lCrossRoomId, "lCrossRoomId");
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.iPageSize, "iPageSize");
        _ds.display(this.iPageNum, "iPageNum");
    }

    /**
     * Returns the short Show-prefixed name used for this struct.
     */
    public String className() {
        return "Show.GetPkScoreRankingReq";
    }

}
