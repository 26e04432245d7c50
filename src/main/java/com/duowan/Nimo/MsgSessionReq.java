/*
 * Carries a request made of a UserId struct, a long id and a sync-key string, encoded as JCE tags
 * 0, 1 and 2. writeTo omits a null UserId or a null sync key. readFrom decodes tag 0 through a
 * shared static UserId sample and then reads the id and key. equals compares all three fields, and
 * hashCode prints a stack trace and returns 0.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MsgSessionReq extends JceStruct implements Cloneable {

    /**
     * Null by default; writeTo leaves tag 0 out of the stream until a caller sets a UserId.
     */
    public UserId tUserId = null;

    public long lId = 0L;

    public String sSyncKey = "";

    public MsgSessionReq() {
        setTUserId(this.tUserId);
        setLId(this.lId);
        setSSyncKey(this.sSyncKey);
    }

    public MsgSessionReq(UserId tUserId, long lId, String sSyncKey) {
        setTUserId(tUserId);
        setLId(lId);
        setSSyncKey(sSyncKey);
    }

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLId() {
        return lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public String getSSyncKey() {
        return sSyncKey;
    }

    public void setSSyncKey(String sSyncKey) {
        this.sSyncKey = sSyncKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        MsgSessionReq t = (MsgSessionReq) o;
        return (JceUtil.equals(tUserId, t.tUserId) && JceUtil.equals(lId, t.lId) && JceUtil.equals(sSyncKey, t.sSyncKey));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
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
        // Only the id at tag 1 is written unconditionally; both object fields are skipped when
        // null.
        if (null != this.tUserId) {
            _os.write(this.tUserId, 0);
        }
        _os.write(this.lId, 1);
        if (null != this.sSyncKey) {
            _os.write(this.sSyncKey, 2);
        }
    }

    /**
     * Sample instance that tells the reader which struct type to decode for tag 0. It is created
     * on the first readFrom and shared by all instances.
     */
    static UserId cache_tUserId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        // The cast is needed because reading a struct yields the JceStruct base type. If tag 0 is
        // absent, tUserId can end up null.
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));
        setLId(_is.read(this.lId, 1, false));
        // A missing tag 2 can leave sSyncKey null rather than the empty-string default.
        setSSyncKey(_is.readString(2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.lId, "lId");
        _ds.display(this.sSyncKey, "sSyncKey");
    }

    public String className() {
        return "Nimo.MsgSessionReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.MsgSessionReq";
    }

}
