/*
 * Holds one request keyed by a numeric uid: a request header, optional protocol and device
 * structs, a business type, session text, a credential byte array and a token. It maps these to
 * JCE tags 0 to 7. writeTo and readFrom must give each field the same tag, so changing a tag on
 * one side breaks decoding on the other. readFrom fills fields through the setters and uses static
 * template objects shared by every instance of the class.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegServSmsSendByUidReq extends JceStruct
  implements Cloneable
{
  /**
   * Static templates used only by readFrom to tell the decoder what type each tag holds. They are
   * built lazily on the first read and then reused by every instance.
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
  public int bizType = 0;
  public String sessiondData = "";
  public byte[] cred = null;
  public String biztoken = "";

  /**
   * Passes each field's declared initial value back through its setter, so a new instance keeps
   * null header, protoInfo, deviceInfo and cred, empty strings, and zero uid and bizType.
   */
  public RegServSmsSendByUidReq()
  {
    setHeader(this.header);
    setProtoInfo(this.protoInfo);
    setDeviceInfo(this.deviceInfo);
    setUid(this.uid);
    setBizType(this.bizType);
    setSessiondData(this.sessiondData);
    setCred(this.cred);
    setBiztoken(this.biztoken);
  }

  public RegServSmsSendByUidReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid, int bizType, String sessiondData, byte[] cred, String biztoken)
  {
    setHeader(header);
    setProtoInfo(protoInfo);
    setDeviceInfo(deviceInfo);
    setUid(uid);
    setBizType(bizType);
    setSessiondData(sessiondData);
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

  public int getBizType()
  {
    return this.bizType;
  }

  public void setBizType(int bizType)
  {
    this.bizType = bizType;
  }

  public String getSessiondData()
  {
    return this.sessiondData;
  }

  public void setSessiondData(String sessiondData)
  {
    this.sessiondData = sessiondData;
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
   * Two requests are equal only if they have exactly the same runtime class and all eight fields
   * match under JceUtil.equals.
   */
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    RegServSmsSendByUidReq req = (RegServSmsSendByUidReq)o;
    if ((JceUtil.equals(this.header, req.header)) && (JceUtil.equals(this.protoInfo, req.protoInfo)) && (JceUtil.equals(this.deviceInfo, req.deviceInfo)) && (JceUtil.equals(this.uid, req.uid)) && (JceUtil.equals(this.bizType, req.bizType)) && (JceUtil.equals(this.sessiondData, req.sessiondData)) && (JceUtil.equals(this.cred, req.cred)) && (JceUtil.equals(this.biztoken, req.biztoken)))
      return true;
    return false;
  }

  /**
   * Every call prints a stack trace and returns 0, so all instances share one hash value while
   * equals still tells them apart.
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
   * Returns null rather than throwing when super.clone() reports CloneNotSupportedException, so a
   * caller must check the result.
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
   * header, uid and bizType are written with no null check; the other reference fields are left
   * out of the stream when null. For example, with header set and protoInfo, deviceInfo and cred
   * null, only tags 0, 3, 4, 5 and 7 are written.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.header, 0);
    if (this.protoInfo != null)
      stream.write(this.protoInfo, 1);
    if (this.deviceInfo != null)
      stream.write(this.deviceInfo, 2);
    stream.write(this.uid, 3);
    stream.write(this.bizType, 4);
    if (this.sessiondData != null)
      stream.write(this.sessiondData, 5);
    if (this.cred != null)
      stream.write(this.cred, 6);
    if (this.biztoken != null)
      stream.write(this.biztoken, 7);
  }

  /**
   * header, uid and bizType are read with the required flag set; the other five tags are optional.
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
    setBizType(stream.read(this.bizType, 4, true));
    setSessiondData(stream.readString(5, false));
    // The one-element array holding 0 serves only as a type template marking tag 6 as a byte
    // array.
    if (cache_cred == null)
    {
      cache_cred = new byte[1];
      cache_cred[0] = 0;
    }
    setCred(stream.read(cache_cred, 6, false));
    setBiztoken(stream.readString(7, false));
  }

  /**
   * Appends each field with its name to builder through JceDisplayer, using level as the nesting
   * depth, in tag order.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.header, "header");
    displayer.display(this.protoInfo, "protoInfo");
    displayer.display(this.deviceInfo, "deviceInfo");
    displayer.display(this.uid, "uid");
    displayer.display(this.bizType, "bizType");
    displayer.display(this.sessiondData, "sessiondData");
    displayer.display(this.cred, "cred");
    displayer.display(this.biztoken, "biztoken");
  }
}
