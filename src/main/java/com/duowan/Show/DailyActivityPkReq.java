/*
 * Holds a requester UserId and five long identifiers: a cross-room id, plus a room id and a uid
 * for each of the inviting and invited sides. It converts them to and from the JCE tagged binary
 * format. writeTo puts each field under a fixed tag from 0 to 5, and readFrom reads back the same
 * tags in the same ascending order, so a field's tag must match on both sides. equals compares all
 * six fields through JceUtil, and display prints them by name for debugging.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityPkReq extends JceStruct implements Cloneable{

	/** 请求者的AppId */
	public UserId tId = null;

	/** 跨服房间id */
	public long lCrossRoomId = 0;

	/** 发起房间id */
	public long lInviterRoomId = 0;

	/** 发起房间主播uid */
	public long lInviterUid = 0;

	/** 被邀请房间id */
	public long lInviteeRoomId = 0;

	/** 被邀请房间主播id */
	public long lInviteeUid = 0;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		// The cast is safe here because the getClass check above has already rejected any other
		// runtime class.
		DailyActivityPkReq t = (DailyActivityPkReq) o;
		return (
				JceUtil.equals(tId, t.tId)
				&& JceUtil.equals(lCrossRoomId, t.lCrossRoomId)
				&& JceUtil.equals(lInviterRoomId, t.lInviterRoomId)
				&& JceUtil.equals(lInviterUid, t.lInviterUid)
				&& JceUtil.equals(lInviteeRoomId, t.lInviteeRoomId)
				&& JceUtil.equals(lInviteeUid, t.lInviteeUid)
						);
	}
		
	@Override
	public int hashCode() {
		try
		{
			throw new Exception("Need define key first!");
		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}
	
	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}catch(CloneNotSupportedException ex)
		{
		
		}
		return o;
	}
	
	/**
	 * Each assignment copies a field onto itself, so a new instance keeps the declared defaults:
	 * tId null and every long 0.
	 */
	public DailyActivityPkReq()
	{
		this.tId = tId;
		this.lCrossRoomId = lCrossRoomId;
		this.lInviterRoomId = lInviterRoomId;
		this.lInviterUid = lInviterUid;
		this.lInviteeRoomId = lInviteeRoomId;
		this.lInviteeUid = lInviteeUid;
	}
	
	public DailyActivityPkReq(UserId tId, long lCrossRoomId, long lInviterRoomId, long lInviterUid, long lInviteeRoomId, long lInviteeUid)
	{
		this.tId = tId;
		this.lCrossRoomId = lCrossRoomId;
		this.lInviterRoomId = lInviterRoomId;
		this.lInviterUid = lInviterUid;
		this.lInviteeRoomId = lInviteeRoomId;
		this.lInviteeUid = lInviteeUid;
	}

	/**
	 * A static template created on the first readFrom call and passed to the input stream to tell
	 * it which struct type to decode for tag 0. Every instance of this class shares it.
	 */
	static UserId cache_tId;

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public long getLCrossRoomId() {
		return lCrossRoomId;
	}

	public void setLCrossRoomId(long lCrossRoomId) {
		this.lCrossRoomId = lCrossRoomId;
	}

	public long getLInviterRoomId() {
		return lInviterRoomId;
	}

	public void setLInviterRoomId(long lInviterRoomId) {
		this.lInviterRoomId = lInviterRoomId;
	}

	public long getLInviterUid() {
		return lInviterUid;
	}

	public void setLInviterUid(long lInviterUid) {
		this.lInviterUid = lInviterUid;
	}

	public long getLInviteeRoomId() {
		return lInviteeRoomId;
	}

	public void setLInviteeRoomId(long lInviteeRoomId) {
		this.lInviteeRoomId = lInviteeRoomId;
	}

	public long getLInviteeUid() {
		return lInviteeUid;
	}

	public void setLInviteeUid(long lInviteeUid) {
		this.lInviteeUid = lInviteeUid;
	}

	public void writeTo(JceOutputStream _os) {
		// A null tId is left out of the stream, so tag 0 may be missing on the reading side. The
		// five longs are always written, even when they are 0.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(lCrossRoomId, 1);
		_os.write(lInviterRoomId, 2);
		_os.write(lInviterUid, 3);
		_os.write(lInviteeRoomId, 4);
		_os.write(lInviteeUid, 5);
	}
	
	/**
	 * Each read passes false as the required flag, so a missing tag does not stop decoding. Each
	 * long read passes the field's current value as its default.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLCrossRoomId(_is.read(lCrossRoomId, 1, false));
		setLInviterRoomId(_is.read(lInviterRoomId, 2, false));
		setLInviterUid(_is.read(lInviterUid, 3, false));
		setLInviteeRoomId(_is.read(lInviteeRoomId, 4, false));
		setLInviteeUid(_is.read(lInviteeUid, 5, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lCrossRoomId, "lCrossRoomId");
		_ds.display(lInviterRoomId, "lInviterRoomId");
		_ds.display(lInviterUid, "lInviterUid");
		_ds.display(lInviteeRoomId, "lInviteeRoomId");
		_ds.display(lInviteeUid, "lInviteeUid");
	}
	
	/**
	 * className gives the short name under the Show namespace, while fullClassName gives the Java
	 * package path.
	 */
	public String className(){
		return "Show.DailyActivityPkReq";
	}
	
	public String fullClassName(){
		return "com.duowan.Show.DailyActivityPkReq";
	}

}
