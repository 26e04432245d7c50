/*
 * Encodes eight fields at tags 0 to 7, mixing nested structs, strings and primitives. The nested
 * struct fields tUserInfo, tFormat and tBulletFormat are written only when non-null and are
 * decoded through three class-wide prototypes created on the first readFrom. Two of those types
 * come from the com.duowan.Nimo package. Strings are skipped only when null, while lRoomId,
 * iShowMode and lPid are always written. Only lRoomId has accessor methods; the other fields are
 * used directly as public fields.
 */
package com.duowan.Show;

import com.duowan.Nimo.BulletFormat;
import com.duowan.Nimo.ContentFormat;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A public chat message of a room.
 */
public final class MessageNotice extends JceStruct {
    public SenderInfo tUserInfo = null;
    public long lRoomId = 0;
    public String sContent = "";
    public int iShowMode = 0;
    public ContentFormat tFormat = null;
    public BulletFormat tBulletFormat = null;
    public String sAvatar = "";
    public long lPid = 0;

    public MessageNotice() {
    }

    /**
     * Plain accessor over the public lRoomId field; reading the field directly gives the same
     * value.
     */
    public long getLRoomId() {
        return lRoomId;
    }

    /**
     * Changes only lRoomId; the next writeTo encodes the new value at tag 1.
     */
    public void setLRoomId(long lRoomId) {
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
        MessageNotice other = (MessageNotice) o;
        return JceUtil.equals(tUserInfo, other.tUserInfo)
                && JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(sContent, other.sContent)
                && JceUtil.equals(iShowMode, other.iShowMode)
                && JceUtil.equals(tFormat, other.tFormat)
                && JceUtil.equals(tBulletFormat, other.tBulletFormat)
                && JceUtil.equals(sAvatar, other.sAvatar)
                && JceUtil.equals(lPid, other.lPid);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tUserInfo), JceUtil.hashCode(lRoomId), JceUtil.hashCode(sContent), JceUtil.hashCode(iShowMode), JceUtil.hashCode(tFormat), JceUtil.hashCode(tBulletFormat), JceUtil.hashCode(sAvatar), JceUtil.hashCode(lPid)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null struct field leaves its tag out of the output, so gaps in the tag sequence are
        // expected in encoded messages.
        if (tUserInfo != null) {
            _os.write(tUserInfo, 0);
        }
        _os.write(lRoomId, 1);
        if (sContent != null) {
            _os.write(sContent, 2);
        }
        _os.write(iShowMode, 3);
        if (tFormat != null) {
            _os.write(tFormat, 4);
        }
        if (tBulletFormat != null) {
            _os.write(tBulletFormat, 5);
        }
        if (sAvatar != null) {
            _os.write(sAvatar, 6);
        }
        _os.write(lPid, 7);
    }

    /**
     * Prototypes for the three struct-typed fields, each created once and shared by every
     * instance; they only tell the stream which type to decode at tags 0, 4 and 5.
     */
    static SenderInfo cache_tUserInfo;
    static ContentFormat cache_tFormat;
    static BulletFormat cache_tBulletFormat;

    @Override
    public void readFrom(JceInputStream _is) {
        // Each prototype is checked and built just before its own read, so the reads still run in
        // tag order 0 to 7.
        if (cache_tUserInfo == null) {
            cache_tUserInfo = new SenderInfo();
        }
        tUserInfo = (SenderInfo) _is.read(cache_tUserInfo, 0, false);
        lRoomId = _is.read(lRoomId, 1, false);
        sContent = _is.read(sContent, 2, false);
        iShowMode = _is.read(iShowMode, 3, false);
        if (cache_tFormat == null) {
            cache_tFormat = new ContentFormat();
        }
        tFormat = (ContentFormat) _is.read(cache_tFormat, 4, false);
        if (cache_tBulletFormat == null) {
            cache_tBulletFormat = new BulletFormat();
        }
        tBulletFormat = (BulletFormat) _is.read(cache_tBulletFormat, 5, false);
        sAvatar = _is.read(sAvatar, 6, false);
        lPid = _is.read(lPid, 7, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserInfo, "tUserInfo");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(sContent, "sContent");
        _ds.display(iShowMode, "iShowMode");
        _ds.display(tFormat, "tFormat");
        _ds.display(tBulletFormat, "tBulletFormat");
        _ds.display(sAvatar, "sAvatar");
        _ds.display(lPid, "lPid");
    }
}
