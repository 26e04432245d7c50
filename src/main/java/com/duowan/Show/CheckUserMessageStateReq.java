/*
 * Request carrying the caller's UserId plus two long ids, lUid and lRoomId, under Jce tags 0 to 2.
 * writeTo skips a null user but always writes both longs. readFrom reads tags 0, 1 and 2 in the
 * same order and decodes the user against the static cache_user template, which is created on
 * first use.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 主播与用户双向消息联通状态请求消息
 */
public final class CheckUserMessageStateReq extends JceStruct implements Cloneable {

    public UserId user = null;

    /**
     * Tag 1; it is written even when it is 0.
     */
    public long lUid = 0L;

    /**
     * Tag 2; like lUid, it is always encoded.
     */
    public long lRoomId = 0L;

    /**
     * Leaves user null and both ids at 0.
     */
    public CheckUserMessageStateReq() {
        this.setUser(this.user);
        this.setLUid(this.lUid);
        this.setLRoomId(this.lRoomId);
    }

    public CheckUserMessageStateReq(UserId user, long lUid, long lRoomId) {
        this.setUser(user);
        this.setLUid(lUid);
        this.setLRoomId(lRoomId);
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CheckUserMessageStateReq t = (CheckUserMessageStateReq) o;
        // All three fields take part, so two requests with the same ids but different users are
        // unequal.
        return (JceUtil.equals(this.user, t.user)
                && JceUtil.equals(this.lUid, t.lUid)
                && JceUtil.equals(this.lRoomId, t.lRoomId));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy; the clone shares the user object with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.user != null) {
            _os.write(this.user, 0);
        }
        _os.write(this.lUid, 1);
        _os.write(this.lRoomId, 2);
    }

    /**
     * One template shared by all instances, separate from the field with the same name in
     * CheckFollowTipsReq.
     */
    static UserId cache_user;

    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        this.setUser((UserId) _is.read(cache_user, 0, false));
        this.setLUid(_is.read(this.lUid, 1, false));
        // The fallback is the current lRoomId, so a stream holding only tags 0 and 1 leaves
        // lRoomId at 0 on a new object.
        this.setLRoomId(_is.read(this.lRoomId, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user, "user");
        _ds.display(lUid, "lUid");
        _ds.display(lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.CheckUserMessageStateReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.CheckUserMessageStateReq";
    }
}
