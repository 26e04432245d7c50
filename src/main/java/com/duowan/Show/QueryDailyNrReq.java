/*
 * Holds a nested UserId, an int type code, a country code string and a long lSpecUid, encoded as
 * JCE tags 0 to 3. writeTo always writes both numbers and writes each reference only when it is
 * non-null. readFrom reads all four tags as optional and decodes the nested user through a static
 * UserId template that every instance shares. The struct offers value equality across the four
 * fields but a constant hash code.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class QueryDailyNrReq extends JceStruct implements Cloneable {

    public UserId tUserId = null;
    public int iType = 0;
    public String sCountryCode = "";
    public long lSpecUid = 0;


    /**
     * After this runs tUserId is null and sCountryCode is the empty string, so on write only tag 0
     * is left out.
     */
    public QueryDailyNrReq() {
        setTUserId(this.tUserId);
        setIType(this.iType);
        setSCountryCode(this.sCountryCode);
        setLSpecUid(this.lSpecUid);
    }


    /**
     * Stores the arguments in tag order; the UserId is kept by reference, not copied.
     */
    public QueryDailyNrReq(UserId tUserId, int iType, String sCountryCode, long lSpecUid) {
        setTUserId(tUserId);
        setIType(iType);
        setSCountryCode(sCountryCode);
        setLSpecUid(lSpecUid);
    }

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }


    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }


    public String getSCountryCode() {
        return sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }


    public long getLSpecUid() {
        return lSpecUid;
    }

    public void setLSpecUid(long lSpecUid) {
        this.lSpecUid = lSpecUid;
    }


    /**
     * The class check uses getClass, so only another QueryDailyNrReq can be equal.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        QueryDailyNrReq t = (QueryDailyNrReq) o;
        return (JceUtil.equals(this.tUserId, t.tUserId)) &&
                (JceUtil.equals(this.iType, t.iType)) &&
                (JceUtil.equals(this.sCountryCode, t.sCountryCode)) &&
                (JceUtil.equals(this.lSpecUid, t.lSpecUid));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Example: new QueryDailyNrReq(null, 2, null, 7) writes only tag 1 with the value 2 and tag 3
     * with the value 7.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.tUserId) {
            _os.write(this.tUserId, 0);
        }
        _os.write(this.iType, 1);
        if (null != this.sCountryCode) {
            _os.write(this.sCountryCode, 2);
        }
        _os.write(this.lSpecUid, 3);
    }

    /**
     * Created on the first readFrom and then reused by all instances to tell the stream what
     * struct type tag 0 holds.
     */
    static UserId cache_tUserId;

    public void readFrom(JceInputStream _is) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        this.setTUserId((UserId) _is.read(cache_tUserId, 0, false));
        this.setIType(_is.read(this.iType, 1, false));
        // The country code comes through readString, whereas the numeric fields pass their current
        // value as the default.
        this.setSCountryCode(_is.readString(2, false));
        this.setLSpecUid(_is.read(this.lSpecUid, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.iType, "iType");
        _ds.display(this.sCountryCode, "sCountryCode");
        _ds.display(this.lSpecUid, "lSpecUid");
    }

    public String className() {
        return "Show.QueryDailyNrReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryDailyNrReq";
    }
}
