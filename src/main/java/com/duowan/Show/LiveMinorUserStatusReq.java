/*
 * Asks about one user by id, carried as a single long at tag 0 that is always written, since a
 * primitive cannot be null.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LiveMinorUserStatusReq extends JceStruct {
    public long lUid = 0;

    public LiveMinorUserStatusReq() {
    }

    /**
     * Takes the user id directly; zero is the value the no-argument constructor leaves in place.
     */
    public LiveMinorUserStatusReq(long lUid) {
        this.lUid = lUid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveMinorUserStatusReq other = (LiveMinorUserStatusReq) o;
        return JceUtil.equals(lUid, other.lUid);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lUid)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current lUid is passed as the default, the tag is marked optional, and the tag
        // number matches writeTo's tag 0.
        lUid = _is.read(lUid, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
    }
}
