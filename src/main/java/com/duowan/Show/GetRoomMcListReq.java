/*
 * Holds the UserId and room id of a request, encoded as JCE tags 0 and 1. The two-argument
 * constructor sets both fields at once, while the empty one leaves them at their defaults.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class GetRoomMcListReq extends JceStruct {
    public UserId tId = null;
    public long lRoomId = 0;

    public GetRoomMcListReq() {
    }

    public GetRoomMcListReq(UserId tId, long lRoomId) {
        // The constructor stores the given UserId reference directly, so later changes to that
        // object show up in this request.
        this.tId = tId;
        this.lRoomId = lRoomId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRoomMcListReq other = (GetRoomMcListReq) o;
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(lRoomId, other.lRoomId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(lRoomId)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null tId is skipped on write, while lRoomId is always written, 0 included.
        if (tId != null) {
            _os.write(tId, 0);
        }
        _os.write(lRoomId, 1);
    }

    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        // The shared static template is created on first use and tells the stream to decode tag 0
        // as a UserId.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        lRoomId = _is.read(lRoomId, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lRoomId, "lRoomId");
    }
}
