/*
 * Request pairing a UserId with a long room id, serialized as JCE tags 0 and 1. readFrom first
 * restores the nested UserId from a static sample instance, then reads the room id.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SendHeartReq extends JceStruct implements Cloneable {

	public UserId user = null;

	public long lRoomId = 0;

	public SendHeartReq() {
		this.setUser(user);
		this.setLRoomId(lRoomId);
	}

	/**
	 * user may be null, and writeTo then leaves tag 0 out of the stream.
	 */
	public SendHeartReq(UserId user, long lRoomId) {
		super();
		this.setUser(user);
		this.setLRoomId(lRoomId);
	}

	public UserId getUser() {
		return user;
	}

	public void setUser(UserId user) {
		this.user = user;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SendHeartReq t = (SendHeartReq) o;
		// Compares the nested UserId through JceUtil.equals and the room id as a long value.
		return (JceUtil.equals(this.user, t.user))
				&& (JceUtil.equals(this.lRoomId, t.lRoomId));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (this.user != null) {
			_os.write(this.user, 0);
		}
		_os.write(this.lRoomId, 1);
	}

	/**
	 * Static sample shared by all instances; it is created on the first readFrom and never
	 * replaced.
	 */
	static UserId cache_user;

	public void readFrom(JceInputStream _is) {
		if (cache_user == null) {
			cache_user = new UserId();
		}
		setUser((UserId) (_is.read(cache_user, 0, false)));
		// Read as a long at tag 1, the same tag writeTo uses.
		setLRoomId(_is.read(lRoomId, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.user, "user");
		_ds.display(this.lRoomId, "lRoomId");
	}

	public String className() {
		return "Show.SendHeartReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.SendHeartReq";
	}
}
