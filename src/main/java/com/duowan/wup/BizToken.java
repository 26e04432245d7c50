/*
 * Holds one business token entry: a business app id, a byte error code and the token bytes.
 * writeTo writes tags 0 to 2 unconditionally, and readFrom reads the same three tags, each marked
 * required. A static one-byte array serves as the byte-array template for the reader and is shared
 * by all instances once created.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class BizToken extends JceStruct implements Cloneable {
    /**
     * A type template for decoding tag 2, created lazily and shared class-wide.
     */
    static byte[] cache_biztoken;
    public String bizAppid = "";
    public byte errCode = 0;
    /**
     * biztoken starts null and errCode starts at 0.
     */
    public byte[] biztoken = null;

    public BizToken() {
    }

    public BizToken(String bizAppid, byte errCode, byte[] biztoken) {
        this.bizAppid = bizAppid;
        this.errCode = errCode;
        this.biztoken = biztoken;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        BizToken t = (BizToken) o;
        // Equal only when bizAppid, errCode and the token bytes all match under JceUtil.equals.
        return !JceUtil.equals(this.bizAppid, t.bizAppid) || !JceUtil.equals(this.errCode, t.errCode) || !JceUtil.equals(this.biztoken, t.biztoken) ? false : true;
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
            // A CloneNotSupportedException becomes a null return.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.bizAppid, 0);
        _os.write(this.errCode, 1);
        // biztoken is written without a null guard, unlike the optional fields in the request
        // structs.
        _os.write(this.biztoken, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.bizAppid = _is.readString(0, true);
        // The current errCode is passed in so the reader decodes a byte at tag 1.
        this.errCode = _is.read(this.errCode, 1, true);
        // A one-element byte array is enough for the template, since only its type matters to the
        // reader.
        if (cache_biztoken == null) {
            cache_biztoken = new byte[1];
            cache_biztoken[0] = 0;
        }
        this.biztoken = _is.read(cache_biztoken, 2, true);
    }

    /**
     * Writes the three fields with labels into the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.bizAppid, "bizAppid");
        _ds.display(this.errCode, "errCode");
        _ds.display(this.biztoken, "biztoken");
    }
}
