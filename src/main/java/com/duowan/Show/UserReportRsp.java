/*
 * Wraps a single int result code as a JCE struct that is written and read under tag 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class UserReportRsp extends JceStruct implements Cloneable {
    public int iCode = 0;

    public UserReportRsp() {
        setICode(iCode);
    }

    public UserReportRsp(int iCode) {
        setICode(iCode);
    }

    public int getICode() {
        return iCode;
    }

    public void setICode(int iCode) {
        this.iCode = iCode;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        UserReportRsp that = (UserReportRsp) o;

        if (!JceUtil.equals(this.iCode, that.iCode))
            return false;
        return true;
    }

    /**
     * With one field, this is Arrays.hashCode of a one-element array: if JceUtil.hashCode(iCode)
     * is h, the result is 31 * 1 + h = 31 + h.
     */
    public int hashCode() {
        int[] iArr = {JceUtil.hashCode(iCode)};
        return Arrays.hashCode(iArr);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iCode, 0);
    }

    /**
     * If tag 0 is absent, the current iCode is kept, which is 0 for a newly constructed response.
     */
    public void readFrom(JceInputStream _is) {
        this.setICode(_is.read(this.iCode, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iCode, "iCode");
    }

    public String fullClassName() {
        return "com.duowan.Show.UserReportRsp";
    }

    public String className() {
        return "Show.UserReportRsp";
    }
}
