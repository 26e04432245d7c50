/*
 * Holds one string, sNickName, at tag 0. getSNickName is its only accessor, so senders set the
 * public field directly. writeTo skips a null name, and readFrom passes the current name as the
 * default for an absent tag.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class WinnerData extends JceStruct {
    public String sNickName = "";

    public WinnerData() {
    }

    public String getSNickName() {
        return sNickName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WinnerData other = (WinnerData) o;
        // Equality and hashing both rest on sNickName alone, so two instances with the same name
        // are equal.
        return JceUtil.equals(sNickName, other.sNickName);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sNickName)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sNickName != null) {
            _os.write(sNickName, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        sNickName = _is.read(sNickName, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sNickName, "sNickName");
    }
}
