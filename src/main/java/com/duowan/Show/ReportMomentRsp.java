/*
 * Holds an int, iRet, and a String, sMsg, as a Jce struct that is written under tags 0 and 1 and
 * read back from the same tags. sMsg defaults to the empty string, so it is written unless it is
 * set to null. equals compares both fields in order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportMomentRsp extends JceStruct implements Cloneable {
    public int iRet;
    public String sMsg;

    public ReportMomentRsp() {
        this.iRet = 0;
        this.sMsg = "";
        setIRet(this.iRet);
        setSMsg(this.sMsg);
    }

    public ReportMomentRsp(int iRet, String sMsg) {
        this.iRet = 0;
        this.sMsg = "";
        setIRet(iRet);
        setSMsg(sMsg);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReportMomentRsp t = (ReportMomentRsp) o;
        return !JceUtil.equals(this.iRet, t.iRet) ? false : JceUtil.equals(this.sMsg, t.sMsg);
    }

    /**
     * Each call prints a stack trace and returns 0, so every instance hashes to 0.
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
        _os.write(this.iRet, 0);
        // With sMsg null, only tag 0 is written.
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
    }

    /**
     * Tags mirror writeTo, and both are read as not required, with the current iRet passed in for
     * tag 0.
     */
    public void readFrom(JceInputStream _is) {
        setIRet(_is.read(this.iRet, 0, false));
        setSMsg(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sMsg, "sMsg");
    }

    /**
     * Returns the short name prefixed by Show, while fullClassName adds the Java package.
     */
    public String className() {
        return "Show.ReportMomentRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportMomentRsp";
    }
}
