/*
 * Holds six Jce fields with tags 0 to 5: an error code and message, the iConfigTimes and
 * iGainTimes counts, and the award type and value. writeTo and readFrom list the fields in tag
 * order. equals, hashCode and display use the same six fields, so a new field must be added to all
 * five methods to take part in encoding, comparison and debug output.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GainNewAudienceAwardRsp extends JceStruct implements Cloneable
{
	public int iErrCode = 0;
	public String sErrMsg = "";
	public int iConfigTimes = 0;
	public int iGainTimes = 0;
	public int iAwardType = 0;// 奖励类型
	public int iAwardVal = 0;// 奖励值

	/**
	 * Each setter receives the field's own initializer, so the instance starts with zeros and an
	 * empty message.
	 */
	public GainNewAudienceAwardRsp()
	{
		setIErrCode(iErrCode);
		setSErrMsg(sErrMsg);
		setIConfigTimes(iConfigTimes);
		setIGainTimes(iGainTimes);
		setIAwardType(iAwardType);
		setIAwardVal(iAwardVal);
	}

	public GainNewAudienceAwardRsp(int iErrCode, String sErrMsg, int iConfigTimes, int iGainTimes, int iAwardType,
			int iAwardVal)
	{
		setIErrCode(iErrCode);
		setSErrMsg(sErrMsg);
		setIConfigTimes(iConfigTimes);
		setIGainTimes(iGainTimes);
		setIAwardType(iAwardType);
		setIAwardVal(iAwardVal);
	}

	public int getIErrCode()
	{
		return iErrCode;
	}

	public void setIErrCode(int iErrCode)
	{
		this.iErrCode = iErrCode;
	}

	public String getSErrMsg()
	{
		return sErrMsg;
	}

	public void setSErrMsg(String sErrMsg)
	{
		this.sErrMsg = sErrMsg;
	}

	public int getIConfigTimes()
	{
		return iConfigTimes;
	}

	public void setIConfigTimes(int iConfigTimes)
	{
		this.iConfigTimes = iConfigTimes;
	}

	public int getIGainTimes()
	{
		return iGainTimes;
	}

	public void setIGainTimes(int iGainTimes)
	{
		this.iGainTimes = iGainTimes;
	}

	public int getIAwardType()
	{
		return iAwardType;
	}

	public void setIAwardType(int iAwardType)
	{
		this.iAwardType = iAwardType;
	}

	public int getIAwardVal()
	{
		return iAwardVal;
	}

	public void setIAwardVal(int iAwardVal)
	{
		this.iAwardVal = iAwardVal;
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

		GainNewAudienceAwardRsp t = (GainNewAudienceAwardRsp) o;
		return (JceUtil.equals(iErrCode, t.iErrCode) && JceUtil.equals(sErrMsg, t.sErrMsg)
				&& JceUtil.equals(iConfigTimes, t.iConfigTimes) && JceUtil.equals(iGainTimes, t.iGainTimes)
				&& JceUtil.equals(iAwardType, t.iAwardType) && JceUtil.equals(iAwardVal, t.iAwardVal));
	}

	public int hashCode()
	{
		// The six field hashes are combined in field order by Arrays.hashCode, so reordering the
		// array changes the resulting hash values.
		return Arrays.hashCode(new int[]
		{ JceUtil.hashCode(iErrCode), JceUtil.hashCode(sErrMsg), JceUtil.hashCode(iConfigTimes),
				JceUtil.hashCode(iGainTimes), JceUtil.hashCode(iAwardType), JceUtil.hashCode(iAwardVal) });
	}

	/**
	 * A CloneNotSupportedException from the superclass is caught and ignored, making the result
	 * null in that case.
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
		_os.write(iErrCode, 0);
		// Only sErrMsg can be skipped: a null message writes nothing for tag 1, while the five int
		// fields are always written.
		if (null != sErrMsg)
		{
			_os.write(sErrMsg, 1);
		}
		_os.write(iConfigTimes, 2);
		_os.write(iGainTimes, 3);
		_os.write(iAwardType, 4);
		_os.write(iAwardVal, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		setIErrCode(_is.read(iErrCode, 0, false));
		// Unlike the int reads, readString takes no default argument; all six reads pass required
		// as false, so any tag may be absent.
		setSErrMsg(_is.readString(1, false));
		setIConfigTimes(_is.read(iConfigTimes, 2, false));
		setIGainTimes(_is.read(iGainTimes, 3, false));
		setIAwardType(_is.read(iAwardType, 4, false));
		setIAwardVal(_is.read(iAwardVal, 5, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iErrCode, "iErrCode");
		_ds.display(sErrMsg, "sErrMsg");
		_ds.display(iConfigTimes, "iConfigTimes");
		_ds.display(iGainTimes, "iGainTimes");
		_ds.display(iAwardType, "iAwardType");
		_ds.display(iAwardVal, "iAwardVal");
	}

	public String className()
	{
		return "Show.GainNewAudienceAwardRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.GainNewAudienceAwardRsp";
	}
}
