/*
 * Encodes a login request that presents a credential byte array for a uid, along with header,
 * protoInfo and deviceInfo structs, an optional list of biz app ids and a needCookie flag. writeTo
 * emits the seven fields under tags 0 to 6. readFrom decodes tags 0 to 4 as required and tags 5
 * and 6 as optional, so the first five fields must always be present in an encoded request. Fields
 * are assigned directly rather than through setters.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppCredentialLoginReq extends JceStruct
  implements Cloneable
{
  // Template instances handed to JceInputStream.read to decode typed fields.
  static ArrayList<String> cache_bizAppids;
  static byte[] cache_credential;
  static DeviceInfo cache_deviceInfo;
  static RequestHeader cache_header;
  static ProtoInfo cache_protoInfo;
  public RequestHeader header = null;

  public ProtoInfo protoInfo = null;

  public DeviceInfo deviceInfo = null;

  public long uid = 0L;

  public byte[] credential = null;

  public ArrayList<String> bizAppids = null;

  /**
   * Starts as true, so an instance built with the no-argument constructor asks for a cookie unless
   * this is changed.
   */
  public boolean needCookie = true;

  /**
   * Leaves every field at its initializer: null references, uid 0 and needCookie true.
   */
  public AppCredentialLoginReq()
  {
  }

  public AppCredentialLoginReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid, byte[] credential, ArrayList<String> bizAppids, boolean needCookie)
  {
    this.header = header;
    this.protoInfo = protoInfo;
    this.deviceInfo = deviceInfo;
    this.uid = uid;
    this.credential = credential;
    this.bizAppids = bizAppids;
    this.needCookie = needCookie;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    AppCredentialLoginReq other = (AppCredentialLoginReq)o;
    // All seven fields must match under JceUtil.equals, including the credential bytes and the
    // bizAppids list.
    return (JceUtil.equals(this.header, other.header)) && (JceUtil.equals(this.protoInfo, other.protoInfo)) && (JceUtil.equals(this.deviceInfo, other.deviceInfo)) && (JceUtil.equals(this.uid, other.uid)) && (JceUtil.equals(this.credential, other.credential)) && (JceUtil.equals(this.bizAppids, other.bizAppids)) && (JceUtil.equals(this.needCookie, other.needCookie));
  }

  public int hashCode()
  {
    try
    {
      // Every call prints a stack trace and returns 0, which still agrees with equals.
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
      // The copy is shallow, so the credential array and the bizAppids list stay shared with the
      // original.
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
    stream.write(this.uid, 3);
    stream.write(this.credential, 4);
    // Only bizAppids is skipped when it is null. readFrom matches this by treating tag 5 as
    // optional.
    if (this.bizAppids != null)
      stream.write(this.bizAppids, 5);
    stream.write(this.needCookie, 6);
  }

  public void readFrom(JceInputStream stream)
  {
    if (cache_header == null)
      cache_header = new RequestHeader();
    this.header = ((RequestHeader)stream.read(cache_header, 0, true));
    if (cache_protoInfo == null)
      cache_protoInfo = new ProtoInfo();
    this.protoInfo = ((ProtoInfo)stream.read(cache_protoInfo, 1, true));
    if (cache_deviceInfo == null)
      cache_deviceInfo = new DeviceInfo();
    this.deviceInfo = ((DeviceInfo)stream.read(cache_deviceInfo, 2, true));
    this.uid = stream.read(this.uid, 3, true);
    // A one-byte array is used as the template for the byte-array read of tag 4; it is built once
    // and shared by all instances.
    if (cache_credential == null)
    {
      cache_credential = new byte[1];
      cache_credential[0] = 0;
    }
    this.credential = stream.read(cache_credential, 4, true);
    // Because of type erasure, the single String element is the only thing that gives the raw
    // template list its element type.
    if (cache_bizAppids == null)
    {
      cache_bizAppids = new ArrayList();
      cache_bizAppids.add("");
    }
    this.bizAppids = ((ArrayList)stream.read(cache_bizAppids, 5, false));
    // needCookie is optional on the wire, and its current value is passed in with tag 6.
    this.needCookie = stream.read(this.needCookie, 6, false);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.header, "header");
    displayer.display(this.protoInfo, "protoInfo");
    displayer.display(this.deviceInfo, "deviceInfo");
    displayer.display(this.uid, "uid");
    displayer.display(this.credential, "credential");
    displayer.display(this.bizAppids, "bizAppids");
    displayer.display(this.needCookie, "needCookie");
  }
}
