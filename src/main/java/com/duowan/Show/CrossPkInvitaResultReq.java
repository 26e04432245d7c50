/*
 * Carries the answer to a cross-room invitation: the cross-room id, the answering user, that
 * user's room id and whether they accept. writeTo writes them under tags 0 to 3, and readFrom
 * reads them back with the same tags. The user at tag 1 is decoded through a static UserId
 * template shared by all instances. equals and display cover the same four fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 跨房连麦邀请结果请求
 */
public final class CrossPkInvitaResultReq extends JceStruct implements Cloneable{

	//跨房的房间id
	public long lCrossRoomId = 0l;

	//用户信息
	public UserId sUser = null;

	//房间id
	public long lRoomId = 0l;

	//是否同意
	public boolean isOk = true;

	/**
	 * Keeps the initial values: ids 0, sUser null and isOk true.
	 */
	public CrossPkInvitaResultReq() {
		setLCrossRoomId(lCrossRoomId);
		setSUser(sUser);
		setLRoomId(lRoomId);
		setIsOk(isOk);
	}

	public CrossPkInvitaResultReq(long lCrossRoomId, UserId sUser, long lRoomId, boolean isOk) {
		setLCrossRoomId(lCrossRoomId);
		setSUser(sUser);
		setLRoomId(lRoomId);
		setIsOk(isOk);
	}

	public long getLCrossRoomId() {
		return lCrossRoomId;
	}

	public void setLCrossRoomId(long lCrossRoomId) {
		this.lCrossRoomId = lCrossRoomId;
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

	public boolean getIsOk() {
		return isOk;
	}

	public void setIsOk(boolean isOk) {
		this.isOk = isOk;
	}

	@Override
	public boolean equals(Object other){
		if(this == other){
			return true;
		}
		if (other == null || other.getClass() != getClass()){
			return false;
		}

		CrossPkInvitaResultReq o = (CrossPkInvitaResultReq) other;
		// All four fields must match, and the getClass check limits equality to this exact class.
		return ( JceUtil.equals(lCrossRoomId, o.lCrossRoomId) && 
					JceUtil.equals(sUser, o.sUser) && 
					JceUtil.equals(lRoomId, o.lRoomId) && 
					JceUtil.equals(isOk, o.isOk) );
	}

	@Override
	public int hashCode(){
		try{
			throw new Exception("Need define key first!");
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone(){
		try{
			return super.clone();
		}catch (CloneNotSupportedException ex){
			return null;
		}
	}


	@Override
	public void writeTo(JceOutputStream jos){
		jos.write(lCrossRoomId, 0);
		// When sUser is null, tag 1 is skipped, while tags 0, 2 and 3 are still written.
		if(null != sUser) {
			jos.write(sUser, 1);
		}
		jos.write(lRoomId, 2);
		// Written every time, so a refusal (false) is carried explicitly.
		jos.write(isOk, 3);
	}

	/**
	 * Lazily created on the first readFrom call and then reused by every instance; it only
	 * supplies the struct type to decode tag 1.
	 */
	static UserId cache_sUser;
	@Override
	public void readFrom(JceInputStream jis){
		// Reads run in tag order 0 to 3, and each primitive passes its current value as the
		// fallback. A stream lacking tag 3 therefore leaves isOk true on a fresh instance.
		setLCrossRoomId(jis.read(lCrossRoomId, 0, false));
		if (null == cache_sUser) {
			cache_sUser = new UserId();
		}
		setSUser((UserId) jis.read(cache_sUser, 1, false));
		setLRoomId(jis.read(lRoomId, 2, false));
		setIsOk(jis.read(isOk, 3, false));
	}

	@Override
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lCrossRoomId, "lCrossRoomId");
		_ds.display(sUser, "sUser");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(isOk, "isOk");
	}

	public String className(){
		return "Show.CrossPkInvitaResultReq";
	}

	public String fullClassName(){
		return "com.duowan.Show.CrossPkInvitaResultReq";
	}

}
