/*
 * Response carrying a list of HisMcUser entries at tag 0 and a position at tag 1. The list is
 * skipped on write when null. On read, a shared one-element template list tells the reader the
 * element type.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class GetHisInvitaListRsp extends JceStruct {
    public ArrayList<HisMcUser> vUserList = null;
    public int iPos = 0;

    public GetHisInvitaListRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetHisInvitaListRsp other = (GetHisInvitaListRsp) o;
        // The lists compare through JceUtil.equals together with the position, so both must match.
        return JceUtil.equals(vUserList, other.vUserList)
                && JceUtil.equals(iPos, other.iPos);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(vUserList), JceUtil.hashCode(iPos)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (vUserList != null) {
            _os.write(vUserList, 0);
        }
        // iPos is written even when the list is absent, so the written stream has tag 1 whenever
        // writeTo runs.
        _os.write(iPos, 1);
    }

    static ArrayList<HisMcUser> cache_vUserList;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        if (cache_vUserList == null) {
            // The blank HisMcUser added to the template is what lets the reader know each
            // element's type.
            cache_vUserList = new ArrayList<HisMcUser>();
            cache_vUserList.add(new HisMcUser());
        }
        vUserList = _is.read(cache_vUserList, 0, false);
        iPos = _is.read(iPos, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vUserList, "vUserList");
        _ds.display(iPos, "iPos");
    }
}
