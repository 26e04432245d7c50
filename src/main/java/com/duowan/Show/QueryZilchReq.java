/*
 * Packs a request made of a UserId struct and two long ids into JCE tags 0 to 2 and reads it back.
 * Both constructors and readFrom set the fields through the setters, and equals and hashCode use
 * the same three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryZilchReq extends JceStruct implements Cloneable {
    /**
     * Null by default, in which case writeTo leaves out tag 0.
     */
    public UserId tId = null;

    public long lAnchorId = 0L;

    public long lZilchId = 0L;

    /**
     * Feeds each initializer back through its setter, so tId starts null and both ids start at 0.
     */
    public QueryZilchReq() {
        setTId(this.tId);
        setLAnchorId(this.lAnchorId);
        setLZilchId(this.lZilchId);
    }

    public QueryZilchReq(UserId tId, long lAnchorId, long lZilchId) {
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
        QueryZilchReq t = (QueryZilchReq)o;
        return (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lAnchorId, t.lAnchorId) && JceUtil.equals(this.lZilchId, t.lZilchId));
    }

    /**
     * Combines the JceUtil hash of each of the three fields with Arrays.hashCode, in the same
     * order equals checks them.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.lZilchId) });
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {}
        return o;
    }

    /**
     * Writes tId under 0, lAnchorId under 1 and lZilchId under 2; readFrom must read the same
     * numbers. A zero id is still written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null)
            _os.write(this.tId, 0);
        _os.write(this.lAnchorId, 1);
        _os.write(this.lZilchId, 2);
    }

    /**
     * Static struct sample for the tag 0 read, made on the first readFrom and then shared by every
     * instance.
     */
    static UserId cache_tId;

    /**
     * Every read passes required=false; the long reads fall back to the current field value when
     * their tag is missing.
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
        return "Show.QueryZilchReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryZilchReq";
    }
}
