/*
 * Holds a request addressed by a mobile string rather than a uid, with a header, optional protocol
 * and device structs, a business type and session text, mapped to JCE tags 0 to 5. Its
 * constructors and readFrom assign fields directly, and it has no getters or setters, so callers
 * work with the public fields. readFrom decodes the nested structs through static templates shared
 * by all instances.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegServSmsSendReq extends JceStruct
  implements Cloneable
{
  /**
   * Static type templates for readFrom, created on first use and shared by every instance.
   */
  static RequestHeader cache_header;
  static ProtoInfo cache_protoInfo;
  static DeviceInfo cache_deviceInfo;
  static int cache_bizType;
  public RequestHeader header = null;
  public ProtoInfo protoInfo = null;
  public DeviceInfo deviceInfo = null;
  public String mobile = "";
  public int bizType = 0;
  public String sessiondData = "";

  public RegServSmsSendReq()
  {
  }

  public RegServSmsSendReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, int bizType, String sessiondData)
  {
    this.header = header;
    this.protoInfo = protoInfo;
    this.deviceInfo = deviceInfo;
    this.mobile = mobile;
    this.bizType = bizType;
    this.sessiondData = sessiondData;
  }

  /**
   * Equality needs the same runtime class and all six fields equal under JceUtil.equals.
   */
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    RegServSmsSendReq req = (RegServSmsSendReq)o;
    if ((JceUtil.equals(this.header, req.header)) && (JceUtil.equals(this.protoInfo, req.protoInfo)) && (JceUtil.equals(this.deviceInfo, req.deviceInfo)) && (JceUtil.equals(this.mobile, req.mobile)) && (JceUtil.equals(this.bizType, req.bizType)) && (JceUtil.equals(this.sessiondData, req.sessiondData)))
      return true;
    return false;
  }

  /**
   * Always prints a stack trace and returns 0.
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
   * mobile is written without a null check, like header and bizType. A null protoInfo, deviceInfo
   * or sessiondData is left off the stream.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.header, 0);
    if (this.protoInfo != null)
      stream.write(this.protoInfo, 1);
    if (this.deviceInfo != null)
      stream.write(this.deviceInfo, 2);
    stream.write(this.mobile, 3);
    stream.write(this.bizType, 4);
    if (this.sessiondData != null)
      stream.write(this.sessiondData, 5);
  }

  /**
   * header, mobile and bizType are read as required, matching the three fields that writeTo emits
   * unconditionally.
   */
  public void readFrom(JceInputStream stream)
  {
    if (cache_header == null)
      cache_header = new RequestHeader();
    this.header = ((RequestHeader)stream.read(cache_header, 0, true));
    if (cache_protoInfo == null)
      cache_protoInfo = new ProtoInfo();
    this.protoInfo = ((ProtoInfo)stream.read(cache_protoInfo, 1, false));
    if (cache_deviceInfo == null)
      cache_deviceInfo = new DeviceInfo();
    this.deviceInfo = ((DeviceInfo)stream.read(cache_deviceInfo, 2, false));
    this.mobile = stream.readString(3, true);
    this.bizType = stream.read(this.bizType, 4, true);
    this.sessiondData = stream.readString(5, false);
  }

  /**
   * Output follows tag order.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.header, "header");
    displayer.display(this.protoInfo, "protoInfo");
    displayer.display(this.deviceInfo, "deviceInfo");
    displayer.display(this.mobile, "mobile");
    displayer.display(this.bizType, "bizType");
    displayer.display(this.sessiondData, "sessiondData");
  }
}
