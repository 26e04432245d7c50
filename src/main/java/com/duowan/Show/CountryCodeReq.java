/*
 * Request carrying a UserId tid at tag 0 and a code string sCode at tag 1, encoded to and from JCE
 * tagged binary. readFrom reads the nested struct using a lazily built static UserId as its
 * template and casts the result back. Android Parcel support stores the full JCE encoding as one
 * byte array and rebuilds the object through readFrom.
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
 * 国家信息查询请求
 */
@SuppressWarnings("unused")
public class CountryCodeReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Null by default, in which case writeTo leaves out tag 0 entirely.
     */
    public UserId tid = null;

    public String sCode = "";

    public CountryCodeReq() {
        setTid(tid);
        setSCode(sCode);
    }

    public CountryCodeReq(UserId tid, String sCode) {
        setTid(tid);
        setSCode(sCode);
    }

    public UserId getTid() {
        return tid;
    }

    public void setTid(UserId tid) {
        this.tid = tid;
    }

    public String getSCode() {
        return sCode;
    }

    public void setSCode(String sCode) {
        this.sCode = sCode;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        // Only objects of exactly this class match, and both fields are compared with JceUtil.
        CountryCodeReq osReq = (CountryCodeReq) o;
        return JceUtil.equals(tid, osReq.tid)
                && JceUtil.equals(sCode, osReq.sCode);
    }

    /**
     * Builds the hash from the same two fields that equals uses, in tag order.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(tid),
                JceUtil.hashCode(sCode)
        });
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
        if (null != tid) {
            _os.write(tid, 0);
        }
        if (null != sCode) {
            _os.write(sCode, 1);
        }
    }

    /**
     * One UserId instance shared by all requests. It is created on the first readFrom call that
     * finds it null and gives the stream the nested struct's type.
     */
    static UserId cache_tid;

    public void readFrom(JceInputStream _is) {
        if (cache_tid == null) {
            cache_tid = new UserId();
        }
        // The cast is needed because the struct read returns the JceStruct base type.
        setTid((UserId) _is.read(cache_tid, 0, false));
        setSCode(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tid, "tid");
        _ds.display(sCode, "sCode");
    }

    public String className() {
        return "Show.CountryCodeReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.CountryCodeReq";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the Parcel holds only the JCE bytes.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream out = new JceOutputStream();
        this.writeTo(out);
        parcel.writeByteArray(out.toByteArray());
    }

    public static final Parcelable.Creator<CountryCodeReq> CREATOR = new Parcelable.Creator<CountryCodeReq>() {
        public CountryCodeReq createFromParcel(Parcel parcel) {
            byte[] writeMap = parcel.createByteArray();
            JceInputStream in = new JceInputStream();
            in.warp(writeMap);
            CountryCodeReq req = new CountryCodeReq();
            req.readFrom(in);
            return req;
        }

        public CountryCodeReq[] newArray(int size) {
            return new CountryCodeReq[size];
        }
    };
}
