/*
 * Holds one country record made of strings and ints and encodes it as JCE tagged binary, using
 * tags 0 through 8 in field declaration order. writeTo skips null strings but always writes the
 * five int fields. readFrom reads all nine tags as optional and stores them through the setters.
 * No static templates are needed, because every field is a string or an int. Parcelable support
 * wraps the same JCE bytes in a single Parcel byte array and rebuilds an instance by feeding them
 * to readFrom.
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
 * 国家信息
 */
@SuppressWarnings("unused")
public class CountryCodeEntity extends JceStruct implements Cloneable, Parcelable {

    public String code = "";

    public String isoCode = "";

    public String name = "";

    /**
     * Tag 3. Like the other int fields, writeTo writes it even when it is 0.
     */
    public int phone = 0;

    public int timeDiff = 0;

    public int dominantLcid1 = 0;

    public int dominantLcid2 = 0;

    public int dominantLcid3 = 0;

    /**
     * Tag 8, the highest tag this class uses.
     */
    public String valueLang = "";

    /**
     * Calls every setter with the field's own initializer, so all strings start empty and all ints
     * start at 0.
     */
    public CountryCodeEntity() {
        setCode(code);
        setIsoCode(isoCode);
        setName(name);
        setPhone(phone);
        setTimeDiff(timeDiff);
        setDominantLcid1(dominantLcid1);
        setDominantLcid2(dominantLcid2);
        setDominantLcid3(dominantLcid3);
        setValueLang(valueLang);
    }

    /**
     * Parameters run in tag order 0 to 8. The five int parameters share a type, so the compiler
     * does not check their order.
     */
    public CountryCodeEntity(String code, String isoCode, String name, int phone, int timeDiff, int dominantLcid1, int dominantLcid2, int dominantLcid3, String valueLang) {
        setCode(code);
        setIsoCode(isoCode);
        setName(name);
        setPhone(phone);
        setTimeDiff(timeDiff);
        setDominantLcid1(dominantLcid1);
        setDominantLcid2(dominantLcid2);
        setDominantLcid3(dominantLcid3);
        setValueLang(valueLang);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPhone() {
        return phone;
    }

    public void setPhone(int phone) {
        this.phone = phone;
    }

    public int getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(int timeDiff) {
        this.timeDiff = timeDiff;
    }

    public int getDominantLcid1() {
        return dominantLcid1;
    }

    public void setDominantLcid1(int dominantLcid1) {
        this.dominantLcid1 = dominantLcid1;
    }

    public int getDominantLcid2() {
        return dominantLcid2;
    }

    public void setDominantLcid2(int dominantLcid2) {
        this.dominantLcid2 = dominantLcid2;
    }

    public int getDominantLcid3() {
        return dominantLcid3;
    }

    public void setDominantLcid3(int dominantLcid3) {
        this.dominantLcid3 = dominantLcid3;
    }

    public String getValueLang() {
        return valueLang;
    }

    public void setValueLang(String valueLang) {
        this.valueLang = valueLang;
    }

    /**
     * Requires exactly the same class, then compares all nine fields through JceUtil, strings and
     * ints alike.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CountryCodeEntity osRsp = (CountryCodeEntity) o;
        return JceUtil.equals(code, osRsp.code)
                && JceUtil.equals(isoCode, osRsp.isoCode)
                && JceUtil.equals(name, osRsp.name)
                && JceUtil.equals(phone, osRsp.phone)
                && JceUtil.equals(timeDiff, osRsp.timeDiff)
                && JceUtil.equals(dominantLcid1, osRsp.dominantLcid1)
                && JceUtil.equals(dominantLcid2, osRsp.dominantLcid2)
                && JceUtil.equals(dominantLcid3, osRsp.dominantLcid3)
                && JceUtil.equals(valueLang, osRsp.valueLang);
    }

    /**
     * Hashes the same nine fields that equals compares, in the same order, so equal entities give
     * equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(code),
                JceUtil.hashCode(isoCode),
                JceUtil.hashCode(name),
                JceUtil.hashCode(phone),
                JceUtil.hashCode(timeDiff),
                JceUtil.hashCode(dominantLcid1),
                JceUtil.hashCode(dominantLcid2),
                JceUtil.hashCode(dominantLcid3),
                JceUtil.hashCode(valueLang)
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

    /**
     * Each null string is skipped rather than written. For example, an entity whose name is null
     * and whose other strings are set emits tags 0, 1 and 3 to 8 only.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != code) {
            _os.write(code, 0);
        }
        if (null != isoCode) {
            _os.write(isoCode, 1);
        }
        if (null != name) {
            _os.write(name, 2);
        }
        _os.write(phone, 3);
        _os.write(timeDiff, 4);
        _os.write(dominantLcid1, 5);
        _os.write(dominantLcid2, 6);
        _os.write(dominantLcid3, 7);
        if (null != valueLang) {
            _os.write(valueLang, 8);
        }
    }

    /**
     * Every tag is read as optional. The int reads pass the current field value as their first
     * argument, which is 0 on a fresh instance.
     */
    public void readFrom(JceInputStream _is) {
        setCode(_is.readString(0, false));
        setIsoCode(_is.readString(1, false));
        setName(_is.readString(2, false));
        setPhone(_is.read(phone, 3, false));
        setTimeDiff(_is.read(timeDiff, 4, false));
        setDominantLcid1(_is.read(dominantLcid1, 5, false));
        setDominantLcid2(_is.read(dominantLcid2, 6, false));
        setDominantLcid3(_is.read(dominantLcid3, 7, false));
        setValueLang(_is.readString(8, false));
    }

    /**
     * Writes each field with its name, in tag order, at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(code, "code");
        _ds.display(isoCode, "isoCode");
        _ds.display(name, "name");
        _ds.display(phone, "phone");
        _ds.display(timeDiff, "timeDiff");
        _ds.display(dominantLcid1, "dominantLcid1");
        _ds.display(dominantLcid2, "dominantLcid2");
        _ds.display(dominantLcid3, "dominantLcid3");
        _ds.display(valueLang, "valueLang");
    }

    public String className() {
        return "Show.CountryCodeEntity";
    }

    public String fullClassName() {
        return "com.duowan.Show.CountryCodeEntity";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes with writeTo into a fresh stream and stores the result as one byte array; the flags
     * argument is unused.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream out = new JceOutputStream();
        this.writeTo(out);
        parcel.writeByteArray(out.toByteArray());
    }

    public static final Parcelable.Creator<CountryCodeEntity> CREATOR = new Parcelable.Creator<CountryCodeEntity>() {
        // Expects a byte array written by writeToParcel and reads it into a new default entity.
        public CountryCodeEntity createFromParcel(Parcel parcel) {
            byte[] writeMap = parcel.createByteArray();
            JceInputStream in = new JceInputStream();
            in.warp(writeMap);
            CountryCodeEntity entity = new CountryCodeEntity();
            entity.readFrom(in);
            return entity;
        }

        public CountryCodeEntity[] newArray(int size) {
            return new CountryCodeEntity[size];
        }
    };
}
