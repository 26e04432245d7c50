/*
 * Carries a request for audio PK scores: the user, a room ID, a PK ID and which team to query.
 * writeTo emits tags 0 to 3 and readFrom reads them back in the same order, leaving any absent tag
 * at the field's current value. Unlike the room-info reply, this struct is not Parcelable.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetAudioPkScoresReq extends JceStruct implements Cloneable {

	public UserId sUser = null;

	//房间ID
	public long lRoomId = 0L;

	//pkId
	public long lPkId = 0L;

	//查哪个队伍
	public int iTeam = 0;

	/**
	 * Pushes the initializers back through the setters, so sUser starts null and the three numbers
	 * start at 0.
	 */
	public GetAudioPkScoresReq() {
		setSUser(this.sUser);
		setLRoomId(this.lRoomId);
		setLPkId(this.lPkId);
		setITeam(this.iTeam);
	}
	public GetAudioPkScoresReq(UserId sUser, long lRoomId, long lPkId, int iTeam) {
		setSUser(sUser);
		setLRoomId(lRoomId);
		setLPkId(lPkId);
		setITeam(iTeam);
	}

	public UserId getSUser() {
		return sUser;
	}
	public void setSUser(UserId sUser) {
		this.sUser = sUser;
	}

	public long getLRoomId() {
		return lRoomId;
	}
	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public long getLPkId() {
		return lPkId;
	}
	public void setLPkId(long lPkId) {
		this.lPkId = lPkId;
	}

	public int getITeam() {
		return iTeam;
	}
	public void setITeam(int iTeam) {
		this.iTeam = iTeam;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetAudioPkScoresReq other = (GetAudioPkScoresReq)o;
		return (
		JceUtil.equals(sUser,other.sUser) &&
		JceUtil.equals(lRoomId,other.lRoomId) &&
		JceUtil.equals(lPkId,other.lPkId) &&
		JceUtil.equals(iTeam,other.iTeam)
		);
	}

	@Override
	public int hashCode() {
		// Four slots in field order, to be kept in step with equals whenever a field is added.
		int[] _hash = new int[4];
		_hash[0] = JceUtil.hashCode(sUser);
		_hash[1] = JceUtil.hashCode(lRoomId);
		_hash[2] = JceUtil.hashCode(lPkId);
		_hash[3] = JceUtil.hashCode(iTeam);
		return Arrays.hashCode(_hash);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return (GetAudioPkScoresReq)o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null sUser is left out entirely, so tag 0 is absent from the encoded request.
		if (sUser != null) {
			_os.write(sUser, 0);
		}
		_os.write(lRoomId, 1);
		_os.write(lPkId, 2);
		_os.write(iTeam, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// cache_sUser is a static UserId prototype shared by all instances. It is made once and
		// handed to read to fix the struct type decoded at tag 0.
		if (cache_sUser == null) {
			cache_sUser = new UserId();
		}
		setSUser( (UserId) _is.read(cache_sUser, 0, false) );
		setLRoomId( _is.read(lRoomId, 1, false) );
		setLPkId( _is.read(lPkId, 2, false) );
		setITeam( _is.read(iTeam, 3, false) );
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.display(sUser, "sUser");
	_ds.display(lRoomId, "lRoomId");
	_ds.display(lPkId, "lPkId");
	_ds.display(iTeam, "iTeam");
	}


	static UserId cache_sUser;

	public String fullClassName() {
		return "com.duowan.Show.GetAudioPkScoresReq";
	}

	public String className() {
		return "Show.GetAudioPkScoresReq";
	}


}
