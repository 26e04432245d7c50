/*
 * Carries a password login request and converts it to and from the Jce library's tagged binary
 * stream. writeTo emits each field under a fixed tag from 0 to 6, and readFrom reads the same tags
 * back in the same order. The tag numbers and their required or optional status in the two methods
 * must be changed together, or encoded data will no longer round-trip. Decoding uses class-wide
 * static templates that readFrom builds on first use and then shares across every instance.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppPasswordLoginReq extends JceStruct implements Cloneable {
    /**
     * These static cache_ fields hold no request data. They are type templates passed to the
     * stream reader so it knows what to decode at a tag, and readFrom fills each one lazily, once
     * per class.
     */
    static DeviceInfo cache_deviceInfo;
    static ArrayList<String> cache_bizAppids;
    static ProtoInfo cache_protoInfo;
    static RequestHeader cache_header;
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    /**
     * user and password start empty, and needCookie starts true. That true is also what a decoded
     * object keeps when tag 6 is absent.
     */
    public String user = "";
    public String password = "";
    public ArrayList<String> bizAppids = null;
    public boolean needCookie = true;

    public AppPasswordLoginReq() {
    }

    /**
     * Stores the given references directly, so a caller that later mutates bizAppids or the nested
     * structs also changes this request.
     */
    public AppPasswordLoginReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String user, String password, ArrayList<String> bizAppids, boolean needCookie) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.user = user;
        this.password = password;
        this.bizAppids = bizAppids;
        this.needCookie = needCookie;
    }

    public String className() {
        return "wup.AppPasswordLoginReq";
    }

    public String fullClassName() {
        return "com.duowan.wup.AppPasswordLoginReq";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        AppPasswordLoginReq t = (AppPasswordLoginReq) o;
        // Returns false at the first field whose JceUtil.equals check fails, and true only when
        // all seven fields match. For example, two requests that differ only in password compare
        // unequal.
        return !JceUtil.equals(this.header, t.header) || !JceUtil.equals(this.protoInfo, t.protoInfo) || !JceUtil.equals(this.deviceInfo, t.deviceInfo) || !JceUtil.equals(this.user, t.user) || !JceUtil.equals(this.password, t.password) || !JceUtil.equals(this.bizAppids, t.bizAppids) || !JceUtil.equals(this.needCookie, t.needCookie) ? false : true;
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
            // Delegates to the superclass clone and turns a CloneNotSupportedException into a null
            // return instead of throwing it.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        _os.write(this.protoInfo, 1);
        _os.write(this.deviceInfo, 2);
        _os.write(this.user, 3);
        _os.write(this.password, 4);
        // Only bizAppids is skipped when null, which matches its optional read at tag 5. Every
        // other field is written unconditionally.
        if (this.bizAppids != null) {
            _os.write(this.bizAppids, 5);
        }
        _os.write(this.needCookie, 6);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        // Tags 0 to 4 are read with the required flag set; tags 5 and 6 are read as optional.
        this.header = (RequestHeader) _is.read(cache_header, 0, true);
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 1, true);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 2, true);
        this.user = _is.readString(3, true);
        this.password = _is.readString(4, true);
        // The template list is seeded with a single empty string, so it carries an element of the
        // String type the list at tag 5 is expected to hold.
        if (cache_bizAppids == null) {
            cache_bizAppids = new ArrayList<>();
            cache_bizAppids.add("");
        }
        this.bizAppids = (ArrayList) _is.read(cache_bizAppids, 5, false);
        // The current needCookie value is passed in as the default, so an absent tag 6 leaves true
        // on a fresh object.
        this.needCookie = _is.read(this.needCookie, 6, false);
    }

    /**
     * Appends every field with its label to the builder at the given indent level, in tag order,
     * for debugging output.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.header, "header");
        _ds.display(this.protoInfo, "protoInfo");
        _ds.display(this.deviceInfo, "deviceInfo");
        _ds.display(this.user, "user");
        _ds.display(this.password, "password");
        _ds.display(this.bizAppids, "bizAppids");
        _ds.display(this.needCookie, "needCookie");
    }
}
