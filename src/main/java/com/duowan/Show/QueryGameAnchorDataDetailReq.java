/*
 * Builds a request made of a UserId under tag 0 and an integer type under tag 1. writeTo leaves
 * out the UserId when it is null but writes the type on every call. readFrom decodes both tags,
 * using a static UserId template created on first use. equals and hashCode are both based on
 * exactly these two fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryGameAnchorDataDetailReq extends JceStruct implements Cloneable {
    public UserId tId;
    public int iType;

    /**
     * A fresh request has no UserId and type 0; the setter calls store those same values again.
     */
    public QueryGameAnchorDataDetailReq() {
        this.tId = null;
        this.iType = 0;
        this.setTId(this.tId);
        this.setIType(this.iType);
    }

    public QueryGameAnchorDataDetailReq(final UserId tId, final int iType) {
        this.tId = null;
        this.iType = 0;
        this.setTId(tId);
        this.setIType(iType);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(final UserId tId) {
        this.tId = tId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(final int iType) {
        this.iType = iType;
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
        final QueryGameAnchorDataDetailReq queryGameAnchorDataDetailReq = (QueryGameAnchorDataDetailReq)o;
        return JceUtil.equals(this.tId, queryGameAnchorDataDetailReq.tId) && JceUtil.equals(this.iType, queryGameAnchorDataDetailReq.iType);
    }

    /**
     * Combines the two JceUtil hashes in tag order, so requests that are equal under equals share
     * a hash code.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.tId), JceUtil.hashCode(this.iType) });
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
        jceOutputStream.write(this.iType, 1);
    }

    /**
     * Template telling the stream to decode tag 0 as a UserId; shared by all instances and built
     * on the first readFrom.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        if (QueryGameAnchorDataDetailReq.cache_tId == null) {
            QueryGameAnchorDataDetailReq.cache_tId = new UserId();
        }
        this.setTId((UserId)jceInputStream.read(QueryGameAnchorDataDetailReq.cache_tId, 0, false));
        // If tag 1 is absent, the current iType is kept, which is 0 on a fresh object.
        this.setIType(jceInputStream.read(this.iType, 1, false));
    }

    @Override
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.iType, "iType");
    }

    public String className() {
        return "Show.QueryGameAnchorDataDetailReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryGameAnchorDataDetailReq";
    }
}
