/*
 * Holds a result code and a UserInfo struct, and converts them to and from JCE tagged binary form.
 * writeTo puts the code under tag 0 and the user info under tag 1, and readFrom reads them back in
 * that order. A static UserInfo template, built on the first read, tells the decoder which struct
 * type to create for tag 1. display prints both fields for debugging.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserInfo;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetUserInfoRsp extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and created lazily in readFrom. It serves only as the type template
     * for tag 1.
     */
    static UserInfo cache_tUserInfo;
    public int iCode = 0;
    public UserInfo tUserInfo = null;

    /**
     * Re-applies the initial code 0 and null user info through the setters.
     */
    public GetUserInfoRsp() {
        setICode(this.iCode);
        setTUserInfo(this.tUserInfo);
    }

    public GetUserInfoRsp(int iCode, UserInfo tUserInfo) {
        setICode(iCode);
        setTUserInfo(tUserInfo);
    }

    public int getICode() {
        return this.iCode;
    }

    public void setICode(int i) {
        this.iCode = i;
    }

    public UserInfo getTUserInfo() {
        return this.tUserInfo;
    }

    public void setTUserInfo(UserInfo userInfo) {
        this.tUserInfo = userInfo;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetUserInfoRsp getUserInfoRsp = (GetUserInfoRsp) obj;
        // Equal only when the other object has exactly this class and both the code and the user
        // info match under JceUtil.equals.
        return JceUtil.equals(this.iCode, getUserInfoRsp.iCode) && JceUtil.equals(this.tUserInfo, getUserInfoRsp.tUserInfo);
    }

    public int hashCode() {
        try {
            // Every call prints a stack trace and returns 0.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iCode, 0);
        // When tUserInfo is null, only tag 0 with the code is written.
        if (this.tUserInfo != null) {
            jceOutputStream.write(this.tUserInfo, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        setICode(jceInputStream.read(this.iCode, 0, false));
        if (cache_tUserInfo == null) {
            cache_tUserInfo = new UserInfo();
        }
        // Tag 1 is read as optional, so a response that carries only a code still decodes.
        setTUserInfo((UserInfo) jceInputStream.read(cache_tUserInfo, 1, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.iCode, "iCode");
        jceDisplayer.display(this.tUserInfo, "tUserInfo");
    }

    public String className() {
        return "Nimo.GetUserInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetUserInfoRsp";
    }
}
