/*
 * Holds one user's profile and live state as a JCE struct and converts it to and from the JCE wire
 * format. writeTo emits the fields under tags 0 to 13 in declaration order, and readFrom reads
 * back the same tags, so a field's tag number must stay identical in both methods. Decoding the
 * privilege list relies on a static sample list that every instance shares and that the first
 * readFrom call builds. The getters and setters only read and assign the public fields, which
 * callers can also touch directly.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MomUserInfo extends JceStruct implements Cloneable {

    /**
     * Sample list used only as a type template when decoding tag 9; it is static, so one copy
     * serves every instance, and readFrom fills it lazily.
     */
    static ArrayList<UserActivityPrivilege> cache_vUserActivityPrivilegeList;
    public long lUserId = 0L;
    public long lRoomId = 0L;
    public String sNickName = "";
    /**
     * Unlike the other fields this one defaults to true, so a new instance reports true, and
     * decoding into it keeps true when tag 3 is absent.
     */
    public boolean bIsPresentner = true;
    public String sAvatarUrl = "";
    public int iSex = 0;
    public String sCountry = "";
    public int iLevel = 0;
    public int iLcid = 0;
    /**
     * Stays null until it is set or decoded, and while it is null writeTo leaves tag 9 out of the
     * stream.
     */
    public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = null;
    public int iAge = 0;
    public int iImmortal = 0;
    public int iLiveStatus = 0;
    public int iLiveType = 0;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        MomUserInfo extClass = (MomUserInfo) obj;
        // Two instances are equal only when all fourteen fields, including the privilege list,
        // match through JceUtil.equals; the class check rejects any other type.
        return JceUtil.equals(this.lUserId, extClass.lUserId) && JceUtil.equals(this.lRoomId, extClass.lRoomId)
                && JceUtil.equals(this.sNickName, extClass.sNickName) && JceUtil.equals(this.bIsPresentner, extClass.bIsPresentner)
                && JceUtil.equals(this.sAvatarUrl, extClass.sAvatarUrl) && JceUtil.equals(this.iSex, extClass.iSex)
                && JceUtil.equals(this.sCountry, extClass.sCountry) && JceUtil.equals(this.iLevel, extClass.iLevel)
                && JceUtil.equals(this.iLcid, extClass.iLcid) && JceUtil.equals(this.vUserActivityPrivilegeList, extClass.vUserActivityPrivilegeList)
                && JceUtil.equals(this.iAge, extClass.iAge) && JceUtil.equals(this.iImmortal, extClass.iImmortal)
                && JceUtil.equals(this.iLiveStatus, extClass.iLiveStatus) && JceUtil.equals(this.iLiveType, extClass.iLiveType);
    }

    @Override
    public int hashCode() {
        // Every call builds and catches an exception, prints its stack trace and returns 0, so all
        // instances share one hash value, which still agrees with equals.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        // The exception is swallowed, so a failed clone returns null instead of throwing.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        // Primitive fields are written unconditionally, and each tag number here must match the
        // one readFrom uses for the same field.
        jos.write(this.lUserId, 0);
        jos.write(this.lRoomId, 1);
        // Null reference fields are skipped, so their tags are absent from the stream rather than
        // encoded as empty values.
        if (null != this.sNickName) {
            jos.write(this.sNickName, 2);
        }
        jos.write(this.bIsPresentner, 3);
        if (null != this.sAvatarUrl) {
            jos.write(this.sAvatarUrl, 4);
        }
        jos.write(this.iSex, 5);
        if (null != this.sCountry) {
            jos.write(this.sCountry, 6);
        }
        jos.write(this.iLevel, 7);
        jos.write(this.iLcid, 8);
        if (null != this.vUserActivityPrivilegeList) {
            jos.write(this.vUserActivityPrivilegeList, 9);
        }
        jos.write(this.iAge, 10);
        jos.write(this.iImmortal, 11);
        jos.write(this.iLiveStatus, 12);
        jos.write(this.iLiveType, 13);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends each field with its name at the given indent level, in the same order as the
        // tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUserId, "lUserId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.sNickName, "sNickName");
        _ds.display(this.bIsPresentner, "bIsPresentner");
        _ds.display(this.sAvatarUrl, "sAvatarUrl");
        _ds.display(this.iSex, "iSex");
        _ds.display(this.sCountry, "sCountry");
        _ds.display(this.iLevel, "iLevel");
        _ds.display(this.iLcid, "iLcid");
        _ds.display(this.vUserActivityPrivilegeList, "vUserActivityPrivilegeList");
        _ds.display(this.iAge, "iAge");
        _ds.display(this.iImmortal, "iImmortal");
        _ds.display(this.iLiveStatus, "iLiveStatus");
        _ds.display(this.iLiveType, "iLiveType");
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // Each primitive read passes the current field value as the fallback for an absent tag,
        // because the required flag is false.
        this.setLUserId(jis.read(this.lUserId, 0, false));
        this.setLRoomId(jis.read(this.lRoomId, 1, false));
        // String reads take no fallback argument, so an absent tag does not restore the
        // empty-string default.
        this.setSNickName(jis.readString(2, false));
        this.setBIsPresentner(jis.read(this.bIsPresentner, 3, false));
        this.setSAvatarUrl(jis.readString(4, false));
        this.setISex(jis.read(this.iSex, 5, false));
        this.setSCountry(jis.readString(6, false));
        this.setILevel(jis.read(this.iLevel, 7, false));
        this.setILcid(jis.read(this.iLcid, 8, false));
        // The decoder learns a list's element type from a list holding one element, so a single
        // empty UserActivityPrivilege is added once and reused by all later reads.
        if (null == cache_vUserActivityPrivilegeList) {
            cache_vUserActivityPrivilegeList = new ArrayList<UserActivityPrivilege>();
            UserActivityPrivilege temp = new UserActivityPrivilege();
            cache_vUserActivityPrivilegeList.add(temp);
        }
        this.setVUserActivityPrivilegeList(jis.read(cache_vUserActivityPrivilegeList, 9, false));
        this.setIAge(jis.read(this.iAge, 10, false));
        this.setIImmortal(jis.read(this.iImmortal, 11, false));
        this.setILiveStatus(jis.read(this.iLiveStatus, 12, false));
        this.setILiveType(jis.read(this.iLiveType, 13, false));
    }

    /**
     * Calls each setter with the field's own initializer, so a new instance keeps the defaults:
     * zeros, empty strings, a null list and true for bIsPresentner.
     */
    public MomUserInfo() {
        setLUserId(lUserId);
        setLRoomId(lRoomId);
        setSNickName(sNickName);
        setBIsPresentner(bIsPresentner);
        setSAvatarUrl(sAvatarUrl);
        setISex(iSex);
        setSCountry(sCountry);
        setILevel(iLevel);
        setILcid(iLcid);
        setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
        setIAge(iAge);
        setIImmortal(iImmortal);
        setILiveStatus(iLiveStatus);
        setILiveType(iLiveType);
    }

    /**
     * Assigns every argument through its setter; null strings or a null list are stored as given,
     * and writeTo later leaves them out.
     */
    public MomUserInfo(long lUserId, long lRoomId, String sNickName, boolean bIsPresentner, String sAvatarUrl, int iSex, String sCountry, int iLevel,
            int iLcid, ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList, int iAge, int iImmortal, int iLiveStatus, int iLiveType) {
        setLUserId(lUserId);
        setLRoomId(lRoomId);
        setSNickName(sNickName);
        setBIsPresentner(bIsPresentner);
        setSAvatarUrl(sAvatarUrl);
        setISex(iSex);
        setSCountry(sCountry);
        setILevel(iLevel);
        setILcid(iLcid);
        setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
        setIAge(iAge);
        setIImmortal(iImmortal);
        setILiveStatus(iLiveStatus);
        setILiveType(iLiveType);
    }

    public String fullClassName() {
        return "com.duowan.Show.MomUserInfo";
    }

    /**
     * Short form of the name, without the com.duowan prefix that fullClassName returns.
     */
    public String className() {
        return "Show.MomUserInfo";
    }

    public long getLUserId() {
        return this.lUserId;
    }

    public void setLUserId(long lUserId) {
        this.lUserId = lUserId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public String getSNickName() {
        return this.sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public boolean getBIsPresentner() {
        return this.bIsPresentner;
    }

    public void setBIsPresentner(boolean bIsPresentner) {
        this.bIsPresentner = bIsPresentner;
    }

    public String getSAvatarUrl() {
        return this.sAvatarUrl;
    }

    public void setSAvatarUrl(String sAvatarUrl) {
        this.sAvatarUrl = sAvatarUrl;
    }

    public int getISex() {
        return this.iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public String getSCountry() {
        return this.sCountry;
    }

    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public int getILevel() {
        return this.iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public int getILcid() {
        return this.iLcid;
    }

    public void setILcid(int iLcid) {
        this.iLcid = iLcid;
    }

    public ArrayList<UserActivityPrivilege> getVUserActivityPrivilegeList() {
        return this.vUserActivityPrivilegeList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this instance
     * and its encoding.
     */
    public void setVUserActivityPrivilegeList(ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList) {
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }

    public int getIAge() {
        return this.iAge;
    }

    public void setIAge(int iAge) {
        this.iAge = iAge;
    }

    public int getIImmortal() {
        return this.iImmortal;
    }

    public void setIImmortal(int iImmortal) {
        this.iImmortal = iImmortal;
    }

    public int getILiveStatus() {
        return this.iLiveStatus;
    }

    public void setILiveStatus(int iLiveStatus) {
        this.iLiveStatus = iLiveStatus;
    }

    public int getILiveType() {
        return this.iLiveType;
    }

    public void setILiveType(int iLiveType) {
        this.iLiveType = iLiveType;
    }

}
