/*
 * Holds a reply made of an int result code and an error message, encoded as a JCE struct at tags 0
 * and 1. writeTo skips a null message, and readFrom reads tag 1 as an optional string. The tag
 * numbers in both methods must agree.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AudioPkStartRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public String sErrMsg = "";

    /**
     * Starts with iRet at 0 and sErrMsg as an empty string rather than null, so writeTo emits both
     * tags for a fresh instance.
     */
    public AudioPkStartRsp() {
        setIRet(this.iRet);
        setSErrMsg(this.sErrMsg);
    }

    public AudioPkStartRsp(int iRet, String sErrMsg) {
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

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AudioPkStartRsp o = (AudioPkStartRsp) obj;
        // Compares the code and the message through JceUtil; hashCode below uses the same pair, so
        // equal replies hash alike.
        if (!JceUtil.equals(this.iRet, o.iRet) || !JceUtil.equals(this.sErrMsg, o.sErrMsg)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iRet), JceUtil.hashCode(this.sErrMsg)});
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // The copy is shallow and shares the same message string with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        // A null message leaves tag 1 absent; the code at tag 0 is always written.
        if (this.sErrMsg != null) {
            _os.write(this.sErrMsg, 1);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // The current iRet is passed as the default, so a missing tag 0 keeps it unchanged.
        setIRet(_is.read(this.iRet, 0, false));
        // Reads the message at tag 1, the same tag writeTo uses; the false flag marks it as not
        // required.
        setSErrMsg(_is.readString(1, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        // Appends iRet and sErrMsg with their names as labels at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sErrMsg, "sErrMsg");
    }

    public String className() {
        return "Show.AudioPkStartRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.AudioPkStartRsp";
    }
}
