/*
 * Carries thirteen fields as a JCE struct on tags 0 to 12: flags, ids, a token, a channel name,
 * and two parallel sets of uid, room id, image and name. writeTo walks the fields in tag order,
 * always writing the numbers and skipping null strings; readFrom reads the same tags back in the
 * same order. equals and hashCode cover every field, and display prints them in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Result of a cross-room link; on isOk it names the shared channel and both sides, else iReason says why not.
 */
public final class NoticeCrossResult extends JceStruct {
    /**
     * With these defaults a fresh instance reads as not ok, reason 0 and empty strings until
     * readFrom or a caller fills it.
     */
    public boolean isOk = false;
    public int iReason = 0;
    public long lCrossRoomId = 0;
    public String sToken = "";
    public String sChannelName = "";
    public long lRedUid = 0;
    public long lRedRoomId = 0;
    public String lRedImageUrl = "";
    public String lRedName = "";
    public long lBlueUid = 0;
    public long lBlueRoomId = 0;
    public String lBlueImageUrl = "";
    public String lBlueName = "";

    public NoticeCrossResult() {
    }

    /**
     * Getters start at lCrossRoomId; isOk and iReason have none and are read through the public
     * fields.
     */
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
        NoticeCrossResult other = (NoticeCrossResult) o;
        // Compares all thirteen fields with JceUtil.equals and stops at the first mismatch; this
        // set of fields must stay the same as the one hashed below.
        return JceUtil.equals(isOk, other.isOk)
                && JceUtil.equals(iReason, other.iReason)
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
        // Folds the thirteen field hashes with Arrays.hashCode, so field order matters: after the
        // first two hashes a and b the running value is 961 + 31*a + b.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(isOk), JceUtil.hashCode(iReason), JceUtil.hashCode(lCrossRoomId), JceUtil.hashCode(sToken), JceUtil.hashCode(sChannelName), JceUtil.hashCode(lRedUid), JceUtil.hashCode(lRedRoomId), JceUtil.hashCode(lRedImageUrl), JceUtil.hashCode(lRedName), JceUtil.hashCode(lBlueUid), JceUtil.hashCode(lBlueRoomId), JceUtil.hashCode(lBlueImageUrl), JceUtil.hashCode(lBlueName)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field is written whether or not isOk is set; numbers go out unconditionally, while
        // null strings are left off the stream.
        _os.write(isOk, 0);
        _os.write(iReason, 1);
        _os.write(lCrossRoomId, 2);
        // Skipping a null sToken leaves tag 3 out of the output, and the other strings below
        // follow the same rule.
        if (sToken != null) {
            _os.write(sToken, 3);
        }
        if (sChannelName != null) {
            _os.write(sChannelName, 4);
        }
        // Red side fields take tags 5 to 8 and blue side fields take 9 to 12, each in the same
        // uid, room id, image, name order.
        _os.write(lRedUid, 5);
        _os.write(lRedRoomId, 6);
        if (lRedImageUrl != null) {
            _os.write(lRedImageUrl, 7);
        }
        if (lRedName != null) {
            _os.write(lRedName, 8);
        }
        _os.write(lBlueUid, 9);
        _os.write(lBlueRoomId, 10);
        if (lBlueImageUrl != null) {
            _os.write(lBlueImageUrl, 11);
        }
        if (lBlueName != null) {
            _os.write(lBlueName, 12);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0 to 12 here must match writeTo one for one; each read is optional and passes the
        // field's current value along with its tag.
        isOk = _is.read(isOk, 0, false);
        iReason = _is.read(iReason, 1, false);
        lCrossRoomId = _is.read(lCrossRoomId, 2, false);
        sToken = _is.read(sToken, 3, false);
        sChannelName = _is.read(sChannelName, 4, false);
        lRedUid = _is.read(lRedUid, 5, false);
        lRedRoomId = _is.read(lRedRoomId, 6, false);
        lRedImageUrl = _is.read(lRedImageUrl, 7, false);
        lRedName = _is.read(lRedName, 8, false);
        lBlueUid = _is.read(lBlueUid, 9, false);
        lBlueRoomId = _is.read(lBlueRoomId, 10, false);
        lBlueImageUrl = _is.read(lBlueImageUrl, 11, false);
        lBlueName = _is.read(lBlueName, 12, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Lists the fields in tag order under their own names, at the indent _level given.
        _ds.display(isOk, "isOk");
        _ds.display(iReason, "iReason");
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
