/*
 * Holds a reply made of a user id, a room id, two further long values and a boolean flag, sent as
 * Jce tags 0 to 4 in declaration order. readFrom and writeTo must keep that same tag numbering, or
 * peers decode fields into the wrong slots. equals compares all five fields. display prints them
 * in the same order. clone gives a field-by-field copy.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CheckUserMessageStateRsp extends JceStruct
        implements Cloneable {
    public long lUid = 0L;
    public long lRoomId = 0L;
    public long lDeadLineS = 0L;
    public long lLefTimeS = 0L;
    public boolean bIsForbid;

    /**
     * bIsForbid starts true here, while the numeric fields start at 0; the setter calls only
     * reassign those same values.
     */
    public CheckUserMessageStateRsp() {
        this.bIsForbid = true;
        setLUid(this.lUid);
        setLRoomId(this.lRoomId);
        setLDeadLineS(this.lDeadLineS);
        setLLefTimeS(this.lLefTimeS);
        setBIsForbid(this.bIsForbid);
    }

    public CheckUserMessageStateRsp(long lUid, long lRoomId, long lDeadLineS, long lLefTimeS, boolean bIsForbid) {
        setLUid(lUid);
        setLRoomId(lRoomId);
        setLDeadLineS(lDeadLineS);
        setLLefTimeS(lLefTimeS);
        setBIsForbid(bIsForbid);
    }

    public String className() {
        return "Show.CheckUserMessageStateRsp";
    }

    /**
     * Object.clone copies the five primitive fields directly; since the class implements Cloneable
     * the catch is not reached, and null is returned only as a formal fallback.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        CheckUserMessageStateRsp other = (CheckUserMessageStateRsp) o;
        // All five fields must match through JceUtil.equals for two replies to be equal.
        return (JceUtil.equals(this.lUid, other.lUid)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.lDeadLineS, other.lDeadLineS)) && (JceUtil.equals(this.lLefTimeS, other.lLefTimeS)) && (JceUtil.equals(this.bIsForbid, other.bIsForbid));
    }

    public String fullClassName() {
        return "com.duowan.Show.CheckUserMessageStateRsp";
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLDeadLineS() {
        return this.lDeadLineS;
    }

    public void setLDeadLineS(long lDeadLineS) {
        this.lDeadLineS = lDeadLineS;
    }

    public long getLLefTimeS() {
        return this.lLefTimeS;
    }

    public void setLLefTimeS(long lLefTimeS) {
        this.lLefTimeS = lLefTimeS;
    }

    public boolean getBIsForbid() {
        return this.bIsForbid;
    }

    public void setBIsForbid(boolean bIsForbid) {
        this.bIsForbid = bIsForbid;
    }

    public int hashCode() {
        // No key fields are defined for this struct: log a trace and fall back to 0
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.lUid, "lUid");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.lDeadLineS, "lDeadLineS");
        displayer.display(this.lLefTimeS, "lLefTimeS");
        displayer.display(this.bIsForbid, "bIsForbid");
    }

    /**
     * Each read passes the field's current value as the fallback used when its tag is absent. So
     * decoding into a default-constructed object whose data lacks tag 4 keeps bIsForbid true,
     * while a missing tag 0 to 3 keeps 0.
     */
    public void readFrom(JceInputStream stream) {
        setLUid(stream.read(this.lUid, 0, false));
        setLRoomId(stream.read(this.lRoomId, 1, false));
        setLDeadLineS(stream.read(this.lDeadLineS, 2, false));
        setLLefTimeS(stream.read(this.lLefTimeS, 3, false));
        setBIsForbid(stream.read(this.bIsForbid, 4, false));
    }

    /**
     * Every field is written unconditionally because primitives cannot be null; these tags must
     * stay identical to the ones readFrom uses.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.lUid, 0);
        stream.write(this.lRoomId, 1);
        stream.write(this.lDeadLineS, 2);
        stream.write(this.lLefTimeS, 3);
        stream.write(this.bIsForbid, 4);
    }
}
