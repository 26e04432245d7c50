/*
 * Requests message history as a JCE struct: a UserId at tag 0 and a sync key string at tag 1.
 * writeTo skips either field when it is null. readFrom decodes the UserId through a static
 * template shared by all instances and reads the key as an optional string. IMMsgHistoryRsp also
 * carries an sSyncKey at tag 1.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class IMMsgHistoryReq extends JceStruct implements Cloneable {

	/** 用户Id */
	public UserId tUserId = null;

	public String sSyncKey = "";

	/**
	 * By default tUserId is null and sSyncKey is empty; the empty key is still written.
	 */
	public IMMsgHistoryReq() {
		setTUserId(this.tUserId);
		setSSyncKey(this.sSyncKey);
	}

	public IMMsgHistoryReq(UserId tUserId, String sSyncKey) {
		setTUserId(tUserId);
		setSSyncKey(sSyncKey);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public String getSSyncKey() {
		return sSyncKey;
	}

	public void setSSyncKey(String sSyncKey) {
		this.sSyncKey = sSyncKey;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		IMMsgHistoryReq msg = (IMMsgHistoryReq) o;
		return (JceUtil.equals(this.tUserId, msg.tUserId))
				&& (JceUtil.equals(this.sSyncKey, msg.sSyncKey));
	}

	/**
	 * Always returns 0 and prints a stack trace on each call.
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
	 * The clone shares the UserId instance.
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
		if (null != this.tUserId) {
			_os.write(this.tUserId, 0);
		}
		if (null != this.sSyncKey) {
			_os.write(this.sSyncKey, 1);
		}
	}

	/**
	 * Built on the first readFrom; as a static of this class it is separate from IMMarkReadReq's
	 * field of the same name.
	 */
	static UserId cache_tUserId;

	public void readFrom(JceInputStream _is) {
		if (null == cache_tUserId) {
			cache_tUserId = new UserId();
		}
		// Tag 0 is optional, and the template tells the stream to decode a UserId.
		setTUserId((UserId) _is.read(cache_tUserId, 0, false));
		setSSyncKey(_is.readString(1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tUserId, "tUserId");
		_ds.display(this.sSyncKey, "sSyncKey");
	}

	public String className() {
		return "Show.IMMsgHistoryReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgHistoryReq";
	}

}
