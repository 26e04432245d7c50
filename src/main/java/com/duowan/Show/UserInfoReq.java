/*
 * Carries a request's user identity as a JCE struct: a nested UserId at tag 0 and a long
 * lUdbUserId at tag 1. writeTo and readFrom must keep these tags in step with the peer's schema.
 * equals, clone and display cover the same two fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 这是用户信息服务接口请求包
public final class UserInfoReq extends JceStruct implements Cloneable {

	/**
	 * Null by default, in which case writeTo omits tag 0.
	 */
	public com.duowan.Show.UserId tId = null;

	public long lUdbUserId = 0L;

	/**
	 * Pushes the declared defaults back through the setters, so a new request holds a null tId and
	 * lUdbUserId 0.
	 */
	public UserInfoReq() {
		setTId(this.tId);
		setLUdbUserId(this.lUdbUserId);
	}

	public UserInfoReq(com.duowan.Show.UserId tId, long lUdbUserId) {
		setTId(tId);
		setLUdbUserId(lUdbUserId);
	}

	public com.duowan.Show.UserId getTId() {
		return tId;
	}

	public void setTId(com.duowan.Show.UserId tId) {
		this.tId = tId;
	}

	public long getLUdbUserId() {
		return lUdbUserId;
	}

	public void setLUdbUserId(long lUdbUserId) {
		this.lUdbUserId = lUdbUserId;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		UserInfoReq t = (UserInfoReq) o;
		return (JceUtil.equals(this.tId, t.tId))
				&& (JceUtil.equals(this.lUdbUserId, t.lUdbUserId));
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void writeTo(JceOutputStream _os) {
		// A null tId is left out of the stream rather than written, so the reader sees tag 0 as
		// absent.
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		_os.write(this.lUdbUserId, 1);
	}

	/**
	 * Static prototype passed to read so the stream knows which struct type to decode at tag 0. It
	 * is built once, on the first readFrom, and shared by every instance.
	 */
	static com.duowan.Show.UserId cache_tId;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new com.duowan.Show.UserId();
		}
		setTId((com.duowan.Show.UserId) _is.read(cache_tId, 0, false));

		// Tag 1 is optional and the current value is the fallback, so an absent tag leaves
		// lUdbUserId unchanged.
		setLUdbUserId(_is.read(this.lUdbUserId, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lUdbUserId, "lUdbUserId");
	}

	/**
	 * Short name without the com.duowan prefix, unlike fullClassName.
	 */
	public String className() {
		return "Show.UserInfoReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.UserInfoReq";
	}
}
