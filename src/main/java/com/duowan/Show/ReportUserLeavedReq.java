/*
 * Carries the room id and user id of a user leaving a room and converts them to and from the Jce
 * tagged binary format under tags 0 and 1. Both fields are plain longs, so writeTo always writes
 * both and never skips a tag.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/*
 *用户离开房间 
 */
public final class ReportUserLeavedReq extends JceStruct implements Cloneable
{
	public long lRoomId = 0L;

	public long lUid = 0L;


	/**
	 * Re-applies the 0 defaults through the setters; the state is the same as after the field
	 * initializers.
	 */
	public ReportUserLeavedReq() {
		setLRoomId(this.lRoomId);
		setLUid(this.lUid);
	}
	public ReportUserLeavedReq(long lRoomId, long lUid) {
		setLRoomId(lRoomId);
		setLUid(lUid);
	}

	public long getLRoomId() {
		return this.lRoomId;
	}
	public void setLRoomId( long lRoomId) {
		this.lRoomId = lRoomId;
	}
	public long getLUid() {
		return this.lUid;
	}
	public void setLUid( long lUid) {
		this.lUid = lUid;
	}
        
	/**
	 * Equal only for the exact same class with matching room id and user id.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (getClass() != o.getClass()) return false;
		ReportUserLeavedReq t = (ReportUserLeavedReq) o;
		return (JceUtil.equals(this.lRoomId, t.lRoomId))
		&& (JceUtil.equals(this.lUid, t.lUid));
	}

	/**
	 * Prints a stack trace to standard error on every call and returns 0 regardless of the ids.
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
	 * Yields null instead of throwing if super.clone() raises CloneNotSupportedException.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
		}
		return o;
	}

        
	/**
	 * Room id goes under tag 0 and user id under tag 1; readFrom must read the same numbers.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.lRoomId, 0);
		_os.write(this.lUid, 1);

	}

	public void readFrom(JceInputStream _is) {
		this.setLRoomId( _is.read(this.lRoomId, 0, false));
		this.setLUid( _is.read(this.lUid, 1, false));

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lUid, "lUid");
	}
  	public String className() {
		 return "Show.ReportUserLeavedReq";
	}
	public String fullClassName() {
		 return "com.duowan.Show.ReportUserLeavedReq";
	}
}
