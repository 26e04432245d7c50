/*
 * Wraps a single int status for the JCE tagged binary format: writeTo puts it under tag 0 and
 * readFrom reads tag 0 back, while equals, hashCode and display use only that one field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetMedalRsp extends JceStruct implements Cloneable {
    public int iStatus = 0;

    /**
     * The status starts at 0.
     */
    public SetMedalRsp() {
        setIStatus(this.iStatus);
    }

    public SetMedalRsp(int iStatus2) {
        setIStatus(iStatus2);
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus2) {
        this.iStatus = iStatus2;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Two replies are equal exactly when their status values match.
        if (JceUtil.equals(this.iStatus, ((SetMedalRsp) o).iStatus)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iStatus)});
    }

    public Object clone() {
        try {
            // The shallow copy is complete, since the only field is a primitive int.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iStatus, 0);
    }

    public void readFrom(JceInputStream _is) {
        // This is an optional read, so if tag 0 is absent the current status is kept and a fresh
        // object stays at 0.
        setIStatus(_is.read(this.iStatus, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.iStatus, "iStatus");
    }

    public String className() {
        return "Show.SetMedalRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetMedalRsp";
    }
}
