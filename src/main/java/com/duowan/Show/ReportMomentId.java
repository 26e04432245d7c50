/*
 * Wraps a single long, lMomId, as a Jce struct that is written and read under tag 0. Unlike the
 * other structs here, the class is not final, and its hashCode is computed from the value, so it
 * agrees with equals.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ReportMomentId extends JceStruct implements Cloneable {
    public long lMomId;

    public ReportMomentId() {
        this.lMomId = 0;
        setLMomId(this.lMomId);
    }

    public ReportMomentId(long lMomId) {
        this.lMomId = 0;
        setLMomId(lMomId);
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
        ReportMomentId t = (ReportMomentId) o;
        return JceUtil.equals(this.lMomId, t.lMomId);
    }

    /**
     * Arrays.hashCode over one element gives 31 + h, where h is JceUtil.hashCode(lMomId), so two
     * instances with equal lMomId hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lMomId)});
    }

    /**
     * Delegates to super.clone() and turns a CloneNotSupportedException into a null result.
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
        _os.write(this.lMomId, 0);
    }

    /**
     * Reads tag 0 as not required, passing the current lMomId along with it.
     */
    public void readFrom(JceInputStream _is) {
        setLMomId(_is.read(this.lMomId, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.lMomId, "lMomId");
    }

    public String className() {
        return "Show.ReportMomentId";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportMomentId";
    }
}
