/*
 * Carries a single int status under tag 0; the field is a primitive, so writeTo always encodes it
 * and readFrom reads the same tag back.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LiveMinorUserStatusRsp extends JceStruct {
    /**
     * Stays 0 until it is set or decoded; this class defines no meaning for its values.
     */
    public int iStatus = 0;

    public LiveMinorUserStatusRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveMinorUserStatusRsp other = (LiveMinorUserStatusRsp) o;
        return JceUtil.equals(iStatus, other.iStatus);
    }

    @Override
    public int hashCode() {
        // Even a single hash is wrapped in an array and passed through Arrays.hashCode, so the
        // result is not the raw field hash.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iStatus)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iStatus, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        iStatus = _is.read(iStatus, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iStatus, "iStatus");
    }
}
