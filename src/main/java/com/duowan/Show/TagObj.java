/*
 * Describes one tag entry as a JCE struct, with a long id at tag 0, a string at tag 1 and an int
 * at tag 2. TagListRsp uses a default instance of it as the element template when decoding its
 * list.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TagObj extends JceStruct implements Cloneable {

    public long lTagId = 0;

    /**
     * The only field writeTo may skip: a null value leaves tag 1 out.
     */
    public String value = "";

    public int iSelect = 0;
    /**
     * Passes the defaults 0, empty string and 0 through the setters.
     */
    public TagObj() {
        setLTagId(this.lTagId);
        setValue(this.value);
        setISelect(this.iSelect);
    }

    public TagObj(long lTagId, String value, int iSelect) {
        setLTagId(lTagId);
        setValue(value);
        setISelect(iSelect);
    }

    public long getLTagId() {
        return lTagId;
    }

    public void setLTagId(long lTagId) {
        this.lTagId = lTagId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getISelect() {
        return iSelect;
    }

    public void setISelect(int iSelect) {
        this.iSelect = iSelect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TagObj TagObj = (TagObj) o;
        return JceUtil.equals(this.lTagId, TagObj.lTagId) &&
                JceUtil.equals(this.value, TagObj.value) &&
                JceUtil.equals(this.iSelect, TagObj.iSelect);
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance and prints a stack trace each time, so equal objects agree
        // on the hash but unequal ones never differ.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {

        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lTagId, 0);
        if (this.value != null) {
            jceOutputStream.write(this.value, 1);
        }
        jceOutputStream.write(this.iSelect, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The long and int reads keep the current values when their tags are absent; readString
        // gets no such fallback.
        setLTagId(jceInputStream.read(this.lTagId, 0, false));
        setValue(jceInputStream.readString(1, false));
        setISelect(jceInputStream.read(this.iSelect, 2, false));
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        // Appends the three fields with their names at indent level i.
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.lTagId, "lTagId");
        jceDisplayer.display(this.value, "value");
        jceDisplayer.display(this.iSelect, "iSelect");
    }

    public String className() {
        return "Show.TagObj";
    }

    public String fullClassName() {
        return "com.duowan.Show.TagObj";
    }
}
