/*
 * Response holding a list of LuckGiftPoolInfo entries at JCE tag 0. A null list is left out of the
 * stream, and readFrom decodes through a shared template list whose single blank entry names the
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

public final class GetLuckGiftPoolInfoRsp extends JceStruct {
    public ArrayList<LuckGiftPoolInfo> vPoolInfoList = null;

    public GetLuckGiftPoolInfoRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetLuckGiftPoolInfoRsp other = (GetLuckGiftPoolInfoRsp) o;
        // Equality and hashing depend only on the list, which is compared element by element
        // through JceUtil.
        return JceUtil.equals(vPoolInfoList, other.vPoolInfoList);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(vPoolInfoList)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (vPoolInfoList != null) {
            _os.write(vPoolInfoList, 0);
        }
    }

    static ArrayList<LuckGiftPoolInfo> cache_vPoolInfoList;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Built once on the first readFrom and reused by every later call on any instance.
        if (cache_vPoolInfoList == null) {
            cache_vPoolInfoList = new ArrayList<LuckGiftPoolInfo>();
            cache_vPoolInfoList.add(new LuckGiftPoolInfo());
        }
        vPoolInfoList = _is.read(cache_vPoolInfoList, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vPoolInfoList, "vPoolInfoList");
    }
}
