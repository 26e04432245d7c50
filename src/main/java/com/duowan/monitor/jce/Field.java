/*
 * One name and number pair, with sName at JCE tag 0 and fValue at tag 1, compared, hashed,
 * written, read and printed field by field.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * One named number of a detailed metric.
 */
public final class Field extends JceStruct {
    public String sName = "";
    public double fValue = 0;

    public Field() {
    }

    public Field(String sName, double fValue) {
        this.sName = sName;
        this.fValue = fValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Field other = (Field) o;
        return JceUtil.equals(sName, other.sName)
                && JceUtil.equals(fValue, other.fValue);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sName), JceUtil.hashCode(fValue)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sName != null) {
            _os.write(sName, 0);
        }
        // The double has no null case, so tag 1 is written on every call, even for 0.
        _os.write(fValue, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        sName = _is.read(sName, 0, false);
        // The double read also takes a tag stored as a float or a zero tag; a tag of any other
        // type throws JceDecodeException.
        fValue = _is.read(fValue, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sName, "sName");
        _ds.display(fValue, "fValue");
    }
}
