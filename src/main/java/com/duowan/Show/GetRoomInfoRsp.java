/*
 * Carries room information as a JCE struct made only of primitives: user id, room id, live type,
 * start time and live status. writeTo writes all five fields under tags 0 to 4, and readFrom reads
 * the same tags back through the setters. Because no field is an object, readFrom needs no
 * template instance and clone yields a fully independent copy. equals, hashCode and display cover
 * the same five fields in the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetRoomInfoRsp extends JceStruct implements Cloneable {
    public long lUid;
    public long lRoomId;
    public int iLiveType;
    public int iStartTime;
    public int iLiveStatus;

    /**
     * All five fields start at zero and are then passed through the setters, the same path that
     * the full constructor uses.
     */
    public GetRoomInfoRsp() {
        this.lUid = 0L;
        this.lRoomId = 0L;
        this.iLiveType = 0;
        this.iStartTime = 0;
        this.iLiveStatus = 0;
        setLUid(this.lUid);
        setLRoomId(this.lRoomId);
        setILiveType(this.iLiveType);
        setIStartTime(this.iStartTime);
        setILiveStatus(this.iLiveStatus);
    }

    /**
     * Each argument is stored unchanged; no range checks are done on live type, start time or
     * status.
     */
    public GetRoomInfoRsp(long lUid2, long lRoomId2, int iLiveType2, int iStartTime2, int iLiveStatus2) {
        this.lUid = 0L;
        this.lRoomId = 0L;
        this.iLiveType = 0;
        this.iStartTime = 0;
        this.iLiveStatus = 0;
        setLUid(lUid2);
        setLRoomId(lRoomId2);
        setILiveType(iLiveType2);
        setIStartTime(iStartTime2);
        setILiveStatus(iLiveStatus2);
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid2) {
        this.lUid = lUid2;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId2) {
        this.lRoomId = lRoomId2;
    }

    public int getILiveType() {
        return this.iLiveType;
    }

    public void setILiveType(int iLiveType2) {
        this.iLiveType = iLiveType2;
    }

    public int getIStartTime() {
        return this.iStartTime;
    }

    public void setIStartTime(int iStartTime2) {
        this.iStartTime = iStartTime2;
    }

    public int getILiveStatus() {
        return this.iLiveStatus;
    }

    public void setILiveStatus(int iLiveStatus2) {
        this.iLiveStatus = iLiveStatus2;
    }

    /**
     * Equality needs the same exact class and all five fields equal under JceUtil.equals.
     */
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRoomInfoRsp other = (GetRoomInfoRsp) o;
        // Any one differing field makes the instances unequal; the check stops at the first
        // mismatch.
        if (!JceUtil.equals(this.lUid, other.lUid) || !JceUtil.equals(this.lRoomId, other.lRoomId) || !JceUtil.equals(this.iLiveType, other.iLiveType) || !JceUtil.equals(this.iStartTime, other.iStartTime) || !JceUtil.equals(this.iLiveStatus, other.iLiveStatus)) {
            z = false;
        }
        return z;
    }

    /**
     * Arrays.hashCode folds the five field hashes as 31 * result + h starting from 1, so two
     * objects that differ only in which fields carry a value still hash differently.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iLiveType), JceUtil.hashCode(this.iStartTime), JceUtil.hashCode(this.iLiveStatus)});
    }

    /**
     * Every field is a primitive, so the shallow copy from Object.clone shares nothing with the
     * original; null is returned only if cloning is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Every field is written on every call, since none can be null; the tag numbers must stay in
     * step with readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUid, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.iLiveType, 2);
        _os.write(this.iStartTime, 3);
        _os.write(this.iLiveStatus, 4);
    }

    /**
     * Each read passes the current field value with required=false, so a tag missing from the
     * input does not abort the decode.
     */
    public void readFrom(JceInputStream _is) {
        setLUid(_is.read(this.lUid, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setILiveType(_is.read(this.iLiveType, 2, false));
        setIStartTime(_is.read(this.iStartTime, 3, false));
        setILiveStatus(_is.read(this.iLiveStatus, 4, false));
    }

    /**
     * Lists the five fields by name at indent level _level, in the same order as writeTo.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iLiveType, "iLiveType");
        _ds.display(this.iStartTime, "iStartTime");
        _ds.display(this.iLiveStatus, "iLiveStatus");
    }

    /**
     * Short name; fullClassName below adds the package prefix.
     */
    public String className() {
        return "Show.GetRoomInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetRoomInfoRsp";
    }
}
