/*
 * Request struct carrying a mobile number and an SMS code for the account uid. Three nested
 * structs sit on tags 0 to 2, uid on tag 3, then mobile, smscode and sessionData on tags 4 to 6.
 * writeTo and readFrom pair each field with one tag in the same order, and equals, hashCode and
 * display cover all seven fields.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Last step of a rebind: the code sent to the new phone binds it.
 */
public final class AppBindNewMobileReq extends JceStruct {
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    public long uid = 0;
    public String mobile = "";
    public String smscode = "";
    /**
     * Strings default to "", so each is written unless set to null. An empty smscode, for example,
     * becomes head 0x56 and length byte 0.
     */
    public String sessionData = "";

    public AppBindNewMobileReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppBindNewMobileReq other = (AppBindNewMobileReq) o;
        return JceUtil.equals(header, other.header)
                && JceUtil.equals(protoInfo, other.protoInfo)
                && JceUtil.equals(deviceInfo, other.deviceInfo)
                && JceUtil.equals(uid, other.uid)
                && JceUtil.equals(mobile, other.mobile)
                && JceUtil.equals(smscode, other.smscode)
                && JceUtil.equals(sessionData, other.sessionData);
    }

    @Override
    public int hashCode() {
        // Hashes the seven fields in the order equals compares them, so equal requests hash alike.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(header), JceUtil.hashCode(protoInfo), JceUtil.hashCode(deviceInfo), JceUtil.hashCode(uid), JceUtil.hashCode(mobile), JceUtil.hashCode(smscode), JceUtil.hashCode(sessionData)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (header != null) {
            _os.write(header, 0);
        }
        if (protoInfo != null) {
            _os.write(protoInfo, 1);
        }
        if (deviceInfo != null) {
            _os.write(deviceInfo, 2);
        }
        // Always written, with no null check: a uid of 0 costs only the head byte 0x3C.
        _os.write(uid, 3);
        if (mobile != null) {
            _os.write(mobile, 4);
        }
        if (smscode != null) {
            _os.write(smscode, 5);
        }
        if (sessionData != null) {
            // sessionData is on tag 6 here, while the login-bind request puts it on tag 7, so tags
            // are fixed per class.
            _os.write(sessionData, 6);
        }
    }

    /**
     * Static prototypes shared by every instance and created lazily. readFrom passes them to read
     * for tags 0 to 2 and casts the result.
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
        uid = _is.read(uid, 3, false);
        mobile = _is.read(mobile, 4, false);
        smscode = _is.read(smscode, 5, false);
        sessionData = _is.read(sessionData, 6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(header, "header");
        _ds.display(protoInfo, "protoInfo");
        _ds.display(deviceInfo, "deviceInfo");
        _ds.display(uid, "uid");
        _ds.display(mobile, "mobile");
        _ds.display(smscode, "smscode");
        _ds.display(sessionData, "sessionData");
    }
}
