/*
 * Holds one user's score record for a room, with their name, image, level, privilege list, an MVP
 * count, a reward list and a reason code, and converts it to and from the JCE tagged binary
 * format. writeTo writes each field under a fixed tag from 0 to 9, and readFrom reads it back
 * under the same tag, so the two methods must change together. equals and hashCode both cover all
 * ten fields, and display renders them for debugging. The two static cache lists are shared by
 * every instance and are built on the first readFrom call.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 助威
 */
public class PkFanScore extends JceStruct implements Cloneable {

    public long lRoomId = 0L;
    public long lUid = 0L;
    public String sName = "";
    public String sImageUrl = "";
    public int iScore = 0;
    public int iLevel = 0;
    /**
     * Null by default, and writeTo then leaves tag 6 out of the stream entirely rather than
     * writing an empty list.
     */
    public java.util.ArrayList<com.duowan.Show.UserActivityPrivilege> vPrivilegeList = null;
    public int iMvpTimes = 0;
    /**
     * Null by default, and writeTo then leaves tag 8 out of the stream.
     */
    public java.util.ArrayList<com.duowan.Show.RewardItem> vMvpRewards = null;
    /**
     * Tag 9 is the last field written by writeTo and the last one read by readFrom.
     */
    public int iRewardReason = 0;

    /**
     *赠予房间id
     */
    public long getLRoomId() {
        return lRoomId;
    }

    /**
     *赠予房间id
     */
    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    /**
     *赠予uid
     */
    public long getLUid() {
        return lUid;
    }

    /**
     *赠予uid
     */
    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    /**
     *用户名称
     */
    public String getSName() {
        return sName;
    }

    /**
     *用户名称
     */
    public void setSName(String sName) {
        this.sName = sName;
    }

    /**
     *用户头像
     */
    public String getSImageUrl() {
        return sImageUrl;
    }

    /**
     *用户头像
     */
    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    /**
     *赠予积分
     */
    public int getIScore() {
        return iScore;
    }

    /**
     *赠予积分
     */
    public void setIScore(int iScore) {
        this.iScore = iScore;
    }

    /**
     *赠予等级
     */
    public int getILevel() {
        return iLevel;
    }

    /**
     *赠予等级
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
     *贡献榜1名次数
     */
    public int getIMvpTimes() {
        return iMvpTimes;
    }

    /**
     *贡献榜1名次数
     */
    public void setIMvpTimes(int iMvpTimes) {
        this.iMvpTimes = iMvpTimes;
    }

    public java.util.ArrayList<com.duowan.Show.RewardItem> getVMvpRewards() {
        return vMvpRewards;
    }

    public void setVMvpRewards(java.util.ArrayList<com.duowan.Show.RewardItem> vMvpRewards) {
        this.vMvpRewards = vMvpRewards;
    }

    public int getIRewardReason() {
        return iRewardReason;
    }

    public void setIRewardReason(int iRewardReason) {
        this.iRewardReason = iRewardReason;
    }

    /**
     * Passes each initializer value back through its setter, so a new instance holds zeros, empty
     * strings and null lists.
     */
    public PkFanScore() {
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setSName(this.sName);
        setSImageUrl(this.sImageUrl);
        setIScore(this.iScore);
        setILevel(this.iLevel);
        setVPrivilegeList(this.vPrivilegeList);
        setIMvpTimes(this.iMvpTimes);
        setVMvpRewards(this.vMvpRewards);
        setIRewardReason(this.iRewardReason);
    }

    /**
     * Assigns every field through its setter in tag order. Null strings or lists are stored as
     * given and are later skipped by writeTo.
     */
    public PkFanScore(long lRoomId, long lUid, String sName, String sImageUrl, int iScore, int iLevel, java.util.ArrayList<com.duowan.Show.UserActivityPrivilege> vPrivilegeList, int iMvpTimes, java.util.ArrayList<com.duowan.Show.RewardItem> vMvpRewards, int iRewardReason) {
        setLRoomId(lRoomId);
        setLUid(lUid);
        setSName(sName);
        setSImageUrl(sImageUrl);
        setIScore(iScore);
        setILevel(iLevel);
        setVPrivilegeList(vPrivilegeList);
        setIMvpTimes(iMvpTimes);
        setVMvpRewards(vMvpRewards);
        setIRewardReason(iRewardReason);
    }

    /**
     * Requires exactly the same runtime class, not just a subclass, and then requires every one of
     * the ten fields to match under JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PkFanScore other = (PkFanScore) o;
        return (1 != 0 && JceUtil.equals(lRoomId, other.lRoomId)) && (1 != 0 && JceUtil.equals(lUid, other.lUid)) && (1 != 0 && JceUtil.equals(sName, other.sName)) && (1 != 0 && JceUtil.equals(sImageUrl, other.sImageUrl)) && (1 != 0 && JceUtil.equals(iScore, other.iScore)) && (1 != 0 && JceUtil.equals(iLevel, other.iLevel)) && (1 != 0 && JceUtil.equals(vPrivilegeList, other.vPrivilegeList)) && (1 != 0 && JceUtil.equals(iMvpTimes, other.iMvpTimes)) && (1 != 0 && JceUtil.equals(vMvpRewards, other.vMvpRewards)) && (1 != 0 && JceUtil.equals(iRewardReason, other.iRewardReason));
    }

    /**
     * Hashes the same ten fields that equals compares, in the same order, so equal instances
     * always get equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lRoomId), JceUtil.hashCode(lUid), JceUtil.hashCode(sName),
                JceUtil.hashCode(sImageUrl), JceUtil.hashCode(iScore), JceUtil.hashCode(iLevel),
                JceUtil.hashCode(vPrivilegeList), JceUtil.hashCode(iMvpTimes), JceUtil.hashCode(vMvpRewards),
                JceUtil.hashCode(iRewardReason)});
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is dropped and null is
     * returned, so a caller can receive null.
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
     * The tag numbers here must match readFrom. Numbers are always written, but a null sName,
     * sImageUrl or list is skipped, so a reader finds that tag absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lRoomId, 0);
        _os.write(lUid, 1);
        if (null != sName) {
            _os.write(sName, 2);
        }
        if (null != sImageUrl) {
            _os.write(sImageUrl, 3);
        }
        _os.write(iScore, 4);
        _os.write(iLevel, 5);
        if (null != vPrivilegeList) {
            _os.write(vPrivilegeList, 6);
        }
        _os.write(iMvpTimes, 7);
        if (null != vMvpRewards) {
            _os.write(vMvpRewards, 8);
        }
        _os.write(iRewardReason, 9);
    }

    /**
     * A prototype list shared by all instances. readFrom fills it once with a single empty element
     * so the list read has an element type to decode into.
     */
    static java.util.ArrayList<com.duowan.Show.UserActivityPrivilege> cache_vPrivilegeList;

    static java.util.ArrayList<com.duowan.Show.RewardItem> cache_vMvpRewards;

    /**
     * Reads tags 0 to 9 with the required flag false. Each numeric read receives the current field
     * value as its fallback.
     */
    public void readFrom(JceInputStream _is) {
        this.setLRoomId(_is.read(lRoomId, 0, false));
        this.setLUid(_is.read(lUid, 1, false));
        this.setSName(_is.readString(2, false));
        this.setSImageUrl(_is.readString(3, false));
        this.setIScore(_is.read(iScore, 4, false));
        this.setILevel(_is.read(iLevel, 5, false));
        // The cache is built only on the first call, and every later call reuses the same
        // one-element prototype.
        if (null == cache_vPrivilegeList) {
            cache_vPrivilegeList = new java.util.ArrayList<com.duowan.Show.UserActivityPrivilege>();
            cache_vPrivilegeList.add(new com.duowan.Show.UserActivityPrivilege());
        }
        this.setVPrivilegeList(_is.read(cache_vPrivilegeList, 6, false));
        this.setIMvpTimes(_is.read(iMvpTimes, 7, false));
        // This follows the same lazy pattern as the privilege cache, but builds a RewardItem
        // prototype for tag 8.
        if (null == cache_vMvpRewards) {
            cache_vMvpRewards = new java.util.ArrayList<com.duowan.Show.RewardItem>();
            cache_vMvpRewards.add(new com.duowan.Show.RewardItem());
        }
        this.setVMvpRewards(_is.read(cache_vMvpRewards, 8, false));
        this.setIRewardReason(_is.read(iRewardReason, 9, false));
    }

    /**
     * Appends each field, labeled with its name, to the builder at the given indent level, in tag
     * order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lUid, "lUid");
        _ds.display(sName, "sName");
        _ds.display(sImageUrl, "sImageUrl");
        _ds.display(iScore, "iScore");
        _ds.display(iLevel, "iLevel");
        _ds.display(vPrivilegeList, "vPrivilegeList");
        _ds.display(iMvpTimes, "iMvpTimes");
        _ds.display(vMvpRewards, "vMvpRewards");
        _ds.display(iRewardReason, "iRewardReason");
    }

    /**
     * Returns the name without the Java package prefix. fullClassName returns the
     * package-qualified form.
     */
    public String className() {
        return "Show.PkFanScore";
    }

    public String fullClassName() {
        return "com.duowan.Show.PkFanScore";
    }
}
