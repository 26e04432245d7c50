/*
 * Request for a list of activity entrances, carrying a user id, an anchor id and an optional list
 * of Integer type codes, encoded under JCE tags 0 to 2. readFrom mirrors the tag order of writeTo.
 * It decodes the list against a static one-element template that is shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Request 活动入口列表
 */
public final class ActivityEntranceReq extends JceStruct implements Cloneable
{
	/**
	 * Field initializers already hold the defaults, so these setter calls keep zero ids and a null
	 * vTypeList.
	 */
	public ActivityEntranceReq()
	{
		setLUdbUserId(this.lUdbUserId);
		setLAnchorId(this.lAnchorId);
		setVTypeList(this.vTypeList);
	}

	public ActivityEntranceReq(long lUdbUserId, long lAnchorId, ArrayList<Integer> vTypeList)
	{
		setLUdbUserId(lUdbUserId);
		setLAnchorId(lAnchorId);
		setVTypeList(vTypeList);
	}

	public void setLUdbUserId(long lUdbUserId)
	{
		this.lUdbUserId = lUdbUserId;
	}

	public long getLUdbUserId()
	{
		return this.lUdbUserId;
	}

	public void setLAnchorId(long lAnchorId)
	{
		this.lAnchorId = lAnchorId;
	}

	public long getLAnchorId()
	{
		return this.lAnchorId;
	}

	public void setVTypeList(ArrayList<Integer> vTypeList)
	{
		this.vTypeList = vTypeList;
	}

	public ArrayList<Integer> getVTypeList()
	{
		return this.vTypeList;
	}

	/**
	 * Requires an exact class match, then compares both ids and the list through JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		ActivityEntranceReq activityentrancereq = (ActivityEntranceReq)o;
		if(!(JceUtil.equals(this.lUdbUserId, activityentrancereq.lUdbUserId) && JceUtil.equals(this.lAnchorId, activityentrancereq.lAnchorId) && JceUtil.equals(this.vTypeList, activityentrancereq.vTypeList))) return false;
		return true;
	}

	public int hashCode()
	{
		try
		{
			throw new java.lang.Exception("Need define key first!");
		}
		catch (java.lang.Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy: the clone shares vTypeList with this request; null is returned only if
	 * super.clone throws.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = (ActivityEntranceReq)super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
		}
		return o;
	}

	/**
	 * Both ids are always written, but tag 2 is written only when vTypeList is non-null, so a
	 * default request omits it.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(lUdbUserId, 0);
		_os.write(lAnchorId, 1);
		if (null != vTypeList) 
		{
			_os.write(vTypeList, 2);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		setLUdbUserId( _is.read(this.lUdbUserId, 0, false));
		setLAnchorId( _is.read(this.lAnchorId, 1, false));
		// The template is made once; its single Integer element only tells the reader the element
		// type of tag 2.
		if(typeListCache == null ) {
			typeListCache = new ArrayList< Integer >();
			Integer temp = 0;
			typeListCache.add( temp );
		}
		setVTypeList(_is.read(typeListCache, 2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUdbUserId, "lUdbUserId");
		_ds.display(this.lAnchorId, "lAnchorId");
		_ds.display(this.vTypeList, "vTypeList");
	}

	static ArrayList<Integer > typeListCache;

	public String className()
	{
		return "Show.ActivityEntranceReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.ActivityEntranceReq";
	}

		public long lUdbUserId = 0;
	public long lAnchorId = 0;
	public ArrayList<Integer> vTypeList = null;
		}
