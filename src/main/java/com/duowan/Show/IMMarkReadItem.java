/*
 * Pairs an id with the latest message id for a mark-read entry and converts the pair to and from
 * the JCE format under tags 0 and 1. Both values are primitive longs, so both are always written,
 * and readFrom keeps a field's current value when its tag is absent.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class IMMarkReadItem extends JceStruct implements Cloneable {
    /**
     * Both ids default to 0, and a 0 is still written to the stream rather than omitted.
     */
    public long lId = 0L;
    public long lLatestMsgId = 0L;

    public IMMarkReadItem() {
        this.setLId(this.lId);
        this.setLLatestMsgId(this.lLatestMsgId);
    }

    public IMMarkReadItem(long lId, long lLatestMsgId) {
        this.setLId(lId);
        this.setLLatestMsgId(lLatestMsgId);
    }

    public long getLId() {
        return this.lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public long getLLatestMsgId() {
        return this.lLatestMsgId;
    }

    public void setLLatestMsgId(long lLatestMsgId) {
        this.lLatestMsgId = lLatestMsgId;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            IMMarkReadItem other = (IMMarkReadItem)o;
            return !JceUtil.equals(this.lId, other.lId)?false:JceUtil.equals(this.lLatestMsgId, other.lLatestMsgId);
        } else {
            return false;
        }
    }

    /**
     * For id hash a and message-id hash b, Arrays.hashCode yields 31*(31 + a) + b; with a = 1 and
     * b = 2 that is 31*32 + 2 = 994.
     */
    public int hashCode() {
        int[] hashes = new int[]{JceUtil.hashCode(this.lId), JceUtil.hashCode(this.lLatestMsgId)};
        return Arrays.hashCode(hashes);
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lId, 0);
        _os.write(this.lLatestMsgId, 1);
    }

    /**
     * Passes each field's current value as the fallback for an absent tag, so reading a stream
     * without tag 1 leaves lLatestMsgId as it was.
     */
    public void readFrom(JceInputStream _is) {
        this.setLId(_is.read(this.lId, 0, false));
        this.setLLatestMsgId(_is.read(this.lLatestMsgId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lId, "lId");
        _ds.display(this.lLatestMsgId, "lLatestMsgId");
    }

    public String className() {
        return "Show.IMMarkReadItem";
    }

    public String fullClassName() {
        return "com.duowan.Show.IMMarkReadItem";
    }
}
