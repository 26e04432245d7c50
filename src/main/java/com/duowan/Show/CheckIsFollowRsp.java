/*
 * Carries a single boolean, bIsFollow, under Jce tag 0 and can travel through Android parcels.
 * writeToParcel stores the Jce bytes as one byte array, and CREATOR decodes them back through
 * readFrom. equals and hashCode both depend only on that one field.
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

/**
 * 判断是否已关注某个人
 */
public class CheckIsFollowRsp extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<CheckIsFollowRsp> CREATOR = new Parcelable.Creator<CheckIsFollowRsp>() {

        public CheckIsFollowRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            // Decoding runs as bytes, then stream, then object, then readFrom; the stream must
            // wrap the bytes before readFrom reads from it.
            CheckIsFollowRsp rsp = new CheckIsFollowRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public CheckIsFollowRsp[] newArray(int size) {
            return new CheckIsFollowRsp[size];
        }
    };

    /**
     * Defaults to true, not false.
     */
    public boolean bIsFollow = true;

    public CheckIsFollowRsp() {
        this.setBIsFollow(this.bIsFollow);
    }

    public CheckIsFollowRsp(boolean bIsFollow) {
        this.setBIsFollow(bIsFollow);
    }

    public boolean getBIsFollow() {
        return this.bIsFollow;
    }

    public void setBIsFollow(boolean bIsFollow) {
        this.bIsFollow = bIsFollow;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CheckIsFollowRsp t = (CheckIsFollowRsp) o;
        return (JceUtil.equals(this.bIsFollow, t.bIsFollow));
    }

    @Override
    public int hashCode() {
        // A one-element array still goes through Arrays.hashCode, which gives 31 plus the
        // boolean's hash rather than that hash alone.
        int[] result = new int[]{JceUtil.hashCode(this.bIsFollow)};
        return Arrays.hashCode(result);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.bIsFollow, 0);
    }

    public void readFrom(JceInputStream _is) {
        // If tag 0 is missing, the field keeps its current value; for a freshly built object,
        // including one from createFromParcel, that value is true.
        this.setBIsFollow(_is.read(this.bIsFollow, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(bIsFollow, "bIsFollow");
    }

    /**
     * Writes the complete Jce encoding so that createFromParcel can read it back as one array.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public String className() {
        return "Show.CheckIsFollowRsp";
    }

    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.Show.CheckIsFollowRsp";
    }
}
