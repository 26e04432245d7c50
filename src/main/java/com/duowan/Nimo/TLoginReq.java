/*
 * Carries one TubeId at tag 0, filled through setTId before sending. writeTo leaves out a null
 * tId, and readFrom takes its template from a static TubeId built on first use. The class has the
 * same layout as TLogoutReq, but each keeps its own static cache.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class TLoginReq extends JceStruct {
    public TubeId tId = null;

    public TLoginReq() {
    }

    public void setTId(TubeId tId) {
        this.tId = tId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TLoginReq other = (TLoginReq) o;
        return JceUtil.equals(tId, other.tId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Without this check a null tId would reach the stream; skipping it makes tag 0 absent,
        // and the optional read tolerates that.
        if (tId != null) {
            _os.write(tId, 0);
        }
    }

    static TubeId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new TubeId();
        }
        tId = (TubeId) _is.read(cache_tId, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
    }
}
