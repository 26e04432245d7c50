/*
 * Carries a user id and the lMomId of a moment to delete as a JCE struct, which writeTo encodes
 * and readFrom decodes. Both methods use tag 0 for tId and tag 1 for lMomId, so they must stay in
 * step with any peer that reads the same struct. equals compares both fields, and display prints
 * them in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 删除动态请求结构
public final class RemoveMomentReq extends JceStruct implements Cloneable
{
	//用户Id
	public UserId tId = null;

	//要删除动态id
	public long lMomId = 0L;

	public RemoveMomentReq()
	{
		setTId(tId);
		setLMomId(lMomId);
	}

	public RemoveMomentReq(UserId tId, long lMomId)
	{
		setTId(tId);
		setLMomId(lMomId);
	}

	public UserId getTId()
	{
		return tId;
	}

	public void setTId(UserId tId)
	{
		this.tId = tId;
	}

	public long getLMomId()
	{
		return lMomId;
	}

	public void setLMomId(long lMomId)
	{
		this.lMomId = lMomId;
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o)
		{
			return true;
		}
		if(null == o || getClass() != o.getClass())
		{
			return false;
		}
		RemoveMomentReq t = (RemoveMomentReq) o;
		return (
		        JceUtil.equals(tId, t.tId)
		        &&
		        JceUtil.equals(lMomId, t.lMomId)
		        );
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null tId writes nothing for tag 0, so the reader finds the tag absent rather than an
		// empty struct.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lMomId, 1);
	}

	/**
	 * Shared by every instance and built lazily by readFrom, this serves only as the type template
	 * that tells the stream which struct to decode at tag 0.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tId)
		{
			cache_tId = new UserId();
		}
		// The false argument marks tag 0 as optional, and the cast narrows the struct the stream
		// returns back to UserId.
		setTId((UserId) _is.read(cache_tId, 0, false));

		// Passing the current lMomId gives the stream a default value to use when the optional tag
		// 1 is missing.
		setLMomId(_is.read(lMomId, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lMomId, "lMomId");
	}

	public String className()
	{
		return "Show.RemoveMomentReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.RemoveMomentReq";
	}

}
