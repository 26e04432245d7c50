/*
 * Bundles a nickname with five ints (grade, next grade, status, friendship, next friendship) as a
 * JCE struct on tags 0 to 5. writeTo and readFrom walk the fields in that same tag order, and
 * equals, hashCode and display cover all six, so a new field has to be added to each of them with
 * its own tag.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class FansDataRsp extends JceStruct implements Cloneable
{
	public String sNickName = "";

	public int iGrade = 0;

	public int iNextGrade = 0;

	public int iStatus = 0;

	public int iFriendship = 0;

	public int iNextFriendship = 0;

	/**
	 * The setters receive the initializer defaults: an empty nickname and zeros.
	 */
	public FansDataRsp()
	{
		setSNickName(sNickName);
		setIGrade(iGrade);
		setINextGrade(iNextGrade);
		setIStatus(iStatus);
		setIFriendship(iFriendship);
		setINextFriendship(iNextFriendship);
	}
	public FansDataRsp(String sNickName, int iGrade, int iNextGrade, int iStatus, int iFriendship, int iNextFriendship)
	{
		setSNickName(sNickName);
		setIGrade(iGrade);
		setINextGrade(iNextGrade);
		setIStatus(iStatus);
		setIFriendship(iFriendship);
		setINextFriendship(iNextFriendship);
	}

	public String className()
	{
		return "Show.FansDataRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.FansDataRsp";
	}

	public String getSNickName()
	{
		return sNickName;
	}

	public void setSNickName(String sNickName)
	{
		this.sNickName = sNickName;
	}

	public int getIGrade()
	{
		return iGrade;
	}

	public void setIGrade(int iGrade)
	{
		this.iGrade = iGrade;
	}

	public int getINextGrade()
	{
		return iNextGrade;
	}

	public void setINextGrade(int iNextGrade)
	{
		this.iNextGrade = iNextGrade;
	}

	public int getIStatus()
	{
		return iStatus;
	}

	public void setIStatus(int iStatus)
	{
		this.iStatus = iStatus;
	}

	public int getIFriendship()
	{
		return iFriendship;
	}

	public void setIFriendship(int iFriendship)
	{
		this.iFriendship = iFriendship;
	}

	public int getINextFriendship()
	{
		return iNextFriendship;
	}

	public void setINextFriendship(int iNextFriendship)
	{
		this.iNextFriendship = iNextFriendship;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		FansDataRsp other = (FansDataRsp) o;
		// Matches only objects of exactly this class whose six fields all agree via
		// JceUtil.equals.
		return ((JceUtil.equals(this.sNickName, other.sNickName)) && (JceUtil.equals(this.iGrade, other.iGrade)) && (JceUtil.equals(this.iNextGrade, other.iNextGrade)) && (JceUtil.equals(this.iStatus, other.iStatus)) && (JceUtil.equals(this.iFriendship, other.iFriendship)) && (JceUtil.equals(this.iNextFriendship, other.iNextFriendship)));
	}

	@Override
	public int hashCode()
	{
		// Each field contributes through JceUtil.hashCode in the same order as equals, keeping
		// equal objects at equal hashes.
		return Arrays.hashCode(new int[]{ JceUtil.hashCode(sNickName), JceUtil.hashCode(iGrade), JceUtil.hashCode(iNextGrade), JceUtil.hashCode(iStatus), JceUtil.hashCode(iFriendship), JceUtil.hashCode(iNextFriendship) });
	}

	@Override
	public Object clone()
	{
		// Shallow Object.clone; the copy shares the nickname String with the original.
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
		// Only the nickname can be null; skipping it leaves tag 0 absent, while the five ints are
		// written every time.
		if (null != this.sNickName)
		{
			_os.write(this.sNickName, 0);
		}
		_os.write(this.iGrade, 1);
		_os.write(this.iNextGrade, 2);
		_os.write(this.iStatus, 3);
		_os.write(this.iFriendship, 4);
		_os.write(this.iNextFriendship, 5);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// readString is called with required set to false, so a missing tag 0 does not throw.
		setSNickName(_is.readString(0, false));
		// Ints fall back to their current values when their tags are missing.
		setIGrade(_is.read(this.iGrade, 1, false));
		setINextGrade(_is.read(this.iNextGrade, 2, false));
		setIStatus(_is.read(this.iStatus, 3, false));
		setIFriendship(_is.read(this.iFriendship, 4, false));
		setINextFriendship(_is.read(this.iNextFriendship, 5, false));
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sNickName, "sNickName");
		_ds.display(this.iGrade, "iGrade");
		_ds.display(this.iNextGrade, "iNextGrade");
		_ds.display(this.iStatus, "iStatus");
		_ds.display(this.iFriendship, "iFriendship");
		_ds.display(this.iNextFriendship, "iNextFriendship");
	}
}
