/*
 * Holds a single int, iCountdownTimeS, at tag 0, reached through the getter and setter or the
 * public field. writeTo always writes it. readFrom passes the current value as the default, so a
 * reused instance keeps its old count when the stream lacks tag 0.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class BoxTaskUserInfo extends JceStruct {
    public int iCountdownTimeS = 0;

    public BoxTaskUserInfo() {
    }

    public int getICountdownTimeS() {
        return iCountdownTimeS;
    }

    public void setICountdownTimeS(int iCountdownTimeS) {
        this.iCountdownTimeS = iCountdownTimeS;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BoxTaskUserInfo other = (BoxTaskUserInfo) o;
        // equals and hashCode both use only iCountdownTimeS, so two instances with a count of 30
        // are equal and hash alike.
        return JceUtil.equals(iCountdownTimeS, other.iCountdownTimeS);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iCountdownTimeS)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iCountdownTimeS, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        iCountdownTimeS = _is.read(iCountdownTimeS, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iCountdownTimeS, "iCountdownTimeS");
    }
}
