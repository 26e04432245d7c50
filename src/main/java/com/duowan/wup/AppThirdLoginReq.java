/*
 * Carries a third-party login request, identified by openId, openType and an optional access token
 * plus a string map of extra parameters. writeTo writes tags 0 to 8, and readFrom reads them back
 * in the same order. Fields guarded by a null check in writeTo are the ones readFrom treats as
 * optional. Lazily built static templates, shared by all instances, tell the reader which type
 * sits at each structured tag.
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

public final class AppThirdLoginReq extends JceStruct implements Cloneable {
    static DeviceInfo cache_deviceInfo;
    static ArrayList<String> cache_bizAppids;
    static ProtoInfo cache_protoInfo;
    static RequestHeader cache_header;
    /**
     * The static cache_ fields are class-wide templates for decoding, not per-request state.
     */
    static int cache_openType;
    static Map<String, String> cache_thirdParams;
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    public String openId = "";
    /**
     * openType defaults to 0. readFrom passes the current value in when reading tag 4.
     */
    public int openType = 0;
    public ArrayList<String> bizAppids = null;
    public boolean needCookie = true;
    public String accessToken = "";
    public Map<String, String> thirdParams = null;

    public AppThirdLoginReq() {
    }

    public AppThirdLoginReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String openId, int openType, ArrayList<String> bizAppids, boolean needCookie, String accessToken, Map<String, String> thirdParams) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.openId = openId;
        this.openType = openType;
        this.bizAppids = bizAppids;
        this.needCookie = needCookie;
        this.accessToken = accessToken;
        this.thirdParams = thirdParams;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        AppThirdLoginReq t = (AppThirdLoginReq) o;
        // Equal only when the other object has the same class and all nine fields match under
        // JceUtil.equals. Any single mismatch, such as a different accessToken, yields false.
        return !JceUtil.equals(this.header, t.header) || !JceUtil.equals(this.protoInfo, t.protoInfo) || !JceUtil.equals(this.deviceInfo, t.deviceInfo) || !JceUtil.equals(this.openId, t.openId) || !JceUtil.equals(this.openType, t.openType) || !JceUtil.equals(this.bizAppids, t.bizAppids) || !JceUtil.equals(this.needCookie, t.needCookie) || !JceUtil.equals(this.accessToken, t.accessToken) || !JceUtil.equals(this.thirdParams, t.thirdParams) ? false : true;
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
            // Any CloneNotSupportedException from the superclass clone is swallowed and null is
            // returned.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        _os.write(this.protoInfo, 1);
        // deviceInfo, bizAppids, accessToken and thirdParams are skipped when null. header,
        // protoInfo, openId, openType and needCookie are always written. An instance with null
        // thirdParams therefore writes tags 0 to 7 only.
        if (this.deviceInfo != null) {
            _os.write(this.deviceInfo, 2);
        }
        _os.write(this.openId, 3);
        _os.write(this.openType, 4);
        if (this.bizAppids != null) {
            _os.write(this.bizAppids, 5);
        }
        _os.write(this.needCookie, 6);
        if (this.accessToken != null) {
            _os.write(this.accessToken, 7);
        }
        if (this.thirdParams != null) {
            _os.write(this.thirdParams, 8);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        this.header = (RequestHeader) _is.read(cache_header, 0, true);
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 1, true);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }
        // Tag 2 is read as optional, matching the null-guarded write of deviceInfo.
        this.deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 2, false);
        this.openId = _is.readString(3, true);
        // Tag 4 is required, and the current openType supplies the int type to the reader.
        this.openType = _is.read(this.openType, 4, true);
        if (cache_bizAppids == null) {
            cache_bizAppids = new ArrayList<>();
            cache_bizAppids.add("");
        }
        this.bizAppids = (ArrayList) _is.read(cache_bizAppids, 5, false);
        this.needCookie = _is.read(this.needCookie, 6, false);
        this.accessToken = _is.readString(7, false);
        // The map template is seeded with one empty-string entry, so the reader has a String key
        // and a String value to take the types from.
        if (cache_thirdParams == null) {
            cache_thirdParams = new HashMap<>();
            cache_thirdParams.put("", "");
        }
        this.thirdParams = (Map) _is.read(cache_thirdParams, 8, false);
    }

    /**
     * Writes the nine fields, labelled, into the builder at the given level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.header, "header");
        _ds.display(this.protoInfo, "protoInfo");
        _ds.display(this.deviceInfo, "deviceInfo");
        _ds.display(this.openId, "openId");
        _ds.display(this.openType, "openType");
        _ds.display(this.bizAppids, "bizAppids");
        _ds.display(this.needCookie, "needCookie");
        _ds.display(this.accessToken, "accessToken");
        _ds.display(this.thirdParams, "thirdParams");
    }
}
