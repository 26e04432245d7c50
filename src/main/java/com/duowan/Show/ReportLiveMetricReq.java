/*
 * Packs ten values, led by iCdn, lRoomId and lUid, into a Jce struct and back. writeTo encodes
 * them under tags 0 to 9 in declaration order, readFrom decodes the same tags as optional fields,
 * and display lists them by name. lfps is the only float and clientIp the only string; the rest
 * are int or long. Every field is public and mutable, and equals compares all ten.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportLiveMetricReq extends JceStruct implements Cloneable {
    public int iCdn;
    public long lRoomId;
    public long lUid;
    public int fps;
    public int ofps;
    public int bps;
    public int obps;
    public int delay;
    public float lfps;
    public String clientIp;

    /**
     * All ten fields start at zero or the empty string, and the setter calls that follow only
     * store those same values again.
     */
    public ReportLiveMetricReq() {
        this.iCdn = 0;
        this.lRoomId = 0;
        this.lUid = 0;
        this.fps = 0;
        this.ofps = 0;
        this.bps = 0;
        this.obps = 0;
        this.delay = 0;
        this.lfps = 0.0f;
        this.clientIp = "";
        setICdn(this.iCdn);
        setLRoomId(this.lRoomId);
        setLUid(this.lUid);
        setFps(this.fps);
        setOfps(this.ofps);
        setBps(this.bps);
        setObps(this.obps);
        setDelay(this.delay);
        setLfps(this.lfps);
        setClientIp(this.clientIp);
    }

    /**
     * Each argument is stored as given, with no range or null check; a null clientIp is allowed
     * and only changes what writeTo emits.
     */
    public ReportLiveMetricReq(int iCdn, long lRoomId, long lUid, int fps, int ofps, int bps, int obps, int delay, float lfps, String clientIp) {
        this.iCdn = 0;
        this.lRoomId = 0;
        this.lUid = 0;
        this.fps = 0;
        this.ofps = 0;
        this.bps = 0;
        this.obps = 0;
        this.delay = 0;
        this.lfps = 0.0f;
        this.clientIp = "";
        setICdn(iCdn);
        setLRoomId(lRoomId);
        setLUid(lUid);
        setFps(fps);
        setOfps(ofps);
        setBps(bps);
        setObps(obps);
        setDelay(delay);
        setLfps(lfps);
        setClientIp(clientIp);
    }

    public int getICdn() {
        return this.iCdn;
    }

    public void setICdn(int iCdn) {
        this.iCdn = iCdn;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public int getFps() {
        return this.fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getOfps() {
        return this.ofps;
    }

    public void setOfps(int ofps) {
        this.ofps = ofps;
    }

    public int getBps() {
        return this.bps;
    }

    public void setBps(int bps) {
        this.bps = bps;
    }

    public int getObps() {
        return this.obps;
    }

    public void setObps(int obps) {
        this.obps = obps;
    }

    public int getDelay() {
        return this.delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public float getLfps() {
        return this.lfps;
    }

    public void setLfps(float lfps) {
        this.lfps = lfps;
    }

    public String getClientIp() {
        return this.clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReportLiveMetricReq t = (ReportLiveMetricReq) o;
        // Fields are checked in declaration order, and the chain returns false at the first one
        // that differs; the clientIp comparison decides the result only when the first nine match.
        return !JceUtil.equals(this.iCdn, t.iCdn) ? false : !JceUtil.equals(this.lRoomId, t.lRoomId) ? false : !JceUtil.equals(this.lUid, t.lUid) ? false : !JceUtil.equals(this.fps, t.fps) ? false : !JceUtil.equals(this.ofps, t.ofps) ? false : !JceUtil.equals(this.bps, t.bps) ? false : !JceUtil.equals(this.obps, t.obps) ? false : !JceUtil.equals(this.delay, t.delay) ? false : !JceUtil.equals(this.lfps, t.lfps) ? false : JceUtil.equals(this.clientIp, t.clientIp);
    }

    /**
     * Every call throws and catches an exception, prints its stack trace and returns 0, so all
     * instances share one hash value.
     */
    public int hashCode() {
        Exception e;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone() and turns a CloneNotSupportedException into a null result rather
     * than an exception.
     */
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * Tags run from 0 to 9 in declaration order; for example, lfps goes out as tag 8 and clientIp,
     * when not null, as tag 9.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iCdn, 0);
        _os.write(this.lRoomId, 1);
        _os.write(this.lUid, 2);
        _os.write(this.fps, 3);
        _os.write(this.ofps, 4);
        _os.write(this.bps, 5);
        _os.write(this.obps, 6);
        _os.write(this.delay, 7);
        _os.write(this.lfps, 8);
        // A null clientIp is left out, so the output then ends at tag 8.
        if (this.clientIp != null) {
            _os.write(this.clientIp, 9);
        }
    }

    /**
     * Each read uses the same tag writeTo used, passes the field's current value and false for not
     * required; reordering either method alone would swap values between fields.
     */
    public void readFrom(JceInputStream _is) {
        setICdn(_is.read(this.iCdn, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setLUid(_is.read(this.lUid, 2, false));
        setFps(_is.read(this.fps, 3, false));
        setOfps(_is.read(this.ofps, 4, false));
        setBps(_is.read(this.bps, 5, false));
        setObps(_is.read(this.obps, 6, false));
        setDelay(_is.read(this.delay, 7, false));
        setLfps(_is.read(this.lfps, 8, false));
        setClientIp(_is.readString(9, false));
    }

    /**
     * Writes each field under its own name at the given level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iCdn, "iCdn");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.fps, "fps");
        _ds.display(this.ofps, "ofps");
        _ds.display(this.bps, "bps");
        _ds.display(this.obps, "obps");
        _ds.display(this.delay, "delay");
        _ds.display(this.lfps, "lfps");
        _ds.display(this.clientIp, "clientIp");
    }

    /**
     * Returns the short name with the Show prefix, while fullClassName adds the Java package.
     */
    public String className() {
        return "Show.ReportLiveMetricReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportLiveMetricReq";
    }
}
