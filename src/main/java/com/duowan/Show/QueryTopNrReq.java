/*
 * Carries a UserId and a country code string, and encodes them as JCE tags 0 and 1. writeTo omits
 * either field when it is null. readFrom reads both back with the flag false, passing a shared
 * static UserId to read for tag 0. equals compares both fields, and display prints them by name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class QueryTopNrReq extends JceStruct
        implements Cloneable {

    public UserId tUserId = null;

    public String sCountryCode = "";

    /**
     * Routes the defaults through the setters, leaving tUserId null and sCountryCode empty.
     */
    public QueryTopNrReq() {
        this.setTUserId(this.tUserId);
        this.setSCountryCode(this.sCountryCode);
    }

    public QueryTopNrReq(UserId tUserId, String sCountryCode) {
        this.setTUserId(tUserId);
        this.setSCountryCode(sCountryCode);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        QueryTopNrReq that = (QueryTopNrReq) o;
        return JceUtil.equals(this.tUserId, that.tUserId) && JceUtil.equals(this.sCountryCode, that.sCountryCode);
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
        // Null fields are skipped rather than written, so a default-constructed request emits only
        // tag 1, holding the empty string.
        if (this.tUserId != null) {
            _os.write(this.tUserId, 0);
        }
        if (this.sCountryCode != null) {
            _os.write(this.sCountryCode, 1);
        }
    }

    /**
     * Static, so every instance shares it. It is created on the first readFrom and then reused as
     * the UserId argument to read for tag 0.
     */
    static UserId cache_tUserId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        // The result of read is cast back to UserId before it reaches the setter.
        this.setTUserId((UserId) _is.read(cache_tUserId, 0, false));
        this.setSCountryCode(_is.readString(1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.sCountryCode, "sCountryCode");
    }

    public String className() {
        return "Show.QueryTopNrReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryTopNrReq";
    }
}
