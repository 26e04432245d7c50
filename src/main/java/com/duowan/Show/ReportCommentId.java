/*
 * Identifies a comment by its moment id and its comment id, held as two longs at tags 0 and 1 of a
 * JCE struct. The class is not final. Its hashCode is derived from the same two fields that equals
 * compares, so any two instances that are equal produce the same hash. writeTo, readFrom and
 * display all walk the fields in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

// 评论id
public class ReportCommentId extends JceStruct implements Cloneable
{
	//动态id
	public long lMomId = 0L;

	//评论id
	public long lComId = 0L;

	public ReportCommentId()
	{
		setLMomId(lMomId);
		setLComId(lComId);
	}

	public ReportCommentId(long lMomId, long lComId)
	{
		setLMomId(lMomId);
		setLComId(lComId);
	}

	public long getLMomId()
	{
		return lMomId;
	}

	public void setLMomId(long lMomId)
	{
		this.lMomId = lMomId;
	}

	public long getLComId()
	{
		return lComId;
	}

	public void setLComId(long lComId)
	{
		this.lComId = lComId;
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
		ReportCommentId t = (ReportCommentId) o;
		return (
		        JceUtil.equals(lMomId, t.lMomId)
		        &&
		        JceUtil.equals(lComId, t.lComId)
		        );
	}

	public int hashCode()
	{
		// Each long is hashed through JceUtil, and Arrays.hashCode then starts from 1 and
		// multiplies by 31 before adding each element. For element hashes a and b the result is
		// (31 + a) * 31 + b; for example, a=1 and b=2 give 32 * 31 + 2 = 994.
		return Arrays.hashCode(new int[]{JceUtil.hashCode(lMomId), JceUtil.hashCode(lComId)});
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
		// These tag numbers pair with those in readFrom; swapping them on one side would decode
		// lMomId into lComId.
		_os.write(lMomId, 0);
		_os.write(lComId, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Both tags are optional, and the current field values serve as defaults when a tag is
		// missing.
		setLMomId(_is.read(lMomId, 0, false));

		setLComId(_is.read(lComId, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lMomId, "lMomId");
		_ds.display(lComId, "lComId");
	}

	public String className()
	{
		return "Show.ReportCommentId";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.ReportCommentId";
	}

}
