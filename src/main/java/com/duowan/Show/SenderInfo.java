/*
 * Holds one sender's record and moves it to and from the JCE tagged binary format. The record is a
 * uid, nickname, gender, rank, level, a list of UserActivityPrivilege entries and a VIP level.
 * writeTo and readFrom give each field a fixed tag from 0 to 6, so both methods and any peer must
 * agree on that numbering. readFrom relies on a static template list, shared by every instance, to
 * learn the list's element type. equals, hashCode and display walk the same seven fields in tag
 * order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SenderInfo extends JceStruct implements Cloneable {
    /**
     * readFrom builds this on first use, and every later read reuses it; its single blank
     * UserActivityPrivilege tells the stream which element type to decode for tag 5.
     */
    static ArrayList<UserActivityPrivilege> cache_vUserActivityPrivilegeList;
    public long lUid = 0L;
    public String sNickName = "";
    public int iGender = 0;
    public int iRank = 0;
    public int iLevel = 0;
    /**
     * Stays null after the no-argument constructor, so writeTo leaves tag 5 out until a list is
     * set.
     */
    public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = null;
    public int iVipLev = 0;

    /**
     * Each setter receives the field's own initial value, so the object ends with numbers at 0, an
     * empty nickname and a null list.
     */
    public SenderInfo() {
        this.setLUid(this.lUid);
        this.setSNickName(this.sNickName);
        this.setIGender(this.iGender);
        this.setIRank(this.iRank);
        this.setILevel(this.iLevel);
        this.setVUserActivityPrivilegeList(this.vUserActivityPrivilegeList);
        this.setIVipLev(this.iVipLev);
    }

    public SenderInfo(long lUid, String sNickName, int iGender, int iRank, int iLevel, ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList, int iVipLev) {
        this.setLUid(lUid);
        this.setSNickName(sNickName);
        this.setIGender(iGender);
        this.setIRank(iRank);
        this.setILevel(iLevel);
        this.setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
        this.setIVipLev(iVipLev);
    }

    public String className() {
        return "Show.SenderInfo";
    }

    public String fullClassName() {
        return "com.duowan.Show.SenderInfo";
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public int getILevel() {
        return this.iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public int getIRank() {
        return this.iRank;
    }

    public void setIRank(int iRank) {
        this.iRank = iRank;
    }

    public int getIGender() {
        return this.iGender;
    }

    public void setIGender(int iGender) {
        this.iGender = iGender;
    }

    public String getSNickName() {
        return this.sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public ArrayList<UserActivityPrivilege> getVUserActivityPrivilegeList() {
        return this.vUserActivityPrivilegeList;
    }

    public void setVUserActivityPrivilegeList(ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList) {
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }

    public int getIVipLev() {
        return this.iVipLev;
    }

    public void setIVipLev(int iVipLev) {
        this.iVipLev = iVipLev;
    }

    /**
     * The getClass check makes instances of different runtime classes, subclasses included,
     * unequal; otherwise all seven fields must match through JceUtil.equals.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if(this != o) {
            if((o == null) || (this.getClass() != o.getClass())) {
                result = false;
            }
            else {
                SenderInfo that = ((SenderInfo)o);
                if(!JceUtil.equals(this.lUid, that.lUid) || !JceUtil.equals(this.sNickName, that.sNickName) || !JceUtil.equals(this.iGender, that.iGender) || !JceUtil.equals(this.iRank, that.iRank) || !JceUtil.equals(this.iLevel, that.iLevel) || !JceUtil.equals(this.vUserActivityPrivilegeList, that.vUserActivityPrivilegeList) || !JceUtil.equals(this.iVipLev, that.iVipLev)) {
                    result = false;
                }
            }
        }

        return result;
    }

    public int hashCode() {
        // Takes one hash per field in the order equals compares them, then folds them with
        // Arrays.hashCode, so equal objects give equal hashes.
        int[] hashes = new int[]{JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.sNickName), JceUtil.hashCode(this.iGender), JceUtil.hashCode(this.iRank), JceUtil.hashCode(this.iLevel), JceUtil.hashCode(this.vUserActivityPrivilegeList), JceUtil.hashCode(this.iVipLev)};
        return Arrays.hashCode(hashes);
    }

    /**
     * Returns whatever super.clone produces, or null if it throws, because the exception is caught
     * and ignored.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        }
        catch(CloneNotSupportedException e) {
        }

        return copy;
    }

    /**
     * A null nickname or list is skipped and its tag is absent; primitives are always written. For
     * example, with both null, only tags 0, 2, 3, 4 and 6 are emitted.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.lUid, 0);
        if(this.sNickName != null) {
            os.write(this.sNickName, 1);
        }

        os.write(this.iGender, 2);
        os.write(this.iRank, 3);
        os.write(this.iLevel, 4);
        if(this.vUserActivityPrivilegeList != null) {
            os.write(this.vUserActivityPrivilegeList, 5);
        }

        os.write(this.iVipLev, 6);
    }

    public void readFrom(JceInputStream is) {
        // Each numeric read passes the current value as the fallback and false for "not required",
        // so an absent tag leaves the field unchanged.
        this.setLUid(is.read(this.lUid, 0, false));
        this.setSNickName(is.readString(1, false));
        this.setIGender(is.read(this.iGender, 2, false));
        this.setIRank(is.read(this.iRank, 3, false));
        this.setILevel(is.read(this.iLevel, 4, false));
        // The template must exist before the tag 5 read below, which needs a sample element to
        // decode the list.
        if(cache_vUserActivityPrivilegeList == null) {
            cache_vUserActivityPrivilegeList = new ArrayList<UserActivityPrivilege>();
            cache_vUserActivityPrivilegeList.add(new UserActivityPrivilege());
        }

        this.setVUserActivityPrivilegeList((ArrayList) is.read(cache_vUserActivityPrivilegeList, 5, false));
        this.setIVipLev(is.read(this.iVipLev, 6, false));
    }

    /**
     * Appends each field, labelled by name, to sb at the given indent level, in tag order.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.lUid, "lUid");
        displayer.display(this.sNickName, "sNickName");
        displayer.display(this.iGender, "iGender");
        displayer.display(this.iRank, "iRank");
        displayer.display(this.iLevel, "iLevel");
        displayer.display(this.vUserActivityPrivilegeList, "vUserActivityPrivilegeList");
        displayer.display(this.iVipLev, "iVipLev");
    }
}
