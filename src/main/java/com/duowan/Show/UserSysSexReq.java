/*
 * Defines a serializable request that pairs a user identity and numeric user id with two integer
 * settings, iSex and iSexSecrecy. writeTo encodes the four fields under tags 0 to 3, readFrom
 * decodes them from those same tags, and display prints them in tag order. Only tId can be absent
 * from the output, because the other three fields are primitives and are always written. Like the
 * other requests with a tId, decoding goes through a static UserId template that every instance
 * shares.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UserSysSexReq extends JceStruct implements Cloneable {

    public UserId tId = null;
    public long lUdbUserId = 0;
    public int iSex = 0;
    public int iSexSecrecy = 0;

    /**
     * Re-applies the field initializers through the setters, leaving a null tId and zero for all
     * three numbers.
     */
    public UserSysSexReq() {
        setTId(this.tId);
        setLUdbUserId(this.lUdbUserId);
        setISex(this.iSex);
        setISexSecrecy(this.iSexSecrecy);
    }

    /**
     * Arguments are taken in tag order: tId, then lUdbUserId, iSex and iSexSecrecy.
     */
    public UserSysSexReq(UserId tId, long lUdbUserId, int iSex, int iSexSecrecy) {
        setTId(tId);
        setLUdbUserId(lUdbUserId);
        setISex(iSex);
        setISexSecrecy(iSexSecrecy);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLUdbUserId() {
        return this.lUdbUserId;
    }

    public void setLUdbUserId(long lUdbUserId) {
        this.lUdbUserId = lUdbUserId;
    }

    public int getISex() {
        return this.iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public int getISexSecrecy() {
        return this.iSexSecrecy;
    }

    public void setISexSecrecy(int iSexSecrecy) {
        this.iSexSecrecy = iSexSecrecy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserSysSexReq that = (UserSysSexReq) o;
        // All four fields must match through JceUtil.equals, and the getClass check above rules
        // out subclasses and other types.
        return JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.lUdbUserId, that.lUdbUserId) && JceUtil.equals(this.iSex, that.iSex) && JceUtil.equals(this.iSexSecrecy, that.iSexSecrecy);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override 
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag 0 is skipped when tId is null. Tags 1, 2 and 3 are written unconditionally, even
        // when their value is zero.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lUdbUserId, 1);
        _os.write(this.iSex, 2);
        _os.write(this.iSexSecrecy, 3);
    }

    /**
     * Built lazily by readFrom and shared across all instances. It serves only as the type
     * template the stream needs to decode the nested struct at tag 0.
     */
    static UserId cache_tId;
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.setTId((UserId)(_is.read((JceStruct)cache_tId, 0, false)));
        // Each primitive read passes the field's current value as the fallback for a missing
        // optional tag, so decoding into a fresh instance leaves 0 where a tag is absent.
        this.setLUdbUserId(_is.read(this.lUdbUserId, 1, false));
        this.setISex(_is.read(this.iSex, 2, false));
        this.setISexSecrecy(_is.read(this.iSexSecrecy, 3, false));
    }

    @Override 
    public void display(StringBuilder _os, int _level) {
        // Outputs the four fields with their names at the given indentation level, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lUdbUserId, "lUdbUserId");
        _ds.display(this.iSex, "iSex");
        _ds.display(this.iSexSecrecy, "iSexSecrecy");
    }



    public String className() {
        return "Show.UserSysSexReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.UserSysSexReq";
    }
}
