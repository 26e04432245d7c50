/*
 * Holds the same three fields as the join request, a user identity, an anchor id and a room id,
 * and converts them to and from tagged JCE form under tags 0, 1 and 2. writeTo and readFrom must
 * keep the same tag for each field, since readFrom finds values by tag rather than by position.
 * The two classes stay distinct types, so equals, which demands the exact class, never matches a
 * join request against a leave request.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityLeaveMcReq extends JceStruct implements Cloneable {

    /**
     * Created lazily on the first readFrom and then reused by all instances as the decoding
     * template for tag 0.
     */
    static UserId cache_tId;
    public UserId tId = null;

    public long lAnchorId = 0;

    public long lRoomId = 0;

    /**
     * Reassigns the field defaults through the setters, leaving tId null and both ids 0.
     */
    public DailyActivityLeaveMcReq() {
        setTId(tId);
        setLAnchorId(lAnchorId);
        setLRoomId(lRoomId);
    }

    public DailyActivityLeaveMcReq(UserId tId, long lAnchorId, long lRoomId) {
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

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }
        DailyActivityLeaveMcReq t = (DailyActivityLeaveMcReq) o;
        return (JceUtil.equals(tId, t.tId)) && (JceUtil.equals(lAnchorId, t.lAnchorId)) && (JceUtil.equals(lRoomId, t.lRoomId));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns null only if super.clone throws CloneNotSupportedException, which is caught and
     * dropped.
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
        // A missing tag 1 or 2 keeps the id that was in the field before the call.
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
        return "Show.DailyActivityLeaveMcReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.DailyActivityLeaveMcReq";
    }
}
