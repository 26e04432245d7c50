/*
 * Holds a push-info request made of a user id, a room id and a create-new flag, and converts it to
 * and from JCE form. writeTo and readFrom use tags 0, 1 and 2 in the same order. equals compares
 * all three fields.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetPushInfoReq extends JceStruct implements Cloneable {

    /**
     * Shared template created on the first readFrom call, which the reader uses to decode the
     * UserId struct at tag 0.
     */
    static UserId cache_user;
    public UserId user = null;
    public long lRoomId = 0;
    /**
     * Defaults to true, unlike the other fields, which start as null or 0.
     */
    public boolean bCreateNew = true;

    public GetPushInfoReq() {
        setUser(user);
        setLRoomId(lRoomId);
        setBCreateNew(bCreateNew);
    }

    public GetPushInfoReq(UserId user, long lRoomId, boolean bCreateNew) {
        setUser(user);
        setLRoomId(lRoomId);
        setBCreateNew(bCreateNew);
    }



    public UserId getUser() {
        return user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public boolean getBCreateNew() {
        return bCreateNew;
    }

    public void setBCreateNew(boolean bCreateNew) {
        this.bCreateNew = bCreateNew;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GetPushInfoReq other = (GetPushInfoReq) o;
        return (JceUtil.equals(user, other.user)
                && JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(bCreateNew, other.bCreateNew));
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
        Object o = null;
        try {
            // Returns null if the superclass throws CloneNotSupportedException.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null user is left out of the stream, while lRoomId and bCreateNew are primitives and
        // are always written.
        if (null != user) {
            _os.write(user, 0);
        }
        _os.write(lRoomId, 1);
        _os.write(bCreateNew, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_user) {
            cache_user = new UserId();
        }
        setUser((UserId) _is.read(cache_user, 0, false));

        // The current field values are passed as the values to keep when a tag is absent, so a
        // fresh instance reading a stream without tag 2 keeps bCreateNew true.
        setLRoomId(_is.read(lRoomId, 1, false));
        setBCreateNew(_is.read(bCreateNew, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user, "user");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(bCreateNew, "bCreateNew");
    }


    public String className() {
        return "Nimo.GetPushInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetPushInfoReq";
    }

}
