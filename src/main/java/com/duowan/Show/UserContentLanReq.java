/*
 * Pairs a UserId with a 64-bit user id and an integer lcid value as a JCE struct. writeTo emits
 * them under tags 0, 1 and 2, omitting tag 0 when tId is null. readFrom decodes the same tags,
 * using a class-wide UserId as the template for the nested struct. equals compares all three
 * fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UserContentLanReq extends JceStruct implements Cloneable
{
  public UserId tId = null;
  public long lUdbUserId = 0L;
  public int iLcid = 0;

  /**
   * Keeps tId null and both numbers 0 by running the defaults through the setters.
   */
  public UserContentLanReq()
  {
    setTId(this.tId);
    setLUdbUserId(this.lUdbUserId);
    setILcid(this.iLcid);
  }

  public UserContentLanReq(UserId paramUserId, long paramLong, int paramInt)
  {
    setTId(paramUserId);
    setLUdbUserId(paramLong);
    setILcid(paramInt);
  }

  public UserId getTId()
  {
    return this.tId;
  }

  public void setTId(UserId paramUserId)
  {
    this.tId = paramUserId;
  }

  public long getLUdbUserId()
  {
    return this.lUdbUserId;
  }

  public void setLUdbUserId(long paramLong)
  {
    this.lUdbUserId = paramLong;
  }

  public int getILcid()
  {
    return this.iLcid;
  }

  public void setILcid(int paramInt)
  {
    this.iLcid = paramInt;
  }

  public boolean equals(Object paramObject)
  {
    if (this == paramObject)
      return true;
    if ((paramObject == null) || (getClass() != paramObject.getClass()))
      return false;
    UserContentLanReq localUserContentLanReq = (UserContentLanReq)paramObject;
    // The nested UserId is compared through JceUtil.equals rather than by reference, together with
    // the two numbers.
    return (JceUtil.equals(this.tId, localUserContentLanReq.tId)) && (JceUtil.equals(this.lUdbUserId, localUserContentLanReq.lUdbUserId)) && (JceUtil.equals(this.iLcid, localUserContentLanReq.iLcid));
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
    // Only the nested id may be skipped. A reader of an encoding with a null tId finds tags 1 and
    // 2 but no tag 0.
    if (this.tId != null)
      paramJceOutputStream.write(this.tId, 0);
    paramJceOutputStream.write(this.lUdbUserId, 1);
    paramJceOutputStream.write(this.iLcid, 2);
  }

  /**
   * This field is separate from the field of the same name in UserCardReq, since each class keeps
   * its own static template. Here it is created once, by the first readFrom.
   */
  static UserId cache_tId;

  public void readFrom(JceInputStream paramJceInputStream)
  {
    if (cache_tId == null)
      cache_tId = new UserId();
    // Reads follow the tag order 0, 1, 2 used in writeTo.
    setTId((UserId)paramJceInputStream.read(cache_tId, 0, false));
    // The current lUdbUserId and iLcid values serve as fallbacks if their optional tags are
    // missing.
    setLUdbUserId(paramJceInputStream.read(this.lUdbUserId, 1, false));
    setILcid(paramJceInputStream.read(this.iLcid, 2, false));
  }

  public void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.tId, "tId");
    localJceDisplayer.display(this.lUdbUserId, "lUdbUserId");
    localJceDisplayer.display(this.iLcid, "iLcid");
  }

  public String fullClassName()
  {
    return "com.duowan.Show.UserContentLanReq";
  }

  public String className()
  {
    return "Show.UserContentLanReq";
  }
}
