/*
 * Holds a request keyed by a numeric uid that also carries a smsCode string, with a header,
 * optional protocol and device structs, a business type, session text, a credential byte array and
 * a token, mapped to JCE tags 0 to 8. Tags match RegServSmsSendByUidReq up to uid at tag 3. After
 * that they shift by one because smsCode takes tag 4, so bizType sits at tag 5 here instead of tag
 * 4. readFrom fills fields through the setters and reads with static templates shared by all
 * instances.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegServVerifySmsByUidReq extends JceStruct
  implements Cloneable
{
  /**
   * Static type templates for readFrom, built on first use and shared by every instance.
   */
  static RequestHeader cache_header;
  static ProtoInfo cache_protoInfo;
  static DeviceInfo cache_deviceInfo;
  static int cache_bizType;
  static byte[] cache_cred;
  public RequestHeader header = null;
  public ProtoInfo protoInfo = null;
  public DeviceInfo deviceInfo = null;
  public long uid = 0L;
  public String smsCode = "";
  public int bizType = 0;
  public String sessionData = "";
  public byte[] cred = null;
  public String biztoken = "";

  /**
   * Re-applies each field's declared initial value through its setter, so the new object holds
   * null structs and cred, empty strings and zero numbers.
   */
  public RegServVerifySmsByUidReq()
  {
    setHeader(this.header);
    setProtoInfo(this.protoInfo);
    setDeviceInfo(this.deviceInfo);
    setUid(this.uid);
    setSmsCode(this.smsCode);
    setBizType(this.bizType);
    setSessionData(this.sessionData);
    setCred(this.cred);
    setBiztoken(this.biztoken);
  }

  public RegServVerifySmsByUidReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid, String smsCode, int bizType, String sessionData, byte[] cred, String biztoken)
  {
    setHeader(header);
    setProtoInfo(protoInfo);
    setDeviceInfo(deviceInfo);
    setUid(uid);
    setSmsCode(smsCode);
    setBizType(bizType);
    setSessionData(sessionData);
    setCred(cred);
    setBiztoken(biztoken);
  }

  public RequestHeader getHeader()
  {
    return this.header;
  }

  public void setHeader(RequestHeader header)
  {
    this.header = header;
  }

  public ProtoInfo getProtoInfo()
  {
    return this.protoInfo;
  }

  public void setProtoInfo(ProtoInfo protoInfo)
  {
    this.protoInfo = protoInfo;
  }

  public DeviceInfo getDeviceInfo()
  {
    return this.deviceInfo;
  }

  public void setDeviceInfo(DeviceInfo deviceInfo)
  {
    this.deviceInfo = deviceInfo;
  }

  public long getUid()
  {
    return this.uid;
  }

  public void setUid(long uid)
  {
    this.uid = uid;
  }

  public String getSmsCode()
  {
    return this.smsCode;
  }

  public void setSmsCode(String smsCode)
  {
    this.smsCode = smsCode;
  }

  public int getBizType()
  {
    return this.bizType;
  }

  public void setBizType(int bizType)
  {
    this.bizType = bizType;
  }

  public String getSessionData()
  {
    return this.sessionData;
  }

  public void setSessionData(String sessionData)
  {
    this.sessionData = sessionData;
  }

  public byte[] getCred()
  {
    return this.cred;
  }

  public void setCred(byte[] cred)
  {
    this.cred = cred;
  }

  public String getBiztoken()
  {
    return this.biztoken;
  }

  public void setBiztoken(String biztoken)
  {
    this.biztoken = biztoken;
  }

  /**
   * Requires the same runtime class and all nine fields equal under JceUtil.equals.
   */
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    RegServVerifySmsByUidReq req = (RegServVerifySmsByUidReq)o;
    if ((JceUtil.equals(this.header, req.header)) && (JceUtil.equals(this.protoInfo, req.protoInfo)) && (JceUtil.equals(this.deviceInfo, req.deviceInfo)) && (JceUtil.equals(this.uid, req.uid)) && (JceUtil.equals(this.smsCode, req.smsCode)) && (JceUtil.equals(this.bizType, req.bizType)) && (JceUtil.equals(this.sessionData, req.sessionData)) && (JceUtil.equals(this.cred, req.cred)) && (JceUtil.equals(this.biztoken, req.biztoken)))
      return true;
    return false;
  }

  /**
   * Prints a stack trace each time and returns 0 for every instance.
   */
  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Gives null instead of an exception when super.clone() reports CloneNotSupportedException.
   */
  public Object clone()
  {
    Object o = null;
    try
    {
      o = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    return o;
  }

  /**
   * header, uid and bizType are written unconditionally; each other reference field is skipped
   * when null. For example, with every field set except cred, tags 0 to 6 and 8 appear and tag 7
   * is absent.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.header, 0);
    if (this.protoInfo != null)
      stream.write(this.protoInfo, 1);
    if (this.deviceInfo != null)
      stream.write(this.deviceInfo, 2);
    stream.write(this.uid, 3);
    if (this.smsCode != null)
      stream.write(this.smsCode, 4);
    stream.write(this.bizType, 5);
    if (this.sessionData != null)
      stream.write(this.sessionData, 6);
    if (this.cred != null)
      stream.write(this.cred, 7);
    if (this.biztoken != null)
      stream.write(this.biztoken, 8);
  }

  /**
   * header, uid and bizType are required. smsCode, sessionData, cred, biztoken and the two
   * optional structs may be absent from the stream.
   */
  public void readFrom(JceInputStream stream)
  {
    if (cache_header == null)
      cache_header = new RequestHeader();
    setHeader((RequestHeader)stream.read(cache_header, 0, true));
    if (cache_protoInfo == null)
      cache_protoInfo = new ProtoInfo();
    setProtoInfo((ProtoInfo)stream.read(cache_protoInfo, 1, false));
    if (cache_deviceInfo == null)
      cache_deviceInfo = new DeviceInfo();
    setDeviceInfo((DeviceInfo)stream.read(cache_deviceInfo, 2, false));
    setUid(stream.read(this.uid, 3, true));
    setSmsCode(stream.readString(4, false));
    setBizType(stream.read(this.bizType, 5, true));
    setSessionData(stream.readString(6, false));
    // A one-byte array holding 0 serves only to mark tag 7 as a byte array for the decoder.
    if (cache_cred == null)
    {
      cache_cred = new byte[1];
      cache_cred[0] = 0;
    }
    setCred(stream.read(cache_cred, 7, false));
    setBiztoken(stream.readString(8, false));
  }

  /**
   * Writes each field with its label into builder via JceDisplayer at nesting depth level, in tag
   * order.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.header, "header");
    displayer.display(this.protoInfo, "protoInfo");
    displayer.display(this.deviceInfo, "deviceInfo");
    displayer.display(this.uid, "uid");
    displayer.display(this.smsCode, "smsCode");
    displayer.display(this.bizType, "bizType");
    displayer.display(this.sessionData, "sessionData");
    displayer.display(this.cred, "cred");
    displayer.display(this.biztoken, "biztoken");
  }
}
