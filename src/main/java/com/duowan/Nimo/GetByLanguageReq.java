/*
 * Wraps a single language id as a JCE struct that is written and read under tag 0. equals,
 * hashCode, writeTo, readFrom and display all work off that one field.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetByLanguageReq extends JceStruct implements Cloneable {
    public long iLangId = 0;

    public GetByLanguageReq() {
        // Passes the field's own initial value back through the setter, so a new instance holds 0.
        setILangId(iLangId);
    }

    public GetByLanguageReq(long iLangId) {
        setILangId(iLangId);
    }

    public long getILangId() {
        return iLangId;
    }

    public void setILangId(long iLangId) {
        this.iLangId = iLangId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The class is not final, and this exact-class check means an instance of a subclass never
        // equals a GetByLanguageReq.
        if (this.getClass() != obj.getClass()) return false;
        GetByLanguageReq getByLanguageReq = (GetByLanguageReq) obj;
        return JceUtil.equals(iLangId, getByLanguageReq.iLangId);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over one element h gives 31 + h, where h is JceUtil.hashCode(iLangId);
        // if h were 7, the result would be 38.
        int[] iArr = new int[1];
        iArr[0] = JceUtil.hashCode(iLangId);
        return Arrays.hashCode(iArr);
    }

    @Override
    public Object clone() {
        try {
            Object clone = super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException from super.clone() turns into a null return.
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(iLangId, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed as fallback and the tag as optional, so a missing tag 0 does
        // not fail the read.
        setILangId(jceInputStream.read(iLangId, 0, false));
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(iLangId, "iLangId");
    }
}
