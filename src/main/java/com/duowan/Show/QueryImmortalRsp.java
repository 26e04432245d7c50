/*
 * Reply to the immortal query: a result status and a numeric user id. writeTo writes both
 * primitives under tags 0 and 1 with no null checks, since neither can be null. readFrom reads the
 * same tags back as optional fields. equals compares both fields, and display prints them in
 * order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 查询immortal响应结构体
 */
public final class QueryImmortalRsp extends JceStruct implements Cloneable {

	/**
	 * 结果状态
	 */
	public int iStatus;
	/**
	 * UDB用户Id
	 */
	public long lUdbUserId;

	/**
	 * A default instance reports status 0 and id 0.
	 */
	public QueryImmortalRsp() {
		this.setIStatus(0);
		this.setLUdbUserId(0L);
	}

	public QueryImmortalRsp(int iStatus, long lUdbUserId) {
		this.setIStatus(iStatus);
		this.setLUdbUserId(lUdbUserId);
	}

	public int getIStatus() {
		return this.iStatus;
	}

	public void setIStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public long getLUdbUserId() {
		return this.lUdbUserId;
	}

	public void setLUdbUserId(long lUdbUserId) {
		this.lUdbUserId = lUdbUserId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryImmortalRsp t = (QueryImmortalRsp) o;
		return (
				JceUtil.equals(this.iStatus, t.iStatus) &&
						JceUtil.equals(this.lUdbUserId, t.lUdbUserId)
		);
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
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
		// The tag numbers here set the wire layout and must stay the same as the ones readFrom
		// uses.
		_os.write(this.iStatus, 0);
		_os.write(this.lUdbUserId, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read passes the field's current value, so the type to decode comes from that value
		// and an absent tag is not an error.
		this.setIStatus(_is.read(this.iStatus, 0, false));
		this.setLUdbUserId(_is.read(this.lUdbUserId, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iStatus, "iStatus");
		_ds.display(this.lUdbUserId, "lUdbUserId");
	}

	public String className() {
		return "Show.QueryImmortalRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.QueryImmortalRsp";
	}
}
