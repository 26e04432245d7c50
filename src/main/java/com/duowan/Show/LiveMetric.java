/*
 * Carries one set of numeric readings for a user in a channel, encoded as tagged fields 0 to 7 in
 * declaration order. writeTo and readFrom must keep the same tag for each field, because the
 * stream matches fields by tag and not by position. equals, hashCode and display walk the same
 * eight fields. Decoding uses a shared static prototype to tell the stream which struct type to
 * build for sUser.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LiveMetric extends JceStruct {
    public UserId sUser = null;
    public long lChannelId = 0;
    public int fps = 0;
    public int ofps = 0;
    public int bps = 0;
    public int obps = 0;
    public int delay = 0;
    public int lfps = 0;

    public LiveMetric() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveMetric other = (LiveMetric) o;
        return JceUtil.equals(sUser, other.sUser)
                && JceUtil.equals(lChannelId, other.lChannelId)
                && JceUtil.equals(fps, other.fps)
                && JceUtil.equals(ofps, other.ofps)
                && JceUtil.equals(bps, other.bps)
                && JceUtil.equals(obps, other.obps)
                && JceUtil.equals(delay, other.delay)
                && JceUtil.equals(lfps, other.lfps);
    }

    @Override
    public int hashCode() {
        // Each field's hash goes into an int array in declaration order, so reordering this list
        // changes every hash value.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sUser), JceUtil.hashCode(lChannelId), JceUtil.hashCode(fps), JceUtil.hashCode(ofps), JceUtil.hashCode(bps), JceUtil.hashCode(obps), JceUtil.hashCode(delay), JceUtil.hashCode(lfps)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null sUser is left out of the output entirely, so there is no tag 0; the seven
        // primitives after it are always written.
        if (sUser != null) {
            _os.write(sUser, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(fps, 2);
        _os.write(ofps, 3);
        _os.write(bps, 4);
        _os.write(obps, 5);
        _os.write(delay, 6);
        _os.write(lfps, 7);
    }

    /**
     * Prototype for decoding tag 0, created on the first readFrom and then shared by every
     * instance of the class; it only tells the stream which struct type to decode.
     */
    static UserId cache_sUser;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        sUser = (UserId) _is.read(cache_sUser, 0, false);
        lChannelId = _is.read(lChannelId, 1, false);
        fps = _is.read(fps, 2, false);
        ofps = _is.read(ofps, 3, false);
        bps = _is.read(bps, 4, false);
        obps = _is.read(obps, 5, false);
        delay = _is.read(delay, 6, false);
        lfps = _is.read(lfps, 7, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUser, "sUser");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(fps, "fps");
        _ds.display(ofps, "ofps");
        _ds.display(bps, "bps");
        _ds.display(obps, "obps");
        _ds.display(delay, "delay");
        _ds.display(lfps, "lfps");
    }
}
