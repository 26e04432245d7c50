/*
 * Carries lRoomId, lUid, sUrl and iType as a Jce struct, encoding them under tags 0 to 3 in
 * writeTo and decoding the same tags in readFrom. Both methods, equals and display all follow
 * declaration order. sUrl is the only field that can be omitted from the output.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportForwardEndReq extends JceStruct implements Cloneable {
    public long lRoomId;
    public long lUid;
    public String sUrl;
    public int iType;

    /**
     * sUrl defaults to the empty string rather than null, so a default instance writes all four
     * tags.
     */
    public ReportForwardEndReq() {
        this.lRoomId = 0;
        this.lUid = 0;
        this.sUrl = "";
        this.iType = 0;
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setSUrl(this.sUrl);
        setIType(this.iType);
    }

    public ReportForwardEndReq(long lRoomId, long lUid, String sUrl, int iType) {
        this.lRoomId = 0;
        this.lUid = 0;
        this.sUrl = "";
        this.iType = 0;
        setLRoomId(lRoomId);
        setLUid(lUid);
        setSUrl(sUrl);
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

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReportForwardEndReq t = (ReportForwardEndReq) o;
        // Returns false at the first field that differs, checking in declaration order.
        return !JceUtil.equals(this.lRoomId, t.lRoomId) ? false : !JceUtil.equals(this.lUid, t.lUid) ? false : !JceUtil.equals(this.sUrl, t.sUrl) ? false : JceUtil.equals(this.iType, t.iType);
    }

    /**
     * Always prints a stack trace and returns 0, so every instance has the same hash code.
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
     * Delegates to super.clone(), and a CloneNotSupportedException yields null instead of
     * propagating.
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
        _os.write(this.lRoomId, 0);
        _os.write(this.lUid, 1);
        // When sUrl is null the output holds tags 0, 1 and 3 only; readFrom tolerates that gap
        // because every tag is read as not required.
        if (this.sUrl != null) {
            _os.write(this.sUrl, 2);
        }
        _os.write(this.iType, 3);
    }

    public void readFrom(JceInputStream _is) {
        // Tags 0 to 3 here must mirror writeTo; reading with a different number would pick up
        // another field's value.
        setLRoomId(_is.read(this.lRoomId, 0, false));
        setLUid(_is.read(this.lUid, 1, false));
        setSUrl(_is.readString(2, false));
        setIType(_is.read(this.iType, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sUrl, "sUrl");
        _ds.display(this.iType, "iType");
    }

    public String className() {
        return "Show.ReportForwardEndReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportForwardEndReq";
    }
}
