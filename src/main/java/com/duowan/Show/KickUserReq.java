/*
 * Request with a UserId, a uid, a room id and a nickname at tags 0 to 3, filled through setters
 * and serialized as a JCE struct. Two fields are objects, the UserId and the nickname, and writeTo
 * omits each of them when null. The two longs are always written. readFrom decodes the UserId
 * through a shared static template created on first use, and keeps any field whose tag is absent
 * at its prior value.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class KickUserReq extends JceStruct {
    public UserId tUserId = null;
    public long lUid = 0;
    public long lRoomId = 0;
    public String sNick = "";

    public KickUserReq() {
    }

    /**
     * Accepts null; a null UserId is then left out by writeTo.
     */
    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    /**
     * A null nickname is allowed here and makes writeTo skip tag 3; a fresh object holds an empty
     * string instead.
     */
    public void setSNick(String sNick) {
        this.sNick = sNick;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KickUserReq other = (KickUserReq) o;
        return JceUtil.equals(tUserId, other.tUserId)
                && JceUtil.equals(lUid, other.lUid)
                && JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(sNick, other.sNick);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tUserId), JceUtil.hashCode(lUid), JceUtil.hashCode(lRoomId), JceUtil.hashCode(sNick)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (tUserId != null) {
            _os.write(tUserId, 0);
        }
        // The uid is tag 1 and the room id tag 2, the reverse of KickMCUserReq. readFrom uses the
        // same numbers, and a peer must use them too.
        _os.write(lUid, 1);
        _os.write(lRoomId, 2);
        if (sNick != null) {
            _os.write(sNick, 3);
        }
    }

    static UserId cache_tUserId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        tUserId = (UserId) _is.read(cache_tUserId, 0, false);
        lUid = _is.read(lUid, 1, false);
        lRoomId = _is.read(lRoomId, 2, false);
        sNick = _is.read(sNick, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(lUid, "lUid");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(sNick, "sNick");
    }
}
