/*
 * Encodes a password change confirmed by SMS as a JCE struct with seven tags, 0 to 6: the
 * RequestHeader, ProtoInfo and DeviceInfo structs, the uid, the new password, the SMS code and the
 * session string. writeTo and readFrom walk the fields in the same tag order, and the numbers must
 * match the server's definition or fields land in the wrong slots. equals and hashCode cover all
 * seven fields, so two requests are equal only if every field matches.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Sets a new password (hashed by the request converter) with an SMS code.
 */
public final class SmsChangePasswordReq extends JceStruct {
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    /**
     * A primitive long, so uid 0 is sent when no user id was set, rather than the tag being left
     * out.
     */
    public long uid = 0;
    public String newPassword = "";
    public String smsCode = "";
    public String sessionData = "";

    public SmsChangePasswordReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SmsChangePasswordReq other = (SmsChangePasswordReq) o;
        return JceUtil.equals(header, other.header)
                && JceUtil.equals(protoInfo, other.protoInfo)
                && JceUtil.equals(deviceInfo, other.deviceInfo)
                && JceUtil.equals(uid, other.uid)
                && JceUtil.equals(newPassword, other.newPassword)
                && JceUtil.equals(smsCode, other.smsCode)
                && JceUtil.equals(sessionData, other.sessionData);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(header), JceUtil.hashCode(protoInfo), JceUtil.hashCode(deviceInfo), JceUtil.hashCode(uid), JceUtil.hashCode(newPassword), JceUtil.hashCode(smsCode), JceUtil.hashCode(sessionData)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each nested struct and string is written only when non-null; uid at tag 3 is always
        // written.
        if (header != null) {
            _os.write(header, 0);
        }
        if (protoInfo != null) {
            _os.write(protoInfo, 1);
        }
        if (deviceInfo != null) {
            _os.write(deviceInfo, 2);
        }
        _os.write(uid, 3);
        if (newPassword != null) {
            _os.write(newPassword, 4);
        }
        if (smsCode != null) {
            _os.write(smsCode, 5);
        }
        if (sessionData != null) {
            _os.write(sessionData, 6);
        }
    }

    /**
     * Type templates for decoding the nested structs at tags 0 to 2; each is created on the first
     * readFrom and then shared by every instance.
     */
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    static DeviceInfo cache_deviceInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        header = (RequestHeader) _is.read(cache_header, 0, false);
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }
        protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 1, false);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }
        deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 2, false);
        // All tags are read as optional, so a stream missing one keeps that field's current value,
        // which is 0 or an empty string for a new instance.
        uid = _is.read(uid, 3, false);
        newPassword = _is.read(newPassword, 4, false);
        smsCode = _is.read(smsCode, 5, false);
        sessionData = _is.read(sessionData, 6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(header, "header");
        _ds.display(protoInfo, "protoInfo");
        _ds.display(deviceInfo, "deviceInfo");
        _ds.display(uid, "uid");
        _ds.display(newPassword, "newPassword");
        _ds.display(smsCode, "smsCode");
        _ds.display(sessionData, "sessionData");
    }
}
