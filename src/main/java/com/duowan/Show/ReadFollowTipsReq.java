/*
 * Holds a UserId at tag 0 and an int iType at tag 1, and converts them to and from JCE bytes.
 * Unlike the other structs here, it is final, is not Parcelable, and sets its defaults inside the
 * constructors instead of through field initializers.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReadFollowTipsReq extends JceStruct implements Cloneable {
    /**
     * Template for tag 0, made on the first readFrom and shared by all instances.
     */
    static UserId cache_user;
    public int iType;
    public UserId user;

    public ReadFollowTipsReq() {
        this.user = null;
        this.iType = 0;
    }

    /**
     * Both fields are first reset to their defaults and then overwritten by the setters, so the
     * object ends up holding just the arguments.
     */
    public ReadFollowTipsReq(UserId user, int iType) {
        this.user = null;
        this.iType = 0;
        setUser(user);
        setIType(iType);
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReadFollowTipsReq other = (ReadFollowTipsReq) o;
        // Equality needs both the user and iType to match through JceUtil.
        if (JceUtil.equals(this.user, other.user) && JceUtil.equals(this.iType, other.iType)) {
            return true;
        }
        return false;
    }

    /**
     * Each call creates and catches an exception, prints its stack trace and returns 0, so every
     * instance has the same hash code.
     */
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
            // If CloneNotSupportedException is thrown, the caller gets null instead of an
            // exception.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null user leaves tag 0 out of the bytes; iType is written on every call.
        if (this.user != null) {
            _os.write(this.user, 0);
        }
        _os.write(this.iType, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        // Both tags are read as not required; the iType read also passes the current value.
        setUser((UserId) _is.read(cache_user, 0, false));
        setIType(_is.read(this.iType, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
        _ds.display(this.iType, "iType");
    }

    public String className() {
        return "Show.ReadFollowTipsReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReadFollowTipsReq";
    }
}
