/*
 * Holds one response record that pairs an error code and room id with daily and weekly ranking
 * values and two optional award notices, and converts it to and from the Jce tagged binary format.
 * writeTo emits the fields under tags 0 to 12 in declaration order, readFrom reads the same tags
 * back through the setters, and display prints them under their field names. Decoding of the two
 * notice structs goes through static prototype objects that are created on first use and shared by
 * every instance of the class. Equality compares all thirteen fields, but hashing does not use any
 * of them.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class QueryNrInfoRsp extends JceStruct implements Cloneable 
{
	/** 错误码 */
	public int iErrCode = 0;
	/** 房间id */
	public long lRoomId = 0L;
	/** 所属国家 */
	public String sCountryCode = "";
	/** 每日榜是否上榜 */
	public int isDailyRank = 0;
	/**
	 * Encoded at tag 4, between the daily rank flag and the daily position; the weekly counterpart
	 * uses tag 7.
	 */
	public int iDailyCd = 0;
	/** 每日榜排名 */
	public int iDailyPos = 0;
	/** 每周榜是否上榜 */
	public int isWeeklyRank = 0;
	public int iWeeklyCd = 0;
	/** 每周榜排名 */
	public int iWeeklyPos = 0;
	/**
	 * Written unconditionally at tag 9, whereas the notice struct at tag 10 is written only when
	 * non-null, so this value is sent even when no notice struct is.
	 */
	public int isDailyAwardNotice = 0;
	/** 每日榜领奖通知 */
	public NrAnchorAwardNotice tDailyAwardNotice = null;
	/**
	 * Same pairing as the daily flag: tag 11 is always written, tag 12 only when
	 * tWeeklyAwardNotice is non-null.
	 */
	public int isWeeklyAwardNotice = 0;
	/** 每周榜领奖通知 */
	public NrAnchorAwardNotice tWeeklyAwardNotice = null;

	/**
	 * Passes each field's initializer value back through its setter, so a new instance ends with 0
	 * for numbers, an empty country code and null notices.
	 */
	public QueryNrInfoRsp() 
	{
		setIErrCode(this.iErrCode);
		setLRoomId(this.lRoomId);
		setSCountryCode(this.sCountryCode);
		setIsDailyRank(this.isDailyRank);
		setIDailyCd(this.iDailyCd);
		setIDailyPos(this.iDailyPos);
		setIsWeeklyRank(this.isWeeklyRank);
		setIWeeklyCd(this.iWeeklyCd);
		setIWeeklyPos(this.iWeeklyPos);
		setIsDailyAwardNotice(this.isDailyAwardNotice);
		setTDailyAwardNotice(this.tDailyAwardNotice);
		setIsWeeklyAwardNotice(this.isWeeklyAwardNotice);
		setTWeeklyAwardNotice(this.tWeeklyAwardNotice);
	}
	/**
	 * Stores every argument through its setter without copying, so the notice objects passed in
	 * stay shared with the caller.
	 */
	public QueryNrInfoRsp(int iErrCode, long lRoomId, String sCountryCode, int isDailyRank, int iDailyCd, int iDailyPos, int isWeeklyRank, int iWeeklyCd, int iWeeklyPos, int isDailyAwardNotice, NrAnchorAwardNotice tDailyAwardNotice, int isWeeklyAwardNotice, NrAnchorAwardNotice tWeeklyAwardNotice) 
	{
		setIErrCode(iErrCode);
		setLRoomId(lRoomId);
		setSCountryCode(sCountryCode);
		setIsDailyRank(isDailyRank);
		setIDailyCd(iDailyCd);
		setIDailyPos(iDailyPos);
		setIsWeeklyRank(isWeeklyRank);
		setIWeeklyCd(iWeeklyCd);
		setIWeeklyPos(iWeeklyPos);
		setIsDailyAwardNotice(isDailyAwardNotice);
		setTDailyAwardNotice(tDailyAwardNotice);
		setIsWeeklyAwardNotice(isWeeklyAwardNotice);
		setTWeeklyAwardNotice(tWeeklyAwardNotice);
	}
	public int getIErrCode() 
	{
		return iErrCode;
	}
	public void setIErrCode(int iErrCode) 
	{
		this.iErrCode = iErrCode;
	}
	public long getLRoomId() 
	{
		return lRoomId;
	}
	public void setLRoomId(long lRoomId) 
	{
		this.lRoomId = lRoomId;
	}
	public String getSCountryCode() 
	{
		return sCountryCode;
	}
	public void setSCountryCode(String sCountryCode) 
	{
		this.sCountryCode = sCountryCode;
	}
	public int getIsDailyRank() 
	{
		return isDailyRank;
	}
	public void setIsDailyRank(int isDailyRank) 
	{
		this.isDailyRank = isDailyRank;
	}
	public int getIDailyCd() 
	{
		return iDailyCd;
	}
	public void setIDailyCd(int iDailyCd) 
	{
		this.iDailyCd = iDailyCd;
	}
	public int getIDailyPos() 
	{
		return iDailyPos;
	}
	public void setIDailyPos(int iDailyPos) 
	{
		this.iDailyPos = iDailyPos;
	}
	public int getIsWeeklyRank() 
	{
		return isWeeklyRank;
	}
	public void setIsWeeklyRank(int isWeeklyRank) 
	{
		this.isWeeklyRank = isWeeklyRank;
	}
	public int getIWeeklyCd() 
	{
		return iWeeklyCd;
	}
	public void setIWeeklyCd(int iWeeklyCd) 
	{
		this.iWeeklyCd = iWeeklyCd;
	}
	public int getIWeeklyPos() 
	{
		return iWeeklyPos;
	}
	public void setIWeeklyPos(int iWeeklyPos) 
	{
		this.iWeeklyPos = iWeeklyPos;
	}
	public int getIsDailyAwardNotice() 
	{
		return isDailyAwardNotice;
	}
	public void setIsDailyAwardNotice(int isDailyAwardNotice) 
	{
		this.isDailyAwardNotice = isDailyAwardNotice;
	}
	public NrAnchorAwardNotice getTDailyAwardNotice() 
	{
		return tDailyAwardNotice;
	}
	public void setTDailyAwardNotice(NrAnchorAwardNotice tDailyAwardNotice) 
	{
		this.tDailyAwardNotice = tDailyAwardNotice;
	}
	public int getIsWeeklyAwardNotice() 
	{
		return isWeeklyAwardNotice;
	}
	public void setIsWeeklyAwardNotice(int isWeeklyAwardNotice) 
	{
		this.isWeeklyAwardNotice = isWeeklyAwardNotice;
	}
	public NrAnchorAwardNotice getTWeeklyAwardNotice() 
	{
		return tWeeklyAwardNotice;
	}
	public void setTWeeklyAwardNotice(NrAnchorAwardNotice tWeeklyAwardNotice) 
	{
		this.tWeeklyAwardNotice = tWeeklyAwardNotice;
	}

	/**
	 * Returns false for null or any object whose runtime class differs; otherwise every field,
	 * including both nested notices, must match through JceUtil.equals.
	 */
	@Override
	public boolean equals(Object o) 
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryNrInfoRsp other = (QueryNrInfoRsp)o;
		return (
			JceUtil.equals(this.iErrCode, other.iErrCode) && 
			JceUtil.equals(this.lRoomId, other.lRoomId) && 
			JceUtil.equals(this.sCountryCode, other.sCountryCode) && 
			JceUtil.equals(this.isDailyRank, other.isDailyRank) && 
			JceUtil.equals(this.iDailyCd, other.iDailyCd) && 
			JceUtil.equals(this.iDailyPos, other.iDailyPos) && 
			JceUtil.equals(this.isWeeklyRank, other.isWeeklyRank) && 
			JceUtil.equals(this.iWeeklyCd, other.iWeeklyCd) && 
			JceUtil.equals(this.iWeeklyPos, other.iWeeklyPos) && 
			JceUtil.equals(this.isDailyAwardNotice, other.isDailyAwardNotice) && 
			JceUtil.equals(this.tDailyAwardNotice, other.tDailyAwardNotice) && 
			JceUtil.equals(this.isWeeklyAwardNotice, other.isWeeklyAwardNotice) && 
			JceUtil.equals(this.tWeeklyAwardNotice, other.tWeeklyAwardNotice)
		);
	}
	/**
	 * Every call throws and catches an exception only to print its stack trace, then returns 0, so
	 * all instances share one hash value; equal objects still get equal hashes.
	 */
	public int hashCode() 
	{
		try 
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		return 0;
	}
	/**
	 * Delegates to super.clone(); if that throws CloneNotSupportedException the exception is
	 * dropped and null is returned.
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
	 * Tag numbers here must stay identical to those in readFrom and on whatever side decodes the
	 * data, or already encoded records read into the wrong fields. A null country code or null
	 * notice is omitted rather than written.
	 */
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(iErrCode, 0);
		_os.write(lRoomId, 1);
		if (null != sCountryCode) 
		{
			_os.write(sCountryCode, 2);
		}
		_os.write(isDailyRank, 3);
		_os.write(iDailyCd, 4);
		_os.write(iDailyPos, 5);
		_os.write(isWeeklyRank, 6);
		_os.write(iWeeklyCd, 7);
		_os.write(iWeeklyPos, 8);
		_os.write(isDailyAwardNotice, 9);
		if (null != tDailyAwardNotice) 
		{
			_os.write(tDailyAwardNotice, 10);
		}
		_os.write(isWeeklyAwardNotice, 11);
		if (null != tWeeklyAwardNotice) 
		{
			_os.write(tWeeklyAwardNotice, 12);
		}
	}

	/**
	 * Prototype objects handed to the stream when decoding tags 10 and 12; being static, one pair
	 * serves all instances and is created lazily on the first readFrom.
	 */
	static NrAnchorAwardNotice cachedTDailyAwardNotice;
	static NrAnchorAwardNotice cachedTWeeklyAwardNotice;
	/**
	 * Each primitive read passes the field's current value as the default and marks the tag
	 * optional; results go through the setters in tag order 0 to 12.
	 */
	public void readFrom(JceInputStream _is) 
	{
		setIErrCode(_is.read(this.iErrCode, 0, false));
		setLRoomId(_is.read(this.lRoomId, 1, false));
		setSCountryCode(_is.readString(2,  false));
		setIsDailyRank(_is.read(this.isDailyRank, 3, false));
		setIDailyCd(_is.read(this.iDailyCd, 4, false));
		setIDailyPos(_is.read(this.iDailyPos, 5, false));
		setIsWeeklyRank(_is.read(this.isWeeklyRank, 6, false));
		setIWeeklyCd(_is.read(this.iWeeklyCd, 7, false));
		setIWeeklyPos(_is.read(this.iWeeklyPos, 8, false));
		setIsDailyAwardNotice(_is.read(this.isDailyAwardNotice, 9, false));
		if (null == cachedTDailyAwardNotice) 
		{
			cachedTDailyAwardNotice = new NrAnchorAwardNotice();
		}
		setTDailyAwardNotice((NrAnchorAwardNotice)_is.read(cachedTDailyAwardNotice, 10, false));
		setIsWeeklyAwardNotice(_is.read(this.isWeeklyAwardNotice, 11, false));
		if (null == cachedTWeeklyAwardNotice) 
		{
			cachedTWeeklyAwardNotice = new NrAnchorAwardNotice();
		}
		setTWeeklyAwardNotice((NrAnchorAwardNotice)_is.read(cachedTWeeklyAwardNotice, 12, false));
	}
	/**
	 * Appends each field with its name to the builder in tag order, at the nesting depth given by
	 * _level.
	 */
	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iErrCode, "iErrCode");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(sCountryCode, "sCountryCode");
		_ds.display(isDailyRank, "isDailyRank");
		_ds.display(iDailyCd, "iDailyCd");
		_ds.display(iDailyPos, "iDailyPos");
		_ds.display(isWeeklyRank, "isWeeklyRank");
		_ds.display(iWeeklyCd, "iWeeklyCd");
		_ds.display(iWeeklyPos, "iWeeklyPos");
		_ds.display(isDailyAwardNotice, "isDailyAwardNotice");
		_ds.display(tDailyAwardNotice, "tDailyAwardNotice");
		_ds.display(isWeeklyAwardNotice, "isWeeklyAwardNotice");
		_ds.display(tWeeklyAwardNotice, "tWeeklyAwardNotice");
	}
	/**
	 * Short name without the com.duowan package prefix that fullClassName includes.
	 */
	public String className() 
	{
		return "Show.QueryNrInfoRsp";
	}
	public String fullClassName() 
	{
		return "com.duowan.Show.QueryNrInfoRsp";
	}
}
