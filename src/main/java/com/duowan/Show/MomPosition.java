/*
 * Holds three strings and two doubles at tags 0 to 4 in declaration order: sContory, sCity and
 * sPoint, then iLatitude and iLongitude. Despite the i prefix, the last two are doubles, so they
 * go through the stream's double overloads. Strings are written unless null, and the doubles are
 * always written.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class MomPosition extends JceStruct {
    public String sContory = "";
    public String sCity = "";
    public String sPoint = "";
    /**
     * Declared as a double and starting at 0; no range check is made when it is assigned or
     * decoded.
     */
    public double iLatitude = 0;
    public double iLongitude = 0;

    public MomPosition() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MomPosition other = (MomPosition) o;
        // The two doubles are compared through JceUtil.equals on double values, together with the
        // three strings.
        return JceUtil.equals(sContory, other.sContory)
                && JceUtil.equals(sCity, other.sCity)
                && JceUtil.equals(sPoint, other.sPoint)
                && JceUtil.equals(iLatitude, other.iLatitude)
                && JceUtil.equals(iLongitude, other.iLongitude);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sContory), JceUtil.hashCode(sCity), JceUtil.hashCode(sPoint), JceUtil.hashCode(iLatitude), JceUtil.hashCode(iLongitude)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sContory != null) {
            _os.write(sContory, 0);
        }
        if (sCity != null) {
            _os.write(sCity, 1);
        }
        if (sPoint != null) {
            _os.write(sPoint, 2);
        }
        // Both doubles are written even when they are 0, so tags 3 and 4 always appear in the
        // output.
        _os.write(iLatitude, 3);
        _os.write(iLongitude, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        sContory = _is.read(sContory, 0, false);
        sCity = _is.read(sCity, 1, false);
        sPoint = _is.read(sPoint, 2, false);
        iLatitude = _is.read(iLatitude, 3, false);
        // Each double read passes the current value as the default and marks the tag optional.
        iLongitude = _is.read(iLongitude, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sContory, "sContory");
        _ds.display(sCity, "sCity");
        _ds.display(sPoint, "sPoint");
        _ds.display(iLatitude, "iLatitude");
        _ds.display(iLongitude, "iLongitude");
    }
}
