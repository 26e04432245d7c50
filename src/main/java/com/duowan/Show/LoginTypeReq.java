/*
 * Sends a single device id string at tag 0; writeTo skips it only when it is null, and readFrom
 * uses the current value as its default.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LoginTypeReq extends JceStruct {
    /**
     * Defaults to an empty string rather than null, so a fresh instance still writes tag 0.
     */
    public String sDeviceId = "";

    public LoginTypeReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoginTypeReq other = (LoginTypeReq) o;
        // Two instances are equal only when their sDeviceId values match; because the class is
        // final, the getClass check only rejects other types.
        return JceUtil.equals(sDeviceId, other.sDeviceId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sDeviceId)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sDeviceId != null) {
            _os.write(sDeviceId, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        sDeviceId = _is.read(sDeviceId, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sDeviceId, "sDeviceId");
    }
}
