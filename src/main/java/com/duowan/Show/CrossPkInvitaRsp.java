/*
 * Holds an int result code and a message string and converts them to and from the JCE tagged wire
 * format, with iRet under tag 0 and sMsg under tag 1. writeTo and readFrom must use the same tag
 * for each field so that a written object reads back with the same values. display renders both
 * fields by name into a StringBuilder.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CrossPkInvitaRsp extends JceStruct implements Cloneable {
    public int iRet;
    public String sMsg;

    /**
     * Starts from iRet 0 and an empty rather than null sMsg, so a fresh object writes both tags.
     */
    public CrossPkInvitaRsp() {
        this.iRet = 0;
        this.sMsg = "";
        setIRet(this.iRet);
        setSMsg(this.sMsg);
    }

    /**
     * The fields get their defaults first, then the setters overwrite them with the arguments; a
     * null sMsg is stored as given.
     */
    public CrossPkInvitaRsp(int iRet, String sMsg) {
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
        CrossPkInvitaRsp crossPkInvitaRsp = (CrossPkInvitaRsp) o;
        // Two responses are equal only when both the code and the message match through
        // JceUtil.equals.
        if (JceUtil.equals(this.iRet, crossPkInvitaRsp.iRet) && JceUtil.equals(this.sMsg, crossPkInvitaRsp.sMsg)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iRet, 0);
        // A null message is left out of the stream, so in that case only tag 0 is written.
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current iRet is passed along with tag 0, and false marks each tag as not required
        // when reading.
        setIRet(jceInputStream.read(this.iRet, 0, false));
        setSMsg(jceInputStream.readString(1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iRet, "iRet");
        jceDisplayer.display(this.sMsg, "sMsg");
    }

    public String className() {
        return "Show.CrossPkInvitaRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.CrossPkInvitaRsp";
    }
}
