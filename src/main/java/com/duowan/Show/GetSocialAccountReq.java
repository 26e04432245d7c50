/*
 * Request pairing a user id with a numeric UDB user id, written as JCE tags 0 and 1. tId is
 * optional on the wire and left out when null, while udbUserId is always written, even as zero.
 * readFrom decodes them in the same tag order using a shared static UserId template.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 获取账号的三方帐号
 */
public final class GetSocialAccountReq extends JceStruct implements Cloneable {

    public UserId tId = null;
    public long udbUserId = 0;

    public GetSocialAccountReq() {
        setTId(tId);
        setUdbUserId(udbUserId);
    }

    public GetSocialAccountReq(UserId tId, long udbUserId) {
        setTId(tId);
        setUdbUserId(udbUserId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getUdbUserId() {
        return udbUserId;
    }

    public void setUdbUserId(long udbUserId) {
        this.udbUserId = udbUserId;
    }

    /**
     * Equal only when the other object has exactly this class and both the UserId, compared via
     * JceUtil.equals, and udbUserId match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetSocialAccountReq that = (GetSocialAccountReq) o;

        return JceUtil.equals(tId, that.tId)
                && JceUtil.equals(udbUserId, that.udbUserId);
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

    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.udbUserId, 1);
    }

    /**
     * Lazily created, class-wide template telling the reader to decode tag 0 as a UserId.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // The current udbUserId is passed as the default, so a stream without tag 1 leaves the
        // field unchanged.
        setUdbUserId(_is.read(this.udbUserId, 1, false));
    }

    /**
     * Appends both fields, labelled by name, to the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.udbUserId, "udbUserId");
    }

    public String className() {
        return "Show.GetSocialAccountReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetSocialAccountReq";
    }
}
