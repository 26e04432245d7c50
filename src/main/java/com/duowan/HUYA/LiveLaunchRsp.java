/*
 * Response struct with two strings, sGuid at tag 0 and sClientIp at tag 1, both starting empty.
 * readFrom fills them from the stream and passes each field's current value as the default for an
 * absent tag. getSGuid is the only accessor, so sClientIp is reached through the public field.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Launch answer: the device guid the server assigned and the client IP it saw.
 */
public final class LiveLaunchRsp extends JceStruct {
    public String sGuid = "";
    public String sClientIp = "";

    public LiveLaunchRsp() {
    }

    public String getSGuid() {
        return sGuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveLaunchRsp other = (LiveLaunchRsp) o;
        return JceUtil.equals(sGuid, other.sGuid)
                && JceUtil.equals(sClientIp, other.sClientIp);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sGuid), JceUtil.hashCode(sClientIp)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null string is left out rather than written, so readFrom on the other end keeps that
        // field at its default.
        if (sGuid != null) {
            _os.write(sGuid, 0);
        }
        if (sClientIp != null) {
            _os.write(sClientIp, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        sGuid = _is.read(sGuid, 0, false);
        sClientIp = _is.read(sClientIp, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sGuid, "sGuid");
        _ds.display(sClientIp, "sClientIp");
    }
}
