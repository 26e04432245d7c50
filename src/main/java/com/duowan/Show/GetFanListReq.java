/*
 * Carries a request for one page of a fan list: an anchor id, a page index and a page size,
 * encoded as JCE tags 0, 1 and 2. The same JCE bytes also back Android Parcelable support.
 * writeToParcel serializes through writeTo into a byte array, and CREATOR decodes that array with
 * readFrom, so Parcel transport and network encoding share one tag layout.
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
 * The class is not final, but equals requires the exact runtime class, so a subclass instance
 * never equals a GetFanListReq.
 */
public class GetFanListReq extends JceStruct implements Cloneable,Parcelable {
    public long lAnchorId = 0;
    public int iPage = 0;
    public int iPageSize = 0;

    public GetFanListReq() {
        this.setLAnchorId(this.lAnchorId);
        this.setIPage(this.iPage);
        this.setIPageSize(this.iPageSize);
    }

    public GetFanListReq(long lAnchorId, int iPage, int iPageSize) {
        this.setLAnchorId(lAnchorId);
        this.setIPage(iPage);
        this.setIPageSize(iPageSize);
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public int getIPage() {
        return this.iPage;
    }

    public void setIPage(int iPage) {
        this.iPage = iPage;
    }

    public int getIPageSize() {
        return this.iPageSize;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            GetFanListReq other = (GetFanListReq)o;
            // All three fields must match, checked in tag order, and the first mismatch returns
            // false.
            return !JceUtil.equals(this.lAnchorId, other.lAnchorId)?false:(!JceUtil.equals(this.iPage, other.iPage)?false:JceUtil.equals(this.iPageSize, other.iPageSize));
        } else {
            return false;
        }
    }

    /**
     * Combines the per-field JceUtil hashes with Arrays.hashCode over the same three fields equals
     * compares, so equal requests hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.iPage), JceUtil.hashCode(this.iPageSize)});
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
     * All three fields are primitives, so each tag is always written and no null check is needed.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lAnchorId, 0);
        _os.write(this.iPage, 1);
        _os.write(this.iPageSize, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.setLAnchorId(_is.read(this.lAnchorId, 0, false));
        this.setIPage(_is.read(this.iPage, 1, false));
        this.setIPageSize(_is.read(this.iPageSize, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lAnchorId, "lAnchorId");
        _ds.display(this.iPage, "iPage");
        _ds.display(this.iPageSize, "iPageSize");
    }

    public String className() {
        return "Show.GetFanListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetFanListReq";
    }

    /**
     * Returning 0 declares that the parcel content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored. The whole struct travels as one byte array, and
        // createFromParcel reads it back with createByteArray.
        JceOutputStream os =new JceOutputStream();
        this.writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Creator<GetFanListReq> CREATOR = new Creator<GetFanListReq>() {
        @Override
        public GetFanListReq createFromParcel(Parcel parcel) {
            // Expects the byte array written by writeToParcel. Any tag missing from it leaves the
            // no-arg default of 0, since every read in readFrom is optional.
            byte[] bs = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(bs);
            GetFanListReq ret = new GetFanListReq();
            ret.readFrom(is);
            return ret;
        }

        @Override
        public GetFanListReq[] newArray(int i) {
            // Only allocates the array; its slots start out null.
            return new GetFanListReq[i];
        }
    };
}
