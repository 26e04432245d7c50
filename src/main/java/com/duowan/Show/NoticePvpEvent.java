/*
 * Carries a long channel id, an int event code and a string payload as a JCE struct under tags 0,
 * 1 and 2. writeTo emits the fields in tag order and readFrom reads them back by the same tags, so
 * the two methods must stay in step. display and equals cover the same three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticePvpEvent extends JceStruct implements Cloneable {
    public long lChannelId = 0;
    public int iEvent = 0;
    public String sJson = "";

    /**
     * Re-applies the initializer values, so sJson starts as the empty string, not null.
     */
    public NoticePvpEvent() {
        setLChannelId(this.lChannelId);
        setIEvent(this.iEvent);
        setSJson(this.sJson);
    }

    public NoticePvpEvent(long lChannelId, int iEvent, String sJson) {
        setLChannelId(lChannelId);
        setIEvent(iEvent);
        setSJson(sJson);
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public int getIEvent() {
        return this.iEvent;
    }

    public void setIEvent(int iEvent) {
        this.iEvent = iEvent;
    }

    public String getSJson() {
        return this.sJson;
    }

    public void setSJson(String sJson) {
        this.sJson = sJson;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NoticePvpEvent noticePvpEvent = (NoticePvpEvent) obj;
        return JceUtil.equals(this.lChannelId, noticePvpEvent.lChannelId) && JceUtil.equals(this.iEvent, noticePvpEvent.iEvent) && JceUtil.equals(this.sJson, noticePvpEvent.sJson);
    }

    /**
     * Prints a stack trace on every call and returns the constant 0.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the clone refers to the same sJson string, which cannot change because String
     * is immutable.
     */
    public Object clone() {
        try {
            return (NoticePvpEvent) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lChannelId, 0);
        jceOutputStream.write(this.iEvent, 1);
        // A null sJson is skipped, so tag 2 is left out of the output rather than written empty.
        if (this.sJson != null) {
            jceOutputStream.write(this.sJson, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        setIEvent(jceInputStream.read(this.iEvent, 1, false));
        // Unlike the primitive reads, the string read takes no default value, so sJson is replaced
        // by whatever readString returns for tag 2.
        setSJson(jceInputStream.readString(2, false));
    }

    /**
     * Appends each field with its name to sb through a JceDisplayer given the level i, in tag
     * order.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.iEvent, "iEvent");
        jceDisplayer.display(this.sJson, "sJson");
    }

    public String className() {
        return "Show.NoticePvpEvent";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticePvpEvent";
    }
}
