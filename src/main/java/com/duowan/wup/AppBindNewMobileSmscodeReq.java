/*
 * Encodes a request that asks for an SMS code to bind a new mobile number, with header, protoInfo
 * and deviceInfo structs followed by uid, mobile and sessionData. writeTo emits these under tags 0
 * to 5 in declaration order, and readFrom reads the same tags back through the setters. On
 * reading, protoInfo and deviceInfo (tags 1 and 2) are optional, and writeTo skips them when they
 * are null. The header, uid, mobile and sessionData are read as required, so an encoded request
 * must carry all four tags.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppBindNewMobileSmscodeReq extends JceStruct
  implements Cloneable
{
  // Template instances handed to JceInputStream.read to decode struct fields.
  static DeviceInfo cache_device;
  static RequestHeader cache_header;
  static ProtoInfo cache_proto;
  public RequestHeader header = null;

  public ProtoInfo protoInfo = null;

  public DeviceInfo deviceInfo = null;

  public long uid = 0L;

  public String mobile = "";

  public String sessionData = "";

  /**
   * Runs each field's initializer value through its setter, so the instance starts with null
   * structs, uid 0 and empty strings.
   */
  public AppBindNewMobileSmscodeReq()
  {
    setHeader(this.header);
    setProtoInfo(this.protoInfo);
    setDeviceInfo(this.deviceInfo);
    setUid(this.uid);
    setMobile(this.mobile);
    setSessionData(this.sessionData);
  }
  public AppBindNewMobileSmscodeReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid, String mobile, String sessionData) {
    setHeader(header);
    setProtoInfo(protoInfo);
    setDeviceInfo(deviceInfo);
    setUid(uid);
    setMobile(mobile);
    setSessionData(sessionData);
  }

  public RequestHeader getHeader()
  {
    return this.header;
  }
  public void setHeader(RequestHeader header) {
    this.header = header;
  }

  public ProtoInfo getProtoInfo() {
    return this.protoInfo;
  }
  public void setProtoInfo(ProtoInfo protoInfo) {
    this.protoInfo = protoInfo;
  }

  public DeviceInfo getDeviceInfo() {
    return this.deviceInfo;
  }
  public void setDeviceInfo(DeviceInfo deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public long getUid() {
    return this.uid;
  }
  public void setUid(long uid) {
    this.uid = uid;
  }

  public String getMobile() {
    return this.mobile;
  }
  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getSessionData() {
    return this.sessionData;
  }
  public void setSessionData(String sessionData) {
    this.sessionData = sessionData;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if ((o == null) || (getClass() != o.getClass())) return false;
    AppBindNewMobileSmscodeReq other = (AppBindNewMobileSmscodeReq)o;
    // Equality needs all six fields to match under JceUtil.equals. A difference in uid alone, such
    // as 1 against 2, makes the result false.
    return (JceUtil.equals(this.header, other.header)) && (JceUtil.equals(this.protoInfo, other.protoInfo)) && (JceUtil.equals(this.deviceInfo, other.deviceInfo)) && (JceUtil.equals(this.uid, other.uid)) && (JceUtil.equals(this.mobile, other.mobile)) && (JceUtil.equals(this.sessionData, other.sessionData));
  }

  public int hashCode() {
    // Every call prints a stack trace and returns 0, which keeps the hash consistent with equals.
    try {
      throw new Exception("Need define key first!");
    } catch (Exception e) {
      e.printStackTrace(); }
    return 0;
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      // The copy is shallow: header, protoInfo and deviceInfo stay shared with the original.
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    return copy;
  }

  public void writeTo(JceOutputStream stream) {
    stream.write(this.header, 0);
    // A null protoInfo or deviceInfo leaves its tag out of the output. This matches readFrom,
    // which reads tags 1 and 2 as optional.
    if (this.protoInfo != null)
      stream.write(this.protoInfo, 1);
    if (this.deviceInfo != null)
      stream.write(this.deviceInfo, 2);
    // These last three tags are always written, because readFrom requires tags 3, 4 and 5.
    stream.write(this.uid, 3);
    stream.write(this.mobile, 4);
    stream.write(this.sessionData, 5);
  }

  public void readFrom(JceInputStream stream)
  {
    // Each struct template is created lazily on the first decode and then kept in a static field
    // shared by all instances.
    if (cache_header == null) {
      cache_header = new RequestHeader();
    }
    setHeader((RequestHeader)stream.read(cache_header, 0, true));
    if (cache_proto == null) {
      cache_proto = new ProtoInfo();
    }
    setProtoInfo((ProtoInfo)stream.read(cache_proto, 1, false));
    if (cache_device == null) {
      cache_device = new DeviceInfo();
    }
    setDeviceInfo((DeviceInfo)stream.read(cache_device, 2, false));
    // The current uid goes in with tag 3 and the required flag; the value read back replaces it.
    setUid(stream.read(this.uid, 3, true));
    setMobile(stream.readString(4, true));
    setSessionData(stream.readString(5, true));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.header, "header");
    displayer.display(this.protoInfo, "protoInfo");
    displayer.display(this.deviceInfo, "deviceInfo");
    displayer.display(this.uid, "uid");
    displayer.display(this.mobile, "mobile");
    displayer.display(this.sessionData, "sessionData");
  }

  public String className()
  {
    return "wup.AppBindNewMobileSmscodeReq";
  }

  public String fullClassName()
  {
    return "com.duowan.wup.AppBindNewMobileSmscodeReq";
  }
}
