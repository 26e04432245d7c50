/*
 * Describes a stream-end report of a room id, a user id and an integer type as a JCE struct. It
 * has the same fields and tag layout as ReportStreamStartReq. All three fields are primitives, so
 * writeTo emits tags 0, 1 and 2 on every call with no null checks. readFrom reads each tag back as
 * optional, passing the current value as its default. equals compares the three values in tag
 * order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportStreamEndReq extends JceStruct implements Cloneable {
    public int iType = 0;
    public long lRoomId = 0;
    public long lUid = 0;

    /**
     * Runs each field's initial value through its setter, so a fresh instance holds room id 0, uid
     * 0 and type 0.
     */
    public ReportStreamEndReq() {
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIType(this.iType);
    }

    public ReportStreamEndReq(long lRoomId, long lUid, int iType) {
        setLRoomId(lRoomId);
        setLUid(lUid);
        setIType(iType);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReportStreamEndReq reportStreamEndReq = (ReportStreamEndReq) obj;
        // The comparison stops at the first field that differs; room id is checked first, then
        // uid, then type.
        if (JceUtil.equals(this.lRoomId, reportStreamEndReq.lRoomId) && JceUtil.equals(this.lUid, reportStreamEndReq.lUid) && JceUtil.equals(this.iType, reportStreamEndReq.iType)) {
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
        // Every field is written regardless of value, so zeros are still sent under their tags.
        jceOutputStream.write(this.lRoomId, 0);
        jceOutputStream.write(this.lUid, 1);
        jceOutputStream.write(this.iType, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The reads follow the same tag order as writeTo, and each passes its own field as the
        // fallback.
        setLRoomId(jceInputStream.read(this.lRoomId, 0, false));
        setLUid(jceInputStream.read(this.lUid, 1, false));
        setIType(jceInputStream.read(this.iType, 2, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lUid, "lUid");
        jceDisplayer.display(this.iType, "iType");
    }

    public String className() {
        return "Show.ReportStreamEndReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportStreamEndReq";
    }
}
