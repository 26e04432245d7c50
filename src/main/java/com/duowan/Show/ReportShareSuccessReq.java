/*
 * Carries a report of a completed share: a user, a room id and a share-channel string, encoded as
 * a JCE struct under tags 0, 1 and 2. writeTo skips the user and the channel when they are null
 * but writes the room id every time. readFrom reads the same three tags, all optional, and stores
 * each result through its setter. The static cache_user is one UserId shared across every
 * instance; it is used only as a type template while decoding.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportShareSuccessReq extends JceStruct implements Cloneable {
    /**
     * Stays null until the first readFrom call creates it, and is reused from then on.
     */
    static UserId cache_user = null;
    public long lRoomId = 0;
    public String sShareChannel = "";
    public UserId user = null;

    /**
     * Reapplies the field defaults through the setters, leaving user null, room id 0 and channel
     * empty.
     */
    public ReportShareSuccessReq() {
        setUser(this.user);
        setLRoomId(this.lRoomId);
        setSShareChannel(this.sShareChannel);
    }

    public ReportShareSuccessReq(UserId user, long lRoomId, String sShareChannel) {
        setUser(user);
        setLRoomId(lRoomId);
        setSShareChannel(sShareChannel);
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

    public String getSShareChannel() {
        return this.sShareChannel;
    }

    public void setSShareChannel(String sShareChannel) {
        this.sShareChannel = sShareChannel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReportShareSuccessReq reportShareSuccessReq = (ReportShareSuccessReq) obj;
        // All three fields must match. Because the class is final and getClass is compared first,
        // only ReportShareSuccessReq instances reach this test.
        if (JceUtil.equals(this.user, reportShareSuccessReq.user) && JceUtil.equals(this.lRoomId, reportShareSuccessReq.lRoomId) && JceUtil.equals(this.sShareChannel, reportShareSuccessReq.sShareChannel)) {
            return true;
        }
        return false;
    }

    // No key fields are defined for this struct, so the hash is always 0.
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            // The stack trace goes to standard error on every call, and the method then returns.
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
        if (this.user != null) {
            jceOutputStream.write(this.user, 0);
        }
        jceOutputStream.write(this.lRoomId, 1);
        // A null channel leaves tag 2 out of the stream, while an empty string is still written.
        if (this.sShareChannel != null) {
            jceOutputStream.write(this.sShareChannel, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        // The cached UserId tells the stream which struct type tag 0 holds. The decoded value is
        // cast back and stored through setUser.
        setUser((UserId) jceInputStream.read(cache_user, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setSShareChannel(jceInputStream.readString(2, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.sShareChannel, "sShareChannel");
    }

    public String className() {
        return "Show.ReportShareSuccessReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportShareSuccessReq";
    }
}
