/*
 * Packs an int code, a message string and a boolean into a JCE struct under tags 0, 1 and 2, and
 * lets it pass between Android components as a Parcelable. writeToParcel and CREATOR both go
 * through writeTo and readFrom, so the parcel holds the same bytes the JCE stream would, stored as
 * a single byte array.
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

public class StreamStatusRsp extends JceStruct implements Cloneable, Parcelable {

    public int iCode = 0;

    public String sMsg = "";

    /**
     * Starts true, unlike the other fields here, so a default instance carries true, and so does a
     * decode that finds tag 2 absent.
     */
    public boolean bData = true;


    /**
     * Pushes the initial values 0, empty string and true through the setters.
     */
    public StreamStatusRsp() {
        setICode(this.iCode);
        setSMsg(this.sMsg);
        setBData(this.bData);
    }

    public StreamStatusRsp(int iCode, String sMsg, boolean bData) {
        setICode(iCode);
        setSMsg(sMsg);
        setBData(bData);
    }

    public int getICode() {
        return iCode;
    }

    public void setICode(int iCode) {
        this.iCode = iCode;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public boolean getBData() {
        return bData;
    }

    public void setBData(boolean bData) {
        this.bData = bData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StreamStatusRsp streamStatusRsp = (StreamStatusRsp) o;
        return JceUtil.equals(this.iCode, streamStatusRsp.iCode) &&
                JceUtil.equals(this.sMsg, streamStatusRsp.sMsg) &&
                JceUtil.equals(this.bData, streamStatusRsp.bData);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.iCode),
                JceUtil.hashCode(this.sMsg),
                JceUtil.hashCode(this.bData)
        });
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {

        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iCode, 0);
        // A null message is omitted, leaving tag 1 absent in the output.
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
        jceOutputStream.write(this.bData, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The int and boolean reads fall back to the current field values when their optional tags
        // are missing; the string read has no such fallback.
        setICode(jceInputStream.read(this.iCode, 0, false));
        setSMsg(jceInputStream.readString(1, false));
        setBData(jceInputStream.read(this.bData, 2, false));
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.iCode, "iCode");
        jceDisplayer.display(this.sMsg, "sMsg");
        jceDisplayer.display(this.bData, "bData");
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

    public static final Parcelable.Creator<StreamStatusRsp> CREATOR = new Parcelable.Creator<StreamStatusRsp>() {

        @Override
        public StreamStatusRsp createFromParcel(Parcel parcel) {
            // Reads the array written by writeToParcel, so the two calls must stay paired.
            byte[] readByteArray = parcel.createByteArray();
            JceInputStream JceInputStream = new JceInputStream();
            JceInputStream.warp(readByteArray);
            // Decodes into a new default instance, so numeric fields missing from the bytes keep
            // the constructor's defaults.
            StreamStatusRsp StreamStatusRsp = new StreamStatusRsp();
            StreamStatusRsp.readFrom(JceInputStream);
            return StreamStatusRsp;
        }

        @Override
        public StreamStatusRsp[] newArray(int i) {
            return new StreamStatusRsp[i];
        }
    };

    public String className() {
        return "Show.StreamStatusRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.StreamStatusRsp";
    }
}
