/*
 * Describes one item award as an item id, a count, a number of valid days and a picture url, and
 * converts it to and from JCE under tags 0 to 3. NrAreaConfig nests lists of these values in its
 * item-award map and uses a default instance as its decoding template. That template use relies on
 * the no-argument constructor.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NrItemAward extends JceStruct implements Cloneable {
    public long lItemId = 0;
    public int iNum = 0;
    public int iValidDays = 0;
    public String sPicUrl = "";

    /**
     * Leaves the defaults in place: zeros and an empty sPicUrl, so a template instance still
     * writes all four tags.
     */
    public NrItemAward() {
        setLItemId(this.lItemId);
        setINum(this.iNum);
        setIValidDays(this.iValidDays);
        setSPicUrl(this.sPicUrl);
    }

    /**
     * Stores the four arguments through the setters; sPicUrl may be null, which only changes what
     * writeTo emits.
     */
    public NrItemAward(long lItemId, int iNum, int iValidDays, String sPicUrl) {
        setLItemId(lItemId);
        setINum(iNum);
        setIValidDays(iValidDays);
        setSPicUrl(sPicUrl);
    }

    public long getLItemId() {
        return this.lItemId;
    }

    public void setLItemId(long lItemId) {
        this.lItemId = lItemId;
    }

    public int getINum() {
        return this.iNum;
    }

    public void setINum(int iNum) {
        this.iNum = iNum;
    }

    public int getIValidDays() {
        return this.iValidDays;
    }

    public void setIValidDays(int iValidDays) {
        this.iValidDays = iValidDays;
    }

    public String getSPicUrl() {
        return this.sPicUrl;
    }

    public void setSPicUrl(String sPicUrl) {
        this.sPicUrl = sPicUrl;
    }

    /**
     * Compares all four fields; getClass keeps a subclass instance from equalling a plain
     * NrItemAward.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NrItemAward nrItemAward = (NrItemAward) obj;
        return JceUtil.equals(this.lItemId, nrItemAward.lItemId) && JceUtil.equals(this.iNum, nrItemAward.iNum) && JceUtil.equals(this.iValidDays, nrItemAward.iValidDays) && JceUtil.equals(this.sPicUrl, nrItemAward.sPicUrl);
    }

    /**
     * Hashes the same four fields that equals compares, folded by Arrays.hashCode as h = 31 * h +
     * next from a start of 1, so equal awards give equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lItemId), JceUtil.hashCode(this.iNum), JceUtil.hashCode(this.iValidDays), JceUtil.hashCode(this.sPicUrl)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lItemId, 0);
        jceOutputStream.write(this.iNum, 1);
        jceOutputStream.write(this.iValidDays, 2);
        // A null url is skipped, so tag 3 is then absent and the reader's readString result
        // decides the value.
        if (this.sPicUrl != null) {
            jceOutputStream.write(this.sPicUrl, 3);
        }
    }

    /**
     * The numeric reads default to the current values with the required flag false, so missing
     * tags 0 to 2 keep the existing numbers.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setLItemId(jceInputStream.read(this.lItemId, 0, false));
        setINum(jceInputStream.read(this.iNum, 1, false));
        setIValidDays(jceInputStream.read(this.iValidDays, 2, false));
        setSPicUrl(jceInputStream.readString(3, false));
    }

    /**
     * Prints the four fields with their names at the given nesting level, in tag order.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.lItemId, "lItemId");
        jceDisplayer.display(this.iNum, "iNum");
        jceDisplayer.display(this.iValidDays, "iValidDays");
        jceDisplayer.display(this.sPicUrl, "sPicUrl");
    }

    /**
     * Fixed JCE-namespace name, matched by the Java package name from fullClassName.
     */
    public String className() {
        return "Show.NrItemAward";
    }

    public String fullClassName() {
        return "com.duowan.Show.NrItemAward";
    }
}
