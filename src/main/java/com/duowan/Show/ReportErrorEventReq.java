/*
 * Holds six values (iCdn, lRoomId, lUid, iType, iCode, sMessage) as a Jce struct and converts them
 * to and from the Jce wire format. writeTo emits them under tags 0 to 5 in declaration order, and
 * readFrom reads the same tags back, so the two tag lists must stay in step. display prints the
 * fields by name. The fields are public and mutable, and equals compares all six.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportErrorEventReq extends JceStruct implements Cloneable {
    public int iCdn;
    public long lRoomId;
    public long lUid;
    public int iType;
    public int iCode;
    public String sMessage;

    /**
     * Fields start at 0 and the empty string rather than null, so a fresh instance writes all six
     * tags. The setter calls that follow store those same values again.
     */
    public ReportErrorEventReq() {
        this.iCdn = 0;
        this.lRoomId = 0;
        this.lUid = 0;
        this.iType = 0;
        this.iCode = 0;
        this.sMessage = "";
        setICdn(this.iCdn);
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIType(this.iType);
        setICode(this.iCode);
        setSMessage(this.sMessage);
    }

    /**
     * Arguments are stored as given, with no checks; a null sMessage is accepted here and is then
     * left out by writeTo.
     */
    public ReportErrorEventReq(int iCdn, long lRoomId, long lUid, int iType, int iCode, String sMessage) {
        this.iCdn = 0;
        this.lRoomId = 0;
        this.lUid = 0;
        this.iType = 0;
        this.iCode = 0;
        this.sMessage = "";
        setICdn(iCdn);
        setLRoomId(lRoomId);
        setLUid(lUid);
        setIType(iType);
        setICode(iCode);
        setSMessage(sMessage);
    }

    public int getICdn() {
        return this.iCdn;
    }

    public void setICdn(int iCdn) {
        this.iCdn = iCdn;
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

    public int getICode() {
        return this.iCode;
    }

    public void setICode(int iCode) {
        this.iCode = iCode;
    }

    public String getSMessage() {
        return this.sMessage;
    }

    public void setSMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReportErrorEventReq t = (ReportErrorEventReq) o;
        // Fields are compared in declaration order, and the chain returns false at the first
        // mismatch; the sMessage comparison decides the result only when the first five fields
        // match.
        return !JceUtil.equals(this.iCdn, t.iCdn) ? false : !JceUtil.equals(this.lRoomId, t.lRoomId) ? false : !JceUtil.equals(this.lUid, t.lUid) ? false : !JceUtil.equals(this.iType, t.iType) ? false : !JceUtil.equals(this.iCode, t.iCode) ? false : JceUtil.equals(this.sMessage, t.sMessage);
    }

    /**
     * Every call builds and catches an exception, prints its stack trace and returns 0, so all
     * instances share hash code 0.
     */
    public int hashCode() {
        Exception e;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone(); a CloneNotSupportedException is swallowed and becomes a null
     * result.
     */
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iCdn, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.lUid, 2);
        _os.write(this.iType, 3);
        _os.write(this.iCode, 4);
        // A null sMessage is skipped, so tag 5 is missing from the output while tags 0 to 4 are
        // always written.
        if (this.sMessage != null) {
            _os.write(this.sMessage, 5);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value, the same tag writeTo used and false for not
        // required; changing a tag in only one of the two methods would move values between
        // fields.
        setICdn(_is.read(this.iCdn, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setLUid(_is.read(this.lUid, 2, false));
        setIType(_is.read(this.iType, 3, false));
        setICode(_is.read(this.iCode, 4, false));
        setSMessage(_is.readString(5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iCdn, "iCdn");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.iType, "iType");
        _ds.display(this.iCode, "iCode");
        _ds.display(this.sMessage, "sMessage");
    }

    public String className() {
        return "Show.ReportErrorEventReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportErrorEventReq";
    }
}
