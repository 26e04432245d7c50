/*
 * Holds a result code and a boolean flag and encodes them through Jce as tags 0 and 1. With no
 * nested struct there is no static cache, writeTo and readFrom pair each field with a fixed tag,
 * and isOk starts as true.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PvpInvitaResultRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public boolean isOk = true;

    /**
     * Leaves iRet at zero and isOk at true by passing the initial values through the setters.
     */
    public PvpInvitaResultRsp() {
        this.setIRet(this.iRet);
        this.setIsOk(this.isOk);
    }

    public PvpInvitaResultRsp(int iRet, boolean isOk) {
        this.setIRet(iRet);
        this.setIsOk(isOk);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public boolean getIsOk() {
        return this.isOk;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    /**
     * Same instance, or exactly this class with equal iRet and isOk under JceUtil.equals.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if(this != o) {
            if((o == null) || (this.getClass() != o.getClass())) {
                result = false;
            }
            else {
                PvpInvitaResultRsp other = ((PvpInvitaResultRsp)o);
                if((!JceUtil.equals(this.iRet, other.iRet)) || (!JceUtil.equals(this.isOk, other.isOk))) {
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
     * Both fields are always written, so false and zero values still appear on the stream.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.iRet, 0);
        stream.write(this.isOk, 1);
    }

    /**
     * Reads tags 0 and 1 as optional in writeTo's order, passing the current field values as the
     * default arguments.
     */
    public void readFrom(JceInputStream stream) {
        this.setIRet(stream.read(this.iRet, 0, false));
        this.setIsOk(stream.read(this.isOk, 1, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iRet, "iRet");
        displayer.display(this.isOk, "isOk");
    }

    /**
     * Short name without the com.duowan prefix that fullClassName adds.
     */
    public String className() {
        return "Show.PvpInvitaResultRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.PvpInvitaResultRsp";
    }
}
