/*
 * Holds a response made of a ResponseHeader at tag 0 and optional session text at tag 1, and
 * converts it to and from the JCE stream. readFrom reuses one static ResponseHeader template
 * shared by all instances.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegServSmsSendResp extends JceStruct
  implements Cloneable
{
  static ResponseHeader cache_header;
  public ResponseHeader header = null;
  public String sessiondData = "";

  public RegServSmsSendResp()
  {
  }

  public RegServSmsSendResp(ResponseHeader header, String sessiondData)
  {
    this.header = header;
    this.sessiondData = sessiondData;
  }

  /**
   * Equal only for the same runtime class with matching header and sessiondData.
   */
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    RegServSmsSendResp resp = (RegServSmsSendResp)o;
    if ((JceUtil.equals(this.header, resp.header)) && (JceUtil.equals(this.sessiondData, resp.sessiondData)))
      return true;
    return false;
  }

  /**
   * Prints a stack trace on every call and returns 0.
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
   * Returns null if super.clone() throws CloneNotSupportedException.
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
   * header is always written; sessiondData is omitted when null.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.header, 0);
    if (this.sessiondData != null)
      stream.write(this.sessiondData, 1);
  }

  /**
   * header is required; sessiondData at tag 1 is optional.
   */
  public void readFrom(JceInputStream stream)
  {
    if (cache_header == null)
      cache_header = new ResponseHeader();
    this.header = ((ResponseHeader)stream.read(cache_header, 0, true));
    this.sessiondData = stream.readString(1, false);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.header, "header");
    displayer.display(this.sessiondData, "sessiondData");
  }
}
