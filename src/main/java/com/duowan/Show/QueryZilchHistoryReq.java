/*
 * Carries a three-field request, a UserId struct and two long ids, and converts it to and from JCE
 * tags 0 to 2. Its equals and hashCode are built from the same three fields, so equal requests
 * hash alike.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryZilchHistoryReq extends JceStruct implements Cloneable {
    /**
     * Null by default; writeTo then omits tag 0 entirely.
     */
    public UserId tId = null;

    public long lAnchorId = 0L;

    public long lZilchId = 0L;

    public QueryZilchHistoryReq() {
        setTId(this.tId);
        setLAnchorId(this.lAnchorId);
        setLZilchId(this.lZilchId);
    }

    public QueryZilchHistoryReq(UserId tId, long lAnchorId, long lZilchId) {
        setTId(tId);
        setLAnchorId(lAnchorId);
        setLZilchId(lZilchId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public long getLZilchId() {
        return this.lZilchId;
    }

    public void setLZilchId(long lZilchId) {
        this.lZilchId = lZilchId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        QueryZilchHistoryReq t = (QueryZilchHistoryReq)o;
        return (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lAnchorId, t.lAnchorId) && JceUtil.equals(this.lZilchId, t.lZilchId));
    }

    public int hashCode() {
        // Hashes each field through JceUtil and folds the three results with Arrays.hashCode,
        // covering the same fields that equals compares.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.lZilchId) });
    }

    /**
     * Yields null if super.clone throws CloneNotSupportedException, since the catch block discards
     * it.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {}
        return o;
    }

    /**
     * Tag numbers here must match readFrom: tId 0, lAnchorId 1, lZilchId 2. The longs are always
     * written, even when they are 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null)
            _os.write(this.tId, 0);
        _os.write(this.lAnchorId, 1);
        _os.write(this.lZilchId, 2);
    }

    /**
     * Static type sample for the tag 0 struct read, created on the first readFrom and shared by
     * all instances.
     */
    static UserId cache_tId;

    /**
     * The long reads pass the current field value as the fallback for an absent tag, because
     * required is false.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null)
            cache_tId = new UserId();
        setTId((UserId)_is.read(cache_tId, 0, false));
        setLAnchorId(_is.read(this.lAnchorId, 1, false));
        setLZilchId(_is.read(this.lZilchId, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lAnchorId, "lAnchorId");
        _ds.display(this.lZilchId, "lZilchId");
    }

    public String className() {
        return "Show.QueryZilchHistoryReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryZilchHistoryReq";
    }
}
