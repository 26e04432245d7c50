/*
 * Request struct holding one int, iActId, at tag 0, set through the one-argument constructor or
 * the public field. writeTo writes it every time, even when it is 0. readFrom reads it back with
 * the current value as the default for a missing tag.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class AnchorEnrollTaskAwardReq extends JceStruct {
    public int iActId = 0;

    public AnchorEnrollTaskAwardReq() {
    }

    public AnchorEnrollTaskAwardReq(int iActId) {
        this.iActId = iActId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AnchorEnrollTaskAwardReq other = (AnchorEnrollTaskAwardReq) o;
        return JceUtil.equals(iActId, other.iActId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iActId)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // This tag must match the one read in readFrom; a different tag on either side would make
        // the peer treat the id as absent.
        _os.write(iActId, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        iActId = _is.read(iActId, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iActId, "iActId");
    }
}
