/*
 * Carries a return code and an error message as a two-field JCE struct, written and read under
 * tags 0 and 1. equals and hashCode both use the two fields, so equal instances hash alike.
 */
package com.duowan.Show;

import java.util.Arrays;

public class McReqResultRsp extends com.duowan.taf.jce.JceStruct implements Cloneable {

    /**
     * Defaults to 0, and readFrom also keeps 0 when tag 0 is absent, because the current value is
     * passed as the fallback.
     */
    public int iRet = 0;

    public String sErrMsg = "";

    public McReqResultRsp() {
        setIRet(this.iRet);
        setSErrMsg(this.sErrMsg);
    }

    public McReqResultRsp(int iRet, String sErrMsg) {
        setIRet(iRet);
        setSErrMsg(sErrMsg);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getSErrMsg() {
        return this.sErrMsg;
    }

    public void setSErrMsg(String sErrMsg) {
        this.sErrMsg = sErrMsg;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (getClass() != other.getClass())
            return false;
        McReqResultRsp t = (McReqResultRsp) other;
        return (com.duowan.taf.jce.JceUtil.equals(iRet, t.iRet) && com.duowan.taf.jce.JceUtil.equals(sErrMsg, t.sErrMsg));
    }

    @Override
    public int hashCode() {
        // Hashes the JceUtil hash codes of both fields with Arrays.hashCode, which matches the
        // fields that equals compares.
        return Arrays.hashCode(new int[]{com.duowan.taf.jce.JceUtil.hashCode(iRet), com.duowan.taf.jce.JceUtil.hashCode(sErrMsg)});
    }

    @Override
    public Object clone() {
        // Returned as null if super.clone throws CloneNotSupportedException.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
        _os.write(this.iRet, 0);
        // A null message leaves tag 1 out of the stream, while the int code is always written.
        if (null != this.sErrMsg) {
            _os.write(this.sErrMsg, 1);
        }
    }

    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is) {

        this.setIRet(_is.read(this.iRet, 0, false));

        // The message is read with no fallback value, unlike the return code above it.
        this.setSErrMsg(_is.readString(1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sErrMsg, "sErrMsg");
    }

    public String className() {
        return "Show.McReqResultRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.McReqResultRsp";
    }

}
