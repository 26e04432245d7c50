/*
 * Holds one measured value with its name, unit, timestamp, dimension list, iSuccess, iRetCode and
 * an optional StatsSet at JCE tags 0 to 7. writeTo and readFrom go through the tags in the same
 * ascending order. Null lists and structs are left out when writing and come back null when their
 * tags are absent, while the numbers and the name keep their current values. equals and hashCode
 * cover all eight fields.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One metric value with its unit (an EUnit value), dimensions and result.
 */
public final class Metric extends JceStruct {
    public String sMetricName = "";
    public double fValue = 0;
    /**
     * An EUnit as its int, the way MonitorSDK.createMetric stores it: EUnit_Milliseconds becomes
     * 2.
     */
    public int eUnit = 0;
    public long iTS = 0;
    public ArrayList<Dimension> vDimension = null;
    public int iSuccess = 0;
    public int iRetCode = 0;
    public StatsSet tStatsSet = null;

    public Metric() {
    }

    public void setSMetricName(String sMetricName) {
        this.sMetricName = sMetricName;
    }

    public void setVDimension(ArrayList<Dimension> vDimension) {
        this.vDimension = vDimension;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Metric other = (Metric) o;
        return JceUtil.equals(sMetricName, other.sMetricName)
                && JceUtil.equals(fValue, other.fValue)
                && JceUtil.equals(eUnit, other.eUnit)
                && JceUtil.equals(iTS, other.iTS)
                && JceUtil.equals(vDimension, other.vDimension)
                && JceUtil.equals(iSuccess, other.iSuccess)
                && JceUtil.equals(iRetCode, other.iRetCode)
                && JceUtil.equals(tStatsSet, other.tStatsSet);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sMetricName), JceUtil.hashCode(fValue), JceUtil.hashCode(eUnit), JceUtil.hashCode(iTS), JceUtil.hashCode(vDimension), JceUtil.hashCode(iSuccess), JceUtil.hashCode(iRetCode), JceUtil.hashCode(tStatsSet)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sMetricName != null) {
            _os.write(sMetricName, 0);
        }
        _os.write(fValue, 1);
        _os.write(eUnit, 2);
        _os.write(iTS, 3);
        if (vDimension != null) {
            _os.write(vDimension, 4);
        }
        _os.write(iSuccess, 5);
        _os.write(iRetCode, 6);
        if (tStatsSet != null) {
            _os.write(tStatsSet, 7);
        }
    }

    /**
     * Prototypes shared by every Metric read. The input stream builds each list element from the
     * prototype's first element and each struct from the prototype's class, and it does not fill
     * the prototypes themselves.
     */
    static ArrayList<Dimension> cache_vDimension;
    static StatsSet cache_tStatsSet;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        sMetricName = _is.read(sMetricName, 0, false);
        fValue = _is.read(fValue, 1, false);
        eUnit = _is.read(eUnit, 2, false);
        iTS = _is.read(iTS, 3, false);
        // The prototype list needs one element, because reading a non-empty list from an empty
        // prototype throws IllegalArgumentException.
        if (cache_vDimension == null) {
            cache_vDimension = new ArrayList<Dimension>();
            cache_vDimension.add(new Dimension());
        }
        // Returns a new list, or null when tag 4 is absent, so vDimension is never the cache list
        // itself.
        vDimension = _is.read(cache_vDimension, 4, false);
        iSuccess = _is.read(iSuccess, 5, false);
        iRetCode = _is.read(iRetCode, 6, false);
        if (cache_tStatsSet == null) {
            cache_tStatsSet = new StatsSet();
        }
        // The struct read returns JceStruct built by reflection from the prototype's class, so the
        // cast to StatsSet holds; an absent tag 7 gives null.
        tStatsSet = (StatsSet) _is.read(cache_tStatsSet, 7, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sMetricName, "sMetricName");
        _ds.display(fValue, "fValue");
        _ds.display(eUnit, "eUnit");
        _ds.display(iTS, "iTS");
        _ds.display(vDimension, "vDimension");
        _ds.display(iSuccess, "iSuccess");
        _ds.display(iRetCode, "iRetCode");
        _ds.display(tStatsSet, "tStatsSet");
    }
}
