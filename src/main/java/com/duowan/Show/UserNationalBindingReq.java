/*
 * Carries a user identity struct, a numeric user id and a country code string as a JCE struct.
 * writeTo encodes them under tags 0, 1 and 2, and readFrom decodes the same tags, each as
 * optional. Decoding the UserId at tag 0 goes through a static template that is created on the
 * first readFrom and shared by every instance afterwards.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UserNationalBindingReq extends JceStruct implements Cloneable {
    public UserId tId = null;

    public long lUdbUserId = 0;

    public String sCountryCode = "";

    /**
     * Passes each field's declared default back through its setter, so a fresh instance holds a
     * null tId, 0 and an empty country code.
     */
    public UserNationalBindingReq() {
        setTId(tId);
        setLUdbUserId(lUdbUserId);
        setSCountryCode(sCountryCode);
    }

    public UserNationalBindingReq(UserId tId, long lUdbUserId, String sCountryCode) {
        setTId(tId);
        setLUdbUserId(lUdbUserId);
        setSCountryCode(sCountryCode);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLUdbUserId() {
        return lUdbUserId;
    }

    public void setLUdbUserId(long lUdbUserId) {
        this.lUdbUserId = lUdbUserId;
    }

    public String getSCountryCode() {
        return sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserNationalBindingReq that = (UserNationalBindingReq) o;

        if (!JceUtil.equals(this.tId, that.tId)) return false;
        if (!JceUtil.equals(this.lUdbUserId, that.lUdbUserId)) return false;
        if (!JceUtil.equals(this.sCountryCode, that.sCountryCode)) return false;
        return true;
    }

    /**
     * Each call throws and catches an exception locally, prints its stack trace and returns 0, so
     * all instances share one hash value; equal objects therefore still hash alike.
     */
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
        // A null tId or sCountryCode is left out of the stream, while lUdbUserId at tag 1 is
        // always written; readFrom reads every tag as optional to match this.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lUdbUserId, 1);
        if (null != this.sCountryCode) {
            _os.write(this.sCountryCode, 2);
        }
    }

    /**
     * Template for reading tag 0, created on the first readFrom and reused by every later call on
     * any instance.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLUdbUserId(_is.read(this.lUdbUserId, 1, false));
        this.setSCountryCode(_is.readString(2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lUdbUserId, "lUdbUserId");
        _ds.display(this.sCountryCode, "sCountryCode");
    }

    public String fullClassName() {
        return "com.duowan.Show.UserNationalBindingReq";
    }

    public String className() {
        return "Show.UserNationalBindingReq";
    }
}
