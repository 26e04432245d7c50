/*
 * Describes one participant as a JCE struct: user and room ids, score, status, name, image URL,
 * level, a list of UserActivityPrivilege entries and a team number. writeTo emits these under tags
 * 0 to 8, and readFrom decodes the same tags in the same order. PkTeamScore holds a list of these
 * and uses a blank instance as its element prototype when decoding. equals and hashCode use all
 * nine fields, and display prints them in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class PkUserScore extends JceStruct implements Cloneable {

    public long lUId = 0L;

    public long lRoomId = 0L;

    public int iScore = 0;

    public int iStatus = 0;

    /**
     * Starts as an empty string rather than null, so writeTo includes tag 4 unless a caller stores
     * null here; sImageUrl below works the same way for tag 5.
     */
    public String sName = "";

    public String sImageUrl = "";

    public int iLevel = 0;

    public ArrayList<UserActivityPrivilege> vPrivilegeList = null;

    public int iTeam = 0;

    public long getLUId() {
        return this.lUId;
    }

    public void setLUId(long value) {
        this.lUId = value;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long value) {
        this.lRoomId = value;
    }

    public int getIScore() {
        return this.iScore;
    }

    public void setIScore(int value) {
        this.iScore = value;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int value) {
        this.iStatus = value;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String value) {
        this.sName = value;
    }

    public String getSImageUrl() {
        return this.sImageUrl;
    }

    public void setSImageUrl(String value) {
        this.sImageUrl = value;
    }

    public int getILevel() {
        return this.iLevel;
    }

    public void setILevel(int value) {
        this.iLevel = value;
    }

    public ArrayList<UserActivityPrivilege> getVPrivilegeList() {
        return this.vPrivilegeList;
    }

    public void setVPrivilegeList(ArrayList<UserActivityPrivilege> value) {
        this.vPrivilegeList = value;
    }

    public int getITeam() {
        return this.iTeam;
    }

    public void setITeam(int value) {
        this.iTeam = value;
    }

    public PkUserScore() {
        this.setLUId(lUId);
        this.setLRoomId(lRoomId);
        this.setIScore(iScore);
        this.setIStatus(iStatus);
        this.setSName(sName);
        this.setSImageUrl(sImageUrl);
        this.setILevel(iLevel);
        this.setVPrivilegeList(vPrivilegeList);
        this.setITeam(iTeam);
    }

    public PkUserScore(long lUId, long lRoomId, int iScore, int iStatus, String sName,
                       String sImageUrl, int iLevel, ArrayList<UserActivityPrivilege> vPrivilegeList,
                       int iTeam) {
        this.setLUId(lUId);
        this.setLRoomId(lRoomId);
        this.setIScore(iScore);
        this.setIStatus(iStatus);
        this.setSName(sName);
        this.setSImageUrl(sImageUrl);
        this.setILevel(iLevel);
        this.setVPrivilegeList(vPrivilegeList);
        this.setITeam(iTeam);
    }

    public String className() {
        return "Show.PkUserScore";
    }

    public String fullClassName() {
        return "com.duowan.Show.PkUserScore";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass instead of instanceof keeps equals symmetric across subclasses, because
        // only the same runtime class can match.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        PkUserScore t = (PkUserScore) o;

        return (JceUtil.equals(lUId, t.lUId) && JceUtil.equals(lRoomId, t.lRoomId)
                && JceUtil.equals(iScore, t.iScore) && JceUtil.equals(iStatus, t.iStatus)
                && JceUtil.equals(sName, t.sName) && JceUtil.equals(sImageUrl, t.sImageUrl)
                && JceUtil.equals(iLevel, t.iLevel)
                && JceUtil.equals(vPrivilegeList, t.vPrivilegeList) && JceUtil.equals(
                iTeam, t.iTeam));
    }

    public int hashCode() {
        int[] __h = new int[9];
        __h[0] = JceUtil.hashCode(lUId);
        __h[1] = JceUtil.hashCode(lRoomId);
        __h[2] = JceUtil.hashCode(iScore);
        __h[3] = JceUtil.hashCode(iStatus);
        __h[4] = JceUtil.hashCode(sName);
        __h[5] = JceUtil.hashCode(sImageUrl);
        __h[6] = JceUtil.hashCode(iLevel);
        __h[7] = JceUtil.hashCode(vPrivilegeList);
        __h[8] = JceUtil.hashCode(iTeam);
        // Nine per-field hashes are folded in tag order as 31*h + x, starting from 1. Changing the
        // order or leaving out a field breaks agreement with equals, which compares the same nine
        // values.
        return Arrays.hashCode(__h);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(lUId, 0);
        _os.write(lRoomId, 1);
        _os.write(iScore, 2);
        _os.write(iStatus, 3);

        // The strings are written only when non-null, so a name or image URL set to null leaves
        // its tag off the wire.
        if (null != sName) {
            _os.write(sName, 4);
        }
        if (null != sImageUrl) {
            _os.write(sImageUrl, 5);
        }
        // iLevel and iTeam are written even though they follow optional fields, so tags 6 and 8
        // always appear while tags 4, 5 and 7 may be missing.
        _os.write(iLevel, 6);

        if (null != vPrivilegeList) {
            _os.write(vPrivilegeList, 7);
        }
        _os.write(iTeam, 8);
    }

    /**
     * Shared by all instances and filled on the first readFrom. Its single UserActivityPrivilege
     * only fixes the element type read for tag 7.
     */
    static ArrayList<UserActivityPrivilege> cache_vPrivilegeList;

    public void readFrom(JceInputStream _is) {
        // Numeric reads hand in the current field value as type and default and mark each tag as
        // not required.
        this.setLUId(_is.read(lUId, 0, false));
        this.setLRoomId(_is.read(lRoomId, 1, false));
        this.setIScore(_is.read(iScore, 2, false));
        this.setIStatus(_is.read(iStatus, 3, false));
        // Unlike the numeric reads, no current value is passed here, so the field's empty-string
        // start value is not supplied to the reader as a fallback.
        this.setSName(_is.readString(4, false));
        this.setSImageUrl(_is.readString(5, false));
        this.setILevel(_is.read(iLevel, 6, false));

        if (null == cache_vPrivilegeList) {
            cache_vPrivilegeList = new ArrayList<UserActivityPrivilege>();
            UserActivityPrivilege privilege = new UserActivityPrivilege();
            cache_vPrivilegeList.add(privilege);
        }
        // The privilege list under tag 7 is decoded against the shared one-element prototype list.
        this.setVPrivilegeList(_is.read(
                cache_vPrivilegeList, 7, false));
        // iTeam is read last because its tag 8 follows tag 7, keeping reads in the same ascending
        // order that writeTo uses.
        this.setITeam(_is.read(iTeam, 8, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUId, "lUId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iScore, "iScore");
        _ds.display(iStatus, "iStatus");
        _ds.display(sName, "sName");
        _ds.display(sImageUrl, "sImageUrl");
        _ds.display(iLevel, "iLevel");
        _ds.display(vPrivilegeList, "vPrivilegeList");
        _ds.display(iTeam, "iTeam");
    }

}
