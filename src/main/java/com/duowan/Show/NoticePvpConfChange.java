/*
 * Holds a long channel id and two ints as a JCE struct, serialised under tags 0, 1 and 2. writeTo
 * and readFrom pair each field with the same tag, so any change to a tag or type must be made in
 * both to keep peers able to decode the data. display renders the same three fields, and equals
 * compares all three by value.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticePvpConfChange extends JceStruct implements Cloneable {
    public long lChannelId = 0L;
    public int iType = 0;
    public int iValue = 0;

    /**
     * Each setter receives the field's own initializer value, so a new instance keeps 0 in every
     * field.
     */
    public NoticePvpConfChange() {
        setLChannelId(this.lChannelId);
        setIType(this.iType);
        setIValue(this.iValue);
    }

    public NoticePvpConfChange(long lChannelId, int iType, int iValue) {
        setLChannelId(lChannelId);
        setIType(iType);
        setIValue(iValue);
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getIValue() {
        return this.iValue;
    }

    public void setIValue(int iValue) {
        this.iValue = iValue;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NoticePvpConfChange noticePvpConfChange = (NoticePvpConfChange) obj;
        // Value equality over all three fields; the getClass check means only another
        // NoticePvpConfChange can match.
        return JceUtil.equals(this.lChannelId, noticePvpConfChange.lChannelId) && JceUtil.equals(this.iType, noticePvpConfChange.iType) && JceUtil.equals(this.iValue, noticePvpConfChange.iValue);
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash code, which
     * still agrees with equals.
     */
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
            // Object.clone gives a field-by-field copy; with only primitive fields the copy is
            // independent of the original.
            return (NoticePvpConfChange) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lChannelId, 0);
        jceOutputStream.write(this.iType, 1);
        jceOutputStream.write(this.iValue, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read hands in the current field value as the default and false for required, so no
        // tag is mandatory on the wire.
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        setIType(jceInputStream.read(this.iType, 1, false));
        setIValue(jceInputStream.read(this.iValue, 2, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.iType, "iType");
        jceDisplayer.display(this.iValue, "iValue");
    }

    public String className() {
        return "Show.NoticePvpConfChange";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticePvpConfChange";
    }
}
