/*
 * Holds one configurable module entry: a type, a sort order, an icon, a deeplink and a list of
 * Lang texts. It converts that entry to and from the JCE tagged binary format. writeTo emits the
 * fields under tags 0 to 4, and readFrom reads the same tags back, so the two methods must change
 * together. The static cache_vValueLang list is built on the first read and reused by every later
 * read as the element template for tag 4.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 数据统一返回
 */
public final class WholeConfigRsp extends JceStruct implements Cloneable {

//    模块类型
    public int iType = 0;
//    排序
    public int iSort = 0;
//    图片地址
    public String sIcon = "";
//    deeplink
    public String sDeeplink = "";
//    多语言数据
    public ArrayList<Lang> vValueLang;

    /**
     * Each setter receives the field's own initial value, so iType and iSort stay 0, sIcon and
     * sDeeplink stay empty, and vValueLang stays null until it is set or read.
     */
    public WholeConfigRsp()
    {
        this.setIType(this.iType);
        this.setISort(this.iSort);
        this.setSIcon(this.sIcon);
        this.setSDeeplink(this.sDeeplink);
        this.setVValueLang(this.vValueLang);
    }

    public WholeConfigRsp(int iType, int iSort, String sIcon, String sDeeplink, ArrayList<Lang> vValueLang)
    {
        this.setIType(iType);
        this.setISort(iSort);
        this.setSIcon(sIcon);
        this.setSDeeplink(sDeeplink);
        this.setVValueLang(vValueLang);
    }
    public int getIType()
    {
        return this.iType;
    }

    public void setIType(int value)
    {
        this.iType = value;
    }
    public int getISort()
    {
        return this.iSort;
    }

    public void setISort(int value)
    {
        this.iSort = value;
    }
    public String getSIcon()
    {
        return this.sIcon;
    }

    public void setSIcon(String value)
    {
        this.sIcon = value;
    }
    public String getSDeeplink()
    {
        return this.sDeeplink;
    }

    public void setSDeeplink(String value)
    {
        this.sDeeplink = value;
    }
    public ArrayList<Lang> getVValueLang()
    {
        return this.vValueLang;
    }

    public void setVValueLang(ArrayList<Lang> value)
    {
        this.vValueLang = value;
    }
    /**
     * The getClass check means only two WholeConfigRsp objects can match, and JceUtil.equals then
     * compares the five fields in declaration order.
     */
    public boolean equals(Object p)
    {
        if (this == p) {
            return true;
        }
        if (p == null || getClass() != p.getClass()) {
            return false;
        }
        WholeConfigRsp typecheck = (WholeConfigRsp) p;
        return (JceUtil.equals(this.iType, typecheck.iType)) && (JceUtil.equals(this.iSort, typecheck.iSort)) && (JceUtil.equals(this.sIcon, typecheck.sIcon)) && (JceUtil.equals(this.sDeeplink, typecheck.sDeeplink)) && (JceUtil.equals(this.vValueLang, typecheck.vValueLang));
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself, so objects that are equal under equals share a hash.
     */
    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * The empty catch leaves o as null, so a refused copy comes back as null rather than as an
     * exception.
     */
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
        _os.write(this.iType, 0);

        _os.write(this.iSort, 1);

        // Strings and the list are written only when they are non-null; with sIcon null the stream
        // holds tags 0, 1, 3 and 4 and leaves out tag 2.
        if (null != this.sIcon) {
            _os.write(this.sIcon, 2);
        }
        if (null != this.sDeeplink) {
            _os.write(this.sDeeplink, 3);
        }
        if (null != this.vValueLang) {
            _os.write(this.vValueLang, 4);
        }
    }
    static int cache_iType;
    static ArrayList<Lang> cache_vValueLang;
    /**
     * Every read passes false, so no tag is required; the int reads pass the current field value
     * together with the tag.
     */
    public void readFrom(JceInputStream _is) {
        this.setIType(_is.read(this.iType, 0, false));

        this.setISort(_is.read(this.iSort, 1, false));

        this.setSIcon(_is.readString(2, false));

        this.setSDeeplink(_is.readString(3, false));

        // The one-element list only tells the stream which element type to decode for tag 4; it is
        // created on the first call and shared by all instances.
        if (null == cache_vValueLang) {
            cache_vValueLang = new ArrayList<Lang>();
            Lang lang = new Lang();
            cache_vValueLang.add(lang);
        }
        this.setVValueLang(_is.read(cache_vValueLang, 4, false));
    }
    public String className()
    {
        return "Show.WholeConfigRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.WholeConfigRsp";
    }
    public void display(StringBuilder _os, int _level) {
            JceDisplayer _ds = new JceDisplayer(_os, _level);
            _ds.display(this.iType, "iType");
            _ds.display(this.iSort, "iSort");
            _ds.display(this.sIcon, "sIcon");
            _ds.display(this.sDeeplink, "sDeeplink");
            _ds.display(this.vValueLang, "vValueLang");
    }
}
