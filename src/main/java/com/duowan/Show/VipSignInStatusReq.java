/*
 * Wraps one UserId as Jce tag 0 for a sign-in status request, with Jce encoding as its only
 * serialization. writeTo omits the tag when tId is null. readFrom decodes into a UserId using a
 * static template shared across instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class VipSignInStatusReq extends JceStruct implements Cloneable {

    public UserId tId = null;

    public VipSignInStatusReq() {
        this.setTId(tId);
    }

    public VipSignInStatusReq(UserId tId) {
        this.setTId(tId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VipSignInStatusReq that = (VipSignInStatusReq) o;

        if (!JceUtil.equals(tId, that.tId)) return false;

        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId produces an empty encoding instead of a tag 0 entry.
        if (null != tId) {
            _os.write(tId, 0);
        }
    }

    /**
     * A static template, created on the first readFrom and then reused, that tells the stream to
     * decode a UserId.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The cast is needed because this read returns Object. The read is optional, so a stream
        // without tag 0 does not throw here.
        this.setTId((UserId) _is.read(cache_tId, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
    }

    public String className() {
        return "Show.VipSignInStatusReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.VipSignInStatusReq";
    }
}
