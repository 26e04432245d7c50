/*
 * Carries a cross-room request: the caller's UserId plus the cross room and the inviter's and
 * invitee's room ids and uids. It moves these through the JCE tag format. writeTo emits tId under
 * tag 0 only when it is non-null and the five longs under tags 1 to 5. readFrom reads the same
 * tags, decoding tag 0 against a lazily created static UserId. Fields, tags and methods match
 * DailyActivityCrossReq one for one.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityCrossOverReq extends JceStruct implements Cloneable {

	/**
	 * Shared by every instance. readFrom creates it on first use and hands it to the stream as the
	 * type template for decoding tag 0.
	 */
	static UserId cache_tId;
	// 用户信息
	public UserId tId = null;
	// 跨房房间
	public long lCrossRoomId = 0L;
	// 邀请方房间
	public long lInviterRoomId = 0L;
	// 邀请方UID
	public long lInviterUid = 0L;
	// 被邀请方房间
	public long lInviteeRoomId = 0L;
	// 被邀请方UID
	public long lInviteeUid = 0L;

	/**
	 * Initializers already left tId null and the longs at 0, so these calls keep those values.
	 */
	public DailyActivityCrossOverReq() {
		setTId(this.tId);
		setLCrossRoomId(this.lCrossRoomId);
		setLInviterRoomId(this.lInviterRoomId);
		setLInviterUid(this.lInviterUid);
		setLInviteeRoomId(this.lInviteeRoomId);
		setLInviteeUid(this.lInviteeUid);
	}
	public DailyActivityCrossOverReq(UserId tId, long lCrossRoomId, long lInviterRoomId, long lInviterUid, long lInviteeRoomId, long lInviteeUid) {
		setTId(tId);
		setLCrossRoomId(lCrossRoomId);
		setLInviterRoomId(lInviterRoomId);
		setLInviterUid(lInviterUid);
		setLInviteeRoomId(lInviteeRoomId);
		setLInviteeUid(lInviteeUid);
	}
	public UserId getTId() {
		return this.tId;
	}
	public void setTId(UserId tId) {
		this.tId = tId;
	}
	public long getLCrossRoomId() {
		return this.lCrossRoomId;
	}
	public void setLCrossRoomId(long lCrossRoomId) {
		this.lCrossRoomId = lCrossRoomId;
	}
	public long getLInviterRoomId() {
		return this.lInviterRoomId;
	}
	public void setLInviterRoomId(long lInviterRoomId) {
		this.lInviterRoomId = lInviterRoomId;
	}
	public long getLInviterUid() {
		return this.lInviterUid;
	}
	public void setLInviterUid(long lInviterUid) {
		this.lInviterUid = lInviterUid;
	}
	public long getLInviteeRoomId() {
		return this.lInviteeRoomId;
	}
	public void setLInviteeRoomId(long lInviteeRoomId) {
		this.lInviteeRoomId = lInviteeRoomId;
	}
	public long getLInviteeUid() {
		return this.lInviteeUid;
	}
	public void setLInviteeUid(long lInviteeUid) {
		this.lInviteeUid = lInviteeUid;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DailyActivityCrossOverReq t = (DailyActivityCrossOverReq) o;
		// tId is compared through JceUtil.equals and the five ids by value. All six must match for
		// equality.
		return (
		JceUtil.equals(this.tId, t.tId) 
		&& JceUtil.equals(this.lCrossRoomId, t.lCrossRoomId) 
		&& JceUtil.equals(this.lInviterRoomId, t.lInviterRoomId) 
		&& JceUtil.equals(this.lInviterUid, t.lInviterUid) 
		&& JceUtil.equals(this.lInviteeRoomId, t.lInviteeRoomId) 
		&& JceUtil.equals(this.lInviteeUid, t.lInviteeUid) 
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
	/**
	 * Object.clone is shallow, so the copy and the original point to the same UserId object, and a
	 * change made through one is seen through the other.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}
	public void writeTo(JceOutputStream _os) {
		// A null tId is skipped, so the message then has no tag 0 at all. readFrom marks tag 0
		// optional, so such a message still decodes.
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		_os.write(this.lCrossRoomId, 1);
		_os.write(this.lInviterRoomId, 2);
		_os.write(this.lInviterUid, 3);
		_os.write(this.lInviteeRoomId, 4);
		_os.write(this.lInviteeUid, 5);
	}
	/**
	 * Every read is marked optional. A long whose tag is missing keeps the current field value
	 * passed in as the fallback.
	 */
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		this.setTId((UserId) _is.read(cache_tId, 0, false));
		this.setLCrossRoomId(_is.read(this.lCrossRoomId, 1, false));
		this.setLInviterRoomId(_is.read(this.lInviterRoomId, 2, false));
		this.setLInviterUid(_is.read(this.lInviterUid, 3, false));
		this.setLInviteeRoomId(_is.read(this.lInviteeRoomId, 4, false));
		this.setLInviteeUid(_is.read(this.lInviteeUid, 5, false));
	}
	/**
	 * Prints tId and the five ids with their names at indentation _level, in tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.lCrossRoomId, "lCrossRoomId");
		_ds.display(this.lInviterRoomId, "lInviterRoomId");
		_ds.display(this.lInviterUid, "lInviterUid");
		_ds.display(this.lInviteeRoomId, "lInviteeRoomId");
		_ds.display(this.lInviteeUid, "lInviteeUid");
	}
	public String className() {
		return "Show.DailyActivityCrossOverReq";
	}
	public String fullClassName() {
		return "com.duowan.Show.DailyActivityCrossOverReq";
	}
}
