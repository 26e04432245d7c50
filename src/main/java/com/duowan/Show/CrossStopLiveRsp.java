/*
 * Response holding an int result code and a cross room id, both primitives. Because neither can be
 * null, writeTo emits tags 0 and 1 on every call without any null checks. readFrom reads them back
 * from the same tags through the setters, equals needs both to match, and display prints them in
 * tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CrossStopLiveRsp extends JceStruct implements Cloneable {
    public int iRet;
    public long lCrossRoomId;

    /**
     * Both fields default to 0, and the setters then store those same zeros.
     */
    public CrossStopLiveRsp() {
        this.iRet = 0;
        this.lCrossRoomId = 0;
        setIRet(this.iRet);
        setLCrossRoomId(this.lCrossRoomId);
    }

    /**
     * The defaults are assigned first and then replaced by the arguments through the setters.
     */
    public CrossStopLiveRsp(int iRet, long lCrossRoomId) {
        this.iRet = 0;
        this.lCrossRoomId = 0;
        setIRet(iRet);
        setLCrossRoomId(lCrossRoomId);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public long getLCrossRoomId() {
        return this.lCrossRoomId;
    }

    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CrossStopLiveRsp crossStopLiveRsp = (CrossStopLiveRsp) o;
        if (JceUtil.equals(this.iRet, crossStopLiveRsp.iRet) && JceUtil.equals(this.lCrossRoomId, crossStopLiveRsp.lCrossRoomId)) {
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

    /**
     * The tag order must match readFrom: iRet at 0 and lCrossRoomId at 1.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iRet, 0);
        jceOutputStream.write(this.lCrossRoomId, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the field's current value with its tag and false for required.
        setIRet(jceInputStream.read(this.iRet, 0, false));
        setLCrossRoomId(jceInputStream.read(this.lCrossRoomId, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iRet, "iRet");
        jceDisplayer.display(this.lCrossRoomId, "lCrossRoomId");
    }

    public String className() {
        return "Show.CrossStopLiveRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.CrossStopLiveRsp";
    }
}
