/*
 * Holds the reply to the SMS-code login request as a JCE struct. Tag 0 carries the required
 * response header. Tags 1 to 3 optionally carry the account login data, the YY login data and
 * opaque session bytes. writeTo leaves out any optional field that is null, and readFrom reads
 * those tags with the required flag off. Decoding tag 1 fills an AppLoginData through that
 * struct's own readFrom.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 登录Resp
 */
public final class AppLgnSmscodeLoginResp extends JceStruct implements Cloneable {

    public ResponseHeader header = null;
    public AppLoginData loginData = null;
    public YYAppLoginData yyLoginData = null;
    public byte[] sessionData = null;

    public AppLgnSmscodeLoginResp() {
    }

    /**
     * Keeps the given references rather than copies, so the nested structs and session bytes stay
     * shared with the caller.
     */
    public AppLgnSmscodeLoginResp(ResponseHeader header, AppLoginData loginData, YYAppLoginData yyLoginData, byte[] sessionData) {
        this.header = header;
        this.loginData = loginData;
        this.yyLoginData = yyLoginData;
        this.sessionData = sessionData;
    }

    /**
     * {@inheritDoc}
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
        AppLgnSmscodeLoginResp other = (AppLgnSmscodeLoginResp) o;
        // Compares the header, both login data structs and the session bytes through JceUtil.
        return JceUtil.equals(header, other.header) && JceUtil.equals(loginData, other.loginData) && JceUtil.equals(yyLoginData, other.yyLoginData) && JceUtil.equals(sessionData, other.sessionData);
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Returns 0 for every response after printing the stack trace of a self-thrown exception,
        // so hashing gives no spread.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * {@inheritDoc}
     */
    public void writeTo(JceOutputStream _os) {
        // Only header is written unconditionally. The other three tags appear only when their
        // field is set, which mirrors the optional reads in readFrom.
        _os.write(header, 0);
        if (null != loginData)

        {
            _os.write(loginData, 1);
        }
        if (null != yyLoginData)

        {
            _os.write(yyLoginData, 2);
        }
        if (null != sessionData)

        {
            _os.write(sessionData, 3);
        }
    }

    /**
     * These type templates are static and shared by every instance, and each is created once on
     * the first readFrom.
     */
    static ResponseHeader cache_header;

    static AppLoginData cache_loginData;

    static YYAppLoginData cache_yyLoginData;

    static byte[] cache_sessionData;

    /**
     * {@inheritDoc}
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_header) {
            cache_header = new ResponseHeader();
        }
        // Tag 0 is the only required tag here; tags 1 to 3 may be absent from the stream.
        header = (ResponseHeader) _is.read(cache_header, 0, true);
        if (null == cache_loginData) {
            cache_loginData = new AppLoginData();
        }
        loginData = (AppLoginData) _is.read(cache_loginData, 1, false);
        if (null == cache_yyLoginData) {
            cache_yyLoginData = new YYAppLoginData();
        }
        yyLoginData = (YYAppLoginData) _is.read(cache_yyLoginData, 2, false);
        if (null == cache_sessionData) {
            // The one-byte array tells the decoder that tag 3 holds a byte array.
            cache_sessionData = new byte[1];
            cache_sessionData[0] = (byte) 0;
        }
        sessionData = _is.read(cache_sessionData, 3, false);
    }

    /**
     * {@inheritDoc}
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(header, "header");
        _ds.display(loginData, "loginData");
        _ds.display(yyLoginData, "yyLoginData");
        _ds.display(sessionData, "sessionData");
    }

    public String className() {
        return "wup.AppLgnSmscodeLoginResp";
    }

    public String fullClassName() {
        return "com.duowan.wup.AppLgnSmscodeLoginResp";
    }
}
