/*
 * Returns the outcome of a comment report as a result code iRet at tag 0 and a message sMsg at tag
 * 1, encoded as a JCE struct. The layout mirrors RemoveMomentRsp exactly, so the same bytes decode
 * into either type. writeTo and readFrom must keep the tag numbers in step, and equals compares
 * both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 举报评论响应结构
public final class ReportCommentRsp extends JceStruct implements Cloneable
{
	//返回码
	public int iRet = 0;

	//返回信息
	public String sMsg = "";

	/**
	 * The no-argument constructor leaves iRet at 0 and sMsg empty, so a new response writes both
	 * tags.
	 */
	public ReportCommentRsp()
	{
		setIRet(iRet);
		setSMsg(sMsg);
	}

	public ReportCommentRsp(int iRet, String sMsg)
	{
		setIRet(iRet);
		setSMsg(sMsg);
	}

	public int getIRet()
	{
		return iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public String getSMsg()
	{
		return sMsg;
	}

	public void setSMsg(String sMsg)
	{
		this.sMsg = sMsg;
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
		ReportCommentRsp t = (ReportCommentRsp) o;
		return (
		        JceUtil.equals(iRet, t.iRet)
		        &&
		        JceUtil.equals(sMsg, t.sMsg)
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
		_os.write(iRet, 0);
		// A null sMsg is not written, so tag 1 is then missing for the reader.
		if (null != sMsg) {
			_os.write(sMsg, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// The current iRet, 0 on a new instance, is passed as the default for the optional tag 0.
		setIRet(_is.read(iRet, 0, false));

		// The string is read with readString on the optional tag 1.
		setSMsg(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(sMsg, "sMsg");
	}

	public String className()
	{
		return "Show.ReportCommentRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.ReportCommentRsp";
	}

}
