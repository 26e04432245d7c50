/*
 * Reply to a game query with a status code, a message and a game code string. writeTo writes the
 * status at tag 0 and each string at tags 1 and 2 only when it is non-null. readFrom reads the
 * three tags back as optional fields. equals, hashCode and display each walk the same three fields
 * in the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryGameRsp extends JceStruct implements Cloneable {

	/**
	 * 错误码
	 */
	public int iStatus;
	/**
	 * 错误提示信息
	 */
	public String sMsg;
	/**
	 * 游戏编码
	 */
	public String sGameCode;

	/**
	 * Both strings start empty rather than null, so a default instance writes all three tags.
	 */
	public QueryGameRsp() {
		this.setIStatus(0);
		this.setSMsg("");
		this.setSGameCode("");
	}

	public QueryGameRsp(int iStatus, String sMsg, String sGameCode) {
		this.setIStatus(iStatus);
		this.setSMsg(sMsg);
		this.setSGameCode(sGameCode);
	}

	public int getIStatus() {
		return this.iStatus;
	}

	public void setIStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public String getSMsg() {
		return this.sMsg;
	}

	public void setSMsg(String sMsg) {
		this.sMsg = sMsg;
	}

	public String getSGameCode() {
		return this.sGameCode;
	}

	public void setSGameCode(String sGameCode) {
		this.sGameCode = sGameCode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryGameRsp t = (QueryGameRsp) o;
		return (
				JceUtil.equals(this.iStatus, t.iStatus) &&
						JceUtil.equals(this.sMsg, t.sMsg) &&
						JceUtil.equals(this.sGameCode, t.sGameCode)
		);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.iStatus),
				JceUtil.hashCode(this.sMsg),
				JceUtil.hashCode(this.sGameCode)
		});
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iStatus, 0);
		// A null message or game code leaves its tag out of the output, while the status is always
		// written.
		if (this.sMsg != null) {
			_os.write(this.sMsg, 1);
		}
		if (this.sGameCode != null) {
			_os.write(this.sGameCode, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Tags here must match writeTo: 0 for status, 1 for message and 2 for game code; none of
		// them is required.
		this.setIStatus(_is.read(this.iStatus, 0, false));
		this.setSMsg(_is.readString(1, false));
		this.setSGameCode(_is.readString(2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iStatus, "iStatus");
		_ds.display(this.sMsg, "sMsg");
		// Appends each field under its name to the builder at the given nesting level.
		_ds.display(this.sGameCode, "sGameCode");
	}

	public String className() {
		return "Show.QueryGameRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.QueryGameRsp";
	}
}
