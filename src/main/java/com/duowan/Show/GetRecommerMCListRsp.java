/*
 * Carries a list of RecommerMCUserInfo entries as the only field of a response, encoded as JCE tag
 * 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class GetRecommerMCListRsp extends JceStruct {
    public ArrayList<RecommerMCUserInfo> userList = null;

    public GetRecommerMCListRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRecommerMCListRsp other = (GetRecommerMCListRsp) o;
        return JceUtil.equals(userList, other.userList);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(userList)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null list is skipped entirely, while an empty list is still written as tag 0, so a
        // null list and an empty list encode differently.
        if (userList != null) {
            _os.write(userList, 0);
        }
    }

    static ArrayList<RecommerMCUserInfo> cache_userList;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The cache list holds one blank RecommerMCUserInfo so the stream can learn the element
        // type when decoding. It is built once and shared by all instances.
        if (cache_userList == null) {
            cache_userList = new ArrayList<RecommerMCUserInfo>();
            cache_userList.add(new RecommerMCUserInfo());
        }
        userList = _is.read(cache_userList, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(userList, "userList");
    }
}
