/*
 * Holds eleven values for a two-team contest: a user id, room and contest ids, team type, start
 * time, duration, a punishment flag with its own duration, a comment and a count for each team. It
 * converts them to and from the JCE tagged binary format under tags 0 to 10. writeTo and readFrom
 * walk the fields in the same tag order, and display prints them in that order. equals and
 * hashCode cover all eleven fields, so equal objects always hash alike.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NoticeAudioPkApply extends JceStruct implements Cloneable{
    public long lUId = 0L;
    public long lRoomId = 0L; //房间号
    public long lPkId = 0L; //PK编号
    /**
     * Defaults to 1 rather than 0, so an object built with the no-arg constructor and decoded from
     * bytes lacking tag 3 reports team type 1.
     */
    public int iTeamType = 1;
    public long lPkStartTime = 0L; //开始时间
    public int iDurTime  = 0; //PK时长
    /**
     * Also defaults to true; on a fresh object, a decode without tag 6 keeps it true.
     */
    public boolean isPunish  = true; //启用惩罚
    public int iPunDurTime = 0; //惩罚时长
    public String sComment = ""; //评语
    public int iRedTeamNum = 0;
    public int iBlueTeamNum = 0;

    /**
     * Each setter is given the field's initializer, so the defaults stay as declared: zeros, team
     * type 1, isPunish true and an empty comment.
     */
    public NoticeAudioPkApply() {
        setLUId(this.lUId);
        setLRoomId(this.lRoomId);
        setLPkId(this.lPkId);
        setITeamType(this.iTeamType);
        setLPkStartTime(this.lPkStartTime);
        setIDurTime(this.iDurTime);
        setIsPunish(this.isPunish);
        setIPunDurTime(this.iPunDurTime);
        setSComment(this.sComment);
        setIRedTeamNum(this.iRedTeamNum);
        setIBlueTeamNum(this.iBlueTeamNum);
    }

    public NoticeAudioPkApply(long lUId, long lRoomId, long lPkId, int iTeamType, long lPkStartTime, int iDurTime, boolean isPunish, int iPunDurTime, String sComment, int iRedTeamNum, int iBlueTeamNum) {
        setLUId(lUId);
        setLRoomId(lRoomId);
        setLPkId(lPkId);
        setITeamType(iTeamType);
        setLPkStartTime(lPkStartTime);
        setIDurTime(iDurTime);
        setIsPunish(isPunish);
        setIPunDurTime(iPunDurTime);
        setSComment(sComment);
        setIRedTeamNum(iRedTeamNum);
        setIBlueTeamNum(iBlueTeamNum);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NoticeAudioPkApply other = (NoticeAudioPkApply) obj;
        // The negated OR chain is an AND of all eleven comparisons and stops at the first field
        // that differs; for example, two objects that differ only in iBlueTeamNum, 3 versus 4,
        // fail only at the last test.
        return !(!JceUtil.equals(lUId, other.lUId) || !JceUtil.equals(lRoomId, other.lRoomId) || !JceUtil.equals(lPkId, other.lPkId) || !JceUtil.equals(iTeamType, other.iTeamType) || !JceUtil.equals(lPkStartTime, other.lPkStartTime) || !JceUtil.equals(iDurTime, other.iDurTime) || !JceUtil.equals(isPunish, other.isPunish) || !JceUtil.equals(iPunDurTime, other.iPunDurTime) || !JceUtil.equals(sComment, other.sComment) || !JceUtil.equals(iRedTeamNum, other.iRedTeamNum) || !JceUtil.equals(iBlueTeamNum, other.iBlueTeamNum));
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the eleven JceUtil hashes in field order, using exactly the
        // fields that equals compares.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lUId), JceUtil.hashCode(lRoomId), JceUtil.hashCode(lPkId), JceUtil.hashCode(iTeamType), JceUtil.hashCode(lPkStartTime), JceUtil.hashCode(iDurTime), JceUtil.hashCode(isPunish), JceUtil.hashCode(iPunDurTime), JceUtil.hashCode(sComment), JceUtil.hashCode(iRedTeamNum), JceUtil.hashCode(iBlueTeamNum)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Subclasses inherit Cloneable, so super.clone does not throw and o is not null.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {}
        return o;
    }

    public long getLUId() {
        return lUId;
    }

    public void setLUId(long lUId) {
        this.lUId = lUId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLPkId() {
        return lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    public int getITeamType() {
        return iTeamType;
    }

    public void setITeamType(int iTeamType) {
        this.iTeamType = iTeamType;
    }

    public long getLPkStartTime() {
        return lPkStartTime;
    }

    public void setLPkStartTime(long lPkStartTime) {
        this.lPkStartTime = lPkStartTime;
    }

    public int getIDurTime() {
        return iDurTime;
    }

    public void setIDurTime(int iDurTime) {
        this.iDurTime = iDurTime;
    }

    public boolean getIsPunish() {
        return isPunish;
    }

    public void setIsPunish(boolean isPunish) {
        this.isPunish = isPunish;
    }

    public int getIPunDurTime() {
        return iPunDurTime;
    }

    public void setIPunDurTime(int iPunDurTime) {
        this.iPunDurTime = iPunDurTime;
    }

    public String getSComment() {
        return sComment;
    }

    public void setSComment(String sComment) {
        this.sComment = sComment;
    }

    public int getIRedTeamNum() {
        return iRedTeamNum;
    }

    public void setIRedTeamNum(int iRedTeamNum) {
        this.iRedTeamNum = iRedTeamNum;
    }

    public int getIBlueTeamNum() {
        return iBlueTeamNum;
    }

    public void setIBlueTeamNum(int iBlueTeamNum) {
        this.iBlueTeamNum = iBlueTeamNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every primitive tag is always written; only sComment at tag 8 is skipped when null,
        // which leaves a gap between tags 7 and 9 in the encoding.
        _os.write(lUId, 0);
        _os.write(lRoomId, 1);
        _os.write(lPkId, 2);
        _os.write(iTeamType, 3);
        _os.write(lPkStartTime, 4);
        _os.write(iDurTime, 5);
        _os.write(isPunish, 6);
        _os.write(iPunDurTime, 7);
        if (null != sComment) {
            _os.write(sComment, 8);
        }
        _os.write(iRedTeamNum, 9);
        _os.write(iBlueTeamNum, 10);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the current value as its fallback, so absent tags leave fields as they
        // were; the tag numbers must stay identical to those in writeTo.
        this.setLUId(_is.read(this.lUId, 0, false));
        this.setLRoomId(_is.read(this.lRoomId, 1, false));
        this.setLPkId(_is.read(this.lPkId, 2, false));
        this.setITeamType(_is.read(this.iTeamType, 3, false));
        this.setLPkStartTime(_is.read(this.lPkStartTime, 4, false));
        this.setIDurTime(_is.read(this.iDurTime, 5, false));
        this.setIsPunish(_is.read(this.isPunish, 6, false));
        this.setIPunDurTime(_is.read(this.iPunDurTime, 7, false));
        // No current value is passed for the string, so an absent tag 8 does not fall back to the
        // existing sComment.
        this.setSComment(_is.readString(8, false));
        this.setIRedTeamNum(_is.read(this.iRedTeamNum, 9, false));
        this.setIBlueTeamNum(_is.read(this.iBlueTeamNum, 10, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints every field in tag order, each labelled with its name, nested to the depth given
        // by _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUId, "lUId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lPkId, "lPkId");
        _ds.display(this.iTeamType, "iTeamType");
        _ds.display(this.lPkStartTime, "lPkStartTime");
        _ds.display(this.iDurTime, "iDurTime");
        _ds.display(this.isPunish, "isPunish");
        _ds.display(this.iPunDurTime, "iPunDurTime");
        _ds.display(this.sComment, "sComment");
        _ds.display(this.iRedTeamNum, "iRedTeamNum");
        _ds.display(this.iBlueTeamNum, "iBlueTeamNum");

    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeAudioPkApply";
    }

    public String className() {
        // Returns the module-prefixed name without the Java package, unlike fullClassName above.
        return "Show.NoticeAudioPkApply";
    }

}
