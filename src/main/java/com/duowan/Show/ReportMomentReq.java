/*
 * Pairs a nested UserId struct, tId, with a long, lMomId, and moves them through the Jce format
 * under tags 0 and 1. tId starts as null, and writeTo omits tag 0 while it stays null. Decoding
 * tId relies on a shared static UserId that readFrom creates lazily.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportMomentReq extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and created on the first readFrom call; it is handed to the stream
     * as the UserId instance for the tag 0 read.
     */
    static UserId cache_tId;
    public UserId tId;
    public long lMomId;

    /**
     * Unlike the string fields elsewhere, tId defaults to null, so a default instance writes only
     * tag 1.
     */
    public ReportMomentReq() {
        this.tId = null;
        this.lMomId = 0;
        setTId(this.tId);
        setLMomId(this.lMomId);
    }

    public ReportMomentReq(UserId tId, long lMomId) {
        this.tId = null;
        this.lMomId = 0;
        setTId(tId);
        setLMomId(lMomId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLMomId() {
        return this.lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReportMomentReq t = (ReportMomentReq) o;
        return !JceUtil.equals(this.tId, t.tId) ? false : JceUtil.equals(this.lMomId, t.lMomId);
    }

    /**
     * Prints a stack trace and returns 0 on every call.
     */
    public int hashCode() {
        Exception e;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns super.clone(), or null if that throws CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lMomId, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Created only once; every later readFrom on any instance reuses the same object.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        setLMomId(_is.read(this.lMomId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lMomId, "lMomId");
    }

    public String className() {
        return "Show.ReportMomentReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportMomentReq";
    }
}
