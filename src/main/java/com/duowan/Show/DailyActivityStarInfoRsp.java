/*
 * Carries an anchor's experience, level and super-level figures, two flags, a date string and a
 * nested DailyActivityConst, all under JCE tags 0 to 9. writeTo writes the fields in tag order and
 * omits the two reference fields when they are null. readFrom reads each tag as optional, in the
 * same order. equals compares all ten fields, and display lists them by name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityStarInfoRsp extends JceStruct implements Cloneable{

	/** 主播uid */
	public long lUid = 0;

	/** 经验总和 */
	public int iTotalExp = 0;

	/** 星级 */
	public int iLevel = 0;

	/** 代升级所需经验值 */
	public int iLevelNeedExp = 0;

	/** 当前星级所积累的经验值 */
	public int iLevelCurExp = 0;

	/** 是否为超等明星 */
	public boolean bSuper = false;

	/** 是否能领取超级明星奖励 */
	public boolean bReward = false;

	/** 日期 */
	public String sDate = "";

	/** 超级明星等级 */
	public int iSuperLevel = 0;

	/** 配置信息 */
	public DailyActivityConst tDailyActivityConst = null;

	/**
	 * Two objects are equal only when every one of the ten fields matches through JceUtil.equals,
	 * including the sDate string and the nested DailyActivityConst.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DailyActivityStarInfoRsp t = (DailyActivityStarInfoRsp) o;
		return (
				JceUtil.equals(lUid, t.lUid)
				&& JceUtil.equals(iTotalExp, t.iTotalExp)
				&& JceUtil.equals(iLevel, t.iLevel)
				&& JceUtil.equals(iLevelNeedExp, t.iLevelNeedExp)
				&& JceUtil.equals(iLevelCurExp, t.iLevelCurExp)
				&& JceUtil.equals(bSuper, t.bSuper)
				&& JceUtil.equals(bReward, t.bReward)
				&& JceUtil.equals(sDate, t.sDate)
				&& JceUtil.equals(iSuperLevel, t.iSuperLevel)
				&& JceUtil.equals(tDailyActivityConst, t.tDailyActivityConst)
						);
	}
		
	@Override
	public int hashCode() {
		try
		{
			throw new Exception("Need define key first!");
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}
	
	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}catch(CloneNotSupportedException ex)
		{
		
		}
		return o;
	}
	
	/**
	 * Every assignment copies a field onto itself, so a new instance keeps its declared defaults:
	 * zeros, false flags, an empty sDate and a null tDailyActivityConst.
	 */
	public DailyActivityStarInfoRsp()
	{
		this.lUid = lUid;
		this.iTotalExp = iTotalExp;
		this.iLevel = iLevel;
		this.iLevelNeedExp = iLevelNeedExp;
		this.iLevelCurExp = iLevelCurExp;
		this.bSuper = bSuper;
		this.bReward = bReward;
		this.sDate = sDate;
		this.iSuperLevel = iSuperLevel;
		this.tDailyActivityConst = tDailyActivityConst;
	}
	
	public DailyActivityStarInfoRsp(long lUid, int iTotalExp, int iLevel, int iLevelNeedExp, int iLevelCurExp, boolean bSuper, boolean bReward, String sDate, int iSuperLevel, DailyActivityConst tDailyActivityConst)
	{
		this.lUid = lUid;
		this.iTotalExp = iTotalExp;
		this.iLevel = iLevel;
		this.iLevelNeedExp = iLevelNeedExp;
		this.iLevelCurExp = iLevelCurExp;
		this.bSuper = bSuper;
		this.bReward = bReward;
		this.sDate = sDate;
		this.iSuperLevel = iSuperLevel;
		this.tDailyActivityConst = tDailyActivityConst;
	}

	/**
	 * A shared, lazily created template that readFrom hands to the stream as the type to decode
	 * for tag 9.
	 */
	static DailyActivityConst cache_tDailyActivityConst;

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public int getITotalExp() {
		return iTotalExp;
	}

	public void setITotalExp(int iTotalExp) {
		this.iTotalExp = iTotalExp;
	}

	public int getILevel() {
		return iLevel;
	}

	public void setILevel(int iLevel) {
		this.iLevel = iLevel;
	}

	public int getILevelNeedExp() {
		return iLevelNeedExp;
	}

	public void setILevelNeedExp(int iLevelNeedExp) {
		this.iLevelNeedExp = iLevelNeedExp;
	}

	public int getILevelCurExp() {
		return iLevelCurExp;
	}

	public void setILevelCurExp(int iLevelCurExp) {
		this.iLevelCurExp = iLevelCurExp;
	}

	public boolean getBSuper() {
		return bSuper;
	}

	public void setBSuper(boolean bSuper) {
		this.bSuper = bSuper;
	}

	public boolean getBReward() {
		return bReward;
	}

	public void setBReward(boolean bReward) {
		this.bReward = bReward;
	}

	public String getSDate() {
		return sDate;
	}

	public void setSDate(String sDate) {
		this.sDate = sDate;
	}

	public int getISuperLevel() {
		return iSuperLevel;
	}

	public void setISuperLevel(int iSuperLevel) {
		this.iSuperLevel = iSuperLevel;
	}

	public DailyActivityConst getTDailyActivityConst() {
		return tDailyActivityConst;
	}

	public void setTDailyActivityConst(DailyActivityConst tDailyActivityConst) {
		this.tDailyActivityConst = tDailyActivityConst;
	}

	/**
	 * The numeric and boolean fields are always written, under tags 0 to 6 and tag 8.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(lUid, 0);
		_os.write(iTotalExp, 1);
		_os.write(iLevel, 2);
		_os.write(iLevelNeedExp, 3);
		_os.write(iLevelCurExp, 4);
		_os.write(bSuper, 5);
		_os.write(bReward, 6);
		// Only sDate (tag 7) and tDailyActivityConst (tag 9) are guarded. Setting either one to
		// null makes that tag absent from the output.
		if (null != sDate) {
			_os.write(sDate, 7);
		}
		_os.write(iSuperLevel, 8);
		if (null != tDailyActivityConst) {
			_os.write(tDailyActivityConst, 9);
		}
	}
	
	/**
	 * Reads run in tag order 0 through 9, the same order writeTo uses. Each primitive read passes
	 * the field's current value as its default.
	 */
	public void readFrom(JceInputStream _is) {
		setLUid(_is.read(lUid, 0, false));
		setITotalExp(_is.read(iTotalExp, 1, false));
		setILevel(_is.read(iLevel, 2, false));
		setILevelNeedExp(_is.read(iLevelNeedExp, 3, false));
		setILevelCurExp(_is.read(iLevelCurExp, 4, false));
		setBSuper(_is.read(bSuper, 5, false));
		setBReward(_is.read(bReward, 6, false));
		// Unlike the other fields, sDate has no default passed in. It takes whatever readString
		// returns for tag 7.
		setSDate(_is.readString(7, false));
		setISuperLevel(_is.read(iSuperLevel, 8, false));
		// The template is built only once, on the first decode of this class, and is then reused
		// by every later readFrom call.
		if (cache_tDailyActivityConst == null) {
			cache_tDailyActivityConst = new DailyActivityConst();
		}
		setTDailyActivityConst((DailyActivityConst) _is.read(cache_tDailyActivityConst, 9, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lUid, "lUid");
		_ds.display(iTotalExp, "iTotalExp");
		_ds.display(iLevel, "iLevel");
		_ds.display(iLevelNeedExp, "iLevelNeedExp");
		_ds.display(iLevelCurExp, "iLevelCurExp");
		_ds.display(bSuper, "bSuper");
		_ds.display(bReward, "bReward");
		_ds.display(sDate, "sDate");
		_ds.display(iSuperLevel, "iSuperLevel");
		_ds.display(tDailyActivityConst, "tDailyActivityConst");
	}
	
	public String className(){
		return "Show.DailyActivityStarInfoRsp";
	}
	
	public String fullClassName(){
		return "com.duowan.Show.DailyActivityStarInfoRsp";
	}

}
