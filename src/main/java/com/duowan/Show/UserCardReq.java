/*
 * Builds a request as a JCE struct from a UserId, an anchor id, an lcid value and two further
 * integers. writeTo places the five fields at tags 0 to 4, and readFrom reads them back in the
 * same order. The nested UserId is decoded through a class-wide template instance. equals compares
 * all five fields, the UserId through JceUtil.equals.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UserCardReq extends JceStruct implements Cloneable
{
  public UserId tId = null;
  public long anchorId = 0L;
  public int lcid = 0;
  public int iLx = 0;
  public int iLy = 0;

  /**
   * Routes the defaults through the setters, leaving tId null and every number 0.
   */
  public UserCardReq()
  {
    setTId(this.tId);
    setAnchorId(this.anchorId);
    setLcid(this.lcid);
    setILx(this.iLx);
    setILy(this.iLy);
  }

  /**
   * The arguments map in order to tId, anchorId, lcid, iLx and iLy. tId may be null, in which case
   * writeTo emits no tag 0.
   */
  public UserCardReq(UserId paramUserId, long paramLong, int paramInt1, int paramInt2, int paramInt3)
  {
    setTId(paramUserId);
    setAnchorId(paramLong);
    setLcid(paramInt1);
    setILx(paramInt2);
    setILy(paramInt3);
  }

  public UserId getTId()
  {
    return this.tId;
  }

  public void setTId(UserId paramUserId)
  {
    this.tId = paramUserId;
  }

  public long getAnchorId()
  {
    return this.anchorId;
  }

  public void setAnchorId(long paramLong)
  {
    this.anchorId = paramLong;
  }

  public int getLcid()
  {
    return this.lcid;
  }

  public void setLcid(int paramInt)
  {
    this.lcid = paramInt;
  }

  public int getILx()
  {
    return this.iLx;
  }

  public void setILx(int paramInt)
  {
    this.iLx = paramInt;
  }

  public int getILy()
  {
    return this.iLy;
  }

  public void setILy(int paramInt)
  {
    this.iLy = paramInt;
  }

  public boolean equals(Object paramObject)
  {
    if (this == paramObject)
      return true;
    // Requires the exact same runtime class, so null or any other type gives false.
    if ((paramObject == null) || (getClass() != paramObject.getClass()))
      return false;
    UserCardReq localUserCardReq = (UserCardReq)paramObject;
    return (JceUtil.equals(this.tId, localUserCardReq.tId)) && (JceUtil.equals(this.anchorId, localUserCardReq.anchorId)) && (JceUtil.equals(this.lcid, localUserCardReq.lcid)) && (JceUtil.equals(this.iLx, localUserCardReq.iLx)) && (JceUtil.equals(this.iLy, localUserCardReq.iLy));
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
    // Only the nested UserId is optional on output. The four primitives are always written, so
    // tags 1 to 4 appear in every encoding.
    if (this.tId != null)
      paramJceOutputStream.write(this.tId, 0);
    paramJceOutputStream.write(this.anchorId, 1);
    paramJceOutputStream.write(this.lcid, 2);
    paramJceOutputStream.write(this.iLx, 3);
    paramJceOutputStream.write(this.iLy, 4);
  }

  /**
   * A single UserId shared by all UserCardReq instances. The first readFrom creates it, and it
   * serves only as the template passed for tag 0.
   */
  static UserId cache_tId;

  public void readFrom(JceInputStream paramJceInputStream)
  {
    // The null check means the template is created once, and every later read reuses it.
    if (cache_tId == null)
      cache_tId = new UserId();
    setTId((UserId)paramJceInputStream.read(cache_tId, 0, false));
    // The current field value is passed as the fallback for each optional numeric tag, here and in
    // the three reads below.
    setAnchorId(paramJceInputStream.read(this.anchorId, 1, false));
    setLcid(paramJceInputStream.read(this.lcid, 2, false));
    setILx(paramJceInputStream.read(this.iLx, 3, false));
    setILy(paramJceInputStream.read(this.iLy, 4, false));
  }

  public void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.tId, "tId");
    localJceDisplayer.display(this.anchorId, "anchorId");
    localJceDisplayer.display(this.lcid, "lcid");
    localJceDisplayer.display(this.iLx, "iLx");
    localJceDisplayer.display(this.iLy, "iLy");
  }

  public String fullClassName()
  {
    return "com.duowan.Show.UserCardReq";
  }

  public String className()
  {
    return "Show.UserCardReq";
  }
}
