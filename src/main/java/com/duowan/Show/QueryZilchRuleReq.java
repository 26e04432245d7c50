/*
 * Request holding only a UserId, written under tag 0 when it is set and read back from tag 0 as
 * optional.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryZilchRuleReq extends JceStruct implements Cloneable {

    public UserId tId = null;

    /**
     * Leaves tId null; setTId only re-stores the initializer value.
     */
    public QueryZilchRuleReq() {
        super();
        setTId(tId);
    }

    public QueryZilchRuleReq(UserId tId) {
        super();
        setTId(tId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryZilchRuleReq other = (QueryZilchRuleReq) o;

        return (JceUtil.equals(this.tId, other.tId));
    }

    @Override
    public int hashCode() {
        // With one element, Arrays.hashCode gives 31 + h, where h is the tId hash.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(this.tId)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If cloning throws, null is returned instead.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // A null tId yields a message with no fields at all, which readFrom still accepts because
        // tag 0 is read with required false.
        if (this.tId != null) {
            os.write(this.tId, 0);
        }
    }

    /**
     * Shared across instances; it is built on the first readFrom and passed to is.read so that it
     * knows which struct type tag 0 holds.
     */
    static UserId cache_tId = null;

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) is.read(cache_tId, 0, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(tId, "tId");
    }

    public String className() {
        return "Show.QueryZilchRuleReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryZilchRuleReq";
    }
}
