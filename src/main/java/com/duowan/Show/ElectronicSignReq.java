/*
 * Carries a UserId and a result string as a JCE struct. writeTo emits them under tags 0 and 1,
 * readFrom reads the same tags back through the setters, and display prints each value with its
 * field name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ElectronicSignReq extends JceStruct implements Cloneable {
    /**
     * A shared prototype handed to the input stream as the type template for tag 0; it is created
     * lazily on the first readFrom.
     */
    static UserId cache_tId;
    public String sResult = "";
    public UserId tId = null;

    public ElectronicSignReq(UserId tId, String sResult) {
        setTId(tId);
        setSResult(sResult);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId userId) {
        this.tId = userId;
    }

    public String getSResult() {
        return this.sResult;
    }

    public void setSResult(String str) {
        this.sResult = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ElectronicSignReq electronicSignReq = (ElectronicSignReq) obj;
        if (JceUtil.equals(this.tId, electronicSignReq.tId) && JceUtil.equals(this.sResult, electronicSignReq.sResult)) {
            return true;
        }
        return false;
    }

    /**
     * Every call builds and catches an exception, prints its stack trace and returns 0. All
     * instances therefore hash alike, which still agrees with equals.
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
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field is left out of the stream rather than written, so a reader sees that tag as
        // absent.
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        if (this.sResult != null) {
            jceOutputStream.write(this.sResult, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        setSResult(jceInputStream.readString(1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.sResult, "sResult");
    }

    /**
     * Passes each field's own initial value back through its setter, so a new instance keeps tId
     * null and sResult as initialized.
     */
    public ElectronicSignReq() {
        setTId(this.tId);
        setSResult(this.sResult);
    }

    public String className() {
        return "Show.ElectronicSignReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ElectronicSignReq";
    }
}
