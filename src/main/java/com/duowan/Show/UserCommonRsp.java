/*
 * Carries an integer code and a message string as a JCE struct. Both are written and read under
 * tags 0 and 1, and equals compares both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UserCommonRsp extends JceStruct implements Cloneable
{
  public int iCode = 0;
  public String sMsg = "";

  /**
   * Defaults pass through the setters, giving code 0 and an empty message.
   */
  public UserCommonRsp()
  {
    setICode(this.iCode);
    setSMsg(this.sMsg);
  }

  public UserCommonRsp(int paramInt, String paramString)
  {
    setICode(paramInt);
    setSMsg(paramString);
  }

  public int getICode()
  {
    return this.iCode;
  }

  public void setICode(int paramInt)
  {
    this.iCode = paramInt;
  }

  public String getSMsg()
  {
    return this.sMsg;
  }

  public void setSMsg(String paramString)
  {
    this.sMsg = paramString;
  }

  public boolean equals(Object paramObject)
  {
    if (this == paramObject)
      return true;
    // Requires the exact same runtime class, so null or any other type gives false.
    if ((paramObject == null) || (getClass() != paramObject.getClass()))
      return false;
    UserCommonRsp localUserCommonRsp = (UserCommonRsp)paramObject;
    return (JceUtil.equals(this.iCode, localUserCommonRsp.iCode)) && (JceUtil.equals(this.sMsg, localUserCommonRsp.sMsg));
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 0;
  }

  public Object clone()
  {
    Object localObject = null;
    try
    {
      localObject = super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      // not reached: the class implements Cloneable
    }
    return localObject;
  }

  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.iCode, 0);
    // A null message writes nothing under tag 1, while the code is always present under tag 0.
    if (this.sMsg != null)
      paramJceOutputStream.write(this.sMsg, 1);
  }

  public void readFrom(JceInputStream paramJceInputStream)
  {
    // The current code is handed in as the fallback for a missing tag 0. readString takes no
    // fallback argument, so the message is whatever the stream returns for tag 1.
    setICode(paramJceInputStream.read(this.iCode, 0, false));
    setSMsg(paramJceInputStream.readString(1, false));
  }

  public void display(StringBuilder paramStringBuilder, int paramInt)
  {
    // Adds each field with its name into the builder at the nesting level paramInt.
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.iCode, "iCode");
    localJceDisplayer.display(this.sMsg, "sMsg");
  }

  public String fullClassName()
  {
    return "com.duowan.Show.UserCommonRsp";
  }

  public String className()
  {
    return "Show.UserCommonRsp";
  }
}
