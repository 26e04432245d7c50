/*
 * Carries a cross-room mic-up request as a JCE struct: a UserId and three longs. writeTo puts them
 * under tags 0 to 3, and readFrom reads them back under the same tags, so the tag numbers and
 * types in the two methods must stay matched. readFrom decodes the user through a static UserId
 * template that every instance shares. display renders the same four fields as labelled text.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 跨房连麦上麦请求
 */
public final class CrossInvitaUpMcReq extends JceStruct implements Cloneable{

	//用户信息
	public UserId sUser = null;

	//房间id
	public long lRoomId = 0l;

	//用户uid
	public long lUid2 = 0l;

	//房间id
	public long lRoomId2 = 0l;

	/**
	 * Passes each field's own initial value to its setter, so a new instance keeps sUser null and
	 * all three ids at 0.
	 */
	public CrossInvitaUpMcReq() {
		setSUser(sUser);
		setLRoomId(lRoomId);
		setLUid2(lUid2);
		setLRoomId2(lRoomId2);
	}

	public CrossInvitaUpMcReq(UserId sUser, long lRoomId, long lUid2, long lRoomId2) {
		setSUser(sUser);
		setLRoomId(lRoomId);
		setLUid2(lUid2);
		setLRoomId2(lRoomId2);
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

	public long getLUid2() {
		return lUid2;
	}

	public void setLUid2(long lUid2) {
		this.lUid2 = lUid2;
	}

	public long getLRoomId2() {
		return lRoomId2;
	}

	public void setLRoomId2(long lRoomId2) {
		this.lRoomId2 = lRoomId2;
	}

	@Override
	public boolean equals(Object other){
		if(this == other){
			return true;
		}
		if (other == null || other.getClass() != getClass()){
			return false;
		}

		CrossInvitaUpMcReq o = (CrossInvitaUpMcReq) other;
		// Compares all four fields. The getClass check above means only another instance of
		// exactly this class can be equal.
		return ( JceUtil.equals(sUser, o.sUser) && 
					JceUtil.equals(lRoomId, o.lRoomId) && 
					JceUtil.equals(lUid2, o.lUid2) && 
					JceUtil.equals(lRoomId2, o.lRoomId2) );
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
		// A null sUser is skipped, so tag 0 is absent from the stream and the reader keeps its own
		// value for it.
		if(null != sUser) {
			jos.write(sUser, 0);
		}
		jos.write(lRoomId, 1);
		jos.write(lUid2, 2);
		jos.write(lRoomId2, 3);
	}

	/**
	 * Shared by all instances and created on the first readFrom call; it tells jis.read which
	 * struct type to decode tag 0 into.
	 */
	static UserId cache_sUser;
	@Override
	public void readFrom(JceInputStream jis){
		if (null == cache_sUser) {
			cache_sUser = new UserId();
		}
		setSUser((UserId) jis.read(cache_sUser, 0, false));
		// Each primitive read passes the field's current value as the fallback, so with required
		// set to false a missing tag leaves the field unchanged. For example, a stream without tag
		// 3 keeps lRoomId2 at whatever it held before.
		setLRoomId(jis.read(lRoomId, 1, false));
		setLUid2(jis.read(lUid2, 2, false));
		setLRoomId2(jis.read(lRoomId2, 3, false));
	}

	@Override
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sUser, "sUser");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lUid2, "lUid2");
		_ds.display(lRoomId2, "lRoomId2");
	}

	public String className(){
		return "Show.CrossInvitaUpMcReq";
	}

	public String fullClassName(){
		return "com.duowan.Show.CrossInvitaUpMcReq";
	}

}
