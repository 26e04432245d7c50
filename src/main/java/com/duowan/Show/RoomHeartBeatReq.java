/*
 * Carries a room heartbeat request made of a user and a room id, encoded as JCE with sUser under
 * tag 0 and lRoomId under tag 1. equals compares both fields. hashCode returns 0 for every
 * instance after printing a stack trace. Decoding sUser uses a static UserId template shared
 * across instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomHeartBeatReq extends JceStruct implements Cloneable {

	public UserId sUser = null; // 用户id
	public UserId getSUser() {
		return sUser;
	}
	public void setSUser(UserId sUser) {
		this.sUser = sUser;
	}

	public long lRoomId = 0L; // 房间id
	public long getLRoomId() {
		return lRoomId;
	}
	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public RoomHeartBeatReq() {
		setSUser(this.sUser);
		setLRoomId(this.lRoomId);
	}
	public RoomHeartBeatReq(UserId sUser, long lRoomId) {
		setSUser(sUser);
		setLRoomId(lRoomId);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RoomHeartBeatReq other = (RoomHeartBeatReq) o;

		// Equal when both the user and the room id match under JceUtil.equals.
		return (JceUtil.equals(sUser, other.sUser) && JceUtil.equals(lRoomId,
				other.lRoomId));
	}

	@Override
	public int hashCode() {
		// On every call, an exception is thrown and caught locally, its stack trace is printed,
		// and 0 is returned; hash-based collections therefore put all instances in one bucket.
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
		// A null sUser is left out, so only tag 1 is written.
		if (this.sUser != null) {
			_os.write(this.sUser, 0);
		}
		_os.write(this.lRoomId, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Created lazily on the first decode and shared by all instances; read uses it as the type
		// of the struct under tag 0.
		if (null == cache_sUser) {
			cache_sUser = new UserId();
		}
		setSUser((UserId) _is.read(cache_sUser, 0, false));
		// When tag 1 is missing, lRoomId keeps its current value.
		setLRoomId(_is.read(this.lRoomId, 1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sUser, "sUser");
		_ds.display(lRoomId, "lRoomId");
	}

	static UserId cache_sUser;

	public String className() {
		return "Show.RoomHeartBeatReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.RoomHeartBeatReq";
	}

}
