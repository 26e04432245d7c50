/*
 * Holds a TubeId and a result code and reads and writes them in the JCE tagged format, with the
 * TubeId at tag 0 and the code at tag 1. Decoding tag 0 uses the static cache_tId template, which
 * the first readFrom creates and all later calls share.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TLoginRsp
        extends JceStruct
        implements Cloneable {

    /**
     * Shared across all instances; it stays null until readFrom first runs.
     */
    static TubeId cache_tId;

    public TLoginRsp() {
        this.tId = null;
        this.iResCode = 0;
    }

    /**
     * Arguments are assigned as given after the defaults, so the caller keeps the same TubeId
     * object.
     */
    public TLoginRsp(TubeId tId, int iResCode) {
        this.tId = null;
        this.iResCode = 0;
        this.tId = tId;
        this.iResCode = iResCode;
    }

    public TubeId getTId() {
        return this.tId;
    }

    public void setTId(TubeId tId) {
        this.tId = tId;
    }

    public int getIResCode() {
        return this.iResCode;
    }

    public void setIResCode(int iResCode) {
        this.iResCode = iResCode;
    }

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
        TLoginRsp t = (TLoginRsp) o;
        // True only for another object of exactly this class whose tId and iResCode both match
        // under JceUtil.equals.
        return (JceUtil.equals(this.tId, t.tId)) && (JceUtil.equals(this.iResCode, t.iResCode));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Skipping a null tId means tag 0 is absent from the output while tag 1 is still written.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.iResCode, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new TubeId();
        }
        setTId((TubeId) _is.read(cache_tId, 0, false));

        // Passing the current iResCode with the false flag marks tag 1 as not required.
        setIResCode(_is.read(this.iResCode, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.tId, "tId");
        _ds.display(this.iResCode, "iResCode");
    }

    public TubeId tId = null;
    public int iResCode = 0;
}
