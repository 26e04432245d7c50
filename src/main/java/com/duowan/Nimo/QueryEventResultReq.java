/*
 * Request that names a user and a room id, serialized as JCE tag 0 for the UserId struct and tag 1
 * for the room id. readFrom hands the stream a shared static UserId instance as the prototype for
 * decoding tag 0, then casts the result back to UserId.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryEventResultReq extends JceStruct implements Cloneable {
    public UserId user = null;
    public long lRoomId = 0L;

    public QueryEventResultReq() {
        setUser(user);
        setLRoomId(lRoomId);
    } 
    
    /**
     * The UserId is stored by reference, so later changes to that object show up in this request.
     */
    public QueryEventResultReq(UserId user, long lRoomId) {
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

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QueryEventResultReq t = (QueryEventResultReq) o;
        return (JceUtil.equals(user, t.user) && JceUtil.equals(lRoomId, t.lRoomId));
    }

    /**
     * For two field hashes a and b, Arrays.hashCode yields 31*(31*1+a)+b, that is 961+31a+b.
     */
    public int hashCode() {
        int[] value = new int[]
        {
            JceUtil.hashCode(user), 
            JceUtil.hashCode(lRoomId)
        };

        return Arrays.hashCode(value);
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }

        return o;
    }

    /**
     * A null user leaves tag 0 out entirely, while lRoomId is written as tag 1 every time.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != user) {
            _os.write(user, 0);
        }

        _os.write(lRoomId, 1);

    }

    /**
     * Static and created lazily on the first readFrom, so every QueryEventResultReq shares this
     * one instance as the prototype for decoding tag 0.
     */
    static UserId cache_user;

    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserId();
        }

        setUser((UserId) _is.read(cache_user, 0, false));

        setLRoomId(_is.read(lRoomId, 1, false));

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(user, "user");
        _ds.display(lRoomId, "lRoomId");
    }

    public String className() {
        return "Nimo.QueryEventResultReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.QueryEventResultReq";
    }
}
