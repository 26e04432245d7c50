/*
 * Carries a TubeId and an integer state, encoded in the JCE tagged format with the TubeId under
 * tag 0 and the state under tag 1. The static cache_tId instance is built on the first readFrom
 * and is shared by all objects of the class as the decoding template for tag 0.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class THeartBeatReq
        extends JceStruct
        implements Cloneable {

    /**
     * Stays null until the first decode, then is reused by every later readFrom on any instance.
     */
    static TubeId cache_tId;

    public THeartBeatReq() {
        this.tId = null;
        this.iState = 0;
    }

    public THeartBeatReq(TubeId tId, int iState) {
        this.tId = null;
        this.iState = 0;
        this.tId = tId;
        this.iState = iState;
    }

    public TubeId getTId() {
        return this.tId;
    }

    public void setTId(TubeId tId) {
        this.tId = tId;
    }

    public int getIState() {
        return this.iState;
    }

    public void setIState(int iState) {
        this.iState = iState;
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
        THeartBeatReq t = (THeartBeatReq) o;
        // Equality needs the exact class plus a matching TubeId and state under JceUtil.equals.
        return (JceUtil.equals(this.tId, t.tId)) && (JceUtil.equals(this.iState, t.iState));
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
        // With a null tId only tag 1 is written, so tag 0 reads back as absent.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.iState, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new TubeId();
        }
        setTId((TubeId) _is.read(cache_tId, 0, false));

        // The current iState is passed in with the false flag, marking tag 1 as optional.
        setIState(_is.read(this.iState, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.tId, "tId");
        _ds.display(this.iState, "iState");
    }

    /**
     * Returns a name with a different prefix from the package path given by fullClassName.
     */
    public String className() {
        return "OVS.THeartBeatReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.THeartBeatReq";
    }

    public TubeId tId = null;
    public int iState = 0;
}
