/*
 * Holds a reply with an integer status and a text message, exchanged through Jce tags 0 and 1. The
 * default constructor yields status 0 and an empty string, and writeTo omits the message when it
 * is null. equals and hashCode both cover the two fields, so equal replies hash alike.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class CloseZilchRsp extends JceStruct
        implements Cloneable {
    public int iStatus = 0;
    public String sMsg = "";

    public CloseZilchRsp() {
        setIStatus(this.iStatus);
        setSMsg(this.sMsg);
    }

    public CloseZilchRsp(int iStatus, String sMsg) {
        setIStatus(iStatus);
        setSMsg(sMsg);
    }

    public String className() {
        return "Show.CloseZilchRsp";
    }

    /**
     * The copy shares the same String reference, and because String is immutable, resetting sMsg
     * on one object never alters the other.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        CloseZilchRsp other = (CloseZilchRsp) o;
        return (JceUtil.equals(this.iStatus, other.iStatus)) && (JceUtil.equals(this.sMsg, other.sMsg));
    }

    public String fullClassName() {
        return "com.duowan.Show.CloseZilchRsp";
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

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg)});
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iStatus, "iStatus");
        displayer.display(this.sMsg, "sMsg");
    }

    public void readFrom(JceInputStream stream) {
        // The status read falls back to the current iStatus when tag 0 is missing; the message
        // goes through readString, which takes no fallback value.
        setIStatus(stream.read(this.iStatus, 0, false));
        setSMsg(stream.readString(1, false));
    }

    public void writeTo(JceOutputStream stream) {
        // Unlike the message, the int status always goes on the wire, even when it is 0.
        stream.write(this.iStatus, 0);
        if (this.sMsg != null)
            stream.write(this.sMsg, 1);
    }
}
