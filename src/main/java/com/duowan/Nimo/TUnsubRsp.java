/*
 * Returns the result of an unsubscribe call in Jce tagged form: a TubeId at tag 0, an int result
 * code at tag 1 and the affected topic ids at tag 2. writeTo skips null references but always
 * writes the code, and readFrom reads the three tags back in the same order through the setters,
 * using static samples for the typed fields.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TUnsubRsp extends JceStruct implements Cloneable
{
	public TubeId tId = null;

	/**
	 * Always serialized; 0 is both its initial value and the fallback readFrom keeps when tag 1 is
	 * missing.
	 */
	public int iResCode = 0;

	public ArrayList<String> vTopicIds = null;

	/**
	 * Runs the three setters with the initial values, leaving tId and vTopicIds null and iResCode
	 * 0.
	 */
	public TUnsubRsp()
	{
		setTId(this.tId);
		setIResCode(this.iResCode);
		setVTopicIds(this.vTopicIds);
	}

	public TUnsubRsp(TubeId tId, int iResCode, ArrayList<String> vTopicIds)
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
	  if ((o == null) || (getClass() != o.getClass())) 
	  {
        return false;
      }
      TUnsubRsp rsp = (TUnsubRsp)o;
      // All three fields must match under JceUtil.equals, and an instance of any other class is
      // never equal.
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
      }
	  return 0;
    }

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

    public void writeTo(JceOutputStream stream)
	{
      if (this.tId != null)
	  {
        stream.write(this.tId, 0);
      }
      // Written unconditionally, so every serialized reply contains tag 1.
      stream.write(this.iResCode, 1);
      if (this.vTopicIds != null)
	  {
        stream.write(this.vTopicIds, 2);
      }
    }

    /**
     * Static and shared across instances; readFrom creates them on first use and passes them to
     * the stream only to name the types expected at tags 0 and 2.
     */
    static TubeId cache_tId;
    static ArrayList<String> cache_vTopicIds;

    public void readFrom(JceInputStream stream)
	{
      if (cache_tId == null)
	  {
        cache_tId = new TubeId();
      }
      setTId((TubeId)stream.read(cache_tId, 0, false));
      // The current iResCode is passed as the default, so a stream without tag 1 leaves the field
      // untouched.
      setIResCode(stream.read(this.iResCode, 1, false));
      if (cache_vTopicIds == null)
	  {
        cache_vTopicIds = new ArrayList();
        // One empty string is enough to mark the element type as String for decoding.
        cache_vTopicIds.add("");
      }
      setVTopicIds((ArrayList)stream.read(cache_vTopicIds, 2, false));
    }

    /**
     * Appends the fields to the builder in tag order, with the level setting JceDisplayer's
     * indentation for nested output.
     */
    public void display(StringBuilder builder, int level)
	{
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.tId, "tId");
      displayer.display(this.iResCode, "iResCode");
      displayer.display(this.vTopicIds, "vTopicIds");
    }
}
