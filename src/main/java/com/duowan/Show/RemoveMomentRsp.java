/*
 * Holds the result code and message returned after a moment removal, serialised with iRet at tag 0
 * and sMsg at tag 1. writeTo and readFrom must keep these tag numbers paired. equals compares both
 * fields through JceUtil, and display writes them in the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 删除动态响应结构
public final class RemoveMomentRsp extends JceStruct implements Cloneable
{
	public int iRet = 0;

	/**
	 * The field starts as an empty string rather than null, so a freshly built response still
	 * writes tag 1.
	 */
	public String sMsg = "";

	public RemoveMomentRsp()
	{
		setIRet(iRet);
		setSMsg(sMsg);
	}

	public RemoveMomentRsp(int iRet, String sMsg)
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
		RemoveMomentRsp t = (RemoveMomentRsp) o;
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
		// A message set to null is left out of the stream entirely instead of being written as an
		// empty string.
		if (null != sMsg) {
			_os.write(sMsg, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		setIRet(_is.read(iRet, 0, false));

		// The string is read with readString rather than the generic read, with tag 1 marked
		// optional.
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
		return "Show.RemoveMomentRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.RemoveMomentRsp";
	}

}
