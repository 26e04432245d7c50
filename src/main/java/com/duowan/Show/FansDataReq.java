/*
 * Pairs two long ids, a user id and an anchor id, encoded on JCE tags 0 and 1; equals, hashCode
 * and display use both.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class FansDataReq extends JceStruct implements Cloneable
{
	public long lUdbUserId = 0L;

	public long lAnchorUdbId = 0L;

	public FansDataReq()
	{
		// Re-applies the 0L defaults through the setters.
		setLUdbUserId(lUdbUserId);
		setLAnchorUdbId(lAnchorUdbId);
	}
	public FansDataReq(long lUdbUserId, long lAnchorUdbId)
	{
		setLUdbUserId(lUdbUserId);
		setLAnchorUdbId(lAnchorUdbId);
	}

	public String className()
	{
		return "Show.FansDataReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.FansDataReq";
	}

	public long getLUdbUserId()
	{
		return lUdbUserId;
	}

	public void setLUdbUserId(long lUdbUserId)
	{
		this.lUdbUserId = lUdbUserId;
	}

	public long getLAnchorUdbId()
	{
		return lAnchorUdbId;
	}

	public void setLAnchorUdbId(long lAnchorUdbId)
	{
		this.lAnchorUdbId = lAnchorUdbId;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		FansDataReq other = (FansDataReq) o;
		return ((JceUtil.equals(this.lUdbUserId, other.lUdbUserId)) && (JceUtil.equals(this.lAnchorUdbId, other.lAnchorUdbId)));
	}

	@Override
	public int hashCode()
	{
		// JceUtil.hashCode reduces each long to an int first, then Arrays.hashCode combines the
		// two in field order.
		return Arrays.hashCode(new int[]{ JceUtil.hashCode(lUdbUserId), JceUtil.hashCode(lAnchorUdbId) });
	}

	@Override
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

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Longs go out unconditionally, user id on tag 0 and anchor id on tag 1; readFrom must use
		// the same tags.
		_os.write(this.lUdbUserId, 0);
		_os.write(this.lAnchorUdbId, 1);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Each current value doubles as the fallback for an absent tag, so decoding an empty
		// stream into a fresh instance leaves both at 0.
		setLUdbUserId(_is.read(this.lUdbUserId, 0, false));
		setLAnchorUdbId(_is.read(this.lAnchorUdbId, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUdbUserId, "lUdbUserId");
		_ds.display(this.lAnchorUdbId, "lAnchorUdbId");
	}
}
