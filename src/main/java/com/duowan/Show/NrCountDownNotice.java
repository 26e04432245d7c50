/*
 * Holds a countdown notice for a room, made of a room id, an iType value and a countdown integer,
 * and converts it to and from JCE. writeTo writes tags 0 to 2, readFrom reads the same tags back
 * through the setters, and display prints them. The tag numbers must stay paired between the two
 * methods.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NrCountDownNotice extends JceStruct implements Cloneable {
    public long lRoomId;
    public int iType;
    public int iCountDown;

    public NrCountDownNotice() {
        this.lRoomId = 0;
        this.iType = 0;
        this.iCountDown = 0;
        setLRoomId(this.lRoomId);
        setIType(this.iType);
        setICountDown(this.iCountDown);
    }

    /**
     * The fields are zeroed first and then replaced through the setters, so the object ends up
     * holding the three arguments.
     */
    public NrCountDownNotice(long lRoomId, int iType, int iCountDown) {
        this.lRoomId = 0;
        this.iType = 0;
        this.iCountDown = 0;
        setLRoomId(lRoomId);
        setIType(iType);
        setICountDown(iCountDown);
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

    public int getICountDown() {
        return this.iCountDown;
    }

    public void setICountDown(int iCountDown) {
        this.iCountDown = iCountDown;
    }

    /**
     * Compares all three fields; because of getClass, only exact NrCountDownNotice instances can
     * be equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NrCountDownNotice nrCountDownNotice = (NrCountDownNotice) obj;
        return JceUtil.equals(this.lRoomId, nrCountDownNotice.lRoomId) && JceUtil.equals(this.iType, nrCountDownNotice.iType) && JceUtil.equals(this.iCountDown, nrCountDownNotice.iCountDown);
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
     * All three fields are primitives, so each tag is written every time without null checks.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lRoomId, 0);
        jceOutputStream.write(this.iType, 1);
        jceOutputStream.write(this.iCountDown, 2);
    }

    /**
     * The current field value is the default for each read and false is the required flag, so a
     * stream without tag 2 leaves iCountDown unchanged, which is 0 on a fresh object.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setLRoomId(jceInputStream.read(this.lRoomId, 0, false));
        setIType(jceInputStream.read(this.iType, 1, false));
        setICountDown(jceInputStream.read(this.iCountDown, 2, false));
    }

    /**
     * Writes each value beside its name into sb at the given nesting level.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.iType, "iType");
        jceDisplayer.display(this.iCountDown, "iCountDown");
    }

    /**
     * Fixed JCE-namespace name, paired with the Java package name returned by fullClassName.
     */
    public String className() {
        return "Show.NrCountDownNotice";
    }

    public String fullClassName() {
        return "com.duowan.Show.NrCountDownNotice";
    }
}
