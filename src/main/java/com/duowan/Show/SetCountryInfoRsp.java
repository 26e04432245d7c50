/*
 * Holds a result code and an error message, serialized as JCE tag 0, which is always written, and
 * tag 1, which is written only when the message is non-null. readFrom restores both in the same
 * tag order, and equals, hashCode and display use the same two fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetCountryInfoRsp extends JceStruct implements Cloneable {
    public int iRet;
    public String sErrMsg;

    public SetCountryInfoRsp() {
        this.iRet = 0;
        this.sErrMsg = "";
    }

    /**
     * Defaults are assigned and then overwritten, so a null sErrMsg argument is stored as null.
     */
    public SetCountryInfoRsp(int iRet, String sErrMsg) {
        this.iRet = 0;
        this.sErrMsg = "";
        this.iRet = iRet;
        this.sErrMsg = sErrMsg;
    }

    public String className() {
        return "Show.SetCountryInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetCountryInfoRsp";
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
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SetCountryInfoRsp that = (SetCountryInfoRsp) o;

        return JceUtil.equals(iRet, that.iRet)
                && JceUtil.equals(sErrMsg, that.sErrMsg);
    }

    @Override
    public int hashCode() {
        // For field hashes a and b the result is 961 + 31a + b; for example, hashes of 0 and 0
        // give 961.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(iRet),
                JceUtil.hashCode(sErrMsg)});
    }

    @Override 
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override 
    public void writeTo(JceOutputStream os) {
        os.write(iRet, 0);
        // A null message leaves tag 1 out of the stream.
        if (null != sErrMsg) {
            os.write(sErrMsg, 1);
        }
    }

    @Override 
    public void readFrom(JceInputStream is) {
        // iRet keeps its current value when tag 0 is absent.
        iRet = is.read(iRet, 0, false);
        sErrMsg = is.readString(1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(iRet, "iRet");
        _os.display(sErrMsg, "sErrMsg");
    }

}
