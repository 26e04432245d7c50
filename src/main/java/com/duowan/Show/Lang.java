/*
 * Pairs an int language id at tag 0 with a text value at tag 1 in a JCE struct, exposed through
 * two getters. The fields are also public, so the getters return exactly what was last assigned or
 * read. A Lang read from a stream without tag 1 keeps the text it held, which is an empty string
 * on a new object.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A text in one language, iLangId being its language id.
 */
public final class Lang extends JceStruct {
    public int iLangId = 0;
    public String sValue = "";

    public Lang() {
    }

    public int getILangId() {
        return iLangId;
    }

    public String getSValue() {
        return sValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Lang other = (Lang) o;
        // Equality needs both the same id and the same text.
        return JceUtil.equals(iLangId, other.iLangId)
                && JceUtil.equals(sValue, other.sValue);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iLangId), JceUtil.hashCode(sValue)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iLangId, 0);
        // Null text is not written, so the reader finds tag 1 absent.
        if (sValue != null) {
            _os.write(sValue, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        iLangId = _is.read(iLangId, 0, false);
        sValue = _is.read(sValue, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iLangId, "iLangId");
        _ds.display(sValue, "sValue");
    }
}
