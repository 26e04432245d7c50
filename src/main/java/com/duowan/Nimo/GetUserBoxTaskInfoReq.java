/*
 * Request struct carrying one UserId at tag 0, set and read through setUser and getUser. writeTo
 * leaves tag 0 out when user is null. readFrom uses a static UserId as the type template for the
 * nested struct; it is built on the first read and shared by all instances.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class GetUserBoxTaskInfoReq extends JceStruct {
    public UserId user = null;

    public GetUserBoxTaskInfoReq() {
    }

    public UserId getUser() {
        return user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetUserBoxTaskInfoReq other = (GetUserBoxTaskInfoReq) o;
        // Equality hands the nested UserId to JceUtil.equals, and hashCode uses JceUtil.hashCode
        // on the same field, which keeps the two consistent.
        return JceUtil.equals(user, other.user);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(user)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (user != null) {
            _os.write(user, 0);
        }
    }

    static UserId cache_user;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        user = (UserId) _is.read(cache_user, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user, "user");
    }
}
