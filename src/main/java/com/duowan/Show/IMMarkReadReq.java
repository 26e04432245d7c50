/*
 * Carries three fields as a JCE struct: a UserId and two longs, lId and lLatestMsgId, encoded
 * under tags 0, 1 and 2. writeTo and readFrom must keep the same tag for each field, because the
 * tag is the only link between an encoded value and the field that receives it. readFrom decodes
 * the UserId through a static template that all instances share, and display renders the same
 * fields as labelled text.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class IMMarkReadReq extends JceStruct implements Cloneable {

	public UserId tUserId = null;

	public long lId = 0L;

	public long lLatestMsgId = 0L;

	/**
	 * Each default goes through its setter, so the fields end up null, 0 and 0.
	 */
	public IMMarkReadReq() {
		setTUserId(this.tUserId);
		setLId(this.lId);
		setLLatestMsgId(this.lLatestMsgId);
	}

	public IMMarkReadReq(UserId tUserId, long lId, long lLatestMsgId) {
		setTUserId(tUserId);
		setLId(lId);
		setLLatestMsgId(lLatestMsgId);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public long getLId() {
		return lId;
	}

	public void setLId(long lId) {
		this.lId = lId;
	}

	public long getLLatestMsgId() {
		return lLatestMsgId;
	}

	public void setLLatestMsgId(long lLatestMsgId) {
		this.lLatestMsgId = lLatestMsgId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		IMMarkReadReq msg = (IMMarkReadReq) o;
		return (JceUtil.equals(this.tUserId, msg.tUserId))
				&& (JceUtil.equals(this.lId, msg.lId))
				&& (JceUtil.equals(this.lLatestMsgId, msg.lLatestMsgId));
	}

	/**
	 * Returns 0 for every instance and prints a stack trace on each call, so all instances share
	 * one hash value.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone copies fields shallowly, so the clone shares the same UserId instance.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// A null UserId is left out of the stream entirely, while the two longs are always
		// written.
		if (null != this.tUserId) {
			_os.write(this.tUserId, 0);
		}
		_os.write(this.lId, 1);
		_os.write(this.lLatestMsgId, 2);
	}

	/**
	 * Created on the first readFrom and reused by every later decode in this class; it shows the
	 * stream what type tag 0 holds.
	 */
	static UserId cache_tUserId;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		// With required set to false, a missing tag returns the value passed in, so an absent tag
		// 1 leaves lId as it was.
		setLId(_is.read(this.lId, 1, false));
		setLLatestMsgId(_is.read(this.lLatestMsgId, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tUserId, "tUserId");
		_ds.display(this.lId, "lId");
		_ds.display(this.lLatestMsgId, "lLatestMsgId");
	}

	public String className() {
		return "Show.IMMarkReadReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMarkReadReq";
	}

}
