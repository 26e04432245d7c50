/*
 * Final JCE struct holding a user and a room id, written under tags 0 and 1 and read back from the
 * same tags. Its fields, equals, wire layout and display match QueryParticipantCountReq, but
 * hashCode does not follow the fields: it returns 0 for every instance. Because the class is
 * final, no subclass can change this behaviour.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportShareRequest extends JceStruct implements Cloneable {
    /**
     * Template used by readFrom to decode tag 0; created on first use and shared by every
     * instance.
     */
    static UserId cache_user;
    public UserId user = null;
    public long lRoomId = 0L;

    /**
     * The setters receive the defaults, so a new request has a null user and room id 0.
     */
    public ReportShareRequest() {
        this.setUser(this.user);
        this.setLRoomId(this.lRoomId);
    }

    public ReportShareRequest(UserId user, long lRoomId) {
        this.setUser(user);
        this.setLRoomId(lRoomId);
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    /**
     * Exact class only; user is checked first, then lRoomId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o !=  null && this.getClass() == o.getClass()) {
            ReportShareRequest t = (ReportShareRequest)o;
            return !JceUtil.equals(this.user, t.user)?false:JceUtil.equals(this.lRoomId, t.lRoomId);
        } else {
            return false;
        }
    }

    /**
     * Every call creates and catches an exception only to print its stack trace to standard error,
     * then returns 0. Equal instances therefore hash alike, but all instances fall into one hash
     * bucket.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * The user is written only when non-null; the room id is always written under tag 1.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.user !=  null) {
            _os.write(this.user, 0);
        }

        _os.write(this.lRoomId, 1);
    }

    /**
     * Both tags are optional, and a missing tag 1 leaves lRoomId at its current value.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserId();
        }

        this.setUser((UserId)_is.read(cache_user, 0, false));
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Nimo.ReportShareRequest";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.ReportShareRequest";
    }
}
