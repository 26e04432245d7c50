/*
 * Holds an anchor uid and a status value as a two-field JCE struct encoded under tags 0 and 1.
 * writeTo and readFrom form the wire path, and the Parcelable members reuse them: writeToParcel
 * stores the JCE bytes as one byte array, and CREATOR wraps that array in a JceInputStream and
 * reads it into a fresh instance. equals and hashCode both cover exactly the two fields, so they
 * agree with each other.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

public class OnJoinMicAwardStatusChangeReq extends JceStruct implements Cloneable, Parcelable {
    public long lAnchorUid = 0;
    public int iStatus = 0;

    /**
     * Each setter receives the field's own initializer value, so a new instance holds 0 for both
     * fields.
     */
    public OnJoinMicAwardStatusChangeReq() {
        this.setLAnchorUid(lAnchorUid);
        this.setIStatus(iStatus);
    }

    public OnJoinMicAwardStatusChangeReq(long lAnchorUid, int iStatus) {
        this.setLAnchorUid(lAnchorUid);
        this.setIStatus(iStatus);
    }

    public long getLAnchorUid() {
        return this.lAnchorUid;
    }

    public void setLAnchorUid(long lAnchorUid) {
        this.lAnchorUid = lAnchorUid;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared rather than using instanceof, so an instance of a subclass never
        // equals one of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OnJoinMicAwardStatusChangeReq other = (OnJoinMicAwardStatusChangeReq) o;
        return com.duowan.taf.jce.JceUtil.equals(lAnchorUid, other.lAnchorUid) && com.duowan.taf.jce.JceUtil.equals(iStatus, other.iStatus);
    }

    public int hashCode() {
        // Arrays.hashCode folds the two field hashes h0 and h1 as 31*(31 + h0) + h1.
        return java.util.Arrays.hashCode(new int[] { com.duowan.taf.jce.JceUtil.hashCode(lAnchorUid), com.duowan.taf.jce.JceUtil.hashCode(iStatus) });
    }

    public Object clone() {
        Object o = null;
        try {
            // Delegates to super.clone(); a CloneNotSupportedException is swallowed, leaving null
            // as the result.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(lAnchorUid, 0);
        _os.write(iStatus, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value as fallback, so an absent tag leaves the
        // field unchanged; the tags must match those used in writeTo.
        this.setLAnchorUid(_is.read(lAnchorUid, 0, false));
        this.setIStatus(_is.read(iStatus, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lAnchorUid, "lAnchorUid");
        _ds.display(iStatus, "iStatus");
    }

    public String className() {
        return "Show.OnJoinMicAwardStatusChangeReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.OnJoinMicAwardStatusChangeReq";
    }

    public static final Parcelable.Creator<OnJoinMicAwardStatusChangeReq> CREATOR = new Parcelable.Creator<OnJoinMicAwardStatusChangeReq>() {

        @Override
        public OnJoinMicAwardStatusChangeReq createFromParcel(Parcel _p) {
            byte[] vecTemp = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(vecTemp);
            OnJoinMicAwardStatusChangeReq _o = new OnJoinMicAwardStatusChangeReq();
            _o.readFrom(_is);
            return _o;
        }

        @Override
        public OnJoinMicAwardStatusChangeReq[] newArray(int _s) {
            return new OnJoinMicAwardStatusChangeReq[_s];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel _p, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _p.writeByteArray(_os.toByteArray());
    }
}
