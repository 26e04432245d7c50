/*
 * Request for a user's free bullet amount that carries only a user id under JCE tag 0. It has no
 * getters or setters; the constructor and readFrom set the public field directly, and callers can
 * do the same.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 获取用户免费子弹数量
 */
public class GetUserFreeBulletAmountReq extends JceStruct implements Cloneable {

    public UserId user = null;

    /**
     * Leaves user null, so writeTo writes nothing until a user is assigned.
     */
    public GetUserFreeBulletAmountReq() {
    }

    public GetUserFreeBulletAmountReq(UserId user) {
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetUserFreeBulletAmountReq that = (GetUserFreeBulletAmountReq) o;

        return JceUtil.equals(user, that.user);

    }

    /**
     * Derived only from user, matching what equals compares.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(user)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.user) {
            _os.write(this.user, 0);
        }

    }

    /**
     * Static template shared by all instances, created on the first decode.
     */
    static UserId cache_user;

    public void readFrom(JceInputStream _is) {
        if (null == cache_user) {
            cache_user = new UserId();
        }
        // Assigns the decoded UserId directly instead of through a setter, since the class has
        // none.
        this.user = (UserId) _is.read(cache_user, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
    }

    public String className() {
        return "Show.GetUserFreeBulletAmountReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetUserFreeBulletAmountReq";
    }
}
