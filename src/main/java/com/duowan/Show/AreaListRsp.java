/*
 * Holds a list of country area responses and moves it to and from the JCE binary form under tag 0.
 * It also goes into Android Parcels by wrapping those same JCE bytes. writeTo skips a null list,
 * and readFrom reads it back as optional. The static cache list, holding one sample element, is
 * shared by all instances as the read template.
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

public class AreaListRsp extends JceStruct implements Cloneable, Parcelable {
    public ArrayList<CountryAreaListRsp> vCountryAreaList = null;

    /**
     * Leaves the list null; the setter call only reassigns the default.
     */
    public AreaListRsp() {
        setVCountryAreaList(vCountryAreaList);
    }

    public AreaListRsp(ArrayList<CountryAreaListRsp> list) {
        setVCountryAreaList(list);
    }

    public ArrayList<CountryAreaListRsp> getVCountryAreaList() {
        return vCountryAreaList;
    }

    public void setVCountryAreaList(ArrayList<CountryAreaListRsp> list) {
        this.vCountryAreaList = list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        AreaListRsp that = (AreaListRsp) o;
        // Equal only when the two lists match under JceUtil.equals.
        return !JceUtil.equals(vCountryAreaList, that.vCountryAreaList)
                ? false
                : true;
    }

    @Override
    public int hashCode() {
        // Single-field hash: Arrays.hashCode over one value h gives 31 * 1 + h, for example 31
        // when h is 0.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(vCountryAreaList)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy, so the clone and the original share the same ArrayList.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // An empty list is still written; only a null list is left out.
        if (null != vCountryAreaList) {
            _os.write(vCountryAreaList, 0);
        }
    }

    static ArrayList<CountryAreaListRsp> cache_vCountryAreaList;

    @Override
    public void readFrom(JceInputStream _is) {
        // Built once with one sample CountryAreaListRsp element so read can tell the element type
        // of the list under tag 0.
        if (cache_vCountryAreaList == null) {
            cache_vCountryAreaList = new ArrayList<CountryAreaListRsp>();
            cache_vCountryAreaList.add(new CountryAreaListRsp());
        }
        setVCountryAreaList(_is.read(
                cache_vCountryAreaList, 0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vCountryAreaList, "vCountryAreaList");
    }

    // ====== 以下实现Parcelable接口================================

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes with JCE first, then stores the result in the Parcel as one byte array.
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);

        dest.writeByteArray(jos.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AreaListRsp> CREATOR = new Parcelable.Creator<AreaListRsp>() {
        @Override
        public AreaListRsp createFromParcel(Parcel source) {
            // Mirrors writeToParcel: it takes the byte array back out and decodes tag 0 into a new
            // instance.
            byte[] bytes = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);

            AreaListRsp jce = new AreaListRsp();
            jce.readFrom(jis);

            return jce;
        }

        @Override
        public AreaListRsp[] newArray(int size) {
            return new AreaListRsp[size];
        }
    };

    /**
     * Module-qualified struct name; fullClassName gives the Java package name instead.
     */
    public String className() {
        return "Show.AreaListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.AreaListRsp";
    }
}
