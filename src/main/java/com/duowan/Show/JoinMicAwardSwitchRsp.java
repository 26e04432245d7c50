/*
 * Reply with an int error code at tag 0 and an error message at tag 1, encoded, decoded, compared
 * and printed as a JCE struct. equals compares both fields. hashCode folds their hashes through
 * Arrays.hashCode as (31 + h0) * 31 + h1, so objects that are equal share a hash.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class JoinMicAwardSwitchRsp extends JceStruct {
    public int iErrCode = 0;
    public String sErrMsg = "";

    public JoinMicAwardSwitchRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        JoinMicAwardSwitchRsp other = (JoinMicAwardSwitchRsp) o;
        return JceUtil.equals(iErrCode, other.iErrCode)
                && JceUtil.equals(sErrMsg, other.sErrMsg);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iErrCode), JceUtil.hashCode(sErrMsg)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iErrCode, 0);
        // A null message is left out of the stream, so the receiver finds tag 1 missing.
        if (sErrMsg != null) {
            _os.write(sErrMsg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The tag is not required, so an absent tag keeps the current code.
        iErrCode = _is.read(iErrCode, 0, false);
        sErrMsg = _is.read(sErrMsg, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iErrCode, "iErrCode");
        _ds.display(sErrMsg, "sErrMsg");
    }
}
