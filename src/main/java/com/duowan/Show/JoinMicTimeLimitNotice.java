/*
 * Notice pairing a long uid at tag 0 with an int time at tag 1, sent and received as a JCE struct.
 * The code gives the time no unit or bound. Both fields are primitives, so both tags are always
 * written, and on read a missing tag keeps the field's prior value.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class JoinMicTimeLimitNotice extends JceStruct {
    public long lMicUid = 0;
    public int iMicTime = 0;

    public JoinMicTimeLimitNotice() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        JoinMicTimeLimitNotice other = (JoinMicTimeLimitNotice) o;
        // Two notices are equal only when both the uid and the time match.
        return JceUtil.equals(lMicUid, other.lMicUid)
                && JceUtil.equals(iMicTime, other.iMicTime);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lMicUid), JceUtil.hashCode(iMicTime)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Write order matches readFrom: tag 0 first, then tag 1.
        _os.write(lMicUid, 0);
        _os.write(iMicTime, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        lMicUid = _is.read(lMicUid, 0, false);
        iMicTime = _is.read(iMicTime, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lMicUid, "lMicUid");
        _ds.display(iMicTime, "iMicTime");
    }
}
