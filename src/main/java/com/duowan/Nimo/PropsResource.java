/*
 * Carries two strings, sIcon and sIconGif, and serializes them to and from JCE tags 0 and 1;
 * equals compares both strings and display prints them by name.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PropsResource extends JceStruct implements Cloneable {
    public String sIcon = "";
    public String sIconGif = "";

    /**
     * The setters reassign the empty-string defaults that the field initializers already set.
     */
    public PropsResource() {
        setSIcon(sIcon);
        setSIconGif(sIconGif);
    }

    public PropsResource(String sIcon, String sIconGif) {
        setSIcon(sIcon);
        setSIconGif(sIconGif);
    }

    public String getSIcon() {
        return sIcon;
    }

    public void setSIcon(String sIcon) {
        this.sIcon = sIcon;
    }

    public String getSIconGif() {
        return sIconGif;
    }

    public void setSIconGif(String sIconGif) {
        this.sIconGif = sIconGif;
    }

    /**
     * Because the class is final, the getClass check here accepts the same objects that instanceof
     * would.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PropsResource t = (PropsResource) o;
        return (JceUtil.equals(sIcon, t.sIcon) && JceUtil.equals(sIconGif, t.sIconGif));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * A CloneNotSupportedException from super.clone is swallowed, leaving null as the result.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }

        return o;
    }

    /**
     * A null string is skipped, so the output may hold neither, one or both tags; readFrom reads
     * tags 0 and 1 in the same order.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != sIcon) {
            _os.write(sIcon, 0);
        }

        if (null != sIconGif) {
            _os.write(sIconGif, 1);
        }

    }

    public void readFrom(JceInputStream _is) {
        setSIcon(_is.readString(0, false));

        setSIconGif(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(sIcon, "sIcon");
        _ds.display(sIconGif, "sIconGif");
    }
}
