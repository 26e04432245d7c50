/*
 * Response struct that holds an integer status and a message string, encoded under Jce tags 0 and
 * 1. It follows the same layout as SaveGameReq, with equals, hashCode, clone and display all built
 * from those two fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

@SuppressWarnings({"unchecked", "unused"})
public class SaveGameRsp extends JceStruct implements Cloneable
{
    public int iStatus = 0;
    // Empty rather than null by default, so writeTo emits tag 1 unless a caller sets null.
    public String sMsg = "";

    public SaveGameRsp() {
        setIStatus(this.iStatus);
        setSMsg(this.sMsg);
    }

    public SaveGameRsp(int iStatus, String sMsg) {
        setIStatus(iStatus);
        setSMsg(sMsg);
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        SaveGameRsp t = (SaveGameRsp) o;
        return (JceUtil.equals(this.iStatus, t.iStatus)) &&
                (JceUtil.equals(this.sMsg, t.sMsg));
    }

    // Combines the status hash h0 and message hash h1 as 961 + 31*h0 + h1, the two-element case of
    // Arrays.hashCode.
    public int hashCode() {
        int[] value = new int[2];
        value[0] = JceUtil.hashCode(this.iStatus);
        value[1] = JceUtil.hashCode(this.sMsg);
        return Arrays.hashCode(value);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    // The status is always written. The message is written only when non-null, so a peer reading
    // tag 1 must allow it to be missing.
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iStatus, 0);
        if (null != this.sMsg)
            _os.write(this.sMsg, 1);
    }

    // The status falls back to its current value on a missing tag. The message is taken from
    // readString for tag 1.
    public void readFrom(JceInputStream _is) {
        setIStatus(_is.read(this.iStatus, 0, false));
        setSMsg(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.sMsg, "sMsg");
    }

    public String className() {
        return "Show.SaveGameRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.SaveGameRsp";
    }
}
