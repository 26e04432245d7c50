/*
 * Carries an int error code and an int status as a JCE struct with tags 0 and 1. writeTo writes
 * both fields every time, and readFrom reads them back in the same tag order as optional values.
 * equals, hashCode and display all use the same pair.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 *获取连麦抽奖状态应答结构体
 */
public class QueryJoinMicAwardStatusRsp extends JceStruct implements Cloneable{

    public QueryJoinMicAwardStatusRsp(){
        // Field initializers already set both values to 0, so these calls change nothing.
        setIErrCode(iErrCode);
        setIStatus(iStatus);
    }

    public QueryJoinMicAwardStatusRsp(int iErrCode, int iStatus) {
        setIErrCode(iErrCode);
        setIStatus(iStatus);
    }

    /**
     * 返回码
     */
    public int iErrCode = 0;

    public int getIErrCode() {
        return iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    /**
     * 抽奖状态
     */
    public int iStatus = 0;

    public int getIStatus() {
        return iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }



    public boolean equals(Object obj) {
       if (this == obj)
            return true;
        // The classes must match exactly, so a subclass instance never compares equal.
        if (null == obj || this.getClass() != obj.getClass())
            return false;
        QueryJoinMicAwardStatusRsp other = (QueryJoinMicAwardStatusRsp) obj;
        return ( 
           JceUtil.equals(this.iErrCode, other.iErrCode) && 
           JceUtil.equals(this.iStatus, other.iStatus) 
         );
    }

    public int hashCode() {
        // Built from the same two fields that equals compares, so equal responses give equal
        // hashes.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.iErrCode),
                JceUtil.hashCode(this.iStatus)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            // On CloneNotSupportedException the catch does nothing and null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
          ;//now do nothing
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Both ints are written unconditionally, so zero values still appear in the stream.
        _os.write(this.iErrCode, 0);
        _os.write(this.iStatus, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The current value is passed in along with false, which marks the tag as optional.
        setIErrCode(_is.read(this.iErrCode, 0, false));
        setIStatus(_is.read(this.iStatus, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.iStatus, "iStatus");
    }

    /**
     * Short name with the Show prefix; fullClassName below adds the Java package.
     */
    public String className() {
        return "Show.QueryJoinMicAwardStatusRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryJoinMicAwardStatusRsp";
    }
}
