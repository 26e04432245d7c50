/*
 * Carries an int iErrCode, a country code and four lists of NrDataObj, and serializes them as JCE
 * tags 0 to 5. writeTo always writes tag 0 and writes tags 1 to 5 only for non-null fields, so a
 * missing list just leaves its tag out. readFrom reads every tag with the flag false. For each
 * list it builds a static one-element list the first time it runs, and later calls from any
 * instance reuse that list. equals compares all six fields, and display prints each with its name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryTopNrRsp extends JceStruct
        implements Cloneable {

    public int iErrCode = 0;

    public String sCountryCode = "";

    public ArrayList<NrDataObj> vUserDailyData = null;

    public ArrayList<NrDataObj> vUserWeeklyData = null;

    public ArrayList<NrDataObj> vAnchorDailyData = null;

    public ArrayList<NrDataObj> vAnchorWeeklyData = null;

    /**
     * The four list fields start null, not empty, so writeTo on a fresh object emits only tags 0
     * and 1.
     */
    public QueryTopNrRsp() {
        this.setIErrCode(this.iErrCode);
        this.setSCountryCode(this.sCountryCode);
        this.setVUserDailyData(this.vUserDailyData);
        this.setVUserWeeklyData(this.vUserWeeklyData);
        this.setVAnchorDailyData(this.vAnchorDailyData);
        this.setVAnchorWeeklyData(this.vAnchorWeeklyData);
    }

    /**
     * The setters keep the given list references, so later changes to a list passed in here show
     * through this object.
     */
    public QueryTopNrRsp(int iErrCode, String sCountryCode, ArrayList<NrDataObj> vUserDailyData, ArrayList<NrDataObj> vUserWeeklyData, ArrayList<NrDataObj> vAnchorDailyData, ArrayList<NrDataObj> vAnchorWeeklyData) {
        this.setIErrCode(iErrCode);
        this.setSCountryCode(sCountryCode);
        this.setVUserDailyData(vUserDailyData);
        this.setVUserWeeklyData(vUserWeeklyData);
        this.setVAnchorDailyData(vAnchorDailyData);
        this.setVAnchorWeeklyData(vAnchorWeeklyData);
    }

    public int getIErrCode() {
        return this.iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public ArrayList<NrDataObj> getVUserDailyData() {
        return this.vUserDailyData;
    }

    public void setVUserDailyData(ArrayList<NrDataObj> vUserDailyData) {
        this.vUserDailyData = vUserDailyData;
    }

    public ArrayList<NrDataObj> getVUserWeeklyData() {
        return this.vUserWeeklyData;
    }

    public void setVUserWeeklyData(ArrayList<NrDataObj> vUserWeeklyData) {
        this.vUserWeeklyData = vUserWeeklyData;
    }

    public ArrayList<NrDataObj> getVAnchorDailyData() {
        return this.vAnchorDailyData;
    }

    public void setVAnchorDailyData(ArrayList<NrDataObj> vAnchorDailyData) {
        this.vAnchorDailyData = vAnchorDailyData;
    }

    public ArrayList<NrDataObj> getVAnchorWeeklyData() {
        return this.vAnchorWeeklyData;
    }

    public void setVAnchorWeeklyData(ArrayList<NrDataObj> vAnchorWeeklyData) {
        this.vAnchorWeeklyData = vAnchorWeeklyData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        QueryTopNrRsp that = (QueryTopNrRsp) o;
        // All six fields, including the four lists, must match under JceUtil.equals after the
        // exact-class check.
        return JceUtil.equals(this.iErrCode, that.iErrCode) && JceUtil.equals(this.sCountryCode, that.sCountryCode) && JceUtil.equals(this.vUserDailyData, that.vUserDailyData) && JceUtil.equals(this.vUserWeeklyData, that.vUserWeeklyData) && JceUtil.equals(this.vAnchorDailyData, that.vAnchorDailyData) && JceUtil.equals(this.vAnchorWeeklyData, that.vAnchorWeeklyData);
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
            o = super.clone();
        } catch (CloneNotSupportedException ex) {

        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag 0 is written without a check because an int cannot be null; the other tags follow in
        // ascending order.
        _os.write(this.iErrCode, 0);
        if (this.sCountryCode != null) {
            _os.write(this.sCountryCode, 1);
        }
        // Example: with only vAnchorWeeklyData null, the output holds tags 0 to 4, and readFrom
        // finds no tag 5.
        if (this.vUserDailyData != null) {
            _os.write(this.vUserDailyData, 2);
        }
        if (this.vUserWeeklyData != null) {
            _os.write(this.vUserWeeklyData, 3);
        }
        if (this.vAnchorDailyData != null) {
            _os.write(this.vAnchorDailyData, 4);
        }
        if (this.vAnchorWeeklyData != null) {
            _os.write(this.vAnchorWeeklyData, 5);
        }
    }

    /**
     * These four lists are the read arguments for tags 2 to 5. They are shared by every instance,
     * filled in lazily by readFrom, and each holds a single NrDataObj.
     */
    static ArrayList<NrDataObj> cache_vUserDailyData;
    static ArrayList<NrDataObj> cache_vUserWeeklyData;
    static ArrayList<NrDataObj> cache_vAnchorDailyData;
    static ArrayList<NrDataObj> cache_vAnchorWeeklyData;

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads run in tag order 0 to 5, matching writeTo. Tag 0 passes the current iErrCode with
        // its tag, while tag 1 is read as a string with no value argument.
        this.setIErrCode(_is.read(this.iErrCode, 0, false));
        this.setSCountryCode(_is.readString(1, false));
        // The list is built once with one new NrDataObj, so the list passed to read for tag 2
        // holds an element of the expected type. The same step repeats for tags 3, 4 and 5.
        if (cache_vUserDailyData == null) {
            cache_vUserDailyData = new ArrayList<NrDataObj>();
            NrDataObj _jce2 = new NrDataObj();
            cache_vUserDailyData.add(_jce2);
        }
        // The field receives whatever read returns for tag 2, through the setter.
        this.setVUserDailyData(_is.read(cache_vUserDailyData, 2, false));
        if (cache_vUserWeeklyData == null) {
            cache_vUserWeeklyData = new ArrayList<NrDataObj>();
            NrDataObj _jce4 = new NrDataObj();
            cache_vUserWeeklyData.add(_jce4);
        }
        this.setVUserWeeklyData(_is.read(cache_vUserWeeklyData, 3, false));
        if (cache_vAnchorDailyData == null) {
            cache_vAnchorDailyData = new ArrayList<NrDataObj>();
            NrDataObj _jce6 = new NrDataObj();
            cache_vAnchorDailyData.add(_jce6);
        }
        this.setVAnchorDailyData(_is.read(cache_vAnchorDailyData, 4, false));
        if (cache_vAnchorWeeklyData == null) {
            cache_vAnchorWeeklyData = new ArrayList<NrDataObj>();
            NrDataObj _jce8 = new NrDataObj();
            cache_vAnchorWeeklyData.add(_jce8);
        }
        this.setVAnchorWeeklyData(_is.read(cache_vAnchorWeeklyData, 5, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Fields are printed in tag order at the given _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.sCountryCode, "sCountryCode");
        _ds.display(this.vUserDailyData, "vUserDailyData");
        _ds.display(this.vUserWeeklyData, "vUserWeeklyData");
        _ds.display(this.vAnchorDailyData, "vAnchorDailyData");
        _ds.display(this.vAnchorWeeklyData, "vAnchorWeeklyData");
    }

    /**
     * Returns the struct name without the Java package prefix, whereas fullClassName includes it.
     */
    public String className() {
        return "Show.QueryTopNrRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryTopNrRsp";
    }
}
