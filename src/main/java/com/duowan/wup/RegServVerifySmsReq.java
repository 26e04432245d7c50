/*
 * Holds a request addressed by a mobile string with a smsCode string, a header, optional protocol
 * and device structs, a business type, session text and a list of strings named bizAppids, mapped
 * to JCE tags 0 to 7. Fields are public and set directly by the constructors and readFrom, with no
 * accessors. readFrom decodes the nested structs and the list through static templates shared by
 * every instance of the class.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RegServVerifySmsReq extends JceStruct
  implements Cloneable
{
  /**
   * Static type templates for readFrom, created lazily and shared by all instances.
   */
  static RequestHeader cache_header;
  static ProtoInfo cache_protoInfo;
  static DeviceInfo cache_deviceInfo;
  static int cache_bizType;
  static ArrayList<String> cache_bizAppids;
  public RequestHeader header = null;
  public ProtoInfo protoInfo = null;
  public DeviceInfo deviceInfo = null;
  public String mobile = "";
  public String smsCode = "";
  public int bizType = 0;
  public String sessionData = "";
  public ArrayList<String> bizAppids = null;

  public RegServVerifySmsReq()
  {
  }

  public RegServVerifySmsReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, String smsCode, int bizType, String sessionData, ArrayList<String> bizAppids)
  {
    this.header = header;
    this.protoInfo = protoInfo;
    this.deviceInfo = deviceInfo;
    this.mobile = mobile;
    this.smsCode = smsCode;
    this.bizType = bizType;
    this.sessionData = sessionData;
    this.bizAppids = bizAppids;
  }

  /**
   * Requires the same runtime class and all eight fields equal under JceUtil.equals, the bizAppids
   * list included.
   */
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    RegServVerifySmsReq req = (RegServVerifySmsReq)o;
    if ((JceUtil.equals(this.header, req.header)) && (JceUtil.equals(this.protoInfo, req.protoInfo)) && (JceUtil.equals(this.deviceInfo, req.deviceInfo)) && (JceUtil.equals(this.mobile, req.mobile)) && (JceUtil.equals(this.smsCode, req.smsCode)) && (JceUtil.equals(this.bizType, req.bizType)) && (JceUtil.equals(this.sessionData, req.sessionData)) && (JceUtil.equals(this.bizAppids, req.bizAppids)))
      return true;
    return false;
  }

  /**
   * Prints a stack trace on each call and always returns 0.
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
   * Returns null when super.clone() reports CloneNotSupportedException.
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
   * header, mobile and bizType are written unconditionally. smsCode, sessionData, bizAppids and
   * the two optional structs are skipped when null, so a null bizAppids leaves tag 7 out.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.header, 0);
    if (this.protoInfo != null)
      stream.write(this.protoInfo, 1);
    if (this.deviceInfo != null)
      stream.write(this.deviceInfo, 2);
    stream.write(this.mobile, 3);
    if (this.smsCode != null)
      stream.write(this.smsCode, 4);
    stream.write(this.bizType, 5);
    if (this.sessionData != null)
      stream.write(this.sessionData, 6);
    if (this.bizAppids != null)
      stream.write(this.bizAppids, 7);
  }

  /**
   * header, mobile and bizType are required; the others are optional, matching what writeTo always
   * emits.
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
    this.smsCode = stream.readString(4, false);
    this.bizType = stream.read(this.bizType, 5, true);
    this.sessionData = stream.readString(6, false);
    // The list with one empty string marks tag 7 as a list of strings for the decoder. It is built
    // once and kept for later reads.
    if (cache_bizAppids == null)
    {
      cache_bizAppids = new ArrayList();
      cache_bizAppids.add("");
    }
    this.bizAppids = ((ArrayList)stream.read(cache_bizAppids, 7, false));
  }

  /**
   * Appends each field, bizAppids included, to builder through JceDisplayer at depth level.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.header, "header");
    displayer.display(this.protoInfo, "protoInfo");
    displayer.display(this.deviceInfo, "deviceInfo");
    displayer.display(this.mobile, "mobile");
    displayer.display(this.smsCode, "smsCode");
    displayer.display(this.bizType, "bizType");
    displayer.display(this.sessionData, "sessionData");
    displayer.display(this.bizAppids, "bizAppids");
  }
}
