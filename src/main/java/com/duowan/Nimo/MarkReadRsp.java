/*
 * Carries a response made of an int code plus two long ids, serialized under tags 0, 1 and 2. All
 * three are written unconditionally because none can be null. readFrom reads each tag as optional
 * and passes the current value as the default, so a missing tag leaves that field as it was.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Holds only primitive fields, so a copy made by clone shares no mutable state with the original.
 */
public final class MarkReadRsp extends JceStruct implements Cloneable {

    public int iCode = 0;
    public long lId = 0;
    public long lLatestMsgId = 0;

    public MarkReadRsp() {
        setICode(this.iCode);
        setLId(this.lId);
        setLLatestMsgId(this.lLatestMsgId);
    }

    public MarkReadRsp(int iCode2, long lId2, long lLatestMsgId2) {
        setICode(iCode2);
        setLId(lId2);
        setLLatestMsgId(lLatestMsgId2);
    }

    public int getICode() {
        return this.iCode;
    }

    public void setICode(int iCode2) {
        this.iCode = iCode2;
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
        MarkReadRsp markReadRsp = (MarkReadRsp) o;
        // Equality compares the code and both ids, but hashCode below does not use them.
        if (JceUtil.equals(this.iCode, markReadRsp.iCode) && JceUtil.equals(this.lId, markReadRsp.lId) && JceUtil.equals(this.lLatestMsgId, markReadRsp.lLatestMsgId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance after printing a stack trace, which still gives equal
        // objects equal hashes.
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
        // Tag numbers here must match those in readFrom, because the stream pairs values with
        // fields by tag, not by position.
        jceOutputStream.write(this.iCode, 0);
        jceOutputStream.write(this.lId, 1);
        jceOutputStream.write(this.lLatestMsgId, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        setICode(jceInputStream.read(this.iCode, 0, false));
        setLId(jceInputStream.read(this.lId, 1, false));
        setLLatestMsgId(jceInputStream.read(this.lLatestMsgId, 2, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iCode, "iCode");
        jceDisplayer.display(this.lId, "lId");
        jceDisplayer.display(this.lLatestMsgId, "lLatestMsgId");
    }

    public String className() {
        return "Nimo.MarkReadRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.MarkReadRsp";
    }
}
