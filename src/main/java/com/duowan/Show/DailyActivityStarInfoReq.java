/*
 * Pairs a requester UserId with a long anchor id and converts the pair to and from the JCE tagged
 * format. tId uses tag 0 and lAnchorId uses tag 1, and writeTo and readFrom must use the same two
 * tags in the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityStarInfoReq extends JceStruct implements Cloneable{

	/** 请求者的AppId */
	public UserId tId = null;

	/** 主播uid */
	public long lAnchorId = 0;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DailyActivityStarInfoReq t = (DailyActivityStarInfoReq) o;
		return (
				JceUtil.equals(tId, t.tId)
				&& JceUtil.equals(lAnchorId, t.lAnchorId)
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
	 * Self-assignment leaves the defaults in place: tId null and lAnchorId 0.
	 */
	public DailyActivityStarInfoReq()
	{
		this.tId = tId;
		this.lAnchorId = lAnchorId;
	}
	
	public DailyActivityStarInfoReq(UserId tId, long lAnchorId)
	{
		this.tId = tId;
		this.lAnchorId = lAnchorId;
	}

	/**
	 * A lazily created template, shared across all instances, that tells readFrom's stream what
	 * struct type to build for tag 0.
	 */
	static UserId cache_tId;

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLAnchorId() {
		return lAnchorId;
	}

	public void setLAnchorId(long lAnchorId) {
		this.lAnchorId = lAnchorId;
	}

	public void writeTo(JceOutputStream _os) {
		// tId is skipped when null, leaving tag 0 absent. lAnchorId is always written.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lAnchorId, 1);
	}
	
	/**
	 * Both reads are optional. For tag 1, the current lAnchorId is passed as the fallback value.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLAnchorId(_is.read(lAnchorId, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lAnchorId, "lAnchorId");
	}
	
	public String className(){
		return "Show.DailyActivityStarInfoReq";
	}
	
	public String fullClassName(){
		return "com.duowan.Show.DailyActivityStarInfoReq";
	}

}
