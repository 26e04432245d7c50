/*
 * Reports a user event in a room: a room id, a user id, an integer type and a message string,
 * encoded as a JCE struct. writeTo emits the three primitives under tags 0, 1 and 2 on every call,
 * and writes the message under tag 3 only when it is not null. readFrom reads all four tags as
 * optional, in the same order, through the setters. Changing a tag number in one method without
 * the other would misalign decoding.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportUserEventReq extends JceStruct implements Cloneable {
    public int iType = 0;
    public long lRoomId = 0;
    public long lUid = 0;
    public String sMessage = "";

    /**
     * Runs every declared default through its setter, leaving room id 0, uid 0, type 0 and message
     * empty.
     */
    public ReportUserEventReq() {
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIType(this.iType);
        setSMessage(this.sMessage);
    }

    public ReportUserEventReq(long lRoomId, long lUid, int iType, String sMessage) {
        setLRoomId(lRoomId);
        setLUid(lUid);
        setIType(iType);
        setSMessage(sMessage);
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

    public String getSMessage() {
        return this.sMessage;
    }

    public void setSMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReportUserEventReq reportUserEventReq = (ReportUserEventReq) obj;
        // All four fields must match. The checks run in tag order and stop at the first mismatch.
        if (JceUtil.equals(this.lRoomId, reportUserEventReq.lRoomId) && JceUtil.equals(this.lUid, reportUserEventReq.lUid) && JceUtil.equals(this.iType, reportUserEventReq.iType) && JceUtil.equals(this.sMessage, reportUserEventReq.sMessage)) {
            return true;
        }
        return false;
    }

    // No key fields are defined for this struct, so the hash is always 0.
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            // Prints the stack trace to standard error on every call before returning.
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
        jceOutputStream.write(this.lRoomId, 0);
        jceOutputStream.write(this.lUid, 1);
        jceOutputStream.write(this.iType, 2);
        // Only the message can be null. When it is, tag 3 is omitted, while the preceding numeric
        // tags are still written.
        if (this.sMessage != null) {
            jceOutputStream.write(this.sMessage, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        setLRoomId(jceInputStream.read(this.lRoomId, 0, false));
        setLUid(jceInputStream.read(this.lUid, 1, false));
        setIType(jceInputStream.read(this.iType, 2, false));
        // The message read takes only the tag and the optional flag. Unlike the numeric reads
        // before it, no current value is passed as a fallback.
        setSMessage(jceInputStream.readString(3, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        // Fields are appended in tag order, each labelled with its field name, at the given
        // indentation level.
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lUid, "lUid");
        jceDisplayer.display(this.iType, "iType");
        jceDisplayer.display(this.sMessage, "sMessage");
    }

    public String className() {
        return "Show.ReportUserEventReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportUserEventReq";
    }
}
