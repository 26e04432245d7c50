/*
 * Token reply carrying a token string, a numeric stream key and a channel name under JCE tags 0, 1
 * and 2. The two strings are written only when non-null, and the long is always written. readFrom
 * needs no static templates because every field is a string or a primitive.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 返回token以及频道名字
 */
public final class GetTokenRsp extends JceStruct implements Cloneable {

    public String sToken = "";
    public long iStreamKey = 0;
    public String sChannelName = "";

    /**
     * Both strings start empty rather than null, so a default instance encodes all three tags.
     */
    public GetTokenRsp() {
        setSToken(sToken);
        setIStreamKey(iStreamKey);
        setSChannelName(sChannelName);
    }

    public GetTokenRsp(String sToken, long iStreamKey, String sChannelName) {
        setSToken(sToken);
        setIStreamKey(iStreamKey);
        setSChannelName(sChannelName);
    }

    public String getSToken() {
        return sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public long getIStreamKey() {
        return iStreamKey;
    }

    public void setIStreamKey(long iStreamKey) {
        this.iStreamKey = iStreamKey;
    }

    public String getSChannelName() {
        return sChannelName;
    }

    public void setSChannelName(String sChannelName) {
        this.sChannelName = sChannelName;
    }

    /**
     * Compares all three fields by value after confirming the other object has exactly this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetTokenRsp that = (GetTokenRsp) o;

        return JceUtil.equals(sToken, that.sToken)
                && JceUtil.equals(iStreamKey, that.iStreamKey)
                && JceUtil.equals(sChannelName, that.sChannelName);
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
     * Writes tags in ascending order, and readFrom reads back the same numbers, so renumbering one
     * side alone would pair values with the wrong fields.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sToken) {
            _os.write(this.sToken, 0);
        }
        _os.write(this.iStreamKey, 1);
        if (null != this.sChannelName) {
            _os.write(this.sChannelName, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        setSToken(_is.readString(0, false));
        // iStreamKey keeps its current value when tag 1 is absent, since that value is passed as
        // the default.
        setIStreamKey(_is.read(this.iStreamKey, 1, false));
        setSChannelName(_is.readString(2, false));
    }

    /**
     * Output lists the token, stream key and channel name in tag order under their field names.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sToken, "sToken");
        _ds.display(this.iStreamKey, "iStreamKey");
        _ds.display(this.sChannelName, "sChannelName");
    }

    public String className() {
        return "Show.GetTokenRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetTokenRsp";
    }
}
