/*
 * Holds a status int, a message string and a long id as a JCE struct. writeTo encodes them under
 * tags 0, 1 and 2, readFrom decodes the same tags back through the setters, and display renders
 * them as text. The tag numbers tie the two directions together, so a field's tag has to change in
 * both methods at once.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class StartZilchRsp extends JceStruct implements Cloneable {

    public int iStatus = 0;

    public String sMsg = "";

    public long lZilchId = 0;

    /**
     * Runs each field's initial value back through its setter, so a new instance starts with
     * status 0, an empty message and id 0.
     */
    public StartZilchRsp() {
        setIStatus(this.iStatus);
        setSMsg(this.sMsg);
        setLZilchId(this.lZilchId);
    }

    public StartZilchRsp(int iStatus, String sMsg, long lZilchId) {
        setIStatus(iStatus);
        setSMsg(sMsg);
        setLZilchId(lZilchId);
    }

    public int getIStatus() {
        return iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public long getLZilchId() {
        return lZilchId;
    }

    public void setLZilchId(long lZilchId) {
        this.lZilchId = lZilchId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a StartZilchRsp.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StartZilchRsp startZilchRsp = (StartZilchRsp) o;
        return JceUtil.equals(this.iStatus, startZilchRsp.iStatus) &&
                JceUtil.equals(this.sMsg, startZilchRsp.sMsg) &&
                JceUtil.equals(this.lZilchId, startZilchRsp.lZilchId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.iStatus),
                JceUtil.hashCode(this.sMsg),
                JceUtil.hashCode(this.lZilchId)
        });
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {

        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iStatus, 0);
        // A null message is left out of the encoding entirely, so a reader sees tag 1 as absent.
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
        jceOutputStream.write(this.lZilchId, 2);
    }

    /**
     * Numeric reads pass the current field value as the fallback for a missing optional tag, while
     * the string read takes no fallback.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        setIStatus(jceInputStream.read(this.iStatus, 0, false));
        setSMsg(jceInputStream.readString(1, false));
        setLZilchId(jceInputStream.read(this.lZilchId, 2, false));
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.iStatus, "iStatus");
        jceDisplayer.display(this.sMsg, "sMsg");
        jceDisplayer.display(this.lZilchId, "lZilchId");
    }

    public String className() {
        return "Show.StartZilchRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.StartZilchRsp";
    }
}
