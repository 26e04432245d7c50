/*
 * Holds two strings, sCartoonUrl at tag 0 and sCartoonUrlMd5 at tag 1, which are written and read
 * in that order. Both start as empty strings, so one is left out of the output only if a caller
 * sets it to null.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LiveRoomBonusCartoon extends JceStruct {
    public String sCartoonUrl = "";
    public String sCartoonUrlMd5 = "";

    public LiveRoomBonusCartoon() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveRoomBonusCartoon other = (LiveRoomBonusCartoon) o;
        return JceUtil.equals(sCartoonUrl, other.sCartoonUrl)
                && JceUtil.equals(sCartoonUrlMd5, other.sCartoonUrlMd5);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sCartoonUrl), JceUtil.hashCode(sCartoonUrlMd5)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only null is skipped; the empty-string default is still written under its tag, so a
        // default instance emits both tags.
        if (sCartoonUrl != null) {
            _os.write(sCartoonUrl, 0);
        }
        if (sCartoonUrlMd5 != null) {
            _os.write(sCartoonUrlMd5, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each string read passes the current value as the default and marks the tag optional,
        // keeping the same tags writeTo uses.
        sCartoonUrl = _is.read(sCartoonUrl, 0, false);
        sCartoonUrlMd5 = _is.read(sCartoonUrlMd5, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sCartoonUrl, "sCartoonUrl");
        _ds.display(sCartoonUrlMd5, "sCartoonUrlMd5");
    }
}
