/*
 * Carries a request made of a UserId and a room id, serialised with Jce. The UserId goes under tag
 * 0 and is left out when null, and the room id goes under tag 1. readFrom decodes the UserId
 * through a class-wide template object, which it creates on first use, and then reads the room id.
 * equals compares both fields with JceUtil.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomStatusReq extends JceStruct implements Cloneable {
    public UserId sUser = null;
    /**
     * room id
     */
    public long lRoomId = 0;

    public GetRoomStatusReq() {
        this.sUser = sUser;

        this.lRoomId = lRoomId;
    }

    public GetRoomStatusReq(UserId sUser, long lRoomId) {
        this.sUser = sUser;

        this.lRoomId = lRoomId;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        GetRoomStatusReq other = (GetRoomStatusReq) obj;

        return (JceUtil.equals(this.sUser, other.sUser))

                && (JceUtil.equals(this.lRoomId, other.lRoomId));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return null;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // sUser starts as null, so a request built with the no-argument constructor writes only
        // tag 1.
        if (null != sUser) {
            _os.write(sUser, 0);
        }

        _os.write(lRoomId, 1);
    }

    /**
     * Static and shared by every instance. It stays null until the first readFrom creates it, and
     * later calls reuse the same object as the template for tag 0.
     */
    static UserId cache_sUser;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_sUser) {
            cache_sUser = new UserId();
        }
        // The value the stream returns is cast back to UserId and replaces sUser; false keeps tag
        // 0 optional.
        this.setSUser((UserId) _is.read(cache_sUser, 0, false));

        // The long overload is chosen through the current lRoomId, and tag 1 matches the tag
        // writeTo used.
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUser, "sUser");
        _ds.display(lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.GetRoomStatusReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetRoomStatusReq";
    }
}
