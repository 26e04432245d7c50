/*
 * Carries a request naming a user by UserId plus two long ids, lComId and lMomId, encoded as Jce
 * tags 0, 1 and 2. readFrom decodes the user through a lazily created shared UserId template, and
 * writeTo skips tag 0 when tId is null. equals compares all three fields, while hashCode ignores
 * them.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentContentReq extends JceStruct
        implements Cloneable {
    /**
     * Static and shared: after the first readFrom on any instance it stays allocated and is handed
     * to stream.read as the type of the struct at tag 0.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lComId = 0L;

    public long lMomId = 0L;

    public CommentContentReq() {
        setTId(this.tId);
        setLComId(this.lComId);
        setLMomId(this.lMomId);
    }

    public CommentContentReq(UserId tId, long lComId, long lMomId) {
        setTId(tId);
        setLComId(lComId);
        setLMomId(lMomId);
    }

    public String className() {
        return "Show.CommentContentReq";
    }

    /**
     * Shallow copy: the clone references the same UserId as the original, so changing that
     * UserId's contents shows through both objects.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        CommentContentReq other = (CommentContentReq) o;
        // Fields compare in declaration order via JceUtil.equals, and all three must match.
        return (JceUtil.equals(this.tId, other.tId)) && (JceUtil.equals(this.lComId, other.lComId)) && (JceUtil.equals(this.lMomId, other.lMomId));
    }

    public String fullClassName() {
        return "com.duowan.Show.CommentContentReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLComId() {
        return this.lComId;
    }

    public void setLComId(long lComId) {
        this.lComId = lComId;
    }

    public long getLMomId() {
        return this.lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public int hashCode() {
        // No key fields are defined for this struct: log a trace and fall back to 0
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.lComId, "lComId");
        displayer.display(this.lMomId, "lMomId");
    }

    /**
     * The reads must keep the tag order 0, 1, 2 that writeTo uses, each falling back to the
     * current field value when its tag is absent.
     */
    public void readFrom(JceInputStream stream) {
        if (cache_tId == null)
            cache_tId = new UserId();
        setTId((UserId) stream.read(cache_tId, 0, false));
        setLComId(stream.read(this.lComId, 1, false));
        setLMomId(stream.read(this.lMomId, 2, false));
    }

    /**
     * Tag 0 is written only for a non-null tId; tags 1 and 2 are always written, even when both
     * ids are 0.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.tId != null)
            stream.write(this.tId, 0);
        stream.write(this.lComId, 1);
        stream.write(this.lMomId, 2);
    }
}
