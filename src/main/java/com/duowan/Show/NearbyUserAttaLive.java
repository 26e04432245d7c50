/*
 * Wraps a single string, sUrl, which writeTo puts under JCE tag 0 and readFrom takes back from the
 * same tag; equality, hashing and display use only that field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class NearbyUserAttaLive extends JceStruct {
    public String sUrl = "";

    public NearbyUserAttaLive() {
    }

    public String getSUrl() {
        return sUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NearbyUserAttaLive other = (NearbyUserAttaLive) o;
        return JceUtil.equals(sUrl, other.sUrl);
    }

    @Override
    public int hashCode() {
        // The hash is 31 + JceUtil.hashCode(sUrl), which is what Arrays.hashCode gives for one
        // element, and it stays consistent with equals.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sUrl)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sUrl != null) {
            _os.write(sUrl, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Passing false makes tag 0 optional, so a stream without it does not throw.
        sUrl = _is.read(sUrl, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUrl, "sUrl");
    }
}
