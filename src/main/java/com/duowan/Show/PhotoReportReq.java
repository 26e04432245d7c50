/*
 * Report request as a JCE struct holding a UserId under tag 0 and a long id under tag 1. writeTo
 * omits tId when it is null but always writes lId. readFrom decodes the same two tags in order,
 * using a lazily created static UserId as the template for tag 0. equals compares both fields
 * through JceUtil.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PhotoReportReq extends JceStruct implements Cloneable {
    /**
     * Shared by every PhotoReportReq and created once, on the first readFrom, to tell the stream
     * which struct type tag 0 holds.
     */
    static UserId cache_tId;
    public long lId = 0;
    public UserId tId = null;

    public PhotoReportReq() {
        setTId(this.tId);
        setLId(this.lId);
    }

    public PhotoReportReq(UserId tId, long lId) {
        setTId(tId);
        setLId(lId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLId() {
        return this.lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public boolean equals(Object oParam) {
        if (this == oParam) {
            return true;
        }
        if (oParam == null || getClass() != oParam.getClass()) {
            return false;
        }
        PhotoReportReq o = (PhotoReportReq) oParam;
        return JceUtil.equals(this.tId, o.tId) && JceUtil.equals(this.lId, o.lId);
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

    public void writeTo(JceOutputStream ros) {
        if (this.tId != null) {
            ros.write(this.tId, 0);
        }
        ros.write(this.lId, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // An absent tag 1 leaves lId at its current value, which is 0 for a freshly constructed
        // object.
        setLId(_is.read(this.lId, 1, false));
    }

    public void display(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lId, "lId");
    }

    /**
     * Short name without the com.duowan prefix; fullClassName returns the package-qualified one.
     */
    public String className() {
        return "Show.PhotoReportReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PhotoReportReq";
    }
}
