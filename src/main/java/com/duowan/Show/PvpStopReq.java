/*
 * Holds a channel id, a nested UserId and a room id, and serializes them over JCE with the channel
 * id at tag 0, the user struct at tag 1 and the room id at tag 2. readFrom decodes the nested user
 * through a static UserId that every instance shares and that is created on the first read.
 * writeTo omits the user when it is null, so readers must treat tag 1 as optional.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PvpStopReq extends JceStruct implements Cloneable {

    public long lChannelId = 0;
    public UserId sUser = null;
    public long lRoomId = 0;


    /**
     * Keeps the field defaults: both ids 0 and the user null.
     */
    public PvpStopReq() {
        setLChannelId(this.lChannelId);
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
    }


    public PvpStopReq(long lChannelId, UserId sUser, long lRoomId) {
        setLChannelId(lChannelId);
        setSUser(sUser);
        setLRoomId(lRoomId);
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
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


    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        PvpStopReq t = (PvpStopReq) o;
        return (JceUtil.equals(this.lChannelId, t.lChannelId)) &&
                (JceUtil.equals(this.sUser, t.sUser)) &&
                (JceUtil.equals(this.lRoomId, t.lRoomId));
    }

    /**
     * Prints a stack trace on each call and always returns 0.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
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
     * The two ids are always written and only sUser is conditional, so a null user produces a
     * stream holding tags 0 and 2 alone.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lChannelId, 0);
        if (null != this.sUser) {
            _os.write(this.sUser, 1);
        }
        _os.write(this.lRoomId, 2);
    }

    /**
     * Shared by every instance and created lazily in readFrom; it is passed to the stream so that
     * it knows which struct type to decode at tag 1.
     */
    static UserId cache_sUser;

    public void readFrom(JceInputStream _is) {
        this.setLChannelId(_is.read(this.lChannelId, 0, false));
        if (null == cache_sUser) {
            cache_sUser = new UserId();
        }
        this.setSUser((UserId) _is.read(cache_sUser, 1, false));
        this.setLRoomId(_is.read(this.lRoomId, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.PvpStopReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PvpStopReq";
    }
}
