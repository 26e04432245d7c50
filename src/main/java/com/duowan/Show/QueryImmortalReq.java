/*
 * Request to query immortal data for a user, carrying a user identity struct and a numeric user
 * id. writeTo emits tId at tag 0 only when it is present and always emits the id at tag 1.
 * readFrom decodes both as optional tags and uses a static prototype for the struct type. equals
 * compares both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 查询immortal请求结构体
 */
public final class QueryImmortalReq extends JceStruct implements Cloneable {

	/**
	 * Lazily created prototype shared by all instances; it is passed to the stream only so the
	 * stream knows to decode a user identity at tag 0.
	 */
	static UserId cache_tId = null;

	/**
	 * 用户id
	 */
	public UserId tId;
	/**
	 * UDB用户Id
	 */
	public long lUdbUserId;

	/**
	 * Starts with no identity and an id of 0; tId stays null until it is set or read.
	 */
	public QueryImmortalReq() {
		this.setTId(null);
		this.setLUdbUserId(0L);
	}

	public QueryImmortalReq(UserId tId, long lUdbUserId) {
		this.setTId(tId);
		this.setLUdbUserId(lUdbUserId);
	}

	public UserId getTId() {
		return this.tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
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
		QueryImmortalReq t = (QueryImmortalReq) o;
		return (
				JceUtil.equals(this.tId, t.tId) &&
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
		if (this.tId != null) {
			_os.write(this.tId, 0);
		}
		_os.write(this.lUdbUserId, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The prototype is built once, on the first decode by any instance.
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
		this.setLUdbUserId(_is.read(this.lUdbUserId, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lUdbUserId, "lUdbUserId");
	}

	public String className() {
		return "Show.QueryImmortalReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.QueryImmortalReq";
	}
}
