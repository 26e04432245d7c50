/*
 * Sends a room id, a uid, a name and an image URL as a JCE struct under tags 0 to 3; equals,
 * hashCode and display cover the same four fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class NoticeMcRequest extends JceStruct {
    public long lRoomId = 0;
    public long lUid = 0;
    public String sName = "";
    public String sImageUrl = "";

    public NoticeMcRequest() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NoticeMcRequest other = (NoticeMcRequest) o;
        return JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(lUid, other.lUid)
                && JceUtil.equals(sName, other.sName)
                && JceUtil.equals(sImageUrl, other.sImageUrl);
    }

    @Override
    public int hashCode() {
        // For fields hashing to a, b, c and d, Arrays.hashCode yields 923521 + 29791*a + 961*b +
        // 31*c + d, so swapping two values changes the hash.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lRoomId), JceUtil.hashCode(lUid), JceUtil.hashCode(sName), JceUtil.hashCode(sImageUrl)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The two ids are always written, but the strings only when non-null, so a null sName
        // leaves tag 2 out.
        _os.write(lRoomId, 0);
        _os.write(lUid, 1);
        if (sName != null) {
            _os.write(sName, 2);
        }
        if (sImageUrl != null) {
            _os.write(sImageUrl, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads back in writeTo's tag order, and each tag is optional.
        lRoomId = _is.read(lRoomId, 0, false);
        lUid = _is.read(lUid, 1, false);
        sName = _is.read(sName, 2, false);
        sImageUrl = _is.read(sImageUrl, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lUid, "lUid");
        _ds.display(sName, "sName");
        _ds.display(sImageUrl, "sImageUrl");
    }
}
