/*
 * Carries a mobile-number registration request as a JCE struct, answered by AppMobileRegisterResp.
 * Its tag layout differs from the SMS-code login request. Tag 2 (device info) is optional,
 * password takes tag 4, the SMS code moves to tag 5, the app id list to tag 6 and needCookie to
 * tag 7. sessionData at tag 8 is a String rather than a byte array. Only header, protoInfo and
 * mobile are required on decode. The static type templates at the bottom of the class are shared
 * by all instances and built on the first readFrom.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppMobileRegisterReq extends JceStruct implements Cloneable {

    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    public String mobile = "";
    public String password = "";
    public String smsCode = "";
    public ArrayList<String> bizAppids = null;
    public boolean needCookie = true;
    public String sessionData = "";

    public AppMobileRegisterReq() {
    }

    /**
     * Stores each argument by reference; the app id list stays shared with the caller.
     */
    public AppMobileRegisterReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, String password, String smsCode, ArrayList<String> bizAppids, boolean needCookie, String sessionData) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.mobile = mobile;
        this.password = password;
        this.smsCode = smsCode;
        this.bizAppids = bizAppids;
        this.needCookie = needCookie;
        this.sessionData = sessionData;
    }


    /**
     * {@inheritDoc}
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        AppMobileRegisterReq other = (AppMobileRegisterReq) o;
        // Compares all nine tagged fields pairwise through JceUtil.
        return JceUtil.equals(header, other.header) && JceUtil.equals(protoInfo,
                other.protoInfo) && JceUtil.equals(deviceInfo, other.deviceInfo) && JceUtil
                .equals(mobile, other.mobile) && JceUtil.equals(password, other.password) && JceUtil
                .equals(smsCode, other.smsCode) && JceUtil.equals(bizAppids, other
                .bizAppids) && JceUtil.equals(needCookie, other.needCookie) && JceUtil.equals(
                        sessionData, other.sessionData);
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Returns 0 for every instance after printing the stack trace of a self-thrown exception.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        Object o = null;
        try {
            // Makes a shallow copy that shares header, protoInfo, deviceInfo and bizAppids with
            // this instance. The catch is not reached because the class implements Cloneable.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * {@inheritDoc}
     */
    public void writeTo(JceOutputStream _os) {
        // header, protoInfo and mobile are written without null checks, matching the three tags
        // readFrom requires. The other reference fields are written only when non-null.
        _os.write(header, 0);
        _os.write(protoInfo, 1);
        if (null != deviceInfo)

        {
            _os.write(deviceInfo, 2);
        }
        _os.write(mobile, 3);
        if (null != password)

        {
            _os.write(password, 4);
        }
        if (null != smsCode)

        {
            _os.write(smsCode, 5);
        }
        if (null != bizAppids)

        {
            _os.write(bizAppids, 6);
        }
        // needCookie is a primitive, so tag 7 is present in every encoded request.
        _os.write(needCookie, 7);
        if (null != sessionData)

        {
            _os.write(sessionData, 8);
        }
    }

    /**
     * This template is built on the first readFrom with one empty string, which marks tag 6 as a
     * list of strings.
     */
    static ArrayList<String> cache_bizAppids;

    /**
     * {@inheritDoc}
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_header) {
            cache_header = new RequestHeader();
        }
        header = (RequestHeader) _is.read(cache_header, 0, true);
        if (null == cache_protoInfo) {
            cache_protoInfo = new ProtoInfo();
        }
        protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 1, true);
        if (null == cache_deviceInfo) {
            cache_deviceInfo = new DeviceInfo();
        }
        deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 2, false);
        mobile = _is.readString(3, true);
        password = _is.readString(4, false);
        smsCode = _is.readString(5, false);
        if (null == cache_bizAppids) {
            cache_bizAppids = new ArrayList<String>();
            cache_bizAppids.add("");
        }
        bizAppids = _is.read(cache_bizAppids, 6, false);
        // Passing the current value means an absent tag 7 leaves needCookie unchanged, which is
        // true on a fresh object.
        needCookie = _is.read(needCookie, 7, false);
        // Here the session is a plain string read directly, so it needs no template, unlike the
        // byte-array session of the login request.
        sessionData = _is.readString(8, false);
    }

    /**
     * {@inheritDoc}
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(header, "header");
        _ds.display(protoInfo, "protoInfo");
        _ds.display(deviceInfo, "deviceInfo");
        _ds.display(mobile, "mobile");
        _ds.display(password, "password");
        _ds.display(smsCode, "smsCode");
        _ds.display(bizAppids, "bizAppids");
        _ds.display(needCookie, "needCookie");
        _ds.display(sessionData, "sessionData");
    }

    /**
     * As static fields these start null at class load wherever they are declared, so the null
     * checks in readFrom create them on first use.
     */
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    static DeviceInfo cache_deviceInfo;
}
