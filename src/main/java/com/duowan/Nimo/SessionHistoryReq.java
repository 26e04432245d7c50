package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Request for session history for one user. The sync key lets a later request continue from where
 * an earlier response left off.
 */
public final class SessionHistoryReq extends JceStruct implements Cloneable {
    static UserId cache_tUserId;
    public UserId tUserId = null;

    /**
     * Field initializers run before this body, but sSyncKey is declared below; it is still
     * assigned "" before the setter runs.
     */
    public SessionHistoryReq() {
        setTUserId(this.tUserId);
        setSSyncKey(this.sSyncKey);
    }

    public SessionHistoryReq(UserId userId, String syncKey) {
        setTUserId(userId);
        setSSyncKey(syncKey);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId userId) {
        this.tUserId = userId;
    }

    public String getSSyncKey() {
        return this.sSyncKey;
    }

    public void setSSyncKey(String syncKey) {
        this.sSyncKey = syncKey;
    }

    public String sSyncKey = "";

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SessionHistoryReq sessionHistoryReq = (SessionHistoryReq) obj;
        return JceUtil.equals(this.tUserId, sessionHistoryReq.tUserId) && JceUtil.equals(this.sSyncKey, sessionHistoryReq.sSyncKey);
    }

    /**
     * Always returns 0 and prints a stack trace on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * Null fields are omitted from the stream, so a receiver sees tag 0 or 1 as absent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
        if (this.sSyncKey != null) {
            jceOutputStream.write(this.sSyncKey, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        setTUserId((UserId) jceInputStream.read(cache_tUserId, 0, false));
        // A missing tag 1 overwrites any earlier sync key with whatever readString yields for an
        // absent field.
        setSSyncKey(jceInputStream.readString(1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tUserId, "tUserId");
        jceDisplayer.display(this.sSyncKey, "sSyncKey");
    }

    public String className() {
        return "Nimo.SessionHistoryReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.SessionHistoryReq";
    }
}
