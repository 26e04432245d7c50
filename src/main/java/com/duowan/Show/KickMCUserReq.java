/*
 * Request naming a UserId, a room id and a uid at tags 0, 1 and 2, serialized as a JCE struct; the
 * three-argument constructor sets all fields at once. readFrom first decodes tag 0 through a
 * static UserId template, created on first use and shared by all instances. It then reads the two
 * longs in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class KickMCUserReq extends JceStruct {
    public UserId tId = null;
    public long lRoomId = 0;
    public long lUid = 0;

    public KickMCUserReq() {
    }

    public KickMCUserReq(UserId tId, long lRoomId, long lUid) {
        this.tId = tId;
        this.lRoomId = lRoomId;
        this.lUid = lUid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KickMCUserReq other = (KickMCUserReq) o;
        // All three fields must match for two requests to be equal, which keeps equals consistent
        // with hashCode.
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(lUid, other.lUid);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(lRoomId), JceUtil.hashCode(lUid)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null tId is not written. Only this field can be absent on the wire; the longs are
        // always written.
        if (tId != null) {
            _os.write(tId, 0);
        }
        _os.write(lRoomId, 1);
        _os.write(lUid, 2);
    }

    /**
     * Static prototype that readFrom creates lazily and uses to decode tag 0.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        lRoomId = _is.read(lRoomId, 1, false);
        lUid = _is.read(lUid, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lUid, "lUid");
    }
}
