/*
 * Request holding two long ids, lFanId and lAnchorId, carried under Jce tags 0 and 1. Besides the
 * Jce writeTo/readFrom pair, it implements Android Parcelable by wrapping the Jce bytes.
 * writeToParcel encodes the object into a byte array and puts that array in the parcel. CREATOR
 * reverses this with a JceInputStream and readFrom. Both paths therefore depend on the tag order
 * in writeTo and readFrom matching.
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
public class CheckIsFollowReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Rebuilds an instance from the single byte array that writeToParcel wrote; the parcel must
     * hold that array at its current position.
     */
    public static final Parcelable.Creator<CheckIsFollowReq> CREATOR = new Parcelable.Creator<CheckIsFollowReq>() {

        public CheckIsFollowReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.warp(bytes);
            // A fresh object with both ids 0 is filled by readFrom, and any absent tag leaves its
            // zero in place.
            CheckIsFollowReq req = new CheckIsFollowReq();
            req.readFrom(stream);
            return req;
        }

        // Required by Parcelable; it returns an array of the given size with every slot null.
        public CheckIsFollowReq[] newArray(int size) {
            return new CheckIsFollowReq[size];
        }
    };

    public long lFanId = 0L;

    public long lAnchorId = 0L;

    public CheckIsFollowReq() {
        this.setLFanId(this.lFanId);
        this.setLAnchorId(this.lAnchorId);
    }

    public CheckIsFollowReq(long lFanId, long lAnchorId) {
        this.setLFanId(lFanId);
        this.setLAnchorId(lAnchorId);
    }

    public long getLFanId() {
        return this.lFanId;
    }

    public void setLFanId(long lFanId) {
        this.lFanId = lFanId;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CheckIsFollowReq t = (CheckIsFollowReq) o;
        return (JceUtil.equals(this.lFanId, t.lFanId) && JceUtil.equals(this.lAnchorId, t.lAnchorId));
    }

    @Override
    public int hashCode() {
        // Both ids are hashed separately and combined in field order with Arrays.hashCode.
        int[] result = new int[]{JceUtil.hashCode(this.lFanId), JceUtil.hashCode(this.lAnchorId)};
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
        _os.write(this.lFanId, 0);
        _os.write(this.lAnchorId, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.setLFanId(_is.read(this.lFanId, 0, false));
        this.setLAnchorId(_is.read(this.lAnchorId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lFanId, "lFanId");
        _ds.display(lAnchorId, "lAnchorId");
    }

    /**
     * flags is not used; the whole object travels as one Jce-encoded byte array.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public String className() {
        return "Show.CheckIsFollowReq";
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.Show.CheckIsFollowReq";
    }
}
