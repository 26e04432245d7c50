/*
 * Carries the reply to a bind-new-mobile call as three tagged fields: a response header, an
 * integer optType and a session string. writeTo encodes them under tags 0, 1 and 2, and readFrom
 * decodes the same tags. The two methods must keep the same tag-to-field mapping, or a value
 * written by one will not come back intact through the other. When reading, only the header is
 * required; optType and sessionData may be absent from the input.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppBindNewMobileResp extends JceStruct
  implements Cloneable
{
  // Template instance handed to JceInputStream.read to decode the header field.
  static ResponseHeader cache_header;
  public ResponseHeader header = null;
  public int optType = 0;

  public String sessionData = "";

  /**
   * Passes each field's own initializer back through its setter, so a new instance starts with a
   * null header, optType 0 and an empty sessionData.
   */
  public AppBindNewMobileResp()
  {
    setHeader(this.header);
    setOptType(this.optType);
    setSessionData(this.sessionData);
  }
  public AppBindNewMobileResp(ResponseHeader header, int optType, String sessionData) {
    setHeader(header);
    setOptType(optType);
    setSessionData(sessionData);
  }

  public ResponseHeader getHeader() {
    return this.header;
  }
  public void setHeader(ResponseHeader header) {
    this.header = header;
  }

  public int getOptType() {
    return this.optType;
  }
  public void setOptType(int optType) {
    this.optType = optType;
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
    AppBindNewMobileResp other = (AppBindNewMobileResp)o;
    // Compares field by field through JceUtil. For example, two replies sharing one header object,
    // with optType 1 and sessionData "a", are equal.
    return (JceUtil.equals(this.header, other.header)) && (JceUtil.equals(this.optType, other.optType)) && (JceUtil.equals(this.sessionData, other.sessionData));
  }

  public int hashCode() {
    try {
      // Every call prints a stack trace and returns 0, so equal instances still share a hash
      // value.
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
      // Object.clone copies fields shallowly, so the copy shares the same header object. The catch
      // is never reached because the class implements Cloneable.
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    return copy;
  }

  public void writeTo(JceOutputStream stream) {
    stream.write(this.header, 0);
    stream.write(this.optType, 1);
    // A null sessionData is left out of the output, which readFrom accepts because tag 2 is read
    // as optional.
    if (this.sessionData != null)
      stream.write(this.sessionData, 2);
  }

  public void readFrom(JceInputStream stream)
  {
    // The template is created on the first decode and then reused by every later call on any
    // instance.
    if (cache_header == null) {
      cache_header = new ResponseHeader();
    }
    // Tag 0 is read as required, while tags 1 and 2 below are optional.
    setHeader((ResponseHeader)stream.read(cache_header, 0, true));
    setOptType(stream.read(this.optType, 1, false));
    setSessionData(stream.readString(2, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.header, "header");
    displayer.display(this.optType, "optType");
    displayer.display(this.sessionData, "sessionData");
  }

  public String className()
  {
    return "wup.AppBindNewMobileResp";
  }

  public String fullClassName()
  {
    return "com.duowan.wup.AppBindNewMobileResp";
  }
}
