/*
 * Wraps a list of LiveMinorBatchUser entries as a single request stored at tag 0. writeTo skips a
 * null list, and readFrom uses a shared one-element prototype list so the stream knows which
 * element type to decode.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class LiveMinorBatchUserStatusReq extends JceStruct {
    public ArrayList<LiveMinorBatchUser> vUser = null;

    public LiveMinorBatchUserStatusReq() {
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up in this request.
     */
    public LiveMinorBatchUserStatusReq(ArrayList<LiveMinorBatchUser> vUser) {
        this.vUser = vUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveMinorBatchUserStatusReq other = (LiveMinorBatchUserStatusReq) o;
        return JceUtil.equals(vUser, other.vUser);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(vUser)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (vUser != null) {
            _os.write(vUser, 0);
        }
    }

    static ArrayList<LiveMinorBatchUser> cache_vUser;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The prototype list is built once and holds a single empty entry whose type tells the
        // stream how to decode each element; all instances share it.
        if (cache_vUser == null) {
            cache_vUser = new ArrayList<LiveMinorBatchUser>();
            cache_vUser.add(new LiveMinorBatchUser());
        }
        vUser = _is.read(cache_vUser, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vUser, "vUser");
    }
}
