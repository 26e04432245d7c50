/*
 * Holds a reply with an int result code and an error message, encoded as a JCE struct at tags 0
 * and 1. writeTo omits the message when it is null, and readFrom reads both tags as optional.
 * Encoding and decoding must use the same tag numbers.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AudioPkStopRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public String sErrMsg = "";

    /**
     * The defaults are 0 and an empty string, so a fresh reply carries a non-null message.
     */
    public AudioPkStopRsp() {
        setIRet(this.iRet);
        setSErrMsg(this.sErrMsg);
    }

    public AudioPkStopRsp(int iRet, String sErrMsg) {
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
        AudioPkStopRsp o = (AudioPkStopRsp) obj;
        // Checks the code and the message through JceUtil; the same two fields feed hashCode.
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
            // Shallow copy: the clone points to the same message string.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Returns null instead of throwing if cloning is refused.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        // A null message is skipped, leaving tag 1 absent on the wire.
        if (this.sErrMsg != null) {
            _os.write(this.sErrMsg, 1);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // The current iRet is the default, so the code is unchanged when tag 0 is missing.
        setIRet(_is.read(this.iRet, 0, false));
        // Reads tag 1 as an optional string, matching the tag that writeTo uses for the message.
        setSErrMsg(_is.readString(1, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        // Appends both fields with their names as labels at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sErrMsg, "sErrMsg");
    }

    public String className() {
        return "Show.AudioPkStopRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.AudioPkStopRsp";
    }
}
