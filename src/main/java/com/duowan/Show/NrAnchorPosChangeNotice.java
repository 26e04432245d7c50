/*
 * Holds one room notice made of a room id and three integers, and converts it to and from the JCE
 * binary format. writeTo emits each field under a fixed numeric tag, readFrom reads the same tags
 * back through the setters, and display renders the fields as text. Tags 0 to 3 link the two
 * directions, so a field's tag must match in both methods and must not be reused for another
 * field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NrAnchorPosChangeNotice extends JceStruct implements Cloneable {
    public long lRoomId;
    public int iType;
    public int iPos;
    public int iChange;

    public NrAnchorPosChangeNotice() {
        this.lRoomId = 0;
        this.iType = 0;
        this.iPos = 0;
        this.iChange = 0;
        setLRoomId(this.lRoomId);
        setIType(this.iType);
        setIPos(this.iPos);
        setIChange(this.iChange);
    }

    /**
     * The fields are zeroed first and then overwritten through the setters, so the new object
     * holds exactly the four arguments.
     */
    public NrAnchorPosChangeNotice(long lRoomId, int iType, int iPos, int iChange) {
        this.lRoomId = 0;
        this.iType = 0;
        this.iPos = 0;
        this.iChange = 0;
        setLRoomId(lRoomId);
        setIType(iType);
        setIPos(iPos);
        setIChange(iChange);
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

    public int getIPos() {
        return this.iPos;
    }

    public void setIPos(int iPos) {
        this.iPos = iPos;
    }

    public int getIChange() {
        return this.iChange;
    }

    public void setIChange(int iChange) {
        this.iChange = iChange;
    }

    /**
     * Compares all four fields, and uses getClass rather than instanceof, so only exact
     * NrAnchorPosChangeNotice instances can be equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NrAnchorPosChangeNotice nrAnchorPosChangeNotice = (NrAnchorPosChangeNotice) obj;
        return JceUtil.equals(this.lRoomId, nrAnchorPosChangeNotice.lRoomId) && JceUtil.equals(this.iType, nrAnchorPosChangeNotice.iType) && JceUtil.equals(this.iPos, nrAnchorPosChangeNotice.iPos) && JceUtil.equals(this.iChange, nrAnchorPosChangeNotice.iChange);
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
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * All four fields are primitives, so every tag is written on each call and no null checks are
     * needed.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lRoomId, 0);
        jceOutputStream.write(this.iType, 1);
        jceOutputStream.write(this.iPos, 2);
        jceOutputStream.write(this.iChange, 3);
    }

    /**
     * Each read passes the field's current value as the default and false as the required flag, so
     * a missing tag leaves that field as it was. For example, a fresh object that reads a stream
     * holding only tag 0 keeps iType, iPos and iChange at 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setLRoomId(jceInputStream.read(this.lRoomId, 0, false));
        setIType(jceInputStream.read(this.iType, 1, false));
        setIPos(jceInputStream.read(this.iPos, 2, false));
        setIChange(jceInputStream.read(this.iChange, 3, false));
    }

    /**
     * sb and level go straight to JceDisplayer, which writes each value beside its field name at
     * that nesting depth.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.iType, "iType");
        jceDisplayer.display(this.iPos, "iPos");
        jceDisplayer.display(this.iChange, "iChange");
    }

    /**
     * Fixed name in the JCE namespace; fullClassName returns the Java package form, and both
     * strings must be edited by hand if the class is renamed.
     */
    public String className() {
        return "Show.NrAnchorPosChangeNotice";
    }

    public String fullClassName() {
        return "com.duowan.Show.NrAnchorPosChangeNotice";
    }
}
