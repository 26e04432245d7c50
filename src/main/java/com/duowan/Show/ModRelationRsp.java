/*
 * Carries an int iNewRelation at tag 0 and a string sMessage at tag 1, exposed through two
 * getters. Since there are no setters, it is filled by readFrom or by writing the public fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class ModRelationRsp extends JceStruct {
    public int iNewRelation = 0;
    public String sMessage = "";

    public ModRelationRsp() {
    }

    public int getINewRelation() {
        return iNewRelation;
    }

    /**
     * Returns the field as it is held, which may be null if a caller set it so; it starts as an
     * empty string.
     */
    public String getSMessage() {
        return sMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ModRelationRsp other = (ModRelationRsp) o;
        return JceUtil.equals(iNewRelation, other.iNewRelation)
                && JceUtil.equals(sMessage, other.sMessage);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iNewRelation), JceUtil.hashCode(sMessage)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // iNewRelation is always written; sMessage is written only when non-null.
        _os.write(iNewRelation, 0);
        if (sMessage != null) {
            _os.write(sMessage, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads tags 0 and 1 in the same order writeTo wrote them, each optional with its current
        // value as the default.
        iNewRelation = _is.read(iNewRelation, 0, false);
        sMessage = _is.read(sMessage, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iNewRelation, "iNewRelation");
        _ds.display(sMessage, "sMessage");
    }
}
