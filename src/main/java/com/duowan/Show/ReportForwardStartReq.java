/*
 * Carries lRoomId, lUid, iRet and sUrl as a Jce struct. writeTo encodes them under tags 0 to 3,
 * and readFrom decodes the same tags, with each read marked not required. The layout resembles
 * ReportForwardEndReq, except that here iRet takes tag 2 and sUrl takes tag 3.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportForwardStartReq extends JceStruct implements Cloneable {
    public long lRoomId;
    public long lUid;
    public int iRet;
    public String sUrl;

    /**
     * Defaults are 0 and the empty string, never null, so the default instance encodes all four
     * tags.
     */
    public ReportForwardStartReq() {
        this.lRoomId = 0;
        this.lUid = 0;
        this.iRet = 0;
        this.sUrl = "";
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setIRet(this.iRet);
        setSUrl(this.sUrl);
    }

    public ReportForwardStartReq(long lRoomId, long lUid, int iRet, String sUrl) {
        this.lRoomId = 0;
        this.lUid = 0;
        this.iRet = 0;
        this.sUrl = "";
        setLRoomId(lRoomId);
        setLUid(lUid);
        setIRet(iRet);
        setSUrl(sUrl);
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

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReportForwardStartReq t = (ReportForwardStartReq) o;
        // Compares the four fields in order and returns false at the first mismatch.
        return !JceUtil.equals(this.lRoomId, t.lRoomId) ? false : !JceUtil.equals(this.lUid, t.lUid) ? false : !JceUtil.equals(this.iRet, t.iRet) ? false : JceUtil.equals(this.sUrl, t.sUrl);
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance.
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
     * Returns super.clone(), or null if that throws CloneNotSupportedException.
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
        _os.write(this.iRet, 2);
        // sUrl is the last tag, so a null sUrl simply ends the output after tag 2.
        if (this.sUrl != null) {
            _os.write(this.sUrl, 3);
        }
    }

    /**
     * Tag numbers mirror writeTo, and all four reads pass false, so none of them is required.
     */
    public void readFrom(JceInputStream _is) {
        setLRoomId(_is.read(this.lRoomId, 0, false));
        setLUid(_is.read(this.lUid, 1, false));
        setIRet(_is.read(this.iRet, 2, false));
        setSUrl(_is.readString(3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sUrl, "sUrl");
    }

    public String className() {
        return "Show.ReportForwardStartReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportForwardStartReq";
    }
}
