/*
 * Encodes three primitive fields under tags 0, 1 and 2 and reads them back in the same order, with
 * the current values as defaults; equals and hashCode cover all three.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Live state of one user of a batch query; iIdx is the index the caller gave.
 */
public final class LiveMinorBatchUserStatus extends JceStruct {
    public long lUid = 0;
    public int iIdx = 0;
    /**
     * Written at tag 2 by writeTo and read from tag 2 by readFrom; this class defines no meaning
     * for its values.
     */
    public int iStatus = 0;

    public LiveMinorBatchUserStatus() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveMinorBatchUserStatus other = (LiveMinorBatchUserStatus) o;
        return JceUtil.equals(lUid, other.lUid)
                && JceUtil.equals(iIdx, other.iIdx)
                && JceUtil.equals(iStatus, other.iStatus);
    }

    @Override
    public int hashCode() {
        // Combines the three per-field hashes in tag order, so two instances that are equal under
        // equals give the same hash.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lUid), JceUtil.hashCode(iIdx), JceUtil.hashCode(iStatus)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
        _os.write(iIdx, 1);
        _os.write(iStatus, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read marks its tag as optional (false), so a message that omits a tag is not
        // rejected by this decode.
        lUid = _is.read(lUid, 0, false);
        iIdx = _is.read(iIdx, 1, false);
        iStatus = _is.read(iStatus, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(iIdx, "iIdx");
        _ds.display(iStatus, "iStatus");
    }
}
