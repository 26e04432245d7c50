/*
 * Carries a request with a caller UserId and two long ids, lAnchorId and lZilchId, encoded as Jce
 * tags 0 to 2. writeTo leaves out tag 0 when tId is null, and readFrom decodes that tag using a
 * lazily created static UserId as the type template. equals and hashCode both cover all three
 * fields. clone returns a shallow copy, so the clone and the original share one UserId object.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class CloseZilchReq extends JceStruct
        implements Cloneable {
    /**
     * Created on the first readFrom of any instance and reused afterwards; it is the argument that
     * tells stream.read which struct type sits at tag 0.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lAnchorId = 0L;
    public long lZilchId = 0L;

    public CloseZilchReq() {
        setTId(this.tId);
        setLAnchorId(this.lAnchorId);
        setLZilchId(this.lZilchId);
    }

    public CloseZilchReq(UserId tId, long lAnchorId, long lZilchId) {
        setTId(tId);
        setLAnchorId(lAnchorId);
        setLZilchId(lZilchId);
    }

    public String className() {
        return "Show.CloseZilchReq";
    }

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
        CloseZilchReq other = (CloseZilchReq) o;
        return (JceUtil.equals(this.tId, other.tId)) && (JceUtil.equals(this.lAnchorId, other.lAnchorId)) && (JceUtil.equals(this.lZilchId, other.lZilchId));
    }

    public String fullClassName() {
        return "com.duowan.Show.CloseZilchReq";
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

    public int hashCode() {
        // Arrays.hashCode is order sensitive, so swapping the lAnchorId and lZilchId values
        // generally changes the result; equal objects still hash alike because the same three
        // fields feed equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.lZilchId)});
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.lAnchorId, "lAnchorId");
        displayer.display(this.lZilchId, "lZilchId");
    }

    public void readFrom(JceInputStream stream) {
        // Lazy creation on the first decode; every later readFrom reuses the same template.
        if (cache_tId == null)
            cache_tId = new UserId();
        setTId((UserId) stream.read(cache_tId, 0, false));
        setLAnchorId(stream.read(this.lAnchorId, 1, false));
        setLZilchId(stream.read(this.lZilchId, 2, false));
    }

    public void writeTo(JceOutputStream stream) {
        // A null tId is omitted, so the encoded message has no tag 0 and the reader falls back to
        // its default for that tag.
        if (this.tId != null)
            stream.write(this.tId, 0);
        stream.write(this.lAnchorId, 1);
        stream.write(this.lZilchId, 2);
    }
}
