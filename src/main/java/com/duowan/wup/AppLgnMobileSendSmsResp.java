/*
 * Decodes and encodes the reply to an SMS-send login request. The reply holds a required response
 * header, optional session bytes and an optional list of LoginStrategyDetail entries under tags 0,
 * 1 and 2. writeTo leaves out sessionData and strategys when they are null, and readFrom reads
 * both as optional, so such a reply round-trips with only tag 0 present. Static templates tell the
 * input stream what type to decode for each tag.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppLgnMobileSendSmsResp extends JceStruct
  implements Cloneable
{
  // Template instances handed to JceInputStream.read to decode typed fields.
  static ResponseHeader cache_header;
  static byte[] cache_sessionData;
  static ArrayList<LoginStrategyDetail> cache_strategys;
  public ResponseHeader header = null;

  public byte[] sessionData = null;

  public ArrayList<LoginStrategyDetail> strategys = null;

  /**
   * Leaves all three fields null until they are set or decoded.
   */
  public AppLgnMobileSendSmsResp()
  {
  }

  public AppLgnMobileSendSmsResp(ResponseHeader header, byte[] sessionData, ArrayList<LoginStrategyDetail> strategys)
  {
    this.header = header;
    this.sessionData = sessionData;
    this.strategys = strategys;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    AppLgnMobileSendSmsResp other = (AppLgnMobileSendSmsResp)o;
    // Compares the header, the session bytes and the strategy list through JceUtil.equals.
    return (JceUtil.equals(this.header, other.header)) && (JceUtil.equals(this.sessionData, other.sessionData)) && (JceUtil.equals(this.strategys, other.strategys));
  }

  public int hashCode()
  {
    try
    {
      // Every call prints a stack trace and returns 0, which keeps equal instances' hashes alike.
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
      // The clone is shallow, so it shares the header, the byte array and the list.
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
    // Null optional fields are skipped here and then read back as optional tags in readFrom.
    if (this.sessionData != null)
      stream.write(this.sessionData, 1);
    if (this.strategys != null)
      stream.write(this.strategys, 2);
  }

  public void readFrom(JceInputStream stream)
  {
    if (cache_header == null)
      cache_header = new ResponseHeader();
    this.header = ((ResponseHeader)stream.read(cache_header, 0, true));
    // A one-byte array is built once to act as the template for reading tag 1 as bytes.
    if (cache_sessionData == null)
    {
      cache_sessionData = new byte[1];
      cache_sessionData[0] = 0;
    }
    this.sessionData = stream.read(cache_sessionData, 1, false);
    // Because of type erasure, the list needs one LoginStrategyDetail element so the template
    // carries the element type that tag 2 is decoded into.
    if (cache_strategys == null)
    {
      cache_strategys = new ArrayList();
      LoginStrategyDetail detail = new LoginStrategyDetail();
      cache_strategys.add(detail);
    }
    this.strategys = ((ArrayList)stream.read(cache_strategys, 2, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.header, "header");
    displayer.display(this.sessionData, "sessionData");
    displayer.display(this.strategys, "strategys");
  }

  public String className()
  {
    return "wup.AppLgnMobileSendSmsResp";
  }

  public String fullClassName()
  {
    return "com.duowan.wup.AppLgnMobileSendSmsResp";
  }
}
