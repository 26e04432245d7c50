/*
 * Holds the reply to a moment content request: a result code, a message and the moment itself
 * under tags 0 to 2. readFrom decodes the MomentInfo against a static sample that is created on
 * first use and shared by every instance. writeTo skips the message or the moment when it is null.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MomentContentRsp extends JceStruct implements Cloneable {

    /**
     * Shared decoding template for tag 2; it only names the type and is never populated with data
     * of its own.
     */
    static MomentInfo cache_tMoment;
    public int iRet = 0;

    public String sMsg = "";

    public MomentInfo tMoment = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        MomentContentRsp extClass = (MomentContentRsp) obj;
        return JceUtil.equals(this.iRet, extClass.iRet) && JceUtil.equals(this.sMsg, extClass.sMsg)
                && JceUtil.equals(this.tMoment, extClass.tMoment);
    }

    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all responses hash alike.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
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
    public void writeTo(JceOutputStream jos) {
        // iRet is written even when it is 0, while the two reference fields below are conditional.
        jos.write(this.iRet, 0);
        if (null != this.sMsg) {
            jos.write(this.sMsg, 1);
        }
        if (null != this.tMoment) {
            jos.write(this.tMoment, 2);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sMsg, "sMsg");
        _ds.display(this.tMoment, "tMoment");
    }

    @Override
    public void readFrom(JceInputStream jis) {
        this.setIRet(jis.read(this.iRet, 0, false));
        // Read with no fallback value, unlike iRet, which passes its current value as the default.
        this.setSMsg(jis.readString(1, false));
        if (null == cache_tMoment) {
            cache_tMoment = new MomentInfo();
        }
        // The cast narrows the decoder's JceStruct result back to MomentInfo.
        this.setTMoment((MomentInfo) (jis.read(cache_tMoment, 2, false)));
    }

    /**
     * New responses start with code 0, an empty message and no moment.
     */
    public MomentContentRsp() {
        setIRet(iRet);
        setSMsg(sMsg);
        setTMoment(tMoment);
    }

    public MomentContentRsp(int iRet, String sMsg, MomentInfo tMoment) {
        setIRet(iRet);
        setSMsg(sMsg);
        setTMoment(tMoment);
    }

    public String fullClassName() {
        return "com.duowan.Show.MomentContentRsp";
    }

    public String className() {
        return "Show.MomentContentRsp";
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

    public MomentInfo getTMoment() {
        return this.tMoment;
    }

    /**
     * Stores the given reference, so later edits to that MomentInfo appear in this response.
     */
    public void setTMoment(MomentInfo tMoment) {
        this.tMoment = tMoment;
    }
}
