/*
 * Holds a room id, a user id and a kicked flag, encoded for JCE as tags 0, 1 and 2 in that order.
 * readFrom mirrors writeTo tag for tag, and equals compares all three values.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetUserKickStatusRsp extends JceStruct implements Cloneable{

	/**
	 * Reassigns the declared defaults, so a fresh instance has two zero ids and false.
	 */
	public GetUserKickStatusRsp() {
		setLRoomId(lRoomId);
		setLUid(lUid);
		setBIsKicked(bIsKicked);
	}

	public GetUserKickStatusRsp(long lRoomId,long lUid,boolean bIsKicked) {
		setLRoomId(lRoomId);
		setLUid(lUid);
		setBIsKicked(bIsKicked);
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

	public boolean getBIsKicked() {
		return bIsKicked;
	}

	public void setBIsKicked(boolean bIsKicked) {
		this.bIsKicked = bIsKicked;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		GetUserKickStatusRsp target = (GetUserKickStatusRsp) o;
		return (JceUtil.equals(lRoomId, target.lRoomId))
				&& (JceUtil.equals(lUid, target.lUid))
				&& (JceUtil.equals(bIsKicked, target.bIsKicked));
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
		_os.write(lRoomId, 0);
		_os.write(lUid, 1);
		// The boolean is always written, so false is sent explicitly rather than left out.
		_os.write(bIsKicked, 2);
	}

	public void readFrom(JceInputStream _is) {
		// Reads are non-required. A stream without tag 2 leaves bIsKicked at its current value,
		// which is false on an instance from the default constructor.
		setLRoomId(_is.read(lRoomId, 0, false));
		setLUid(_is.read(lUid, 1, false));
		setBIsKicked(_is.read(bIsKicked, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		// Prints the fields in tag order, each labelled with its field name.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lUid, "lUid");
		_ds.display(bIsKicked, "bIsKicked");
	}

	public String className() {
		return "Show.GetUserKickStatusRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.GetUserKickStatusRsp";
	}

	public long lRoomId = 0L;

	public long lUid = 0L;

	public boolean bIsKicked = false;
}
