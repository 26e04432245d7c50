/*
 * Holds a TubeId and a list of topic id strings and converts them to and from Jce tagged binary
 * form. writeTo emits the id under tag 0 and the list under tag 1, and readFrom reads the same two
 * tags back through the setters.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TSubReq extends JceStruct implements Cloneable
{
	public TubeId tId = null;

	/**
	 * Null by default, in which case writeTo leaves tag 1 out of the stream entirely.
	 */
	public ArrayList<String> vTopicIds = null;

	/**
	 * Reassigns the null initial values through the setters, so a fresh request carries no id and
	 * no topic list until one is set or read.
	 */
	public TSubReq()
    {
		setTId(this.tId);
		setVTopicIds(this.vTopicIds);
	}

	public TSubReq(TubeId tId, ArrayList<String> vTopicIds)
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
      TSubReq req = (TSubReq)o;
      return (JceUtil.equals(this.tId, req.tId)) && (JceUtil.equals(this.vTopicIds, req.vTopicIds));
    }

    public int hashCode()
    {
      try {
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
      // A null reference is skipped rather than written, so a reader finds tag 0 absent instead of
      // an empty value.
      if (this.tId != null)
      {
        stream.write(this.tId, 0);
      }
      if (this.vTopicIds != null)
      {
        stream.write(this.vTopicIds, 1);
      }
    }

    /**
     * Shared by every instance, these are created once on the first readFrom and handed to the
     * stream only as samples of the type to decode.
     */
    static TubeId cache_tId;
    static ArrayList<String> cache_vTopicIds;
    public void readFrom(JceInputStream stream) {
      if (cache_tId == null)
      {
        cache_tId = new TubeId();
      }
      // The false flag makes tag 0 optional, so input without an id is read without error.
      setTId((TubeId)stream.read(cache_tId, 0, false));
      if (cache_vTopicIds == null)
      {
        cache_vTopicIds = new ArrayList();
        // The single empty string gives the stream a String element to model the list entries on.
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
