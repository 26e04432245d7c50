/*
 * Holds a daily reply record for the JCE wire format: an error code, a type, a country code, a
 * year, month and day, an award type and total, a list of NrDataObj entries, one extra NrDataObj
 * and a countdown value. writeTo and readFrom walk the same eleven fields in the same tag order, 0
 * through 10, so the tag numbers tie sender and receiver together and must stay aligned if a field
 * is added or moved. readFrom relies on two static template objects that are created on first use
 * and then shared by every instance of the class. equals, display and the getters and setters all
 * work over those same eleven fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryDailyNrRsp extends JceStruct implements Cloneable {
    /**
     * Shared template passed to the input stream for tag 9 so it knows to decode an NrDataObj;
     * created lazily on the first readFrom and not changed afterwards by this class.
     */
    static NrDataObj cache_tSpecData;
    /**
     * Shared template for tag 8: a list holding one NrDataObj, whose single element tells the
     * input stream the element type of the list to decode. Built on the first readFrom.
     */
    static ArrayList<NrDataObj> cache_vData;
    public int iErrCode;
    public int iType;
    public String sCountryCode;
    public int iYear;
    public int iMonth;
    public int iDay;
    public int iAwardType;
    public int iTotalAward;
    public ArrayList<NrDataObj> vData;
    public NrDataObj tSpecData;
    public int iCountDown;

    /**
     * Starts every integer at zero, the country code empty and the list and struct null. On a
     * fresh instance these integers are also the fallbacks readFrom keeps for absent tags.
     */
    public QueryDailyNrRsp() {
        this.iErrCode = 0;
        this.iType = 0;
        this.sCountryCode = "";
        this.iYear = 0;
        this.iMonth = 0;
        this.iDay = 0;
        this.iAwardType = 0;
        this.iTotalAward = 0;
        this.vData = null;
        this.tSpecData = null;
        this.iCountDown = 0;
    }

    /**
     * Resets every field to its default and then copies each argument through its setter; the list
     * and struct arguments are stored by reference, so later changes the caller makes to them show
     * up here.
     */
    public QueryDailyNrRsp(final int iErrCode, final int iType, final String sCountryCode, final int iYear, final int iMonth, final int iDay, final int iAwardType, final int iTotalAward, final ArrayList<NrDataObj> vData, final NrDataObj tSpecData, final int iCountDown) {
        this.iErrCode = 0;
        this.iType = 0;
        this.sCountryCode = "";
        this.iYear = 0;
        this.iMonth = 0;
        this.iDay = 0;
        this.iAwardType = 0;
        this.iTotalAward = 0;
        this.vData = null;
        this.tSpecData = null;
        this.iCountDown = 0;
        this.setIErrCode(iErrCode);
        this.setIType(iType);
        this.setSCountryCode(sCountryCode);
        this.setIYear(iYear);
        this.setIMonth(iMonth);
        this.setIDay(iDay);
        this.setIAwardType(iAwardType);
        this.setITotalAward(iTotalAward);
        this.setVData(vData);
        this.setTSpecData(tSpecData);
        this.setICountDown(iCountDown);
    }

    public int getIErrCode() {
        return this.iErrCode;
    }

    public void setIErrCode(final int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(final int iType) {
        this.iType = iType;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(final String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public int getIYear() {
        return this.iYear;
    }

    public void setIYear(final int iYear) {
        this.iYear = iYear;
    }

    public int getIMonth() {
        return this.iMonth;
    }

    public void setIMonth(final int iMonth) {
        this.iMonth = iMonth;
    }

    public int getIDay() {
        return this.iDay;
    }

    public void setIDay(final int iDay) {
        this.iDay = iDay;
    }

    public int getIAwardType() {
        return this.iAwardType;
    }

    public void setIAwardType(final int iAwardType) {
        this.iAwardType = iAwardType;
    }

    public int getITotalAward() {
        return this.iTotalAward;
    }

    public void setITotalAward(final int iTotalAward) {
        this.iTotalAward = iTotalAward;
    }

    public ArrayList<NrDataObj> getVData() {
        return this.vData;
    }

    public void setVData(final ArrayList<NrDataObj> vData) {
        this.vData = vData;
    }

    public NrDataObj getTSpecData() {
        return this.tSpecData;
    }

    public void setTSpecData(final NrDataObj tSpecData) {
        this.tSpecData = tSpecData;
    }

    public int getICountDown() {
        return this.iCountDown;
    }

    public void setICountDown(final int iCountDown) {
        this.iCountDown = iCountDown;
    }

    /**
     * Two replies are equal only when they are of exactly the same class and all eleven fields
     * match under JceUtil.equals, the list and the nested struct included.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        final QueryDailyNrRsp queryDailyNrRsp = (QueryDailyNrRsp)o;
        return JceUtil.equals(this.iErrCode, queryDailyNrRsp.iErrCode) && JceUtil.equals(this.iType, queryDailyNrRsp.iType) && JceUtil.equals(this.sCountryCode, queryDailyNrRsp.sCountryCode) && JceUtil.equals(this.iYear, queryDailyNrRsp.iYear) && JceUtil.equals(this.iMonth, queryDailyNrRsp.iMonth) && JceUtil.equals(this.iDay, queryDailyNrRsp.iDay) && JceUtil.equals(this.iAwardType, queryDailyNrRsp.iAwardType) && JceUtil.equals(this.iTotalAward, queryDailyNrRsp.iTotalAward) && JceUtil.equals(this.vData, queryDailyNrRsp.vData) && JceUtil.equals(this.tSpecData, queryDailyNrRsp.tSpecData) && JceUtil.equals(this.iCountDown, queryDailyNrRsp.iCountDown);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy through Object.clone: the copy shares the same vData list and tSpecData object
     * with the original, so changing either through the copy changes it for both. If super.clone
     * throws CloneNotSupportedException, the exception is swallowed and null is returned.
     */
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return clone;
    }

    /**
     * Writes in ascending tag order 0 to 10. The integer fields are written on every call, while
     * the string, list and struct are written only when non-null, so a null one leaves its tag out
     * of the stream.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iErrCode, 0);
        jceOutputStream.write(this.iType, 1);
        if (this.sCountryCode != null) {
            jceOutputStream.write(this.sCountryCode, 2);
        }
        jceOutputStream.write(this.iYear, 3);
        jceOutputStream.write(this.iMonth, 4);
        jceOutputStream.write(this.iDay, 5);
        jceOutputStream.write(this.iAwardType, 6);
        jceOutputStream.write(this.iTotalAward, 7);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 8);
        }
        if (this.tSpecData != null) {
            jceOutputStream.write(this.tSpecData, 9);
        }
        jceOutputStream.write(this.iCountDown, 10);
    }

    /**
     * Reads tags 0 to 10 in the order writeTo wrote them, each marked not required. For an integer
     * tag the current field value is passed as the fallback, so an absent tag leaves the field as
     * it was, e.g. 0 on a fresh instance.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.setIErrCode(jceInputStream.read(this.iErrCode, 0, false));
        this.setIType(jceInputStream.read(this.iType, 1, false));
        this.setSCountryCode(jceInputStream.readString(2, false));
        this.setIYear(jceInputStream.read(this.iYear, 3, false));
        this.setIMonth(jceInputStream.read(this.iMonth, 4, false));
        this.setIDay(jceInputStream.read(this.iDay, 5, false));
        this.setIAwardType(jceInputStream.read(this.iAwardType, 6, false));
        this.setITotalAward(jceInputStream.read(this.iTotalAward, 7, false));
        // The list template needs one element so the reader can tell what type the list holds; it
        // is built only the first time it is found null and reused afterwards.
        if (QueryDailyNrRsp.cache_vData == null) {
            QueryDailyNrRsp.cache_vData = new ArrayList<NrDataObj>();
            final NrDataObj nrDataObj = new NrDataObj();
            QueryDailyNrRsp.cache_vData.add(nrDataObj);
        }
        // The raw ArrayList cast matches the untyped result of read; whatever the stream returns
        // for tag 8 becomes vData.
        this.setVData((ArrayList)jceInputStream.read(QueryDailyNrRsp.cache_vData, 8, false));
        if (QueryDailyNrRsp.cache_tSpecData == null) {
            QueryDailyNrRsp.cache_tSpecData = new NrDataObj();
        }
        this.setTSpecData((NrDataObj)jceInputStream.read(QueryDailyNrRsp.cache_tSpecData, 9, false));
        this.setICountDown(jceInputStream.read(this.iCountDown, 10, false));
    }

    /**
     * Appends each field with its name to sb through a JceDisplayer at indent level n, in tag
     * order.
     */
    @Override
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.iErrCode, "iErrCode");
        jceDisplayer.display(this.iType, "iType");
        jceDisplayer.display(this.sCountryCode, "sCountryCode");
        jceDisplayer.display(this.iYear, "iYear");
        jceDisplayer.display(this.iMonth, "iMonth");
        jceDisplayer.display(this.iDay, "iDay");
        jceDisplayer.display(this.iAwardType, "iAwardType");
        jceDisplayer.display(this.iTotalAward, "iTotalAward");
        jceDisplayer.display(this.vData, "vData");
        jceDisplayer.display(this.tSpecData, "tSpecData");
        jceDisplayer.display(this.iCountDown, "iCountDown");
    }

    /**
     * Both names are fixed strings; the short one keeps only the last package segment before the
     * class name.
     */
    public String className() {
        return "Show.QueryDailyNrRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryDailyNrRsp";
    }
}
