/*
 * Five int fields at tags 0 through 4, in declaration order. All five are primitives, so writeTo
 * writes every tag each time, and readFrom reads each one back with the field's current value as
 * its default. The values set at declaration are therefore what a missing tag leaves on a freshly
 * built instance.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Look of a paid barrage message; built like ContentFormat.
 */
public final class BulletFormat extends JceStruct {
    /**
     * iFontColor starts at -1 and iFontSize at 4 rather than 0, so a stream without tag 0 or tag 1
     * gives -1 or 4 on a new instance, not 0.
     */
    public int iFontColor = -1;
    public int iFontSize = 4;
    public int iTextSpeed = 0;
    public int iTransitionType = 0;
    public int iPopupStyle = 0;

    public BulletFormat() {
    }

    /**
     * Takes the fields in tag order; since every argument is an int, two swapped arguments still
     * compile.
     */
    public BulletFormat(int iFontColor, int iFontSize, int iTextSpeed, int iTransitionType, int iPopupStyle) {
        this.iFontColor = iFontColor;
        this.iFontSize = iFontSize;
        this.iTextSpeed = iTextSpeed;
        this.iTransitionType = iTransitionType;
        this.iPopupStyle = iPopupStyle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BulletFormat other = (BulletFormat) o;
        return JceUtil.equals(iFontColor, other.iFontColor)
                && JceUtil.equals(iFontSize, other.iFontSize)
                && JceUtil.equals(iTextSpeed, other.iTextSpeed)
                && JceUtil.equals(iTransitionType, other.iTransitionType)
                && JceUtil.equals(iPopupStyle, other.iPopupStyle);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iFontColor), JceUtil.hashCode(iFontSize), JceUtil.hashCode(iTextSpeed), JceUtil.hashCode(iTransitionType), JceUtil.hashCode(iPopupStyle)});
    }

    /**
     * writeTo, readFrom and display all follow tags 0 to 4 in the same order; a tag changed on one
     * side only would put values into the wrong fields on the other.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iFontColor, 0);
        _os.write(iFontSize, 1);
        _os.write(iTextSpeed, 2);
        _os.write(iTransitionType, 3);
        _os.write(iPopupStyle, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        iFontColor = _is.read(iFontColor, 0, false);
        iFontSize = _is.read(iFontSize, 1, false);
        iTextSpeed = _is.read(iTextSpeed, 2, false);
        iTransitionType = _is.read(iTransitionType, 3, false);
        iPopupStyle = _is.read(iPopupStyle, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iFontColor, "iFontColor");
        _ds.display(iFontSize, "iFontSize");
        _ds.display(iTextSpeed, "iTextSpeed");
        _ds.display(iTransitionType, "iTransitionType");
        _ds.display(iPopupStyle, "iPopupStyle");
    }
}
