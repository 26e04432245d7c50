/*
 * Carries one page of fan ids as a list of Long values, plus an int flag named iHasMore, encoded
 * as JCE tags 0 and 1. Parcelable support wraps the same encoding. writeToParcel stores the
 * writeTo bytes as one byte array, and CREATOR rebuilds an instance from that array through
 * readFrom.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetFanListRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Defaults to null, not to an empty list. While it is null, writeTo leaves out tag 0 entirely.
     */
    public ArrayList<Long> vFanIds = null;
    public int iHasMore = 0;

    public GetFanListRsp() {
        this.setVFanIds(this.vFanIds);
        this.setIHasMore(this.iHasMore);
    }

    public GetFanListRsp(ArrayList<Long> vFanIds, int iHasMore) {
        this.setVFanIds(vFanIds);
        this.setIHasMore(iHasMore);
    }

    public ArrayList<Long> getVFanIds() {
        return this.vFanIds;
    }

    public void setVFanIds(ArrayList<Long> vFanIds) {
        this.vFanIds = vFanIds;
    }

    public int getIHasMore() {
        return this.iHasMore;
    }

    public void setIHasMore(int iHasMore) {
        this.iHasMore = iHasMore;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            GetFanListRsp other = (GetFanListRsp)o;
            // Lists are compared through JceUtil.equals, and only then the flag; a null list
            // matches only another null list there.
            return !JceUtil.equals(this.vFanIds, other.vFanIds)?false:JceUtil.equals(this.iHasMore, other.iHasMore);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal responses produce equal
        // hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.vFanIds), JceUtil.hashCode(this.iHasMore)});
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // The null check is needed because a null list cannot be encoded; an empty list, by
        // contrast, is still written.
        if(this.vFanIds != null) {
            _os.write(this.vFanIds, 0);
        }

        _os.write(this.iHasMore, 1);
    }

    /**
     * A static template shared by all instances. Its single Long element, added on first use,
     * gives the stream's list reader the element type to decode.
     */
    static ArrayList<Long> cache_vFanIds;

    public void readFrom(JceInputStream _is) {
        if(cache_vFanIds == null) {
            cache_vFanIds = new ArrayList<Long>();
            Long element = Long.valueOf(0L);
            cache_vFanIds.add(element);
        }

        // The raw ArrayList cast turns the stream's untyped result into the field's type without
        // element checks.
        this.setVFanIds((ArrayList)_is.read(cache_vFanIds, 0, false));
        this.setIHasMore(_is.read(this.iHasMore, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vFanIds, "vFanIds");
        _ds.display(this.iHasMore, "iHasMore");
    }

    public String className() {
        return "Show.GetFanListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetFanListRsp";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream os =new JceOutputStream();
        this.writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Creator<GetFanListRsp> CREATOR = new Creator<GetFanListRsp>() {
        @Override
        public GetFanListRsp createFromParcel(Parcel parcel) {
            // Reads back the byte array produced by writeToParcel, wraps it in a fresh stream and
            // decodes it into a new instance.
            byte[] bs = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(bs);
            GetFanListRsp ret = new GetFanListRsp();
            ret.readFrom(is);
            return ret;
        }

        @Override
        public GetFanListRsp[] newArray(int i) {
            return new GetFanListRsp[i];
        }
    };
}
