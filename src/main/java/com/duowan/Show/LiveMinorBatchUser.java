/*
 * Pairs a user id with an index as one entry of a batch request, encoded with lUid at tag 0 and
 * iIdx at tag 1. Both fields are primitives, so writeTo always emits both, and readFrom passes
 * each current value as the default for an optional tag.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LiveMinorBatchUser extends JceStruct {
    public long lUid = 0;
    public int iIdx = 0;

    public LiveMinorBatchUser() {
    }

    /**
     * Sets both fields directly; neither value is range-checked, so any long and int are accepted.
     */
    public LiveMinorBatchUser(long lUid, int iIdx) {
        this.lUid = lUid;
        this.iIdx = iIdx;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveMinorBatchUser other = (LiveMinorBatchUser) o;
        return JceUtil.equals(lUid, other.lUid)
                && JceUtil.equals(iIdx, other.iIdx);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lUid), JceUtil.hashCode(iIdx)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
        _os.write(iIdx, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        lUid = _is.read(lUid, 0, false);
        iIdx = _is.read(iIdx, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(iIdx, "iIdx");
    }
}
