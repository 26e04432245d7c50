/*
 * Carries a request for an SMS code tied to unbinding a mobile number, holding a header, protocol
 * and device info, a numeric uid and an otp string. Every field is reached through a getter and
 * setter pair. The constructors and readFrom assign values through the setters. writeTo and
 * readFrom share tags 0 to 4, with protoInfo and deviceInfo optional and the rest required. Static
 * type templates are created on the first decode and shared by every instance.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppUnbindMobileSmscodeReq extends JceStruct implements Cloneable {
    /**
     * Decode templates named cache_device and cache_proto rather than after their fields. They are
     * built lazily in readFrom and shared class-wide.
     */
    static DeviceInfo cache_device;
    static RequestHeader cache_header;
    static ProtoInfo cache_proto;
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    /**
     * uid defaults to 0, and otp to an empty string.
     */
    public long uid = 0;
    public String otp = "";

    public AppUnbindMobileSmscodeReq() {
        setHeader(this.header);
        setProtoInfo(this.protoInfo);
        setDeviceInfo(this.deviceInfo);
        setUid(this.uid);
        setOtp(this.otp);
    }

    /**
     * Assigns through the setters, so any logic later added to a setter applies to constructed
     * objects as well.
     */
    public AppUnbindMobileSmscodeReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid, String otp) {
        setHeader(header);
        setProtoInfo(protoInfo);
        setDeviceInfo(deviceInfo);
        setUid(uid);
        setOtp(otp);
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

    public String getOtp() {
        return this.otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String className() {
        return "wup.AppUnbindMobileSmscodeReq";
    }

    public String fullClassName() {
        return "com.duowan.wup.AppUnbindMobileSmscodeReq";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppUnbindMobileSmscodeReq t = (AppUnbindMobileSmscodeReq) o;
        // Equal only when the class matches and header, protoInfo, deviceInfo, uid and otp all
        // match under JceUtil.equals.
        return !JceUtil.equals(this.header, t.header) || !JceUtil.equals(this.protoInfo, t.protoInfo) || !JceUtil.equals(this.deviceInfo, t.deviceInfo) || !JceUtil.equals(this.uid, t.uid) || !JceUtil.equals(this.otp, t.otp) ? false : true;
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
            // A CloneNotSupportedException from the superclass clone is turned into a null result.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        // protoInfo and deviceInfo are skipped when null. header, uid and otp are always written.
        if (this.protoInfo != null) {
            _os.write(this.protoInfo, 1);
        }
        if (this.deviceInfo != null) {
            _os.write(this.deviceInfo, 2);
        }
        _os.write(this.uid, 3);
        _os.write(this.otp, 4);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        // Decoded values go through the setters, the same path the constructors use.
        setHeader((RequestHeader) _is.read(cache_header, 0, true));
        if (cache_proto == null) {
            cache_proto = new ProtoInfo();
        }
        // Tags 1 and 2 are read as optional to match the null-guarded writes.
        setProtoInfo((ProtoInfo) _is.read(cache_proto, 1, false));
        if (cache_device == null) {
            cache_device = new DeviceInfo();
        }
        setDeviceInfo((DeviceInfo) _is.read(cache_device, 2, false));
        // The current uid is passed in so the reader decodes a long at tag 4... at tag 3, which is
        // required.
        setUid(_is.read(this.uid, 3, true));
        setOtp(_is.readString(4, true));
    }

    /**
     * Writes the five fields with their labels into the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.header, "header");
        _ds.display(this.protoInfo, "protoInfo");
        _ds.display(this.deviceInfo, "deviceInfo");
        _ds.display(this.uid, "uid");
        _ds.display(this.otp, "otp");
    }
}
