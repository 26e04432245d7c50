/*
 * Holds a result code, iRet, and a name, serialised as JCE tags 0 and 1; both fields are compared
 * and hashed.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class NoticeMcResponse extends JceStruct {
    public int iRet = 0;
    public String sName = "";

    public NoticeMcResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NoticeMcResponse other = (NoticeMcResponse) o;
        return JceUtil.equals(iRet, other.iRet)
                && JceUtil.equals(sName, other.sName);
    }

    @Override
    public int hashCode() {
        // Two fields hashing to a and b give (31 + a) * 31 + b, that is 961 + 31*a + b.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iRet), JceUtil.hashCode(sName)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // iRet is always written; sName is dropped when null.
        _os.write(iRet, 0);
        if (sName != null) {
            _os.write(sName, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags must stay 0 for iRet and 1 for sName to match writeTo and the other end of the
        // stream.
        iRet = _is.read(iRet, 0, false);
        sName = _is.read(sName, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(sName, "sName");
    }
}
