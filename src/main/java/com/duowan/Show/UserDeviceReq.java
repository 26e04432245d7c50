/*
 * Request tying an account id to a device id, a login type and a login account, encoded as JCE
 * tags 0 to 3. It has no setters or templates: callers set the public fields directly, then
 * writeTo emits them in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class UserDeviceReq extends JceStruct {
    public long lUdbUserId = 0;
    /**
     * Strings start as empty rather than null, so by default they are written; only an explicit
     * null drops the tag.
     */
    public String sDeviceId = "";
    public int iLoginType = 0;
    public String sLoginAccount = "";

    public UserDeviceReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserDeviceReq other = (UserDeviceReq) o;
        return JceUtil.equals(lUdbUserId, other.lUdbUserId)
                && JceUtil.equals(sDeviceId, other.sDeviceId)
                && JceUtil.equals(iLoginType, other.iLoginType)
                && JceUtil.equals(sLoginAccount, other.sLoginAccount);
    }

    @Override
    public int hashCode() {
        // Four field hashes are folded by Arrays.hashCode. Objects that are equal by equals get
        // equal hashes, since both methods use the same fields.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lUdbUserId), JceUtil.hashCode(sDeviceId), JceUtil.hashCode(iLoginType), JceUtil.hashCode(sLoginAccount)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lUdbUserId, 0);
        if (sDeviceId != null) {
            _os.write(sDeviceId, 1);
        }
        _os.write(iLoginType, 2);
        if (sLoginAccount != null) {
            _os.write(sLoginAccount, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read is optional: an absent tag keeps the default passed in, which is the field's
        // current value.
        lUdbUserId = _is.read(lUdbUserId, 0, false);
        sDeviceId = _is.read(sDeviceId, 1, false);
        iLoginType = _is.read(iLoginType, 2, false);
        sLoginAccount = _is.read(sLoginAccount, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUdbUserId, "lUdbUserId");
        _ds.display(sDeviceId, "sDeviceId");
        _ds.display(iLoginType, "iLoginType");
        _ds.display(sLoginAccount, "sLoginAccount");
    }
}
