/*
 * Pairs a TubeId with an integer result code and converts them to and from the JCE tagged format,
 * with the TubeId at tag 0 and the code at tag 1. readFrom lazily builds the shared static
 * cache_tId template before decoding tag 0.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class THeartBeatRsp
        extends JceStruct
        implements Cloneable {

    /**
     * Created once on the first readFrom and shared afterwards by every instance of this class.
     */
    static TubeId cache_tId;

    public THeartBeatRsp() {
        this.tId = null;
        this.iResCode = 0;
    }

    /**
     * The TubeId is stored by reference, as passed.
     */
    public THeartBeatRsp(TubeId tId, int iResCode) {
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
        THeartBeatRsp t = (THeartBeatRsp) o;
        // Requires the exact class and matching tId and iResCode under JceUtil.equals.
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
        // A null tId leaves tag 0 out of the output; the result code at tag 1 is always written.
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

        // The current iResCode and the false flag are passed in, so tag 1 is treated as optional.
        setIResCode(_is.read(this.iResCode, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.tId, "tId");
        // Each field is printed with its label at the indent level supplied by the caller.
        _ds.display(this.iResCode, "iResCode");
    }

    public TubeId tId = null;
    public int iResCode = 0;
}
