/*
 * Holds a result code and a channel id and moves them through a Jce stream as tags 0 and 1. With
 * no nested struct there is no static cache. Both fields are always written, and writeTo and
 * readFrom map each field to a fixed tag.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PvpInvitaCancelRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public long lChannelId = 0;

    /**
     * Reapplies the zero defaults through the setters.
     */
    public PvpInvitaCancelRsp() {
        this.setIRet(this.iRet);
        this.setLChannelId(this.lChannelId);
    }

    public PvpInvitaCancelRsp(int iRet, long lChannelId) {
        this.setIRet(iRet);
        this.setLChannelId(lChannelId);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    /**
     * True for the very same instance, or when the other is the same class with matching iRet and
     * lChannelId under JceUtil.equals.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if(this != o) {
            if((o == null) || (this.getClass() != o.getClass())) {
                result = false;
            }
            else {
                PvpInvitaCancelRsp other = ((PvpInvitaCancelRsp)o);
                if((!JceUtil.equals(this.iRet, other.iRet)) || (!JceUtil.equals(this.lChannelId, other.lChannelId))) {
                    result = false;
                }
            }
        }

        return result;
    }

    public int hashCode() {
        // No key fields are defined, so the hash is always 0.
        int hash = 0;
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return hash;
    }

    public Object clone() {
        Object copy;
        try {
            copy = super.clone();
        }
        catch(CloneNotSupportedException e) {
            copy = null;
        }

        return copy;
    }

    /**
     * Both primitives go out unconditionally, so a zero iRet is still encoded under tag 0.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.iRet, 0);
        stream.write(this.lChannelId, 1);
    }

    /**
     * Reads tags 0 and 1 as optional, in the order writeTo writes them. Changing either tag number
     * on one side alone breaks decoding.
     */
    public void readFrom(JceInputStream stream) {
        this.setIRet(stream.read(this.iRet, 0, false));
        this.setLChannelId(stream.read(this.lChannelId, 1, false));
    }

    /**
     * Lists iRet then lChannelId at the given indentation level.
     */
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iRet, "iRet");
        displayer.display(this.lChannelId, "lChannelId");
    }

    public String className() {
        return "Show.PvpInvitaCancelRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.PvpInvitaCancelRsp";
    }
}
