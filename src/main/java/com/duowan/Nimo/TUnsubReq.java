/*
 * Asks to leave a set of topics, pairing a TubeId at Jce tag 0 with the topic id list at tag 1.
 * writeTo writes whichever of the two is non-null, and readFrom restores both through the setters,
 * treating each tag as optional.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TUnsubReq extends JceStruct implements Cloneable
{
  public TubeId tId = null;

  public ArrayList<String> vTopicIds = null;

  /**
   * Leaves both fields null, so writeTo on a fresh object writes no tags at all.
   */
  public TUnsubReq()
  {
    setTId(this.tId);
	setVTopicIds(this.vTopicIds);
  }

  public TUnsubReq(TubeId tId, ArrayList<String> vTopicIds)
  {
	setTId(tId);
	setVTopicIds(vTopicIds);
  }

  public TubeId getTId()
  {
    return this.tId;
  }

  public void setTId(TubeId tId) {
    this.tId = tId;
  }

  public ArrayList<String> getVTopicIds()
  {
    return this.vTopicIds;
  }

  public void setVTopicIds(ArrayList<String> vTopicIds) {
    this.vTopicIds = vTopicIds;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    TUnsubReq req = (TUnsubReq)o;
    // Requires the exact same class and matching id and topic list under JceUtil.equals.
    return (JceUtil.equals(this.tId, req.tId)) && (JceUtil.equals(this.vTopicIds, req.vTopicIds));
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
    // A null list is omitted; an empty list is still written under tag 1.
    if (this.vTopicIds != null)
    {
      stream.write(this.vTopicIds, 1);
    }
  }

  static TubeId cache_tId;
  static ArrayList<String> cache_vTopicIds;
  /**
   * Reads tags in the same order writeTo produced them, lazily creating the shared static samples
   * the stream needs to know the struct type and list element type.
   */
  public void readFrom(JceInputStream stream) {
    if (cache_tId == null)
    {
        cache_tId = new TubeId();
    }
    setTId((TubeId)stream.read(cache_tId, 0, false));
    if (cache_vTopicIds == null)
    {
        cache_vTopicIds = new ArrayList();
        // The empty string entry tells the stream that list elements are strings.
        cache_vTopicIds.add("");
    }
    setVTopicIds((ArrayList)stream.read(cache_vTopicIds, 1, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tId, "tId");
    displayer.display(this.vTopicIds, "vTopicIds");
  }
}
