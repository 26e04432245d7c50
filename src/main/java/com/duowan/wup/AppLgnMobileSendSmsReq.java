/*
 * Encodes a request to send an SMS for mobile login, made of header, protoInfo and deviceInfo
 * structs, the mobile number, an authCode string, opaque sessionData bytes and two integers,
 * codeDigit and deliverType. writeTo writes the fields under tags 0 to 7 in declaration order, and
 * readFrom reads the same tags back. Tags 0 to 3 are required on read and tags 4 to 7 are
 * optional. writeTo omits authCode and sessionData when they are null, so those two tags may be
 * missing from its output.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppLgnMobileSendSmsReq extends JceStruct
  implements Cloneable
{
  // Template instances handed to JceInputStream.read to decode typed fields.
  static DeviceInfo cache_deviceInfo;
  static RequestHeader cache_header;
  static ProtoInfo cache_protoInfo;
  static byte[] cache_sessionData;
  public RequestHeader header = null;

  public ProtoInfo protoInfo = null;

  public DeviceInfo deviceInfo = null;

  public String mobile = "";

  public String authCode = "";

  public byte[] sessionData = null;

  public int codeDigit = 0;

  public int deliverType = 0;

  /**
   * Leaves every field at its initializer: null structs and bytes, empty strings and zero
   * integers.
   */
  public AppLgnMobileSendSmsReq()
  {
  }

  public AppLgnMobileSendSmsReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, String authCode, byte[] sessionData, int codeDigit, int deliverType)
  {
    this.header = header;
    this.protoInfo = protoInfo;
    this.deviceInfo = deviceInfo;
    this.mobile = mobile;
    this.authCode = authCode;
    this.sessionData = sessionData;
    this.codeDigit = codeDigit;
    this.deliverType = deliverType;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    AppLgnMobileSendSmsReq other = (AppLgnMobileSendSmsReq)o;
    // Every one of the eight fields must match. For instance, two requests that differ only in
    // codeDigit, 4 against 6, are unequal.
    return (JceUtil.equals(this.header, other.header)) && (JceUtil.equals(this.protoInfo, other.protoInfo)) && (JceUtil.equals(this.deviceInfo, other.deviceInfo)) && (JceUtil.equals(this.mobile, other.mobile)) && (JceUtil.equals(this.authCode, other.authCode)) && (JceUtil.equals(this.sessionData, other.sessionData)) && (JceUtil.equals(this.codeDigit, other.codeDigit)) && (JceUtil.equals(this.deliverType, other.deliverType));
  }

  public int hashCode()
  {
    try
    {
      // Every call prints a stack trace and returns 0, so equal instances still hash alike.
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
    Object copy = null;
    try
    {
      // The clone is shallow, so the struct fields and the sessionData array stay shared.
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    return copy;
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.header, 0);
    stream.write(this.protoInfo, 1);
    stream.write(this.deviceInfo, 2);
    stream.write(this.mobile, 3);
    // With authCode and sessionData both null, the output carries tags 0, 1, 2, 3, 6 and 7, which
    // readFrom accepts because tags 4 and 5 are optional.
    if (this.authCode != null)
      stream.write(this.authCode, 4);
    if (this.sessionData != null)
      stream.write(this.sessionData, 5);
    stream.write(this.codeDigit, 6);
    stream.write(this.deliverType, 7);
  }

  public void readFrom(JceInputStream stream)
  {
    // Templates are built on the first decode and kept in static fields for reuse by every
    // instance.
    if (cache_header == null)
      cache_header = new RequestHeader();
    this.header = ((RequestHeader)stream.read(cache_header, 0, true));
    if (cache_protoInfo == null)
      cache_protoInfo = new ProtoInfo();
    this.protoInfo = ((ProtoInfo)stream.read(cache_protoInfo, 1, true));
    if (cache_deviceInfo == null)
      cache_deviceInfo = new DeviceInfo();
    this.deviceInfo = ((DeviceInfo)stream.read(cache_deviceInfo, 2, true));
    // The mobile number is required, unlike authCode on the next line.
    this.mobile = stream.readString(3, true);
    this.authCode = stream.readString(4, false);
    // A one-element byte array acts as the template for decoding tag 5 as bytes.
    if (cache_sessionData == null)
    {
      cache_sessionData = new byte[1];
      cache_sessionData[0] = 0;
    }
    this.sessionData = stream.read(cache_sessionData, 5, false);
    // The current field values go in with their tags, alongside the optional flag.
    this.codeDigit = stream.read(this.codeDigit, 6, false);
    this.deliverType = stream.read(this.deliverType, 7, false);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.header, "header");
    displayer.display(this.protoInfo, "protoInfo");
    displayer.display(this.deviceInfo, "deviceInfo");
    displayer.display(this.mobile, "mobile");
    displayer.display(this.authCode, "authCode");
    displayer.display(this.sessionData, "sessionData");
    displayer.display(this.codeDigit, "codeDigit");
    displayer.display(this.deliverType, "deliverType");
  }

  public String className()
  {
    return "wup.AppLgnMobileSendSmsReq";
  }

  public String fullClassName()
  {
    return "com.duowan.wup.AppLgnMobileSendSmsReq";
  }
}
