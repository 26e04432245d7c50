/*
 * Request for the moments linked to a keyword id. It has five fields under tags 0 to 4: a UserId,
 * a room id, a LocationPos, the keyword id and a seed. writeTo omits the two object fields when
 * they are null but always writes the three longs. readFrom walks the same tags in ascending order
 * and lazily creates one static template for each struct field just before reading it.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 		根据关键字ID获取关键字动态		REQ
 */
public final class GetMomentListByKeyWordReq extends JceStruct implements Cloneable {
	/**
	 * Decoding template for tag 0, shared across instances and created on first read.
	 */
	static UserId cache_tId;
	/**
	 * Decoding template for tag 2, shared across instances and created on first read.
	 */
	static LocationPos cache_tLocPos;
	
	public UserId tId = null;
	public long lRoomId = 0l;
	public LocationPos tLocPos = null;
	public long lKeyWord = 0l;
	/**
	 * The reply type GetMomentListByKeyWordRsp also carries a long named lSeed, at tag 1.
	 */
	public long lSeed = 0l;
	
	public GetMomentListByKeyWordReq(){
		setTId(tId);
		setLRoomId(lRoomId);
		setTLocPos(tLocPos);
		setLKeyWord(lKeyWord);
		setLSeed(lSeed);
	}

	public GetMomentListByKeyWordReq(UserId tId, long lRoomId, LocationPos tLocPos, long lKeyWord, long lSeed){
		setTId(tId);
		setLRoomId(lRoomId);
		setTLocPos(tLocPos);
		setLKeyWord(lKeyWord);
		setLSeed(lSeed);
	}
	public UserId getTId(){
		return this.tId;
	}

	public void setTId(UserId tId){
		this.tId = tId;
	}

	public long getLRoomId(){
		return this.lRoomId;
	}

	public void setLRoomId(long lRoomId){
		this.lRoomId = lRoomId;
	}

	public LocationPos getTLocPos(){
		return this.tLocPos;
	}

	public void setTLocPos(LocationPos tLocPos){
		this.tLocPos = tLocPos;
	}

	public long getLKeyWord(){
		return this.lKeyWord;
	}

	public void setLKeyWord(long lKeyWord){
		this.lKeyWord = lKeyWord;
	}

	public long getLSeed(){
		return this.lSeed;
	}

	public void setLSeed(long lSeed){
		this.lSeed = lSeed;
	}

	/**
	 * All five fields must match, so two requests that differ only in lSeed or lRoomId are not
	 * equal.
	 */
	public boolean equals(Object o){
	if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetMomentListByKeyWordReq t = (GetMomentListByKeyWordReq) o;
			return (
			JceUtil.equals(tId, t.tId)&&
			JceUtil.equals(lRoomId, t.lRoomId)&&
			JceUtil.equals(tLocPos, t.tLocPos)&&
			JceUtil.equals(lKeyWord, t.lKeyWord)&&
			JceUtil.equals(lSeed, t.lSeed)
		);
	}

	public int hashCode(){
			try{
				throw new Exception("Need define key first!");
				}
				catch(Exception e){
				e.printStackTrace();
				} return 0;
	}
	
	/**
	 * The clone shares tId and tLocPos with the original because Object.clone copies only
	 * references.
	 */
	public Object clone(){
	Object o = null;
	try{
			o = super.clone();
		} catch(CloneNotSupportedException e) {
	}
	return o;
	}

	/**
	 * Tags ascend from 0 to 4 in field order, and readFrom must use the same numbers for each
	 * field.
	 */
	public void writeTo(JceOutputStream _os){
		if (null != tId) {
			_os.write(tId, 0);
		}
			_os.write(lRoomId, 1);
		// With tLocPos null, the stream goes from tag 1 straight to tag 3.
		if (null != tLocPos) {
			_os.write(tLocPos, 2);
		}
			_os.write(lKeyWord, 3);
			_os.write(lSeed, 4);
	}

	/**
	 * Each struct template is created only if it is absent, so after the first call every later
	 * read reuses the same static objects.
	 */
	public void readFrom(JceInputStream _is){
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
	setTId( (UserId)_is.read(cache_tId, 0, false));
	setLRoomId( _is.read(lRoomId, 1, false));
		if (null == cache_tLocPos) {
			cache_tLocPos = new LocationPos();
		}
	setTLocPos( (LocationPos)_is.read(cache_tLocPos, 2, false));
	setLKeyWord( _is.read(lKeyWord, 3, false));
	setLSeed( _is.read(lSeed, 4, false));
	}
	
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds=new JceDisplayer(_os, _level);
		_ds.display(tId,"tId");
		_ds.display(lRoomId,"lRoomId");
		_ds.display(tLocPos,"tLocPos");
		_ds.display(lKeyWord,"lKeyWord");
		_ds.display(lSeed,"lSeed");
	
	}
	
	public String className() {
		return "Show.GetMomentListByKeyWordReq";
	}

	public String fullClassName(){
		return "com.duowan.Show.GetMomentListByKeyWordReq";
	}
}
