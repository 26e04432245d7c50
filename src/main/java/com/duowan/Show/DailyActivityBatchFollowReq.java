/*
 * Request pairing a UserId with an anchor id, serialized with the UserId at tag 0 and lAnchorId at
 * tag 1. writeTo skips the UserId when it is null but always writes the anchor id. readFrom
 * decodes the UserId through a static template created on first use and shared by all instances.
 * equals compares both fields, and display prints them in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityBatchFollowReq extends JceStruct implements Cloneable {
    /**
     * Only passed to the stream as the struct to decode at tag 0, and created once on the first
     * read.
     */
    static UserId cache_tId;
    public long lAnchorId;
    public UserId tId;

    /**
     * tId starts null, so a default request writes only tag 1.
     */
    public DailyActivityBatchFollowReq() {
        this.tId = null;
        this.lAnchorId = 0;
        setTId(this.tId);
        setLAnchorId(this.lAnchorId);
    }

    public DailyActivityBatchFollowReq(UserId tId, long lAnchorId) {
        this.tId = null;
        this.lAnchorId = 0;
        setTId(tId);
        setLAnchorId(lAnchorId);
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

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DailyActivityBatchFollowReq dailyActivityBatchFollowReq = (DailyActivityBatchFollowReq) o;
        if (JceUtil.equals(this.tId, dailyActivityBatchFollowReq.tId) && JceUtil.equals(this.lAnchorId, dailyActivityBatchFollowReq.lAnchorId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Without a UserId, tag 0 is absent from the output.
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.lAnchorId, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The template is passed with tag 0 and false for required, and the untyped result is cast
        // to UserId.
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        setLAnchorId(jceInputStream.read(this.lAnchorId, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.lAnchorId, "lAnchorId");
    }

    public String className() {
        return "Show.DailyActivityBatchFollowReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.DailyActivityBatchFollowReq";
    }
}
