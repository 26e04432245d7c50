/*
 * Describes one entry of a room's user list as fourteen scalar and string fields plus a nested
 * list of UserActivityPrivilege structs, encoded in the Jce format. writeTo emits the fields under
 * tags 0 to 13 in declaration order and readFrom reads the same tags, so a tag number must match
 * in both methods and in any peer that decodes the struct. Strings and the list are skipped on
 * write when null. equals and hashCode cover all fourteen fields, and clone gives a shallow copy
 * that shares the strings and the privilege list.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings({"unchecked", "unused"})
public class RoomListUserInfo extends JceStruct implements Cloneable
{
    // Shared by all instances and filled on the first readFrom with one empty
    // UserActivityPrivilege. The stream uses that element as the template for decoding each entry
    // of tag 11.
    static ArrayList<UserActivityPrivilege> cache_vUserActivityPrivilegeList;
    public long lUserId = 0L;
    public long lUidLocal = 0L;
    // Strings start empty rather than null, so a fresh instance writes tags 2, 3, 5 and 6. A null
    // set later makes writeTo omit that tag.
    public String sNickName = "";
    public String sAvatarUrl = "";
    public int iSex = 0;
    public String sCountryCode = "";
    public String sCityCode = "";
    public long lDistance = 0L;
    public int iMoney = 0;
    public int iRank = 0;
    public int iLevel = 0;
    // Starts null, so a default instance writes no tag 11 at all.
    public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = null;
    public int iAge = 0;
    public int iVipLev = 0;

    // Each setter stores the field's own initial value, so a default instance holds zeros, empty
    // strings and a null privilege list.
    public RoomListUserInfo() {
        setLUserId(this.lUserId);
        setLUidLocal(this.lUidLocal);
        setSNickName(this.sNickName);
        setSAvatarUrl(this.sAvatarUrl);
        setISex(this.iSex);
        setSCountryCode(this.sCountryCode);
        setSCityCode(this.sCityCode);
        setLDistance(this.lDistance);
        setIMoney(this.iMoney);
        setIRank(this.iRank);
        setILevel(this.iLevel);
        setVUserActivityPrivilegeList(this.vUserActivityPrivilegeList);
        setIAge(this.iAge);
        setIVipLev(this.iVipLev);
    }

    // Stores every argument as given, including null strings or a null list, with no copying or
    // validation.
    public RoomListUserInfo(long lUserId, long lUidLocal, String sNickName, String sAvatarUrl, int iSex, String sCountryCode, String sCityCode, long lDistance, int iMoney, int iRank, int iLevel, ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList, int iAge, int iVipLev)
    {
        setLUserId(lUserId);
        setLUidLocal(lUidLocal);
        setSNickName(sNickName);
        setSAvatarUrl(sAvatarUrl);
        setISex(iSex);
        setSCountryCode(sCountryCode);
        setSCityCode(sCityCode);
        setLDistance(lDistance);
        setIMoney(iMoney);
        setIRank(iRank);
        setILevel(iLevel);
        setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
        setIAge(iAge);
        setIVipLev(iVipLev);
    }

    public long getLUserId() {
        return this.lUserId;
    }

    public void setLUserId(long lUserId) {
        this.lUserId = lUserId;
    }

    public long getLUidLocal() {
        return this.lUidLocal;
    }

    public void setLUidLocal(long lUidLocal) {
        this.lUidLocal = lUidLocal;
    }

    public String getSNickName() {
        return this.sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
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

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public String getSCityCode() {
        return this.sCityCode;
    }

    public void setSCityCode(String sCityCode) {
        this.sCityCode = sCityCode;
    }

    public long getLDistance() {
        return this.lDistance;
    }

    public void setLDistance(long lDistance) {
        this.lDistance = lDistance;
    }

    public int getIMoney() {
        return this.iMoney;
    }

    public void setIMoney(int iMoney) {
        this.iMoney = iMoney;
    }

    public int getIRank() {
        return this.iRank;
    }

    public void setIRank(int iRank) {
        this.iRank = iRank;
    }

    public int getILevel() {
        return this.iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public ArrayList<UserActivityPrivilege> getVUserActivityPrivilegeList() {
        return this.vUserActivityPrivilegeList;
    }

    public void setVUserActivityPrivilegeList(ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList) {
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }

    public int getIAge() {
        return this.iAge;
    }

    public void setIAge(int iAge) {
        this.iAge = iAge;
    }

    public int getIVipLev() {
        return this.iVipLev;
    }

    public void setIVipLev(int iVipLev) {
        this.iVipLev = iVipLev;
    }

    // Compares field by field through JceUtil.equals in tag order. Because getClass must match, an
    // instance of a subclass never equals a plain RoomListUserInfo.
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        RoomListUserInfo t = (RoomListUserInfo) o;
        return (JceUtil.equals(this.lUserId, t.lUserId)) && (JceUtil.equals(this.lUidLocal, t.lUidLocal)) && (JceUtil.equals(this.sNickName, t.sNickName)) && (JceUtil.equals(this.sAvatarUrl, t.sAvatarUrl)) && (JceUtil.equals(this.iSex, t.iSex)) && (JceUtil.equals(this.sCountryCode, t.sCountryCode)) && (JceUtil.equals(this.sCityCode, t.sCityCode)) && (JceUtil.equals(this.lDistance, t.lDistance)) && (JceUtil.equals(this.iMoney, t.iMoney)) && (JceUtil.equals(this.iRank, t.iRank)) && (JceUtil.equals(this.iLevel, t.iLevel)) && (JceUtil.equals(this.vUserActivityPrivilegeList, t.vUserActivityPrivilegeList)) && (JceUtil.equals(this.iAge, t.iAge)) && (JceUtil.equals(this.iVipLev, t.iVipLev));
    }

    // Hashes each field in tag order into an array and combines it with Arrays.hashCode, which
    // starts at 1 and computes 31*h+x for each element. Two elements a and b would give 961+31a+b,
    // and the fourteen here extend the same chain. It covers the same fields as equals, so equal
    // objects hash alike.
    public int hashCode() {
        int[] ints = new int[14];
        ints[0] = JceUtil.hashCode(this.lUserId);
        ints[1] = JceUtil.hashCode(this.lUidLocal);
        ints[2] = JceUtil.hashCode(this.sNickName);
        ints[3] = JceUtil.hashCode(this.sAvatarUrl);
        ints[4] = JceUtil.hashCode(this.iSex);
        ints[5] = JceUtil.hashCode(this.sCountryCode);
        ints[6] = JceUtil.hashCode(this.sCityCode);
        ints[7] = JceUtil.hashCode(this.lDistance);
        ints[8] = JceUtil.hashCode(this.iMoney);
        ints[9] = JceUtil.hashCode(this.iRank);
        ints[10] = JceUtil.hashCode(this.iLevel);
        ints[11] = JceUtil.hashCode(this.vUserActivityPrivilegeList);
        ints[12] = JceUtil.hashCode(this.iAge);
        ints[13] = JceUtil.hashCode(this.iVipLev);
        return Arrays.hashCode(ints);
    }

    // Object.clone makes a shallow copy, so the clone and the original share one privilege list
    // and a change to it shows in both. The empty catch cannot run, since the class implements
    // Cloneable.
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    // Primitive fields are always written. Each string and the list is written only when non-null,
    // so a reader then finds no tag for it.
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUserId, 0);
        _os.write(this.lUidLocal, 1);
        if (null != this.sNickName)
            _os.write(this.sNickName, 2);
        if (null != this.sAvatarUrl)
            _os.write(this.sAvatarUrl, 3);
        _os.write(this.iSex, 4);
        if (null != this.sCountryCode)
            _os.write(this.sCountryCode, 5);
        if (null != this.sCityCode)
            _os.write(this.sCityCode, 6);
        _os.write(this.lDistance, 7);
        _os.write(this.iMoney, 8);
        _os.write(this.iRank, 9);
        _os.write(this.iLevel, 10);
        if (null != this.vUserActivityPrivilegeList)
            _os.write(this.vUserActivityPrivilegeList, 11);
        _os.write(this.iAge, 12);
        _os.write(this.iVipLev, 13);
    }

    // Primitive fields take their current value as the default for a missing tag. Strings come
    // from readString and replace whatever the field held before.
    public void readFrom(JceInputStream _is) {
        setLUserId(_is.read(this.lUserId, 0, false));
        setLUidLocal(_is.read(this.lUidLocal, 1, false));
        setSNickName(_is.readString(2, false));
        setSAvatarUrl(_is.readString(3, false));
        setISex(_is.read(this.iSex, 4, false));
        setSCountryCode(_is.readString(5, false));
        setSCityCode(_is.readString(6, false));
        setLDistance(_is.read(this.lDistance, 7, false));
        setIMoney(_is.read(this.iMoney, 8, false));
        setIRank(_is.read(this.iRank, 9, false));
        setILevel(_is.read(this.iLevel, 10, false));
        // Builds the one-element template list once, on the first read by any instance. Its
        // element tells the stream which struct type to decode for each list entry.
        if (cache_vUserActivityPrivilegeList == null) {
            cache_vUserActivityPrivilegeList = new ArrayList();
            UserActivityPrivilege privilege = new UserActivityPrivilege();
            cache_vUserActivityPrivilegeList.add(privilege);
        }
        setVUserActivityPrivilegeList(_is.read(cache_vUserActivityPrivilegeList, 11, false));
        setIAge(_is.read(this.iAge, 12, false));
        setIVipLev(_is.read(this.iVipLev, 13, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUserId, "lUserId");
        _ds.display(this.lUidLocal, "lUidLocal");
        _ds.display(this.sNickName, "sNickName");
        _ds.display(this.sAvatarUrl, "sAvatarUrl");
        _ds.display(this.iSex, "iSex");
        _ds.display(this.sCountryCode, "sCountryCode");
        _ds.display(this.sCityCode, "sCityCode");
        _ds.display(this.lDistance, "lDistance");
        _ds.display(this.iMoney, "iMoney");
        _ds.display(this.iRank, "iRank");
        _ds.display(this.iLevel, "iLevel");
        _ds.display(this.vUserActivityPrivilegeList, "vUserActivityPrivilegeList");
        _ds.display(this.iAge, "iAge");
        _ds.display(this.iVipLev, "iVipLev");
    }

    // Returns the name without the com.duowan package prefix. fullClassName below returns the full
    // Java name.
    public String className() {
        return "Show.RoomListUserInfo";
    }

    public String fullClassName() {
        return "com.duowan.Show.RoomListUserInfo";
    }
}
