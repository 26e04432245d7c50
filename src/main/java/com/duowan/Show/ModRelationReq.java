/*
 * Builds a request with a UserId struct at tag 0, a long lUid at tag 1 and an int iOp at tag 2.
 * Callers fill it through three setters or the public fields. tId is skipped when null and is
 * decoded through a shared prototype that is made lazily.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class ModRelationReq extends JceStruct {
    public UserId tId = null;
    public long lUid = 0;
    public int iOp = 0;

    public ModRelationReq() {
    }

    /**
     * Stores the reference without copying it, so later changes to the passed UserId show up in
     * this request.
     */
    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    /**
     * No check limits iOp; any int is encoded at tag 2 as given.
     */
    public void setIOp(int iOp) {
        this.iOp = iOp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ModRelationReq other = (ModRelationReq) o;
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(lUid, other.lUid)
                && JceUtil.equals(iOp, other.iOp);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(lUid), JceUtil.hashCode(iOp)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (tId != null) {
            _os.write(tId, 0);
        }
        _os.write(lUid, 1);
        _os.write(iOp, 2);
    }

    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        // The UserId prototype is created on the first decode and shared across instances; it only
        // names the type read at tag 0.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        lUid = _is.read(lUid, 1, false);
        iOp = _is.read(iOp, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lUid, "lUid");
        _ds.display(iOp, "iOp");
    }
}
