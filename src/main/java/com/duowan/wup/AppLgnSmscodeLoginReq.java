/*
 * Carries an SMS-code login request as a JCE struct. A caller fills the public fields, writeTo
 * encodes them under tags 0 to 9, and readFrom decodes the same tags back into an instance. On
 * decode, tags 0 to 4 (header, protocol info, device info, mobile number and SMS code) are
 * required. The app id list, cookie flag, info map, session bytes and auth id are optional, and
 * writeTo skips the reference ones when they are null. The static cache_ objects are shared by
 * every instance, are created on the first readFrom, and act as type templates for the decoder.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录请求体
 */
public final class AppLgnSmscodeLoginReq extends JceStruct implements Cloneable {

    /**
     * The defaults give a fresh decode target: the nested structs and optional collections start
     * null, the strings start empty, and needCookie starts true.
     */
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    public String mobile = "";
    public String smscode = "";
    public ArrayList<String> bizAppids = null;
    public boolean needCookie = true;
    public Map<String, String> bizInfo = null;
    public byte[] sessionData = null;
    public String authId = "";

    public AppLgnSmscodeLoginReq() {
    }

    /**
     * Stores each argument by reference, so the list, the map and the session byte array stay
     * shared with the caller.
     */
    public AppLgnSmscodeLoginReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, String smscode, ArrayList<String> bizAppids, boolean needCookie, Map<String, String> bizInfo, byte[] sessionData, String authId) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.mobile = mobile;
        this.smscode = smscode;
        this.bizAppids = bizAppids;
        this.needCookie = needCookie;
        this.bizInfo = bizInfo;
        this.sessionData = sessionData;
        this.authId = authId;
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
        AppLgnSmscodeLoginReq other = (AppLgnSmscodeLoginReq) o;
        // Compares all ten tagged fields pairwise through JceUtil. The class check above means
        // only AppLgnSmscodeLoginReq instances can match.
        return JceUtil.equals(header, other.header) && JceUtil.equals(protoInfo, other.protoInfo) && JceUtil.equals(deviceInfo, other.deviceInfo) && JceUtil.equals(mobile, other.mobile) && JceUtil.equals(smscode, other.smscode) && JceUtil.equals(bizAppids, other.bizAppids) && JceUtil.equals(needCookie, other.needCookie) && JceUtil.equals(bizInfo, other.bizInfo) && JceUtil.equals(sessionData, other.sessionData) && JceUtil.equals(authId, other.authId);
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Every instance returns 0 after printing the stack trace of an exception thrown and
        // caught right here. All requests therefore hash alike, and each call writes to standard
        // error.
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
            // Object.clone gives a shallow copy that shares header, protoInfo, deviceInfo,
            // bizAppids, bizInfo and sessionData with this instance. Because the class implements
            // Cloneable, the catch is not reached.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * {@inheritDoc}
     */
    public void writeTo(JceOutputStream _os) {
        // These tag numbers must match readFrom exactly. The first five fields are written without
        // a null check, unlike tags 5, 7, 8 and 9.
        _os.write(header, 0);
        _os.write(protoInfo, 1);
        _os.write(deviceInfo, 2);
        _os.write(mobile, 3);
        _os.write(smscode, 4);
        if (null != bizAppids)

        {
            _os.write(bizAppids, 5);
        }
        // needCookie is a primitive, so tag 6 is present in every encoded request.
        _os.write(needCookie, 6);
        if (null != bizInfo)

        {
            _os.write(bizInfo, 7);
        }
        if (null != sessionData)

        {
            _os.write(sessionData, 8);
        }
        if (null != authId)

        {
            _os.write(authId, 9);
        }
    }

    /**
     * These are static and shared by all instances. Each one is built on the first readFrom and
     * then reused, telling the stream which type to build for its tag.
     */
    static RequestHeader cache_header;

    static ProtoInfo cache_protoInfo;

    static DeviceInfo cache_deviceInfo;

    static ArrayList<String> cache_bizAppids;

    static Map<String, String> cache_bizInfo;

    static byte[] cache_sessionData;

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
        deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 2, true);
        mobile = _is.readString(3, true);
        smscode = _is.readString(4, true);
        if (null == cache_bizAppids) {
            cache_bizAppids = new ArrayList<String>();
            // The single empty string marks the list's element type as String for the decoder.
            cache_bizAppids.add("");
        }
        bizAppids = _is.read(cache_bizAppids, 5, false);
        // Passing the current value means an absent tag 6 leaves needCookie unchanged, which is
        // true on a newly constructed object.
        needCookie = _is.read(needCookie, 6, false);
        if (null == cache_bizInfo) {
            cache_bizInfo = new HashMap<String, String>();
            cache_bizInfo.put("", "");
        }
        bizInfo = _is.read(cache_bizInfo, 7, false);
        if (null == cache_sessionData) {
            // The one-byte array tells the decoder that tag 8 holds a byte array.
            cache_sessionData = new byte[1];
            cache_sessionData[0] = (byte) 0;
        }
        sessionData = _is.read(cache_sessionData, 8, false);
        authId = _is.readString(9, false);
    }

    /**
     * {@inheritDoc}
     */
    public void display(StringBuilder _os, int _level) {
        // JceDisplayer appends each field under its name to _os, indented by _level, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(header, "header");
        _ds.display(protoInfo, "protoInfo");
        _ds.display(deviceInfo, "deviceInfo");
        _ds.display(mobile, "mobile");
        _ds.display(smscode, "smscode");
        _ds.display(bizAppids, "bizAppids");
        _ds.display(needCookie, "needCookie");
        _ds.display(bizInfo, "bizInfo");
        _ds.display(sessionData, "sessionData");
        _ds.display(authId, "authId");
    }

    public String className() {
        // Returns the struct name with the short "wup" prefix, while fullClassName returns the
        // Java package path.
        return "wup.AppLgnSmscodeLoginReq";
    }

    public String fullClassName() {
        return "com.duowan.wup.AppLgnSmscodeLoginReq";
    }
}
