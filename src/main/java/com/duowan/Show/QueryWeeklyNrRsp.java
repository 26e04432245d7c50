/*
 * Holds one response record and moves it to and from the tagged JCE wire format. writeTo emits the
 * fields under tags 0 through 13 in declaration order, readFrom reads the same tags back through
 * the setters, and display prints them by name. Both constructors also route every value through
 * the setters. The two static cache fields are shared by all instances and are built lazily on the
 * first readFrom.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryWeeklyNrRsp extends JceStruct implements Cloneable {
    public int iErrCode = 0;

    public int iType = 0;

    public String sCountryCode = "";

    public int iSYear = 0;

    public int iSMonth = 0;

    public int iSDay = 0;

    public int iEYear = 0;

    public int iEMonth = 0;

    public int iEDay = 0;

    public int iAwardType = 0;

    public int iTotalAward = 0;

    /**
     * Starts null; while it is null, writeTo omits tag 11, and readFrom sets it from tag 11
     * through setVData.
     */
    public ArrayList<NrDataObj> vData = null;

    public NrDataObj tSpecData = null;

    public int iCountDown = 0;

    /**
     * Passes each field's own initializer back through its setter, so a new instance has every int
     * at 0, an empty country code, and null vData and tSpecData.
     */
    public QueryWeeklyNrRsp() {
        setIErrCode(this.iErrCode);
        setIType(this.iType);
        setSCountryCode(this.sCountryCode);
        setISYear(this.iSYear);
        setISMonth(this.iSMonth);
        setISDay(this.iSDay);
        setIEYear(this.iEYear);
        setIEMonth(this.iEMonth);
        setIEDay(this.iEDay);
        setIAwardType(this.iAwardType);
        setITotalAward(this.iTotalAward);
        setVData(this.vData);
        setTSpecData(this.tSpecData);
        setICountDown(this.iCountDown);
    }

    /**
     * Stores the arguments as given; the list and tSpecData are kept by reference, so later
     * changes the caller makes to them show through this object.
     */
    public QueryWeeklyNrRsp(int iErrCode, int iType, String sCountryCode, int iSYear, int iSMonth, int iSDay, int iEYear, int iEMonth, int iEDay, int iAwardType, int iTotalAward, ArrayList<NrDataObj> vData, NrDataObj tSpecData, int iCountDown) {
        setIErrCode(iErrCode);
        setIType(iType);
        setSCountryCode(sCountryCode);
        setISYear(iSYear);
        setISMonth(iSMonth);
        setISDay(iSDay);
        setIEYear(iEYear);
        setIEMonth(iEMonth);
        setIEDay(iEDay);
        setIAwardType(iAwardType);
        setITotalAward(iTotalAward);
        setVData(vData);
        setTSpecData(tSpecData);
        setICountDown(iCountDown);
    }

    public int getIErrCode() {
        return this.iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public int getISYear() {
        return this.iSYear;
    }

    public void setISYear(int iSYear) {
        this.iSYear = iSYear;
    }

    public int getISMonth() {
        return this.iSMonth;
    }

    public void setISMonth(int iSMonth) {
        this.iSMonth = iSMonth;
    }

    public int getISDay() {
        return this.iSDay;
    }

    public void setISDay(int iSDay) {
        this.iSDay = iSDay;
    }

    public int getIEYear() {
        return this.iEYear;
    }

    public void setIEYear(int iEYear) {
        this.iEYear = iEYear;
    }

    public int getIEMonth() {
        return this.iEMonth;
    }

    public void setIEMonth(int iEMonth) {
        this.iEMonth = iEMonth;
    }

    public int getIEDay() {
        return this.iEDay;
    }

    public void setIEDay(int iEDay) {
        this.iEDay = iEDay;
    }

    public int getIAwardType() {
        return this.iAwardType;
    }

    public void setIAwardType(int iAwardType) {
        this.iAwardType = iAwardType;
    }

    public int getITotalAward() {
        return this.iTotalAward;
    }

    public void setITotalAward(int iTotalAward) {
        this.iTotalAward = iTotalAward;
    }

    public ArrayList<NrDataObj> getVData() {
        return this.vData;
    }

    public void setVData(ArrayList<NrDataObj> vData) {
        this.vData = vData;
    }

    public NrDataObj getTSpecData() {
        return this.tSpecData;
    }

    public void setTSpecData(NrDataObj tSpecData) {
        this.tSpecData = tSpecData;
    }

    public int getICountDown() {
        return this.iCountDown;
    }

    public void setICountDown(int iCountDown) {
        this.iCountDown = iCountDown;
    }

    /**
     * Matches only the exact runtime class, then compares field by field with JceUtil.equals in
     * tag order, including the list and the nested struct.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        QueryWeeklyNrRsp t = (QueryWeeklyNrRsp)o;
        return (JceUtil.equals(this.iErrCode, t.iErrCode) && JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.sCountryCode, t.sCountryCode) && JceUtil.equals(this.iSYear, t.iSYear) && JceUtil.equals(this.iSMonth, t.iSMonth) && JceUtil.equals(this.iSDay, t.iSDay) && JceUtil.equals(this.iEYear, t.iEYear) && JceUtil.equals(this.iEMonth, t.iEMonth) && JceUtil.equals(this.iEDay, t.iEDay) && JceUtil.equals(this.iAwardType, t.iAwardType) && JceUtil.equals(this.iTotalAward, t.iTotalAward) && JceUtil.equals(this.vData, t.vData) && JceUtil.equals(this.tSpecData, t.tSpecData) && JceUtil.equals(this.iCountDown, t.iCountDown));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the result of super.clone, or null if that call throws CloneNotSupportedException,
     * because the exception is swallowed.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {}
        return o;
    }

    /**
     * Each field is written under the number readFrom reads it from, so the two methods must
     * change together. The three reference fields are written only when non-null, so a default
     * instance produces no tag 11 and no tag 12, while every int tag is still written, even when
     * its value is 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iErrCode, 0);
        _os.write(this.iType, 1);
        if (this.sCountryCode != null)
            _os.write(this.sCountryCode, 2);
        _os.write(this.iSYear, 3);
        _os.write(this.iSMonth, 4);
        _os.write(this.iSDay, 5);
        _os.write(this.iEYear, 6);
        _os.write(this.iEMonth, 7);
        _os.write(this.iEDay, 8);
        _os.write(this.iAwardType, 9);
        _os.write(this.iTotalAward, 10);
        if (this.vData != null)
            _os.write(this.vData, 11);
        if (this.tSpecData != null)
            _os.write(this.tSpecData, 12);
        _os.write(this.iCountDown, 13);
    }

    /**
     * Type sample for the list read of tag 11: a one-element list whose element tells the stream
     * which struct to decode. It is static, so every instance shares it.
     */
    static ArrayList<NrDataObj> cache_vData;

    static NrDataObj cache_tSpecData;

    /**
     * Each primitive read passes the field's current value with required set to false, so the
     * stream falls back to that value when the tag is absent.
     */
    public void readFrom(JceInputStream _is) {
        setIErrCode(_is.read(this.iErrCode, 0, false));
        setIType(_is.read(this.iType, 1, false));
        // Unlike the int reads, this call passes no current value, so what a missing tag 2 yields
        // is decided by the stream, not by this object.
        setSCountryCode(_is.readString(2, false));
        setISYear(_is.read(this.iSYear, 3, false));
        setISMonth(_is.read(this.iSMonth, 4, false));
        setISDay(_is.read(this.iSDay, 5, false));
        setIEYear(_is.read(this.iEYear, 6, false));
        setIEMonth(_is.read(this.iEMonth, 7, false));
        setIEDay(_is.read(this.iEDay, 8, false));
        setIAwardType(_is.read(this.iAwardType, 9, false));
        setITotalAward(_is.read(this.iTotalAward, 10, false));
        // Built once on the first call; later reads reuse the same sample list.
        if (cache_vData == null) {
            cache_vData = new ArrayList<>();
            NrDataObj element = new NrDataObj();
            cache_vData.add(element);
        }
        setVData(_is.read(cache_vData, 11, false));
        if (cache_tSpecData == null)
            cache_tSpecData = new NrDataObj();
        // The cast is needed because the struct read is typed more generally than NrDataObj.
        setTSpecData((NrDataObj)_is.read(cache_tSpecData, 12, false));
        setICountDown(_is.read(this.iCountDown, 13, false));
    }

    /**
     * Appends every field with its name, in tag order, through a JceDisplayer at the given indent
     * level; null references are handed to the displayer as they are.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.iType, "iType");
        _ds.display(this.sCountryCode, "sCountryCode");
        _ds.display(this.iSYear, "iSYear");
        _ds.display(this.iSMonth, "iSMonth");
        _ds.display(this.iSDay, "iSDay");
        _ds.display(this.iEYear, "iEYear");
        _ds.display(this.iEMonth, "iEMonth");
        _ds.display(this.iEDay, "iEDay");
        _ds.display(this.iAwardType, "iAwardType");
        _ds.display(this.iTotalAward, "iTotalAward");
        _ds.display(this.vData, "vData");
        _ds.display(this.tSpecData, "tSpecData");
        _ds.display(this.iCountDown, "iCountDown");
    }

    /**
     * Short name without the com.duowan prefix; fullClassName below gives the package-qualified
     * form.
     */
    public String className() {
        return "Show.QueryWeeklyNrRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryWeeklyNrRsp";
    }
}
