/*
 * Carries the result of a PK request: a return code, an error message and a PK id, under JCE tags
 * 0, 1 and 2. writeTo always writes the code and the id and skips a null message. readFrom reads
 * all three as optional, so an empty stream leaves the code and the id at 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 发起PK请求返回
 */
public class AudioPkApplyRsp extends JceStruct implements Cloneable {
    // 返回码
    public int iRet = 0;
    // 错误信息
    public String sErrMsg = "";
    // PK单号
    public long lPkId = 0;

    /**
     * Defaults are code 0, an empty message and id 0.
     */
    public AudioPkApplyRsp() {
        setIRet(this.iRet);
        setSErrMsg(this.sErrMsg);
        setLPkId(this.lPkId);
    }

    public AudioPkApplyRsp(final int iRet, final String sErrMsg, final long lPkId) {
        setIRet(iRet);
        setSErrMsg(sErrMsg);
        setLPkId(lPkId);
    }

    /**
     * 返回码
     * 
     * @return
     */
    public int getIRet() {
        return this.iRet;
    }

    /**
     * 返回码
     * 
     * @param iRet
     */
    public void setIRet(final int iRet) {
        this.iRet = iRet;
    }

    /**
     * 错误信息
     * 
     * @return
     */
    public String getSErrMsg() {
        return this.sErrMsg;
    }

    /**
     * 错误信息
     * 
     * @param sErrMsg
     */
    public void setSErrMsg(final String sErrMsg) {
        this.sErrMsg = sErrMsg;
    }

    /**
     * PK单号
     * 
     * @return
     */
    public long getLPkId() {
        return this.lPkId;
    }

    /**
     * PK单号
     * 
     * @param lPkId
     */
    public void setLPkId(final long lPkId) {
        this.lPkId = lPkId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || this.getClass() != o.getClass()) {
            return false;
        }
        final AudioPkApplyRsp that = (AudioPkApplyRsp) o;
        // Equal only when the code, the message and the id all match.
        return !JceUtil.equals(this.iRet, that.iRet) || !JceUtil.equals(this.sErrMsg, that.sErrMsg)
                || !JceUtil.equals(this.lPkId, that.lPkId) ? false : true;
    }

    @Override
    public int hashCode() {
        // Three-field hash folded as 31 * (31 * (31 + codeHash) + messageHash) + idHash, the order
        // Arrays.hashCode uses.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iRet), JceUtil.hashCode(this.sErrMsg),
                JceUtil.hashCode(this.lPkId)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy; all three fields are values or a String, so the clone can be changed
            // without touching the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(final JceOutputStream _os) {
        // The code goes out even when it is 0, so tag 0 is always present.
        _os.write(this.iRet, 0);

        if (null != this.sErrMsg) {
            _os.write(this.sErrMsg, 1);
        }

        // The PK id is written under tag 2 even when it is 0.
        _os.write(this.lPkId, 2);
    }

    @Override
    public void readFrom(final JceInputStream _is) {
        // Reads in the same tag order that writeTo used; passing the current values means missing
        // numeric tags keep them.
        setIRet(_is.read(this.iRet, 0, false));
        setSErrMsg(_is.readString(1, false));
        setLPkId(_is.read(this.lPkId, 2, false));
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sErrMsg, "sErrMsg");
        _ds.display(this.lPkId, "lPkId");
    }

    /**
     * Module-qualified struct name; fullClassName gives the Java package name.
     */
    public String className() {
        return "Show.AudioPkApplyRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.AudioPkApplyRsp";
    }
}
