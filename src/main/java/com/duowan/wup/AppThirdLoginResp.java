/*
 * Carries a third-party login response: a response header plus optional login data, refresh token
 * and openId. writeTo and readFrom use tags 0 to 3 in the same order. Only the header is required,
 * and every other field is written only when non-null. Static templates created on the first
 * readFrom and shared by all instances give the reader the struct types.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppThirdLoginResp extends JceStruct implements Cloneable {
    /**
     * The static caches are decode-time type templates shared by the whole class.
     */
    static AppLoginData cache_loginData;
    static ResponseHeader cache_header;
    /**
     * refreshToken and openId start as empty strings, while header and loginData start null.
     */
    public ResponseHeader header = null;
    public AppLoginData loginData = null;
    public String refreshToken = "";
    public String openId = "";

    public AppThirdLoginResp() {
    }

    public AppThirdLoginResp(ResponseHeader header, AppLoginData loginData, String refreshToken, String openId) {
        this.header = header;
        this.loginData = loginData;
        this.refreshToken = refreshToken;
        this.openId = openId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        AppThirdLoginResp t = (AppThirdLoginResp) o;
        // Returns true only when all four fields match under JceUtil.equals.
        return !JceUtil.equals(this.header, t.header) || !JceUtil.equals(this.loginData, t.loginData) || !JceUtil.equals(this.refreshToken, t.refreshToken) || !JceUtil.equals(this.openId, t.openId) ? false : true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        // loginData, refreshToken and openId are each written only if non-null, while header is
        // written unconditionally.
        if (this.loginData != null) {
            _os.write(this.loginData, 1);
        }
        if (this.refreshToken != null) {
            _os.write(this.refreshToken, 2);
        }
        if (this.openId != null) {
            _os.write(this.openId, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new ResponseHeader();
        }
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);
        if (cache_loginData == null) {
            cache_loginData = new AppLoginData();
        }
        // Tags 1 to 3 are read as optional, and tag 0 is required.
        this.loginData = (AppLoginData) _is.read(cache_loginData, 1, false);
        this.refreshToken = _is.readString(2, false);
        this.openId = _is.readString(3, false);
    }

    /**
     * Appends the four fields with labels to the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.header, "header");
        _ds.display(this.loginData, "loginData");
        _ds.display(this.refreshToken, "refreshToken");
        _ds.display(this.openId, "openId");
    }
}
