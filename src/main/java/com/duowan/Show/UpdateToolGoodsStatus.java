/*
 * Pairs a 64-bit goods id with an integer use status as a JCE struct. writeTo emits them under
 * tags 0 and 1, readFrom reads the same tags back, and equals compares both.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpdateToolGoodsStatus extends JceStruct implements Cloneable {
    public long lGoodsId = 0;
    public int iUseStatus = 0;

    /**
     * Passes the defaults through the setters, so a new instance has id 0 and status 0.
     */
    public UpdateToolGoodsStatus() {
        setLGoodsId(this.lGoodsId);
        setIUseStatus(this.iUseStatus);
    }

    public UpdateToolGoodsStatus(long lGoodsId, int iUseStatus) {
        setLGoodsId(lGoodsId);
        setIUseStatus(iUseStatus);
    }

    public long getLGoodsId() {
        return this.lGoodsId;
    }

    public void setLGoodsId(long lGoodsId) {
        this.lGoodsId = lGoodsId;
    }

    public int getIUseStatus() {
        return this.iUseStatus;
    }

    public void setIUseStatus(int iUseStatus) {
        this.iUseStatus = iUseStatus;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateToolGoodsStatus updateToolGoodsStatus = (UpdateToolGoodsStatus) o;
        if (JceUtil.equals(this.lGoodsId, updateToolGoodsStatus.lGoodsId) && JceUtil.equals(this.iUseStatus, updateToolGoodsStatus.iUseStatus)) {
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
        // Both fields are primitives, so both are always written and there is no null case to
        // skip.
        jceOutputStream.write(this.lGoodsId, 0);
        jceOutputStream.write(this.iUseStatus, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each tag is optional, and the field's current value is passed as its fallback. Reading a
        // stream that lacks both tags into a new instance therefore leaves 0 and 0.
        setLGoodsId(jceInputStream.read(this.lGoodsId, 0, false));
        setIUseStatus(jceInputStream.read(this.iUseStatus, 1, false));
    }

    /**
     * Appends each field with its name to sb, using i as the nesting level for the JceDisplayer.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lGoodsId, "lGoodsId");
        jceDisplayer.display(this.iUseStatus, "iUseStatus");
    }

    public String fullClassName() {
        return "com.duowan.Show.UpdateToolGoodsStatus";
    }

    public String className() {
        return "Show.UpdateToolGoodsStatus";
    }
}
