/*
 * Carries a status int and a message string in the JCE tagged binary format, with the status under
 * tag 0 and the message under tag 1. writeTo always writes the status but writes the message only
 * when it is not null. readFrom reads the two tags back in the same order. equals, hashCode and
 * display cover both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetNickNameRsp extends JceStruct implements Cloneable {
    public int iStatus = 0;
    public String sMsg = "";

    /**
     * The status starts at 0 and the message as an empty string.
     */
    public SetNickNameRsp() {
        setIStatus(this.iStatus);
        setSMsg(this.sMsg);
    }

    public SetNickNameRsp(int iStatus2, String sMsg2) {
        setIStatus(iStatus2);
        setSMsg(sMsg2);
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus2) {
        this.iStatus = iStatus2;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg2) {
        this.sMsg = sMsg2;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetNickNameRsp t = (SetNickNameRsp) o;
        // Equal when both the status and the message match through JceUtil.equals.
        if (JceUtil.equals(this.iStatus, t.iStatus) && JceUtil.equals(this.sMsg, t.sMsg)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the two fields in the same order equals compares them.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iStatus, 0);
        // A null message is skipped, so in that case only tag 0 reaches the output.
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The status read keeps the current value when tag 0 is missing.
        setIStatus(_is.read(this.iStatus, 0, false));
        setSMsg(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.sMsg, "sMsg");
    }

    public String className() {
        return "Show.SetNickNameRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetNickNameRsp";
    }
}
