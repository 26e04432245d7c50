/*
 * Holds a room configuration change, made of a room id, a type, an int value and a string value,
 * and maps it to JCE fields tagged 1 to 4, with tag 0 unused. Both constructors first reset every
 * field to zero or the empty string and then apply values through the setters. readFrom reads the
 * same tags that writeTo writes, and every field is optional on read. equals compares all four
 * fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticeRoomConfigChange extends JceStruct implements Cloneable {
    public int bValue;
    public int iType;
    public long lRoomId;
    public String sValue;

    public NoticeRoomConfigChange() {
        // Defaults are set directly before the setters run; here the setters store the same values
        // back.
        this.lRoomId = 0L;
        this.iType = 0;
        this.bValue = 0;
        this.sValue = "";
        setLRoomId(this.lRoomId);
        setIType(this.iType);
        setBValue(this.bValue);
        setSValue(this.sValue);
    }

    public NoticeRoomConfigChange(long lRoomId, int iType, int bValue, String sValue) {
        this.lRoomId = 0L;
        this.iType = 0;
        this.bValue = 0;
        this.sValue = "";
        setLRoomId(lRoomId);
        setIType(iType);
        setBValue(bValue);
        setSValue(sValue);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getBValue() {
        return this.bValue;
    }

    public void setBValue(int bValue) {
        this.bValue = bValue;
    }

    public String getSValue() {
        return this.sValue;
    }

    public void setSValue(String sValue) {
        this.sValue = sValue;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NoticeRoomConfigChange t = (NoticeRoomConfigChange) o;
        // All four fields must match, the string included, for two instances to be equal.
        return JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.bValue, t.bValue) && JceUtil.equals(this.sValue, t.sValue);
    }

    public int hashCode() {
        int i = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * Numbering starts at 1 here rather than 0, so any peer that reads or writes this struct must
     * use tags 1 to 4.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 1);
        _os.write(this.iType, 2);
        _os.write(this.bValue, 3);
        // A null sValue is left out of the stream instead of being written.
        if (this.sValue != null) {
            _os.write(this.sValue, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the current field value, which is kept when the tag is missing;
        // on a fresh object that value is 0.
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setIType(_is.read(this.iType, 2, false));
        setBValue(_is.read(this.bValue, 3, false));
        // The string is read by tag alone, with no current value passed in.
        setSValue(_is.readString(4, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Prints each field with its name, in tag order, at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iType, "iType");
        _ds.display(this.bValue, "bValue");
        _ds.display(this.sValue, "sValue");
    }

    public String className() {
        // Short name with the Show prefix; fullClassName gives the Java package path.
        return "Show.NoticeRoomConfigChange";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeRoomConfigChange";
    }
}
