/*
 * Carries one name and value pair as JCE tags 0 and 1, with value equality over both strings, a
 * hash built from the same two fields, and the write, read and display hooks the JCE streams call.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * One name and value that a metric is broken down by.
 */
public final class Dimension extends JceStruct {
    public String sName = "";
    public String sValue = "";

    public Dimension() {
    }

    public Dimension(String sName, String sValue) {
        this.sName = sName;
        this.sValue = sValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Dimension other = (Dimension) o;
        return JceUtil.equals(sName, other.sName)
                && JceUtil.equals(sValue, other.sValue);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sName), JceUtil.hashCode(sValue)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null string is left out of the bytes, and reading into a new Dimension then keeps the
        // empty default: new Dimension("os", null) comes back with sValue empty, not null.
        if (sName != null) {
            _os.write(sName, 0);
        }
        if (sValue != null) {
            _os.write(sValue, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads tags in ascending order because the input stream stops at any higher tag; a
        // missing tag keeps the field's current value.
        sName = _is.read(sName, 0, false);
        sValue = _is.read(sValue, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sName, "sName");
        _ds.display(sValue, "sValue");
    }
}
