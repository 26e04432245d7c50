/*
 * Encodes a room history request made of a user id and a room id in JCE form. It writes the user
 * at tag 0 and the room id at tag 1, and reads them back with the same tags. equals compares both
 * fields.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomHistoryMsgReq extends JceStruct implements Cloneable {

    /**
     * Created on the first readFrom call and shared by all instances as the template for decoding
     * the UserId at tag 0.
     */
    static UserId cache_user;
    public UserId user = null;
    public long lRoomId = 0;

    /**
     * Starts with a null user and room id 0.
     */
    public GetRoomHistoryMsgReq() {
        setUser(user);
        setLRoomId(lRoomId);
    }

    public GetRoomHistoryMsgReq(UserId user, long lRoomId) {
        setUser(user);
        setLRoomId(lRoomId);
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


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Requires exactly this class for equality.
        if (o == null || getClass() != o.getClass())
            return false;

        GetRoomHistoryMsgReq other = (GetRoomHistoryMsgReq) o;
        return (JceUtil.equals(user, other.user)
                && JceUtil.equals(lRoomId, other.lRoomId));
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
        // A null user is not written, while lRoomId is a primitive and is always written.
        if (null != user) {
            _os.write(user, 0);
        }
        _os.write(lRoomId, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_user) {
            cache_user = new UserId();
        }
        setUser((UserId) _is.read(cache_user, 0, false));

        // Both tags are read as optional; the current lRoomId is kept when tag 1 is missing, so a
        // fresh instance keeps 0.
        setLRoomId(_is.read(lRoomId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user, "user");
        _ds.display(lRoomId, "lRoomId");
    }


    public String className() {
        return "Nimo.GetRoomHistoryMsgReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetRoomHistoryMsgReq";
    }

}
