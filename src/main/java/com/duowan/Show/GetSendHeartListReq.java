/*
 * Request carrying a user id and a room id for the send-heart list, encoded as JCE tags 0 and 1.
 * It defines a hashCode built from the same fields equals compares, so equal instances hash alike.
 * The class is not final.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetSendHeartListReq extends JceStruct implements Cloneable {

    public UserId user = null;
    public long lRoomId = 0;

    public GetSendHeartListReq() {
        setUser(user);
        setLRoomId(lRoomId);
    }

    public GetSendHeartListReq(UserId user, long lRoomId) {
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

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a base instance
     * even with matching fields.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetSendHeartListReq that = (GetSendHeartListReq) o;

        return JceUtil.equals(user, that.user)
                && JceUtil.equals(lRoomId, that.lRoomId);
    }

    /**
     * Hashes the same two fields equals compares, folding their JceUtil hashes through
     * Arrays.hashCode so the result stays consistent with equals.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(user), JceUtil.hashCode(lRoomId)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * A null user is skipped and so decodes as an absent tag 0; lRoomId is always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.user) {
            _os.write(this.user, 0);
        }
        _os.write(this.lRoomId, 1);
    }

    /**
     * Shared static template for decoding tag 0, created on the first readFrom call.
     */
    static UserId cache_user;

    public void readFrom(JceInputStream _is) {
        if (null == cache_user) {
            cache_user = new UserId();
        }
        setUser((UserId) _is.read(cache_user, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.GetSendHeartListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetSendHeartListReq";
    }
}
