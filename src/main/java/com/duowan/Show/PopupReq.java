/*
 * Packs a request as a JCE struct carrying a UserId, a country code, a device id and a deeplink
 * string, each under its own tag from 0 to 3. Every field is optional on both sides: writeTo skips
 * nulls, and readFrom reads with the required flag set to false. The class is final, and equals
 * compares all four fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PopupReq extends JceStruct implements Cloneable {

    /**
     * Starts as null, so a default-constructed request writes no tag 0 unless a UserId is set.
     */
    public UserId tId = null;

    public String sCountryCode = "";

    public String sDeviceId = "";

    public String getSDeeplink() {
        return this.sDeeplink;
    }

    public void setSDeeplink(String value) {
        this.sDeeplink = value;
    }

    /**
     * Declared after its accessors, but field initializers still run before any constructor body,
     * so the empty string is in place when the no-arg constructor copies it.
     */
    public String sDeeplink = "";

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId value) {
        this.tId = value;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String value) {
        this.sCountryCode = value;
    }

    public String getSDeviceId() {
        return this.sDeviceId;
    }

    public void setSDeviceId(String value) {
        this.sDeviceId = value;
    }

    public PopupReq() {
        this.setTId(tId);
        this.setSCountryCode(sCountryCode);
        this.setSDeviceId(sDeviceId);
        this.setSDeeplink(sDeeplink);
    }

    public PopupReq(UserId tId, String sCountryCode, String sDeviceId, String sDeeplink) {
        this.setTId(tId);
        this.setSCountryCode(sCountryCode);
        this.setSDeviceId(sDeviceId);
        this.setSDeeplink(sDeeplink);
    }

    public String className() {
        return "Show.PopupReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PopupReq";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass test returns false for any object whose runtime class is not exactly
        // PopupReq.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        PopupReq t = (PopupReq) o;

        return (JceUtil.equals(tId, t.tId) && JceUtil.equals(sCountryCode, t.sCountryCode)
                && JceUtil.equals(sDeviceId, t.sDeviceId) && JceUtil.equals(sDeeplink, t.sDeeplink));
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
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Unlike the score structs, no field here is written unconditionally, so a request whose four
     * fields are all null encodes no tags at all.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        if (null != sCountryCode) {
            _os.write(sCountryCode, 1);
        }
        if (null != sDeviceId) {
            _os.write(sDeviceId, 2);
        }
        if (null != sDeeplink) {
            _os.write(sDeeplink, 3);
        }
    }

    /**
     * A UserId prototype that every instance shares, created on the first readFrom call and reused
     * on later ones.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The shared prototype fixes which struct type is decoded from tag 0, and the result is
        // cast back to UserId before it is stored.
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        // The three strings come from tags 1 to 3 and are read with no default value supplied, so
        // the fields' empty-string start values are not passed to the reader.
        this.setSCountryCode(_is.readString(1, false));
        this.setSDeviceId(_is.readString(2, false));
        this.setSDeeplink(_is.readString(3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(sCountryCode, "sCountryCode");
        _ds.display(sDeviceId, "sDeviceId");
        _ds.display(sDeeplink, "sDeeplink");
    }

}
