/*
 * Holds one data entry with a room number, name and image strings, three int fields and a list of
 * UserActivityPrivilege values, and moves it to and from the Jce tag stream. writeTo emits the
 * fields under tags 0 to 7, and readFrom reads the same tags back in the same order. A change to
 * one tag number must be made in both methods and in any peer that decodes this struct. equals and
 * hashCode use all eight fields, display prints them, and clone gives a shallow copy that shares
 * the strings and the list.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RecommendRoom extends JceStruct implements Cloneable {

    /**
     * Static, so all instances share it, and created lazily by the first readFrom call. Its one
     * placeholder element gives the stream's list read a sample element type to decode into.
     */
    static ArrayList<UserActivityPrivilege> cache_vPrivilegeList;
    public long lRoomId = 0;

    /**
     * Declared int while lRoomId is long, so setLUid and the tag 1 read take int values.
     */
    public int lUid = 0;

    public String sName = "";

    public String sImageUrl = "";

    public int iSex = 0;

    public String sCountry = "";

    public int iLevel = 0;

    /**
     * Starts as null, and writeTo treats null as absent and skips tag 7.
     */
    public ArrayList<UserActivityPrivilege> vPrivilegeList = null;

    /**
     * Passes each field's own initializer value through its setter, which leaves the declared
     * defaults: zeros, empty strings and a null list.
     */
    public RecommendRoom() {
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setSName(this.sName);
        setSImageUrl(this.sImageUrl);
        setISex(this.iSex);
        setSCountry(this.sCountry);
        setILevel(this.iLevel);
        setVPrivilegeList(this.vPrivilegeList);
    }

    public RecommendRoom(long lRoomId, int lUid, String sName, String sImageUrl, int iSex, String sCountry,
            int iLevel, ArrayList<UserActivityPrivilege> vPrivilegeList) {
        setLRoomId(lRoomId);
        setLUid(lUid);
        setSName(sName);
        setSImageUrl(sImageUrl);
        setISex(iSex);
        setSCountry(sCountry);
        setILevel(iLevel);
        setVPrivilegeList(vPrivilegeList);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getLUid() {
        return this.lUid;
    }

    public void setLUid(int lUid) {
        this.lUid = lUid;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSImageUrl() {
        return this.sImageUrl;
    }

    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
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

    public ArrayList<UserActivityPrivilege> getVPrivilegeList() {
        return this.vPrivilegeList;
    }

    public void setVPrivilegeList(ArrayList<UserActivityPrivilege> vPrivilegeList) {
        this.vPrivilegeList = vPrivilegeList;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a RecommendRoom.
     * It then compares all eight fields through JceUtil.equals, stopping at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecommendRoom other = (RecommendRoom) obj;

        return (JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.lUid, other.lUid)
                && JceUtil.equals(this.sName, other.sName) && JceUtil.equals(this.sImageUrl, other.sImageUrl)
                && JceUtil.equals(this.iSex, other.iSex) && JceUtil.equals(this.sCountry, other.sCountry)
                && JceUtil.equals(this.iLevel, other.iLevel) && JceUtil.equals(this.vPrivilegeList, other.vPrivilegeList));
    }

    /**
     * Combines the JceUtil hash of each field that equals compares into one value with
     * Arrays.hashCode, so objects that are equal under equals get the same hash.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lUid),
                JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sImageUrl), JceUtil.hashCode(this.iSex),
                JceUtil.hashCode(this.sCountry), JceUtil.hashCode(this.iLevel),
                JceUtil.hashCode(this.vPrivilegeList)});
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares vPrivilegeList with this object and a
     * change to that list is seen through both.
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
     * Primitive fields are written unconditionally. Null strings and a null list are left out, so
     * the reading side sees those tags as absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 0);
        _os.write(this.lUid, 1);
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
        _os.write(this.iLevel, 6);
        if (null != this.vPrivilegeList) {
            _os.write(this.vPrivilegeList, 7);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the current field value as the fallback for a missing optional
        // tag. For example, on a new object a stream without tag 0 leaves lRoomId at 0.
        setLRoomId(_is.read(this.lRoomId, 0, false));

        setLUid(_is.read(this.lUid, 1, false));

        // readString receives no default from this object, unlike the numeric reads, so sName is
        // replaced by whatever readString returns even when tag 2 is absent.
        setSName(_is.readString(2, false));

        setSImageUrl(_is.readString(3, false));

        setISex(_is.read(this.iSex, 4, false));

        setSCountry(_is.readString(5, false));

        setILevel(_is.read(this.iLevel, 6, false));

        // Builds the shared template list only while it is still null; later calls reuse the same
        // list.
        if (cache_vPrivilegeList == null) {
            cache_vPrivilegeList = new ArrayList<UserActivityPrivilege>();
            UserActivityPrivilege privilege = new UserActivityPrivilege();
            cache_vPrivilegeList.add(privilege);
        }
        // The list returned by read becomes vPrivilegeList; the template list is passed in so the
        // stream has the element type.
        setVPrivilegeList(_is.read(cache_vPrivilegeList, 7, false));
    }

    /**
     * Appends each field with its name at indent _level through JceDisplayer, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sName, "sName");
        _ds.display(this.sImageUrl, "sImageUrl");
        _ds.display(this.iSex, "iSex");
        _ds.display(this.sCountry, "sCountry");
        _ds.display(this.iLevel, "iLevel");

        _ds.display(this.vPrivilegeList, "vPrivilegeList");
    }

    /**
     * Returns the short name prefixed by Show, while fullClassName adds the Java package prefix.
     */
    public String className() {
        return "Show.RecommendRoom";
    }

    public String fullClassName() {
        return "com.duowan.Show.RecommendRoom";
    }
}
