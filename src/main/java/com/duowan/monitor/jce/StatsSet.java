/*
 * Pairs a double sum with a long sample count at JCE tags 0 and 1. Both are numbers, so both are
 * written on every call, and a missing tag on read keeps the current value.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Sum and sample count of a metric reported as an aggregate.
 */
public final class StatsSet extends JceStruct {
    public double fSum = 0;
    public long lSampleCnt = 0;

    public StatsSet() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StatsSet other = (StatsSet) o;
        return JceUtil.equals(fSum, other.fSum)
                && JceUtil.equals(lSampleCnt, other.lSampleCnt);
    }

    @Override
    public int hashCode() {
        // Feeds the two JceUtil hashes, in field order, through Arrays.hashCode, matching the
        // fields equals compares, so equal sets hash alike.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(fSum), JceUtil.hashCode(lSampleCnt)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(fSum, 0);
        _os.write(lSampleCnt, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        fSum = _is.read(fSum, 0, false);
        // Accepts any integer width up to eight bytes, so a count stored in one byte still reads
        // back as a long.
        lSampleCnt = _is.read(lSampleCnt, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(fSum, "fSum");
        _ds.display(lSampleCnt, "lSampleCnt");
    }
}
