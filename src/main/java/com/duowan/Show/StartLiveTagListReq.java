/*
 * Carries a country code and a UserId as a JCE struct under tags 0 and 1. writeTo leaves out
 * either field when it is null. readFrom decodes both as optional, using the class-wide cache_tid
 * as the template for the nested UserId.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 获取开播页房间分类 (区分国家版本和 指定用户使用)
 */
public class StartLiveTagListReq extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and created lazily on the first readFrom. It is passed to the stream
     * for tag 1, and the value returned from that read is what setTid stores.
     */
    static UserId cache_tid;

    /**
     * 国家码
     */
    public String sCountryCode;

    /**
     * 用户信息
     */
    public UserId tid;

    /**
     * tid starts as null, so a default request writes only tag 0, the empty country code.
     */
    public StartLiveTagListReq() {
        setSCountryCode("");
        setTid(null);
    }

    /**
     * Both fields are reset to their defaults and then replaced by the arguments. A null tid means
     * tag 1 is not written.
     */
    public StartLiveTagListReq(String sCountryCode, UserId tid) {
        this.sCountryCode = "";
        this.tid = null;
        setSCountryCode(sCountryCode);
        setTid(tid);
    }

    public String className() {
        return "Show.StartLiveTagListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.StartLiveTagListReq";
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public UserId getTid() {
        return this.tid;
    }

    public void setTid(UserId tid) {
        this.tid = tid;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            StartLiveTagListReq p = (StartLiveTagListReq) o;
            // Requests are equal only when both the country code and tid match under
            // JceUtil.equals.
            return !JceUtil.equals(this.sCountryCode, p.sCountryCode) || !JceUtil.equals(this.tid, p.tid) ? false : true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sCountryCode), JceUtil.hashCode(this.tid)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        if (this.sCountryCode != null) {
            _os.write(this.sCountryCode, 0);
        }
        if (this.tid != null) {
            _os.write(this.tid, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        setSCountryCode(_is.readString(0, false));
        // The template is built once and reused by every later readFrom on any instance.
        if (cache_tid == null) {
            cache_tid = new UserId();
        }
        setTid((UserId) _is.read(cache_tid, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sCountryCode, "sCountryCode");
        _ds.display(this.tid, "tid");
    }
}
