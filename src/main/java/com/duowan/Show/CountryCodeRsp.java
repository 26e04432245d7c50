/*
 * Response entry with a code string, an int sort value and a list of Lang values, encoded to and
 * from JCE tagged binary at tags 0, 1 and 2. It is the element type of CountryAreaListRsp's
 * vCountrys list, so this tag layout is also nested inside that message. readFrom reads each tag
 * as optional and uses a lazily built static one-element Lang list to type the list read.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 国家信息查询应答
 */
@SuppressWarnings("unused")
public final class CountryCodeRsp extends JceStruct implements Cloneable {

    public String sCode = "";

    /**
     * Tag 1. It is written on every writeTo call, since it is a primitive with no null check.
     */
    public int iSort = 0;

    public ArrayList<Lang> vValueLang = null;

    /**
     * Feeds the initializer values back through the setters, which leaves sCode empty, iSort 0 and
     * vValueLang null.
     */
    public CountryCodeRsp() {
        setSCode(sCode);
        setISort(iSort);
        setVValueLang(vValueLang);
    }

    public CountryCodeRsp(String sCode, int iSort, ArrayList<Lang> vValueLang) {
        setSCode(sCode);
        setISort(iSort);
        setVValueLang(vValueLang);
    }

    public String getSCode() {
        return sCode;
    }

    public void setSCode(String sCode) {
        this.sCode = sCode;
    }

    public int getISort() {
        return iSort;
    }

    public void setISort(int iSort) {
        this.iSort = iSort;
    }

    public ArrayList<Lang> getVValueLang() {
        return vValueLang;
    }

    public void setVValueLang(ArrayList<Lang> vValueLang) {
        this.vValueLang = vValueLang;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        // Checks for an exact class match, then compares all three fields one by one through
        // JceUtil.
        CountryCodeRsp osRsp = (CountryCodeRsp) o;
        return JceUtil.equals(sCode, osRsp.sCode)
                && JceUtil.equals(iSort, osRsp.iSort)
                && JceUtil.equals(vValueLang, osRsp.vValueLang);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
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
        if (null != sCode) {
            _os.write(sCode, 0);
        }
        _os.write(iSort, 1);
        if (null != vValueLang) {
            _os.write(vValueLang, 2);
        }
    }

    /**
     * Separate from CountryAreaListRsp's template of the same name, and shared by all instances of
     * this class.
     */
    static ArrayList<Lang> cache_vValueLang;

    public void readFrom(JceInputStream _is) {
        setSCode(_is.readString(0, false));
        setISort(_is.read(iSort, 1, false));
        if (cache_vValueLang == null) {
            cache_vValueLang = new ArrayList<>();
            Lang lang = new Lang();
            cache_vValueLang.add(lang);
        }
        // An absent tag 2 is allowed, because this read is not marked as required.
        setVValueLang(_is.read(cache_vValueLang, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sCode, "sCode");
        _ds.display(iSort, "iSort");
        _ds.display(vValueLang, "vValueLang");
    }

    public String className() {
        return "Show.CountryCodeRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.CountryCodeRsp";
    }
}
