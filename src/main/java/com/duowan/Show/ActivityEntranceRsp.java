/*
 * Response to an activity entrance request, made of a result code, a message and a list of
 * ActivityRsp items, encoded under JCE tags 0 to 2. writeTo and readFrom use the same tags in the
 * same order, and equals and hashCode both cover all three fields. A static one-element list,
 * shared by all instances, serves as the decoding template for the list.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 活动入口列表 Rsp字段
 */
public class ActivityEntranceRsp extends JceStruct implements Cloneable
{
	public ActivityEntranceRsp()
	{
		setICode(this.iCode);
		setSMsg(this.sMsg);
		setVList(this.vList);
	}

	public ActivityEntranceRsp(int iCode, String sMsg, ArrayList<ActivityRsp> vList)
	{
		setICode(iCode);
		setSMsg(sMsg);
		setVList(vList);
	}

	public void setICode(int iCode)
	{
		this.iCode = iCode;
	}

	public int getICode()
	{
		return this.iCode;
	}

	public void setSMsg(String sMsg)
	{
		this.sMsg = sMsg;
	}

	public String getSMsg()
	{
		return this.sMsg;
	}

	public void setVList(ArrayList<ActivityRsp> vList)
	{
		this.vList = vList;
	}

	public ArrayList<ActivityRsp> getVList()
	{
		return this.vList;
	}

	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		ActivityEntranceRsp activityentrancersp = (ActivityEntranceRsp)o;
		if(!(JceUtil.equals(this.iCode, activityentrancersp.iCode) && JceUtil.equals(this.sMsg, activityentrancersp.sMsg) && JceUtil.equals(this.vList, activityentrancersp.vList))) return false;
		return true;
	}

	/**
	 * Hashes the same three fields that equals compares, so equal responses hash alike.
	 */
	public int hashCode()
	{
		return Arrays.hashCode(new int[] {JceUtil.hashCode(this.iCode), JceUtil.hashCode(this.sMsg), JceUtil.hashCode(this.vList)});
	}

	/**
	 * Shallow copy: the clone shares vList and its elements with this response.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = (ActivityEntranceRsp)super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
		}
		return o;
	}

	/**
	 * iCode is always written, while sMsg and vList are written only when non-null, so a default
	 * response with a null vList omits tag 2.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(iCode, 0);
		if (null != sMsg) 
		{
			_os.write(sMsg, 1);
		}
		if (null != vList) 
		{
			_os.write(vList, 2);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		setICode( _is.read(this.iCode, 0, false));
		setSMsg( _is.readString(1, false));
		// A single default ActivityRsp is made once and kept in the static cache as the element
		// template the reader decodes each list entry against.
		if(listCache == null ) {
			listCache = new ArrayList< com.duowan.Show.ActivityRsp >();
			com.duowan.Show.ActivityRsp temp = new com.duowan.Show.ActivityRsp();
			listCache.add( temp );
		}
		setVList(_is.read(listCache, 2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iCode, "iCode");
		_ds.display(this.sMsg, "sMsg");
		_ds.display(this.vList, "vList");
	}

	static ArrayList<com.duowan.Show.ActivityRsp > listCache;

	public String className()
	{
		return "Show.ActivityEntranceRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.ActivityEntranceRsp";
	}

		public int iCode = 0;
	public String sMsg = "";
	public ArrayList<ActivityRsp> vList = null;
		}
