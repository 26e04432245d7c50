/*
 * Holds a response made of a list of PropsItem entries plus language, client type and md5 strings,
 * and encodes and decodes it in JCE form through writeTo and readFrom using tags 0 to 3. equals
 * compares all four fields, and display prints them under their field names.
 */
package com.duowan.Nimo;

import com.duowan.Show.PropsItem;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPropsListRsp extends JceStruct implements Cloneable {

    /**
     * Built on the first readFrom call and shared by all instances; its single PropsItem element
     * tells the reader which element type to decode for the list at tag 0.
     */
    static ArrayList<PropsItem> cache_vPropsItemList;
    public ArrayList<PropsItem> vPropsItemList = null;
    public String sLang = "";
    public String sClientType = "";
    public String sMd5 = "";

    public GetPropsListRsp() {
        // Reassigns each field its own initial value, leaving a null list and empty strings.
        setVPropsItemList(vPropsItemList);
        setSLang(sLang);
        setSClientType(sClientType);
        setSMd5(sMd5);
    }

    public GetPropsListRsp(ArrayList<PropsItem> vPropsItemList, String sLang, String sClientType, String sMd5) {
        setVPropsItemList(vPropsItemList);
        setSLang(sLang);
        setSClientType(sClientType);
        setSMd5(sMd5);
    }



    public ArrayList<PropsItem> getVPropsItemList() {
        return vPropsItemList;
    }

    public void setVPropsItemList(ArrayList<PropsItem> vPropsItemList) {
        this.vPropsItemList = vPropsItemList;
    }

    public String getSLang() {
        return sLang;
    }

    public void setSLang(String sLang) {
        this.sLang = sLang;
    }

    public String getSClientType() {
        return sClientType;
    }

    public void setSClientType(String sClientType) {
        this.sClientType = sClientType;
    }

    public String getSMd5() {
        return sMd5;
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Only an object of exactly this class can compare equal.
        if (o == null || getClass() != o.getClass())
            return false;

        GetPropsListRsp other = (GetPropsListRsp) o;
        return (JceUtil.equals(vPropsItemList, other.vPropsItemList)
                && JceUtil.equals(sLang, other.sLang)
                && JceUtil.equals(sClientType, other.sClientType)
                && JceUtil.equals(sMd5, other.sMd5));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Returns null when the superclass throws CloneNotSupportedException.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null list or string is skipped, so its tag is absent from the output and readFrom
        // treats that field as missing.
        if (null != vPropsItemList) {
            _os.write(vPropsItemList, 0);
        }
        if (null != sLang) {
            _os.write(sLang, 1);
        }
        if (null != sClientType) {
            _os.write(sClientType, 2);
        }
        if (null != sMd5) {
            _os.write(sMd5, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_vPropsItemList) {
            // The template list needs one element, because that element instance carries the type
            // the reader decodes each list entry as.
            cache_vPropsItemList = new ArrayList<PropsItem>();
            PropsItem _tmp_cache_vPropsItemList = new PropsItem();
            cache_vPropsItemList.add(_tmp_cache_vPropsItemList);
        }
        // All four tags are read as optional; the tag numbers here must stay in step with writeTo.
        setVPropsItemList(_is.read(cache_vPropsItemList, 0, false));

        setSLang(_is.readString(1, false));
        setSClientType(_is.readString(2, false));
        setSMd5(_is.readString(3, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Prints each field under its own name at the given indent level.
        _ds.display(vPropsItemList, "vPropsItemList");
        _ds.display(sLang, "sLang");
        _ds.display(sClientType, "sClientType");
        _ds.display(sMd5, "sMd5");
    }


    public String className() {
        return "Nimo.GetPropsListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetPropsListRsp";
    }

}
