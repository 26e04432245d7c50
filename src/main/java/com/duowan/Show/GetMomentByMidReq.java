/*
 * Request for one moment by its id, carrying a UserId under tag 0 and the long lMomId under tag 1.
 * writeTo and readFrom use the same tags in the same order, so a write followed by a read restores
 * both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 		根据动态ID获取动态	REQ
 */
public final class GetMomentByMidReq extends JceStruct implements Cloneable {
	/**
	 * A UserId built lazily by readFrom and shared by all instances, used only as the template
	 * that tells the stream which struct type to decode at tag 0.
	 */
	static UserId cache_tId;
	
	public UserId tId = null;
	public long lMomId = 0l;
	
	public GetMomentByMidReq(){
		setTId(tId);
		setLMomId(lMomId);
	}

	public GetMomentByMidReq(UserId tId, long lMomId){
		setTId(tId);
		setLMomId(lMomId);
	}
	public UserId getTId(){
		return this.tId;
	}

	public void setTId(UserId tId){
		this.tId = tId;
	}

	public long getLMomId(){
		return this.lMomId;
	}

	public void setLMomId(long lMomId){
		this.lMomId = lMomId;
	}

	public boolean equals(Object o){
	if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetMomentByMidReq t = (GetMomentByMidReq) o;
			return (
			JceUtil.equals(tId, t.tId)&&
			JceUtil.equals(lMomId, t.lMomId)
		);
	}

	/**
	 * Every instance hashes to 0 after a stack trace is printed, so hash-based collections place
	 * all of them in a single bucket.
	 */
	public int hashCode(){
			try{
				throw new Exception("Need define key first!");
				}
				catch(Exception e){
				e.printStackTrace();
				} return 0;
	}
	
	public Object clone(){
	Object o = null;
	try{
			o = super.clone();
		} catch(CloneNotSupportedException e) {
	}
	return o;
	}

	public void writeTo(JceOutputStream _os){
		// tId is written only when it is set, while lMomId is always written, so its default 0
		// still goes on the wire.
		if (null != tId) {
			_os.write(tId, 0);
		}
			_os.write(lMomId, 1);
	}

	public void readFrom(JceInputStream _is){
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
	// The cast restores the UserId type from the stream's generic struct read; the required flag
	// passed is false.
	setTId( (UserId)_is.read(cache_tId, 0, false));
	setLMomId( _is.read(lMomId, 1, false));
	}
	
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds=new JceDisplayer(_os, _level);
		_ds.display(tId,"tId");
		_ds.display(lMomId,"lMomId");
	
	}
	
	public String className() {
		return "Show.GetMomentByMidReq";
	}

	public String fullClassName(){
		return "com.duowan.Show.GetMomentByMidReq";
	}
}
