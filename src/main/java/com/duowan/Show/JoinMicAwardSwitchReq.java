/*
 * Request with a UserId, a room id and an int action at tags 0, 1 and 2, serialized as a JCE
 * struct. The UserId is nested: writeTo hands it to the stream as a whole struct. readFrom decodes
 * it through a static template that every instance of this class shares and that the first read
 * creates.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class JoinMicAwardSwitchReq extends JceStruct {
    public UserId tUserId = null;
    public long lRoomId = 0;
    public int iAction = 0;

    public JoinMicAwardSwitchReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        JoinMicAwardSwitchReq other = (JoinMicAwardSwitchReq) o;
        return JceUtil.equals(tUserId, other.tUserId)
                && JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(iAction, other.iAction);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tUserId), JceUtil.hashCode(lRoomId), JceUtil.hashCode(iAction)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Skipping a null UserId keeps writeTo from passing null to the stream; the reader then
        // finds tag 0 absent.
        if (tUserId != null) {
            _os.write(tUserId, 0);
        }
        _os.write(lRoomId, 1);
        _os.write(iAction, 2);
    }

    static UserId cache_tUserId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        tUserId = (UserId) _is.read(cache_tUserId, 0, false);
        lRoomId = _is.read(lRoomId, 1, false);
        // Reading tags in the order 0, 1, 2 mirrors writeTo.
        iAction = _is.read(iAction, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iAction, "iAction");
    }
}
