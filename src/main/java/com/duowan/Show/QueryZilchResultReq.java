/*
 * Request carrying a UserId and two long ids as a Jce struct: writeTo puts them under tags 0, 1
 * and 2, and readFrom reads the same tags back, so both must keep the same numbering. equals,
 * hashCode and display walk the same three fields in that order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryZilchResultReq extends JceStruct implements Cloneable {

    public UserId tId = null;

    public long lAnchorId = 0;

    public long lZilchId = 0;

    /**
     * Field initializers run before this body, so each setter only stores the field's own default
     * again: tId null, both ids 0.
     */
    public QueryZilchResultReq() {
        super();
        setTId(tId);
        setLAnchorId(lAnchorId);
        setLZilchId(lZilchId);
    }

    public QueryZilchResultReq(UserId tId, long lAnchorId, long lZilchId) {
        super();
        setTId(tId);
        setLAnchorId(lAnchorId);
        setLZilchId(lZilchId);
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

    public long getLZilchId() {
        return lZilchId;
    }

    public void setLZilchId(long lZilchId) {
        this.lZilchId = lZilchId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means an instance of a subclass never
        // equals a QueryZilchResultReq.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryZilchResultReq other = (QueryZilchResultReq) o;

        return (JceUtil.equals(this.tId, other.tId)
                && JceUtil.equals(this.lAnchorId, other.lAnchorId)
                && JceUtil.equals(this.lZilchId, other.lZilchId));
    }

    @Override
    public int hashCode() {
        // For field hashes h0, h1 and h2, Arrays.hashCode gives 31^3 + 31^2·h0 + 31·h1 + h2, so
        // objects that are equal by equals get equal hashes.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lAnchorId),
                JceUtil.hashCode(this.lZilchId)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Should super.clone() throw, the empty catch leaves o null and null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // A null tId writes nothing for tag 0; readFrom reads that tag as optional, so the message
        // still decodes.
        if (this.tId != null) {
            os.write(this.tId, 0);
        }
        os.write(this.lAnchorId, 1);
        os.write(this.lZilchId, 2);
    }

    /**
     * Shared by every instance; it is created on the first readFrom and then only passed to
     * is.read to say which struct type tag 0 holds.
     */
    static UserId cache_tId = null;

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) is.read(cache_tId, 0, false));
        // The current value goes in as the fallback, so with required false a missing tag leaves
        // the id unchanged.
        this.setLAnchorId(is.read(this.lAnchorId, 1, false));
        this.setLZilchId(is.read(this.lZilchId, 2, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(tId, "tId");
        _os.display(lAnchorId, "lAnchorId");
        _os.display(lZilchId, "lZilchId");
    }

    public String className() {
        return "Show.QueryZilchResultReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryZilchResultReq";
    }
}
