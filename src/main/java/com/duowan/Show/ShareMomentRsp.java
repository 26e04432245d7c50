/*
 * Response with a return code, a moment id and a count at JCE tags 0 to 2. It has no reference
 * fields, so every write is unconditional and readFrom needs no templates.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class ShareMomentRsp extends JceStruct {
    public int iRet = 0;
    public long lMomId = 0;
    public int iCount = 0;

    public ShareMomentRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShareMomentRsp other = (ShareMomentRsp) o;
        return JceUtil.equals(iRet, other.iRet)
                && JceUtil.equals(lMomId, other.lMomId)
                && JceUtil.equals(iCount, other.iCount);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iRet), JceUtil.hashCode(lMomId), JceUtil.hashCode(iCount)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers here must match readFrom and the peer's definition; renumbering them breaks
        // decoding of existing messages.
        _os.write(iRet, 0);
        _os.write(lMomId, 1);
        _os.write(iCount, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads go in the same ascending tag order as the writes, and each missing tag keeps the
        // field's current value.
        iRet = _is.read(iRet, 0, false);
        lMomId = _is.read(lMomId, 1, false);
        iCount = _is.read(iCount, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(lMomId, "lMomId");
        _ds.display(iCount, "iCount");
    }
}
