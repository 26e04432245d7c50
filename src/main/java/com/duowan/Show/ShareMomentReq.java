/*
 * Request naming a user and a moment id with a type code, encoded as JCE tags 0 to 2. The setters
 * fill the fields before writeTo serialises them, and readFrom reverses this using a static UserId
 * template.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class ShareMomentReq extends JceStruct {
    public UserId tId = null;
    /**
     * Primitive fields always go on the stream, even when zero, unlike tId, which is skipped while
     * null.
     */
    public long lMomId = 0;
    public int iType = 0;

    public ShareMomentReq() {
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShareMomentReq other = (ShareMomentReq) o;
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(lMomId, other.lMomId)
                && JceUtil.equals(iType, other.iType);
    }

    @Override
    public int hashCode() {
        // Three hashes fold as 31*(31*(31+h0)+h1)+h2.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(lMomId), JceUtil.hashCode(iType)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (tId != null) {
            _os.write(tId, 0);
        }
        _os.write(lMomId, 1);
        _os.write(iType, 2);
    }

    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // tId is optional (false), so a stream without tag 0 is not an error.
        tId = (UserId) _is.read(cache_tId, 0, false);
        // The current value is passed as the default, so an absent tag leaves the field unchanged.
        lMomId = _is.read(lMomId, 1, false);
        iType = _is.read(iType, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lMomId, "lMomId");
        _ds.display(iType, "iType");
    }
}
