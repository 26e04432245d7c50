/*
 * Pairs an id with a latest message id, both longs, which writeTo encodes as JCE tags 0 and 1 and
 * readFrom decodes in the same order. equals compares both fields. hashCode prints a stack trace
 * and returns 0 on each call, so hashed collections put every instance in one bucket.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 已读推送协议
 */
public final class MsgMarkReadNotify extends JceStruct implements Cloneable {

    public long lId = 0L;

    public long lLatestMsgId = 0L;

    public MsgMarkReadNotify() {
        setLId(this.lId);
        setLLatestMsgId(this.lLatestMsgId);
    }

    /**
     * Values are stored as given; nothing here checks lLatestMsgId against any MsgItem or against
     * lId.
     */
    public MsgMarkReadNotify(long lId, long lLatestMsgId) {
        setLId(lId);
        setLLatestMsgId(lLatestMsgId);
    }

    public long getLId() {
        return lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public long getLLatestMsgId() {
        return lLatestMsgId;
    }

    public void setLLatestMsgId(long lLatestMsgId) {
        this.lLatestMsgId = lLatestMsgId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        MsgMarkReadNotify t = (MsgMarkReadNotify) o;
        return (JceUtil.equals(lId, t.lId) && JceUtil.equals(lLatestMsgId, t.lLatestMsgId));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Both fields are primitives, so this copy shares no mutable state with the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both fields are always written, so zero values still appear in the stream.
        _os.write(this.lId, 0);
        _os.write(this.lLatestMsgId, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both tags are optional. A missing tag keeps the current field value, which is 0 on a
        // fresh instance.
        setLId(_is.read(this.lId, 0, false));
        setLLatestMsgId(_is.read(this.lLatestMsgId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lId, "lId");
        _ds.display(this.lLatestMsgId, "lLatestMsgId");
    }

    public String className() {
        return "Nimo.MsgMarkReadNotify";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.MsgMarkReadNotify";
    }

}
