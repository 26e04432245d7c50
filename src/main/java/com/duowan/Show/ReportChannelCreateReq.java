/*
 * Reports that a channel room has been created, with lRoomId at tag 0 and lUid at tag 1, encoded
 * as a JCE struct. writeTo and readFrom handle the two longs in the same tag order, equals
 * compares them pairwise, and display prints them. The wire layout is identical to
 * ReportChannelCloseReq, so the bytes alone do not tell a create report from a close report; only
 * the type each side decodes into does.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 频道创建请求
public final class ReportChannelCreateReq extends JceStruct implements Cloneable
{
	//频道房间id
	public long lRoomId = 0L;

	//uid
	public long lUid = 0L;

	public ReportChannelCreateReq()
	{
		setLRoomId(lRoomId);
		setLUid(lUid);
	}

	public ReportChannelCreateReq(long lRoomId, long lUid)
	{
		setLRoomId(lRoomId);
		setLUid(lUid);
	}

	public long getLRoomId()
	{
		return lRoomId;
	}

	public void setLRoomId(long lRoomId)
	{
		this.lRoomId = lRoomId;
	}

	public long getLUid()
	{
		return lUid;
	}

	public void setLUid(long lUid)
	{
		this.lUid = lUid;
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
		ReportChannelCreateReq t = (ReportChannelCreateReq) o;
		return (
		        JceUtil.equals(lRoomId, t.lRoomId)
		        &&
		        JceUtil.equals(lUid, t.lUid)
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
		// Both ids are always written, so a zero id still appears on the wire as tag data.
		_os.write(lRoomId, 0);
		_os.write(lUid, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Tags are read as optional, and a missing tag leaves the field at the value passed in.
		setLRoomId(_is.read(lRoomId, 0, false));

		setLUid(_is.read(lUid, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lUid, "lUid");
	}

	public String className()
	{
		// Returns the struct name in the "Show." namespace, which differs from the Java path
		// returned by fullClassName.
		return "Show.ReportChannelCreateReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.ReportChannelCreateReq";
	}

}
