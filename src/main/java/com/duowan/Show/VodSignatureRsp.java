/*
 * Carries one string, sSignature, under tag 0 as a JCE struct. writeTo skips it when it is null,
 * and readFrom treats the tag as optional. equals, hashCode and display all depend on that field
 * alone.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class VodSignatureRsp extends JceStruct {
    /**
     * Starts as an empty string rather than null, so a fresh instance still writes tag 0, with an
     * empty value.
     */
    public String sSignature = "";

    public VodSignatureRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VodSignatureRsp other = (VodSignatureRsp) o;
        return JceUtil.equals(sSignature, other.sSignature);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sSignature)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sSignature != null) {
            _os.write(sSignature, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        sSignature = _is.read(sSignature, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sSignature, "sSignature");
    }
}
