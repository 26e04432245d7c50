/*
 * Wraps one nested LiveAppUAEx under tag 0. LiveLaunchReq carries this struct at its tag 1, so a
 * device id travels as LiveLaunchReq tag 1, then LiveUserbase tag 0, then LiveAppUAEx tag 0.
 * writeTo leaves the field out when it is null. readFrom uses a static LiveAppUAEx, built lazily,
 * as the type template for the nested read.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LiveUserbase extends JceStruct {
    public LiveAppUAEx tUAEx = null;

    public LiveUserbase() {
    }

    public void setTUAEx(LiveAppUAEx tUAEx) {
        this.tUAEx = tUAEx;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveUserbase other = (LiveUserbase) o;
        return JceUtil.equals(tUAEx, other.tUAEx);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tUAEx)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (tUAEx != null) {
            _os.write(tUAEx, 0);
        }
    }

    static LiveAppUAEx cache_tUAEx;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tUAEx == null) {
            cache_tUAEx = new LiveAppUAEx();
        }
        tUAEx = (LiveAppUAEx) _is.read(cache_tUAEx, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUAEx, "tUAEx");
    }
}
