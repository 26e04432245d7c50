/*
 * Returns a result code, the id and token of the shared cross room, and its channel name. For each
 * of two sides, red and blue, it also returns a uid, room id, image URL and name, all at JCE tags
 * 0 to 11. Every field is a plain number or string, so readFrom needs no template objects. Getters
 * expose each field except iRet. writeTo skips strings when null, while numbers are written every
 * time.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Answer to a cross-room invitation; on iRet 0 it names the shared channel and both sides.
 */
public final class CrossInvitaResultRsp extends JceStruct {
    public int iRet = 0;
    public long lCrossRoomId = 0;
    /**
     * Token and channel name start as empty strings rather than null, so getters return empty text
     * until a read fills them.
     */
    public String sToken = "";
    public String sChannelName = "";
    /**
     * The red group (tags 4 to 7) and the blue group (tags 8 to 11) hold the same four items per
     * side, in the same order: uid, room id, image URL, name.
     */
    public long lRedUid = 0;
    public long lRedRoomId = 0;
    public String lRedImageUrl = "";
    public String lRedName = "";
    public long lBlueUid = 0;
    public long lBlueRoomId = 0;
    public String lBlueImageUrl = "";
    public String lBlueName = "";

    public CrossInvitaResultRsp() {
    }

    public long getLCrossRoomId() {
        return lCrossRoomId;
    }

    public String getSToken() {
        return sToken;
    }

    public String getSChannelName() {
        return sChannelName;
    }

    public long getLRedUid() {
        return lRedUid;
    }

    public long getLRedRoomId() {
        return lRedRoomId;
    }

    public String getLRedImageUrl() {
        return lRedImageUrl;
    }

    public String getLRedName() {
        return lRedName;
    }

    public long getLBlueUid() {
        return lBlueUid;
    }

    public long getLBlueRoomId() {
        return lBlueRoomId;
    }

    public String getLBlueImageUrl() {
        return lBlueImageUrl;
    }

    public String getLBlueName() {
        return lBlueName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CrossInvitaResultRsp other = (CrossInvitaResultRsp) o;
        // All twelve fields take part, so responses that differ only in one side's image URL are
        // not equal.
        return JceUtil.equals(iRet, other.iRet)
                && JceUtil.equals(lCrossRoomId, other.lCrossRoomId)
                && JceUtil.equals(sToken, other.sToken)
                && JceUtil.equals(sChannelName, other.sChannelName)
                && JceUtil.equals(lRedUid, other.lRedUid)
                && JceUtil.equals(lRedRoomId, other.lRedRoomId)
                && JceUtil.equals(lRedImageUrl, other.lRedImageUrl)
                && JceUtil.equals(lRedName, other.lRedName)
                && JceUtil.equals(lBlueUid, other.lBlueUid)
                && JceUtil.equals(lBlueRoomId, other.lBlueRoomId)
                && JceUtil.equals(lBlueImageUrl, other.lBlueImageUrl)
                && JceUtil.equals(lBlueName, other.lBlueName);
    }

    @Override
    public int hashCode() {
        // The hash folds the same twelve fields in declaration order, which keeps it consistent
        // with equals.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iRet), JceUtil.hashCode(lCrossRoomId), JceUtil.hashCode(sToken), JceUtil.hashCode(sChannelName), JceUtil.hashCode(lRedUid), JceUtil.hashCode(lRedRoomId), JceUtil.hashCode(lRedImageUrl), JceUtil.hashCode(lRedName), JceUtil.hashCode(lBlueUid), JceUtil.hashCode(lBlueRoomId), JceUtil.hashCode(lBlueImageUrl), JceUtil.hashCode(lBlueName)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers follow declaration order from 0 to 11 and must match readFrom exactly. A
        // null string drops only its own tag and leaves the others in place.
        _os.write(iRet, 0);
        _os.write(lCrossRoomId, 1);
        if (sToken != null) {
            _os.write(sToken, 2);
        }
        if (sChannelName != null) {
            _os.write(sChannelName, 3);
        }
        _os.write(lRedUid, 4);
        _os.write(lRedRoomId, 5);
        if (lRedImageUrl != null) {
            _os.write(lRedImageUrl, 6);
        }
        if (lRedName != null) {
            _os.write(lRedName, 7);
        }
        _os.write(lBlueUid, 8);
        _os.write(lBlueRoomId, 9);
        if (lBlueImageUrl != null) {
            _os.write(lBlueImageUrl, 10);
        }
        if (lBlueName != null) {
            _os.write(lBlueName, 11);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value as the default. An absent tag, for example 6,
        // leaves lRedImageUrl at its prior value, which is an empty string on a new object.
        iRet = _is.read(iRet, 0, false);
        lCrossRoomId = _is.read(lCrossRoomId, 1, false);
        sToken = _is.read(sToken, 2, false);
        sChannelName = _is.read(sChannelName, 3, false);
        lRedUid = _is.read(lRedUid, 4, false);
        lRedRoomId = _is.read(lRedRoomId, 5, false);
        lRedImageUrl = _is.read(lRedImageUrl, 6, false);
        lRedName = _is.read(lRedName, 7, false);
        lBlueUid = _is.read(lBlueUid, 8, false);
        lBlueRoomId = _is.read(lBlueRoomId, 9, false);
        lBlueImageUrl = _is.read(lBlueImageUrl, 10, false);
        lBlueName = _is.read(lBlueName, 11, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // The labels mirror the field names so that displayed output can be matched to the tag
        // list.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(lCrossRoomId, "lCrossRoomId");
        _ds.display(sToken, "sToken");
        _ds.display(sChannelName, "sChannelName");
        _ds.display(lRedUid, "lRedUid");
        _ds.display(lRedRoomId, "lRedRoomId");
        _ds.display(lRedImageUrl, "lRedImageUrl");
        _ds.display(lRedName, "lRedName");
        _ds.display(lBlueUid, "lBlueUid");
        _ds.display(lBlueRoomId, "lBlueRoomId");
        _ds.display(lBlueImageUrl, "lBlueImageUrl");
        _ds.display(lBlueName, "lBlueName");
    }
}
