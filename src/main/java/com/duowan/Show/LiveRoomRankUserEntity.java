/*
 * Holds one ranked user entry (a long user id, a nickname, an avatar string, a score, a sort value
 * and a difference value) and converts it to and from the JCE tagged format on tags 0 to 5.
 * LiveRoomRankInfoRsp uses it as the nested record at its tags 4 and 5 and decodes it through a
 * prototype instance of this type. The numeric fields are always serialized; the two strings are
 * serialized only when non-null. equals and hashCode cover all six fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class LiveRoomRankUserEntity extends JceStruct implements Cloneable {
    public String sNickName;
    public String sAvatar;
    public int iScore;
    public long lUdbUserId;
    public int iSort;
    public int iDifferentval;

    public String className() {
        return "Show.LiveRoomRankUserEntity";
    }

    /**
     * Fields get zero or empty-string defaults, which a prototype instance used for decoding also
     * carries. The setters only assign, so the calls leave these values unchanged.
     */
    public LiveRoomRankUserEntity() {
        this.lUdbUserId = 0;
        this.sNickName = "";
        this.sAvatar = "";
        this.iScore = 0;
        this.iSort = 0;
        this.iDifferentval = 0;
        setLUdbUserId(this.lUdbUserId);
        setSNickName(this.sNickName);
        setSAvatar(this.sAvatar);
        setIScore(this.iScore);
        setISort(this.iSort);
        setIDifferentval(this.iDifferentval);
    }

    /**
     * Argument order follows tag order 0 to 5: user id, nickname, avatar, score, sort, difference
     * value.
     */
    public LiveRoomRankUserEntity(long lUdbUserId, String sNickName, String sAvatar, int iScore, int iSort, int iDifferentval) {
        this.lUdbUserId = 0;
        this.sNickName = "";
        this.sAvatar = "";
        this.iScore = 0;
        this.iSort = 0;
        this.iDifferentval = 0;
        setLUdbUserId(lUdbUserId);
        setSNickName(sNickName);
        setSAvatar(sAvatar);
        setIScore(iScore);
        setISort(iSort);
        setIDifferentval(iDifferentval);
    }

    public long getLUdbUserId() {
        return this.lUdbUserId;
    }

    public void setLUdbUserId(long lUdbUserId) {
        this.lUdbUserId = lUdbUserId;
    }

    public String getSNickName() {
        return this.sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public String getSAvatar() {
        return this.sAvatar;
    }

    public void setSAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    public int getIScore() {
        return this.iScore;
    }

    public void setIScore(int iScore) {
        this.iScore = iScore;
    }

    public int getISort() {
        return this.iSort;
    }

    public void setISort(int iSort) {
        this.iSort = iSort;
    }

    public int getIDifferentval() {
        return this.iDifferentval;
    }

    public void setIDifferentval(int iDifferentval) {
        this.iDifferentval = iDifferentval;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveRoomRankUserEntity t = (LiveRoomRankUserEntity) o;
        // Two entries are equal only when all six fields match. hashCode combines the same six, so
        // equal entries hash alike.
        return JceUtil.equals(this.lUdbUserId, t.lUdbUserId) && JceUtil.equals(this.sNickName, t.sNickName) && JceUtil.equals(this.sAvatar, t.sAvatar) && JceUtil.equals(this.iScore, t.iScore) && JceUtil.equals(this.iSort, t.iSort) && JceUtil.equals(this.iDifferentval, t.iDifferentval);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUdbUserId), JceUtil.hashCode(this.sNickName), JceUtil.hashCode(this.sAvatar), JceUtil.hashCode(this.iScore), JceUtil.hashCode(this.iSort), JceUtil.hashCode(this.iDifferentval)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Example: an entry whose sAvatar is null writes tags 0, 1, 3, 4 and 5. The numeric fields are
     * written even when zero.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUdbUserId, 0);
        if (this.sNickName != null) {
            _os.write(this.sNickName, 1);
        }
        if (this.sAvatar != null) {
            _os.write(this.sAvatar, 2);
        }
        _os.write(this.iScore, 3);
        _os.write(this.iSort, 4);
        _os.write(this.iDifferentval, 5);
    }

    public void readFrom(JceInputStream _is) {
        // The current field value picks the long or int overload and is returned when the optional
        // tag is absent. Reading in ascending tag order matches writeTo.
        setLUdbUserId(_is.read(this.lUdbUserId, 0, false));
        setSNickName(_is.readString(1, false));
        setSAvatar(_is.readString(2, false));
        setIScore(_is.read(this.iScore, 3, false));
        setISort(_is.read(this.iSort, 4, false));
        setIDifferentval(_is.read(this.iDifferentval, 5, false));
    }

    /**
     * Lists the fields in tag order, each under its field name, at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUdbUserId, "lUdbUserId");
        _ds.display(this.sNickName, "sNickName");
        _ds.display(this.sAvatar, "sAvatar");
        _ds.display(this.iScore, "iScore");
        _ds.display(this.iSort, "iSort");
        _ds.display(this.iDifferentval, "iDifferentval");
    }

    public String fullClassName() {
        return "com.duowan.Show.LiveRoomRankUserEntity";
    }
}
