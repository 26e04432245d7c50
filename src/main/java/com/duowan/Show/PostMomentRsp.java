/*
 * Holds the reply to a posted moment, made of a return code, a message and the moment data, and
 * converts it to and from JCE tagged binary. writeTo always emits iRet under tag 0, and emits sMsg
 * and tMoment under tags 1 and 2 only when they are non-null. readFrom reads the same three tags
 * as optional and uses a shared MomentInfo prototype for tag 2.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * PostMoment Rsp
 * */
public final class PostMomentRsp extends JceStruct implements Cloneable {

//返回码
    public int iRet = 0;
//提示信息
    public String sMsg = "";

    /**
     * Prototype handed to the stream when reading tag 2; it is built on the first readFrom call
     * and shared by all instances.
     */
    static MomentInfo cache_tMoment;

//动态信息
    public MomentInfo tMoment = null;

    public PostMomentRsp() {
        setIRet(this.iRet);
        setSMsg(this.sMsg);
        setTMoment(this.tMoment);
    }

    public PostMomentRsp(int iRet, String sMsg, MomentInfo tMoment) {
        setIRet(iRet);
        setSMsg(sMsg);
        setTMoment(tMoment);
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

    public void setTMoment(MomentInfo tMoment) {
        this.tMoment = tMoment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        PostMomentRsp t = (PostMomentRsp) o;
        // Equality requires all three fields to match through JceUtil.equals, along with the exact
        // same class.
        return (JceUtil.equals(this.iRet, t.iRet)) && (JceUtil.equals(this.sMsg, t.sMsg)) && (JceUtil.equals(this.tMoment, t.tMoment));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // iRet is written even when it is 0, so tag 0 appears in every encoded reply.
        _os.write(this.iRet, 0);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
        if (null != this.tMoment) {
            _os.write(this.tMoment, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current iRet is the fallback if tag 0 is missing, so a fresh object keeps 0.
        setIRet(_is.read(this.iRet, 0, false));
        setSMsg(_is.readString(1, false));
        if (cache_tMoment == null) {
            cache_tMoment = new MomentInfo();
        }
        setTMoment((MomentInfo) _is.read(cache_tMoment, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sMsg, "sMsg");
        _ds.display(this.tMoment, "tMoment");
    }

    public String fullClassName() {
        return "com.duowan.Show.PostMomentRsp";
    }

    public String className() {
        return "Show.PostMomentRsp";
    }
}
