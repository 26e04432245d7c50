/*
 * Describes a stream-start report of a room id, a user id and an integer type as a JCE struct,
 * laid out like ReportStreamEndReq. writeTo sends the room id under tag 0, the uid under tag 1 and
 * the type under tag 2, with nothing skipped because every field is primitive. readFrom reads
 * those tags back as optional through the setters, so each tag number must match between the two
 * methods.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportStreamStartReq extends JceStruct implements Cloneable {
    public int iType = 0;
    public long lRoomId = 0;
    public long lUid = 0;

    /**
     * The setters receive the fields' own defaults, so the object starts with room id 0, uid 0 and
     * type 0.
     */
    public ReportStreamStartReq() {
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIType(this.iType);
    }

    public ReportStreamStartReq(long lRoomId, long lUid, int iType) {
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
        ReportStreamStartReq reportStreamStartReq = (ReportStreamStartReq) obj;
        // Equal only when the room id, uid and type all match.
        if (JceUtil.equals(this.lRoomId, reportStreamStartReq.lRoomId) && JceUtil.equals(this.lUid, reportStreamStartReq.lUid) && JceUtil.equals(this.iType, reportStreamStartReq.iType)) {
            return true;
        }
        return false;
    }

    // No key fields are defined for this struct, so the hash is always 0.
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            // Prints the stack trace to standard error on every call, then returns.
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
        // No null checks are needed here, since every field is a primitive; a type of 0 is still
        // written under tag 2.
        jceOutputStream.write(this.lRoomId, 0);
        jceOutputStream.write(this.lUid, 1);
        jceOutputStream.write(this.iType, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the current field value as the default for a missing tag, then stores
        // the result through the setter.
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
        return "Show.ReportStreamStartReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportStreamStartReq";
    }
}
