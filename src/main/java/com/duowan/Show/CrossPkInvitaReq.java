/*
 * Describes a cross-room invitation: the cross room, the inviting room and user, the second
 * party's room and user, a duration, a comment and a punish flag. writeTo encodes these eight
 * fields under tags 0 to 7 in field order, and readFrom decodes them with the same tags and types,
 * so adding or moving a field must update both methods together. equals compares all eight fields,
 * and display prints them with their names.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 跨房连麦邀请请求
 */
public final class CrossPkInvitaReq extends JceStruct implements Cloneable{

	//跨房的房间id
	public long lCrossRoomId = 0l;

	//房间id
	public long lRoomId = 0l;

	//用户uid
	public long lUid = 0l;

	//第二方房间id
	public long lRoomId2 = 0l;

	//第二方uid
	public long lUid2 = 0l;

	//持续时间
	public int iDurTime = 0;

	//备注
	public String sComment = "";

	//是否惩罚
	public boolean isPunish = true;

	/**
	 * Feeds each field's initial value back through its setter, so ids and iDurTime are 0,
	 * sComment is empty and isPunish is true.
	 */
	public CrossPkInvitaReq() {
		setLCrossRoomId(lCrossRoomId);
		setLRoomId(lRoomId);
		setLUid(lUid);
		setLRoomId2(lRoomId2);
		setLUid2(lUid2);
		setIDurTime(iDurTime);
		setSComment(sComment);
		setIsPunish(isPunish);
	}

	/**
	 * Sets every field from the arguments in declaration order. A null sComment is accepted here
	 * and is later skipped by writeTo.
	 */
	public CrossPkInvitaReq(long lCrossRoomId, long lRoomId, long lUid, long lRoomId2, long lUid2, int iDurTime, String sComment, boolean isPunish) {
		setLCrossRoomId(lCrossRoomId);
		setLRoomId(lRoomId);
		setLUid(lUid);
		setLRoomId2(lRoomId2);
		setLUid2(lUid2);
		setIDurTime(iDurTime);
		setSComment(sComment);
		setIsPunish(isPunish);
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

	public long getLRoomId2() {
		return lRoomId2;
	}

	public void setLRoomId2(long lRoomId2) {
		this.lRoomId2 = lRoomId2;
	}

	public long getLUid2() {
		return lUid2;
	}

	public void setLUid2(long lUid2) {
		this.lUid2 = lUid2;
	}

	public int getIDurTime() {
		return iDurTime;
	}

	public void setIDurTime(int iDurTime) {
		this.iDurTime = iDurTime;
	}

	public String getSComment() {
		return sComment;
	}

	public void setSComment(String sComment) {
		this.sComment = sComment;
	}

	public boolean getIsPunish() {
		return isPunish;
	}

	public void setIsPunish(boolean isPunish) {
		this.isPunish = isPunish;
	}

	@Override
	public boolean equals(Object other){
		if(this == other){
			return true;
		}
		if (other == null || other.getClass() != getClass()){
			return false;
		}

		// Every one of the eight fields must match, including the comment text and the punish
		// flag, in an object of exactly this class.
		CrossPkInvitaReq o = (CrossPkInvitaReq) other;
		return ( JceUtil.equals(lCrossRoomId, o.lCrossRoomId) && 
					JceUtil.equals(lRoomId, o.lRoomId) && 
					JceUtil.equals(lUid, o.lUid) && 
					JceUtil.equals(lRoomId2, o.lRoomId2) && 
					JceUtil.equals(lUid2, o.lUid2) && 
					JceUtil.equals(iDurTime, o.iDurTime) && 
					JceUtil.equals(sComment, o.sComment) && 
					JceUtil.equals(isPunish, o.isPunish) );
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
		jos.write(lRoomId, 1);
		jos.write(lUid, 2);
		jos.write(lRoomId2, 3);
		jos.write(lUid2, 4);
		jos.write(iDurTime, 5);
		// Only sComment can be null, so tag 6 is the only tag that may be missing; tag 7 is still
		// written after it.
		if(null != sComment) {
			jos.write(sComment, 6);
		}
		// The flag is always sent, so a receiver sees false explicitly instead of falling back to
		// its own default.
		jos.write(isPunish, 7);
	}

	@Override
	public void readFrom(JceInputStream jis){
		// Numeric and boolean reads fall back to the current field value when their tag is absent.
		// For example, on a fresh instance a stream without tag 7 keeps isPunish true.
		setLCrossRoomId(jis.read(lCrossRoomId, 0, false));
		setLRoomId(jis.read(lRoomId, 1, false));
		setLUid(jis.read(lUid, 2, false));
		setLRoomId2(jis.read(lRoomId2, 3, false));
		setLUid2(jis.read(lUid2, 4, false));
		setIDurTime(jis.read(iDurTime, 5, false));
		// sComment takes whatever readString returns; the empty-string default is not passed in as
		// a fallback.
		setSComment(jis.readString(6, false));
		setIsPunish(jis.read(isPunish, 7, false));
	}

	@Override
	public void display(StringBuilder _os, int _level){
		// Fields are printed in tag order, at the indent given by _level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lCrossRoomId, "lCrossRoomId");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(lUid, "lUid");
		_ds.display(lRoomId2, "lRoomId2");
		_ds.display(lUid2, "lUid2");
		_ds.display(iDurTime, "iDurTime");
		_ds.display(sComment, "sComment");
		_ds.display(isPunish, "isPunish");
	}

	public String className(){
		return "Show.CrossPkInvitaReq";
	}

	public String fullClassName(){
		return "com.duowan.Show.CrossPkInvitaReq";
	}

}
