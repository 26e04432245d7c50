/*
 * Holds the registration reply as a JCE struct. It has a required response header at tag 0, an
 * optional AppLoginData at tag 1 and an optional session string at tag 2. writeTo omits null
 * optional fields and readFrom reads them with the required flag off, so a message with only a
 * header is valid.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppMobileRegisterResp extends JceStruct implements Cloneable {

    public ResponseHeader header = null;
    public AppLoginData loginData = null;
    public String sessionData = "";

    public AppMobileRegisterResp() {
    }

    /**
     * Keeps the given references, so the header and login data stay shared with the caller.
     */
    public AppMobileRegisterResp(ResponseHeader header, AppLoginData loginData, String sessionData) {
        this.header = header;
        this.loginData = loginData;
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
        AppMobileRegisterResp other = (AppMobileRegisterResp) o;
        // Compares header, login data and session string through JceUtil.
        return JceUtil.equals(header, other.header) && JceUtil.equals(loginData, other.loginData) && JceUtil.equals(sessionData, other.sessionData);
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Returns 0 for every instance after printing the stack trace of a self-thrown exception.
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
        // The header is written unconditionally as tag 0; tags 1 and 2 appear only when set.
        _os.write(header, 0);
        if (null != loginData)

        {
            _os.write(loginData, 1);
        }
        if (null != sessionData)

        {
            _os.write(sessionData, 2);
        }
    }

    /**
     * These type templates are static, shared by all instances and created on the first readFrom.
     */
    static ResponseHeader cache_header;
    static AppLoginData cache_loginData;

    /**
     * {@inheritDoc}
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_header) {
            cache_header = new ResponseHeader();
        }
        header = (ResponseHeader) _is.read(cache_header, 0, true);
        if (null == cache_loginData) {
            cache_loginData = new AppLoginData();
        }
        loginData = (AppLoginData) _is.read(cache_loginData, 1, false);
        // The session string needs no template, and it is decoded last, after the optional login
        // data.
        sessionData = _is.readString(2, false);
    }

    /**
     * {@inheritDoc}
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(header, "header");
        _ds.display(loginData, "loginData");
        _ds.display(sessionData, "sessionData");
    }

}
