/*
 * Carries a user id, a long id and an int switch value as a JCE struct at tags 0 to 2, with
 * setters to fill it before sending. writeTo and readFrom must use the same tag for each field.
 * equals, hashCode and display each cover all three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class IMSwitchMsgNotifyReq extends JceStruct {
    public UserId tUserId = null;
    public long lId = 0;
    public int iSwitch = 0;

    public IMSwitchMsgNotifyReq() {
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public void setISwitch(int iSwitch) {
        this.iSwitch = iSwitch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IMSwitchMsgNotifyReq other = (IMSwitchMsgNotifyReq) o;
        // Two requests are equal only when all three fields match, each compared through JceUtil
        // in declaration order.
        return JceUtil.equals(tUserId, other.tUserId)
                && JceUtil.equals(lId, other.lId)
                && JceUtil.equals(iSwitch, other.iSwitch);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tUserId), JceUtil.hashCode(lId), JceUtil.hashCode(iSwitch)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null tUserId is left out of the stream, so the receiver finds tag 0 absent rather than
        // an empty user.
        if (tUserId != null) {
            _os.write(tUserId, 0);
        }
        _os.write(lId, 1);
        _os.write(iSwitch, 2);
    }

    /**
     * Static and built lazily on the first read, so all instances share one UserId that tells the
     * reader which struct type to decode for tag 0.
     */
    static UserId cache_tUserId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        tUserId = (UserId) _is.read(cache_tUserId, 0, false);
        // Because required is false, the field's current value is passed as the fallback that is
        // kept when tag 1 is missing.
        lId = _is.read(lId, 1, false);
        iSwitch = _is.read(iSwitch, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(lId, "lId");
        _ds.display(iSwitch, "iSwitch");
    }
}
