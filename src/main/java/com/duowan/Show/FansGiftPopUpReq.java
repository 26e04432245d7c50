/*
 * Holds a user id and an anchor id as longs on JCE tags 0 and 1, with equals, hashCode and display
 * over both fields; its layout matches FansDataReq field for field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class FansGiftPopUpReq extends JceStruct implements Cloneable
{
	public long lUdbUserId = 0L;

	public long lAnchorUdbId = 0L;

	public FansGiftPopUpReq()
	{
		// Setters re-apply the 0L defaults.
		setLUdbUserId(lUdbUserId);
		setLAnchorUdbId(lAnchorUdbId);
	}
	public FansGiftPopUpReq(long lUdbUserId, long lAnchorUdbId)
	{
		setLUdbUserId(lUdbUserId);
		setLAnchorUdbId(lAnchorUdbId);
	}

	public String className()
	{
		return "Show.FansGiftPopUpReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.FansGiftPopUpReq";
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
		// The getClass comparison means a FansDataReq with the same two ids is still not equal to
		// this object.
		if (o == null || getClass() != o.getClass())
			return false;
		FansGiftPopUpReq other = (FansGiftPopUpReq) o;
		return ((JceUtil.equals(this.lUdbUserId, other.lUdbUserId)) && (JceUtil.equals(this.lAnchorUdbId, other.lAnchorUdbId)));
	}

	@Override
	public int hashCode()
	{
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
		// Both longs are written unconditionally in tag order.
		_os.write(this.lUdbUserId, 0);
		_os.write(this.lAnchorUdbId, 1);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// The current values are the fallbacks, so an absent tag keeps whatever the instance held
		// before decoding.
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
