/*
 * Wraps a single name string, sName, encodes it as JCE tag 0 and reads it back as an optional tag.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 国家简单信息
 */
@SuppressWarnings("unused")
public class CountrySimpleInfo extends JceStruct implements Cloneable {

    public String sName = "";

    public CountrySimpleInfo() {
        setSName(sName);
    }

    public CountrySimpleInfo(String sName) {
        setSName(sName);
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    /**
     * Only an object of exactly this class with an equal sName matches.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CountrySimpleInfo osInfo = (CountrySimpleInfo) o;
        return JceUtil.equals(sName, osInfo.sName);
    }

    /**
     * Hashes a one-element array, so the result follows the same Arrays.hashCode scheme as the
     * multi-field structs.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(sName)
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
     * A null sName writes nothing, which leaves the encoded struct empty.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != sName) {
            _os.write(sName, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        setSName(_is.readString(0, false));
    }

    /**
     * Appends sName with its label at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sName, "sName");
    }

    /**
     * Short name without the com.duowan prefix that fullClassName returns.
     */
    public String className() {
        return "Show.CountrySimpleInfo";
    }

    public String fullClassName() {
        return "com.duowan.Show.CountrySimpleInfo";
    }
}
