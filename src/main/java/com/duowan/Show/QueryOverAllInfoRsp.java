/*
 * Response record carrying an error code and message, new-audience counters, a list of
 * JoinMicConfig entries, the current join-mic values and a remaining-time value, converted to and
 * from the Jce tagged format under tags 0 to 11 in declaration order. writeTo skips a null message
 * or list, readFrom reads every tag back through the setters, and display prints each field by
 * name. The list is decoded through a static one-element prototype list that all instances share
 * once the first readFrom has built it. equals and hashCode both cover all twelve fields, so they
 * stay consistent with each other.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryOverAllInfoRsp extends JceStruct implements Cloneable 
{
	public int iErrCode = 0;
	/**
	 * Starts empty rather than null, so a default instance writes tag 1; setting it to null makes
	 * writeTo leave the tag out.
	 */
	public String sErrMsg = "";
	public int iNewAudienceTimes = 0;
	public int iNewAudienceGain = 0;
	public int iNewAudienceAwardType = 0;
	/**
	 * Null by default, so a freshly built instance writes no tag 5 at all.
	 */
	public ArrayList<JoinMicConfig> vJoinMicConfig = null;
	public int iCurrJoinMicLevel = 0;
	public int iCurrJoinMicPeople = 0;
	public int iCurrJoinMicDuration = 0;
	public int iCurrJoinMicGain = 0;
	/**
	 * The only 64-bit numeric field here, written as a long at tag 10.
	 */
	public long lTimeLeft = 0L;
	public int iNewAudienceFinish = 0;

	/**
	 * Runs each initializer value back through its setter, leaving zeros, an empty message and a
	 * null list.
	 */
	public QueryOverAllInfoRsp() 
	{
		setIErrCode(this.iErrCode);
		setSErrMsg(this.sErrMsg);
		setINewAudienceTimes(this.iNewAudienceTimes);
		setINewAudienceGain(this.iNewAudienceGain);
		setINewAudienceAwardType(this.iNewAudienceAwardType);
		setVJoinMicConfig(this.vJoinMicConfig);
		setICurrJoinMicLevel(this.iCurrJoinMicLevel);
		setICurrJoinMicPeople(this.iCurrJoinMicPeople);
		setICurrJoinMicDuration(this.iCurrJoinMicDuration);
		setICurrJoinMicGain(this.iCurrJoinMicGain);
		setLTimeLeft(this.lTimeLeft);
		setINewAudienceFinish(this.iNewAudienceFinish);
	}
	/**
	 * The list argument is stored by reference, so later changes the caller makes to it show up in
	 * this object and in what writeTo encodes.
	 */
	public QueryOverAllInfoRsp(int iErrCode, String sErrMsg, int iNewAudienceTimes, int iNewAudienceGain, int iNewAudienceAwardType, ArrayList<JoinMicConfig> vJoinMicConfig, int iCurrJoinMicLevel, int iCurrJoinMicPeople, int iCurrJoinMicDuration, int iCurrJoinMicGain, long lTimeLeft, int iNewAudienceFinish) 
	{
		setIErrCode(iErrCode);
		setSErrMsg(sErrMsg);
		setINewAudienceTimes(iNewAudienceTimes);
		setINewAudienceGain(iNewAudienceGain);
		setINewAudienceAwardType(iNewAudienceAwardType);
		setVJoinMicConfig(vJoinMicConfig);
		setICurrJoinMicLevel(iCurrJoinMicLevel);
		setICurrJoinMicPeople(iCurrJoinMicPeople);
		setICurrJoinMicDuration(iCurrJoinMicDuration);
		setICurrJoinMicGain(iCurrJoinMicGain);
		setLTimeLeft(lTimeLeft);
		setINewAudienceFinish(iNewAudienceFinish);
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
	public int getINewAudienceTimes() 
	{
		return iNewAudienceTimes;
	}
	public void setINewAudienceTimes(int iNewAudienceTimes) 
	{
		this.iNewAudienceTimes = iNewAudienceTimes;
	}
	public int getINewAudienceGain() 
	{
		return iNewAudienceGain;
	}
	public void setINewAudienceGain(int iNewAudienceGain) 
	{
		this.iNewAudienceGain = iNewAudienceGain;
	}
	public int getINewAudienceAwardType() 
	{
		return iNewAudienceAwardType;
	}
	public void setINewAudienceAwardType(int iNewAudienceAwardType) 
	{
		this.iNewAudienceAwardType = iNewAudienceAwardType;
	}
	public ArrayList<JoinMicConfig> getVJoinMicConfig() 
	{
		return vJoinMicConfig;
	}
	public void setVJoinMicConfig(ArrayList<JoinMicConfig> vJoinMicConfig) 
	{
		this.vJoinMicConfig = vJoinMicConfig;
	}
	public int getICurrJoinMicLevel() 
	{
		return iCurrJoinMicLevel;
	}
	public void setICurrJoinMicLevel(int iCurrJoinMicLevel) 
	{
		this.iCurrJoinMicLevel = iCurrJoinMicLevel;
	}
	public int getICurrJoinMicPeople() 
	{
		return iCurrJoinMicPeople;
	}
	public void setICurrJoinMicPeople(int iCurrJoinMicPeople) 
	{
		this.iCurrJoinMicPeople = iCurrJoinMicPeople;
	}
	public int getICurrJoinMicDuration() 
	{
		return iCurrJoinMicDuration;
	}
	public void setICurrJoinMicDuration(int iCurrJoinMicDuration) 
	{
		this.iCurrJoinMicDuration = iCurrJoinMicDuration;
	}
	public int getICurrJoinMicGain() 
	{
		return iCurrJoinMicGain;
	}
	public void setICurrJoinMicGain(int iCurrJoinMicGain) 
	{
		this.iCurrJoinMicGain = iCurrJoinMicGain;
	}
	public long getLTimeLeft() 
	{
		return lTimeLeft;
	}
	public void setLTimeLeft(long lTimeLeft) 
	{
		this.lTimeLeft = lTimeLeft;
	}
	public int getINewAudienceFinish() 
	{
		return iNewAudienceFinish;
	}
	public void setINewAudienceFinish(int iNewAudienceFinish) 
	{
		this.iNewAudienceFinish = iNewAudienceFinish;
	}

	@Override
	public boolean equals(Object o) 
	{
		if (this == o) return true;
		// Returns false for null or another runtime class, so subclass instances never compare
		// equal to this one; the list is compared through JceUtil.equals like the scalar fields.
		if (o == null || getClass() != o.getClass()) return false;
		QueryOverAllInfoRsp other = (QueryOverAllInfoRsp)o;
		return (
			JceUtil.equals(this.iErrCode, other.iErrCode) && 
			JceUtil.equals(this.sErrMsg, other.sErrMsg) && 
			JceUtil.equals(this.iNewAudienceTimes, other.iNewAudienceTimes) && 
			JceUtil.equals(this.iNewAudienceGain, other.iNewAudienceGain) && 
			JceUtil.equals(this.iNewAudienceAwardType, other.iNewAudienceAwardType) && 
			JceUtil.equals(this.vJoinMicConfig, other.vJoinMicConfig) && 
			JceUtil.equals(this.iCurrJoinMicLevel, other.iCurrJoinMicLevel) && 
			JceUtil.equals(this.iCurrJoinMicPeople, other.iCurrJoinMicPeople) && 
			JceUtil.equals(this.iCurrJoinMicDuration, other.iCurrJoinMicDuration) && 
			JceUtil.equals(this.iCurrJoinMicGain, other.iCurrJoinMicGain) && 
			JceUtil.equals(this.lTimeLeft, other.lTimeLeft) && 
			JceUtil.equals(this.iNewAudienceFinish, other.iNewAudienceFinish)
		);
	}
	/**
	 * Folds the twelve field hashes with Arrays.hashCode, starting at 1 and computing 31*result +
	 * h for each in order; with two fields h1, h2 that gives 961 + 31*h1 + h2, and with twelve the
	 * products overflow and wrap in int arithmetic. Changing any field, the list included, can
	 * change the hash of an instance already stored in a hash-based collection.
	 */
	public int hashCode() 
	{
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.iErrCode),
			JceUtil.hashCode(this.sErrMsg),
			JceUtil.hashCode(this.iNewAudienceTimes),
			JceUtil.hashCode(this.iNewAudienceGain),
			JceUtil.hashCode(this.iNewAudienceAwardType),
			JceUtil.hashCode(this.vJoinMicConfig),
			JceUtil.hashCode(this.iCurrJoinMicLevel),
			JceUtil.hashCode(this.iCurrJoinMicPeople),
			JceUtil.hashCode(this.iCurrJoinMicDuration),
			JceUtil.hashCode(this.iCurrJoinMicGain),
			JceUtil.hashCode(this.lTimeLeft),
			JceUtil.hashCode(this.iNewAudienceFinish)
		});
	}
	/**
	 * Delegates to super.clone() and returns null if that throws CloneNotSupportedException.
	 */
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
	 * Tags here must match readFrom and the decoding side; tags 0, 2 to 4 and 6 to 11 are always
	 * written, while tags 1 and 5 appear only for non-null values.
	 */
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(iErrCode, 0);
		if (null != sErrMsg) 
		{
			_os.write(sErrMsg, 1);
		}
		_os.write(iNewAudienceTimes, 2);
		_os.write(iNewAudienceGain, 3);
		_os.write(iNewAudienceAwardType, 4);
		if (null != vJoinMicConfig) 
		{
			_os.write(vJoinMicConfig, 5);
		}
		_os.write(iCurrJoinMicLevel, 6);
		_os.write(iCurrJoinMicPeople, 7);
		_os.write(iCurrJoinMicDuration, 8);
		_os.write(iCurrJoinMicGain, 9);
		_os.write(lTimeLeft, 10);
		_os.write(iNewAudienceFinish, 11);
	}

	/**
	 * Static prototype list built on the first readFrom and reused by every instance; it holds a
	 * single placeholder JoinMicConfig.
	 */
	static ArrayList<JoinMicConfig> cachedVJoinMicConfig;
	public void readFrom(JceInputStream _is) 
	{
		setIErrCode(_is.read(this.iErrCode, 0, false));
		setSErrMsg(_is.readString(1,  false));
		setINewAudienceTimes(_is.read(this.iNewAudienceTimes, 2, false));
		setINewAudienceGain(_is.read(this.iNewAudienceGain, 3, false));
		setINewAudienceAwardType(_is.read(this.iNewAudienceAwardType, 4, false));
		// Java erases the list's generic type at runtime, so an empty list could not tell the
		// stream what to decode; the placeholder element added here supplies a sample of that
		// type.
		if (null == cachedVJoinMicConfig) 
		{
			cachedVJoinMicConfig = new ArrayList<JoinMicConfig>();
			JoinMicConfig config = new JoinMicConfig();
			cachedVJoinMicConfig.add(config);
		}
		setVJoinMicConfig(_is.read(cachedVJoinMicConfig, 5, false));
		setICurrJoinMicLevel(_is.read(this.iCurrJoinMicLevel, 6, false));
		setICurrJoinMicPeople(_is.read(this.iCurrJoinMicPeople, 7, false));
		setICurrJoinMicDuration(_is.read(this.iCurrJoinMicDuration, 8, false));
		setICurrJoinMicGain(_is.read(this.iCurrJoinMicGain, 9, false));
		setLTimeLeft(_is.read(this.lTimeLeft, 10, false));
		setINewAudienceFinish(_is.read(this.iNewAudienceFinish, 11, false));
	}
	/**
	 * Appends all twelve fields by name in tag order at indentation level _level, the list
	 * included as a whole.
	 */
	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iErrCode, "iErrCode");
		_ds.display(sErrMsg, "sErrMsg");
		_ds.display(iNewAudienceTimes, "iNewAudienceTimes");
		_ds.display(iNewAudienceGain, "iNewAudienceGain");
		_ds.display(iNewAudienceAwardType, "iNewAudienceAwardType");
		_ds.display(vJoinMicConfig, "vJoinMicConfig");
		_ds.display(iCurrJoinMicLevel, "iCurrJoinMicLevel");
		_ds.display(iCurrJoinMicPeople, "iCurrJoinMicPeople");
		_ds.display(iCurrJoinMicDuration, "iCurrJoinMicDuration");
		_ds.display(iCurrJoinMicGain, "iCurrJoinMicGain");
		_ds.display(lTimeLeft, "lTimeLeft");
		_ds.display(iNewAudienceFinish, "iNewAudienceFinish");
	}
	/**
	 * Short name without the com.duowan package prefix that fullClassName includes.
	 */
	public String className() 
	{
		return "Show.QueryOverAllInfoRsp";
	}
	public String fullClassName() 
	{
		return "com.duowan.Show.QueryOverAllInfoRsp";
	}
}
