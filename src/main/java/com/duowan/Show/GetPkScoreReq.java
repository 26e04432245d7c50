/*
 * Asks for the current scores of a cross-room PK on behalf of a user in a room. It has three JCE
 * fields: the cross room id at tag 0, the user at tag 1 and the room id at tag 2. writeTo and
 * readFrom must keep these tags in step with the peer. display prints the same fields in the same
 * order. A static user template is shared by every instance that decodes.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 拉取PK数据的接口req
 */
public final class GetPkScoreReq extends JceStruct implements Cloneable {

    /**
     * * 关联的跨房房间ID*
     */
    public long lCrossRoomId = 0;
    /**
     * * 当前用户*
     */
    public UserId sUser = null;
    /**
     * * 所在的房间Id*
     */
    public long lRoomId = 0;

    /**
     * Runs the initializers through the setters: no user, and both ids at 0.
     */
    public GetPkScoreReq() {
        setLCrossRoomId(this.lCrossRoomId);
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
    }

    public GetPkScoreReq(long lCrossRoomId, UserId sUser, long lRoomId) {
        setLCrossRoomId(lCrossRoomId);
        setSUser(sUser);
        setLRoomId(lRoomId);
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
     * * 所在的房间Id*
     */
    public long getLRoomId() {
        return lRoomId;
    }

    /**
     * * 所在的房间Id*
     */
    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetPkScoreReq t = (GetPkScoreReq) o;
        // Equal only when the class and all three fields match.
        return (JceUtil.equals(this.lCrossRoomId, t.lCrossRoomId)
                && JceUtil.equals(this.sUser, t.sUser)
                && JceUtil.equals(this.lRoomId, t.lRoomId)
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
        GetPkScoreReq o = null;
        try {
            o = (GetPkScoreReq) super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lCrossRoomId, 0);
        // The user is the only field that may be left out. A null user skips tag 1, but tags 0 and
        // 2 are still written.
        if (null != this.sUser) {
            _os.write(this.sUser, 1);
        }
        _os.write(this.lRoomId, 2);
    }

    /**
     * Static template for tag 1, created on the first decode and reused across instances.
     */
    static UserId cache_sUser;

    public void readFrom(JceInputStream _is) {
        // All three reads are optional. A missing id tag leaves the current value, 0 on a fresh
        // instance.
        setLCrossRoomId(_is.read(this.lCrossRoomId, 0, false));
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        setSUser((UserId) _is.read(cache_sUser, 1, false));
        setLRoomId(_is.read(this.lRoomId, 2, false));
    }

    /**
     * Prints the three fields with their labels in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lCrossRoomId, "lCrossRoomId");
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.GetPkScoreReq";
    }

}
