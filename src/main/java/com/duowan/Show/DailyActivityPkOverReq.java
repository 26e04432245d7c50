/*
 * Holds a request naming a user identity, a cross room id, and a room id plus a uid for each of an
 * inviter and an invitee, and converts it to and from tagged JCE form. writeTo and readFrom both
 * number the six fields 0 to 5 in declaration order, so a value written by one is read back into
 * the same field by the other. tId is decoded through a static template shared by all instances,
 * and equals compares all six fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityPkOverReq extends JceStruct implements Cloneable {

    /**
     * Lazily created by the first readFrom of any instance and kept for every later decode of tag
     * 0.
     */
    static UserId cache_tId;
    public UserId tId = null;

    /**
     * The inviter and invitee each have a room id and a uid, and the constructor, writeTo,
     * readFrom and display all put the inviter pair before the invitee pair.
     */
    public long lCrossRoomId = 0;

    public long lInviterRoomId = 0;

    public long lInviterUid = 0;

    public long lInviteeRoomId = 0;

    public long lInviteeUid = 0;

    public DailyActivityPkOverReq() {
        setTId(tId);
        setLCrossRoomId(lCrossRoomId);
        setLInviterRoomId(lInviterRoomId);
        setLInviterUid(lInviterUid);
        setLInviteeRoomId(lInviteeRoomId);
        setLInviteeUid(lInviteeUid);
    }

    /**
     * Arguments go in the same order as the tags, from tId at 0 through lInviteeUid at 5.
     */
    public DailyActivityPkOverReq(UserId tId, long lCrossRoomId, long lInviterRoomId, long lInviterUid, long lInviteeRoomId, long lInviteeUid) {
        setTId(tId);
        setLCrossRoomId(lCrossRoomId);
        setLInviterRoomId(lInviterRoomId);
        setLInviterUid(lInviterUid);
        setLInviteeRoomId(lInviteeRoomId);
        setLInviteeUid(lInviteeUid);
    }

    public UserId getTId() {

        return tId;
    }

    public void setTId(UserId tId) {

        this.tId = tId;
    }

    public long getLCrossRoomId() {

        return lCrossRoomId;
    }

    public void setLCrossRoomId(long lCrossRoomId) {

        this.lCrossRoomId = lCrossRoomId;
    }

    public long getLInviterRoomId() {

        return lInviterRoomId;
    }

    public void setLInviterRoomId(long lInviterRoomId) {

        this.lInviterRoomId = lInviterRoomId;
    }

    public long getLInviterUid() {

        return lInviterUid;
    }

    public void setLInviterUid(long lInviterUid) {

        this.lInviterUid = lInviterUid;
    }

    public long getLInviteeRoomId() {

        return lInviteeRoomId;
    }

    public void setLInviteeRoomId(long lInviteeRoomId) {

        this.lInviteeRoomId = lInviteeRoomId;
    }

    public long getLInviteeUid() {

        return lInviteeUid;
    }

    public void setLInviteeUid(long lInviteeUid) {

        this.lInviteeUid = lInviteeUid;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }
        DailyActivityPkOverReq t = (DailyActivityPkOverReq) o;
        return (JceUtil.equals(tId, t.tId)) && (JceUtil.equals(lCrossRoomId, t.lCrossRoomId)) && (JceUtil.equals(lInviterRoomId, t.lInviterRoomId)) && (JceUtil.equals(lInviterUid, t.lInviterUid)) && (JceUtil.equals(lInviteeRoomId, t.lInviteeRoomId)) && (JceUtil.equals(lInviteeUid, t.lInviteeUid));
    }

    /**
     * Always 0 for every instance, after printing a stack trace on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // With tId null only tags 1 to 5 are written; for example a cross room id of 7 and an
        // inviter uid of 42 go out under tags 1 and 3.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lCrossRoomId, 1);
        _os.write(lInviterRoomId, 2);
        _os.write(lInviterUid, 3);
        _os.write(lInviteeRoomId, 4);
        _os.write(lInviteeUid, 5);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // Reads in tag order; each long read passes the field's current value as the default and
        // false as not required, so a missing tag keeps that value.
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLCrossRoomId(_is.read(lCrossRoomId, 1, false));
        this.setLInviterRoomId(_is.read(lInviterRoomId, 2, false));
        this.setLInviterUid(_is.read(lInviterUid, 3, false));
        this.setLInviteeRoomId(_is.read(lInviteeRoomId, 4, false));
        this.setLInviteeUid(_is.read(lInviteeUid, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lCrossRoomId, "lCrossRoomId");
        _ds.display(lInviterRoomId, "lInviterRoomId");
        _ds.display(lInviterUid, "lInviterUid");
        _ds.display(lInviteeRoomId, "lInviteeRoomId");
        _ds.display(lInviteeUid, "lInviteeUid");
    }

    public String className() {
        return "Show.DailyActivityPkOverReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.DailyActivityPkOverReq";
    }
}
