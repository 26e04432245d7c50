/*
 * Holds a metric name, its dimensions, a list of named numbers and a timestamp at JCE tags 0 to 3.
 * Tags 0 to 2 are written only when not null and tag 3 on every write. Reading sets absent lists
 * to null, while an absent name or time keeps its current value.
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
 * A metric that carries several named numbers (fields) under one set of dimensions.
 */
public final class MetricDetail extends JceStruct {
    public String sMetricName = "";
    public ArrayList<Dimension> vDimension = null;
    public ArrayList<Field> vFiled = null;
    public long iTS = 0;

    public MetricDetail() {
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
        MetricDetail other = (MetricDetail) o;
        return JceUtil.equals(sMetricName, other.sMetricName)
                && JceUtil.equals(vDimension, other.vDimension)
                && JceUtil.equals(vFiled, other.vFiled)
                && JceUtil.equals(iTS, other.iTS);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sMetricName), JceUtil.hashCode(vDimension), JceUtil.hashCode(vFiled), JceUtil.hashCode(iTS)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sMetricName != null) {
            _os.write(sMetricName, 0);
        }
        if (vDimension != null) {
            _os.write(vDimension, 1);
        }
        if (vFiled != null) {
            _os.write(vFiled, 2);
        }
        _os.write(iTS, 3);
    }

    /**
     * Shared prototypes that type the list reads. Each needs one element, since the input stream
     * takes the element type from index 0 and throws when a non-empty list meets an empty
     * prototype.
     */
    static ArrayList<Dimension> cache_vDimension;
    static ArrayList<Field> cache_vFiled;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        sMetricName = _is.read(sMetricName, 0, false);
        if (cache_vDimension == null) {
            cache_vDimension = new ArrayList<Dimension>();
            cache_vDimension.add(new Dimension());
        }
        vDimension = _is.read(cache_vDimension, 1, false);
        if (cache_vFiled == null) {
            cache_vFiled = new ArrayList<Field>();
            cache_vFiled.add(new Field());
        }
        // A new list on each read, or null when tag 2 is missing. Its elements come in the order
        // they appear in the bytes.
        vFiled = _is.read(cache_vFiled, 2, false);
        // Read after the lists because the stream only moves forward: reading tag 3 first would
        // pass tags 0 to 2 for good.
        iTS = _is.read(iTS, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sMetricName, "sMetricName");
        _ds.display(vDimension, "vDimension");
        _ds.display(vFiled, "vFiled");
        _ds.display(iTS, "iTS");
    }
}
