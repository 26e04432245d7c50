/*
 * Carries a reply made of an int iCode, a message string sMsg and a list of URL strings, and moves
 * it to and from the JCE tagged binary format. writeTo puts iCode at tag 0, sMsg at tag 1 and
 * vUrlList at tag 2, and readFrom reads those same tags back, so the two methods must change
 * together. readFrom stores each value through the setters and reads the list using a static
 * template list that it builds on first use.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

@SuppressWarnings("unused")
public final class CosRsp extends JceStruct implements Cloneable {

    /**
     * Tag 0 is always written, even when the value is 0, because writeTo has no null check for a
     * primitive.
     */
    public int iCode = 0;

    public String sMsg = "";

    /**
     * Null by default, so a fresh instance sends no tag 2; an empty list is not null, so it is
     * written.
     */
    public ArrayList<String> vUrlList = null;

    /**
     * Each setter receives the field's own initializer value, so a new instance has iCode 0, an
     * empty sMsg and a null vUrlList.
     */
    public CosRsp() {
        setICode(iCode);
        setSMsg(sMsg);
        setVUrlList(vUrlList);
    }

    public CosRsp(int iCode, String sMsg, ArrayList<String> vUrlList) {
        setICode(iCode);
        setSMsg(sMsg);
        setVUrlList(vUrlList);
    }

    public int getICode() {
        return iCode;
    }

    public void setICode(int iCode) {
        this.iCode = iCode;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public ArrayList<String> getVUrlList() {
        return vUrlList;
    }

    public void setVUrlList(ArrayList<String> vUrlList) {
        this.vUrlList = vUrlList;
    }

    /**
     * Matches only objects of exactly this class and compares all three fields pairwise through
     * JceUtil.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CosRsp osRsp = (CosRsp) o;
        return JceUtil.equals(iCode, osRsp.iCode)
                && JceUtil.equals(sMsg, osRsp.sMsg)
                && JceUtil.equals(vUrlList, osRsp.vUrlList);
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
        _os.write(iCode, 0);
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
        if (null != vUrlList) {
            _os.write(vUrlList, 2);
        }
    }

    /**
     * Shared by every instance and built on the first readFrom call that finds it null.
     */
    static ArrayList<String> cache_vUrlList;

    public void readFrom(JceInputStream _is) {
        setICode(_is.read(iCode, 0, false));
        setSMsg(_is.readString(1, false));
        if (cache_vUrlList == null) {
            // the sample element gives the stream the list's element type
            cache_vUrlList = new ArrayList<>();
            cache_vUrlList.add("");
        }
        setVUrlList(_is.read(cache_vUrlList, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iCode, "iCode");
        _ds.display(sMsg, "sMsg");
        _ds.display(vUrlList, "vUrlList");
    }

    /**
     * Returns the name without the com.duowan prefix that fullClassName includes.
     */
    public String className() {
        return "Show.CosRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.CosRsp";
    }

}
