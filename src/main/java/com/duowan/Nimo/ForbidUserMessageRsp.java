/*
 * Carries the answer to a forbid request: a result code plus the target uid, room id and ban time.
 * The four fields are written and read under tags 0 through 3 in one fixed order. None of them is
 * a reference type, so writeTo emits every tag on each call. display renders the same four fields
 * by name.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 用户禁言回包
 */
public final class ForbidUserMessageRsp extends JceStruct implements Cloneable {
    /**
     * 回包结果
     */
    public int iCode = 0;
    /**
     * 被禁言用户uid
     */
    public long lForbidUid = 0L;
    /**
     * 房间id
     */
    public long lRoomId = 0L;
    /**
     * 禁言时间
     */
    public long lTimeS = 0L;

    public ForbidUserMessageRsp() {
        // Default construction reassigns the initializer values, so every field, including iCode,
        // starts at 0.
        setICode(this.iCode);
        setLForbidUid(this.lForbidUid);
        setLRoomId(this.lRoomId);
        setLTimeS(this.lTimeS);
    }

    /**
     * The parameter iCode is the result code, written under tag 0.
     */
    public ForbidUserMessageRsp(int iCode, long lForbidUid, long lRoomId, long lTimeS) {
        setICode(iCode);
        setLForbidUid(lForbidUid);
        setLRoomId(lRoomId);
        setLTimeS(lTimeS);
    }

    public int getICode() {
        return this.iCode;
    }

    public void setICode(int i) {
        this.iCode = i;
    }

    public long getLForbidUid() {
        return this.lForbidUid;
    }

    public void setLForbidUid(long l) {
        this.lForbidUid = l;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long l) {
        this.lRoomId = l;
    }

    public long getLTimeS() {
        return this.lTimeS;
    }

    public void setLTimeS(long l) {
        this.lTimeS = l;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can compare equal, and then only when all four
        // fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ForbidUserMessageRsp forbidUserMessageRsp = (ForbidUserMessageRsp) obj;
        return JceUtil.equals(this.iCode, forbidUserMessageRsp.iCode) && JceUtil.equals(this.lForbidUid, forbidUserMessageRsp.lForbidUid) && JceUtil.equals(this.lRoomId, forbidUserMessageRsp.lRoomId) && JceUtil.equals(this.lTimeS, forbidUserMessageRsp.lTimeS);
    }

    public int hashCode() {
        try {
            // Every call prints a stack trace and returns 0, which stays consistent with equals
            // because equal objects then hash alike.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj = null;
        try {
            // If super.clone() throws CloneNotSupportedException, the exception is swallowed and
            // null is returned.
            obj = super.clone();
        } catch (CloneNotSupportedException unused) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag order must match readFrom; a reader that expected the code under tag 1 would get the
        // target uid instead.
        jceOutputStream.write(this.iCode, 0);
        jceOutputStream.write(this.lForbidUid, 1);
        jceOutputStream.write(this.lRoomId, 2);
        jceOutputStream.write(this.lTimeS, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the field's current value as fallback and marks the tag optional, so a
        // missing tag does not fail the read.
        setICode(jceInputStream.read(this.iCode, 0, false));
        setLForbidUid(jceInputStream.read(this.lForbidUid, 1, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 2, false));
        setLTimeS(jceInputStream.read(this.lTimeS, 3, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iCode, "iCode");
        jceDisplayer.display(this.lForbidUid, "lForbidUid");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lTimeS, "lTimeS");
    }

    /**
     * Returns the module-qualified struct name, while fullClassName returns the Java package path.
     */
    public String className() {
        return "Nimo.ForbidUserMessageRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.ForbidUserMessageRsp";
    }
}
