/*
 * Carries a response code, a message and one nested CountryCodeEntity, and serializes them to the
 * JCE tagged format under tags 0, 1 and 2. readFrom reads the same tags back. For the nested
 * struct at tag 2 it uses a static CountryCodeEntity, created on first use, as the template.
 * writeToParcel and CREATOR pass the object through Android Parcels by writing the JCE bytes as
 * one byte array and decoding them with readFrom into a new instance.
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
 * 国际化挂件多语言
 */
public class WorldLangRsp extends JceStruct implements Cloneable, Parcelable {

//    错误码
    public int iCode = 0;
//    错误信息
    public String sMsg = "";
    public CountryCodeEntity worldLang;

    /**
     * worldLang stays null after this constructor, so writeTo omits tag 2 until it is set.
     */
    public WorldLangRsp()
    {
        this.setICode(this.iCode);
        this.setSMsg(this.sMsg);
        this.setWorldLang(this.worldLang);
    }

    public WorldLangRsp(int iCode, String sMsg, CountryCodeEntity worldLang)
    {
        this.setICode(iCode);
        this.setSMsg(sMsg);
        this.setWorldLang(worldLang);
    }
    public int getICode()
    {
        return this.iCode;
    }

    public void setICode(int value)
    {
        this.iCode = value;
    }
    public String getSMsg()
    {
        return this.sMsg;
    }

    public void setSMsg(String value)
    {
        this.sMsg = value;
    }
    public CountryCodeEntity getWorldLang()
    {
        return this.worldLang;
    }

    public void setWorldLang(CountryCodeEntity value)
    {
        this.worldLang = value;
    }
    public boolean equals(Object p)
    {
        if (this == p) {
            return true;
        }
        if (p == null || getClass() != p.getClass()) {
            return false;
        }
        WorldLangRsp typecheck = (WorldLangRsp) p;
        return (JceUtil.equals(this.iCode, typecheck.iCode)) && (JceUtil.equals(this.sMsg, typecheck.sMsg)) && (JceUtil.equals(this.worldLang, typecheck.worldLang));
    }

    /**
     * Arrays.hashCode combines the three field hashes in order, matching the fields that equals
     * compares.
     */
    public int hashCode()
    {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iCode), JceUtil.hashCode(this.sMsg), JceUtil.hashCode(this.worldLang)});
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.iCode, 0);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
        // A null sMsg or worldLang is left out of the stream; with both null, only tag 0 is
        // written.
        if (null != this.worldLang) {
            _os.write(this.worldLang, 2);
        }
    }
    static CountryCodeEntity cache_worldLang;
    public void readFrom(JceInputStream _is) {
        this.setICode(_is.read(this.iCode, 0, false));

        this.setSMsg(_is.readString(1, false));

        // The template is built once and shared by every instance; the value the stream returns
        // for tag 2 is cast back to CountryCodeEntity.
        if (null == cache_worldLang) {
            cache_worldLang = new CountryCodeEntity();
        }
        this.setWorldLang((CountryCodeEntity) _is.read(cache_worldLang, 2, false));
    }
    public String className()
    {
        return "Show.WorldLangRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.WorldLangRsp";
    }
    public void display(StringBuilder _os, int _level) {
            JceDisplayer _ds = new JceDisplayer(_os, _level);
            _ds.display(this.iCode, "iCode");
            _ds.display(this.sMsg, "sMsg");
            _ds.display(this.worldLang, "worldLang");
    }
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel and JCE forms share one encoding, so any change to writeTo or readFrom also
     * changes the parcel bytes.
     */
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        _os.writeByteArray(_jos.toByteArray());
    }

    public static final Creator<WorldLangRsp> CREATOR = new Creator<WorldLangRsp>()
    {
        // Bytes are read in the same single-array form that writeToParcel produced, then decoded
        // into a newly built instance.
        public WorldLangRsp createFromParcel(Parcel source)
        {
            byte[] b = source.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(b);
            WorldLangRsp s = new WorldLangRsp();
            s.readFrom(_jis);
            return s;
        }

        public WorldLangRsp[] newArray(int size)
        {
            return new WorldLangRsp[size];
        }
    }
    ;
}
