/*
 * Carries two numbers, an int iRet and a long lChannelId, and moves them to and from a JCE stream
 * under fixed tags 0 and 1. writeTo and readFrom must use the same tag for each field, display
 * renders both fields as named text, and equals compares both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PvpInvitaRsp extends JceStruct implements Cloneable {

    public int iRet = 0;
    public long lChannelId = 0;


    /**
     * Passes each field's own initial value through its setter, so a new instance holds 0 and 0.
     */
    public PvpInvitaRsp() {
        setIRet(this.iRet);
        setLChannelId(this.lChannelId);
    }

    public PvpInvitaRsp(int iRet, long lChannelId) {
        setIRet(iRet);
        setLChannelId(lChannelId);
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        PvpInvitaRsp t = (PvpInvitaRsp) o;
        return (JceUtil.equals(this.iRet, t.iRet)) &&
                (JceUtil.equals(this.lChannelId, t.lChannelId));
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null instead of throwing if super.clone raises CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        _os.write(this.lChannelId, 1);
    }


    /**
     * The current field value is passed in as the default, and false marks each tag as optional.
     */
    public void readFrom(JceInputStream _is) {
        this.setIRet(_is.read(this.iRet, 0, false));
        this.setLChannelId(_is.read(this.lChannelId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.lChannelId, "lChannelId");
    }

    public String className() {
        return "Show.PvpInvitaRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.PvpInvitaRsp";
    }
}
