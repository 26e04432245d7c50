/*
 * Wraps a single int status on JCE tag 0, with equals, hashCode and display built on that one
 * field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class FansGiftPopUpRsp extends JceStruct implements Cloneable
{
	public int iStatus = 0;

	public FansGiftPopUpRsp()
	{
		// Passes the 0 default through the setter.
		setIStatus(iStatus);
	}
	public FansGiftPopUpRsp(int iStatus)
	{
		setIStatus(iStatus);
	}

	public String className()
	{
		return "Show.FansGiftPopUpRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.FansGiftPopUpRsp";
	}

	public int getIStatus()
	{
		return iStatus;
	}

	public void setIStatus(int iStatus)
	{
		this.iStatus = iStatus;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		FansGiftPopUpRsp other = (FansGiftPopUpRsp) o;
		return ((JceUtil.equals(this.iStatus, other.iStatus)));
	}

	@Override
	public int hashCode()
	{
		// Arrays.hashCode on a one-element array starts from 1 and yields 31 plus
		// JceUtil.hashCode(iStatus), not the raw hash.
		return Arrays.hashCode(new int[]{ JceUtil.hashCode(iStatus) });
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
		// The status is written on tag 0 even when it is 0.
		_os.write(this.iStatus, 0);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// If tag 0 is absent the current status is returned, so a fresh instance decodes to 0.
		setIStatus(_is.read(this.iStatus, 0, false));
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iStatus, "iStatus");
	}
}
