/*
 * Carries a three-field room update of a room id, a boolean flag and a long amount, serialised in
 * the Jce format. writeTo emits the fields under tags 0, 1 and 2 and readFrom reads those same
 * tags, so a tag number must change in both together. display renders the same three fields by
 * name for logging. Both constructors pass every value through the setters, which are plain
 * assignments.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

@SuppressWarnings({"unchecked", "unused"})
public final class RoomInfoUpdateNotice extends JceStruct implements Cloneable
{
    // Wire tag 0. The three field initialisers are the values that readFrom keeps when a tag is
    // missing from the stream, because each read passes the current value as its default.
    public long lRoomId = 0L;
    public boolean bAccumulateIncome = false;
    public long lAccumulateIncome = 0L;

    public RoomInfoUpdateNotice() {
        setLRoomId(this.lRoomId);
        setBAccumulateIncome(this.bAccumulateIncome);
        setLAccumulateIncome(this.lAccumulateIncome);
    }

    public RoomInfoUpdateNotice(long lRoomId, boolean bAccumulateIncome, long lAccumulateIncome) {
        setLRoomId(lRoomId);
        setBAccumulateIncome(bAccumulateIncome);
        setLAccumulateIncome(lAccumulateIncome);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public boolean getBAccumulateIncome() {
        return this.bAccumulateIncome;
    }

    public void setBAccumulateIncome(boolean bAccumulateIncome) {
        this.bAccumulateIncome = bAccumulateIncome;
    }

    public long getLAccumulateIncome() {
        return this.lAccumulateIncome;
    }

    public void setLAccumulateIncome(long lAccumulateIncome) {
        this.lAccumulateIncome = lAccumulateIncome;
    }

    // Compares all three fields through JceUtil.equals. The getClass check returns false for any
    // object that is not exactly a RoomInfoUpdateNotice.
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        RoomInfoUpdateNotice t = (RoomInfoUpdateNotice) o;
        return (JceUtil.equals(this.lRoomId, t.lRoomId)) &&
                (JceUtil.equals(this.bAccumulateIncome, t.bAccumulateIncome)) &&
                (JceUtil.equals(this.lAccumulateIncome, t.lAccumulateIncome));
    }

    // Every call throws and catches its own exception, prints its stack trace and returns 0, so
    // all instances share one hash value.
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    // Object.clone gives a field-by-field copy. The empty catch cannot run, because the class
    // implements Cloneable.
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lRoomId, 0);
        _os.write(this.bAccumulateIncome, 1);
        _os.write(this.lAccumulateIncome, 2);
    }

    // Each read passes the field's current value as the default and false for the required flag,
    // so a stream that lacks a tag leaves that field unchanged.
    public void readFrom(JceInputStream _is) {
        setLRoomId(_is.read(this.lRoomId, 0, false));
        setBAccumulateIncome(_is.read(this.bAccumulateIncome, 1, false));
        setLAccumulateIncome(_is.read(this.lAccumulateIncome, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.bAccumulateIncome, "bAccumulateIncome");
        _ds.display(this.lAccumulateIncome, "lAccumulateIncome");
    }
}
