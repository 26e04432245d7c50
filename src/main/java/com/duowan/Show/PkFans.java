/*
 * Carries one user's entry in a room, with a name, image, level, privilege list, score and team
 * number, and converts it to and from the JCE tagged format. writeTo and readFrom use tags 0 to 7
 * in the order the fields are declared. That order differs from PkFanScore: here the level is tag
 * 4 and the score is tag 6, so the two types do not share a wire layout. equals and hashCode cover
 * all eight fields, and the static privilege cache is shared across instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * pk粉丝
 */
public class PkFans extends JceStruct implements Cloneable {

    public long lUid = 0L;
    public long lRoomId = 0L;
    public String sName = "";
    public String sImageUrl = "";
    public int iLevel = 0;
    /**
     * Null until it is set, and writeTo then leaves tag 5 out of the stream.
     */
    public java.util.ArrayList<com.duowan.Show.UserActivityPrivilege> vPrivilegeList = null;
    public int iScore = 0;
    /**
     * Tag 7 is the last field written and read.
     */
    public int iTeam = 0;

    /**
     *用户ID
     */
    public long getLUid() {
        return lUid;
    }

    /**
     *用户ID
     */
    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    /**
     *房间id
     */
    public long getLRoomId() {
        return lRoomId;
    }

    /**
     *房间id
     */
    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    /**
     *昵称
     */
    public String getSName() {
        return sName;
    }

    /**
     *昵称
     */
    public void setSName(String sName) {
        this.sName = sName;
    }

    /**
     *头像
     */
    public String getSImageUrl() {
        return sImageUrl;
    }

    /**
     *头像
     */
    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    /**
     *等级
     */
    public int getILevel() {
        return iLevel;
    }

    /**
     *等级
     */
    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    /**
     *称号
     */
    public java.util.ArrayList<com.duowan.Show.UserActivityPrivilege> getVPrivilegeList() {
        return vPrivilegeList;
    }

    /**
     *称号
     */
    public void setVPrivilegeList(java.util.ArrayList<com.duowan.Show.UserActivityPrivilege> vPrivilegeList) {
        this.vPrivilegeList = vPrivilegeList;
    }

    /**
     *积分
     */
    public int getIScore() {
        return iScore;
    }

    /**
     *积分
     */
    public void setIScore(int iScore) {
        this.iScore = iScore;
    }

    /**
     *所选团队
     */
    public int getITeam() {
        return iTeam;
    }

    /**
     *所选团队
     */
    public void setITeam(int iTeam) {
        this.iTeam = iTeam;
    }

    /**
     * Re-applies each initializer through its setter, so a fresh instance has zeros, empty strings
     * and a null list.
     */
    public PkFans() {
        setLUid(this.lUid);
        setLRoomId(this.lRoomId);
        setSName(this.sName);
        setSImageUrl(this.sImageUrl);
        setILevel(this.iLevel);
        setVPrivilegeList(this.vPrivilegeList);
        setIScore(this.iScore);
        setITeam(this.iTeam);
    }

    /**
     * Stores each argument through its setter. Nulls are kept as given and are skipped when the
     * object is written.
     */
    public PkFans(long lUid, long lRoomId, String sName, String sImageUrl, int iLevel, java.util.ArrayList<com.duowan.Show.UserActivityPrivilege> vPrivilegeList, int iScore, int iTeam) {
        setLUid(lUid);
        setLRoomId(lRoomId);
        setSName(sName);
        setSImageUrl(sImageUrl);
        setILevel(iLevel);
        setVPrivilegeList(vPrivilegeList);
        setIScore(iScore);
        setITeam(iTeam);
    }

    /**
     * Matches only the exact same class, with all eight fields equal under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PkFans other = (PkFans) o;
        return (1 != 0 && JceUtil.equals(lUid, other.lUid)) && (1 != 0 && JceUtil.equals(lRoomId, other.lRoomId)) && (1 != 0 && JceUtil.equals(sName, other.sName)) && (1 != 0 && JceUtil.equals(sImageUrl, other.sImageUrl)) && (1 != 0 && JceUtil.equals(iLevel, other.iLevel)) && (1 != 0 && JceUtil.equals(vPrivilegeList, other.vPrivilegeList)) && (1 != 0 && JceUtil.equals(iScore, other.iScore)) && (1 != 0 && JceUtil.equals(iTeam, other.iTeam));
    }

    /**
     * Combines the JceUtil hashes of the eight compared fields, so any two objects that equals
     * accepts produce the same value.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lUid), JceUtil.hashCode(lRoomId), JceUtil.hashCode(sName),
                JceUtil.hashCode(sImageUrl), JceUtil.hashCode(iLevel), JceUtil.hashCode(vPrivilegeList),
                JceUtil.hashCode(iScore), JceUtil.hashCode(iTeam)});
    }

    /**
     * Returns null instead of throwing when super.clone raises CloneNotSupportedException.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * The tags must mirror readFrom. A null name, image or privilege list is omitted, while every
     * number is always written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
        _os.write(lRoomId, 1);
        if (null != sName) {
            _os.write(sName, 2);
        }
        if (null != sImageUrl) {
            _os.write(sImageUrl, 3);
        }
        _os.write(iLevel, 4);
        if (null != vPrivilegeList) {
            _os.write(vPrivilegeList, 5);
        }
        _os.write(iScore, 6);
        _os.write(iTeam, 7);
    }

    /**
     * A shared prototype for decoding tag 5, created once and holding one empty
     * UserActivityPrivilege.
     */
    static java.util.ArrayList<com.duowan.Show.UserActivityPrivilege> cache_vPrivilegeList;

    /**
     * Reads tags 0 to 7 as optional. Each numeric read uses the field's current value as its
     * fallback.
     */
    public void readFrom(JceInputStream _is) {
        this.setLUid(_is.read(lUid, 0, false));
        this.setLRoomId(_is.read(lRoomId, 1, false));
        this.setSName(_is.readString(2, false));
        this.setSImageUrl(_is.readString(3, false));
        this.setILevel(_is.read(iLevel, 4, false));
        // The prototype is built only when the shared cache is still null, so only the first
        // readFrom pays for it.
        if (null == cache_vPrivilegeList) {
            cache_vPrivilegeList = new java.util.ArrayList<com.duowan.Show.UserActivityPrivilege>();
            cache_vPrivilegeList.add(new com.duowan.Show.UserActivityPrivilege());
        }
        this.setVPrivilegeList(_is.read(cache_vPrivilegeList, 5, false));
        this.setIScore(_is.read(iScore, 6, false));
        this.setITeam(_is.read(iTeam, 7, false));
    }

    /**
     * Writes every field with its label into the builder at the given nesting level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(sName, "sName");
        _ds.display(sImageUrl, "sImageUrl");
        _ds.display(iLevel, "iLevel");
        _ds.display(vPrivilegeList, "vPrivilegeList");
        _ds.display(iScore, "iScore");
        _ds.display(iTeam, "iTeam");
    }

    /**
     * Returns the short name "Show.PkFans", without the Java package prefix.
     */
    public String className() {
        return "Show.PkFans";
    }

    public String fullClassName() {
        return "com.duowan.Show.PkFans";
    }
}
