/*
 * Answer to a cross-room mic invitation, carrying the cross-room id, the answering user, both room
 * ids, the inviter uid and an accept flag as JCE tags 0 to 5. writeTo and readFrom walk the fields
 * in the same tag order, and only the user may be absent.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * 跨房连麦邀请结果请求
 */
public final class CrossInvitaResultReq extends JceStruct {
    // 跨房的房间id
    public long lCrossRoomId = 0L;
    // 用户信息
    public UserId sUser = null;
    // 房间id
    public long lRoomId = 0L;
    // 邀请方房间id
    public long lRoomId2 = 0L;
    // 邀请方用户uid
    public long lUid2 = 0L;
    // 是否同意
    public boolean isOk = true;

    public CrossInvitaResultReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lCrossRoomId, 0);
        if (sUser != null) {
            _os.write(sUser, 1);
        }
        _os.write(lRoomId, 2);
        _os.write(lRoomId2, 3);
        _os.write(lUid2, 4);
        // The flag starts as true, so a freshly built reader that finds no tag 5 keeps the answer
        // as accepted.
        _os.write(isOk, 5);
    }

    static UserId cache_sUser;

    @Override
    public void readFrom(JceInputStream _is) {
        lCrossRoomId = _is.read(lCrossRoomId, 0, false);
        // The template is built here, between the reads of tags 0 and 1, just before the read that
        // needs it.
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        sUser = (UserId) _is.read(cache_sUser, 1, false);
        lRoomId = _is.read(lRoomId, 2, false);
        lRoomId2 = _is.read(lRoomId2, 3, false);
        lUid2 = _is.read(lUid2, 4, false);
        isOk = _is.read(isOk, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lCrossRoomId, "lCrossRoomId");
        _ds.display(sUser, "sUser");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lRoomId2, "lRoomId2");
        _ds.display(lUid2, "lUid2");
        _ds.display(isOk, "isOk");
    }
}
