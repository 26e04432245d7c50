/*
 * Asks for a comment to be reported, carrying the user id tId, the comment's lComId and its
 * moment's lMomId at tags 0, 1 and 2 of a JCE struct. writeTo omits tId when it is null. readFrom
 * decodes tId through a static UserId template that all instances share and that is created on
 * first use. equals compares all three fields, and display prints them in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 举报评论请求结构
public final class ReportCommentReq extends JceStruct implements Cloneable
{
	//用户Id
	public UserId tId = null;

	//评论Id
	public long lComId = 0L;

	//动态Id
	public long lMomId = 0L;

	public ReportCommentReq()
	{
		setTId(tId);
		setLComId(lComId);
		setLMomId(lMomId);
	}

	public ReportCommentReq(UserId tId, long lComId, long lMomId)
	{
		setTId(tId);
		setLComId(lComId);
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
		ReportCommentReq t = (ReportCommentReq) o;
		return (
		        JceUtil.equals(tId, t.tId)
		        &&
		        JceUtil.equals(lComId, t.lComId)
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
		// A null tId is skipped, leaving tag 0 absent from the stream.
		if (null != tId) {
			_os.write(tId, 0);
		}
		// Here lComId is tag 1 and lMomId is tag 2, the reverse of ReportCommentId, where lMomId
		// is tag 0; the two layouts are therefore not interchangeable.
		_os.write(lComId, 1);
		_os.write(lMomId, 2);
	}

	/**
	 * This type template for decoding tag 0 is built lazily and shared across instances.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tId)
		{
			cache_tId = new UserId();
		}
		// The cast narrows the struct that the stream returns to UserId, and the false argument
		// makes tag 0 optional.
		setTId((UserId) _is.read(cache_tId, 0, false));

		setLComId(_is.read(lComId, 1, false));

		setLMomId(_is.read(lMomId, 2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lComId, "lComId");
		_ds.display(lMomId, "lMomId");
	}

	public String className()
	{
		return "Show.ReportCommentReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.ReportCommentReq";
	}

}
