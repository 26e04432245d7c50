/*
 * Carries a single UserId under JCE tag 0 as the whole body of a request. writeTo omits it when it
 * is null, and readFrom fills it using a shared UserId template created on first use. equals and
 * hashCode both depend only on that one field, so they stay consistent with each other.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryGameAnchorBonusReq extends JceStruct implements Cloneable {
    public UserId tId;

    /**
     * Calling setTId with the field's own null value changes nothing, so a fresh request has no
     * UserId.
     */
    public QueryGameAnchorBonusReq() {
        this.tId = null;
        this.setTId(this.tId);
    }

    public QueryGameAnchorBonusReq(final UserId tId) {
        this.tId = null;
        this.setTId(tId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(final UserId tId) {
        this.tId = tId;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        final QueryGameAnchorBonusReq queryGameAnchorBonusReq = (QueryGameAnchorBonusReq)o;
        return JceUtil.equals(this.tId, queryGameAnchorBonusReq.tId);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId) });
    }

    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return clone;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
    }

    /**
     * Shared type template for tag 0, created on the first readFrom and reused by every instance
     * after that.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        if (QueryGameAnchorBonusReq.cache_tId == null) {
            QueryGameAnchorBonusReq.cache_tId = new UserId();
        }
        // Tag 0 is optional; whatever the stream returns for it replaces tId.
        setTId((UserId)jceInputStream.read(QueryGameAnchorBonusReq.cache_tId, 0, false));
    }

    @Override
    public void display(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).display(this.tId, "tId");
    }

    public String className() {
        return "Show.QueryGameAnchorBonusReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryGameAnchorBonusReq";
    }
}
