/*
 * Request holding the caller's UserId and an int refresh flag. writeTo encodes them to Jce tags 0
 * and 1, and readFrom decodes them in the same order. The class is final, and the static
 * cache_user template is created lazily on the first decode and then shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 查询关注是否有要提示的更新
 */
public final class CheckFollowTipsReq extends JceStruct implements Cloneable {

    public UserId user = null;

    /**
     * Stored as an int rather than a boolean, so any int value passes through encoding unchanged;
     * the default is 0.
     */
    public int bRefreshCache = 0;

    public CheckFollowTipsReq() {
        this.setUser(this.user);
        this.setBRefreshCache(this.bRefreshCache);
    }

    /**
     * Keeps the given UserId reference as it is, without copying.
     */
    public CheckFollowTipsReq(UserId user, int bRefreshCache) {
        this.setUser(user);
        this.setBRefreshCache(bRefreshCache);
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public int getBRefreshCache() {
        return this.bRefreshCache;
    }

    public void setBRefreshCache(int bRefreshCache) {
        this.bRefreshCache = bRefreshCache;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CheckFollowTipsReq t = (CheckFollowTipsReq) o;
        // Equality covers both fields, with the nested user compared through JceUtil.
        return (JceUtil.equals(this.user, t.user) && JceUtil.equals(this.bRefreshCache, t.bRefreshCache));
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

    /**
     * A null user is left out of the output, but bRefreshCache is always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.user != null) {
            _os.write(this.user, 0);
        }
        _os.write(this.bRefreshCache, 1);
    }

    static UserId cache_user;

    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        // Tag 0 is optional; the cached empty UserId only serves as the template the stream reads
        // against.
        this.setUser((UserId) _is.read(cache_user, 0, false));
        this.setBRefreshCache(_is.read(this.bRefreshCache, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user, "user");
        _ds.display(bRefreshCache, "bRefreshCache");
    }

    public String className() {
        return "Show.CheckFollowTipsReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.CheckFollowTipsReq";
    }
}
