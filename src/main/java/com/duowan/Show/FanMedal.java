/*
 * Holds a URL string, a grade, an id, a nickname, an anchor id, a nested FansMedalData and a
 * status, encoded as a JCE struct on tags 0 to 6. writeTo emits the fields in tag order and skips
 * any null string or nested struct. readFrom decodes them in the same order, handing a class-wide
 * FansMedalData instance to the stream for the nested tag 5. equals and hashCode compare and hash
 * the same seven fields, including the nested struct.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class FanMedal extends JceStruct implements Cloneable
{
	public String sUrl = "";

	public int iGrade = 0;

	public long id = 0L;

	public String sNickName = "";

	public long lAnchorUdbId = 0L;

	public FansMedalData tFansMedalData = null;

	public int iStatus = 0;

	/**
	 * Field initializers run first, so this passes the defaults back in; tFansMedalData stays null
	 * until set or decoded.
	 */
	public FanMedal()
	{
		setSUrl(sUrl);
		setIGrade(iGrade);
		setId(id);
		setSNickName(sNickName);
		setLAnchorUdbId(lAnchorUdbId);
		setTFansMedalData(tFansMedalData);
		setIStatus(iStatus);
	}
	public FanMedal(String sUrl, int iGrade, long id, String sNickName, long lAnchorUdbId, FansMedalData tFansMedalData, int iStatus)
	{
		setSUrl(sUrl);
		setIGrade(iGrade);
		setId(id);
		setSNickName(sNickName);
		setLAnchorUdbId(lAnchorUdbId);
		setTFansMedalData(tFansMedalData);
		setIStatus(iStatus);
	}

	public String className()
	{
		return "Show.FanMedal";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.FanMedal";
	}

	public String getSUrl()
	{
		return sUrl;
	}

	public void setSUrl(String sUrl)
	{
		this.sUrl = sUrl;
	}

	public int getIGrade()
	{
		return iGrade;
	}

	public void setIGrade(int iGrade)
	{
		this.iGrade = iGrade;
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public String getSNickName()
	{
		return sNickName;
	}

	public void setSNickName(String sNickName)
	{
		this.sNickName = sNickName;
	}

	public long getLAnchorUdbId()
	{
		return lAnchorUdbId;
	}

	public void setLAnchorUdbId(long lAnchorUdbId)
	{
		this.lAnchorUdbId = lAnchorUdbId;
	}

	public FansMedalData getTFansMedalData()
	{
		return tFansMedalData;
	}

	public void setTFansMedalData(FansMedalData tFansMedalData)
	{
		this.tFansMedalData = tFansMedalData;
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
		FanMedal other = (FanMedal) o;
		return ((JceUtil.equals(this.sUrl, other.sUrl)) && (JceUtil.equals(this.iGrade, other.iGrade)) && (JceUtil.equals(this.id, other.id)) && (JceUtil.equals(this.sNickName, other.sNickName)) && (JceUtil.equals(this.lAnchorUdbId, other.lAnchorUdbId)) && (JceUtil.equals(this.tFansMedalData, other.tFansMedalData)) && (JceUtil.equals(this.iStatus, other.iStatus)));
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new int[]{ JceUtil.hashCode(sUrl), JceUtil.hashCode(iGrade), JceUtil.hashCode(id), JceUtil.hashCode(sNickName), JceUtil.hashCode(lAnchorUdbId), JceUtil.hashCode(tFansMedalData), JceUtil.hashCode(iStatus) });
	}

	@Override
	public Object clone()
	{
		// Object.clone copies field references, so the clone and the original share the same
		// FansMedalData object.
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
		if (null != this.sUrl)
		{
			_os.write(this.sUrl, 0);
		}
		_os.write(this.iGrade, 1);
		_os.write(this.id, 2);
		if (null != this.sNickName)
		{
			_os.write(this.sNickName, 3);
		}
		_os.write(this.lAnchorUdbId, 4);
		// A null nested struct is left out, so tag 5 is absent from the output.
		if (null != this.tFansMedalData)
		{
			_os.write(this.tFansMedalData, 5);
		}
		_os.write(this.iStatus, 6);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		setSUrl(_is.readString(0, false));
		setIGrade(_is.read(this.iGrade, 1, false));
		setId(_is.read(this.id, 2, false));
		setSNickName(_is.readString(3, false));
		setLAnchorUdbId(_is.read(this.lAnchorUdbId, 4, false));
		// Created lazily on the first decode and then reused by every FanMedal instance, since the
		// field is static.
		if (null == cacheTFansMedalData)
		{
			cacheTFansMedalData = new FansMedalData();
		}
		// The cast relies on the stream returning a FansMedalData for tag 5.
		setTFansMedalData((FansMedalData) _is.read(cacheTFansMedalData, 5, false));
		setIStatus(_is.read(this.iStatus, 6, false));
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sUrl, "sUrl");
		_ds.display(this.iGrade, "iGrade");
		_ds.display(this.id, "id");
		_ds.display(this.sNickName, "sNickName");
		_ds.display(this.lAnchorUdbId, "lAnchorUdbId");
		_ds.display(this.tFansMedalData, "tFansMedalData");
		_ds.display(this.iStatus, "iStatus");
	}

	/**
	 * Static, so one instance is shared across all FanMedal objects; only readFrom assigns it.
	 */
	static FansMedalData cacheTFansMedalData;
}
