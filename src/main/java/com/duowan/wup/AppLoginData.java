/*
 * Holds the account data produced by a login or registration, and sits at tag 1 of both response
 * structs. Tags 0 to 11 cover the ids, passport, credential bytes, a token list or a single token
 * string, masked contacts, timestamp, sub-account id, status and registration origin. uid and hyid
 * are required on decode. cookieVersion, loginAccount, nickname, avatarUrl and mStrMobile have no
 * tag: writeTo, readFrom and equals ignore them, so they live only in memory and in toString.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class AppLoginData extends JceStruct implements Cloneable {

    /**
     * uid的基础数据
     */
    public long uid = 0;
    /**
     * Tag 1 is required alongside uid. Both are primitives, so writeTo emits them in every encoded
     * object.
     */
    public long hyid = 0;

    public String passport = "";

    /**
     * Optional credential bytes at tag 3; they are omitted on write when null.
     */
    public byte[] cred = null;

    /**
     * biztoken的基础数据
     */
    public ArrayList<BizToken> biztoken_vec = null;

    /**
     * 手机号掩码
     */
    public String mobileMask = "";

    /**
     * 邮箱掩码
     */
    public String emailMask = "";

    /**
     * Set only by the five-argument constructor and never serialized.
     */
    public String cookieVersion;

    public long timestamp = 0;

    public long subUid = 0;
    /**
     * 用户登录相关状态
     */
    public long status = 0;
    /**
     * 注册渠道
     */
    public int regOrigin = 0;

    /**
     * These four fields have no tag, so a decoded object always leaves them null.
     */
    public String loginAccount;
    public String nickname;
    public String avatarUrl;
    public String mStrMobile;

    public AppLoginData() {
    }

    /**
     * Fills every tagged field except biztoken. That field has no initializer, so it stays null
     * and writeTo omits tag 5.
     */
    public AppLoginData(long uid, long hyid, String passport, byte[] cred, ArrayList<BizToken> biztoken_vec, Cookie cookie, String mobileMask, String emailMask, long timestamp, long subUid, long status, int regOrigin) {
        this.uid = uid;
        this.hyid = hyid;
        this.passport = passport;
        this.cred = cred;
        this.biztoken_vec = biztoken_vec;
        this.mobileMask = mobileMask;
        this.emailMask = emailMask;
        this.timestamp = timestamp;
        this.subUid = subUid;
        this.status = status;
        this.regOrigin = regOrigin;
    }

    /**
     * A single token string at tag 5, as an alternative to the token list at tag 4. It is null
     * unless the five-argument constructor or readFrom sets it.
     */
    public String biztoken;

    /**
     * Builds a light form. hyid, timestamp, subUid, status and regOrigin stay 0, cred stays null,
     * and nickname and avatarUrl become empty strings. Because biztoken_vec is null, writeTo emits
     * tag 5 but not tag 4.
     */
    public AppLoginData(long uid, String mobileMask, String emailMask, String passport, String biztoken) {
        this.uid = uid;
        this.mobileMask = mobileMask;
        this.emailMask = emailMask;
        this.nickname = "";
        this.avatarUrl = "";
        this.passport = passport;
        this.biztoken_vec = null;
        this.biztoken = biztoken;
        this.cookieVersion = "1.0";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppLoginData other = (AppLoginData) o;
        // Compares the twelve tagged fields only. Two objects that differ only in nickname,
        // avatarUrl, loginAccount, mStrMobile or cookieVersion count as equal.
        return JceUtil.equals(uid, other.uid)
                && JceUtil.equals(hyid, other.hyid)
                && JceUtil.equals(passport, other.passport)
                && JceUtil.equals(cred, other.cred)
                && JceUtil.equals(biztoken_vec, other.biztoken_vec)
                && JceUtil.equals(biztoken, other.biztoken)
                && JceUtil.equals(mobileMask, other.mobileMask)
                && JceUtil.equals(emailMask, other.emailMask)
                && JceUtil.equals(timestamp, other.timestamp)
                && JceUtil.equals(subUid, other.subUid)
                && JceUtil.equals(status, other.status)
                && JceUtil.equals(regOrigin, other.regOrigin);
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
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * {@inheritDoc}
     */
    public void writeTo(JceOutputStream _os) {
        // Numeric fields are written unconditionally, and reference fields only when non-null. A
        // light object from the five-argument constructor therefore still carries tags 0, 1 and 8
        // to 11, mostly as zeros.
        _os.write(uid, 0);
        _os.write(hyid, 1);
        if (null != passport)

        {
            _os.write(passport, 2);
        }
        if (null != cred)

        {
            _os.write(cred, 3);
        }
        if (null != biztoken_vec)

        {
            _os.write(biztoken_vec, 4);
        }
        if (null != biztoken)

        {
            _os.write(biztoken, 5);
        }
        if (null != mobileMask)

        {
            _os.write(mobileMask, 6);
        }
        if (null != emailMask)

        {
            _os.write(emailMask, 7);
        }
        _os.write(timestamp, 8);
        _os.write(subUid, 9);
        _os.write(status, 10);
        _os.write(regOrigin, 11);
    }

    /**
     * These type templates are static and shared by every instance, and each is created on the
     * first readFrom.
     */
    static byte[] cache_cred;

    static ArrayList<BizToken> cache_biztoken_vec;

    /**
     * {@inheritDoc}
     */
    public void readFrom(JceInputStream _is) {
        // Each primitive read passes the field's current value, so an absent optional tag keeps
        // that value. Only tags 0 and 1 are required.
        uid = _is.read(uid, 0, true);
        hyid = _is.read(hyid, 1, true);
        passport = _is.readString(2, false);
        if (null == cache_cred) {
            cache_cred = new byte[1];
            cache_cred[0] = (byte) 0;
        }
        cred = _is.read(cache_cred, 3, false);
        if (null == cache_biztoken_vec) {
            cache_biztoken_vec = new ArrayList<BizToken>();
            // One default BizToken in the list tells the decoder the element type of tag 4.
            BizToken tmp = new BizToken();
            cache_biztoken_vec.add(tmp);
        }
        biztoken_vec = _is.read(cache_biztoken_vec, 4, false);
        biztoken = _is.readString(5, false);
        mobileMask = _is.readString(6, false);
        emailMask = _is.readString(7, false);
        timestamp = _is.read(timestamp, 8, false);
        subUid = _is.read(subUid, 9, false);
        status = _is.read(status, 10, false);
        regOrigin = _is.read(regOrigin, 11, false);
    }

    /**
     * {@inheritDoc}
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(uid, "uid");
        _ds.display(hyid, "hyid");
        _ds.display(passport, "passport");
        _ds.display(cred, "cred");
        _ds.display(biztoken_vec, "biztoken_vec");
        _ds.display(biztoken, "biztoken");
        _ds.display(mobileMask, "mobileMask");
        _ds.display(emailMask, "emailMask");
        _ds.display(timestamp, "timestamp");
        _ds.display(subUid, "subUid");
        _ds.display(status, "status");
        _ds.display(regOrigin, "regOrigin");
    }

    @Override
    public String toString() {
        // Unlike display, this includes the untagged fields and prints cred element by element
        // through Arrays.toString.
        return "AppLoginData{" +
                "uid=" + uid +
                ", regOrigin=" + regOrigin +
                ", loginAccount='" + loginAccount + '\'' +
                ", mStrMobile='" + mStrMobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", mobileMask='" + mobileMask + '\'' +
                ", emailMask='" + emailMask + '\'' +
                ", cookieVersion='" + cookieVersion + '\'' +
                ", hyid=" + hyid +
                ", passport='" + passport + '\'' +
                ", cred=" + Arrays.toString(cred) +
                ", biztoken_vec=" + biztoken_vec +
                ", timestamp=" + timestamp +
                ", subUid=" + subUid +
                ", status=" + status +
                ", biztoken='" + biztoken + '\'' +
                '}';
    }
}
