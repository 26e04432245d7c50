/*
 * Defines a serializable request that carries a user identity, a numeric user id and a nickname.
 * writeTo encodes the three fields under tags 0, 1 and 2, readFrom decodes them from the same
 * tags, and display prints them in that order. The tag, not the field's position, links each
 * encoded value to its field, so writeTo and readFrom must agree on every tag. Decoding tId relies
 * on a static template object shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UserSysNickNameReq extends JceStruct implements Cloneable {

    public UserId tId = null;
    public long lUdbUserId = 0;
    public String sNickName = "";

    /**
     * Passes each field's own initializer back through its setter, so a new instance keeps a null
     * tId, a zero lUdbUserId and an empty nickname.
     */
    public UserSysNickNameReq() {
        setTId(this.tId);
        setLUdbUserId(this.lUdbUserId);
        setSNickName(this.sNickName);
    }

    public UserSysNickNameReq(UserId tId, long lUdbUserId, String sNickName) {
        setTId(tId);
        setLUdbUserId(lUdbUserId);
        setSNickName(sNickName);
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

    public String getSNickName() {
        return this.sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means only an object of exactly this class can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserSysNickNameReq that = (UserSysNickNameReq) o;
        // Compares all three fields pairwise through JceUtil.equals and stops at the first
        // mismatch.
        return JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.lUdbUserId, that.lUdbUserId) && JceUtil.equals(this.sNickName, that.sNickName);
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
        // A null tId or sNickName is left out of the output, so tags 0 and 2 may be missing, while
        // tag 1 is always written.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lUdbUserId, 1);
        if (this.sNickName != null) {
            _os.write(this.sNickName, 2);
        }
    }

    /**
     * Created on the first readFrom call and then shared by every instance of this class. It is
     * passed to the stream as the template that tells it which struct type to decode at tag 0.
     */
    static UserId cache_tId;
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.setTId((UserId)(_is.read((JceStruct)cache_tId, 0, false)));
        // The current field value is handed to the stream as the value to return when the optional
        // tag 1 is absent.
        this.setLUdbUserId(_is.read(this.lUdbUserId, 1, false));
        this.setSNickName(_is.readString(2, false));
    }

    @Override 
    public void display(StringBuilder _os, int _level) {
        // Writes each field under its name at the given nesting level, in the same order as the
        // tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lUdbUserId, "lUdbUserId");
        _ds.display(this.sNickName, "sNickName");
    }



    /**
     * Returns the short name without the Java package prefix, while fullClassName returns the name
     * with it.
     */
    public String className() {
        return "Show.UserSysNickNameReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.UserSysNickNameReq";
    }
}
