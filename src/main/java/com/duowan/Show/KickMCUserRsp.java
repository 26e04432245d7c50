/*
 * Reply with an int result at tag 0 and a message at tag 1, written, read, compared and printed as
 * a JCE struct. A fresh reply holds 0 and an empty string. readFrom overwrites each field only
 * when its tag is present.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class KickMCUserRsp extends JceStruct {
    public int iRet = 0;
    public String sErrMsg = "";

    public KickMCUserRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KickMCUserRsp other = (KickMCUserRsp) o;
        return JceUtil.equals(iRet, other.iRet)
                && JceUtil.equals(sErrMsg, other.sErrMsg);
    }

    @Override
    public int hashCode() {
        // With field hashes h0 and h1, Arrays.hashCode gives (31 + h0) * 31 + h1.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iRet), JceUtil.hashCode(sErrMsg)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iRet, 0);
        // A null message is skipped, so the peer receives no tag 1.
        if (sErrMsg != null) {
            _os.write(sErrMsg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        iRet = _is.read(iRet, 0, false);
        sErrMsg = _is.read(sErrMsg, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(sErrMsg, "sErrMsg");
    }
}
