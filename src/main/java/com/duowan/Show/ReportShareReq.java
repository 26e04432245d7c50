/*
 * Carries a share report of a user, a room id and a share-type string as a JCE struct. writeTo
 * emits them under tags 0, 1 and 2, and readFrom reads the same tags back through the setters, so
 * the numbers in both methods must stay in step. A null user or share type is left off the stream,
 * while the room id is written on every call. The static cache_user is shared by all instances and
 * only serves as the template handed to the stream when the user is decoded.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportShareReq extends JceStruct implements Cloneable {
    /**
     * Created on the first readFrom call and then reused by every later read in this class.
     */
    static UserId cache_user = null;
    public long lRoomId = 0;
    public String sShareType = "";
    public UserId user = null;

    /**
     * Passes each field's declared default back through its setter: user null, room id 0, share
     * type empty.
     */
    public ReportShareReq() {
        setUser(this.user);
        setLRoomId(this.lRoomId);
        setSShareType(this.sShareType);
    }

    public ReportShareReq(UserId user, long lRoomId, String sShareType) {
        setUser(user);
        setLRoomId(lRoomId);
        setSShareType(sShareType);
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

    public String getSShareType() {
        return this.sShareType;
    }

    public void setSShareType(String sShareType) {
        this.sShareType = sShareType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReportShareReq reportShareReq = (ReportShareReq) obj;
        if (JceUtil.equals(this.user, reportShareReq.user) && JceUtil.equals(this.lRoomId, reportShareReq.lRoomId) && JceUtil.equals(this.sShareType, reportShareReq.sShareType)) {
            return true;
        }
        return false;
    }

    // No key fields are defined for this struct, so the hash is always 0.
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            // Each call prints this exception's stack trace to standard error before returning.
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
        // A null user is not written, so tag 0 is simply absent from the output.
        if (this.user != null) {
            jceOutputStream.write(this.user, 0);
        }
        jceOutputStream.write(this.lRoomId, 1);
        if (this.sShareType != null) {
            jceOutputStream.write(this.sShareType, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        setUser((UserId) jceInputStream.read(cache_user, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        // Unlike the room id read, no fallback value is passed here, so the result does not depend
        // on the field's current content.
        setSShareType(jceInputStream.readString(2, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.sShareType, "sShareType");
    }

    public String className() {
        return "Show.ReportShareReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportShareReq";
    }
}
