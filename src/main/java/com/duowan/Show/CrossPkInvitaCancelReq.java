/*
 * Carries a request to cancel a cross-room invitation: three longs naming the cross room, the own
 * room and the user. writeTo and readFrom use tags 0, 1 and 2 in the same order and with the same
 * types, and they must stay aligned for peers to decode each other. equals and display work over
 * the same three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 跨房连麦取消邀请请求
 */
public final class CrossPkInvitaCancelReq extends JceStruct implements Cloneable{

	//跨房的房间id
	public long lCrossRoomId = 0l;

	//房间id
	public long lRoomId = 0l;

	//用户uid
	public long lUid = 0l;

	/**
	 * Each setter receives the field's current initial value, so every id stays 0.
	 */
	public CrossPkInvitaCancelReq() {
		setLCrossRoomId(lCrossRoomId);
		setLRoomId(lRoomId);
		setLUid(lUid);
	}

	public CrossPkInvitaCancelReq(long lCrossRoomId, long lRoomId, long lUid) {
		setLCrossRoomId(lCrossRoomId);
		setLRoomId(lRoomId);
		setLUid(lUid);
	}

	public long getLCrossRoomId() {
		return lCrossRoomId;
	}

	public void setLCrossRoomId(long lCrossRoomId) {
		this.lCrossRoomId = lCrossRoomId;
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

	@Override
	public boolean equals(Object other){
		if(this == other){
			return true;
		}
		if (other == null || other.getClass() != getClass()){
			return false;
		}

		CrossPkInvitaCancelReq o = (CrossPkInvitaCancelReq) other;
		// All three ids must match, and the getClass test rules out any other type first.
		return ( JceUtil.equals(lCrossRoomId, o.lCrossRoomId) && 
					JceUtil.equals(lRoomId, o.lRoomId) && 
					JceUtil.equals(lUid, o.lUid) );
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
		// All fields are primitives, so every tag is always written; there is no null skip as in
		// the structs that hold strings or users.
		jos.write(lCrossRoomId, 0);
		jos.write(lRoomId, 1);
		jos.write(lUid, 2);
	}

	@Override
	public void readFrom(JceInputStream jis){
		// With required set to false, a missing tag yields the value passed in, which is the
		// field's current value. For example, reading a stream that holds only tags 0 and 1 leaves
		// lUid untouched.
		setLCrossRoomId(jis.read(lCrossRoomId, 0, false));
		setLRoomId(jis.read(lRoomId, 1, false));
		setLUid(jis.read(lUid, 2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lCrossRoomId, "lCrossRoomId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lUid, "lUid");
	}

	public String className(){
		return "Show.CrossPkInvitaCancelReq";
	}

	public String fullClassName(){
		return "com.duowan.Show.CrossPkInvitaCancelReq";
	}

}
