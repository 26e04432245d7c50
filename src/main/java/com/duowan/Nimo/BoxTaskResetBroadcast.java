/*
 * Carries one int, iCountdown, at tag 0 of a JCE struct. Unlike string and struct fields it has no
 * null check, so writeTo writes tag 0 every time, even when the value is 0. readFrom passes the
 * current value as the default, so a missing tag leaves a fresh instance at 0.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class BoxTaskResetBroadcast extends JceStruct {
    public int iCountdown = 0;

    public BoxTaskResetBroadcast() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BoxTaskResetBroadcast other = (BoxTaskResetBroadcast) o;
        return JceUtil.equals(iCountdown, other.iCountdown);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iCountdown)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iCountdown, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        iCountdown = _is.read(iCountdown, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iCountdown, "iCountdown");
    }
}
