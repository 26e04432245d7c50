/*
 * Wraps a single whitelist flag as Jce tag 0, which writeTo and readFrom encode and decode and
 * which equals, hashCode and display also use. The flag starts as true rather than false.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GameCenterUserWhitelistRsp extends JceStruct implements Cloneable
{
	public boolean bInWhitelist = true;//是否在白名单里面

	/**
	 * The setter call passes the initializer value, so a response built with the no-arg
	 * constructor reports true.
	 */
	public GameCenterUserWhitelistRsp()
	{
		setBInWhitelist(bInWhitelist);
	}

	public GameCenterUserWhitelistRsp(boolean bInWhitelist)
	{
		setBInWhitelist(bInWhitelist);
	}

	public boolean getBInWhitelist()
	{
		return bInWhitelist;
	}

	public void setBInWhitelist(boolean bInWhitelist)
	{
		this.bInWhitelist = bInWhitelist;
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

		GameCenterUserWhitelistRsp t = (GameCenterUserWhitelistRsp) o;
		return (JceUtil.equals(bInWhitelist, t.bInWhitelist));
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]
		{ JceUtil.hashCode(bInWhitelist) });
	}

	/**
	 * Any CloneNotSupportedException from the superclass is swallowed, leaving null as the result.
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
		_os.write(bInWhitelist, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// The read passes the current value as the default and required as false, so tag 0 may be
		// absent from the input.
		setBInWhitelist(_is.read(bInWhitelist, 0, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(bInWhitelist, "bInWhitelist");
	}

	public String className()
	{
		return "Show.GameCenterUserWhitelistRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.GameCenterUserWhitelistRsp";
	}
}
