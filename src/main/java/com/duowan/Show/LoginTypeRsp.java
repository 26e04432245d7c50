/*
 * Holds an int code, a message string and an int type as one Jce struct, written in tags 0, 1 and
 * 2 in field order and read back from the same tags through the setters. Only the string is
 * null-checked before writing, so a null sMsg leaves tag 1 out of the stream while both ints are
 * always written. equals compares all three fields with JceUtil.equals, and hashCode returns 0 for
 * every instance after printing a stack trace.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class LoginTypeRsp extends JceStruct
        implements Cloneable {

  public int iCode;
  public String sMsg;
  public int iType;


  /**
   * Defaults are 0, an empty string and 0, so a default instance writes all three tags.
   */
  public LoginTypeRsp() {
    this.iCode = 0;
    this.sMsg = "";
    this.iType = 0;
    setICode(this.iCode);setSMsg(this.sMsg);setIType(this.iType);
  }


  public LoginTypeRsp(int iCode1, String sMsg1, int iType1) {
    setICode(iCode1);
    setSMsg(sMsg1);
    setIType(iType1);
  }


  public int getICode() {
    return this.iCode;
  }


  public void setICode(int iCode1) {
    this.iCode = iCode1;
  }


  public String getSMsg() {
    return this.sMsg;
  }


  public void setSMsg(String sMsg1) {
    this.sMsg = sMsg1;
  }


  public int getIType() {
    return this.iType;
  }


  public void setIType(int iType1) {
    this.iType = iType1;
  }





  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LoginTypeRsp that = (LoginTypeRsp) o;
    return (JceUtil.equals(this.iCode, that.iCode))&&
      (JceUtil.equals(this.sMsg, that.sMsg))&&
      (JceUtil.equals(this.iType, that.iType));
  }


  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return 0;
  }


  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    }
    catch (CloneNotSupportedException ex) {}
    return o;
  }


  public void writeTo(JceOutputStream _os) {
    _os.write(this.iCode, 0);
    if (this.sMsg != null) {
      _os.write(this.sMsg, 1);
    }
    _os.write(this.iType, 2);
  }


  /**
   * Each read names the same tag that writeTo used for that field; changing one side alone
   * misaligns the fields.
   */
  public void readFrom(JceInputStream _is) {
    setICode(_is.read(this.iCode, 0, false));
    setSMsg(_is.readString(1, false));
    setIType(_is.read(this.iType, 2, false));
  }


  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.iCode, "iCode");
    _ds.display(this.sMsg, "sMsg");
    _ds.display(this.iType, "iType");
  }


  public String className() {
    return "Show.LoginTypeRsp";
  }


  public String fullClassName() {
    return "com.duowan.Show.LoginTypeRsp";
  }
}
