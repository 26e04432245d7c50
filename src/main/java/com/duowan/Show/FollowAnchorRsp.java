/*
 * Response with a status code, a message and a relation value, which can travel both as a JCE
 * struct and as an Android Parcelable. writeTo writes tags 0, 1 and 2 in field order, and readFrom
 * reads them back in that order. writeToParcel stores the JCE encoding as one byte array, and
 * CREATOR turns it back into an instance via readFrom, so both paths depend on the same tag
 * layout.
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

public class FollowAnchorRsp extends JceStruct
        implements Cloneable, Parcelable {
    public int iStatus;
    public String sMsg;
    public int iRelation;

    /**
     * Defaults to 0, an empty message and 0, so all three tags are written.
     */
    public FollowAnchorRsp() {
        this.iStatus = 0;
        this.sMsg = "";
        this.iRelation = 0;
    }

    public FollowAnchorRsp(int iStatus, String sMsg, int iRelation) {
        this.iStatus = iStatus;
        this.sMsg = sMsg;
        this.iRelation = iRelation;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public int getIRelation() {
        return this.iRelation;
    }

    public void setIRelation(int iRelation) {
        this.iRelation = iRelation;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // Only objects of exactly this class can be equal.
        if (getClass() != other.getClass()) {
            return false;
        }
        FollowAnchorRsp t = (FollowAnchorRsp) other;
        return (JceUtil.equals(this.iStatus, t.iStatus))
                && (JceUtil.equals(this.sMsg, t.sMsg))
                && (JceUtil.equals(this.iRelation, t.iRelation));
    }

    /**
     * Built from the three fields equals compares, so equal responses share a hash.
     */
    public int hashCode() {
        int[] hash = {
                JceUtil.hashCode(this.iStatus),
                JceUtil.hashCode(this.sMsg),
                JceUtil.hashCode(this.iRelation)
        };
        return Arrays.hashCode(hash);
    }

    public Object clone() {
        // Stays null, and is returned, only if super.clone throws CloneNotSupportedException.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iStatus, 0);
        // With sMsg null, only tags 0 and 2 are written; iRelation still uses tag 2.
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
        _os.write(this.iRelation, 2);
    }

    public void readFrom(JceInputStream _is) {
        // Each tag is read with required set to false.
        this.iStatus = _is.read(this.iStatus, 0, false);

        this.sMsg = _is.readString(1, false);

        this.iRelation = _is.read(this.iRelation, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.sMsg, "sMsg");
        _ds.display(this.iRelation, "iRelation");
    }

    /**
     * flags is unused; the parcel receives one byte array holding the JCE encoding from writeTo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream o = new JceOutputStream();
        writeTo(o);
        dest.writeByteArray(o.toByteArray());
    }

    /**
     * Returns 0, declaring no special objects in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "Show.FollowAnchorRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.FollowAnchorRsp";
    }

    /**
     * Rebuilds a response from a parcel by reading the byte array writeToParcel wrote and decoding
     * it into a fresh instance.
     */
    public static final Parcelable.Creator<FollowAnchorRsp> CREATOR = new Parcelable.Creator<FollowAnchorRsp>() {
        @Override
        public FollowAnchorRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            // The stream must be given the parcel bytes before readFrom runs.
            is.warp(data);
            FollowAnchorRsp followAnchorRsp = new FollowAnchorRsp();
            followAnchorRsp.readFrom(is);
            return followAnchorRsp;
        }

        @Override
        public FollowAnchorRsp[] newArray(int size) {
            return new FollowAnchorRsp[size];
        }
    };
}
