/*
 * Holds a room id and a user id and encodes them for JCE as two longs under tags 0 and 1. equals
 * compares both values, and display prints them with their field names.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetUserKickStatusReq extends JceStruct implements Cloneable{

	/**
	 * Reassigns both declared defaults, leaving room and user at zero.
	 */
	public GetUserKickStatusReq() {
		setLRoomId(lRoomId);
		setLUid(lUid);
	}

	public GetUserKickStatusReq(long lRoomId,long lUid) {
		setLRoomId(lRoomId);
		setLUid(lUid);
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		GetUserKickStatusReq target = (GetUserKickStatusReq) o;
		return (JceUtil.equals(lRoomId, target.lRoomId))
				&& (JceUtil.equals(lUid, target.lUid));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return null;
	}

	public void writeTo(JceOutputStream _os) {
		// Both longs are always written, zero included, because primitives have no null case to
		// skip.
		_os.write(lRoomId, 0);
		_os.write(lUid, 1);
	}

	public void readFrom(JceInputStream _is) {
		// Tags must match writeTo, with room at 0 and user at 1. A missing tag leaves that field
		// at its current value.
		setLRoomId(_is.read(lRoomId, 0, false));
		setLUid(_is.read(lUid, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lUid, "lUid");
	}

	public String className() {
		return "Show.GetUserKickStatusReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetUserKickStatusReq";
	}

	public long lRoomId = 0L;

	public long lUid = 0L;
}
