/*
 * Reports that a user is watching a room, holding a user and a room id as a JCE struct. writeTo
 * puts the user under tag 0, and only when it is not null, then the room id under tag 1. readFrom
 * reads both tags as optional. The static cache_user is shared by all instances and acts only as
 * the template for decoding tag 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportUserActWatchReq extends JceStruct implements Cloneable {
    /**
     * Created lazily on the first readFrom call and reused by every later one.
     */
    static UserId cache_user = null;
    public long lRoomId = 0;
    public UserId user = null;

    /**
     * Reapplies the defaults through the setters, leaving user null and room id 0.
     */
    public ReportUserActWatchReq() {
        setUser(this.user);
        setLRoomId(this.lRoomId);
    }

    public ReportUserActWatchReq(UserId user, long lRoomId) {
        setUser(user);
        setLRoomId(lRoomId);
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReportUserActWatchReq reportUserActWatchReq = (ReportUserActWatchReq) obj;
        // Both fields must match; user is compared first, then room id.
        if (JceUtil.equals(this.user, reportUserActWatchReq.user) && JceUtil.equals(this.lRoomId, reportUserActWatchReq.lRoomId)) {
            return true;
        }
        return false;
    }

    // No key fields are defined for this struct, so the hash is always 0.
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            // Each call prints the stack trace to standard error before returning.
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null user is omitted entirely, leaving tag 0 absent from the stream.
        if (this.user != null) {
            jceOutputStream.write(this.user, 0);
        }
        jceOutputStream.write(this.lRoomId, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        // The cached UserId tells the stream which struct to decode for tag 0, and the result is
        // cast back before it is stored.
        setUser((UserId) jceInputStream.read(cache_user, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.ReportUserActWatchReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportUserActWatchReq";
    }
}
