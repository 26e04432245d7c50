/*
 * Holds a code string, a list of Lang values and a list of CountryCodeRsp entries, and converts
 * them to and from JCE tagged binary at tags 0, 1 and 2. readFrom reads each tag as optional. On
 * first use it builds static one-element template lists so the stream knows each list's element
 * type. For Android, writeToParcel packs the whole JCE encoding into one byte array, and CREATOR
 * decodes that array back through readFrom, so a Parcel round trip carries exactly what writeTo
 * emits.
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

/**
 * 国家分组列表应答
 */
@SuppressWarnings("unused")
public class CountryAreaListRsp extends JceStruct implements Cloneable, Parcelable {

    public String code = "";

    public ArrayList<Lang> vValueLang = null;

    /**
     * Each CountryCodeRsp element is encoded with that class's own tags 0 to 2, nested inside tag
     * 2 of this struct.
     */
    public ArrayList<CountryCodeRsp> vCountrys = null;

    /**
     * Passes the fields' initial values through the setters, which leaves code empty and both
     * lists null.
     */
    public CountryAreaListRsp() {
        setCode(code);
        setVValueLang(vValueLang);
        setVCountrys(vCountrys);
    }

    public CountryAreaListRsp(String code, ArrayList<Lang> vValueLang, ArrayList<CountryCodeRsp> vCountrys) {
        setCode(code);
        setVValueLang(vValueLang);
        setVCountrys(vCountrys);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<Lang> getVValueLang() {
        return vValueLang;
    }

    public void setVValueLang(ArrayList<Lang> vValueLang) {
        this.vValueLang = vValueLang;
    }

    public ArrayList<CountryCodeRsp> getVCountrys() {
        return vCountrys;
    }

    public void setVCountrys(ArrayList<CountryCodeRsp> vCountrys) {
        this.vCountrys = vCountrys;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CountryAreaListRsp osRsp = (CountryAreaListRsp) o;
        return JceUtil.equals(code, osRsp.code)
                && JceUtil.equals(vValueLang, osRsp.vValueLang)
                && JceUtil.equals(vCountrys, osRsp.vCountrys);
    }

    /**
     * Combines the per-field hashes in field order with Arrays.hashCode. It uses the same three
     * fields that equals compares, so equal objects hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(code),
                JceUtil.hashCode(vValueLang),
                JceUtil.hashCode(vCountrys)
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
        if (null != code) {
            _os.write(code, 0);
        }
        if (null != vValueLang) {
            _os.write(vValueLang, 1);
        }
        if (null != vCountrys) {
            _os.write(vCountrys, 2);
        }
    }

    /**
     * Static templates shared by all instances. Each one gets one default element the first time
     * readFrom finds it null.
     */
    static ArrayList<Lang> cache_vValueLang;

    static ArrayList<CountryCodeRsp> cache_vCountrys;

    public void readFrom(JceInputStream _is) {
        setCode(_is.readString(0, false));
        if (cache_vValueLang == null) {
            cache_vValueLang = new ArrayList<>();
            Lang lang = new Lang();
            cache_vValueLang.add(lang);
        }
        setVValueLang(_is.read(cache_vValueLang, 1, false));
        if (cache_vCountrys == null) {
            cache_vCountrys = new ArrayList<>();
            CountryCodeRsp country = new CountryCodeRsp();
            cache_vCountrys.add(country);
        }
        setVCountrys(_is.read(cache_vCountrys, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(code, "code");
        _ds.display(vValueLang, "vValueLang");
        _ds.display(vCountrys, "vCountrys");
    }

    public String className() {
        return "Show.CountryAreaListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.CountryAreaListRsp";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. A null field is simply left out of the byte array, just as in
     * writeTo.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream out = new JceOutputStream();
        this.writeTo(out);
        parcel.writeByteArray(out.toByteArray());
    }

    public static final Parcelable.Creator<CountryAreaListRsp> CREATOR = new Parcelable.Creator<CountryAreaListRsp>() {
        public CountryAreaListRsp createFromParcel(Parcel parcel) {
            // The byte array must come from writeToParcel, because it is decoded as a JCE stream
            // into a fresh default instance.
            byte[] writeMap = parcel.createByteArray();
            JceInputStream in = new JceInputStream();
            in.warp(writeMap);
            CountryAreaListRsp rsp = new CountryAreaListRsp();
            rsp.readFrom(in);
            return rsp;
        }

        public CountryAreaListRsp[] newArray(int size) {
            return new CountryAreaListRsp[size];
        }
    };
}
