/*
 * Carries a notice that a user has been forbidden from sending messages, as a JCE struct holding
 * the forbidden uid, room id, ban time and the forbidden user's nickname. writeTo and readFrom map
 * these four fields to tags 0 through 3 in the same order, so both sides must keep that numbering.
 * display renders the same fields by name.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 禁言通知
 */
public final class ForbidUserMessageNotice extends JceStruct implements Cloneable {
    /**
     * 被禁言用户uid
     */
    public long lForbidUid = 0L;
    /**
     * 房间id
     */
    public long lRoomId = 0L;
    /**
     * 禁言时间
     */
    public long lTimeS = 0L;
    /**
     * 被禁言用户昵称
     */
    public String sForbidNick = "";

    public ForbidUserMessageNotice() {
        // Each setter gets the value its field initializer already gave, so a new instance holds
        // three zeros and an empty nickname.
        setLForbidUid(this.lForbidUid);
        setLRoomId(this.lRoomId);
        setLTimeS(this.lTimeS);
        setSForbidNick(this.sForbidNick);
    }

    public ForbidUserMessageNotice(long lForbidUid, long lRoomId, long lTimeS, String sForbidNick) {
        setLForbidUid(lForbidUid);
        setLRoomId(lRoomId);
        setLTimeS(lTimeS);
        setSForbidNick(sForbidNick);
    }

    public long getLForbidUid() {
        return this.lForbidUid;
    }

    public void setLForbidUid(long l) {
        this.lForbidUid = l;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long l) {
        this.lRoomId = l;
    }

    public long getLTimeS() {
        return this.lTimeS;
    }

    public void setLTimeS(long l) {
        this.lTimeS = l;
    }

    public String getSForbidNick() {
        return this.sForbidNick;
    }

    public void setSForbidNick(String str) {
        this.sForbidNick = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can match, and then only when all four fields are
        // equal per JceUtil.equals.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ForbidUserMessageNotice forbidUserMessageNotice = (ForbidUserMessageNotice) obj;
        return JceUtil.equals(this.lForbidUid, forbidUserMessageNotice.lForbidUid) && JceUtil.equals(this.lRoomId, forbidUserMessageNotice.lRoomId) && JceUtil.equals(this.lTimeS, forbidUserMessageNotice.lTimeS) && JceUtil.equals(this.sForbidNick, forbidUserMessageNotice.sForbidNick);
    }

    public int hashCode() {
        try {
            // Every call prints a stack trace and returns 0, so equal objects share a hash and
            // every instance lands in the same hash bucket.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj = null;
        try {
            // On CloneNotSupportedException the catch block is empty and the method returns null.
            obj = super.clone();
        } catch (CloneNotSupportedException unused) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lForbidUid, 0);
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.lTimeS, 2);
        // A null nickname leaves tag 3 out of the stream instead of writing an empty string; the
        // three longs are written on every call.
        if (this.sForbidNick != null) {
            jceOutputStream.write(this.sForbidNick, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each numeric read passes the field's current value as the fallback and false as the
        // required flag, so a missing tag does not fail the read.
        setLForbidUid(jceInputStream.read(this.lForbidUid, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setLTimeS(jceInputStream.read(this.lTimeS, 2, false));
        // Unlike the numeric reads above, the string read takes no fallback value.
        setSForbidNick(jceInputStream.readString(3, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lForbidUid, "lForbidUid");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lTimeS, "lTimeS");
        jceDisplayer.display(this.sForbidNick, "sForbidNick");
    }

    public String className() {
        return "Nimo.ForbidUserMessageNotice";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.ForbidUserMessageNotice";
    }
}
