/*
 * Holds the answer to a batch query as a list of LiveMinorBatchUserStatus entries under tag 0, and
 * has no constructor that takes the list. A null list is not written, and decoding relies on a
 * lazily built prototype list that the whole class shares.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class LiveMinorBatchUserStatusRsp extends JceStruct {
    public ArrayList<LiveMinorBatchUserStatus> vUserStatus = null;

    public LiveMinorBatchUserStatusRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveMinorBatchUserStatusRsp other = (LiveMinorBatchUserStatusRsp) o;
        return JceUtil.equals(vUserStatus, other.vUserStatus);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(vUserStatus)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Leaving out a null list means the encoded message has no tag 0 at all, which is
        // different from writing an empty list.
        if (vUserStatus != null) {
            _os.write(vUserStatus, 0);
        }
    }

    /**
     * Shared template list for readFrom; its single element only names the element type to decode.
     */
    static ArrayList<LiveMinorBatchUserStatus> cache_vUserStatus;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        if (cache_vUserStatus == null) {
            cache_vUserStatus = new ArrayList<LiveMinorBatchUserStatus>();
            cache_vUserStatus.add(new LiveMinorBatchUserStatus());
        }
        vUserStatus = _is.read(cache_vUserStatus, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vUserStatus, "vUserStatus");
    }
}
