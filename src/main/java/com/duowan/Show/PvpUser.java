/*
 * Holds one record of twelve fields, from a nested UserId and numeric ids and times to profile
 * strings and a list of UserActivityPrivilege, mapped onto JCE tags 0 through 11 in declaration
 * order. writeTo emits every primitive field and skips any reference field that is null. readFrom
 * reads every tag as optional and decodes the nested user and the list through static template
 * objects that all instances share. equals compares all twelve fields, and display prints them in
 * the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PvpUser extends JceStruct implements Cloneable {

    public UserId sUser = null;
    public long lRoomId = 0;
    public String sName = "";
    public String sImageUrl = "";
    public int iSex = 0;
    public String sCountry = "";
    public long lHeartTime = 0;
    public int iStatus = 0;
    public long lStatusStartTime = 0;
    public int iLevel = 0;
    public int iAge = 0;
    /**
     * Null by default, so writeTo leaves tag 11 out until a list is set.
     */
    public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = null;


    /**
     * Routes each initializer through its setter: the strings start empty rather than null, so a
     * fresh instance writes tags 2, 3 and 5, whereas sUser and the list start null and are
     * skipped.
     */
    public PvpUser() {
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
        setSName(this.sName);
        setSImageUrl(this.sImageUrl);
        setISex(this.iSex);
        setSCountry(this.sCountry);
        setLHeartTime(this.lHeartTime);
        setIStatus(this.iStatus);
        setLStatusStartTime(this.lStatusStartTime);
        setILevel(this.iLevel);
        setIAge(this.iAge);
        setVUserActivityPrivilegeList(this.vUserActivityPrivilegeList);
    }


    /**
     * Takes values in tag order 0 to 11; the setters assign directly, so the caller's UserId and
     * list are stored as given and later changes to them show through.
     */
    public PvpUser(UserId sUser, long lRoomId, String sName, String sImageUrl, int iSex, String sCountry, long lHeartTime, int iStatus, long lStatusStartTime, int iLevel, int iAge, ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList) {
        setSUser(sUser);
        setLRoomId(lRoomId);
        setSName(sName);
        setSImageUrl(sImageUrl);
        setISex(iSex);
        setSCountry(sCountry);
        setLHeartTime(lHeartTime);
        setIStatus(iStatus);
        setLStatusStartTime(lStatusStartTime);
        setILevel(iLevel);
        setIAge(iAge);
        setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
    }

    public UserId getSUser() {
        return sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }


    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }


    public String getSImageUrl() {
        return sImageUrl;
    }

    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }


    public int getISex() {
        return iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }


    public String getSCountry() {
        return sCountry;
    }

    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public long getLHeartTime() {
        return lHeartTime;
    }

    public void setLHeartTime(long lHeartTime) {
        this.lHeartTime = lHeartTime;
    }


    public int getIStatus() {
        return iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }


    public long getLStatusStartTime() {
        return lStatusStartTime;
    }

    public void setLStatusStartTime(long lStatusStartTime) {
        this.lStatusStartTime = lStatusStartTime;
    }


    public int getILevel() {
        return iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }


    public int getIAge() {
        return iAge;
    }

    public void setIAge(int iAge) {
        this.iAge = iAge;
    }

    public ArrayList<UserActivityPrivilege> getVUserActivityPrivilegeList() {
        return vUserActivityPrivilegeList;
    }

    public void setVUserActivityPrivilegeList(ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList) {
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }


    /**
     * Compares field by field through JceUtil.equals, so two records with the same sUser but a
     * different lHeartTime are not equal.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        PvpUser t = (PvpUser) o;
        return (JceUtil.equals(this.sUser, t.sUser)) &&
                (JceUtil.equals(this.lRoomId, t.lRoomId)) &&
                (JceUtil.equals(this.sName, t.sName)) &&
                (JceUtil.equals(this.sImageUrl, t.sImageUrl)) &&
                (JceUtil.equals(this.iSex, t.iSex)) &&
                (JceUtil.equals(this.sCountry, t.sCountry)) &&
                (JceUtil.equals(this.lHeartTime, t.lHeartTime)) &&
                (JceUtil.equals(this.iStatus, t.iStatus)) &&
                (JceUtil.equals(this.lStatusStartTime, t.lStatusStartTime)) &&
                (JceUtil.equals(this.iLevel, t.iLevel)) &&
                (JceUtil.equals(this.iAge, t.iAge)) &&
                (JceUtil.equals(this.vUserActivityPrivilegeList, t.vUserActivityPrivilegeList));
    }

    /**
     * Prints a stack trace each time and returns 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * A CloneNotSupportedException from super.clone yields null instead of an exception.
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
     * Example: with sName null and everything else set, the output holds tags 0, 1 and 3 to 11,
     * and no tag 2 at all.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sUser) {
            _os.write(this.sUser, 0);
        }
        _os.write(this.lRoomId, 1);
        if (null != this.sName) {
            _os.write(this.sName, 2);
        }
        if (null != this.sImageUrl) {
            _os.write(this.sImageUrl, 3);
        }
        _os.write(this.iSex, 4);
        if (null != this.sCountry) {
            _os.write(this.sCountry, 5);
        }
        _os.write(this.lHeartTime, 6);
        _os.write(this.iStatus, 7);
        _os.write(this.lStatusStartTime, 8);
        _os.write(this.iLevel, 9);
        _os.write(this.iAge, 10);
        if (null != this.vUserActivityPrivilegeList) {
            _os.write(this.vUserActivityPrivilegeList, 11);
        }
    }

    /**
     * Template for decoding tag 0; it is built on the first readFrom and reused by every later
     * call on any instance.
     */
    static UserId cache_sUser;

    /**
     * Typed list template for tag 11, shared across instances in the same way as cache_sUser.
     */
    static ArrayList<UserActivityPrivilege> cache_vUserActivityPrivilegeList;

    public void readFrom(JceInputStream _is) {
        if (null == cache_sUser) {
            cache_sUser = new UserId();
        }
        this.setSUser((UserId) _is.read(cache_sUser, 0, false));
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
        // Strings go through readString, which takes no default argument, unlike the numeric reads
        // around it.
        this.setSName(_is.readString(2, false));
        this.setSImageUrl(_is.readString(3, false));
        this.setISex(_is.read(this.iSex, 4, false));
        this.setSCountry(_is.readString(5, false));
        this.setLHeartTime(_is.read(this.lHeartTime, 6, false));
        this.setIStatus(_is.read(this.iStatus, 7, false));
        this.setLStatusStartTime(_is.read(this.lStatusStartTime, 8, false));
        this.setILevel(_is.read(this.iLevel, 9, false));
        this.setIAge(_is.read(this.iAge, 10, false));
        // Generic type arguments are erased at run time, so the template list is seeded with one
        // UserActivityPrivilege to let the stream see the element type; an empty list would carry
        // none. Seeding happens only once, while the static field is still null.
        if (null == cache_vUserActivityPrivilegeList) {
            cache_vUserActivityPrivilegeList = new ArrayList<UserActivityPrivilege>();
            UserActivityPrivilege tmpUserActivityPrivilege = new UserActivityPrivilege();
            cache_vUserActivityPrivilegeList.add(tmpUserActivityPrivilege);
        }
        // Tags are read in ascending order, the same order writeTo emits them.
        this.setVUserActivityPrivilegeList(_is.read(cache_vUserActivityPrivilegeList, 11, false));
    }

    /**
     * Prints each field under its name at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.sName, "sName");
        _ds.display(this.sImageUrl, "sImageUrl");
        _ds.display(this.iSex, "iSex");
        _ds.display(this.sCountry, "sCountry");
        _ds.display(this.lHeartTime, "lHeartTime");
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.lStatusStartTime, "lStatusStartTime");
        _ds.display(this.iLevel, "iLevel");
        _ds.display(this.iAge, "iAge");
        _ds.display(this.vUserActivityPrivilegeList, "vUserActivityPrivilegeList");
    }

    public String className() {
        return "Show.PvpUser";
    }

    public String fullClassName() {
        return "com.duowan.Show.PvpUser";
    }
}
