/*
 * Request for a user's moments, carrying a UserId under tag 0, a long lUid under tag 1 and a long
 * lSeed under tag 2. writeTo skips tId when it is null but always writes both longs, and readFrom
 * reads the tags back in the same order. The UserId is decoded against a static template that all
 * instances share.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 		根据用户UID获取个人动态		REQ
 */
public final class GetMomentListByUidReq extends JceStruct implements Cloneable {
	/**
	 * A UserId created on the first readFrom and shared afterwards, used only as the decoding
	 * template for tag 0.
	 */
	static UserId cache_tId;
	
	public UserId tId = null;
	public long lUid = 0l;
	public long lSeed = 0l;
	
	public GetMomentListByUidReq(){
		setTId(tId);
		setLUid(lUid);
		setLSeed(lSeed);
	}

	public GetMomentListByUidReq(UserId tId, long lUid, long lSeed){
		setTId(tId);
		setLUid(lUid);
		setLSeed(lSeed);
	}
	public UserId getTId(){
		return this.tId;
	}

	public void setTId(UserId tId){
		this.tId = tId;
	}

	public long getLUid(){
		return this.lUid;
	}

	public void setLUid(long lUid){
		this.lUid = lUid;
	}

	public long getLSeed(){
		return this.lSeed;
	}

	public void setLSeed(long lSeed){
		this.lSeed = lSeed;
	}

	/**
	 * Equality needs tId, lUid and lSeed all to match.
	 */
	public boolean equals(Object o){
	if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetMomentListByUidReq t = (GetMomentListByUidReq) o;
			return (
			JceUtil.equals(tId, t.tId)&&
			JceUtil.equals(lUid, t.lUid)&&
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
	 * The clone is shallow, so it shares tId with the original.
	 */
	public Object clone(){
	Object o = null;
	try{
			o = super.clone();
		} catch(CloneNotSupportedException e) {
	}
	return o;
	}

	public void writeTo(JceOutputStream _os){
		if (null != tId) {
			_os.write(tId, 0);
		}
			// Both longs go out even when they are 0, so a reader always finds tags 1 and 2.
			_os.write(lUid, 1);
			_os.write(lSeed, 2);
	}

	public void readFrom(JceInputStream _is){
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
	// tId is read first because tag 0 comes first, and the result is cast from the generic struct
	// read.
	setTId( (UserId)_is.read(cache_tId, 0, false));
	setLUid( _is.read(lUid, 1, false));
	setLSeed( _is.read(lSeed, 2, false));
	}
	
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds=new JceDisplayer(_os, _level);
		_ds.display(tId,"tId");
		_ds.display(lUid,"lUid");
		_ds.display(lSeed,"lSeed");
	
	}
	
	public String className() {
		return "Show.GetMomentListByUidReq";
	}

	public String fullClassName(){
		return "com.duowan.Show.GetMomentListByUidReq";
	}
}
