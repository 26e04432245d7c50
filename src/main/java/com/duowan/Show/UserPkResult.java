/*
 * Holds a PK outcome as six numeric fields and converts it between the JCE tagged stream (tags 0
 * through 5), an Android Parcel and a text dump. writeToParcel wraps the writeTo output in one
 * byte array, and CREATOR unwraps that array and calls readFrom, so the Parcel form is the JCE
 * form carried as bytes. equals, hashCode, writeTo, readFrom and display each walk the same six
 * fields in the same order.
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

public class UserPkResult extends JceStruct implements Cloneable,
        Parcelable {

    /**
     * Each call builds a new JceInputStream over the parcel's bytes and decodes them into a fresh
     * default instance, so decoded objects share no state.
     */
    public static final Parcelable.Creator<UserPkResult> CREATOR = new Parcelable.Creator<UserPkResult>() {
        public UserPkResult createFromParcel(Parcel source) {
            byte[] bs = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bs);
            UserPkResult t = new UserPkResult();
            t.readFrom(jis);
            return t;
        }

        public UserPkResult[] newArray(int i) {
            return new UserPkResult[i];
        }
    };

    public long lPkId = 0;

    public int isWin = 0;

    public long lScore = 0;

    public long lStartTime = 0;

    public long lEndTime = 0;

    public int iWinTimes = 0;

    /**
     * Sends each zero default back through its setter, leaving all six fields at 0.
     */
    public UserPkResult() {
        setLPkId(lPkId);
        setIsWin(isWin);
        setLScore(lScore);
        setLStartTime(lStartTime);
        setLEndTime(lEndTime);
        setIWinTimes(iWinTimes);
    }

    public UserPkResult(long lPkId, int isWin, long lScore, long lStartTime,
                        long lEndTime, int iWinTimes) {
        setLPkId(lPkId);
        setIsWin(isWin);
        setLScore(lScore);
        setLStartTime(lStartTime);
        setLEndTime(lEndTime);
        setIWinTimes(iWinTimes);
    }

    public long getLPkId() {
        return lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    public int getIsWin() {
        return isWin;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }

    public long getLScore() {
        return lScore;
    }

    public void setLScore(long lScore) {
        this.lScore = lScore;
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

    public int getIWinTimes() {
        return iWinTimes;
    }

    public void setIWinTimes(int iWinTimes) {
        this.iWinTimes = iWinTimes;
    }

    /**
     * Compares fields in declaration order and returns false at the first difference; objects of
     * any other class, subclasses included, never compare equal.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        UserPkResult that = (UserPkResult) o;

        if (!JceUtil.equals(this.lPkId, that.lPkId))
            return false;
        if (!JceUtil.equals(this.isWin, that.isWin))
            return false;
        if (!JceUtil.equals(this.lScore, that.lScore))
            return false;
        if (!JceUtil.equals(this.lStartTime, that.lStartTime))
            return false;
        if (!JceUtil.equals(this.lEndTime, that.lEndTime))
            return false;
        if (!JceUtil.equals(this.iWinTimes, that.iWinTimes))
            return false;
        return true;
    }

    /**
     * Combines six field hashes with Arrays.hashCode, which starts at 1 and multiplies the running
     * result by 31 before adding each element; for example, a first element with hash h gives 31 +
     * h before the next one is folded in.
     */
    public int hashCode() {
        int[] iArr = {JceUtil.hashCode(lPkId), JceUtil.hashCode(isWin),
                JceUtil.hashCode(lScore), JceUtil.hashCode(lStartTime),
                JceUtil.hashCode(lEndTime), JceUtil.hashCode(iWinTimes)};
        return Arrays.hashCode(iArr);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Tags here are numbered on their own: lScore is tag 2 in this class but tag 5 in UserPkMvp,
     * so the two byte layouts differ.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lPkId, 0);
        _os.write(this.isWin, 1);
        _os.write(this.lScore, 2);
        _os.write(this.lStartTime, 3);
        _os.write(this.lEndTime, 4);
        _os.write(this.iWinTimes, 5);
    }

    /**
     * Reads tags 0 to 5 in the order writeTo wrote them; because required is false, an absent tag
     * keeps the field's current value.
     */
    public void readFrom(JceInputStream _is) {
        this.setLPkId(_is.read(this.lPkId, 0, false));
        this.setIsWin(_is.read(this.isWin, 1, false));
        this.setLScore(_is.read(this.lScore, 2, false));
        this.setLStartTime(_is.read(this.lStartTime, 3, false));
        this.setLEndTime(_is.read(this.lEndTime, 4, false));
        this.setIWinTimes(_is.read(this.iWinTimes, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lPkId, "lPkId");
        _ds.display(this.isWin, "isWin");
        _ds.display(this.lScore, "lScore");
        _ds.display(this.lStartTime, "lStartTime");
        _ds.display(this.lEndTime, "lEndTime");
        _ds.display(this.iWinTimes, "iWinTimes");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; the parcel holds exactly the bytes that writeTo produces.
     */
    public void writeToParcel(Parcel Parcel, int flags) {
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);
        Parcel.writeByteArray(jos.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.Show.UserPkResult";
    }

    public String className() {
        return "Show.UserPkResult";
    }
}
