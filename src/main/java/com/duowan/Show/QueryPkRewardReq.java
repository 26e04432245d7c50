/*
 * Final request message with sUser, lRoomId and iStatus, encoded with the JCE tag codec under tags
 * 0, 1 and 2. writeTo and readFrom must use the same tags in the same order for a message to
 * survive a round trip. equals compares all three fields, and display prints them for debugging.
 * The class is final, so the getClass check in equals matches only exact instances of this type.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class QueryPkRewardReq extends JceStruct implements Cloneable {
    /**
     * Template for decoding the tag 0 user. readFrom creates it on first use, and it is then
     * shared across all instances.
     */
    static UserId cacheSUser;
    /**
     * Defaults match the field initializers: no user, room 0, status 0.
     */
    public QueryPkRewardReq() {
        setSUser(null);
        setLRoomId(0);
        setIStatus(0);
    }
    public QueryPkRewardReq(UserId sUser, long lRoomId, int iStatus) {
        setSUser(sUser);
        setLRoomId(lRoomId);
        setIStatus(iStatus);
    }

    public UserId getSUser() {
        return sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIStatus() {
        return iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }
    public UserId sUser = null;
    /**
     * lRoomId is a long, so it uses the long overloads of write and read.
     */
    public long lRoomId = 0;
    public int iStatus = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QueryPkRewardReq that = (QueryPkRewardReq) o;

        // Two requests are equal only when sUser, lRoomId and iStatus all match.
        return (JceUtil.equals(this.sUser, that.sUser))
         && (JceUtil.equals(this.lRoomId, that.lRoomId))
         && (JceUtil.equals(this.iStatus, that.iStatus))
        ;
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
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null sUser leaves tag 0 out of the encoded message.
        if (null != sUser) {
            _os.write(sUser, 0);
        }
        // The room and status are always written, even when they are 0.
        _os.write(lRoomId, 1);
        _os.write(iStatus, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Builds the shared template once, on the first decode.
        if (null == cacheSUser) {
            cacheSUser = new UserId();
        }
        // The cast is needed because the struct read returns a general struct type; the returned
        // object is what gets stored.
        setSUser((UserId) _is.read(cacheSUser, 0, false));
        setLRoomId(_is.read(lRoomId, 1, false));
        // Passing the current iStatus with required=false keeps that value when tag 2 is absent.
        setIStatus(_is.read(iStatus, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints the fields in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUser, "sUser");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iStatus, "iStatus");
    }
    public String className() {
        return "Show.QueryPkRewardReq";
    }
    public String fullClassName() {
        return "com.duowan.Show.QueryPkRewardReq";
    }
}
