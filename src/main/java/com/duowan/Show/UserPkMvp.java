/*
 * Holds one PK entry's seven numeric fields and moves them between three forms: the JCE tagged
 * stream (tags 0 through 6), an Android Parcel, and a text dump through display. The Parcel path
 * writes no fields of its own. writeToParcel encodes the whole struct with writeTo into one byte
 * array, and CREATOR reads that array back and hands it to readFrom, so both paths depend on the
 * same tag layout. equals, hashCode and display cover the same seven fields in the same order.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class UserPkMvp extends JceStruct implements Cloneable,
        Parcelable {

    /**
     * Rebuilds an instance from the single byte array that writeToParcel stored: it wraps the
     * bytes in a JceInputStream and decodes them into a default instance with readFrom, so any tag
     * missing from the bytes stays 0.
     */
    public static final Parcelable.Creator<UserPkMvp> CREATOR = new Parcelable.Creator<UserPkMvp>() {
        public UserPkMvp createFromParcel(Parcel source) {
            byte[] bs = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bs);
            UserPkMvp t = new UserPkMvp();
            t.readFrom(jis);
            return t;
        }

        public UserPkMvp[] newArray(int i) {
            return new UserPkMvp[i];
        }
    };

    public long lPkId = 0;

    public int isMvp = 0;

    public long lAncherUid = 0;

    public long lStartTime = 0;

    public long lEndTime = 0;

    public long lScore = 0;

    public int iWinTimes = 0;

    /**
     * Passes each field's initial value of 0 back through its setter, leaving every field at 0.
     */
    public UserPkMvp() {
        setLPkId(lPkId);
        setIsMvp(isMvp);
        setLAncherUid(lAncherUid);
        setLStartTime(lStartTime);
        setLEndTime(lEndTime);
        setLScore(lScore);
        setIWinTimes(iWinTimes);
    }

    public UserPkMvp(long lPkId, int isMvp, long lAncherUid, long lStartTime,
                     long lEndTime, long lScore, int iWinTimes) {
        setLPkId(lPkId);
        setIsMvp(isMvp);
        setLAncherUid(lAncherUid);
        setLStartTime(lStartTime);
        setLEndTime(lEndTime);
        setLScore(lScore);
        setIWinTimes(iWinTimes);
    }

    public long getLPkId() {
        return lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    public int getIsMvp() {
        return isMvp;
    }

    public void setIsMvp(int isMvp) {
        this.isMvp = isMvp;
    }

    public long getLAncherUid() {
        return lAncherUid;
    }

    public void setLAncherUid(long lAncherUid) {
        this.lAncherUid = lAncherUid;
    }

    public long getLStartTime() {
        return lStartTime;
    }

    public void setLStartTime(long lStartTime) {
        this.lStartTime = lStartTime;
    }

    public long getLEndTime() {
        return lEndTime;
    }

    public void setLEndTime(long lEndTime) {
        this.lEndTime = lEndTime;
    }

    public long getLScore() {
        return lScore;
    }

    public void setLScore(long lScore) {
        this.lScore = lScore;
    }

    public int getIWinTimes() {
        return iWinTimes;
    }

    public void setIWinTimes(int iWinTimes) {
        this.iWinTimes = iWinTimes;
    }

    /**
     * Because this compares getClass rather than using instanceof, a subclass instance never
     * equals a UserPkMvp; this matters because the class is not final.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        UserPkMvp that = (UserPkMvp) o;

        if (!JceUtil.equals(this.lPkId, that.lPkId))
            return false;
        if (!JceUtil.equals(this.isMvp, that.isMvp))
            return false;
        if (!JceUtil.equals(this.lAncherUid, that.lAncherUid))
            return false;
        if (!JceUtil.equals(this.lStartTime, that.lStartTime))
            return false;
        if (!JceUtil.equals(this.lEndTime, that.lEndTime))
            return false;
        if (!JceUtil.equals(this.lScore, that.lScore))
            return false;
        if (!JceUtil.equals(this.iWinTimes, that.iWinTimes))
            return false;
        return true;
    }

    /**
     * Folds the seven per-field JceUtil hashes, in field order, with Arrays.hashCode, which starts
     * at 1 and computes result = 31 * result + h for each element. It uses the same fields that
     * equals compares.
     */
    public int hashCode() {
        int[] iArr = {JceUtil.hashCode(lPkId), JceUtil.hashCode(isMvp),
                JceUtil.hashCode(lAncherUid), JceUtil.hashCode(lStartTime),
                JceUtil.hashCode(lEndTime), JceUtil.hashCode(lScore),
                JceUtil.hashCode(iWinTimes)};
        return Arrays.hashCode(iArr);
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
     * returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * All seven fields are primitives, so each is always written; readFrom uses these same tag
     * numbers, so a tag changed on one side only would put values in the wrong fields.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lPkId, 0);
        _os.write(this.isMvp, 1);
        _os.write(this.lAncherUid, 2);
        _os.write(this.lStartTime, 3);
        _os.write(this.lEndTime, 4);
        _os.write(this.lScore, 5);
        _os.write(this.iWinTimes, 6);
    }

    /**
     * Each read passes the current field value as the fallback, with required set to false, so a
     * stream lacking a tag leaves that field unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.setLPkId(_is.read(this.lPkId, 0, false));
        this.setIsMvp(_is.read(this.isMvp, 1, false));
        this.setLAncherUid(_is.read(this.lAncherUid, 2, false));
        this.setLStartTime(_is.read(this.lStartTime, 3, false));
        this.setLEndTime(_is.read(this.lEndTime, 4, false));
        this.setLScore(_is.read(this.lScore, 5, false));
        this.setIWinTimes(_is.read(this.iWinTimes, 6, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lPkId, "lPkId");
        _ds.display(this.isMvp, "isMvp");
        _ds.display(this.lAncherUid, "lAncherUid");
        _ds.display(this.lStartTime, "lStartTime");
        _ds.display(this.lEndTime, "lEndTime");
        _ds.display(this.lScore, "lScore");
        _ds.display(this.iWinTimes, "iWinTimes");
    }

    /**
     * Returns 0 because the parcel carries only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly one byte array, which CREATOR reads back with createByteArray; any extra
     * Parcel write here would need a matching read there.
     */
    public void writeToParcel(Parcel Parcel, int flags) {
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);
        Parcel.writeByteArray(jos.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.Show.UserPkMvp";
    }

    public String className() {
        return "Show.UserPkMvp";
    }
}
