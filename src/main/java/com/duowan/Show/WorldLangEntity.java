/*
 * Describes one language or country option (lcid, name, code, value, sort) and moves it between
 * three forms: the JCE tagged binary format, Android Parcels and debug text. writeTo puts the
 * fields under tags 0 to 4, and readFrom reads the same tags back. writeToParcel and CREATOR wrap
 * those two methods, writing the JCE bytes as one byte array and decoding them into a fresh
 * instance. equals and hashCode both cover all five fields.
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
 * 用户国际化信息对象
 */
public class WorldLangEntity extends JceStruct implements Cloneable, Parcelable {

//    语言code
    public int lcid = 0;
//    国家简称
    public String name = "";
//    国家名字
    public String code = "";
//    国家value
    public String value = "";
//    国家排序需求
    public int sort = 0;

    /**
     * The setters are fed the fields' own initializers, so a new instance has lcid and sort at 0
     * and three empty strings.
     */
    public WorldLangEntity()
    {
        this.setLcid(this.lcid);
        this.setName(this.name);
        this.setCode(this.code);
        this.setValue(this.value);
        this.setSort(this.sort);
    }

    public WorldLangEntity(int lcid, String name, String code, String value, int sort)
    {
        this.setLcid(lcid);
        this.setName(name);
        this.setCode(code);
        this.setValue(value);
        this.setSort(sort);
    }
    public int getLcid()
    {
        return this.lcid;
    }

    public void setLcid(int value)
    {
        this.lcid = value;
    }
    public String getName()
    {
        return this.name;
    }

    public void setName(String value)
    {
        this.name = value;
    }
    public String getCode()
    {
        return this.code;
    }

    public void setCode(String value)
    {
        this.code = value;
    }
    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
    public int getSort()
    {
        return this.sort;
    }

    public void setSort(int value)
    {
        this.sort = value;
    }
    /**
     * The class is not final, so the getClass check keeps a subclass instance from ever equalling
     * a plain WorldLangEntity.
     */
    public boolean equals(Object p)
    {
        if (this == p) {
            return true;
        }
        if (p == null || getClass() != p.getClass()) {
            return false;
        }
        WorldLangEntity typecheck = (WorldLangEntity) p;
        return (JceUtil.equals(this.lcid, typecheck.lcid)) && (JceUtil.equals(this.name, typecheck.name)) && (JceUtil.equals(this.code, typecheck.code)) && (JceUtil.equals(this.value, typecheck.value)) && (JceUtil.equals(this.sort, typecheck.sort));
    }

    /**
     * Arrays.hashCode combines the five per-field hashes in declaration order, so two objects
     * equal under equals produce the same value.
     */
    public int hashCode()
    {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lcid), JceUtil.hashCode(this.name), JceUtil.hashCode(this.code), JceUtil.hashCode(this.value), JceUtil.hashCode(this.sort)});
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
        _os.write(this.lcid, 0);
        // Null strings are skipped rather than written; with name null the stream holds tags 0, 2,
        // 3 and 4 only.
        if (null != this.name) {
            _os.write(this.name, 1);
        }
        if (null != this.code) {
            _os.write(this.code, 2);
        }
        if (null != this.value) {
            _os.write(this.value, 3);
        }
        _os.write(this.sort, 4);
    }

    /**
     * No tag is required, so a stream that lacks some tags still decodes; the int reads pass the
     * current field value with their tag.
     */
    public void readFrom(JceInputStream _is) {
        this.setLcid(_is.read(this.lcid, 0, false));

        this.setName(_is.readString(1, false));

        this.setCode(_is.readString(2, false));

        this.setValue(_is.readString(3, false));

        this.setSort(_is.read(this.sort, 4, false));
    }
    public String className()
    {
        return "Show.WorldLangEntity";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.WorldLangEntity";
    }
    public void display(StringBuilder _os, int _level) {
            JceDisplayer _ds = new JceDisplayer(_os, _level);
            _ds.display(this.lcid, "lcid");
            _ds.display(this.name, "name");
            _ds.display(this.code, "code");
            _ds.display(this.value, "value");
            _ds.display(this.sort, "sort");
    }
    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted; the whole object travels as one JCE byte array, which
     * createFromParcel expects to read back first.
     */
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        _os.writeByteArray(_jos.toByteArray());
    }

    public static final Creator<WorldLangEntity> CREATOR = new Creator<WorldLangEntity>()
    {
        public WorldLangEntity createFromParcel(Parcel source)
        {
            // createByteArray must mirror writeByteArray in writeToParcel; the bytes are wrapped
            // in a JceInputStream and decoded by readFrom.
            byte[] b = source.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(b);
            WorldLangEntity s = new WorldLangEntity();
            s.readFrom(_jis);
            return s;
        }

        public WorldLangEntity[] newArray(int size)
        {
            return new WorldLangEntity[size];
        }
    }
    ;
}
