/*
 * Carries a request made of a UserId and two long ids, serialized under tags 0, 1 and 2. writeTo
 * omits the UserId when it is null, and readFrom decodes it through a static UserId template that
 * is created on the first read and shared by all instances.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MarkReadReq extends JceStruct implements Cloneable {

    /**
     * Template used only for decoding tag 0 in readFrom; it is not the user of any request.
     */
    static UserId cacheTUserId;
    /**
     * Null by default, and a null value is left out of writeTo's output.
     */
    public UserId tUserId = null;
    public long lId = 0;
    public long lLatestMsgId = 0;

    public MarkReadReq() {
        setTUserId(this.tUserId);
        setLId(this.lId);
        setLLatestMsgId(this.lLatestMsgId);
    }

    public MarkReadReq(UserId tUserId2, long lId2, long lLatestMsgId2) {
        setTUserId(tUserId2);
        setLId(lId2);
        setLLatestMsgId(lLatestMsgId2);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId2) {
        this.tUserId = tUserId2;
    }

    public long getLId() {
        return this.lId;
    }

    public void setLId(long lId2) {
        this.lId = lId2;
    }

    public long getLLatestMsgId() {
        return this.lLatestMsgId;
    }

    public void setLLatestMsgId(long lLatestMsgId2) {
        this.lLatestMsgId = lLatestMsgId2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MarkReadReq markReadReq = (MarkReadReq) o;
        if (JceUtil.equals(this.tUserId, markReadReq.tUserId) && JceUtil.equals(this.lId, markReadReq.lId) && JceUtil.equals(this.lLatestMsgId, markReadReq.lLatestMsgId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance after printing the stack trace of an exception it throws
        // and catches itself, so equal objects share a hash, and so do unequal ones.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tUserId != null) {
            jceOutputStream.write(this.tUserId, 0);
        }
        jceOutputStream.write(this.lId, 1);
        jceOutputStream.write(this.lLatestMsgId, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cacheTUserId == null) {
            cacheTUserId = new UserId();
        }
        // The tag is optional. The cast narrows the stream's result to UserId, and the setter
        // replaces the previous reference with that result.
        setTUserId((UserId) jceInputStream.read(cacheTUserId, 0, false));
        setLId(jceInputStream.read(this.lId, 1, false));
        setLLatestMsgId(jceInputStream.read(this.lLatestMsgId, 2, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tUserId, "tUserId");
        jceDisplayer.display(this.lId, "lId");
        jceDisplayer.display(this.lLatestMsgId, "lLatestMsgId");
    }

    public String className() {
        return "Nimo.MarkReadReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.MarkReadReq";
    }
}
