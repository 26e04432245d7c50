/*
 * Carries one user's profile for a cross PK and converts it to and from JCE over tags 0 to 11,
 * which follow the constructor's argument order. The profile holds room and user ids, name, image,
 * sex, country, token, stream key, base URL, JSON text, a list of UserActivityPrivilege entries
 * and a level. writeTo emits the primitive fields unconditionally and skips any reference field
 * that is null. readFrom reads the same tags back through the setters. The static
 * cache_vPrivilegeList is built on the first read and then shared by every instance as the list
 * template.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CrossPkUser extends JceStruct implements Cloneable {
    /**
     * Holds one empty UserActivityPrivilege and is only passed to the stream, so the reader knows
     * which element type to build at tag 10.
     */
    static ArrayList<UserActivityPrivilege> cache_vPrivilegeList;
    public int iLevel;
    public int iSex;
    public long lRoomId;
    public long lUid;
    public String sBaseUrl;
    public String sCountry;
    public String sImageUrl;
    public String sJson;
    public String sName;
    public long sStreamKey;
    public String sToken;
    /**
     * Null by default, unlike the string fields, so a fresh object writes no tag 10.
     */
    public ArrayList<UserActivityPrivilege> vPrivilegeList;

    /**
     * Strings start as empty strings rather than null, so writeTo still emits their tags; the
     * privilege list starts null and is skipped.
     */
    public CrossPkUser() {
        this.lRoomId = 0;
        this.lUid = 0;
        this.sName = "";
        this.sImageUrl = "";
        this.iSex = 0;
        this.sCountry = "";
        this.sToken = "";
        this.sStreamKey = 0;
        this.sBaseUrl = "";
        this.sJson = "";
        this.vPrivilegeList = null;
        this.iLevel = 0;
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setSName(this.sName);
        setSImageUrl(this.sImageUrl);
        setISex(this.iSex);
        setSCountry(this.sCountry);
        setSToken(this.sToken);
        setSStreamKey(this.sStreamKey);
        setSBaseUrl(this.sBaseUrl);
        setSJson(this.sJson);
        setVPrivilegeList(this.vPrivilegeList);
        setILevel(this.iLevel);
    }

    /**
     * Every argument goes through its setter after the defaults are set; passing null for a string
     * or the list makes writeTo leave that tag out.
     */
    public CrossPkUser(long lRoomId, long lUid, String sName, String sImageUrl, int iSex, String sCountry, String sToken, long sStreamKey, String sBaseUrl, String sJson, ArrayList<UserActivityPrivilege> vPrivilegeList, int iLevel) {
        this.lRoomId = 0;
        this.lUid = 0;
        this.sName = "";
        this.sImageUrl = "";
        this.iSex = 0;
        this.sCountry = "";
        this.sToken = "";
        this.sStreamKey = 0;
        this.sBaseUrl = "";
        this.sJson = "";
        this.vPrivilegeList = null;
        this.iLevel = 0;
        setLRoomId(lRoomId);
        setLUid(lUid);
        setSName(sName);
        setSImageUrl(sImageUrl);
        setISex(iSex);
        setSCountry(sCountry);
        setSToken(sToken);
        setSStreamKey(sStreamKey);
        setSBaseUrl(sBaseUrl);
        setSJson(sJson);
        setVPrivilegeList(vPrivilegeList);
        setILevel(iLevel);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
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

    public String getSToken() {
        return this.sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public long getSStreamKey() {
        return this.sStreamKey;
    }

    public void setSStreamKey(long sStreamKey) {
        this.sStreamKey = sStreamKey;
    }

    public String getSBaseUrl() {
        return this.sBaseUrl;
    }

    public void setSBaseUrl(String sBaseUrl) {
        this.sBaseUrl = sBaseUrl;
    }

    public String getSJson() {
        return this.sJson;
    }

    public void setSJson(String sJson) {
        this.sJson = sJson;
    }

    public ArrayList<UserActivityPrivilege> getVPrivilegeList() {
        return this.vPrivilegeList;
    }

    public void setVPrivilegeList(ArrayList<UserActivityPrivilege> vPrivilegeList) {
        this.vPrivilegeList = vPrivilegeList;
    }

    public int getILevel() {
        return this.iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CrossPkUser crossPkUser = (CrossPkUser) o;
        // All twelve fields, including the privilege list, must match through JceUtil.equals,
        // checked in tag order and stopping at the first mismatch.
        if (JceUtil.equals(this.lRoomId, crossPkUser.lRoomId) && JceUtil.equals(this.lUid, crossPkUser.lUid) && JceUtil.equals(this.sName, crossPkUser.sName) && JceUtil.equals(this.sImageUrl, crossPkUser.sImageUrl) && JceUtil.equals(this.iSex, crossPkUser.iSex) && JceUtil.equals(this.sCountry, crossPkUser.sCountry) && JceUtil.equals(this.sToken, crossPkUser.sToken) && JceUtil.equals(this.sStreamKey, crossPkUser.sStreamKey) && JceUtil.equals(this.sBaseUrl, crossPkUser.sBaseUrl) && JceUtil.equals(this.sJson, crossPkUser.sJson) && JceUtil.equals(this.vPrivilegeList, crossPkUser.vPrivilegeList) && JceUtil.equals(this.iLevel, crossPkUser.iLevel)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Tags run from 0 for lRoomId to 11 for iLevel; changing a tag here needs the same change in
     * readFrom, or values land in the wrong fields.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lRoomId, 0);
        jceOutputStream.write(this.lUid, 1);
        // Null strings are omitted instead of written, so the reader finds the tag absent.
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 2);
        }
        if (this.sImageUrl != null) {
            jceOutputStream.write(this.sImageUrl, 3);
        }
        jceOutputStream.write(this.iSex, 4);
        if (this.sCountry != null) {
            jceOutputStream.write(this.sCountry, 5);
        }
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 6);
        }
        // sStreamKey is a long and goes out through the same numeric write as lRoomId and lUid.
        jceOutputStream.write(this.sStreamKey, 7);
        if (this.sBaseUrl != null) {
            jceOutputStream.write(this.sBaseUrl, 8);
        }
        if (this.sJson != null) {
            jceOutputStream.write(this.sJson, 9);
        }
        // The list is read into a local once, then used for both the null check and the write.
        ArrayList<UserActivityPrivilege> vPrivilegeList = this.vPrivilegeList;
        if (vPrivilegeList != null) {
            jceOutputStream.write(vPrivilegeList, 10);
        }
        jceOutputStream.write(this.iLevel, 11);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every read passes false for required, and each primitive read also receives the field's
        // current value alongside its tag.
        setLRoomId(jceInputStream.read(this.lRoomId, 0, false));
        setLUid(jceInputStream.read(this.lUid, 1, false));
        setSName(jceInputStream.readString(2, false));
        setSImageUrl(jceInputStream.readString(3, false));
        setISex(jceInputStream.read(this.iSex, 4, false));
        setSCountry(jceInputStream.readString(5, false));
        setSToken(jceInputStream.readString(6, false));
        setSStreamKey(jceInputStream.read(this.sStreamKey, 7, false));
        setSBaseUrl(jceInputStream.readString(8, false));
        setSJson(jceInputStream.readString(9, false));
        // The template list is created lazily on the first readFrom of any CrossPkUser and reused
        // for all later reads.
        if (cache_vPrivilegeList == null) {
            cache_vPrivilegeList = new ArrayList<>();
            cache_vPrivilegeList.add(new UserActivityPrivilege());
        }
        // read hands back the decoded value untyped, so it is cast to the raw ArrayList before
        // reaching the setter.
        setVPrivilegeList((ArrayList) jceInputStream.read(cache_vPrivilegeList, 10, false));
        setILevel(jceInputStream.read(this.iLevel, 11, false));
    }

    /**
     * Prints the fields in tag order, each labelled with its field name, through a JceDisplayer
     * built on sb and i.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lUid, "lUid");
        jceDisplayer.display(this.sName, "sName");
        jceDisplayer.display(this.sImageUrl, "sImageUrl");
        jceDisplayer.display(this.iSex, "iSex");
        jceDisplayer.display(this.sCountry, "sCountry");
        jceDisplayer.display(this.sToken, "sToken");
        jceDisplayer.display(this.sStreamKey, "sStreamKey");
        jceDisplayer.display(this.sBaseUrl, "sBaseUrl");
        jceDisplayer.display(this.sJson, "sJson");
        jceDisplayer.display(this.vPrivilegeList, "vPrivilegeList");
        jceDisplayer.display(this.iLevel, "iLevel");
    }

    public String className() {
        return "Show.CrossPkUser";
    }

    public String fullClassName() {
        return "com.duowan.Show.CrossPkUser";
    }
}
