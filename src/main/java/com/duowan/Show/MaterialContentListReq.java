/*
 * Holds the fields of a request for a list of material content and converts them to and from the
 * JCE tagged binary format. writeTo emits device id, locale id, country code, sex and tab type
 * under tags 0 to 4, and readFrom reads the same tags back, so the tag numbers in the two methods
 * must stay in step. equals compares all five fields and display prints them by name. The setters
 * are the single path that both constructors and readFrom use to assign a field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MaterialContentListReq extends JceStruct implements Cloneable {

    public String sDeviceId = "";

    public int iLcid = 0;

    public String sCountryCode = "";

    public int iSex = 0;

    public long lTabType = 0;

    /**
     * Passes each field's initializer value back through its setter, which leaves the defaults
     * unchanged: empty strings and zero numbers.
     */
    public MaterialContentListReq() {
        setSDeviceId(this.sDeviceId);
        setILcid(this.iLcid);
        setSCountryCode(this.sCountryCode);
        setISex(this.iSex);
        setLTabType(this.lTabType);
    }

    public MaterialContentListReq(String sDeviceId, int iLcid, String sCountryCode, int iSex, long lTabType) {
        setSDeviceId(sDeviceId);
        setILcid(iLcid);
        setSCountryCode(sCountryCode);
        setISex(iSex);
        setLTabType(lTabType);
    }

    public String getSDeviceId() {
        return this.sDeviceId;
    }

    public void setSDeviceId(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }

    public int getILcid() {
        return this.iLcid;
    }

    public void setILcid(int iLcid) {
        this.iLcid = iLcid;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public int getISex() {
        return this.iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public long getLTabType() {
        return this.lTabType;
    }

    public void setLTabType(long lTabType) {
        this.lTabType = lTabType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (getClass() != other.getClass())
            return false;
        MaterialContentListReq t = (MaterialContentListReq) other;
        // All five fields take part, and && stops at the first mismatch; the getClass check above
        // means only another MaterialContentListReq can match.
        return (JceUtil.equals(sDeviceId, t.sDeviceId) && JceUtil.equals(iLcid, t.iLcid) && JceUtil.equals(sCountryCode, t.sCountryCode) && JceUtil
                .equals(iSex, t.iSex) && JceUtil.equals(lTabType, t.lTabType));
    }

    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances share one hash code
        // while equals still tells them apart.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        // Stays null and is returned as null if super.clone throws CloneNotSupportedException.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null string is left out of the stream entirely, so its tag is absent for the reader;
        // the int and long fields are always written, even when 0.
        if (null != this.sDeviceId) {
            _os.write(this.sDeviceId, 0);
        }
        _os.write(this.iLcid, 1);
        if (null != this.sCountryCode) {
            _os.write(this.sCountryCode, 2);
        }
        _os.write(this.iSex, 3);
        _os.write(this.lTabType, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {

        // String reads take no fallback value, unlike the numeric reads below them.
        this.setSDeviceId(_is.readString(0, false));

        // The current field value is passed as the fallback for an absent tag 1, so a freshly
        // built object keeps 0.
        this.setILcid(_is.read(this.iLcid, 1, false));

        this.setSCountryCode(_is.readString(2, false));

        this.setISex(_is.read(this.iSex, 3, false));

        this.setLTabType(_is.read(this.lTabType, 4, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sDeviceId, "sDeviceId");
        _ds.display(this.iLcid, "iLcid");
        _ds.display(this.sCountryCode, "sCountryCode");
        _ds.display(this.iSex, "iSex");
        _ds.display(this.lTabType, "lTabType");
    }

    /**
     * Returns the module-qualified name, while fullClassName returns the Java package path.
     */
    public String className() {
        return "Show.MaterialContentListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.MaterialContentListReq";
    }

}
