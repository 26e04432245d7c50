/*
 * Holds a request with a user identity, an anchor id and a room id, and converts it to and from
 * tagged JCE form using tags 0, 1 and 2. readFrom decodes the identity through a static template
 * it creates lazily, then reads the two ids. Each id defaults to the field's current value when
 * its tag is absent. Its layout and methods match DailyActivityLeaveMcReq field for field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityJoinMcReq extends JceStruct implements Cloneable {

    /**
     * Shared by every instance of this class; allocated once on the first readFrom call and reused
     * after that.
     */
    static UserId cache_tId;
    public UserId tId = null;

    public long lAnchorId = 0;

    public long lRoomId = 0;

    public DailyActivityJoinMcReq() {
        setTId(tId);
        setLAnchorId(lAnchorId);
        setLRoomId(lRoomId);
    }

    public DailyActivityJoinMcReq(UserId tId, long lAnchorId, long lRoomId) {
        setTId(tId);
        setLAnchorId(lAnchorId);
        setLRoomId(lRoomId);
    }

    public UserId getTId() {

        return tId;
    }

    public void setTId(UserId tId) {

        this.tId = tId;
    }

    public long getLAnchorId() {

        return lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {

        this.lAnchorId = lAnchorId;
    }

    public long getLRoomId() {

        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {

        this.lRoomId = lRoomId;
    }

    /**
     * Requires the exact same class, then compares all three fields through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }
        DailyActivityJoinMcReq t = (DailyActivityJoinMcReq) o;
        return (JceUtil.equals(tId, t.tId)) && (JceUtil.equals(lAnchorId, t.lAnchorId)) && (JceUtil.equals(lRoomId, t.lRoomId));
    }

    /**
     * Every instance hashes to 0, and each call also prints a stack trace.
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
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // When tId is null, tag 0 is omitted and only the two ids under tags 1 and 2 are written.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lAnchorId, 1);
        _os.write(lRoomId, 2);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLAnchorId(_is.read(lAnchorId, 1, false));
        this.setLRoomId(_is.read(lRoomId, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lAnchorId, "lAnchorId");
        _ds.display(lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.DailyActivityJoinMcReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.DailyActivityJoinMcReq";
    }
}
