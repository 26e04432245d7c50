/*
 * Holds a request made of a UserId plus the three longs lAnchorId, lUdbUserId and lCurrentTime as
 * a JCE struct for tagged binary transfer. writeTo emits tags 0 to 3 and readFrom reads the same
 * tags in the same order, each as optional, so a stream lacking a tag leaves the current value in
 * place for the long fields. A static cache_tid instance is created once and shared by all readers
 * as the template for decoding the nested UserId.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ActivityReq extends JceStruct implements Cloneable {
    public UserId tid = null;
    public long lAnchorId = 0L;
    public long lUdbUserId = 0;
    public long lCurrentTime = 0;

    /**
     * Runs each default (null tid, zero longs) through its setter, so the result matches plain
     * field initialisation.
     */
    public ActivityReq() {
        setTid(this.tid);
        setLAnchorId(this.lAnchorId);
        setLUdbUserId(this.lUdbUserId);
        setLCurrentTime(this.lCurrentTime);
    }

    public ActivityReq(UserId tid, long lAnchorId, long lUdbUserId, long lCurrentTime) {
        setTid(tid);
        setLAnchorId(lAnchorId);
        setLUdbUserId(lUdbUserId);
        setLCurrentTime(lCurrentTime);
    }

    public String className() {
        return "Show.ActivityReq";
    }

    public UserId getTid() {
        return this.tid;
    }

    public void setTid(UserId tid) {
        this.tid = tid;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public long getLUdbUserId() {
        return this.lUdbUserId;
    }

    public void setLUdbUserId(long lUdbUserId) {
        this.lUdbUserId = lUdbUserId;
    }

    public long getLCurrentTime() {
        return this.lCurrentTime;
    }

    public void setLCurrentTime(long lCurrentTime) {
        this.lCurrentTime = lCurrentTime;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ActivityReq t = (ActivityReq) o;
        if (JceUtil.equals(this.tid, t.tid) && JceUtil.equals(this.lAnchorId, t.lAnchorId) && JceUtil.equals(this.lUdbUserId, t.lUdbUserId) && JceUtil.equals(this.lCurrentTime, t.lCurrentTime)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for every instance after printing a stack trace, which keeps equal objects
     * hash-equal but gives hashed collections no spread.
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
            return (ActivityReq) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // tid is written only when non-null, whereas the three longs are always written, so a zero
        // long is still sent as tag 1, 2 or 3.
        if (this.tid != null) {
            _os.write(this.tid, 0);
        }
        _os.write(this.lAnchorId, 1);
        _os.write(this.lUdbUserId, 2);
        _os.write(this.lCurrentTime, 3);
    }

    static UserId cache_tid = null;

    public void readFrom(JceInputStream _is) {
        // Lazily creates the template on first read; later reads reuse it for every instance.
        if (cache_tid == null) {
            cache_tid = new UserId();
        }
        setTid((UserId) _is.read(cache_tid, 0, false));
        setLAnchorId(_is.read(this.lAnchorId, 1, false));
        setLUdbUserId(_is.read(this.lUdbUserId, 2, false));
        setLCurrentTime(_is.read(this.lCurrentTime, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tid, "tid");
        _ds.display(this.lAnchorId, "lAnchorId");
        _ds.display(this.lUdbUserId, "lUdbUserId");
        _ds.display(this.lCurrentTime, "lCurrentTime");
    }

    public String fullClassName() {
        return "com.duowan.Show.ActivityReq";
    }
}
