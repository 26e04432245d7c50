/*
 * Carries a UserId, an int iType, a country code and a long lSpecUid, serialized as JCE tags 0 to
 * 3. writeTo always writes the two numbers, and writes the UserId and the string only when they
 * are non-null. readFrom reads all four with the flag false in the same tag order, passing a
 * static UserId created on first use to read for tag 0. equals compares all four fields, and
 * display prints them by name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class QueryWeeklyNrReq extends JceStruct
        implements Cloneable {

    public UserId tUserId = null;

    public int iType = 0;

    public String sCountryCode = "";

    public long lSpecUid = 0;

    /**
     * Defaults pass through the setters: tUserId stays null, iType and lSpecUid stay 0, and
     * sCountryCode stays empty. writeTo on such an object emits tags 1, 2 and 3 only.
     */
    public QueryWeeklyNrReq() {
        this.setTUserId(this.tUserId);
        this.setIType(this.iType);
        this.setSCountryCode(this.sCountryCode);
        this.setLSpecUid(this.lSpecUid);
    }

    public QueryWeeklyNrReq(UserId tUserId, int iType, String sCountryCode, long lSpecUid) {
        this.setTUserId(tUserId);
        this.setIType(iType);
        this.setSCountryCode(sCountryCode);
        this.setLSpecUid(lSpecUid);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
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

    public long getLSpecUid() {
        return this.lSpecUid;
    }

    public void setLSpecUid(long lSpecUid) {
        this.lSpecUid = lSpecUid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        QueryWeeklyNrReq that = (QueryWeeklyNrReq) o;
        return JceUtil.equals(this.tUserId, that.tUserId) && JceUtil.equals(this.iType, that.iType) && JceUtil.equals(this.sCountryCode, that.sCountryCode) && JceUtil.equals(this.lSpecUid, that.lSpecUid);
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
        // Leaving tUserId null drops tag 0, while the numeric tags 1 and 3 are still written.
        if (this.tUserId != null) {
            _os.write(this.tUserId, 0);
        }
        _os.write(this.iType, 1);
        if (this.sCountryCode != null) {
            _os.write(this.sCountryCode, 2);
        }
        _os.write(this.lSpecUid, 3);
    }

    /**
     * Shared by every instance of this class, and separate from the static field of the same name
     * in QueryTopNrReq.
     */
    static UserId cache_tUserId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        this.setTUserId((UserId) _is.read(cache_tUserId, 0, false));
        // The numeric reads pass the field's current value with the tag. The tag numbers and types
        // here must match those used in writeTo.
        this.setIType(_is.read(this.iType, 1, false));
        this.setSCountryCode(_is.readString(2, false));
        this.setLSpecUid(_is.read(this.lSpecUid, 3, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.iType, "iType");
        _ds.display(this.sCountryCode, "sCountryCode");
        _ds.display(this.lSpecUid, "lSpecUid");
    }

    public String className() {
        return "Show.QueryWeeklyNrReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryWeeklyNrReq";
    }
}
