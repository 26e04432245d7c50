/*
 * Holds a request made of a UserId struct and two long ids, and converts it to and from JCE tagged
 * binary form. writeTo writes the user under tag 0, lUserId under tag 1 and lUidLocal under tag 2.
 * readFrom reads them back in the same order through the setters. A static UserId template,
 * created on the first read, tells the decoder what to build for tag 0. display prints the three
 * fields for debugging.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetUserInfoReq extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and only used as the type template for decoding tag 0.
     */
    static UserId cache_user;
    public UserId user = null;
    public long lUserId = 0;
    public long lUidLocal = 0;

    /**
     * Stores the initial values through the setters: a null user and both ids at 0.
     */
    public GetUserInfoReq() {
        setUser(this.user);
        setLUserId(this.lUserId);
        setLUidLocal(this.lUidLocal);
    }

    public GetUserInfoReq(UserId user, long lUserId, long lUidLocal) {
        setUser(user);
        setLUserId(lUserId);
        setLUidLocal(lUidLocal);
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId userId) {
        this.user = userId;
    }

    public long getLUserId() {
        return this.lUserId;
    }

    public void setLUserId(long j) {
        this.lUserId = j;
    }

    public long getLUidLocal() {
        return this.lUidLocal;
    }

    public void setLUidLocal(long j) {
        this.lUidLocal = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetUserInfoReq getUserInfoReq = (GetUserInfoReq) obj;
        // Equal only for an object of exactly this class when the user and both ids match under
        // JceUtil.equals.
        return JceUtil.equals(this.user, getUserInfoReq.user) && JceUtil.equals(this.lUserId, getUserInfoReq.lUserId) && JceUtil.equals(this.lUidLocal, getUserInfoReq.lUidLocal);
    }

    public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0, so all instances share one hash.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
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

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null user is skipped. For example, a request with user null, lUserId 7 and lUidLocal 0
        // writes only tags 1 and 2.
        if (this.user != null) {
            jceOutputStream.write(this.user, 0);
        }
        jceOutputStream.write(this.lUserId, 1);
        jceOutputStream.write(this.lUidLocal, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The template is created lazily here and reused by every later read.
        if (cache_user == null) {
            cache_user = new UserId();
        }
        // Tags are read in ascending order, and all of them are optional, so an absent tag does
        // not fail the read.
        setUser((UserId) jceInputStream.read(cache_user, 0, false));
        setLUserId(jceInputStream.read(this.lUserId, 1, false));
        setLUidLocal(jceInputStream.read(this.lUidLocal, 2, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.lUserId, "lUserId");
        jceDisplayer.display(this.lUidLocal, "lUidLocal");
    }

    public String className() {
        return "Nimo.GetUserInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetUserInfoReq";
    }
}
