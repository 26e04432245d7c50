/*
 * Holds one user profile record of 15 fields, including a list of UserActivityPrivilege, and
 * converts it to and from the JCE tagged binary format. writeTo emits the fields under tags 0 to 9
 * and 11 to 15, and readFrom reads those same tags back through the setters. To read the list,
 * readFrom uses a lazily built static template list shared by all instances. equals compares every
 * field, and display renders each field by name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Declared final, and equals also compares getClass, so only two UserInfo instances can ever
 * compare equal.
 */
public final class UserInfo extends JceStruct implements Cloneable {
    public long lUserId = 0L;

    public long lUidLocal = 0L;

    public String sNickName = "";

    /**
     * The two boolean flags default to true, unlike every other field, which defaults to 0, an
     * empty string or null.
     */
    public boolean bIsPresentner = true;

    public String sAvatarUrl = "";

    public int iSex = 0;

    public String sCountryCode = "";

    public long lCreateTimeMs = 0L;

    public boolean bIsRoomManager = true;

    public int iLevel = 0;

    public int iLcid = 0;

    public int iSexSecrecy = 0;

    /**
     * Starts null, so a new instance writes no tag 13 until a list is set. readFrom replaces it
     * with whatever the stream returns for that tag.
     */
    public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = null;

    public int iAge = 0;

    public int iImmortal = 0;

    /**
     * Initializers have already run, so each setter reassigns the field its own default, and the
     * values declared above stand after construction.
     */
    public UserInfo() {
        setLUserId(lUserId);
        setLUidLocal(lUidLocal);
        setSNickName(sNickName);
        setBIsPresentner(bIsPresentner);
        setSAvatarUrl(sAvatarUrl);
        setISex(iSex);
        setSCountryCode(sCountryCode);
        setLCreateTimeMs(lCreateTimeMs);
        setBIsRoomManager(bIsRoomManager);
        setILevel(iLevel);
        setILcid(iLcid);
        setISexSecrecy(iSexSecrecy);
        setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
        setIAge(iAge);
        setIImmortal(iImmortal);
    }

    /**
     * Arguments are stored unchecked. A null string or list is kept, and writeTo then skips its
     * tag.
     */
    public UserInfo(long lUserId, long lUidLocal, String sNickName, boolean bIsPresentner, String sAvatarUrl, int iSex, String sCountryCode, long lCreateTimeMs, boolean bIsRoomManager, int iLevel, int iLcid, int iSexSecrecy, ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList, int iAge, int iImmortal) {
        setLUserId(lUserId);
        setLUidLocal(lUidLocal);
        setSNickName(sNickName);
        setBIsPresentner(bIsPresentner);
        setSAvatarUrl(sAvatarUrl);
        setISex(iSex);
        setSCountryCode(sCountryCode);
        setLCreateTimeMs(lCreateTimeMs);
        setBIsRoomManager(bIsRoomManager);
        setILevel(iLevel);
        setILcid(iLcid);
        setISexSecrecy(iSexSecrecy);
        setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
        setIAge(iAge);
        setIImmortal(iImmortal);
    }

    /**
     * The accessors below read and write the public fields directly, with no validation or
     * copying.
     */
    public long getLUserId() {
        return lUserId;
    }

    public void setLUserId(long lUserId) {
        this.lUserId = lUserId;
    }

    public long getLUidLocal() {
        return lUidLocal;
    }

    public void setLUidLocal(long lUidLocal) {
        this.lUidLocal = lUidLocal;
    }

    public String getSNickName() {
        return sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public boolean getBIsPresentner() {
        return bIsPresentner;
    }

    public void setBIsPresentner(boolean bIsPresentner) {
        this.bIsPresentner = bIsPresentner;
    }

    public String getSAvatarUrl() {
        return sAvatarUrl;
    }

    public void setSAvatarUrl(String sAvatarUrl) {
        this.sAvatarUrl = sAvatarUrl;
    }

    public int getISex() {
        return iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public String getSCountryCode() {
        return sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public long getLCreateTimeMs() {
        return lCreateTimeMs;
    }

    public void setLCreateTimeMs(long lCreateTimeMs) {
        this.lCreateTimeMs = lCreateTimeMs;
    }

    public boolean getBIsRoomManager() {
        return bIsRoomManager;
    }

    public void setBIsRoomManager(boolean bIsRoomManager) {
        this.bIsRoomManager = bIsRoomManager;
    }

    public int getILevel() {
        return iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public int getILcid() {
        return iLcid;
    }

    public void setILcid(int iLcid) {
        this.iLcid = iLcid;
    }

    public int getISexSecrecy() {
        return iSexSecrecy;
    }

    public void setISexSecrecy(int iSexSecrecy) {
        this.iSexSecrecy = iSexSecrecy;
    }

    /**
     * Returns the stored list itself, so any change made through the returned reference alters
     * this record and what writeTo later emits.
     */
    public ArrayList<UserActivityPrivilege> getVUserActivityPrivilegeList() {
        return vUserActivityPrivilegeList;
    }

    public void setVUserActivityPrivilegeList(ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList) {
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }

    public int getIAge() {
        return iAge;
    }

    public void setIAge(int iAge) {
        this.iAge = iAge;
    }

    public int getIImmortal() {
        return iImmortal;
    }

    public void setIImmortal(int iImmortal) {
        this.iImmortal = iImmortal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || (this.getClass() != o.getClass())) return false;
        UserInfo other = (UserInfo) o;
        // Compares all 15 fields in declaration order. The list goes through JceUtil.equals like
        // the scalars, so the elements themselves take part in the comparison.
        return (JceUtil.equals(this.lUserId, other.lUserId))
                && (JceUtil.equals(this.lUidLocal, other.lUidLocal))
                && (JceUtil.equals(this.sNickName, other.sNickName))
                && (JceUtil.equals(this.bIsPresentner, other.bIsPresentner))
                && (JceUtil.equals(this.sAvatarUrl, other.sAvatarUrl))
                && (JceUtil.equals(this.iSex, other.iSex))
                && (JceUtil.equals(this.sCountryCode, other.sCountryCode))
                && (JceUtil.equals(this.lCreateTimeMs, other.lCreateTimeMs))
                && (JceUtil.equals(this.bIsRoomManager, other.bIsRoomManager))
                && (JceUtil.equals(this.iLevel, other.iLevel))
                && (JceUtil.equals(this.iLcid, other.iLcid))
                && (JceUtil.equals(this.iSexSecrecy, other.iSexSecrecy))
                && (JceUtil.equals(this.vUserActivityPrivilegeList, other.vUserActivityPrivilegeList))
                && (JceUtil.equals(this.iAge, other.iAge))
                && (JceUtil.equals(this.iImmortal, other.iImmortal));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    /**
     * Tags run 0 to 9 and then 11 to 15, so tag 10 is never written. readFrom skips it too, which
     * means the numbering has to stay in step on both sides rather than follow field order.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUserId, 0);
        _os.write(this.lUidLocal, 1);
        if (null != this.sNickName) {
            _os.write(this.sNickName, 2);
        }
        _os.write(this.bIsPresentner, 3);
        if (null != this.sAvatarUrl) {
            _os.write(this.sAvatarUrl, 4);
        }
        _os.write(this.iSex, 5);
        if (null != this.sCountryCode) {
            _os.write(this.sCountryCode, 6);
        }
        _os.write(this.lCreateTimeMs, 7);
        _os.write(this.bIsRoomManager, 8);
        _os.write(this.iLevel, 9);
        _os.write(this.iLcid, 11);
        _os.write(this.iSexSecrecy, 12);
        // The list is written under tag 13 only when non-null, so to a reader a null list looks
        // the same as an absent tag.
        if (null != this.vUserActivityPrivilegeList) {
            _os.write(this.vUserActivityPrivilegeList, 13);
        }
        _os.write(this.iAge, 14);
        _os.write(this.iImmortal, 15);
    }

    /**
     * Shared by every UserInfo and built on the first readFrom. It holds one default
     * UserActivityPrivilege and is handed to the stream for tag 13 in place of the instance field.
     */
    static ArrayList<UserActivityPrivilege> cache_vUserActivityPrivilegeList;

    /**
     * Tags mirror writeTo one-for-one, including the gap at 10. Primitive reads pass the current
     * field value, while strings and the list are overwritten with whatever the stream returns.
     */
    public void readFrom(JceInputStream _is) {
        this.setLUserId(_is.read(this.lUserId, 0, false));
        this.setLUidLocal(_is.read(this.lUidLocal, 1, false));
        this.setSNickName(_is.readString(2, false));
        this.setBIsPresentner(_is.read(this.bIsPresentner, 3, false));
        this.setSAvatarUrl(_is.readString(4, false));
        this.setISex(_is.read(this.iSex, 5, false));
        this.setSCountryCode(_is.readString(6, false));
        this.setLCreateTimeMs(_is.read(this.lCreateTimeMs, 7, false));
        this.setBIsRoomManager(_is.read(this.bIsRoomManager, 8, false));
        this.setILevel(_is.read(this.iLevel, 9, false));
        this.setILcid(_is.read(this.iLcid, 11, false));
        this.setISexSecrecy(_is.read(this.iSexSecrecy, 12, false));

        // The list is created only while the static field is still null, so every later read, from
        // any instance, reuses the same list.
        if (null == cache_vUserActivityPrivilegeList) {
            cache_vUserActivityPrivilegeList = new ArrayList<UserActivityPrivilege>();
            UserActivityPrivilege _private = new UserActivityPrivilege();
            cache_vUserActivityPrivilegeList.add(_private);
        }
        // The field is set from the value returned by the stream for tag 13, replacing any list it
        // held before the call. The static list itself is never stored in the field.
        this.setVUserActivityPrivilegeList(_is.read(cache_vUserActivityPrivilegeList, 13, false));
        this.setIAge(_is.read(this.iAge, 14, false));
        this.setIImmortal(_is.read(this.iImmortal, 15, false));
    }

    /**
     * Each field is appended under its name at the given indent level, in declaration order. The
     * list is passed whole to JceDisplayer.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUserId, "lUserId");
        _ds.display(this.lUidLocal, "lUidLocal");
        _ds.display(this.sNickName, "sNickName");
        _ds.display(this.bIsPresentner, "bIsPresentner");
        _ds.display(this.sAvatarUrl, "sAvatarUrl");
        _ds.display(this.iSex, "iSex");
        _ds.display(this.sCountryCode, "sCountryCode");
        _ds.display(this.lCreateTimeMs, "lCreateTimeMs");
        _ds.display(this.bIsRoomManager, "bIsRoomManager");
        _ds.display(this.iLevel, "iLevel");
        _ds.display(this.iLcid, "iLcid");
        _ds.display(this.iSexSecrecy, "iSexSecrecy");
        _ds.display(this.vUserActivityPrivilegeList, "vUserActivityPrivilegeList");
        _ds.display(this.iAge, "iAge");
        _ds.display(this.iImmortal, "iImmortal");
    }

    /**
     * Both names are fixed literals that do not follow renames or moves of the class.
     */
    public String className() {
        return "Show.UserInfo";
    }

    public String fullClassName() {
        return "com.duowan.Show.UserInfo";
    }
}
