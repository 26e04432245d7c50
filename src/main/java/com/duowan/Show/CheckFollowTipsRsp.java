/*
 * Response to the follow tips check: a result code and two int flags for new follow content and
 * new moment content. All three fields are primitives, so writeTo always emits tags 0, 1 and 2.
 * readFrom reads them back in the same order without any template objects. equals compares all
 * three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 查询关注是否有要提示的更新
 */
public final class CheckFollowTipsRsp extends JceStruct implements Cloneable {

    /**
     * Tag 0. It defaults to 0, which is also what readFrom keeps on a fresh object when the tag is
     * missing.
     */
    public int iCode = 0;

    /**
     * Tag 1; an int flag whose default is 0.
     */
    public int bFollowIsNew = 0;

    public int bMomentIsNew = 0;

    /**
     * The setters receive the current defaults, leaving all three fields at 0.
     */
    public CheckFollowTipsRsp() {
        this.setICode(this.iCode);
        this.setBFollowIsNew(this.bFollowIsNew);
        this.setBMomentIsNew(this.bMomentIsNew);
    }

    public CheckFollowTipsRsp(int iCode, int bFollowIsNew, int bMomentIsNew) {
        this.setICode(iCode);
        this.setBFollowIsNew(bFollowIsNew);
        this.setBMomentIsNew(bMomentIsNew);
    }

    public int getICode() {
        return this.iCode;
    }

    public void setICode(int iCode) {
        this.iCode = iCode;
    }

    public int getBFollowIsNew() {
        return this.bFollowIsNew;
    }

    public void setBFollowIsNew(int bFollowIsNew) {
        this.bFollowIsNew = bFollowIsNew;
    }

    public int getBMomentIsNew() {
        return this.bMomentIsNew;
    }

    public void setBMomentIsNew(int bMomentIsNew) {
        this.bMomentIsNew = bMomentIsNew;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CheckFollowTipsRsp t = (CheckFollowTipsRsp) o;
        return (JceUtil.equals(this.iCode, t.iCode)
                && JceUtil.equals(this.bFollowIsNew, t.bFollowIsNew)
                && JceUtil.equals(this.bMomentIsNew, t.bMomentIsNew));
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

    /**
     * Since every field is a primitive, the shallow copy from Object.clone is fully independent of
     * the original.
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
        _os.write(this.iCode, 0);
        _os.write(this.bFollowIsNew, 1);
        _os.write(this.bMomentIsNew, 2);
    }

    /**
     * Each read passes the field's current value as the fallback, so decoding into an object that
     * was already filled keeps those values for absent tags. For example, an object with iCode 5
     * that reads a stream without tag 0 still has iCode 5.
     */
    public void readFrom(JceInputStream _is) {
        this.setICode(_is.read(this.iCode, 0, false));
        this.setBFollowIsNew(_is.read(this.bFollowIsNew, 1, false));
        this.setBMomentIsNew(_is.read(this.bMomentIsNew, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iCode, "iCode");
        _ds.display(bFollowIsNew, "bFollowIsNew");
        _ds.display(bMomentIsNew, "bMomentIsNew");
    }

    public String className() {
        return "Show.CheckFollowTipsRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.CheckFollowTipsRsp";
    }
}
