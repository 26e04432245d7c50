/*
 * Holds three integer settings for font colour, font size and popup style, and encodes them under
 * Jce tags 0, 1 and 2. Unlike the other structs here its defaults are not all zero: colour starts
 * at -1 and size at 4. readFrom passes the current values as fallbacks, so fields missing from the
 * stream keep whatever the instance held before the read.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ContentFormat extends JceStruct implements Cloneable {

    /**
     * The declared defaults -1, 4 and 0 are kept by the no-argument constructor.
     */
    public int iFontColor = -1;
    public int iFontSize = 4;
    public int iPopupStyle = 0;

    public ContentFormat() {
        this.setIFontColor(this.iFontColor);
        this.setIFontSize(this.iFontSize);
        this.setIPopupStyle(this.iPopupStyle);
    }

    /**
     * No range check is applied; any int is stored as given.
     */
    public ContentFormat(final int iFontColor, final int iFontSize, final int iPopupStyle) {
        this.setIFontColor(iFontColor);
        this.setIFontSize(iFontSize);
        this.setIPopupStyle(iPopupStyle);
    }

    public int getIFontColor() {
        return this.iFontColor;
    }

    public void setIFontColor(final int iFontColor) {
        this.iFontColor = iFontColor;
    }

    public int getIFontSize() {
        return this.iFontSize;
    }

    public void setIFontSize(final int iFontSize) {
        this.iFontSize = iFontSize;
    }

    public int getIPopupStyle() {
        return this.iPopupStyle;
    }

    public void setIPopupStyle(final int iPopupStyle) {
        this.iPopupStyle = iPopupStyle;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ContentFormat contentFormat = (ContentFormat)o;
        return JceUtil.equals(this.iFontColor, contentFormat.iFontColor)
                && JceUtil.equals(this.iFontSize, contentFormat.iFontSize)
                && JceUtil.equals(this.iPopupStyle, contentFormat.iPopupStyle);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (final Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (final CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(final JceOutputStream _os) {
        // All three ints are always written; there is no null case for primitives.
        _os.write(this.iFontColor, 0);
        _os.write(this.iFontSize, 1);
        _os.write(this.iPopupStyle, 2);
    }

    @Override
    public void readFrom(final JceInputStream _is) {
        // Example: decoding a stream that holds only tag 0 into a new instance sets the colour
        // from the stream and leaves size 4 and style 0.
        this.setIFontColor(_is.read(this.iFontColor, 0, false));
        this.setIFontSize(_is.read(this.iFontSize, 1, false));
        this.setIPopupStyle(_is.read(this.iPopupStyle, 2, false));
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {
        // Prints the three settings by name at the given indent level.
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iFontColor, "iFontColor");
        _ds.display(this.iFontSize, "iFontSize");
        _ds.display(this.iPopupStyle, "iPopupStyle");
    }

    public String className() {
        return "ContentFormat";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.ContentFormat";
    }
}
