/*
 * Holds a requester UserId and a long uid, and encodes them in JCE format under tags 0 and 1.
 * readFrom decodes them back in the same order, and both tags are optional.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivitySuperRewardReq extends JceStruct implements Cloneable{

	/** 请求者的AppId */
	public UserId tId = null;

	/** 主播uid */
	public long lUid = 0;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DailyActivitySuperRewardReq t = (DailyActivitySuperRewardReq) o;
		return (
				JceUtil.equals(tId, t.tId)
				&& JceUtil.equals(lUid, t.lUid)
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
	 * Both fields are assigned to themselves, so tId stays null and lUid stays 0.
	 */
	public DailyActivitySuperRewardReq()
	{
		this.tId = tId;
		this.lUid = lUid;
	}
	
	public DailyActivitySuperRewardReq(UserId tId, long lUid)
	{
		this.tId = tId;
		this.lUid = lUid;
	}

	/**
	 * A static template shared by all instances and created on first use. It tells the stream to
	 * decode tag 0 as a UserId.
	 */
	static UserId cache_tId;

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public void writeTo(JceOutputStream _os) {
		// Tag 0 is omitted when tId is null. lUid is written under tag 1 every time.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lUid, 1);
	}
	
	/**
	 * The required flag is false for both reads. lUid passes its current value as the fallback
	 * when tag 1 is missing.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLUid(_is.read(lUid, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lUid, "lUid");
	}
	
	public String className(){
		return "Show.DailyActivitySuperRewardReq";
	}
	
	public String fullClassName(){
		return "com.duowan.Show.DailyActivitySuperRewardReq";
	}

}
