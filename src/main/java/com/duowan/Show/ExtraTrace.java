/*
 * Holds two ints, a trace id and a trace source, as a JCE struct written to and read from tags 0
 * and 1; equals, hashCode and display cover both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ExtraTrace extends JceStruct implements Cloneable
{
	public int iTraceid = 0;

	/**
	 * Defaults to 1 rather than 0, so a fresh instance and a decode into it where tag 1 is missing
	 * both leave it at 1.
	 */
	public int eTracefrom = 1;

	public ExtraTrace()
	{
		setITraceid(iTraceid);
		setETracefrom(eTracefrom);
	}
	public ExtraTrace(int iTraceid, int eTracefrom)
	{
		setITraceid(iTraceid);
		setETracefrom(eTracefrom);
	}

	public String className()
	{
		return "Show.ExtraTrace";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.ExtraTrace";
	}

	public int getITraceid()
	{
		return iTraceid;
	}

	public void setITraceid(int iTraceid)
	{
		this.iTraceid = iTraceid;
	}

	public int getETracefrom()
	{
		return eTracefrom;
	}

	public void setETracefrom(int eTracefrom)
	{
		this.eTracefrom = eTracefrom;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		ExtraTrace other = (ExtraTrace) o;
		return ((JceUtil.equals(this.iTraceid, other.iTraceid)) && (JceUtil.equals(this.eTracefrom, other.eTracefrom)));
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new int[]{ JceUtil.hashCode(iTraceid), JceUtil.hashCode(eTracefrom) });
	}

	@Override
	public Object clone()
	{
		// Shallow copy via Object.clone; both fields are primitives, so the copy shares nothing
		// with the original.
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
		// Both ints are written unconditionally, even when zero, in the fixed order tag 0 then tag
		// 1.
		_os.write(this.iTraceid, 0);
		_os.write(this.eTracefrom, 1);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		setITraceid(_is.read(this.iTraceid, 0, false));
		// Passing the field's current value makes it the result when tag 1 is absent.
		setETracefrom(_is.read(this.eTracefrom, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iTraceid, "iTraceid");
		_ds.display(this.eTracefrom, "eTracefrom");
	}
}
