/*
 * Request record carrying a user id struct and a room id, encoded in the Jce tagged format with
 * the user id at tag 0 and the room id at tag 1. readFrom decodes the user id through a static
 * prototype shared by all instances, and equals and hashCode both use exactly these two fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryOverAllInfoReq extends JceStruct implements Cloneable 
{
	public UserId tUserId = null;
	public long lRoomId = 0L;

	public QueryOverAllInfoReq() 
	{
		setTUserId(this.tUserId);
		setLRoomId(this.lRoomId);
	}
	public QueryOverAllInfoReq(UserId tUserId, long lRoomId) 
	{
		setTUserId(tUserId);
		setLRoomId(lRoomId);
	}
	public UserId getTUserId() 
	{
		return tUserId;
	}
	public void setTUserId(UserId tUserId) 
	{
		this.tUserId = tUserId;
	}
	public long getLRoomId() 
	{
		return lRoomId;
	}
	public void setLRoomId(long lRoomId) 
	{
		this.lRoomId = lRoomId;
	}

	@Override
	public boolean equals(Object o) 
	{
		if (this == o) return true;
		// Because the class is not final, this getClass test means a subclass instance never
		// equals a QueryOverAllInfoReq, even with identical fields.
		if (o == null || getClass() != o.getClass()) return false;
		QueryOverAllInfoReq other = (QueryOverAllInfoReq)o;
		return (
			JceUtil.equals(this.tUserId, other.tUserId) && 
			JceUtil.equals(this.lRoomId, other.lRoomId)
		);
	}
	/**
	 * Arrays.hashCode over two ints h1 and h2 gives 31*(31+h1)+h2, that is 961 + 31*h1 + h2, with
	 * int overflow wrapping.
	 */
	public int hashCode() 
	{
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.tUserId),
			JceUtil.hashCode(this.lRoomId)
		});
	}
	public Object clone() 
	{
		Object o = null;
		try 
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex) {}
		return o;
	}
	/**
	 * A null tUserId is left out entirely, so only tag 1 is written.
	 */
	public void writeTo(JceOutputStream _os) 
	{
		if (null != tUserId) 
		{
			_os.write(tUserId, 0);
		}
		_os.write(lRoomId, 1);
	}

	static UserId cachedTUserId;
	public void readFrom(JceInputStream _is) 
	{
		if (null == cachedTUserId) 
		{
			cachedTUserId = new UserId();
		}
		setTUserId((UserId)_is.read(cachedTUserId, 0, false));
		setLRoomId(_is.read(this.lRoomId, 1, false));
	}
	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(lRoomId, "lRoomId");
	}
	public String className() 
	{
		return "Show.QueryOverAllInfoReq";
	}
	public String fullClassName() 
	{
		return "com.duowan.Show.QueryOverAllInfoReq";
	}
}
