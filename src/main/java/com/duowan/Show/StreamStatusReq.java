/*
 * Carries a sequence string, a long room id and eleven int counters as one JCE struct that can
 * also cross Android process boundaries as a Parcelable. writeTo lays the thirteen fields down
 * under tags 0 through 12 in declaration order, readFrom reads the same tags back through the
 * setters, and display prints them with their names. The Parcelable path reuses that encoding:
 * writeToParcel stores the JCE bytes as one byte array and CREATOR decodes that array into a fresh
 * instance, so both paths share a single format.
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

public class StreamStatusReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Wire tag 0, and the only reference-typed field, so it is the only one writeTo skips when
     * null.
     */
    public String sSeq = "";

    /**
     * Wire tag 1 and the only 64-bit field; the fields on tags 2 to 12 below are all 32-bit ints.
     */
    public long lRoomId = 0;

    public int iStatus = 0;

    public int iStartTime = 0;

    public int iTotalTime = 0;

    public int iGiftCount = 0;

    public int iMaxAttendee = 0;

    public int iShareCount = 0;

    public int iCola = 0;

    public int iGiftNum = 0;

    public int iFreeGiftNum = 0;

    public int iGiftPeopleNum = 0;

    public int iMsgCount = 0;

    /**
     * Pushes every initializer value back through its setter, so a fresh instance holds an empty
     * sSeq and zero in the other twelve fields. readFrom leans on this, because each numeric read
     * falls back to the value already in the field when its tag is absent.
     */
    public StreamStatusReq() {
        setSSeq(this.sSeq);
        setLRoomId(this.lRoomId);
        setIStatus(this.iStatus);
        setIStartTime(this.iStartTime);
        setITotalTime(this.iTotalTime);
        setIGiftCount(this.iGiftCount);
        setIMaxAttendee(this.iMaxAttendee);
        setIShareCount(this.iShareCount);
        setICola(this.iCola);
        setIGiftNum(this.iGiftNum);
        setIFreeGiftNum(this.iFreeGiftNum);
        setIGiftPeopleNum(this.iGiftPeopleNum);
        setIMsgCount(this.iMsgCount);
    }

    /**
     * Takes the thirteen values in tag order, from 0 for sSeq through 12 for iMsgCount, so
     * argument position matches the wire layout.
     */
    public StreamStatusReq(String sSeq, long lRoomId, int iStatus, int iStartTime, int iTotalTime, int iGiftCount, int iMaxAttendee, int iShareCount, int iCola, int iGiftNum, int iFreeGiftNum, int iGiftPeopleNum, int iMsgCount) {
        setSSeq(sSeq);
        setLRoomId(lRoomId);
        setIStatus(iStatus);
        setIStartTime(iStartTime);
        setITotalTime(iTotalTime);
        setIGiftCount(iGiftCount);
        setIMaxAttendee(iMaxAttendee);
        setIShareCount(iShareCount);
        setICola(iCola);
        setIGiftNum(iGiftNum);
        setIFreeGiftNum(iFreeGiftNum);
        setIGiftPeopleNum(iGiftPeopleNum);
        setIMsgCount(iMsgCount);
    }

    public String getSSeq() {
        return sSeq;
    }

    public void setSSeq(String sSeq) {
        this.sSeq = sSeq;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIStatus() {
        return iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getIStartTime() {
        return iStartTime;
    }

    public void setIStartTime(int iStartTime) {
        this.iStartTime = iStartTime;
    }

    public int getITotalTime() {
        return iTotalTime;
    }

    public void setITotalTime(int iTotalTime) {
        this.iTotalTime = iTotalTime;
    }

    public int getIGiftCount() {
        return iGiftCount;
    }

    public void setIGiftCount(int iGiftCount) {
        this.iGiftCount = iGiftCount;
    }

    public int getIMaxAttendee() {
        return iMaxAttendee;
    }

    public void setIMaxAttendee(int iMaxAttendee) {
        this.iMaxAttendee = iMaxAttendee;
    }

    public int getIShareCount() {
        return iShareCount;
    }

    public void setIShareCount(int iShareCount) {
        this.iShareCount = iShareCount;
    }

    public int getICola() {
        return iCola;
    }

    public void setICola(int iCola) {
        this.iCola = iCola;
    }

    public int getIGiftNum() {
        return iGiftNum;
    }

    public void setIGiftNum(int iGiftNum) {
        this.iGiftNum = iGiftNum;
    }

    public int getIFreeGiftNum() {
        return iFreeGiftNum;
    }

    public void setIFreeGiftNum(int iFreeGiftNum) {
        this.iFreeGiftNum = iFreeGiftNum;
    }

    public int getIGiftPeopleNum() {
        return iGiftPeopleNum;
    }

    public void setIGiftPeopleNum(int iGiftPeopleNum) {
        this.iGiftPeopleNum = iGiftPeopleNum;
    }

    public int getIMsgCount() {
        return iMsgCount;
    }

    public void setIMsgCount(int iMsgCount) {
        this.iMsgCount = iMsgCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison keeps equals symmetric: a subclass instance never equals a
        // StreamStatusReq, and the reverse holds too.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StreamStatusReq streamStatusReq = (StreamStatusReq) o;
        // All thirteen fields must match; JceUtil.equals handles both the string and the
        // primitives, and the first mismatch ends the chain.
        return JceUtil.equals(this.sSeq, streamStatusReq.sSeq) &&
                JceUtil.equals(this.lRoomId, streamStatusReq.lRoomId) &&
                JceUtil.equals(this.iStatus, streamStatusReq.iStatus) &&
                JceUtil.equals(this.iStartTime, streamStatusReq.iStartTime) &&
                JceUtil.equals(this.iTotalTime, streamStatusReq.iTotalTime) &&
                JceUtil.equals(this.iGiftCount, streamStatusReq.iGiftCount) &&
                JceUtil.equals(this.iMaxAttendee, streamStatusReq.iMaxAttendee) &&
                JceUtil.equals(this.iShareCount, streamStatusReq.iShareCount) &&
                JceUtil.equals(this.iCola, streamStatusReq.iCola) &&
                JceUtil.equals(this.iGiftNum, streamStatusReq.iGiftNum) &&
                JceUtil.equals(this.iFreeGiftNum, streamStatusReq.iFreeGiftNum) &&
                JceUtil.equals(this.iGiftPeopleNum, streamStatusReq.iGiftPeopleNum) &&
                JceUtil.equals(this.iMsgCount, streamStatusReq.iMsgCount);
    }

    @Override
    public int hashCode() {
        // Folds one JceUtil hash per field into Arrays.hashCode, which starts from 1 and
        // repeatedly takes 31 times the running result plus the next element; for two elements a
        // and b that gives (31 + a) * 31 + b. The fields are exactly those equals compares, so
        // equal objects hash alike.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.sSeq),
                JceUtil.hashCode(this.lRoomId),
                JceUtil.hashCode(this.iStatus),
                JceUtil.hashCode(this.iStartTime),
                JceUtil.hashCode(this.iTotalTime),
                JceUtil.hashCode(this.iGiftCount),
                JceUtil.hashCode(this.iMaxAttendee),
                JceUtil.hashCode(this.iShareCount),
                JceUtil.hashCode(this.iCola),
                JceUtil.hashCode(this.iGiftNum),
                JceUtil.hashCode(this.iFreeGiftNum),
                JceUtil.hashCode(this.iGiftPeopleNum),
                JceUtil.hashCode(this.iMsgCount)
        });
    }

    @Override
    public Object clone() {
        // Stays null and is returned as null if super.clone throws CloneNotSupportedException.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null sSeq writes nothing for tag 0, so that tag is simply missing from the bytes.
        if (this.sSeq != null) {
            jceOutputStream.write(this.sSeq, 0);
        }
        // The remaining twelve fields are primitives and are always written, even when zero.
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.iStatus, 2);
        jceOutputStream.write(this.iStartTime, 3);
        jceOutputStream.write(this.iTotalTime, 4);
        jceOutputStream.write(this.iGiftCount, 5);
        jceOutputStream.write(this.iMaxAttendee, 6);
        jceOutputStream.write(this.iShareCount, 7);
        jceOutputStream.write(this.iCola, 8);
        jceOutputStream.write(this.iGiftNum, 9);
        jceOutputStream.write(this.iFreeGiftNum, 10);
        jceOutputStream.write(this.iGiftPeopleNum, 11);
        jceOutputStream.write(this.iMsgCount, 12);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Unlike the numeric reads below, the string read passes no current value as a fallback.
        setSSeq(jceInputStream.readString(0, false));
        // Each numeric read passes the field's current value as the fallback for a missing
        // optional tag, so decoding into a fresh instance leaves absent counters at 0.
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setIStatus(jceInputStream.read(this.iStatus, 2, false));
        setIStartTime(jceInputStream.read(this.iStartTime, 3, false));
        setITotalTime(jceInputStream.read(this.iTotalTime, 4, false));
        setIGiftCount(jceInputStream.read(this.iGiftCount, 5, false));
        setIMaxAttendee(jceInputStream.read(this.iMaxAttendee, 6, false));
        setIShareCount(jceInputStream.read(this.iShareCount, 7, false));
        setICola(jceInputStream.read(this.iCola, 8, false));
        setIGiftNum(jceInputStream.read(this.iGiftNum, 9, false));
        setIFreeGiftNum(jceInputStream.read(this.iFreeGiftNum, 10, false));
        setIGiftPeopleNum(jceInputStream.read(this.iGiftPeopleNum, 11, false));
        setIMsgCount(jceInputStream.read(this.iMsgCount, 12, false));
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        // The indent level i is handed to JceDisplayer, which appends one labelled entry per field
        // to stringBuilder in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.sSeq, "sSeq");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.iStatus, "iStatus");
        jceDisplayer.display(this.iStartTime, "iStartTime");
        jceDisplayer.display(this.iTotalTime, "iTotalTime");
        jceDisplayer.display(this.iGiftCount, "iGiftCount");
        jceDisplayer.display(this.iMaxAttendee, "iMaxAttendee");
        jceDisplayer.display(this.iShareCount, "iShareCount");
        jceDisplayer.display(this.iCola, "iCola");
        jceDisplayer.display(this.iGiftNum, "iGiftNum");
        jceDisplayer.display(this.iFreeGiftNum, "iFreeGiftNum");
        jceDisplayer.display(this.iGiftPeopleNum, "iGiftPeopleNum");
        jceDisplayer.display(this.iMsgCount, "iMsgCount");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Rebuilds instances for Parcelable; createFromParcel must read back the single byte array
     * that writeToParcel wrote.
     */
    public static final Parcelable.Creator<StreamStatusReq> CREATOR = new Parcelable.Creator<StreamStatusReq>() {

        @Override
        public StreamStatusReq createFromParcel(Parcel parcel) {
            byte[] readByteArray = parcel.createByteArray();
            JceInputStream JceInputStream = new JceInputStream();
            // warp points the input stream at the bytes, and that has to happen before readFrom
            // decodes anything.
            JceInputStream.warp(readByteArray);
            StreamStatusReq StreamStatusReq = new StreamStatusReq();
            StreamStatusReq.readFrom(JceInputStream);
            return StreamStatusReq;
        }

        @Override
        public StreamStatusReq[] newArray(int i) {
            // Only allocates the array, whose slots start null.
            return new StreamStatusReq[i];
        }
    };

    public String className() {
        return "Show.StreamStatusReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.StreamStatusReq";
    }
}
