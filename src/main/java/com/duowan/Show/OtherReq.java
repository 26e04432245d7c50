/*
 * Pairs a UserId with a JSON string as a two-field JCE struct under tags 0 and 1. Both fields are
 * optional on the wire: writeTo skips either when null, and readFrom decodes tag 0 using a shared
 * static UserId as the type template. Parcel support carries the full JCE encoding as one byte
 * array, rebuilt into a fresh instance by CREATOR.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

public class OtherReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Starts as null, so a default instance writes only tag 1.
     */
    public UserId tId = null;
    public String sAppsFlyerModelJson = "";

    public OtherReq() {
        this.setTId(tId);
        this.setSAppsFlyerModelJson(sAppsFlyerModelJson);
    }

    public OtherReq(UserId tId, String sAppsFlyerModelJson) {
        this.setTId(tId);
        this.setSAppsFlyerModelJson(sAppsFlyerModelJson);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public String getSAppsFlyerModelJson() {
        return this.sAppsFlyerModelJson;
    }

    public void setSAppsFlyerModelJson(String sAppsFlyerModelJson) {
        this.sAppsFlyerModelJson = sAppsFlyerModelJson;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OtherReq other = (OtherReq) o;
        return com.duowan.taf.jce.JceUtil.equals(tId, other.tId) && com.duowan.taf.jce.JceUtil.equals(sAppsFlyerModelJson, other.sAppsFlyerModelJson);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(new int[] { com.duowan.taf.jce.JceUtil.hashCode(tId), com.duowan.taf.jce.JceUtil.hashCode(sAppsFlyerModelJson) });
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
        // With both fields null nothing is written, giving an empty encoding.
        if (null != tId) {
            _os.write(tId, 0);
        }
        if (null != sAppsFlyerModelJson) {
            _os.write(sAppsFlyerModelJson, 1);
        }
    }

    /**
     * Created lazily on the first readFrom and then shared by every OtherReq; it is only passed to
     * the stream as a template for decoding tag 0.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The stream's result is cast to UserId and stored, so tId holds whatever the stream
        // returns for tag 0, whether present or absent.
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        // The string at tag 1 has no fallback, so the value readString yields for an absent tag
        // replaces the field.
        this.setSAppsFlyerModelJson(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(sAppsFlyerModelJson, "sAppsFlyerModelJson");
    }

    public String className() {
        return "Show.OtherReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.OtherReq";
    }

    public static final Parcelable.Creator<OtherReq> CREATOR = new Parcelable.Creator<OtherReq>() {

        @Override
        public OtherReq createFromParcel(Parcel _p) {
            // Decodes the single byte array from writeToParcel into a new instance.
            byte[] vecTemp = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(vecTemp);
            OtherReq _o = new OtherReq();
            _o.readFrom(_is);
            return _o;
        }

        @Override
        public OtherReq[] newArray(int _s) {
            return new OtherReq[_s];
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
