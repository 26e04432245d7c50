/*
 * Carries the reply to a topic subscription in Jce tagged form: a TubeId at tag 0, an int result
 * code at tag 1 and the topic id list at tag 2. writeTo and readFrom use the same tags in the same
 * order, so a written reply reads back field for field.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TSubRsp extends JceStruct implements Cloneable
{
  public TubeId tId = null;

  /**
   * Zero until set or read; unlike the two reference fields it is written on every call to
   * writeTo.
   */
  public int iResCode = 0;

  public ArrayList<String> vTopicIds = null;

  public TSubRsp()
  {
	setTId(this.tId);
	setIResCode(this.iResCode);
	setVTopicIds(this.vTopicIds);
  }

  public TSubRsp(TubeId tId, int iResCode, ArrayList<String> vTopicIds)
  {
	setTId(tId);
	setIResCode(iResCode);
	setVTopicIds(vTopicIds);
  }

  public TubeId getTId()
  {
    return this.tId;
  }

  public void setTId(TubeId tId)
  {
    this.tId = tId;
  }

  public int getIResCode()
  {
    return this.iResCode;
  }

  public void setIResCode(int iResCode)
  {
    this.iResCode = iResCode;
  }

  public ArrayList<String> getVTopicIds()
  {
    return this.vTopicIds;
  }

  public void setVTopicIds(ArrayList<String> vTopicIds)
  {
    this.vTopicIds = vTopicIds;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    TSubRsp rsp = (TSubRsp)o;
    // True only for another TSubRsp of exactly this class whose id, result code and topic list all
    // match under JceUtil.equals.
    return (JceUtil.equals(this.tId, rsp.tId)) && (JceUtil.equals(this.iResCode, rsp.iResCode)) && (JceUtil.equals(this.vTopicIds, rsp.vTopicIds));
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }return 0;
  }

  public Object clone()
  {
    Object o = null;
    try {
      o = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    return o;
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.tId != null)
    {
      stream.write(this.tId, 0);
    }
    // An int has no null state, so tag 1 is written even when the code is 0.
    stream.write(this.iResCode, 1);
    if (this.vTopicIds != null)
    {
      stream.write(this.vTopicIds, 2);
    }
  }

  /**
   * Static samples, built lazily by the first readFrom in any instance and reused after that to
   * tell the stream which types to decode at tags 0 and 2.
   */
  static TubeId cache_tId;
  static ArrayList<String> cache_vTopicIds;
  public void readFrom(JceInputStream stream) {
    if (cache_tId == null)
    {
      cache_tId = new TubeId();
    }
    setTId((TubeId)stream.read(cache_tId, 0, false));
    // Passes the current value as the fallback, so input lacking tag 1 leaves iResCode unchanged,
    // which is 0 on a new object.
    setIResCode(stream.read(this.iResCode, 1, false));
    if (cache_vTopicIds == null)
    {
      cache_vTopicIds = new ArrayList();
      // One empty string serves as the element sample, marking the list as a list of String.
      cache_vTopicIds.add("");
    }
    setVTopicIds((ArrayList)stream.read(cache_vTopicIds, 2, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tId, "tId");
    displayer.display(this.iResCode, "iResCode");
    displayer.display(this.vTopicIds, "vTopicIds");
  }
}
