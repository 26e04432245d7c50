/*
 * Returns a list of CommentReply entries plus lLastComId, which is the id of the last reply or -1
 * when there are none. The list is tag 0 and the id is tag 1 of a JCE struct. readFrom relies on a
 * shared one-element prototype list to tell the stream which element type to decode, and writeTo
 * skips the list when it is null. equals compares the list and the id, and display prints both.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 回复列表响应结构
public final class ReplyListRsp extends JceStruct implements Cloneable
{
	//回复列表
	public java.util.ArrayList<CommentReply> vReplys = null;

	//最后一条回复id;如果没有回复，值为-1
	public long lLastComId = -1L;

	public ReplyListRsp()
	{
		setVReplys(vReplys);
		setLLastComId(lLastComId);
	}

	public ReplyListRsp(java.util.ArrayList<CommentReply> vReplys, long lLastComId)
	{
		setVReplys(vReplys);
		setLLastComId(lLastComId);
	}

	public java.util.ArrayList<CommentReply> getVReplys()
	{
		return vReplys;
	}

	public void setVReplys(java.util.ArrayList<CommentReply> vReplys)
	{
		this.vReplys = vReplys;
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
		ReplyListRsp t = (ReplyListRsp) o;
		return (
		        JceUtil.equals(vReplys, t.vReplys)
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
		// A null vReplys omits tag 0, so a decoder sees no list at all rather than an empty one.
		if (null != vReplys) {
			_os.write(vReplys, 0);
		}
		_os.write(lLastComId, 1);
	}

	/**
	 * This list is static and shared by every instance. It is built on the first decode and not
	 * changed by this class afterwards.
	 */
	static java.util.ArrayList<CommentReply> cache_vReplys;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_vReplys)
		{
			cache_vReplys = new java.util.ArrayList<CommentReply>();
			// The single CommentReply added here is only an element template for the decoder, not
			// reply data handed to callers.
			CommentReply tmp_r0 = new CommentReply();
			cache_vReplys.add(tmp_r0);
		}
		// The list passed in is only the template; setVReplys stores whatever list the stream
		// returns for tag 0.
		setVReplys(_is.read(cache_vReplys, 0, false));

		setLLastComId(_is.read(lLastComId, 1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vReplys, "vReplys");
		_ds.display(lLastComId, "lLastComId");
	}

	public String className()
	{
		return "Show.ReplyListRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.ReplyListRsp";
	}

}
