/*
 * Requests replies under one comment of one moment, encoded as a JCE struct with tId, lComId,
 * lMomId and lLastComId at tags 0 to 3. lLastComId marks the last reply already held, with -1 when
 * none exists, and ReplyListRsp carries a field of the same name and meaning. writeTo and readFrom
 * walk the four fields in the same tag order, and equals compares all four.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 回复列表请求结构
public final class ReplyListReq extends JceStruct implements Cloneable
{
	//用户Id
	public UserId tId = null;

	//回复所属评论id
	public long lComId = 0L;

	//回复所属动态id
	public long lMomId = 0L;

	//最后一条回复id，不存在填-1
	public long lLastComId = -1L;

	/**
	 * The no-argument constructor keeps lLastComId at -1, the value its field comment gives for
	 * "no last reply".
	 */
	public ReplyListReq()
	{
		setTId(tId);
		setLComId(lComId);
		setLMomId(lMomId);
		setLLastComId(lLastComId);
	}

	public ReplyListReq(UserId tId, long lComId, long lMomId, long lLastComId)
	{
		setTId(tId);
		setLComId(lComId);
		setLMomId(lMomId);
		setLLastComId(lLastComId);
	}

	public UserId getTId()
	{
		return tId;
	}

	public void setTId(UserId tId)
	{
		this.tId = tId;
	}

	public long getLComId()
	{
		return lComId;
	}

	public void setLComId(long lComId)
	{
		this.lComId = lComId;
	}

	public long getLMomId()
	{
		return lMomId;
	}

	public void setLMomId(long lMomId)
	{
		this.lMomId = lMomId;
	}

	public long getLLastComId()
	{
		return lLastComId;
	}

	public void setLLastComId(long lLastComId)
	{
		this.lLastComId = lLastComId;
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
		ReplyListReq t = (ReplyListReq) o;
		return (
		        JceUtil.equals(tId, t.tId)
		        &&
		        JceUtil.equals(lComId, t.lComId)
		        &&
		        JceUtil.equals(lMomId, t.lMomId)
		        &&
		        JceUtil.equals(lLastComId, t.lLastComId)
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
		// A null tId omits tag 0, while the three longs below are always written.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lComId, 1);
		_os.write(lMomId, 2);
		// lLastComId is written even when it is still -1, so the reader receives that value
		// explicitly rather than a missing tag.
		_os.write(lLastComId, 3);
	}

	/**
	 * This type template for decoding tag 0 is created once, on the first readFrom, and reused by
	 * every instance after that.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tId)
		{
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));

		setLComId(_is.read(lComId, 1, false));

		setLMomId(_is.read(lMomId, 2, false));

		// If tag 3 is absent, the current lLastComId is passed as the default, and on a new
		// instance that is -1.
		setLLastComId(_is.read(lLastComId, 3, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lComId, "lComId");
		_ds.display(lMomId, "lMomId");
		_ds.display(lLastComId, "lLastComId");
	}

	public String className()
	{
		return "Show.ReplyListReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.ReplyListReq";
	}

}
