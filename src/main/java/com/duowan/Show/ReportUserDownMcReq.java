/*
 * Holds a report about a user leaving a mic slot: a room id, a user id and a country string,
 * encoded as a JCE struct. writeTo writes the room id under tag 0 and the uid under tag 1 on every
 * call, and writes the country under tag 2 only when it is not null. readFrom reads the same tags
 * as optional and stores each value through its setter. The field declaration order differs from
 * the tag order, and only the tag numbers decide the wire layout.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportUserDownMcReq extends JceStruct implements Cloneable {
    public String sCountry = "";
    public long lRoomId = 0;
    public long lUid = 0;

    /**
     * Passes each declared default back through its setter: room id 0, uid 0, country empty.
     */
    public ReportUserDownMcReq() {
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setSCountry(this.sCountry);
    }

    public ReportUserDownMcReq(long lRoomId, long lUid, String sCountry) {
        setLRoomId(lRoomId);
        setLUid(lUid);
        setSCountry(sCountry);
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

    public String getSCountry() {
        return this.sCountry;
    }

    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReportUserDownMcReq reportUserDownMcReq = (ReportUserDownMcReq) obj;
        // Equal only when the room id, uid and country all match. The country is compared through
        // JceUtil rather than directly.
        if (JceUtil.equals(this.lRoomId, reportUserDownMcReq.lRoomId) && JceUtil.equals(this.lUid, reportUserDownMcReq.lUid) && JceUtil.equals(this.sCountry, reportUserDownMcReq.sCountry)) {
            return true;
        }
        return false;
    }

    // No key fields are defined for this struct, so the hash is always 0.
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            // Prints the stack trace to standard error on each call, then returns.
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
        // A null country is left out, so tag 2 is absent, while an empty string is still written.
        if (this.sCountry != null) {
            jceOutputStream.write(this.sCountry, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        setLRoomId(jceInputStream.read(this.lRoomId, 0, false));
        setLUid(jceInputStream.read(this.lUid, 1, false));
        // Unlike the two long reads, the country read passes no fallback, so its result does not
        // depend on the current field value.
        setSCountry(jceInputStream.readString(2, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lUid, "lUid");
        jceDisplayer.display(this.sCountry, "sCountry");
    }

    public String className() {
        return "Show.ReportUserDownMcReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportUserDownMcReq";
    }
}
