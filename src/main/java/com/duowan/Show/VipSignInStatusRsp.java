/*
 * Holds a sign-in status response as four values: an int status, a message string, an int sign-in
 * status and an int time, encoded as Jce tags 0 to 3. writeTo skips tag 1 when the message is
 * null. readFrom fetches the message with readString, while the three ints are read with their
 * current values as defaults. equals and hashCode cover all four fields in the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class VipSignInStatusRsp extends JceStruct implements Cloneable {

    static int cache_eSignInStatus;

    public int iStatus = 0;
    /**
     * Starts as an empty string, so a fresh instance still writes tag 1. Only setting it to null
     * drops that tag.
     */
    public String sMsg = "";
    public int eSignInStatus = 0;
    public int iTime = 0;

    public VipSignInStatusRsp() {
        this.setIStatus(iStatus);
        this.setSMsg(sMsg);
        this.setESignInStatus(eSignInStatus);
        this.setITime(iTime);
    }

    public VipSignInStatusRsp(int iStatus, String sMsg, int eSignInStatus, int iTime) {
        this.setIStatus(iStatus);
        this.setSMsg(sMsg);
        this.setESignInStatus(eSignInStatus);
        this.setITime(iTime);
    }

    public int getIStatus() {
        return iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public int getESignInStatus() {
        return eSignInStatus;
    }

    public void setESignInStatus(int eSignInStatus) {
        this.eSignInStatus = eSignInStatus;
    }

    public int getITime() {
        return iTime;
    }

    public void setITime(int iTime) {
        this.iTime = iTime;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VipSignInStatusRsp that = (VipSignInStatusRsp) o;

        if (!JceUtil.equals(iStatus, that.iStatus)) return false;
        if (!JceUtil.equals(sMsg, that.sMsg)) return false;
        if (!JceUtil.equals(eSignInStatus, that.eSignInStatus)) return false;
        if (!JceUtil.equals(iTime, that.iTime)) return false;

        return true;
    }

    /**
     * Hashes iStatus, sMsg, eSignInStatus and iTime in that order, matching the fields equals
     * compares.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(iStatus), JceUtil.hashCode(sMsg),
                JceUtil.hashCode(eSignInStatus), JceUtil.hashCode(iTime)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(iStatus, 0);
        // Guards against a null message so that tag 1 is omitted rather than written.
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
        _os.write(eSignInStatus, 2);
        _os.write(iTime, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.setIStatus(_is.read(iStatus, 0, false));
        // Uses readString, which takes no default, so the current sMsg is not passed in as a
        // fallback for a missing tag 1.
        this.setSMsg(_is.readString(1, false));
        // eSignInStatus is handled as a plain int on the wire, using its current value as the
        // default when tag 2 is absent.
        this.setESignInStatus(_is.read(eSignInStatus, 2, false));
        this.setITime(_is.read(iTime, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iStatus, "iStatus");
        _ds.display(sMsg, "sMsg");
        _ds.display(eSignInStatus, "eSignInStatus");
        _ds.display(iTime, "iTime");
    }

    public String className() {
        return "Show.VipSignInStatusRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.VipSignInStatusRsp";
    }
}
