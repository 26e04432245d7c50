/*
 * Carries the verification step for unbinding a mobile number: header, protocol and device info,
 * uid, the SMS code and a session data string. The constructors and readFrom set every field
 * through its setter. writeTo and readFrom agree on tags 0 to 5, with only protoInfo and
 * deviceInfo optional. Decoding reuses static templates created once on first use and shared
 * across all instances.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppUnbindMobileSmscodeVerifyReq extends JceStruct implements Cloneable {
    /**
     * Class-wide type templates for readFrom, named cache_device and cache_proto, unrelated to any
     * one request's data.
     */
    static DeviceInfo cache_device;
    static RequestHeader cache_header;
    static ProtoInfo cache_proto;
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    /**
     * uid starts at 0, and smscode and sessionData start as empty strings.
     */
    public long uid = 0;
    public String smscode = "";
    public String sessionData = "";

    public AppUnbindMobileSmscodeVerifyReq() {
        setHeader(this.header);
        setProtoInfo(this.protoInfo);
        setDeviceInfo(this.deviceInfo);
        setUid(this.uid);
        setSmscode(this.smscode);
        setSessionData(this.sessionData);
    }

    /**
     * Each argument is stored through its setter, keeping construction on the same path as
     * decoding.
     */
    public AppUnbindMobileSmscodeVerifyReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid, String smscode, String sessionData) {
        setHeader(header);
        setProtoInfo(protoInfo);
        setDeviceInfo(deviceInfo);
        setUid(uid);
        setSmscode(smscode);
        setSessionData(sessionData);
    }

    public RequestHeader getHeader() {
        return this.header;
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public ProtoInfo getProtoInfo() {
        return this.protoInfo;
    }

    public void setProtoInfo(ProtoInfo protoInfo) {
        this.protoInfo = protoInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSmscode() {
        return this.smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public String getSessionData() {
        return this.sessionData;
    }

    public void setSessionData(String sessionData) {
        this.sessionData = sessionData;
    }

    public String className() {
        return "wup.AppUnbindMobileSmscodeVerifyReq";
    }

    public String fullClassName() {
        return "com.duowan.wup.AppUnbindMobileSmscodeVerifyReq";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppUnbindMobileSmscodeVerifyReq t = (AppUnbindMobileSmscodeVerifyReq) o;
        // Returns true only when all six fields match under JceUtil.equals. A request that differs
        // only in sessionData is unequal.
        return !JceUtil.equals(this.header, t.header) || !JceUtil.equals(this.protoInfo, t.protoInfo) || !JceUtil.equals(this.deviceInfo, t.deviceInfo) || !JceUtil.equals(this.uid, t.uid) || !JceUtil.equals(this.smscode, t.smscode) || !JceUtil.equals(this.sessionData, t.sessionData) ? false : true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            // Falls back to null if the superclass clone throws CloneNotSupportedException.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        // protoInfo and deviceInfo are written only when non-null. header, uid, smscode and
        // sessionData are written unconditionally.
        if (this.protoInfo != null) {
            _os.write(this.protoInfo, 1);
        }
        if (this.deviceInfo != null) {
            _os.write(this.deviceInfo, 2);
        }
        _os.write(this.uid, 3);
        _os.write(this.smscode, 4);
        _os.write(this.sessionData, 5);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        // Tag 0 is required, while tags 1 and 2 are optional to mirror the guarded writes.
        setHeader((RequestHeader) _is.read(cache_header, 0, true));
        if (cache_proto == null) {
            cache_proto = new ProtoInfo();
        }
        setProtoInfo((ProtoInfo) _is.read(cache_proto, 1, false));
        if (cache_device == null) {
            cache_device = new DeviceInfo();
        }
        setDeviceInfo((DeviceInfo) _is.read(cache_device, 2, false));
        // uid, smscode and sessionData at tags 3, 4 and 5 are all required on read, and each is
        // applied through its setter.
        setUid(_is.read(this.uid, 3, true));
        setSmscode(_is.readString(4, true));
        setSessionData(_is.readString(5, true));
    }

    /**
     * Appends the six fields, labelled, to the builder at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.header, "header");
        _ds.display(this.protoInfo, "protoInfo");
        _ds.display(this.deviceInfo, "deviceInfo");
        _ds.display(this.uid, "uid");
        _ds.display(this.smscode, "smscode");
        _ds.display(this.sessionData, "sessionData");
    }
}
