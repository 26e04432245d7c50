/*
 * Pairs a user identifier with a room id as Jce tags 0 and 1. writeTo encodes them and readFrom
 * decodes them, and equals, hashCode and display cover both fields. Unlike the bonus structs, it
 * has no Parcel support.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GainNewAudienceAwardReq extends JceStruct implements Cloneable
{
	public UserId tUserId = null;// 用户ID
	public long lRoomId = 0;// 当前房间

	public GainNewAudienceAwardReq()
	{
		setTUserId(tUserId);
		setLRoomId(lRoomId);
	}

	public GainNewAudienceAwardReq(UserId tUserId, long lRoomId)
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

	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		GainNewAudienceAwardReq t = (GainNewAudienceAwardReq) o;
		return (JceUtil.equals(tUserId, t.tUserId) && JceUtil.equals(lRoomId, t.lRoomId));
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]
		{ JceUtil.hashCode(tUserId), JceUtil.hashCode(lRoomId) });
	}

	/**
	 * Returns null if the superclass throws CloneNotSupportedException, since the exception is
	 * swallowed.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null tUserId leaves tag 0 out entirely; lRoomId is always written.
		if (null != tUserId)
		{
			_os.write(tUserId, 0);
		}
		_os.write(lRoomId, 1);
	}

	/**
	 * Decoding template for tag 0, created on the first readFrom and shared across all instances.
	 */
	static UserId cache_tUserId;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tUserId)
		{
			cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		// Both reads pass required as false, so either tag may be absent from the input.
		setLRoomId(_is.read(lRoomId, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tUserId, "tUserId");
		_ds.display(lRoomId, "lRoomId");
	}

	public String className()
	{
		return "Show.GainNewAudienceAwardReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.GainNewAudienceAwardReq";
	}
}
